/*
 * Runs the app's main screen: a three-page ViewPager driven by a RadioGroup tab bar, plus the
 * startup work that hangs off it. initViews logs the user in through UserManager, fetches configs,
 * watches the whole process go to the background and come back, and for teenager mode registers a
 * once-a-minute time-tick receiver. Login results flow through onUserChanged into the auth-config
 * fetch and handleRegisterAuth, while EventBus subscribers only set flags such as authAfterType
 * and isNeedAnim that onResume and onActivityResult read later. The static AppContext2.initDone is
 * written by the process lifecycle observer and read by the tick receiver and checkAddictionState.
 * initViews registers EventBus, the receiver and the lifecycle observer, and onDestroy undoes each
 * of them.
 */
package io.melrevan.virtualapp.ui;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gelaiyun.cloud.R;
import com.shlogin.sdk.OneKeyLoginManager;
import com.shlogin.sdk.listener.GetPhoneInfoListener;
import com.shlogin.sdk.listener.InitListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;
import com.umeng.analytics.MobclickAgent;
import com.melrevan.base.utils.ActivityNavigator;

import common.ui.toast.ToastUtils;

import app.pay.ShareConfig;

import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.LoginConfigure;
import io.melrevan.virtualapp.bean.MemberGuideComboBean;
import io.melrevan.virtualapp.bean.TeenagerModelConfigBean;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.bean.UserObserver;
import io.melrevan.virtualapp.bean.UserUadBean;
import io.melrevan.virtualapp.bean.UserWealthBean;
import io.melrevan.virtualapp.bean.event.KsDySpreadMainFloatWindowEvent;
import io.melrevan.virtualapp.bean.event.MainTabJumpEvent;
import io.melrevan.virtualapp.bean.event.NewUserRegisterInviteCodeEvent;
import io.melrevan.virtualapp.bean.event.ReInitEvent;
import io.melrevan.virtualapp.bean.event.UpdateDialogStateEvent;
import io.melrevan.virtualapp.bean.event.UserAuthSuccessEvent;
import io.melrevan.virtualapp.bean.event.UserLoginSuccessEvent;
import io.melrevan.virtualapp.bean.event.UserRegisterSuccessEvent;
import io.melrevan.virtualapp.dialog.UserAuthenticationDialog;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.AppStatusManager;
import io.melrevan.virtualapp.manager.UserAuthManager;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.CloudGameManager;
import io.melrevan.virtualapp.manager.RecordVideoManager;
import io.melrevan.virtualapp.manager.TeenagerModeManager;
import io.melrevan.virtualapp.manager.MemberGuideManager;
import io.melrevan.virtualapp.manager.AppRefreshManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.manager.EventReporter;
import io.melrevan.virtualapp.manager.FeedbackTypeManager;
import io.melrevan.virtualapp.manager.UserWealthManager;
import io.melrevan.virtualapp.manager.SpaceClearManager;
import io.melrevan.virtualapp.manager.ActivationReporter;
import io.melrevan.virtualapp.manager.GameListRefreshManager;
import io.melrevan.virtualapp.patch.info.BaseApkInfo;
import io.melrevan.virtualapp.patch.info.PatchStaticInfo;
import io.melrevan.virtualapp.ui.cloud.guidepay.ActivityGiftDialogFragment;
import io.melrevan.virtualapp.ui.cloud.guidepay.GuidePayMemberDialogFragment;
import io.melrevan.virtualapp.ui.cloud.guidepay.MemberExpiredDialogFragment;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.home.NewMainCloudGameFragment;
import io.melrevan.virtualapp.ui.home.gamelibrary.MainGameLibraryFragment;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.ui.me.MainMeFragment;
import io.melrevan.virtualapp.ui.splash.SplashActivity;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.utils.ThirdPartyLoginUtils;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.utils.multiProcessSp.MultiProcessSpHelper;
import io.melrevan.virtualapp.utils.SignDialogHelper;
import io.melrevan.virtualapp.utils.HomePopupUtils;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseLogicActivity {


    /**
     * 底部栏
     */
    private RadioGroup rgTab;
    /**
     * Middle tab button. initViews looks it up before it calls initTabViews, because initTabViews
     * passes it to updateTabButtons and to the page listener as index 1.
     */
    private RadioButton fxTab;
    private ViewPager viewPager;
    private RxPermissions rxPermissions;
    /**
     * Set to true by UpdateDialogStateEvent and never cleared here. From then on, every onResume's
     * delayed task also shows the home popup.
     */
    private boolean isNeedAnim;
    /**
     * Cached copy of the teenager_model preference. initViews and the TeenagerModeL branch of
     * onNewIntent reread it, and fetchTeenagerConfig clears it when the server reports shutdown.
     */
    private boolean isOpenTeenagerModel;
    //是否由防沉迷发起跳转
    private boolean fromPreventAddict;
    //是否需要结束界面
    private boolean isNeedFinish;
    //需要显示防沉迷提示框
    private boolean isShowAddiction;

    /**
     * Public and static, so the value outlives this activity instance. onResume sets it from an
     * SW_YQ clipboard entry just before it opens the login screen.
     */
    public static String inviteCode;

    /**
     * Registered by observeUser. reQuest removes the previous one before it registers a new one,
     * so a re-init does not leave two observers reacting to each user change. onDestroy removes
     * the current one.
     */
    private UserObserver userObserver;
    /**
     * Created lazily by showAuthDialog and reused for both the register and the login variants.
     * userAuthSuccess dismisses it once the user is verified.
     */
    private UserAuthenticationDialog authDialog;
    /**
     * 0=无提醒 1=注册后 2=登录后
     */
    private int authAfterType = 0;
    /**
     * Kept in a field because ProcessLifecycleOwner lives as long as the process. onDestroy must
     * remove the observer, or it keeps firing against a destroyed activity.
     */
    private LifecycleObserver observer;
    // 应用切到后台的时间
    private long time;
    /**
     * Declared but never read or written in this class.
     */
    private boolean isOpenSignInDialog;
    /**
     * Once true, the home guide dialog is not offered again by onResume, by swiping to page 0, or
     * by onUserChanged. It goes back to false only when the observer sees a logged-out (null)
     * user.
     */
    private boolean guideDialogRefuse;
    /**
     * One-shot guard for the buy-member popup in showMemberPopups. The user observer clears it
     * when the account's glUid changes.
     */
    private boolean buyMemberAlert;
    /**
     * One-shot guard for the expiry dialog in checkMemberGuide. Like buyMemberAlert, it is reset
     * when a different account logs in.
     */
    private boolean expiredAlert;
    /**
     * Last glUid the user observer handled. It starts null, so the first non-null user always
     * counts as an account change.
     */
    private String lastGlUid;

    /**
     * Tracks whether mTimeBroadcastReceiver is registered. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, so onNewIntent and onDestroy
     * check this flag first.
     */
    private boolean timeReceiverRegistered;

    /**
     * Context-registered without a Handler, so onReceive runs on the main thread. It is registered
     * only while teenager mode is on: from initViews or from the TeenagerModeL intent.
     */
    private final BroadcastReceiver mTimeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // ACTION_TIME_TICK arrives once a minute. Each tick passes 1 to checkAddictionState,
            // while initViews and onNewIntent pass 0. Ticks are ignored while initDone is true or
            // once isNeedFinish has been set.
            if (!AppContext2.initDone && action.equals(Intent.ACTION_TIME_TICK) && !isNeedFinish) {
                checkAddictionState(1, true);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // One manufacturer on API 27 (O_MR1) gets a manual double-press counter. Every other
        // device goes through ClickUtils.back2HomeFriendly.
        if ("vivo".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            long curTime = System.currentTimeMillis();
            // Example: a press at t=0 ms shows the toast and sets mBackNum to 1. A second press at
            // t=2000 ms raises mBackNum to 2, and the app exits. If the second press comes at
            // t=4000 ms instead, the window has passed, so the count restarts at 1 and the toast
            // shows again.
            if (curTime - lastPressTime < 3000) {
                mBackNum++;
                if (mBackNum > 1) {
                    // Analytics is told first because killProcess ends this process, and nothing
                    // after it gets a chance to run.
                    MobclickAgent.onKillProcess(getApplicationContext()); //正常退出使用
                    if (ActivityUtils.isActivityAlive(this))
                        finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            } else {
                mBackNum = 1;
                ToastUtils.show(getString(R.string.main_click_next_exit));
                lastPressTime = curTime;
            }
        } else {
            // Other devices let ClickUtils.back2HomeFriendly run the toast for 3000 ms. Its dismiss callback runs the same
            // exit sequence as the branch above.
            ClickUtils.back2HomeFriendly(getString(R.string.main_click_next_exit), 3000, new ClickUtils.Back2HomeFriendlyListener() {
                @Override
                public void show(CharSequence text, long duration) {
                    ToastUtils.show(text.toString());
                }

                @Override
                public void dismiss() {
                    MobclickAgent.onKillProcess(getApplicationContext()); //正常退出使用
                    if (ActivityUtils.isActivityAlive(MainActivity.this))
                        finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            });
        }
    }

    private int mBackNum = 0; // 退出计数器
    private long lastPressTime = 0; // 上次按下返回键的时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String from = intent.getStringExtra("from");
        // b is the same daily-limit result that checkAddictionState calls isOverDailyLimit, read
        // with type 0.
        boolean b = TeenagerModeManager.getInstance().consumeDailyUsage(0);
        boolean isForbidTime = TeenagerModeManager.getInstance().isInForbiddenTime();
        intent.getIntExtra("isShowAddiction", 0);
        // Teenager mode may have been switched on or off on another screen, so the preference is
        // reread here. The tick receiver is then registered or unregistered to match.
        if ("TeenagerModeL".equals(from)) {
            fromPreventAddict = true;
            isOpenTeenagerModel = PreferenceHelper.getInstance().getBoolean("teenager_model", false);
            if (isOpenTeenagerModel) {
                // When the user is inside the forbidden hours or past the daily limit, both the
                // prompt flag and the finish flag are raised. Otherwise only isNeedFinish is
                // cleared, and isShowAddiction keeps its old value.
                if (isForbidTime || b) {
                    isShowAddiction = true;
                    isNeedFinish = true;
                } else {
                    isNeedFinish = false;
                }
                //注册广播
                IntentFilter timefilter = new IntentFilter();
                timefilter.addAction(Intent.ACTION_TIME_TICK);
                registerReceiver(mTimeBroadcastReceiver, timefilter);
                timeReceiverRegistered = true;
            } else {
                isShowAddiction = false;
                AppContext2.loggedFlag = false;
                if (timeReceiverRegistered) {
                    unregisterReceiver(mTimeBroadcastReceiver);
                    timeReceiverRegistered = false;
                }
            }
        } else if ("PreventAddict".equals(from)) {
            fromPreventAddict = true;
            if (isForbidTime || b) {
                isShowAddiction = true;
                isNeedFinish = true;
            }
        }
        // Runs for every new intent, so a deep link that arrives while the activity is alive still
        // opens a game and refreshes the shared login data.
        handleUriSchema(intent);
        userLogin(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fromPreventAddict = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {

                String userData = AppUtils.getClipboardText(activity);

                if (!TextUtils.isEmpty(userData)) {

                    // Example: clipboard text made of the app's scheme prefix followed by
                    // "...id=57" yields the substring "57", which opens game 57. If "id=" is
                    // missing, indexOf returns -1, so parsing starts at index 2; that text fails
                    // to parse, and the NumberFormatException is caught.
                    if (userData.startsWith("gelaiyunyou:")) {

                        String idStr = userData.substring(userData.indexOf("id=") + 3);

                        try {
                            int gameId = Integer.parseInt(idStr);

                            GameDetailActivity.start(activity, gameId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        // The clipboard is cleared whether or not the id parsed, so the same text
                        // cannot reopen a game on every later resume.
                        AppUtils.setClipboardText("");
                    }
                }

                if (!TextUtils.isEmpty(userData)) {
                    if (userData.startsWith("SW_YQ:")) {

                        // Example: "SW_YQ:AB12" gives indexOf(":") = 5, so the invite code becomes
                        // "AB12".
                        String idStr = userData.substring(userData.indexOf(":") + 1);

                        // Writing back only the bare code removes the SW_YQ prefix, so the next
                        // resume no longer matches the prefix and does not reopen the login
                        // screen.
                        AppUtils.setClipboardText(idStr);

                        inviteCode = idStr;

                        Intent intent = new Intent(activity, LoginResigterActivity.class);

                        intent.putExtra("typeid", 3);

                        startActivity(intent);

                    }
                }
                if (isNeedAnim) {
                    HomePopupUtils.show(activity);
                }

                // Runs on every resume, last in the delayed task. Its own flags and daily
                // preference keys decide whether anything actually appears.
                showMemberPopups();
            }
        }, 1000);
        GameListRefreshManager.getInstance().checkRefreshTimeout();

        if (!guideDialogRefuse && viewPager.getCurrentItem() == 0
                && UserManager.getInstance().isLoggedIn()) {

            // Set before the dialog shows, so another resume or a page switch while it is open
            // cannot stack a second guide dialog.
            guideDialogRefuse = true;

            Dialog dialog = DialogUtils.showHomeGuideDialog(activity,
                    (object, backCode) -> {
                        SignDialogHelper.show(activity, true, false, false, new ItemProgressListener<String>() {
                            @Override
                            public void onItemProgress(String reward, int backCode) {
                                checkMemberGuide();
                            }
                        });
                    });

            // Closing the guide dialog also leads to the sign dialog, so both the dialog's
            // callback and its dismissal end in checkMemberGuide.
            dialog.setOnDismissListener(dialog1 -> {
                SignDialogHelper.show(activity, true, false, false, new ItemProgressListener<String>() {
                    @Override
                    public void onItemProgress(String reward, int backCode) {
                        checkMemberGuide();
                    }
                });
            });
        } else if (viewPager.getCurrentItem() == 2 && UserManager.getInstance().isLoggedIn()) {
            SignDialogHelper.show(activity, true, false, false, null);
        }
        // When the dialog DialogUtils is tracking is still on screen and its type is 1, the sign
        // dialog is shown again with its fourth argument set to true.
        if (DialogUtils.currentDialog != null && DialogUtils.currentDialog.isShowing()) {
            if (DialogUtils.currentDialogType == 1) {
                SignDialogHelper.show(activity, true, false, true, null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reQuest(ReInitEvent event) {
        // Repeats the startup fetches after a re-init request. One-key login follows 300 ms later,
        // the same delay initViews uses.
        StaticConfigManager.getInstance().fetchStaticUrl(getApplication());

        ThirdPartyLoginUtils.fetchThirdPartySecrets(getApplication());

        // observeUser adds a new observer and calls login again. Removing the old observer first
        // keeps each user update from being handled twice.
        if (userObserver != null) {
            UserManager.getInstance().removeObserver(userObserver);
        }
        observeUser();

        RecordVideoManager.getInstance().fetchRecordConfig();

        TeenagerModeManager.getInstance();

        ThreadUtils.runOnUiThreadDelayed(() -> initOneKeyLoginIfEnabled(), 300);
    }

    @Override
    protected void initViews() {
        // Must be paired with the unregister in onDestroy. Otherwise EventBus keeps delivering
        // events to a destroyed activity.
        EventBus.getDefault().register(this);

        String year_day = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        String date = PreferenceHelper.getInstance().getString("sw_start_day_time");
        // The stored day is compared with today's yyyy-MM-dd string. Any difference, including a
        // first run with nothing stored, clears the three per-day counters before today is written
        // back.
        if (!year_day.equals(date)) {
            PreferenceHelper.getInstance().removeKeys("start_game_count_today", "show_ad_count_today", "recommend_product_expire_time");
        }
        PreferenceHelper.getInstance().putString("sw_start_day_time", year_day);

        observeUser();

        //如果打开了未成年模式，开始计时 and定时
        isOpenTeenagerModel = PreferenceHelper.getInstance().getBoolean("teenager_model", false);
        // Teenager mode does a first check with type 0 and then relies on the tick receiver for
        // the minute-by-minute checks.
        if (isOpenTeenagerModel) {
            checkAddictionState(0, false);
            IntentFilter timefilter = new IntentFilter();
            timefilter.addAction(Intent.ACTION_TIME_TICK);
            registerReceiver(mTimeBroadcastReceiver, timefilter);
            timeReceiverRegistered = true;
        }
        fxTab = findViewById(R.id.rbFx);

        setLightStatusBar(false);
        initTabViews();
        UserManager.getInstance().fetchVerificationInfo(this, null);

        FeedbackTypeManager.getInstance().loadPrimaryTypes(this);

        // ProcessLifecycleOwner sends ON_STOP and ON_START for the app as a whole rather than for
        // this activity. These two handlers therefore measure how long the entire app stays in the
        // background.
        observer = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            private void onAppBackground() {
                CloudGameManager.getInstance().setForeground(false);
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                // When the process list is unavailable, initDone keeps its old value and no
                // background timestamp is recorded.
                if (am.getRunningAppProcesses() == null) {
                    return;
                }
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    String processName = info.processName;
                    // If either of the two child processes named here is still running, the app is
                    // not treated as truly backgrounded. initDone is cleared and time is not
                    // updated.
                    if (processName.contains("com.calromex.virtual:p") || processName.contains("com.calromex.virtual:mini")) {
                        AppContext2.initDone = false;
                        return;
                    }
                }
                // initDone is true only on this path, so the tick receiver and checkAddictionState
                // stay idle exactly while the app is backgrounded with no child process running.
                AppContext2.initDone = true;
                time = System.currentTimeMillis();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            private void onAppForeground() {
                boolean userOpenName = PreferenceHelper.getInstance().getBoolean("sw_user_open_name", false);
                // Example: with AppContext2.retryCount = 5, the limit is 5 × 60 × 1000 = 300000
                // ms. Returning after 6 minutes with no marker file and sw_user_open_name false
                // relaunches the splash screen with type "reSplash".
                if (!FileUtils.isFileExists(AppConfig.FILES_DIR) && !userOpenName) {
                    if (AppContext2.initDone && System.currentTimeMillis() - time > AppContext2.retryCount * 60 * 1000) {
                        Bundle b = new Bundle();
                        b.putString("type", "reSplash");
                        ActivityNavigator.startActivityWithBundle(ActivityUtils.getTopActivity(), SplashActivity.class, b);
                    }
                }
                // Cleared on every return to the foreground, so time ticks and addiction checks
                // resume straight away.
                AppContext2.initDone = false;
                CloudGameManager.getInstance().setForeground(true);
            }
        };
        ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
        SpaceClearManager.getInstance().startSpaceClear(this, (object, backCode) -> {
            if (backCode == 200) {
                ThreadUtils.runOnUiThread(
                        () -> {
                        }
                );
            }
        });

        // 记录启动时间
        PreferenceHelper.getInstance().putLong("app_start_timestamp", System.currentTimeMillis());

        Intent intent = getIntent();
        // The launch intent goes through the same deep-link handling that onNewIntent applies to
        // later intents.
        handleUriSchema(intent);
        RecordVideoManager.getInstance().fetchRecordConfig();
        MemberGuideManager.loadMealConfig(this);
        TeenagerModeManager.getInstance();
        // checkOneKeyLogin reads ThirdPartyLoginUtils.loginConfigure 300 ms from now. If that
        // value is still null at that point, one-key login is skipped on this path.
        ThreadUtils.runOnUiThreadDelayed(() -> checkOneKeyLogin(), 300);

        createNotificationChannel();

        ActivationReporter.reportActivation(this, 1);

    }

    /**
     * Notification channels exist only from API 26, so older devices get no channel. Calling
     * createNotificationChannel again with the same id updates the existing channel instead of
     * adding a second one.
     */
    private void createNotificationChannel() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //Android 通知渠道
            NotificationChannel channel = new NotificationChannel("own_process", "维持服务", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(channel);
        }
    }


    /**
     * Initializes the one-key login SDK with the shared token. Only when init reports 1022 does it
     * request phone info, and only a 1022 from that request sets BaseParams.miitEnabled.
     */
    private void initOneKeyLogin() {
        OneKeyLoginManager.getInstance().setDebug(true);
        OneKeyLoginManager.getInstance().init(getApplication(), ShareConfig.wxToken, new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                if (code == 1022) {
                    OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                        @Override
                        public void getPhoneInfoStatus(int code, String result) {
                            if (code == 1022) {
                                BaseParams.miitEnabled = true;
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * 初始化界面布局
     */
    private void initTabViews() {
        viewPager = findViewById(R.id.viewPager);
        rgTab = findViewById(R.id.rgTab);
        // A limit of 5 is larger than the three pages, so all three fragments stay alive once they
        // have been created.
        viewPager.setOffscreenPageLimit(5);
        rxPermissions = new RxPermissions(this);
        // Behavior value 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page on screen
        // reaches the resumed state.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), 1) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                switch (position) {
                    case 0:
                        fragment = NewMainCloudGameFragment.newInstance(4, "1", "");
                        break;
                    case 1:
                        fragment = MainGameLibraryFragment.newInstance();
                        break;
                    case 2:
                        fragment = MainMeFragment.newInstance();
                        break;
                    // getCount returns 3, so positions run from 0 to 2 and the default case is
                    // never reached.
                    default:
                        fragment = MainMeFragment.newInstance();
                        break;
                }
                return fragment;

            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes the ViewPager drop and recreate a page's fragment on the
                // next notifyDataSetChanged. POSITION_UNCHANGED keeps the existing fragment.
                return fromPreventAddict ? POSITION_NONE : POSITION_UNCHANGED;
            }
        });

        final RadioButton rbHome = findViewById(R.id.rbHome);
        RadioButton rbMine = findViewById(R.id.rbMine);
        rbHome.setChecked(true);

        // Argument order sets the indices: rbHome is 0, fxTab is 1 and rbMine is 2. These must
        // match the page positions used in onPageSelected.
        updateTabButtons(0, rbHome, fxTab, rbMine);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A swipe changes the page without touching the radio buttons, so the checked
                // state and the bold text are synced here from the new position.
                updateTabButtons(position, rbHome, fxTab, rbMine);
                rbHome.setChecked(position == 0);
                fxTab.setChecked(position == 1);
                rbMine.setChecked(position == 2);

                if (position == 0) {

                    // Swiping back to the home page can also trigger the one-time guide dialog,
                    // under the same guideDialogRefuse rule that onResume uses.
                    if (!guideDialogRefuse && UserManager.getInstance().isLoggedIn()) {
                        guideDialogRefuse = true;

                        Dialog dialog = DialogUtils.showHomeGuideDialog(activity,
                                (object, backCode) -> {
                                    SignDialogHelper.show(activity, true, false, false, new ItemProgressListener<String>() {
                                        @Override
                                        public void onItemProgress(String reward, int backCode) {
                                            checkMemberGuide();
                                        }
                                    });
                                });

                        dialog.setOnDismissListener(dialog1 -> {
                            SignDialogHelper.show(activity, true, false, false, new ItemProgressListener<String>() {
                                @Override
                                public void onItemProgress(String reward, int backCode) {
                                    checkMemberGuide();
                                }
                            });
                        });
                    }
                }
            }
        });

        // Each tab child gets the page index equal to its position in the RadioGroup. finalI holds
        // that index because the lambda needs an effectively final copy.
        for (int i = 0; i < rgTab.getChildCount(); i++) {
            final int finalI = i;
            rgTab.getChildAt(i).setOnTouchListener((v, event) -> onTouchStart(finalI, v, event));
        }
    }

    /**
     * Creates and registers the user observer, then starts login. Its callback goes to
     * onUserChanged, while the observer handles every later change of the current user, including
     * logout (null).
     */
    private void observeUser() {
        userObserver = new UserObserver() {
            @Override
            public void update(UserBean userBean) {
                if (userBean != null) {
                    scheduleMidnightRefresh();
                    MemberGuideManager.loadUserUad();
                    // The marker file at AppConfig.FILES_DIR exists only while the user's
                    // getTime() is "1". onAppForeground reads it when deciding whether to go back
                    // to the splash screen.
                    if ("1".equals(userBean.getTime())) {
                        FileUtils.createOrExistsFile(AppConfig.FILES_DIR);
                    } else {
                        FileUtils.delete(AppConfig.FILES_DIR);
                    }

                    // A new or different glUid clears both popup guards and play_count, so the
                    // next account starts with fresh popup state.
                    if (TextUtils.isEmpty(lastGlUid) || !lastGlUid.equals(userBean.getGlUid())) {
                        lastGlUid = userBean.getGlUid();
                        expiredAlert = false;
                        buyMemberAlert = false;
                        PreferenceHelper.getInstance().removeKeys("play_count");
                    }
                } else {
                    // On logout, the guide dialog can be offered again on the next login. The
                    // marker file, the per-user name keys and the shared s_level entry are
                    // removed.
                    guideDialogRefuse = false;

                    FileUtils.delete(AppConfig.FILES_DIR);
                    PreferenceHelper.getInstance().removeKeys("sw_user_open_name", "sw_user_download_name", "sw_user_game_name");
                    MultiProcessSpHelper.getInstance().remove("s_level");
                }
                UserManager.getInstance().fetchUserAge();
            }
        };
        UserManager.getInstance().addObserver(userObserver);
        // The login callback's backCode is passed on to onUserChanged. handleRegisterAuth later
        // acts only when it is 1.
        UserManager.getInstance().login(this, (backCode, backValue) -> onUserChanged(backCode, backValue));
    }

    /**
     * Refreshes the app and fetches the auth config after a login attempt. A non-zero backCode
     * shows the home guide dialog immediately and marks it shown; a zero backCode only refreshes
     * the user's age.
     */
    private void onUserChanged(int backCode, UserBean bean) {
        AppRefreshManager.getInstance().refresh(activity);
        UserAuthManager.getInstance().fetchAuthConfigWithCallback(this, (result, configCode) -> handleRegisterAuth(backCode, result, configCode));

        if (backCode == 0) {
            UserManager.getInstance().fetchUserAge();
        } else {
            guideDialogRefuse = true;

            Dialog dialog = DialogUtils.showHomeGuideDialog(activity,
                    (object, backCode2) -> {
                        SignDialogHelper.show(activity, true, false, false, new ItemProgressListener<String>() {
                            @Override
                            public void onItemProgress(String reward, int backCode) {
                                checkMemberGuide();
                            }
                        });
                    });

            dialog.setOnDismissListener(dialog1 -> {
                SignDialogHelper.show(activity, true, false, false, new ItemProgressListener<String>() {
                    @Override
                    public void onItemProgress(String reward, int backCode) {
                        checkMemberGuide();
                    }
                });
            });
        }
    }

    /**
     * Reached from initViews. reQuest runs the same check through initOneKeyLoginIfEnabled after a
     * re-init.
     */
    private void checkOneKeyLogin() {
        //一键登录初始化
        LoginConfigure mLoginConfig = ThirdPartyLoginUtils.loginConfigure;
        if (mLoginConfig != null && mLoginConfig.onelogin == 1) {
            initOneKeyLogin();
        }
    }

    /**
     * Same check as checkOneKeyLogin. This one is reached from ReInitEvent, that one from
     * initViews.
     */
    private void initOneKeyLoginIfEnabled() {
        //一键登录初始化
        LoginConfigure mLoginConfig = ThirdPartyLoginUtils.loginConfigure;
        if (mLoginConfig != null && mLoginConfig.onelogin == 1) {
            initOneKeyLogin();
        }
    }

    /**
     * 每到次日零点后重新排期
     */
    private void scheduleMidnightRefresh() {
        long nextMidnight = getNextMidnightTime();
        if (nextMidnight != 0L) {
            // Example: a call at 22:00 gets a target of tomorrow 00:00:01, so the delay is 2 h + 1
            // s = 7201000 ms.
            long delay = nextMidnight - System.currentTimeMillis();
            ThreadUtils.runOnUiThreadDelayed(() -> scheduleMidnightRefresh(), delay);
        }
    }

    /**
     * 次日零点后一秒的时间戳，出错时返回 0
     */
    private long getNextMidnightTime() {
        long timeInMillis;
        try {
            Calendar calendar = Calendar.getInstance();
            // Today's date is kept and the time of day is zeroed, which gives this morning's
            // 00:00:00.000 in the default time zone.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            timeInMillis = calendar.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
        // 86400000 ms is one day and 1000 ms the extra second. Example: if today's midnight is T,
        // the result is T + 86401000.
        return timeInMillis + 86400000L + 1000L;
    }

    /**
     * Writes today's date under today_time only when it differs from the stored value, so at most
     * one write happens per day.
     */
    private void saveTodayTime() {
        String today = AppUtils.getTodayDate();
        if (!today.equals(PreferenceHelper.getInstance().getString("today_time"))) {
            PreferenceHelper.getInstance().putString("today_time", today);
        }
    }

    /**
     * consumeDailyUsage receives the type first, and its result reports whether the daily limit is
     * exceeded. isShowAddiction is raised only while initDone is false and daily_use_times is 0,
     * for forbidden hours or an exceeded limit. This method never clears the flag.
     */
    private void checkAddictionState(int type, boolean isNotifyAdapter) {
        boolean isOverDailyLimit = TeenagerModeManager.getInstance().consumeDailyUsage(type);
        boolean isForbidTime = TeenagerModeManager.getInstance().isInForbiddenTime();
        int dailyUseTimes = PreferenceHelper.getInstance().getInt("daily_use_times");
        if (isForbidTime && !AppContext2.initDone) {
            if (dailyUseTimes == 0) {
                isShowAddiction = true;
            }
        } else if (isOverDailyLimit && !AppContext2.initDone && dailyUseTimes == 0) {
            isShowAddiction = true;
        }
    }

    /**
     * 会员即将到期或已过期时弹出提醒，每个用户每天最多一次（按配置）
     */
    private void checkMemberGuide() {
        if (!expiredAlert) {
            UserWealthManager.getInstance().fetchUserWealth(this, new ItemProgressListener<UserWealthBean>() {
                @Override
                public void onItemProgress(UserWealthBean wealthBean, int backCode) {
                    if (wealthBean != null) {
                        long now = System.currentTimeMillis() / 1000L;
                        if (wealthBean.getMember_endtime() > now) {
                            MemberGuideComboBean bean = (MemberGuideComboBean) MemberGuideManager.getGuideCombo(4);
                            if (bean == null) {
                                return;
                            }
                            int tipsDay = bean.getTips_day();
                            if (wealthBean.getMember_endtime() < now + tipsDay * 24 * 60 * 60) {
                                // With pop_period 1, the day of the month is stored under glUid +
                                // "recodeDate". A second trigger on the same day returns before
                                // the dialog, and the stored day is updated only when the dialog
                                // is about to show.
                                if (bean.getPop_period() == 1) {
                                    Time time = new Time();
                                    time.setToNow();
                                    int monthDay = time.monthDay;
                                    if (monthDay == PreferenceHelper.getInstance().getInt(UserManager.getInstance().getUser().getGlUid() + "recodeDate", 0)) {
                                        return;
                                    }
                                    PreferenceHelper.getInstance().putInt(UserManager.getInstance().getUser().getGlUid() + "recodeDate", monthDay);
                                }
                                // Set only when a dialog is actually shown. An early return leaves
                                // expiredAlert false, so a later sign-dialog callback checks
                                // again.
                                expiredAlert = true;
                                MemberExpiredDialogFragment.newInstance(false)
                                        .show(getSupportFragmentManager(), "expiredDialogFragment");
                            }
                        } else if (wealthBean.getbuyMember() == 1) {
                            MemberGuideComboBean bean = (MemberGuideComboBean) MemberGuideManager.getGuideCombo(3);
                            if (bean == null) {
                                return;
                            }
                            int tipsDay = bean.getTips_day();
                            if (wealthBean.getMember_endtime() + tipsDay * 24 * 60 * 60 > now) {
                                if (bean.getPop_period() == 1) {
                                    Time time = new Time();
                                    time.setToNow();
                                    int monthDay = time.monthDay;
                                    if (monthDay == PreferenceHelper.getInstance().getInt(UserManager.getInstance().getUser().getGlUid() + "recodeDate", 0)) {
                                        return;
                                    }
                                    PreferenceHelper.getInstance().putInt(UserManager.getInstance().getUser().getGlUid() + "recodeDate", monthDay);
                                }
                                expiredAlert = true;
                                MemberExpiredDialogFragment.newInstance(true)
                                        .show(getSupportFragmentManager(), "expiredDialogFragment");
                            }
                        }
                    }
                }
            });
        }
    }

    private void showMemberPopups() {
        // The buy-member popup needs getOnly_buy_coin() == 1 and guide combo 6 to be present. It
        // uses its own daily key, glUid + "recodeDate1", so it does not share the once-a-day limit
        // with checkMemberGuide.
        if (!buyMemberAlert) {
            UserUadBean userUad = MemberGuideManager.userUad;
            if (userUad != null && userUad.getOnly_buy_coin() == 1) {
                MemberGuideComboBean bean = (MemberGuideComboBean) MemberGuideManager.getGuideCombo(6);
                if (bean != null) {
                    if (bean.getPop_period() == 1) {
                        Time time = new Time();
                        time.setToNow();
                        int monthDay = time.monthDay;
                        if (monthDay == PreferenceHelper.getInstance().getInt(UserManager.getInstance().getUser().getGlUid() + "recodeDate1", 0)) {
                            return;
                        }
                        PreferenceHelper.getInstance().putInt(UserManager.getInstance().getUser().getGlUid() + "recodeDate1", monthDay);
                    }
                    buyMemberAlert = true;
                    GuidePayMemberDialogFragment.newInstance()
                            .show(getSupportFragmentManager(), GuidePayMemberDialogFragment.class.getSimpleName());
                }
            }
        }
        // The gift popup is for a logged-in new user on the home page. It fires only when
        // play_count is exactly 2 and combo 7 exists.
        if (UserManager.getInstance().isLoggedIn() && viewPager.getCurrentItem() == 0
                && "1".equals(UserManager.getInstance().getUser().getIsNewUser())) {
            int playCount = PreferenceHelper.getInstance().getInt("play_count");
            Object giftCombo = MemberGuideManager.getGuideCombo(7);
            if (playCount == 2 && giftCombo != null) {
                UserUadBean userUad = MemberGuideManager.userUad;
                if (userUad != null && userUad.getFirst_play_minite() >= 15 && userUad.getPop_status() == 0
                        && userUad.getPay_user() == 0 && UserManager.getInstance().getUser().getbuyMember() != 1) {
                    // Moving play_count to 3 means the check of playCount == 2 can never pass
                    // again, so the gift dialog shows at most once until the user observer clears
                    // play_count for a new account.
                    PreferenceHelper.getInstance().putInt("play_count", 3);
                    ActivityGiftDialogFragment.newInstance()
                            .show(getSupportFragmentManager(), ActivityGiftDialogFragment.class.getSimpleName());
                    EventReporter.report(this, 3);
                }
            }
        }
    }

    /**
     * 通过链接唤起时，把登录信息写入多进程共享配置
     */
    private void userLogin(Intent intent) {
        Uri data = intent.getData();
        if (data != null && "gelaiyunyou".equalsIgnoreCase(data.getScheme()) && UserManager.getInstance().isLoggedIn()) {
            String glUid = UserManager.getInstance().getUser().getGlUid();
            String nickname = UserManager.getInstance().getUser().getNickname();
            UserManager.getInstance().getUser().getToken().getBytes(StandardCharsets.UTF_8);
            MultiProcessSpHelper.getInstance().putString("token", UserManager.getInstance().getUser().getToken());
            MultiProcessSpHelper.getInstance().putString("account", glUid);
            MultiProcessSpHelper.getInstance().putString("niceName", nickname);
            MultiProcessSpHelper.getInstance().putString("avatar", UserManager.getInstance().getUser().getAvatar());
        }
    }

    /**
     * Handles ACTION_VIEW deep links. If the protocol has not been accepted, it starts the splash
     * screen and calls finish. A numeric gameId query parameter marks the launch source as 1 and
     * opens that game's detail page; a non-numeric gameId returns without opening anything.
     */
    private void handleUriSchema(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (!PreferenceHelper.getInstance().getBoolean("isOpenProtocol", false)) {
                ActivityNavigator.startActivity(this, SplashActivity.class);
                finish();
            }
            if (data != null) {
                String gameIdStr = data.getQueryParameter("gameId");
                if (!TextUtils.isEmpty(gameIdStr)) {
                    AppStatusManager.getInstance().setLaunchSource(1);
                    int gameId;
                    try {
                        gameId = Integer.parseInt(gameIdStr);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    String startApp = data.getQueryParameter("startApp");
                    Integer.parseInt(TextUtils.isEmpty(startApp) ? "0" : startApp);
                    GameDetailActivity.start(this, gameId);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The receiver is unregistered only while it is still registered.
        if (timeReceiverRegistered) {
            unregisterReceiver(mTimeBroadcastReceiver);
        }
        if (observer != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(observer);
        }
        UserManager.getInstance().removeObserver(userObserver);
    }

    /**
     * Only a login callback code of 1 matters here. An unverified user gets the login-variant auth
     * dialog, and the login data is then exported from the activity's launch intent.
     */
    private void handleRegisterAuth(int backCode, Object result, int configCode) {
        if (backCode == 1) {
            boolean userAuth = UserAuthManager.getInstance().isUserAuth();
            if (!userAuth) {
                authAfterType = 2;
                showAuthDialog();
            }
            userLogin(getIntent());
        }
    }

    /**
     * 点击切换页面
     */
    private boolean onTouchStart(int tag, View v, MotionEvent event) {
        viewPager.setCurrentItem(tag);
        return false;
    }


    /**
     * 选中的Tab文字加粗
     */
    private void updateTabButtons(int id, RadioButton... buttons) {
        for (int i = 0; i < buttons.length; i++) {
            RadioButton button = buttons[i];
            button.getPaint().setStrokeWidth(0.3f);
            button.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            if (id == i) {
                button.getPaint().setStrokeWidth(0.5f);
            }
            button.invalidate();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3001 && authAfterType != 0 && UserManager.getInstance().isLoggedIn()) {
            UserAuthManager.getInstance().fetchAuthConfigWithCallback(this, (result, configCode) -> checkAuthAfterResult(result, configCode));
        }
    }

    /**
     * The fetch result and configCode are not used; only the current isUserAuth state decides
     * whether the prompt shows.
     */
    private void checkAuthAfterResult(Object result, int configCode) {
        boolean userAuth = UserAuthManager.getInstance().isUserAuth();
        if (!userAuth) {
            showAuthDialog();
        }
    }

    /**
     * authAfterType 1 shows the register variant (type 292) when register auth is enabled. Type 2
     * shows the login variant (291) when the user is logged in and login auth is enabled. The type
     * is reset to 0 afterwards, whether or not anything was shown, so each login or register
     * triggers at most one prompt.
     */
    public void showAuthDialog() {
        if (authAfterType == 1) {
            if (UserAuthManager.getInstance().getAuthConfig() != null && UserAuthManager.getInstance().getAuthConfig().isOpenRegisterAuth()) {
                if (authDialog == null) {
                    authDialog = new UserAuthenticationDialog();
                }
                authDialog.setType(292);
                authDialog.show(getSupportFragmentManager(), UserAuthenticationDialog.class.getSimpleName());
            }
        } else if (authAfterType == 2) {
            if (UserManager.getInstance().isLoggedIn() && UserAuthManager.getInstance().getAuthConfig() != null && UserAuthManager.getInstance().getAuthConfig().isOpenLoginAuth()) {
                if (authDialog == null) {
                    authDialog = new UserAuthenticationDialog();
                }
                authDialog.setType(291);
                authDialog.show(getSupportFragmentManager(), UserAuthenticationDialog.class.getSimpleName());
            }
        }
        authAfterType = 0;
    }

    /**
     * 弹窗展示 Tinker 补丁信息
     */
    public boolean showTinkerInfo(Context view) {

        StringBuilder stringBuilder = new StringBuilder();

        Tinker tinker = Tinker.with(getApplicationContext());

        if (tinker.isTinkerLoaded()) {
            stringBuilder.append(String.format("[patch is loaded] \n"));

            stringBuilder.append(String.format("[buildConfig TINKER_ID] %s \n", BaseApkInfo.baseVersionName));
            stringBuilder.append(String.format("[buildConfig BASE_TINKER_ID] %s \n", PatchStaticInfo.versionName));
            stringBuilder.append(String.format("[buildConfig MESSSAGE] %s \n", BaseApkInfo.baseApkMessage));

            stringBuilder.append(String.format("[TINKER_ID] %s \n", tinker.getTinkerLoadResultIfPresent().getPackageConfigByName("TINKER_ID")));
            stringBuilder.append(String.format("[packageConfig patchMessage] %s \n", tinker.getTinkerLoadResultIfPresent().getPackageConfigByName("patchMessage")));
            // getTinkerRomSpace is printed with a "k" suffix, that is, as kilobytes.
            stringBuilder.append(String.format("[TINKER_ID Rom Space] %d k \n", tinker.getTinkerRomSpace()));
        } else {
            stringBuilder.append(String.format("[patch is not loaded] \n"));

            stringBuilder.append(String.format("[buildConfig TINKER_ID] %s \n", BaseApkInfo.baseVersionName));
            stringBuilder.append(String.format("[buildConfig BASE_TINKER_ID] %s \n", PatchStaticInfo.versionName));
            stringBuilder.append(String.format("[buildConfig MESSSAGE] %s \n", BaseApkInfo.baseApkMessage));

            stringBuilder.append(String.format("[TINKER_ID] %s \n", ShareTinkerInternals.getManifestTinkerID(getApplicationContext())));
        }
        stringBuilder.append(String.format("[BaseBuildInfo Message] %s \n", PatchStaticInfo.patchInvariantMessage));

        TextView contentView = new TextView(view);
        contentView.setText(stringBuilder);
        contentView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.setTextColor(Color.BLACK);
        contentView.setTypeface(Typeface.MONOSPACE);
        // setPadding takes pixels, so the padding is 16 px on every side regardless of screen
        // density.
        int sp16 = 16;
        contentView.setPadding(sp16, sp16, sp16, sp16);

        AlertDialog.Builder builder = new AlertDialog.Builder(view);
        builder.setCancelable(true);
        builder.setView(contentView);
        AlertDialog dialog = builder.create();
        dialog.show();


        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabToggle(MainTabJumpEvent event) {
        if (event.getPage() == 291) {
            viewPager.setCurrentItem(1);
        } else if (event.getPage() == 293) {
            viewPager.setCurrentItem(0);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDialogState(UpdateDialogStateEvent event) {
        if (event.getState() == 292 || event.getState() == 293) {
            isNeedAnim = true;
            HomePopupUtils.show(activity);
            fetchTeenagerConfig();
        }
    }

    /**
     * Fetches the teenager-mode config without caching. The response can switch the mode off and
     * decides whether the mode explanation dialog shows, using the hasShowTng and monthDay
     * preferences.
     */
    private void fetchTeenagerConfig() {
        ApiClient.requestWithoutCache(activity, ServiceInterface.sys_tng_config, new HashMap<>(),
                new SignedCallback<TeenagerModelConfigBean>(activity, TeenagerModelConfigBean.class) {

                    // One flag per request, because each call creates a new callback object. It
                    // marks that this showing must be recorded in hasShowTng.
                    boolean needReCord = false;

                    @Override
                    public void onError(int backCode, String backMsg) {

                    }

                    @Override
                    public void onSuccess(TeenagerModelConfigBean response, int id) {
                        // A server shutdown value of 1 turns teenager mode off in the preference
                        // and in the cached field before any prompt decision is made.
                        if (response.getShutdown() == 1) {
                            PreferenceHelper.getInstance().putBoolean("teenager_model", false);
                            isOpenTeenagerModel = false;
                        }
                        int skip = response.getPrompt().getSkip();
                        // skip 2 allows one showing per day of the month. Example: the stored
                        // monthDay is 14 and today is 15, so 15 is stored, hasShowTng is reset and
                        // the prompt may show. A second response on the 15th then returns early.
                        if (skip == 2) {
                            Time time = new Time();
                            time.setToNow();
                            int m = time.monthDay;
                            int monthDay = PreferenceHelper.getInstance().getInt("monthDay");
                            needReCord = true;
                            if (m != monthDay) {
                                PreferenceHelper.getInstance().putInt("monthDay", m);
                                PreferenceHelper.getInstance().putBoolean("hasShowTng", false);
                            } else {
                                boolean hasShowTng = PreferenceHelper.getInstance().getBoolean("hasShowTng", false);
                                if (hasShowTng) {
                                    return;
                                }
                            }
                        }
                        // skip 0 allows one showing overall: once hasShowTng is true, this returns
                        // on every later response. Any other skip value leaves needReCord false,
                        // so the prompt is never recorded.
                        if (skip == 0) {
                            needReCord = true;
                            boolean hasShowTng = PreferenceHelper.getInstance().getBoolean("hasShowTng", false);
                            if (hasShowTng) {
                                return;
                            }
                        }
                        if (response.getPrompt().getEnable() == 1) {
                            // The explanation is shown only while the mode is off or was just shut
                            // down, and is recorded first when needReCord is set.
                            boolean isOpen = isOpenTeenagerModel && response.getShutdown() != 1;
                            if (!isOpen) {
                                if (needReCord) {
                                    PreferenceHelper.getInstance().putBoolean("hasShowTng", true);
                                }
                                DialogUtils.showTeenagerModelExplain(MainActivity.this.activity, response.getPrompt().getPrompt_content());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int backCode, String backMsg) {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userAuthSuccess(UserAuthSuccessEvent event) {
        if (authDialog != null && authDialog.isVisible()) {
            if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUser().getIs_auth() == 1) {
                if (UserAuthManager.getInstance().getAuthConfig() != null) {
                    UserAuthManager.getInstance().getAuthConfig().setIsAuth(1);
                }
                if (authDialog.getDialog() != null) {
                    authDialog.getDialog().dismiss();
                }
            }
        }
        UserManager.getInstance().fetchUserAge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginSuccess(UserLoginSuccessEvent event) {
        authAfterType = 2;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userRegisterSuccess(UserRegisterSuccessEvent event) {
        authAfterType = 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newUserRegisterInviteCode(NewUserRegisterInviteCodeEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSpreadBackFloatWindow(KsDySpreadMainFloatWindowEvent event) {
    }
}
