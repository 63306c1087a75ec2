package com.a7723.bzlogin;

import android.app.Activity;
import android.content.Intent;

import com.bean.QQUserinfoJsonbean;
import com.google.gson.Gson;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.pay.ResultCode;
import app.pay.ShareConfig;

/**
 * Starts the QQ and WeChat logins and hands the user bean to the caller's LoginCallback. init
 * takes the app ids the server hands out (ThirdPartyLoginUtils); the host activity forwards its
 * results to onActivityResult so the QQ login can finish.
 */
public class ThirdLoginManager {

    private static ThirdLoginManager instance;
    private IUiListener qqLoginListener;

    private ThirdLoginManager() {
    }

    public static ThirdLoginManager getInstance() {
        if (instance == null) {
            synchronized (ThirdLoginManager.class) {
                if (instance == null) {
                    instance = new ThirdLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Weibo and the one-key login take no part in these logins; their ids are not kept.
     */
    public void init(String sinaAppId, String qqAppId, String wxAppId, String wxAppSecret, String lianluAppId) {
        ShareConfig.qqAppId = qqAppId;
        ShareConfig.wxAppId = wxAppId;
        ShareConfig.wxAppSecret = wxAppSecret;
    }

    /**
     * Login type 2: QQ.
     */
    public void startDefaultLogin(Activity activity, LoginCallback callback) {
        loginQQ(activity, callback);
    }

    /**
     * Login type 3: WeChat.
     */
    public void startAlternateLogin(Activity activity, LoginCallback callback) {
        loginWeChat(activity, callback);
    }

    public void loginQQ(Activity activity, final LoginCallback callback) {
        Tencent tencent = Tencent.createInstance(ShareConfig.qqAppId, activity.getApplicationContext(), activity.getPackageName() + ".fileProvider");
        qqLoginListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // The answer carries openid and nickname as JSON.
                callback.onSuccess(new Gson().fromJson(String.valueOf(response), QQUserinfoJsonbean.class));
            }

            @Override
            public void onError(UiError uiError) {
                callback.onError(uiError.errorCode, uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                callback.onError(ResultCode.ERROR_FORBIDDEN, "取消登录");
            }

            @Override
            public void onWarning(int code) {
                callback.onError(code, "登录失败");
            }
        };
        tencent.login(activity, "all", qqLoginListener);
    }

    /**
     * WeChat answers in WXEntryActivity, which hands the code to WxLoginManager; the user info
     * then reaches callback.onUserInfo.
     */
    public void loginWeChat(Activity activity, LoginCallback callback) {
        WxLoginManager wxLoginManager = WxLoginManager.getInstance().init(activity);
        wxLoginManager.setCallback(callback);
        wxLoginManager.sendAuthRequest();
    }

    public void loginWeixin(Activity activity, LoginCallback callback) {
        loginWeChat(activity, callback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (qqLoginListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        }
    }
}
