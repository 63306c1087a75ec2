package com.bz.bzcloudlibrary.websocket.request;

import com.bz.bzcloudlibrary.websocket.SignUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Builds the play-time socket request: the parameters go into the query together with their
 * "sign" (SignUtils over agent_id, game_id and uid), the common values as headers.
 */
public class RequestBuilder {
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private String url;

    @SuppressWarnings("unchecked")
    public <T> T headers(Map<String, String> headers) {
        this.headers.putAll(headers);
        return (T) this;
    }

    public RequestBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public Request build() {
        StringBuilder query = new StringBuilder();
        Map<String, String> all = new LinkedHashMap<>(params);
        all.put("sign", new SignUtils().buildSignature(params));
        try {
            for (Map.Entry<String, String> e : all.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                query.append(query.length() == 0 ? "" : "&")
                        .append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        Request.Builder builder = new Request.Builder().url(url + (url.contains("?") ? "&" : "?") + query);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getValue() != null) {
                builder.addHeader(e.getKey(), e.getValue());
            }
        }
        return builder.build();
    }
}
