package com.a7723.nowpay;

import java.util.Map;

/**
 * Sends an order to the NowPay ("现在支付") platform for signing. That platform is not available
 * here, so the order is not signed and nothing can be paid.
 */
public class NowPayClient {

    public static void submitOrder(Map<String, String> params, boolean isDebug, boolean isSandbox) {
    }
}
