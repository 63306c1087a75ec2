/*
 * Stand-in for the NowPay ("现在支付") billing SDK (not served): hands a signed order (reqMsg) to the
 * channel. That payment SDK is not available here, so nothing is paid: the order stays unpaid and no
 * result comes back.
 */
package com.a7723.nowpay;

import android.content.Context;

public class NowPayTask {

    public NowPayTask(Context context, String reqMsg) {
    }
}
