package com.melrevan.base.okhttp;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求签名
 * <p>
 * The sign is the MD5 (DigestUtils) of every non-empty header and parameter as "key=value",
 * sorted and joined with "&amp;". The headers "sign", "vers-code" and "app-did" and a header
 * with an empty name are left out. Parameter values are taken as String.valueOf(value).
 */
public class RequestSignUtils {
    public static final String SIGN_KEY = "sign";

    private RequestSignUtils() {
    }

    /**
     * Returns the non-empty parameters as strings plus the "sign" entry, which the caller moves
     * into the headers.
     */
    public static Map<String, String> signParams(Map<String, Object> params, Map<String, String> headers) {
        Map<String, String> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            String value = String.valueOf(e.getValue());
            if (e.getValue() != null && !TextUtils.isEmpty(value)) {
                result.put(e.getKey(), value);
            }
        }
        result.put(SIGN_KEY, sign(params, headers));
        return result;
    }

    public static String sign(Map<String, Object> params, Map<String, String> headers) {
        Map<String, Object> all = new LinkedHashMap<>();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                String key = e.getKey();
                if (TextUtils.isEmpty(key) || SIGN_KEY.equals(key) || "vers-code".equals(key) || "app-did".equals(key)) {
                    continue;
                }
                all.put(key, e.getValue());
            }
        }
        all.putAll(params);
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, Object> e : all.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            String value = String.valueOf(e.getValue());
            if (!TextUtils.isEmpty(value)) {
                pairs.add(e.getKey() + "=" + value);
            }
        }
        Collections.sort(pairs);
        return DigestUtils.digest(TextUtils.join("&", pairs));
    }

    /**
     * The parameters as "key=value" pairs in their own order, used in the cache key of a response.
     */
    public static String joinParams(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            String value = String.valueOf(e.getValue());
            if (e.getValue() != null && !TextUtils.isEmpty(value)) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(e.getKey()).append('=').append(value);
            }
        }
        return sb.toString();
    }
}
