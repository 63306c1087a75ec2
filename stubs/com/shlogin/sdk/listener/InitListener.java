package com.shlogin.sdk.listener;

/**
 * Stand-in for the one-key (carrier) login SDK's listener InitListener; see OneKeyLoginManager.
 */
public interface InitListener {

    void getInitStatus(int code, String result);
}
