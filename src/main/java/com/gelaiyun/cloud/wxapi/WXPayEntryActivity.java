package com.gelaiyun.cloud.wxapi;

import android.os.Bundle;

import com.pay.WXPayUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat answers a payment by starting this activity. The answer goes to
 * WXPayUtils.resultListener: the answer's fields when WeChat reports it paid, null when it failed
 * or was cancelled. Whether the order is really paid is then asked of the server. Taking the
 * answer from WeChat's Intent is WXEntryActivity's.
 */
public class WXPayEntryActivity extends WXEntryActivity {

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
