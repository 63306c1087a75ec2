/*
 * Splash screen shown at launch: initData shows the version label, sets the app status and then
 * checks whether the user protocol flag is stored. On a first start it records the install time
 * and shows the protocol dialog. Accepting starts analytics, requests device ids, fetches home
 * data and opens the main page, with the cloud game and location filter setup deferred to the
 * device-id callback. Declining exits the app. When the flag is already true, it loads the
 * location filter and opens the main page at once.
 */
package io.melrevan.virtualapp.ui.splash;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.bz.bzcloudlibrary.CloudGameManager;
import com.gelaiyun.cloud.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.melrevan.base.utils.ActivityNavigator;

import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.callback.CancelableListener;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.dialog.UserProtocolDialog;
import io.melrevan.virtualapp.manager.AppStatusManager;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.manager.RecommendReplaceManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.MainActivity;
import io.melrevan.virtualapp.utils.PreferenceHelper;

public class SplashActivity extends BaseLogicActivity {
    private static final String TAG = "SplashActivityLog";

    /**
     * These fields are filled by SplashActivity_ViewBinding from the layout ids; of them, only
     * splashV is used in this class.
     */
    @BindView(R.id.splash_v)
    TextView splashV;
    @BindView(R.id.splash_skip)
    TextView splashSkip;

    @BindView(R.id.splash_image)
    ImageView splashImage;
    @BindView(R.id.splash_bt)
    FrameLayout splashBt;
    @BindView(R.id.adcontainer)
    FrameLayout adcontainer;
    @BindView(R.id.fl_ad_container)
    FrameLayout flAdContainer;

    /**
     * Initialises the analytics SDK with the key and channel from BaseParams and sets page
     * collection to the legacy manual mode; it is only called after the user accepts the protocol.
     */
    private void initUmeng() {
        UMConfigure.init(getApplication(),
                BaseParams.umengAppKey,
                BaseParams.channel,
                UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    /**
     * Shows the user protocol dialog on first start, otherwise goes straight to the main page.
     */
    private void checkProtocol() {
        // A missing flag defaults to false, so a fresh install always takes the dialog branch.
        boolean open = PreferenceHelper.getInstance().getBoolean("isOpenProtocol", false);
        if (!open) {
            // Stored in whole seconds, e.g. 1,700,000,000,123 ms becomes 1,700,000,000; it is
            // written again each time this branch runs while the flag is still false.
            PreferenceHelper.getInstance().putLong("installTime", System.currentTimeMillis() / 1000);
            UserProtocolDialog dialog = new UserProtocolDialog();
            dialog.setProtocolListener(new CancelableListener() {
                @Override
                public void onAccept() {
                    initUmeng();
                    // The cloud game setup sits in this callback because it needs
                    // BaseParams.phoneImei, which the device-id lookup provides; goToMain below is
                    // called right after initDeviceIds returns, not from the callback.
                    BaseParams.initDeviceIds(activity, new ItemProgressListener<String>() {
                        @Override
                        public void onItemProgress(String item, int backCode) {
                            // backCode is ignored, so the setup runs the same way whatever code
                            // the lookup reports.
                            CloudGameManager.init(getApplication(), BaseParams.phoneImei, AppConfig.DEBUG_FLAG);
                            CloudGameManager.setDeviceId(BaseParams.phoneImei);
                            GameFilterManager.getInstance().loadLocationFilter(AppContext2.getApplication());
                        }
                    });
                    RecommendReplaceManager.getInstance().fetchHomeMoreData();
                    goToMain();
                }

                @Override
                public void onCancel() {
                    // Declining closes the whole app rather than only this screen.
                    AppUtils.exitApp();
                }
            });
            dialog.show(getSupportFragmentManager(), UserProtocolDialog.class.getSimpleName());
        } else {
            GameFilterManager.getInstance().loadLocationFilter(AppContext2.getApplication());
            goToMain();
        }
    }

    /**
     * Opens MainActivity with an empty bundle and no transition animation, then finishes the
     * splash so Back does not return to it.
     */
    private void goToMain(){
        ActivityNavigator.startActivity(this, MainActivity.class, new Bundle());
        overridePendingTransition(0,0);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The start theme is set before super.onCreate so it is in place before any view is
        // created.
        setTheme(R.style.StartAppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        // Shows V followed by the version name, e.g. version 2.3.1 gives V2.3.1.
        splashV.setText(new StringBuilder("V").append(AppUtils.getAppVersionName()).toString());
        AppStatusManager.getInstance().setStatus(1);
        checkProtocol();
    }
}
