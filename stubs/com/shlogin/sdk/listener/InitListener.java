/*
 * Stand-in for the one-key (carrier) login SDK's listener InitListener; see OneKeyLoginManager.
 */
package com.shlogin.sdk.listener;

public interface InitListener {

    void getInitStatus(int code, String result);
}
