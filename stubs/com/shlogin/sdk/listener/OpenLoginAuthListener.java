package com.shlogin.sdk.listener;

/**
 * Stand-in for the one-key (carrier) login SDK's listener OpenLoginAuthListener; see OneKeyLoginManager.
 */
public interface OpenLoginAuthListener {

    void getOpenLoginAuthStatus(int code, String result);
}
