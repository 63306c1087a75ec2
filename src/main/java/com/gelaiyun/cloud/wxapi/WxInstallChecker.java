package com.gelaiyun.cloud.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Asks the WeChat SDK whether a WeChat app that can take requests for appId is installed.
 */
public class WxInstallChecker {

    public static boolean isWxInstalled(Context context, String appId) {
        return WXAPIFactory.createWXAPI(context, appId).isWXAppInstalled();
    }
}
