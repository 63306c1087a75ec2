/*
 * Static fields that init fills from the host's Application: the same device code goes into every
 * device-id field, the app id and key come from manifest meta-data, and the key is reused as
 * agent-independent sign suffix, secret and SDK key. Fields init does not set keep their defaults,
 * such as modelName from the build and productCode.
 */
package com.bz.bzcloudlibrary;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

/**
 * SDK-wide settings. init reads the gateway credentials from the manifest's meta-data
 * (BZCG_APPID, BZCG_APPKEY) and takes the device id the host passes; the host sets the
 * user (clientSid) before a game is started.
 */
public final class AppConfig {
    public static Context context;
    public static Context appContext;
    public static String appId;
    public static String appKey;
    /**
     * Suffix of the gateway signature and secret of the play-time socket's signature: the app key.
     */
    public static String signSuffix;
    public static String secret;
    public static String sdkKey;
    public static String agentId;
    public static String did;
    public static String appDid;
    public static String appDeviceId;
    public static String channelDeviceId;
    public static String deviceId;
    public static String sn;
    public static int versCode;
    public static String modelName = Build.MODEL;
    public static String cpuName;
    public static String productCode = "zjrx";
    public static String manufacturer;
    public static String clientSid;
    public static String userId;

    private AppConfig() {
    }

    public static void init(Application application, String deviceCode, boolean isTest) {
        context = application;
        appContext = application;
        GameDurationConfig.testMode = isTest;
        did = deviceCode;
        appDid = deviceCode;
        appDeviceId = deviceCode;
        channelDeviceId = deviceCode;
        deviceId = deviceCode;
        sn = deviceCode;
        try {
            PackageManager pm = application.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                // get with String.valueOf is used because a numeric meta-data value is stored as a
                // number, not a string; a missing key leaves null.
                appId = meta.get("BZCG_APPID") == null ? null : String.valueOf(meta.get("BZCG_APPID"));
                appKey = meta.getString("BZCG_APPKEY");
            }
            // If either package lookup fails, the error is logged and the assignments below still
            // run with whatever appId and appKey hold.
            PackageInfo packageInfo = pm.getPackageInfo(application.getPackageName(), 0);
            versCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("AppConfig", e.getMessage());
        }
        // These are copied after the lookup, so they follow the key just read and stay null when
        // no BZCG_APPKEY was found.
        agentId = appId;
        signSuffix = appKey;
        secret = appKey;
        sdkKey = appKey;
    }

    /**
     * Only clientSid changes; userId is left as it was.
     */
    public static void setUserName(String userName) {
        clientSid = userName;
    }
}
