/*
 * Runs payments for member combos, queue acceleration, platform coins and game products. Each
 * product method calls startPay with its own fixed source code. startPay first checks identity
 * verification and teenager mode. It then either opens a web pay page, or asks the server for pay
 * parameters and passes them to PayManager2 for WeChat or Alipay, or returns a coin order
 * directly. The caller's ItemProgressListener gets 200 on success and 188 when the order request
 * fails. Later, the dialogs query the order after a 200 ms delay or report a cancel using the last
 * stored pay type.
 */
package io.melrevan.virtualapp.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pay.WXPayUtils;
import com.melrevan.base.utils.ActivityNavigator;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.AuthInfoBean;
import io.melrevan.virtualapp.bean.H5PayInfo;
import io.melrevan.virtualapp.bean.MemberComboItemBean;
import io.melrevan.virtualapp.bean.PayConfigBean;
import io.melrevan.virtualapp.bean.PayInfoBean;
import io.melrevan.virtualapp.bean.PayOrderResult;
import io.melrevan.virtualapp.bean.PlatformCoinItemBean;
import io.melrevan.virtualapp.bean.QueueAccelerateItemBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.http.StringCallback;
import io.melrevan.virtualapp.ui.cloud.PayResultCallback;
import io.melrevan.virtualapp.ui.me.FullScreenWebActivity;
import io.melrevan.virtualapp.utils.DialogUtils;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public class PayManager {

    /**
     * Volatile so that the double-checked locking in getInstance never exposes a partly built
     * instance to another thread.
     */
    private static volatile PayManager instance;

    /**
     * These values go to the server as pay_type. Coin skips the app-installed checks and the web
     * pay page.
     */
    public static final String PAY_TYPE_WEIXIN = "weixin";
    public static final String PAY_TYPE_ALIPAY = "alipay";
    public static final String PAY_TYPE_COIN = "coin";
    /**
     * Only MODE_DEFAULT can open the web pay page; MODE_DIRECT always takes the server order path.
     * Every wrapper in this class passes MODE_DEFAULT.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_DIRECT = 1;

    // 支付来源：会员套餐
    private static final String SOURCE_MEMBER_COMBO = "1";
    private static final String SOURCE_OTHER_2 = "2";
    // 支付来源：排队加速
    private static final String SOURCE_QUEUE_ACCELERATE = "3";
    // 支付来源：平台币
    private static final String SOURCE_COIN_PRODUCT = "4";
    private static final String SOURCE_GAME = "6";
    /**
     * Set by the latest startPay call that passed the auth and teenager checks. reportOrderCancel
     * sends it, so it stays null until such a call and holds one value for all orders.
     */
    private String lastPayType;
    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    // 当前 H5 支付回调
    private PayResultCallback webPayCallback;

    // 查询订单
    private void queryPayOrder(String orderNo, Context context, ItemProgressListener resultCallback) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("order_no", orderNo);
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        Type type = new TypeToken<PayOrderResult>() {
        }.getType();
        // On success the listener gets the order result with 200 before any toast, whatever the
        // status. Failures only show a toast and never reach the listener.
        ApiClient.upload(context, ServiceInterface.payOrderQuery, map, new SignedCallback<PayOrderResult>(context, type) {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(int errCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(PayOrderResult response, int id) {
                if (resultCallback != null) {
                    resultCallback.onItemProgress(response, 200);
                }

                // Status 3 means paid, 1 cancelled and 2 failed. Any other status shows no toast.
                if (response.getPayStatus() == 3) {
                    ToastUtils.show("支付成功");
                } else if (response.getPayStatus() == 1) {
                    ToastUtils.show("取消支付");
                } else if (response.getPayStatus() == 2) {
                    ToastUtils.show("支付失败");
                }
            }
        });
    }

    public void payPlatformCoin(Activity activity, PlatformCoinItemBean productBean, String payType, int payIndex, ItemProgressListener resultCallback) {
        startPay(activity, payType, SOURCE_COIN_PRODUCT, productBean.getId(), payIndex, MODE_DEFAULT, resultCallback);
    }

    public PayResultCallback getWebPayCallback() {
        return webPayCallback;
    }

    // 发起支付
    public void startPay(Activity activity, String payType, String channel, int productId, int payIndex, int mode, ItemProgressListener resultCallback) {
        // An unverified user (is_auth 0) sees the identity dialog first. When it reports 200, the
        // whole call is repeated with the same arguments, so every check below runs again.
        if (UserManager.getInstance().getUser().getIs_auth() == 0) {
            DialogUtils.showUserIdentityAuth(activity, null, new ItemProgressListener<AuthInfoBean>() {
                @Override
                public void onItemProgress(AuthInfoBean progressItem, int position) {
                    if (position == 200) {
                        startPay(activity, payType, channel, productId, payIndex, mode, resultCallback);
                    }
                }
            });
            return;
        }
        // Teenager mode blocks every pay type, coin included.
        if (TeenagerModeManager.getInstance().isTeenagerModeEnabled()){
            ToastUtils.show("青少年模式下无法使用该功能");
            return;
        }

        lastPayType = payType;
        String uid = UserManager.getInstance().getUser().getGlUid();

        // WeChat and Alipay payments need their client apps, checked by package name. Coin needs
        // neither.
        if (payType.equals(PAY_TYPE_WEIXIN) && !AppUtils.isAppInstalled("com.tencent.mm")) {
            ToastUtils.show("未安装微信客户端");
            return;
        }

        if (payType.equals(PAY_TYPE_ALIPAY) && !AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            ToastUtils.show("未安装支付宝客户端");
            return;
        }

        Map<String, Object> map = new LinkedHashMap<>();
        map.put("pay_type", payType);
        map.put("source", channel);
        map.put("gid", productId);
        map.put("uid", uid);
        map.put("pay_index", payIndex);
        map.put("call_origin", 1);

        boolean useWebPay = false;

        // PAY_CONFIG chooses per pay type between the web pay page and the native SDK path. If
        // the config is absent, the native path is used.
        PayConfigBean payConfigBean = (PayConfigBean) StaticConfigManager.getInstance().getStaticConfig(StaticConfigManager.PAY_CONFIG);
        // Without a PAY_CONFIG the native path is used. For coin, useWebPay stays false whatever
        // the config says.
        if (payConfigBean != null) {
            if (payType.equals(PAY_TYPE_WEIXIN)) {
                useWebPay = payConfigBean.getApp_wxpay() == 1;
            } else if (payType.equals(PAY_TYPE_ALIPAY)) {
                useWebPay = payConfigBean.getApp_alipay() == 1;
            }

        }

        // Example: weixin with app_wxpay 1 and MODE_DEFAULT opens the web page, but the same call
        // with MODE_DIRECT sends the server request below.
        if (useWebPay && !payType.equals(PAY_TYPE_COIN) && mode == MODE_DEFAULT) {
            H5PayInfo payInfo = new H5PayInfo(payType, channel, productId, uid, payIndex);
            Gson gson = new Gson();
            // Gson serializes the pay info, and the JSON is then appended to the page URL.
            String json = gson.toJson(payInfo);
            // The page URL comes from H5PAY_LOADING_URL. The pay info is appended as the json query
            // parameter, followed by from=1.
            String url = StaticConfigManager.getInstance().getConfigString(StaticConfigManager.H5PAY_LOADING_URL);
            url += "?json=" + json + "&from=1";
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("type", "H5PAY");
            ActivityNavigator.startActivity(activity, FullScreenWebActivity.class, bundle);
            // Each web launch replaces the stored callback, and only the latest one is returned by
            // getWebPayCallback. It forwards just operateStatus 200, passing the order number to
            // the listener.
            webPayCallback = new PayResultCallback() {
                @Override
                public void onPayResult(String orderNo, int operateStatus) {
                    if (operateStatus == 200 && null != resultCallback) {
                        resultCallback.onItemProgress(orderNo, 200);
                    }
                }
            };
            // No server request is made on this path. The listener is reached only if the stored
            // callback is later invoked.
            return;
        }

        Type paytype = new TypeToken<PayInfoBean>() {
        }.getType();
        ItemProgressListener callback = resultCallback;
        ApiClient.upload(activity, ServiceInterface.h5pay_h5pay, map, new SignedCallback<PayInfoBean>(activity, paytype) {
            @Override
            public void onFailure(int code, String msg) {
                // Failures give the listener a null order with 188 after the toast. onError below
                // does the same.
                ToastUtils.show(msg);
                if (callback != null) {
                    callback.onItemProgress(null, 188);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                ToastUtils.show(msg);
                if (callback != null) {
                    callback.onItemProgress(null, 188);
                }
            }

            @Override
            public void onSuccess(PayInfoBean response, int id) {
                // Without a listener nothing happens on success, and no WeChat or Alipay payment
                // is launched.
                if (callback != null) {

                    // Coin orders need no outside app. The coinPay order info goes back with 200,
                    // or an empty string with 188 if that block is missing.
                    if (payType.equals(PAY_TYPE_COIN)) {
                        PayInfoBean.CoinPayBean coinPayBean = response.getCoinPay();
                        if (coinPayBean != null) {
                            callback.onItemProgress(coinPayBean.getOrderInfo(), 200);
                        } else {
                            callback.onItemProgress("", 188);
                        }
                    } else {
                        // The order number stays empty when the response has no order info. It is
                        // handed to PayManager2 together with the SDK parameters.
                        String orderNo = "";
                        if (response.getOrderInfo() != null) {
                            orderNo = response.getOrderInfo().getOrderNo();
                        }
                        // If the response lacks the block for the chosen pay type, the listener is
                        // never called.
                        if (payType.equals(PAY_TYPE_WEIXIN) && response.getWxpay() != null) {
                            PayInfoBean.WxpayBean wxpayBean = response.getWxpay();
                            WXPayUtils.WxBuilder builder = new WXPayUtils.WxBuilder();
                            // Each WeChat field is copied unchanged from the server's wxpay block
                            // into the builder.
                            builder.setAppId(wxpayBean.getAppid())
                                    .setPartnerId(wxpayBean.getPartnerid())
                                    .setPrepayId(wxpayBean.getPrepayid())
                                    .setNonceStr(wxpayBean.getNoncestr())
                                    .setTimeStamp(wxpayBean.getTimestamp())
                                    .setSign(wxpayBean.getSign())
                                    .setPackageValue(wxpayBean.getPackagevalue());
                            PayManager2.getInstance().payWeChat(activity, builder, callback, orderNo);
                        } else if (payType.equals(PAY_TYPE_ALIPAY) && response.getAlipay() != null) {
                            PayInfoBean.AlipayBean alipayBean = response.getAlipay();
                            PayManager2.getInstance().payAlipay(activity, alipayBean.getOrderInfo(), callback, orderNo);
                        }
                    }

                }
            }
        });
    }

    public void payGameProduct(Activity activity, int productId, String payType, int payIndex, ItemProgressListener resultCallback) {
        startPay(activity, payType, SOURCE_GAME, productId, payIndex, MODE_DEFAULT, resultCallback);
    }

    // 购买排队加速
    public void payQueueAccelerate(Activity activity, QueueAccelerateItemBean productBean, String payType, int payIndex, ItemProgressListener resultCallback) {
        startPay(activity, payType, SOURCE_QUEUE_ACCELERATE, productBean.getId(), payIndex, MODE_DEFAULT, resultCallback);
    }

    // 购买会员套餐
    public void payMemberCombo(Activity activity, MemberComboItemBean productBean, String payType, int payIndex, ItemProgressListener resultCallback) {
        startPay(activity, payType, SOURCE_MEMBER_COMBO, productBean.getId(), payIndex, MODE_DEFAULT, resultCallback);
    }

    // 购买会员套餐（会员弹窗）
    public void pay(Activity activity, MemberComboItemBean productBean, String payType, int payIndex, ItemProgressListener resultCallback) {
        payMemberCombo(activity, productBean, payType, payIndex, resultCallback);
    }

    // 购买平台币（平台币弹窗）
    public void createOrder(Activity activity, PlatformCoinItemBean productBean, String payType, int payIndex, ItemProgressListener resultCallback) {
        payPlatformCoin(activity, productBean, payType, payIndex, resultCallback);
    }

    /**
     * The pay dialogs ask for a paid order's state under these two names.
     */
    public void queryOrderResult(Context context, String orderNo, ItemProgressListener<PayOrderResult> resultCallback) {
        // Only looks up an existing order; it creates no new one. The lookup goes through the 200
        // ms delayed query.
        queryPayOrderDelayed(context, orderNo, resultCallback);
    }

    /**
     * Same name as the pay launcher, but this overload only queries orderNo after the delay.
     */
    public void startPay(Activity activity, String orderNo, ItemProgressListener<PayOrderResult> resultCallback) {
        queryPayOrderDelayed(activity, orderNo, resultCallback);
    }

    /**
     * The pay dialogs hand a cancelled order (code 177) back under these two names.
     */
    public void handleOrderInfo(String orderNum) {
        reportOrderCancel(orderNum);
    }

    public void handleOrderMessage(String orderNum) {
        reportOrderCancel(orderNum);
    }

    public void queryPayOrderDelayed(Context context,String orderNo, ItemProgressListener<PayOrderResult> resultCallback) {
        // Waits 200 ms on the UI thread before the asynchronous order query starts.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            queryPayOrder(orderNo, context, resultCallback);
        }, 200);
    }
//取消支付之后进行上报
    public void reportOrderCancel(String orderNum){

        // Logged-out users send no cancel report.
        if (!UserManager.getInstance().isLoggedIn()){
            return;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("pay_type", lastPayType);
        map.put("order_no", orderNum);
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        // The response is left to StringCallback's default handling; nothing here reads it.
        ApiClient.upload(AppContext2.getApplication(), ServiceInterface.cloudOrderCancelReport, map, new StringCallback(AppContext2.getApplication()));
    }
}
