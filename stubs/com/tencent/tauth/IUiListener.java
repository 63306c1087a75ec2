/*
 * Stand-in for the QQ Connect SDK's (com.tencent.tauth) result listener: the SDK reports each
 * login or share through one of these four calls.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
