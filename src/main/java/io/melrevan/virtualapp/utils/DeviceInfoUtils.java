/*
 * Reads device, network and app-environment values and joins them, URL-encoded, into a
 * query-string fragment. The identifiers and the user agent are cached in static fields once read,
 * so later calls skip system lookups. An empty result does not count as cached, so it is looked up
 * again on the next call.
 */
package io.melrevan.virtualapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

import app.pay.ShareConfig;

public class DeviceInfoUtils {

    /**
     * Public and may be set by other code. Any non-empty value here skips the WebView probe in
     * getUserAgent.
     */
    public static String userAgent;
    private static String imei;
    private static String macAddress;
    private static String androidId;

    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        // A null ANDROID_ID becomes "". Because emptiness is not cached, the next call queries
        // Settings again.
        androidId = Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    /**
     * 获取IMEI  android 10 无法获取imei
     */
    public static String getImei(Context context) {
        if (imei != null && !TextUtils.isEmpty(imei)) {
            return imei;
        }
        try {

            TelephonyManager mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

            // Android 10 以下 可以获取
            if (Build.VERSION.SDK_INT < 29) {
                // Reflection picks getImei on API 26 to 28 and getDeviceId below 26. From API 29
                // nothing is read and the result stays "". Failures such as a missing permission
                // are caught and also give "".
                Method method = TelephonyManager.class.getMethod(Build.VERSION.SDK_INT >= 26 ? "getImei" : "getDeviceId");
                imei = (String) method.invoke(mTelephonyMgr);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (imei == null) {
            imei = "";
        }
        return imei;
    }


    public static String getMacAddress2(Context context) {
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // Whatever WifiInfo returns is cached and returned as it is. Unlike the other getters,
        // there is no null-to-"" step here.
        macAddress = wifiMgr.getConnectionInfo().getMacAddress();
        return macAddress;
    }


    /**
     * Android 代码中返回 Manufacturer 信息。
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Android 代码中返回 Model 信息。
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取网络类型
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.getType();
            }
        }
        // Returns 0 when there is no ConnectivityManager or no active network. Otherwise it
        // returns the ConnectivityManager type constant of the active network.
        return 0;
    }

    /**
     * 获取操作系统的版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取设备信息参数
     */
    public static String getDeviceInfoParams(Context context) {
        // Every pair starts with "&", the first one too, so the result is meant to be appended to
        // an existing query string. net and the two WeChat numbers are ints and are appended
        // without encoding.
        StringBuilder sb = new StringBuilder();

        // imei
        sb.append("&imei=").append(encode(getImei(context)));
        // android_id
        sb.append("&android_id=").append(encode(getAndroidId(context)));
        // mac
        sb.append("&mac=").append(encode(getMacAddress2(context)));
        // 厂商
        sb.append("&manu=").append(encode(getManufacturer()));
        // 机型
        sb.append("&model=").append(encode(getModel()));
        // 网络类型
        sb.append("&net=").append(getNetworkType(context));
        // os_ver
        sb.append("&os_ver=").append(encode(getOsVersion()));
        // 微信支持 API 版本
        sb.append("&wx_api_ver=").append(getWxSupportApiVersion(context));
        // 微信支持 OPENSDK 版本
        sb.append("&wx_opensdk_ver=").append(getWxOpenSdkVersion());
        // UA
        sb.append("&uagent=").append(encode(getUserAgent(context)));

        return sb.toString();
    }

    private static String encode(String value) {
        try {
            // String.valueOf turns a null value into the text "null" instead of throwing. The
            // catch returns "" for an encoding failure.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * 获取UA
     */
    public static String getUserAgent(Context context) {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        try {
            // Builds a throwaway WebView only to read its user agent, then destroys it. If
            // creating it or reading from it throws, the system property http.agent is used, and
            // null then becomes "".
            WebView web = new WebView(context);
            userAgent = web.getSettings().getUserAgentString();
            web.destroy();
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }
        if (userAgent == null) {
            userAgent = "";
        }
        return userAgent;
    }

    /**
     * 获取微信支持API版本
     */
    public static int getWxSupportApiVersion(Context context) {
        // A new IWXAPI is made with ShareConfig.wxAppId on every call, nothing is cached, and the
        // method returns the API level the installed WeChat reports.
        IWXAPI api = WXAPIFactory.createWXAPI(context, ShareConfig.wxAppId, true);
        return api.getWXAppSupportAPI();
    }

    /**
     * 获取微信 OPENSDK 版本
     */
    public static int getWxOpenSdkVersion() {
        // A fixed constant, not read from the SDK at run time.
        return 638067200;
    }
}
