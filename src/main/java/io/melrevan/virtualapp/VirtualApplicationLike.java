/*
 * Runs in two steps driven by the Tinker shell: onBaseContextAttached installs Tinker, then
 * onCreate fills the globals in a fixed order, because later steps read values set by earlier
 * ones.
 */
package io.melrevan.virtualapp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.bz.bzcloudlibrary.CloudGameManager;
import com.tencent.tinker.entry.ApplicationLike;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;

import io.melrevan.virtualapp.patch.TinkerManager;
import io.melrevan.virtualapp.manager.LocalInstallListManager;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.utils.BaseUrlResolver;
import io.melrevan.virtualapp.utils.ThirdPartyLoginUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 应用的启动逻辑 (Tinker 的 ApplicationLike): 安装 Tinker, 然后准备其余代码在启动时读取的全局对象:
 * AppContext2 的 application 与 sharedPreferences、PreferenceHelper、工具库、HTTP 客户端、
 * 接口地址 (AppConfig.apiBaseUrl) 与其检索, 以及已同意协议时的友盟与云游戏 SDK 初始化
 * (首次启动时这些在 SplashActivity 同意协议后进行)。
 */
public class VirtualApplicationLike extends ApplicationLike {
    /**
     * Name of the preferences file opened into AppContext2.sharedPreferences.
     */
    public static final String PREFS_NAME = "virtual_app";

    public VirtualApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                  long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Done here rather than in onCreate so that Tinker is installed before any onCreate step
        // runs.
        TinkerManager.setApplicationLike(this);
        TinkerManager.setPatchRetryEnabled(true);
        TinkerManager.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application application = getApplication();
        // Set before anything below runs: BaseParams' static block reads AppContext2's
        // preferences, and ToastUtils uses the app given to Utils.init.
        AppContext2.application = application;
        AppContext2.sharedPreferences = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Utils.init(application);

        // One shared client: 15 s to connect and read, 30 s to write.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build());

        // 上次检索到的接口地址, 没有时用默认域名; 然后重新检索
        String baseUrl = PreferenceHelper.getInstance().getString(AppConfig.BASE_URL_KEY);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "http://" + (AppConfig.DEBUG_FLAG ? AppConfig.DEV_HOST_LIST[0] : AppConfig.HOST_LIST[0]) + "v3/";
        }
        // Set before the lookup so that requests made in the meantime have an address.
        AppConfig.apiBaseUrl = baseUrl;
        BaseUrlResolver.getInstance().lookupBaseUrl(application);
        // 启动时的配置请求 (前两项 MainActivity 收到 ReInitEvent 时会重做): 静态地址、第三方登录的 app id、本地安装名单
        StaticConfigManager.getInstance().fetchStaticUrl(application);
        ThirdPartyLoginUtils.fetchThirdPartySecrets(application);
        LocalInstallListManager.getInstance().fetchInstallList(application);

        // 用户同意协议之前不取设备标识, 也不初始化统计与云游戏 SDK
        if (PreferenceHelper.getInstance().getBoolean("isOpenProtocol", false)) {
            UMConfigure.init(application, BaseParams.umengAppKey, BaseParams.channel, UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
            // BaseParams.phoneImei holds the id saved by initDeviceIds when BaseParams is first
            // loaded after the preferences above are set; otherwise it may still be null here.
            CloudGameManager.init(application, BaseParams.phoneImei, AppConfig.DEBUG_FLAG);
            CloudGameManager.setDeviceId(BaseParams.phoneImei);
        }
    }
}
