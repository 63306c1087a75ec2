/*
 * Declares a payment-result callback that takes a data string and a numeric code.
 */
package io.melrevan.virtualapp.ui.cloud;

public interface PayResultCallback {

    /**
     * Payment code that the coin fragment passes on a confirmed purchase, always with empty data.
     */
    int CODE_SUCCESS = 200;
    int CODE_OTHER = 201;

    void onPayResult(String data, int code);
}
