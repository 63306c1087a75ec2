/*
 * Stand-in for the one-key (carrier) login SDK's listener GetPhoneInfoListener; see OneKeyLoginManager.
 */
package com.shlogin.sdk.listener;

public interface GetPhoneInfoListener {

    void getPhoneInfoStatus(int code, String result);
}
