package com.a7723.nowpay;

import android.content.Context;

/**
 * Hands a signed order (reqMsg) to the NowPay ("现在支付") channel. That payment SDK is not
 * available here, so nothing is paid: the order stays unpaid and no result comes back.
 */
public class NowPayTask {

    public NowPayTask(Context context, String reqMsg) {
    }
}
