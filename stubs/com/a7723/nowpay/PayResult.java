/*
 * Stand-in for the NowPay ("现在支付") billing SDK's result (not served): a payment's outcome as
 * app.pay.PayManager hands it to its PayListener: the platform code ("00" paid, "01" failed, "02"
 * cancelled, "03" unknown), the channel's own status and a message.
 */
package com.a7723.nowpay;

public class PayResult {

    private final String resultCode;
    private final String resultStatus;
    private final String message;

    public PayResult(String resultCode, String resultStatus, String message) {
        this.resultCode = resultCode;
        this.resultStatus = resultStatus;
        this.message = message;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }
}
