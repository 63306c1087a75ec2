package com.shlogin.sdk.listener;

/**
 * Stand-in for the one-key (carrier) login SDK's listener OneKeyLoginListener; see OneKeyLoginManager.
 */
public interface OneKeyLoginListener {

    void getOneKeyLoginStatus(int code, String result);
}
