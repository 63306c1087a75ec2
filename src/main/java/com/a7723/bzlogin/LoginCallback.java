package com.a7723.bzlogin;

import com.bean.WxUserInfoJsonbean;

/**
 * Result of a third-party login. The callers implement it under different names, so each call is
 * handed on down one chain until it reaches the method the implementation overrides:
 * onUserInfo, onSuccess, onLoginSuccess for a user bean (QQUserinfoJsonbean, WxUserInfoJsonbean),
 * and onError, onFailure, onLoginFailed for a failure code (403 not authorised, 404 not
 * installed) and message.
 */
public interface LoginCallback {

    default void onUserInfo(WxUserInfoJsonbean userInfo) {
        onSuccess(userInfo);
    }

    default void onSuccess(Object userInfo) {
        onLoginSuccess(userInfo);
    }

    default void onLoginSuccess(Object userInfo) {
    }

    default void onError(int code, String msg) {
        onFailure(code, msg);
    }

    default void onFailure(int code, String msg) {
        onLoginFailed(code, msg);
    }

    default void onLoginFailed(int code, String msg) {
    }
}
