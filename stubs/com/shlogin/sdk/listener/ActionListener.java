/*
 * Stand-in for the one-key (carrier) login SDK's listener ActionListener; see OneKeyLoginManager.
 */
package com.shlogin.sdk.listener;

public interface ActionListener {

    void ActionListner(int type, int code, String message);
}
