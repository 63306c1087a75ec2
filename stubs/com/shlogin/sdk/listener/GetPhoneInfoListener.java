package com.shlogin.sdk.listener;

/**
 * Stand-in for the one-key (carrier) login SDK's listener GetPhoneInfoListener; see OneKeyLoginManager.
 */
public interface GetPhoneInfoListener {

    void getPhoneInfoStatus(int code, String result);
}
