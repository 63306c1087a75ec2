/*
 * Runs the settings screen: initData fills the cache size, real-name status, teenager-mode status
 * and version labels from UserManager, PreferenceHelper and AppRefreshManager. It registers this
 * fragment on EventBus and a UserObserver with UserManager, and onDestroy removes both. Every
 * bound row click reaches onViewClicked, which switches on the view id. Actions that need a login
 * start the login screen for a result and continue in onAuthResult or onUserInfoResult. Clearing
 * the cache deletes some directories at once and the rest later on AlbumTaskRunner.
 */
package io.melrevan.virtualapp.ui.me;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.gelaiyun.cloud.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.melrevan.base.bean.ActivityResult;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.utils.ActivityResultHelper;
import com.melrevan.base.utils.RxLifecycleUtils;
import com.melrevan.base.view.DrawableTextView;

import common.ui.toast.ToastUtils;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.bean.UserObserver;
import io.melrevan.virtualapp.bean.event.UserAuthSuccessEvent;
import io.melrevan.virtualapp.manager.AppRefreshManager;
import io.melrevan.virtualapp.manager.CacheManager2;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.album.AlbumFileUtils;
import io.melrevan.virtualapp.ui.album.AlbumTaskRunner;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zendevex.artplayer.MediaPlayerManager;

public class MySettingFragment extends BaseLogicFragment {

