package com.pay;

import android.content.Context;
import android.os.Bundle;

import com.gelaiyun.cloud.wxapi.WxInstallChecker;

import app.pay.order.WxPayTask;

/**
 * WeChat payment of an order the server has prepared: WxBuilder takes the order's fields,
 * startPay hands them to WxPayTask. WeChat's answer arrives in WXPayEntryActivity, which passes it
 * to resultListener (null when unpaid). When no WeChat app can take the request, resultListener
 * gets null at once: the order stays unpaid.
 */
public class WXPayUtils {

    public static PayResultListener resultListener;

    private final Bundle payParams;

    private WXPayUtils(Bundle payParams) {
        this.payParams = payParams;
    }

    public void startPay(Context context) {
        if (!WxInstallChecker.isWxInstalled(context, payParams.getString("appId"))) {
            if (resultListener != null) {
                resultListener.onResult(null);
            }
            return;
        }
        new WxPayTask(context, payParams);
    }

    public interface PayResultListener {
        void onResult(Bundle extras);
    }

    /**
     * Keys are the ones WxPayTask reads.
     */
    public static class WxBuilder {

        private final Bundle params = new Bundle();

        public WxBuilder setAppId(String appId) { return put("appId", appId); }
        public WxBuilder setPartnerId(String partnerId) { return put("partnerId", partnerId); }
        public WxBuilder setPrepayId(String prepayId) { return put("prepayId", prepayId); }
        public WxBuilder setNonceStr(String nonceStr) { return put("nonceStr", nonceStr); }
        public WxBuilder setTimeStamp(String timeStamp) { return put("timeStamp", timeStamp); }
        public WxBuilder setSign(String sign) { return put("sign", sign); }
        public WxBuilder setPackageValue(String packageValue) { return put("packageValue", packageValue); }

        private WxBuilder put(String key, String value) {
            params.putString(key, value);
            return this;
        }

        public WXPayUtils build() {
            return new WXPayUtils(params);
        }
    }
}
