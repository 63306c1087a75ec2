/*
 * Launches a WeChat payment. The constructor creates and registers an IWXAPI with the bundle's
 * "appId". A new thread then fills a PayReq from seven bundle string fields and sends it.
 */
package app.pay.order;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayTask {

    private IWXAPI wxApi;

    public WxPayTask(Context context, Bundle bundle) {
        launchWxPay(context, bundle);
    }

    private void launchWxPay(Context context, final Bundle bundle) {
        // Each WxPayTask makes this call once from its constructor, so wxApi is always null here
        // and the app is registered on every payment.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context,bundle.getString("appId"));
            wxApi.registerApp(bundle.getString("appId"));
        }

        // Bundle keys must match exactly; a missing key leaves that PayReq field null.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = bundle.getString("appId");
                req.partnerId = bundle.getString("partnerId");
                req.prepayId = bundle.getString("prepayId");
                req.packageValue = bundle.getString("packageValue");
                req.nonceStr = bundle.getString("nonceStr");
                req.timeStamp = bundle.getString("timeStamp");
                req.sign = bundle.getString("sign");
                // Sent from the worker thread; this class reports no result back to the caller.
                wxApi.sendReq(req);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
