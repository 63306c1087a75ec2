/*
 * Receives the results the WeChat SDK delivers in an Intent and routes them by request type. Both
 * onCreate and onNewIntent hand the Intent to IWXAPI.handleIntent with this activity as handler,
 * which leads to onReq or onResp, and the activity then finishes at once. WXPayEntryActivity
 * reuses this intake and only overrides onResp.
 */
package com.gelaiyun.cloud.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.a7723.bzlogin.ShareCallback;
import com.a7723.bzlogin.WxLoginManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.pay.ShareConfig;
import app.share.WxShareHelper;

/**
 * WeChat answers login and share requests by starting this activity (the SDK looks it up under
 * the package's wxapi folder). A login answer goes to WxLoginManager, a share answer to the
 * ShareCallback set on WxShareHelper; then it closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
     * first for this instance.
     */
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
        // Keeps getIntent in step with the Intent being handled now.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        finish();
    }

    /**
     * Requests started from the WeChat side are ignored; only answers are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            WxLoginManager.getInstance().setResult(resp, null);
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            ShareCallback shareCallback = WxShareHelper.getInstance().getShareCallback();
            if (shareCallback != null) {
                // Success and user cancel are reported with fixed codes and messages; any other
                // outcome passes the SDK's own errCode and errStr through unchanged.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    shareCallback.onShareResult("wx", 20000, "分享成功");
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    shareCallback.onShareResult("wx", 40000, "取消分享");
                } else {
                    shareCallback.onShareResult("wx", resp.errCode, resp.errStr);
                }
            }
        }
    }
}
