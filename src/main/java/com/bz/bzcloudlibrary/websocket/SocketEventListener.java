/*
 * Callback from SocketClient for server messages and connection-failure reports (code 500).
 */
package com.bz.bzcloudlibrary.websocket;

public interface SocketEventListener {
    void onEvent(int code, int event, String data, String msg);
}
