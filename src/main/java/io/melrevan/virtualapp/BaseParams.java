/*
 * Holds request parameters as public static fields that other code reads directly. Build and
 * BuildConfig values are fixed when the class loads. The three device id fields start null and are
 * filled either by the static block from preferences or by initDeviceIds, which also stores the id
 * for later launches.
 */
package io.melrevan.virtualapp;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.calromex.virtual.BuildConfig;

import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.utils.PreferenceHelper;

/**
 * 请求公共参数: 渠道、版本与设备标识。
 * 设备标识在用户同意协议后由 initDeviceIds 取得并保存, 之后的启动从偏好设置中读回。
 */
public class BaseParams {
    private static final String KEY_DEVICE_ID = "base_params_device_id";

    public static final String umengAppKey = "YOUR_UMENG_APP_KEY";
    public static String AGENT = BuildConfig.FLAVOR;
    /**
     * Copied once at class load; later changes to AGENT do not reach channel.
     */
    public static String channel = AGENT;
    public static int versionCode = BuildConfig.VERSION_CODE;
    public static String versionName = BuildConfig.VERSION_NAME;

    public static String brand = Build.BRAND;
    public static String deviceModel = Build.MODEL;
    public static String phoneModel = Build.MODEL;
    public static String mobileSystem = "Android " + Build.VERSION.RELEASE;
    public static String platformTag = "android";

    public static String phoneImei;
    public static String deviceId;
    public static String imei;
    public static String oaid;
    public static String oaidResult;
    /** 一键登录可用 (初始化与取号均成功) */
    public static boolean miitEnabled = false;

    static {
        // Without preferences, as when the class loads before the application has set them up, the
        // id stays null until initDeviceIds runs.
        if (AppContext2.getSharedPreferences() != null) {
            String stored = PreferenceHelper.getInstance().getString(KEY_DEVICE_ID);
            if (!TextUtils.isEmpty(stored)) {
                setDeviceId(stored);
            }
        }
    }

    /**
     * The three id fields always hold the same value.
     */
    private static void setDeviceId(String id) {
        phoneImei = id;
        deviceId = id;
        imei = id;
    }

    /**
     * 取得设备标识 (ANDROID_ID, 取不到时用随机串) 并保存, 然后以该标识回调 listener。
     */
    @SuppressLint("HardwareIds")
    public static void initDeviceIds(AppCompatActivity activity, ItemProgressListener<String> listener) {
        String id = phoneImei;
        // An id that is already loaded is reused and not saved again.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                // A random UUID without hyphens is 32 hex characters; it changes on every launch
                // unless it could be saved.
                id = java.util.UUID.randomUUID().toString().replace("-", "");
            }
            if (AppContext2.getSharedPreferences() != null) {
                PreferenceHelper.getInstance().putString(KEY_DEVICE_ID, id);
            }
            setDeviceId(id);
        }
        if (listener != null) {
            // Called even when the id was already known.
            listener.onItemProgress(id, 200);
        }
    }

    public static boolean isDouyinChannel() {
        // Case-insensitive substring test: a channel such as "Douyin_01" matches, and null gives
        // false.
        return channel != null && channel.toLowerCase().contains("douyin");
    }

    public static boolean isKuaishouChannel() {
        return channel != null && channel.toLowerCase().contains("kuaishou");
    }
}
