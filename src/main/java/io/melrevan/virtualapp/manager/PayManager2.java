/*
 * Starts Alipay and WeChat payments and reports each order's result through
 * ItemProgressListener.onItemProgress. It passes 177 where the payment was cancelled or returned
 * no data and 200 otherwise. getInstance returns one lazily created shared instance. The Alipay
 * path runs the blocking SDK call on an IO thread and handles its result map on the main thread.
 * The WeChat path parks a one-shot listener in the static WXPayUtils.resultListener before
 * launching the payment.
 */
package io.melrevan.virtualapp.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.pay.WXPayUtils;

import common.ui.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.melrevan.virtualapp.callback.ItemProgressListener;

import java.util.Map;

public class PayManager2 {

    /**
     * volatile, so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile PayManager2 instance;

    public static PayManager2 getInstance() {
        if (instance == null) {
            synchronized (PayManager2.class) {
                if (instance == null) {
                    instance = new PayManager2();
                }
            }
        }
        return instance;
    }

    public void payAlipay(final Activity activity, String orderInfo, ItemProgressListener resultCallback, String orderNum) {
        // payV2 blocks until the Alipay screen returns, so it runs on Schedulers.io, and the
        // result is handled on the main thread where toasts are shown.
        Observable.just(orderInfo)
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(@NonNull String orderInfo) throws Exception {
                        PayTask alipay = new PayTask(activity);
                        return  alipay.payV2(orderInfo, true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> {
                    String resultStatus = ((Map<String, String>)map).get("resultStatus");
                    // Status 4000 only shows a toast and never calls resultCallback; 6001 reports
                    // 177; every other status, including other failure codes, reports 200.
                    if ("4000".equals(resultStatus)) {
                        ToastUtils.show("请安装支付宝客户端或者向客服反馈");
                    } else if ("6001".equals(resultStatus)) {
                        ToastUtils.show("支付已取消");
                        if (resultCallback != null) {
                            resultCallback.onItemProgress(orderNum, 177);
                        }
                    } else {
                        if (resultCallback != null) {
                            resultCallback.onItemProgress(orderNum, 200);
                        }
                    }
                });
    }

    public void payWeChat(Context context, WXPayUtils.WxBuilder bean, ItemProgressListener resultCallback, String orderNum) {
        // The static slot holds a single listener, so a second payWeChat before the first result
        // replaces the first listener; the listener clears the slot itself when it fires.
        WXPayUtils.resultListener = new WXPayUtils.PayResultListener() {
            @Override
            public void onResult(Bundle extras) {
                WXPayUtils.resultListener = null;
                if (resultCallback != null) {
                    // A null extras bundle is reported as 177; any non-null bundle is reported as
                    // 200 without looking at its contents.
                    if (extras == null) {
                        resultCallback.onItemProgress(orderNum, 177);
                    } else {
                        resultCallback.onItemProgress(orderNum, 200);
                    }
                }
            }
        };
        bean.build().startPay(context);
    }
}
