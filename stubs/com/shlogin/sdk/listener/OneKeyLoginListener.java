/*
 * Stand-in for the one-key (carrier) login SDK's listener OneKeyLoginListener; see OneKeyLoginManager.
 */
package com.shlogin.sdk.listener;

public interface OneKeyLoginListener {

    void getOneKeyLoginStatus(int code, String result);
}
