/*
 * Base activity for the app's screens. It pins the font scale to 1 so text ignores the system font
 * size, and makes the window draw edge to edge under a transparent status bar before the
 * superclass onCreate runs. For a period after install, and only when a setting is on, it also
 * adds the secure window flag and mirrors that choice into a multi-process preference. Resume and
 * pause are reported to the analytics agent, and resume also marks the cloud game manager as
 * foreground. Destroy cancels API requests kept for the activity, and checkPrivacyState restarts
 * the app when the app status is -1 on any screen but the splash.
 */
package io.melrevan.virtualapp.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.umeng.analytics.MobclickAgent;
import com.melrevan.base.view.AbsActivity;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.SettingsStore;
import io.melrevan.virtualapp.manager.AppStatusManager;
import io.melrevan.virtualapp.manager.CloudGameManager;
import io.melrevan.virtualapp.manager.UserAuthManager;
import io.melrevan.virtualapp.ui.splash.SplashActivity;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.utils.multiProcessSp.MultiProcessSpHelper;

public abstract class BaseLogicActivity extends AbsActivity {

    private String className;

    /**
     * Called often, so it is kept cheap. When fontScale is anything but 1, the returned Resources
     * is updated in place with a default Configuration, whose fontScale is 1. Later calls then see
     * 1 and skip the update. For example, a system font scale of 1.3 is turned into 1.0.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();

        Configuration configuration = resources.getConfiguration();
        float fontScale = configuration.fontScale;

        if (fontScale != 1) {
            Configuration newConfiguration = new Configuration();
            //将字体缩放比例重置为1
            newConfiguration.setToDefaults();
            resources.updateConfiguration(newConfiguration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features and flags are set before super.onCreate, because requestWindowFeature
        // has to be called before any content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat the translucent status flag is how the layout gets under the status bar.
            // On Lollipop and up, the next block clears it again and uses a transparent bar colour
            // instead.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //去除半透明状态栏、导航栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //View 组件占据整个屏幕，包括状态栏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, the status and navigation bar colours set
            // below do not take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            //导航栏颜色也可以正常设置
            window.setNavigationBarColor(0xff111111);
        }
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, so each new activity re-reads the setting and the install time.
        applySecureFlag();
        className = getClass().getSimpleName();
    }

    @Override
    protected void onDestroy() {
        // ApiClient drops the requests it holds for activity before the superclass tears down.
        // This is skipped when activity is already null.
        if (activity != null){
            ApiClient.cancelRequests(activity);
        }

        super.onDestroy();
        activity = null;


    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Resume sets foreground to true; this class never sets it back to false.
        CloudGameManager.getInstance().setForeground(true);
    }

    @Override
    public void checkPrivacyState() {
        // A status of -1 on any screen other than SplashActivity restarts the app, and the true
        // argument also kills the current process.
        int status = AppStatusManager.getInstance().getAppStatus();
        // Runs in AbsActivity.onCreate, before the views are bound.
        if (!(this instanceof SplashActivity) && status == -1) {
            AppUtils.relaunchApp(true);
        }
    }

    protected void applySecureFlag() {
        // Elapsed time is in seconds, so installTime is compared as seconds. With installTime 1000
        // and now 1500, 500 seconds have passed; a diff of 600 gives needHide true and a diff of
        // 400 gives false.
        long devieDiffTime = UserAuthManager.getInstance().getDeviceDiffTime();
        boolean modeEnabled = SettingsStore.getInstance(getApplication()).getModeEnabled();
        boolean needHide = (System.currentTimeMillis() / 1000 - PreferenceHelper.getInstance().getLong("installTime")) <= devieDiffTime;
        // Both conditions must hold before FLAG_SECURE is added, which blocks screenshots and
        // screen recording of this window. The is_secure value is written in both branches, so
        // other processes always read the state of the latest activity created.
        if (needHide && modeEnabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            MultiProcessSpHelper.getInstance().putBoolean("is_secure", true);
        } else {
            MultiProcessSpHelper.getInstance().putBoolean("is_secure", false);
        }
    }

    /**
     * 设置状态栏高度差
     */
    protected void applyStatusBarPadding(View statusView) {
        // The top padding equals the status bar height, so content inside statusView starts below
        // the bar the window now draws under.
        statusView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
    }
}