    @BindView(R.id.tv_user_info)
    DrawableTextView tvUserInfo;
    @BindView(R.id.tv_user_protocol)
    DrawableTextView tvUserProtocol;
    @BindView(R.id.tv_privacy_protocol)
    DrawableTextView tvPrivacyProtocol;
    @BindView(R.id.tv_about_us)
    DrawableTextView tvAboutUs;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.tv_clear_cache_size)
    DrawableTextView tvClearCacheSize;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.tv_version_update)
    TextView tvVersionUpdate;
    @BindView(R.id.tv_version_update_num)
    DrawableTextView tvVersionUpdateNum;
    @BindView(R.id.tv_permission_set)
    DrawableTextView tvPermissionSet;
    @BindView(R.id.ll_version_update)
    LinearLayout llVersionUpdate;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.view_bottom)
    View bottomView;
    @BindView(R.id.text_model_status)
    DrawableTextView textModelStatus;
    @BindView(R.id.teenager_model)
    LinearLayout teenagerModel;
    @BindView(R.id.tv_user_auth)
    DrawableTextView tvUserAuth;


    private static final int clickThreshold = 2;   // number of clicks that triggers

    private static final int clickIntervalMs = 200; // maximum interval between two clicks

    private RxPermissions rxPermissions;

    /**
     * Kept so that onDestroy can remove the same observer instance that initData added.
     */
    private UserObserver userObserver;

    /**
     * Set by multiple clicks on the bottom view.
     */
    private boolean debugUnlocked;

    /**
     * Set once in initData and never refreshed; the version-update click reads it to choose
     * between checkUpdate and a plain toast.
     */
    private boolean hasNewVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_setting;
    }

    @Override
    protected void initData() {
        // Logged-out users get the logout row hidden; the observer below shows it again once a
        // non-null user arrives.
        if (!UserManager.getInstance().isLoggedIn()) {
            tvLoginOut.setVisibility(View.GONE);
        }

        // Registered here and unregistered in onDestroy; userAuthSuccess receives its events on
        // the main thread.
        EventBus.getDefault().register(this);
        // cache size
        try {
            // Sums the album cache directory, the public downloads directory under the app's
            // external files and the video cache path. If any step throws, the exception is only
            // printed and the label keeps its layout text.
            tvClearCacheSize.setText(CacheManager2.getCacheSize(activity, AlbumFileUtils.ALBUM_CACHE_DIR,
                    Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), MediaPlayerManager.getVideoCachePath(activity)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Snapshot read before the observer is added; it drives only the first auth label set
        // below.
        UserBean bean = UserManager.getInstance().getUser();

        // The observer acts only on non-null users, so a null update leaves the logout row and the
        // auth label as they are.
        UserManager.getInstance().addObserver(userObserver = new UserObserver() {
            @Override
            public void update(UserBean user) {
                if (user != null) {
                    tvLoginOut.setVisibility(View.VISIBLE);
                    // An is_auth value of exactly 1 selects the first string; 0 or any other value
                    // selects the second.
                    tvUserAuth.setText(user.getIs_auth() == 1 ? "\u5df2\u5b9e\u540d" : "\u672a\u5b9e\u540d");
                }
            }
        });
        // Same rule as the observer, but a null user also falls to the second string.
        tvUserAuth.setText(bean != null && bean.getIs_auth() == 1 ? "\u5df2\u5b9e\u540d" : "\u672a\u5b9e\u540d");

        // Reads false when the "teenager_model" key was never stored.
        boolean teenagerOpen = PreferenceHelper.getInstance().getBoolean("teenager_model", false);
        textModelStatus.setText(teenagerOpen ? "\u5df2\u5f00\u542f" : "\u672a\u5f00\u542f");
        // version update
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("agent", BaseParams.AGENT);
        infoMap.put("version_code", String.valueOf(AppUtils.getVersionCode(getContext())));
        // A new version counts only when the stored code is non-empty and differs, as a string,
        // from the installed code. For example, stored "12" with installed 12 shows the current
        // version, while stored "13" shows the highlighted new-version label. An empty or null
        // code is treated as no update.
        if (TextUtils.isEmpty(AppRefreshManager.getInstance().getNewVersionCode())
                || AppRefreshManager.getInstance().getNewVersionCode().equals(String.valueOf(AppUtils.getVersionCode(activity)))) {
            tvVersionUpdateNum.setText("\u5f53\u524d\u7248\u672cV" + io.melrevan.virtualapp.utils.AppUtils.getAppVersionName());
            hasNewVersion = false;
        } else {
            tvVersionUpdateNum.setText("\u65b0\u7248\u672c");
            tvVersionUpdateNum.setTextColor(getResources().getColor(R.color.text_6efe7e));
            hasNewVersion = true;
        }
        // With a threshold of 2 and 200 ms, the first tap runs onBeforeTriggerClick and clears the
        // flag, and a second tap in time runs onTriggerClick and sets it. A single later tap
        // therefore clears an earlier unlock.
        bottomView.setOnClickListener(new ClickUtils.OnMultiClickListener(clickThreshold, clickIntervalMs) {

            @Override
            public void onBeforeTriggerClick(View v, int count) {
                debugUnlocked = false;
            }

            @Override
            public void onTriggerClick(View v) {
                debugUnlocked = true;
            }
        });
    }

    /**
     * Queues a background deletion of all external cache dirs, then named folders under the
     * external files root, then named paths under the app's data directory. The method returns at
     * once and reports nothing when the work finishes.
     */
    private void clearAllCaches() {
        AlbumTaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String[] dirsExternal = new String[]{
                        "localgame",
                        "anythink_myoffer_download",
                        "Movies",
                        "TTCache",
                        "cloudImg",
                        "pangle_com.byted.pangle.m",
                        "ksadsdk",
                        "bddownload",
                        "kwad_ex",
                        "anythink_internal_resouce",
                };
                // delete the app's external cache dirs
                File[] fileExternal = activity.getExternalCacheDirs();
                if (fileExternal != null) {
                    for (File dir : fileExternal) {
                        FileUtils.delete(dir);
                    }
                }
                for (String dir : dirsExternal) {
                    // Each name is joined to the external files root with the platform separator.
                    FileUtils.delete(activity.getExternalFilesDir("") + File.separator + dir);
                }
                String[] dirsInternal = new String[]{
                        "lldb/log",
                        "lldb/tmp",
                        "pangle.com.byted.pangle.m",
                        "cache",
                        "code_cache",
                        "crashsdk",
                        "files/ksadsdk",
                        "files/log",
                        "files/offlinepackage",
                        "ks_union",
                        "files/aa.apk",
                        "files/cc.apk",
                };
                // delete folders inside the app's data dir
                for (String dir : dirsInternal) {
                    // getFilesDir().getParent() is the app's data directory, so "cache" names the
                    // internal cache directory and "files/log" lies inside the files directory.
                    FileUtils.delete(activity.getFilesDir().getParent() + File.separator + dir);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userObserver != null) {
            UserManager.getInstance().removeObserver(userObserver);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * All bound rows send their clicks here. The single bundle serves every case that passes a
     * "type" extra to FunctionActivity.
     */
    @OnClick({R.id.tv_user_info, R.id.tv_user_protocol, R.id.tv_privacy_protocol, R.id.tv_about_us,
            R.id.ll_clear_cache, R.id.tv_permission_set,
            R.id.ll_version_update, R.id.tv_login_out, R.id.teenager_model, R.id.user_auth_ly})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_user_info:
                // The login result is subscribed through RxLifecycleUtils.bindToLifecycle(this),
                // which ties the callback to this fragment's lifecycle.
                if (UserManager.getInstance().isLoggedIn()){
                    ActivityNavigator.startActivity(this, UserInfoSettingActivity.class);
                }else{
                    ActivityResultHelper.startForResult(getFragmentManager(), LoginResigterActivity.class)
                            .compose(RxLifecycleUtils.bindToLifecycle(this))
                            .subscribe(this::onUserInfoResult);
                }
                break;
            case R.id.tv_user_protocol:
                bundle.putInt("type", FunctionActivity.TYPE_USER_AGREEMENT);
                ActivityNavigator.startActivity(activity, FunctionActivity.class, bundle);
                break;
            case R.id.tv_privacy_protocol:
                bundle.putInt("type", FunctionActivity.TYPE_PRIVACY_POLICY);
                ActivityNavigator.startActivity(activity, FunctionActivity.class, bundle);
                break;
            case R.id.tv_about_us:
                bundle.putInt("type", FunctionActivity.TYPE_ABOUT_US);
                ActivityNavigator.startActivity(activity, FunctionActivity.class, bundle);
                break;
            case R.id.ll_clear_cache:
                // When external storage is mounted, this clears the album and downloads caches;
                // otherwise it clears only the internal cache. Image and video caches are cleared
                // next. The recomputed size covers only the album and downloads directories, not
                // the video path used in initData. The toast appears before the queued
                // clearAllCaches work runs.
                try {
                    // clear the cache on external storage
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        CacheManager2.clearCache(activity, AlbumFileUtils.ALBUM_CACHE_DIR,
                                Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
                    } else {
                        CacheManager2.clearInternalCache(activity);
                    }

                    ImageLoader2.clearCache(activity);
                    tvClearCacheSize.setText(CacheManager2.getCacheSize(activity, AlbumFileUtils.ALBUM_CACHE_DIR,
                            Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()));
                    FileUtils.delete(MediaPlayerManager.getVideoCachePath(AppContext2.getApplication()));

                    ToastUtils.show("\u6e05\u7406\u5b8c\u6210!");
                    clearAllCaches();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_version_update:
                // The decision was made in initData, so an update found after the screen opened is
                // not offered here.
                if (hasNewVersion) {
                    AppRefreshManager.getInstance().checkUpdate(activity, true);
                } else {
                    ToastUtils.show("\u5f53\u524d\u4e3a\u6700\u65b0\u7248\u672c");
                }
                break;
            case R.id.tv_permission_set:
                PermissionUtils.launchAppDetailsSettings();
                break;
            case R.id.tv_login_out:
                // Logs out and then finishes the hosting activity instead of updating this screen.
                UserManager.getInstance().logout();
                activity.finish();
                break;
            case R.id.teenager_model:
                bundle.putInt("type", FunctionActivity.TYPE_TEENAGER_MODE);
                ActivityNavigator.startActivity(activity, FunctionActivity.class, bundle);
                break;
            case R.id.user_auth_ly:
            {
                // A logged-out user logs in first and onAuthResult opens the auth screen. A
                // logged-in user goes straight to it with request code 204.
                if (!UserManager.getInstance().isLoggedIn()) {
                    ActivityResultHelper.startForResult(getFragmentManager(), LoginResigterActivity.class)
                            .compose(RxLifecycleUtils.bindToLifecycle(this))
                            .subscribe(this::onAuthResult);
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("type", FunctionActivity.TYPE_REAL_NAME_AUTH);
                    ActivityNavigator.startActivityForResult(activity, FunctionActivity.class, bundle1, 204);
                }
                break;
            }
        }
    }

    /**
     * Continues only for a non-null result with request code 273 whose login succeeded. If the
     * user backed out still logged out, nothing opens.
     */
    private void onAuthResult(ActivityResult result) throws Exception {
        if (result != null && result.requestCode == 273) {
            if (!UserManager.getInstance().isLoggedIn()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("type", FunctionActivity.TYPE_REAL_NAME_AUTH);
            ActivityNavigator.startActivityForResult(activity, FunctionActivity.class, bundle, 204);
        }
    }

    /**
     * Uses the same gate as onAuthResult but opens the user info screen instead.
     */
    private void onUserInfoResult(ActivityResult result) throws Exception {
        if (result != null && result.requestCode == 273) {
            if (!UserManager.getInstance().isLoggedIn()) {
                return;
            }
            ActivityNavigator.startActivity(activity, UserInfoSettingActivity.class);
        }
    }

    /**
     * Sets the auth label on the main thread from the event alone, without reading the current
     * user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userAuthSuccess(UserAuthSuccessEvent event) {
        tvUserAuth.setText("\u5df2\u5b9e\u540d");
    }
}
