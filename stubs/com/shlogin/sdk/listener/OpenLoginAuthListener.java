/*
 * Stand-in for the one-key (carrier) login SDK's listener OpenLoginAuthListener; see OneKeyLoginManager.
 */
package com.shlogin.sdk.listener;

public interface OpenLoginAuthListener {

    void getOpenLoginAuthStatus(int code, String result);
}
