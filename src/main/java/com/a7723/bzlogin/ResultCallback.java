package com.a7723.bzlogin;

/**
 * WxLoginManager reports the WeChat token request through it: 200 when the token came back, 400
 * when the request failed.
 */
public interface ResultCallback {

    void onResult(int code, String msg);
}
