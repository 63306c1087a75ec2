package io.melrevan.virtualapp.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.pay.WXPayUtils;

import d.c.a.j;

import io.reactivex.android.c.a_2;
import io.reactivex.r0.o;
import io.reactivex.schedulers.b_2;
import io.reactivex.z;
import io.melrevan.virtualapp.callback.ItemProgressListener;

import java.util.Map;

public class PayManager2 {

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
        z.k3(orderInfo)
                .y3(new o<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(@NonNull String orderInfo) throws Exception {
                        PayTask alipay = new PayTask(activity);
                        return  alipay.payV2(orderInfo, true);
                    }
                })
                .H5(b_2.d())
                .Z3(a_2.c())
                .C5(map -> {
                    String resultStatus = ((Map<String, String>)map).get("resultStatus");
                    if ("4000".equals(resultStatus)) {
                        j.r("请安装支付宝客户端或者向客服反馈");
                    } else if ("6001".equals(resultStatus)) {
                        j.r("支付已取消");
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
        WXPayUtils.resultListener = new WXPayUtils.PayResultListener() {
            @Override
            public void onResult(Bundle extras) {
                WXPayUtils.resultListener = null;
                if (resultCallback != null) {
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
