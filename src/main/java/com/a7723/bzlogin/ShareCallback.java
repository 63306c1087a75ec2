package com.a7723.bzlogin;

/**
 * Result of a share. type is the channel ("qq", "wx"); code is 20000 on success, 40000 on cancel,
 * otherwise the SDK's own error code with its message.
 */
public interface ShareCallback {

    void onShareResult(String type, int code, String msg);
}
