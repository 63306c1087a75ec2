/*
 * Routes payment requests to separate channels and reports Alipay results back through one
 * listener. One shared instance holds the Context and PayListener that init sets. pay, payWeChat
 * and payAlipay check that Context first, then start a channel task. payAlipay gives its task this
 * class's Handler, so result messages come back here. handleMessage maps the status string to a
 * two-digit code, shows a toast and calls the listener. placeOrder builds the parameter map for
 * the nowpay channel and submits it through NowPayClient.
 */
package app.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import common.ui.toast.ToastUtils;
import app.pay.order.SignTask;
import app.pay.order.WxPayTask;

import com.a7723.nowpay.NowPayClient;
import com.a7723.nowpay.NowPayTask;
import com.a7723.nowpay.PayResult;
import com.gelaiyun.cloud.wxapi.WxInstallChecker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Singleton entry point for the payment channels. init must run before pay, payWeChat or
 * payAlipay, which throw a RuntimeException otherwise.
 */
public class PayManager {

    /**
     * Set only by init; the payment methods treat null here as init never having run.
     */
    private Context context;

    /**
     * Same value handleMessage assigns as resultCode for status 9000, the success case.
     */
    public static final String SUCCESS_CODE = "00";//对应平台返回的code
    /**
     * placeOrder compares payKey against this key; any other key makes it do nothing.
     */
    private static final String NOW_PAY_KEY = "nowpay";
    private static final String ALIPAY_KEY = "alipay";
    private static PayManager instance;
    /**
     * May be null, in which case Alipay results are only shown as a toast.
     */
    private PayListener listener;

    private PayManager() {
    }

    /**
     * The outer test skips locking once the instance exists; the inner test stops two threads that
     * both saw null from each creating one.
     */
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

    /**
     * 现在支付
     *
     * @param reqMsg
     */
    public void pay(String reqMsg) {
        // Failing here stops a null Context from reaching the channel task.
        if (context == null)
            throw new RuntimeException("use this BzPayManager class need to init()!");
        // The task is created only for what its constructor starts; the reference is dropped.
        new NowPayTask(context, reqMsg);
    }


    /**
     * QQ支付
     * @param bundle
     * @param QQ_Pay_Appid
     */
    public void payQQ(Bundle bundle, String QQ_Pay_Appid) {
        ToastUtils.show("未接入QQ支付！");
    }

    /**
     * 微信支付
     *
     * @param bundle
     * @param wxAppid
     */
    public void payWeChat(Bundle bundle, String wxAppid) {
        if (context == null)
            throw new RuntimeException("use this BzPayManager class need to init()!");

        // Checked before the task is built, so a missing WeChat app ends with a toast and no SDK
        // call.
        final boolean isInstalled = WxInstallChecker.isWxInstalled(context, wxAppid);
        if (!isInstalled) {
            ToastUtils.show("您未安装微信"); return;
        }
        new WxPayTask(context, bundle);
    }

