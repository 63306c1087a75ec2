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

        public WxBuilder setAppId(String appId) {
            params.putString("appId", appId);
            return this;
        }

        public WxBuilder setPartnerId(String partnerId) {
            params.putString("partnerId", partnerId);
            return this;
        }

        public WxBuilder setPrepayId(String prepayId) {
            params.putString("prepayId", prepayId);
            return this;
        }

        public WxBuilder setNonceStr(String nonceStr) {
            params.putString("nonceStr", nonceStr);
            return this;
        }

        public WxBuilder setTimeStamp(String timeStamp) {
            params.putString("timeStamp", timeStamp);
            return this;
        }

        public WxBuilder setSign(String sign) {
            params.putString("sign", sign);
            return this;
        }

        public WxBuilder setPackageValue(String packageValue) {
            params.putString("packageValue", packageValue);
            return this;
        }

        public WXPayUtils build() {
            return new WXPayUtils(params);
        }
    }
}
