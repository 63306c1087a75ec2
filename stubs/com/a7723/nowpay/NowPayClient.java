/*
 * Stand-in for the NowPay ("现在支付") billing SDK (not served): sends an order to the platform for
 * signing. That platform is not available here, so the order is not signed and nothing can be paid.
 */
package com.a7723.nowpay;

import java.util.Map;

public class NowPayClient {

    public static void submitOrder(Map<String, String> params, boolean isDebug, boolean isSandbox) {
    }
}