    /**
     * 支付宝支付
     *
     * @param bundle
     */
    public void payAlipay(Bundle bundle) {

        if (context == null)
            throw new RuntimeException("use this BzPayManager class need to init()!");

        // The handler is passed so SignTask can post MSG_PAY_RESULT and MSG_TOAST back to
        // handleMessage.
        new SignTask(context, bundle, handler);
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first creates
     * PayManager, so handleMessage runs on that thread. The annotation silences the lint warning
     * about an inner Handler holding its outer instance.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String resultCode = "";
            String resultStatus;
            String strMsg = "";

            switch (msg.what) {
                case SignTask.MSG_PAY_RESULT:
                    // 支付宝返回此次支付结果
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    resultStatus = result.get("resultStatus");

                    StringBuilder builder = new StringBuilder();

                    // Status codes map as follows: 9000 → "00", 4000 → "01", 6001 → "02", and both
                    // 8000 and 6004 → "03" (unknown). Any other status leaves the code, message
                    // and toast text empty, but the listener is still called. A null status throws
                    // NullPointerException, because the switch is on a String.
                    switch (resultStatus) {
                        case "9000":
                            builder.append("交易成功");
                            strMsg = "交易状态:成功";
                            resultCode = "00";
                            break;
                        case "4000":
                            builder.append("交易失败");
                            strMsg = "交易状态:失败";
                            resultCode = "01";
                            break;
                        case "6001":
                            builder.append("交易取消");
                            strMsg = "交易状态:取消";
                            resultCode = "02";
                            break;
                        case "8000":
                        case "6004":
                            strMsg = "交易状态:未知";
                            builder.append("交易结果未知");
                            resultCode = "03";
                            break;
                        default:
                            break;
                    }
                    ToastUtils.show(builder.toString());
                    if (listener != null)
                        listener.onPayResult(new PayResult(resultCode, resultStatus, strMsg));
                    break;
                // Message codes other than these two are ignored.
                case SignTask.MSG_TOAST:
                    ToastUtils.show((String) msg.obj);
            }
        }
    };

    /**
     * 下单
     *
     * @param payKey 支付的渠道
     * @param bundle 传递的参数
     */
    public void placeOrder(String payKey, Bundle bundle) {

        Random rd = new Random(); // 创建一个Random类对象实例
        int number = rd.nextInt(9999);
        // nextInt(9999) gives 0..9998. The % 9000 folds 9000..9998 down onto 0..998, and +1000
        // yields a four-digit 1000..9999. For example, 9500 → 500 → 1500.
        number = number % 9000 + 1000;

        // The order number is the millisecond time, then the four digits, then "_2". For example,
        // millis 123 and number 1500 give "1231500_2".
        String merchantOrderNo = "" + System.currentTimeMillis() + number + "_2"; //系统商户订单号

        if (NOW_PAY_KEY.equals(payKey)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("funcode", "WP001"); // 消费类型(固定值)
            params.put("version", "1.0.0"); // 版本号
            params.put("appId", "[app_id]");// 应用ID
            params.put("mhtOrderNo", "" + merchantOrderNo); // 交易订单号
            params.put("mhtOrderName", "奇币充值"); //订单标题
            params.put("mhtOrderType", "01"); // 交易类型(固定值)
            params.put("mhtCurrencyType", "156"); // 交易币种(固定值)
            // money is read as whole yuan (default 0) and sent in fen: 12 becomes "1200". int
            // multiplication wraps for amounts above 21474836.
            params.put("mhtOrderAmt", bundle.getInt("money", 0) * 100 + ""); // 交易金额,分为单位
            params.put("mhtOrderDetail", "Demo盒子充值兑换奇币"); // 订单描述
            params.put("mhtOrderTimeOut", "3600"); // 交易超时(固定值,1小时）
            // A new formatter is created on each call, so the non-thread-safe SimpleDateFormat is
            // never shared. It uses the device's local time.
            params.put("mhtOrderStartTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()));
            // 订单起始时间
            params.put("notifyUrl", bundle.getString("callbackurl", "回调路径没设置"));
            // 通知URL，后台通知时会把支付结果通知此地址
            params.put("mhtCharset", "UTF-8"); // 字符编码(固定值)
            params.put("deviceType","01");
            params.put("mhtReserved","Demo");
            params.put("mhtLimitPay","1");
            params.put("mhtSignType", "MD5"); // 签名类型
            params.put("payChannelType", "[payChannelType]");
            // 支付渠道编号
            NowPayClient.submitOrder(params, true, false);
        }
    }

    /**
     * Must run before any pay method. A second call replaces both the Context and the listener,
     * and the singleton keeps the Context for its whole life.
     */
    public void init(Context context, final PayListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Called once per MSG_PAY_RESULT message handled by the handler.
     */
    public interface PayListener {
        void onPayResult(PayResult result);
    }
}
