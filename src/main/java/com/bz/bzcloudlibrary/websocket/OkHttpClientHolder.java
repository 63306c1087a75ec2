/*
 * Holds one OkHttpClient shared by all sockets, built on the first getInstance call. It uses 5 s
 * read and write timeouts, a 10 s connect timeout, 20 s WebSocket pings, and TLS from SslUtils
 * with no local certificates, which means system trust. The static client is set only by the
 * constructor, so getInstance must run before newWebSocket.
 */
package com.bz.bzcloudlibrary.websocket;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.bz.bzcloudlibrary.GameDurationConfig;
import com.bz.bzcloudlibrary.websocket.request.RequestBuilder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

class OkHttpClientHolder {

    private static OkHttpClientHolder instance;

    private static OkHttpClient client;

    private OkHttpClientHolder() {
        SslUtils.SslConfig sslConfig = SslUtils.createSslConfig(null, null, null);

        client =  new OkHttpClient.Builder()
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .pingInterval(20, TimeUnit.SECONDS)
                .sslSocketFactory(sslConfig.socketFactory,sslConfig.trustManager)
                .build();
    }

    public static WebSocket newWebSocket(Request request, WebSocketListener listener){
        return client.newWebSocket(request,listener);
    }


    /**
     * Builds a new header map on each call, so the token entry reflects
     * GameDurationConfig.customBaseUrl at that moment.
     */
    public static Map<String,String> commonParams(){
        Map<String, String> map = new HashMap<>();
        map.put("app-id", "cloud_game_duration");
        map.put("token", GameDurationConfig.customBaseUrl);
        map.put("version", "1.0");

        return map;
    }


    public static RequestBuilder createRequestBuilder(){
        return new RequestBuilder();
    }

    public static OkHttpClientHolder getInstance() {
        if (instance == null) {
            synchronized (OkHttpClientHolder.class) {
                if (instance == null) {
                    instance = new OkHttpClientHolder();
                }
            }
        }
        return instance;
    }
}
