package com.gelaiyun.cloud.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pay.WXPayUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.pay.ShareConfig;

/**
 * WeChat answers a payment by starting this activity. The answer goes to
 * WXPayUtils.resultListener: the answer's fields when WeChat reports it paid, null when it failed
 * or was cancelled. Whether the order is really paid is then asked of the server.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, ShareConfig.wxAppId, false);
        wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        WXPayUtils.PayResultListener listener = WXPayUtils.resultListener;
        if (listener == null) {
            return;
        }
        Bundle extras = null;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            extras = new Bundle();
            resp.toBundle(extras);
        }
        listener.onResult(extras);
    }
}
