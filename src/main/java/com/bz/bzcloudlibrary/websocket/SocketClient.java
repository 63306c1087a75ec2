/*
 * Manages one server WebSocket. The constructor builds the request from common headers, the given
 * params and the url, and a Timer opens the first connection one second later. A network listener
 * records loss of connectivity, SocketException failures record it too, and the next connect event
 * reopens the socket after another second. Text and binary frames are parsed as SocketMsg: code
 * 310 only closes the socket when the activity is gone or finishing, and any other code goes to
 * the callback. The closed flag is written from the timer, network callbacks and OkHttp threads,
 * and it gates every scheduled connection.
 */
package com.bz.bzcloudlibrary.websocket;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bz.bzcloudlibrary.HttpUtils.JsonUtils;
import com.bz.bzcloudlibrary.Logger;
import com.bz.bzcloudlibrary.entity.SocketMsg;
import com.bz.bzcloudlibrary.utils.NetworkUtils;
import com.bz.bzcloudlibrary.websocket.request.RequestBuilder;
import com.google.gson.Gson;

import java.net.SocketException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class SocketClient {

    private final Request request;
    private WebSocket webSocket;
    private final Timer timer;
    private final SocketEventListener callback;

    /**
     * Set by disconnect and by codes 403 and 408, and cleared by a successful open. While it is
     * true, no scheduled connection is made.
     */
    private boolean closed;
    private final Activity activity;

    private boolean ready;
    private int reconnectCount;
    /**
     * True after a disconnect event or a SocketException failure. It is the only condition under
     * which a connect event reconnects.
     */
    private boolean networkLost;

    private NetworkUtils.NetworkListener networkListener;

    public SocketClient(Activity activity, String url, Map<String, String> params,
                        SocketEventListener callback) {
        this.callback = callback;
        this.activity = activity;
        this.timer = new Timer();

        // Forces the shared client to be built before newWebSocket uses it on the timer thread.
        OkHttpClientHolder.getInstance();

        listenNetwork();

        Map<String, String> cms = OkHttpClientHolder.commonParams();

        this.request = ((RequestBuilder) OkHttpClientHolder.createRequestBuilder().headers(cms))
                .params(params)
                .url(url)
                .build();

        // closed is checked when the task runs, so disconnect within the first second stops the
        // first connection.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!closed) {

                    Logger.debug("webSocketListener", "SocketRequest()");

                    webSocket = OkHttpClientHolder.newWebSocket(request, socketListener);

                }

            }
        }, 1000);

    }

    private void listenNetwork() {

        // The initial state is read on a separate thread, so networkLost stays false until that
        // check finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                networkLost = !NetworkUtils.isConnected();
            }
        }).start();

        networkListener = new NetworkUtils.NetworkListener() {
            @Override
            public void onDisconnected() {
                networkLost = true;
                Logger.debug("webSocketListener", "onDisconnected()");
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                Logger.debug("webSocketListener", "onConnected()");
                // Reconnects only after a recorded loss, so a connect event with no loss before it
                // does not open a second socket. closed is checked here and again when the task
                // runs.
                if (networkLost && !closed) {
                    networkLost = false;

                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (closed) {
                                return;
                            }
                            Logger.debug("webSocketListener", "onConnected() + SocketRequest()");

                            webSocket = OkHttpClientHolder.newWebSocket(request,
                                    socketListener);
                        }
                    }, 1000);
                }
            }
        };
        NetworkUtils.registerNetworkListener(networkListener);
    }


    /**
     * A cancelled Timer cannot take new tasks. closed is set before the cancel, and onConnected
     * checks it before scheduling.
     */
    public void disconnect(int code, String reason) {
        Logger.debug("webSocketListener", "disconnect()");
        if (webSocket != null) {
            webSocket.close(code, reason);
        }
        closed = true;
        NetworkUtils.unregisterNetworkListener(networkListener);
        timer.cancel();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Before the first connection is created, at least one second after construction, the event is
     * dropped. Sent messages always carry code 200 and an empty msg.
     */
    public void sendEvent(int type, String data) {
        if (webSocket != null) {

            SocketMsg req = new SocketMsg();
            req.setEvent(type);
            req.setData(data);
            req.setCode(200);
            req.setMsg("");
            webSocket.send(new Gson().toJson(req));
        }
    }

    private void handleRawMsg(String text) {
        SocketMsg socketMsg = JsonUtils.fromJson(text, SocketMsg.class);

        // If parsing yields null, getCode throws and the empty catch drops the message. Exceptions
        // thrown by the callback are dropped the same way.
        try {
            int code = socketMsg.getCode();
            String msg = socketMsg.getMsg();
            String data = socketMsg.getData();
            int event = socketMsg.getEvent();

            // Code 310 is never passed to the callback, and while the activity is still running it
            // is ignored.
            if (code == 310) {
                if (activity == null || activity.isFinishing()) {
                    if (!closed) {
                        disconnect(3000, "游戏已关闭");
                    }
                }
            } else {
                // 403 and 408 set closed, so later connect events and pending tasks do not reopen
                // the socket. The callback still receives these codes.
                if (code == 403 || code == 408) {
                    closed = true;
                }
                if (callback != null) {
                    callback.onEvent(code, event, data, msg);
                }
            }

        } catch (Exception e) {
        }
    }

    WebSocketListener socketListener = new WebSocketListener() {

        @Override
        public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
            super.onClosed(webSocket, code, reason);
            Logger.debug("webSocketListener", "onClosed()=" + code);

        }

        @Override
        public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
            super.onClosing(webSocket, code, reason);

            Logger.debug("webSocketListener", "onClosing()=" + code + "---reason:" + reason);
        }


        @Override
        public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t,
                              @Nullable Response response) {
            super.onFailure(webSocket, t, response);
            // A SocketException only marks the network as lost and waits for a connect event.
            // Other failures report code 500 with event 0 and empty data, but only if the device
            // is online, which is checked off the OkHttp thread.
            if (t instanceof SocketException) {
                networkLost = true;
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (NetworkUtils.isConnected()) {
                            callback.onEvent(500, 0, "", "");
                        }
                    }
                }).start();
            }

            Logger.debug("webSocketListener", "onFailure()=" + response + "--throwable:" + t);
        }

        @Override
        public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
            super.onMessage(webSocket, text);
            Logger.debug("webSocketListener", "onMessage()=" + text);
            handleRawMsg(text);

        }

        @Override
        public void onMessage(@NonNull WebSocket webSocket, @NonNull ByteString bytes) {
            super.onMessage(webSocket, bytes);
            // Binary frames are decoded as UTF-8 and handled like text.
            handleRawMsg(bytes.utf8());
            Logger.debug("webSocketListener", "onMessage() bytes=" + bytes.toString());
        }


        @Override
        public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
            super.onOpen(webSocket, response);
            Logger.debug("webSocketListener", "onOpen()");

            // Opening clears closed, so reconnects are allowed again even after a 403 or 408 code.
            reconnectCount = 0;
            closed = false;
            ready = true;
        }
    };


}
