/*
 * Runs one streamed cloud-game session on screen and routes local input to it. onCreate reads the
 * game parameters from the intent and seeds the static fields of SharedPrefUtils. It then builds
 * the views and starts, takes over or reconnects a WhaleCloud session, passing gameStatusListener
 * to receive engine events. The first frame size reported by the engine triggers onGameReady. That
 * sizes the video view, adds the control overlay for the current control mode, builds the side
 * menus and opens the duration socket. Overlay layouts are cached in CacheStore under keys that
 * begin with the game key. exitGame and onDestroy tear the session down.
 */
package com.bz.bzcloudlibrary.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.input.InputManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bz.bzcloudlibrary.AppConfig;
import com.bz.bzcloudlibrary.CloudGameManager;
import com.bz.bzcloudlibrary.DaemonService;
import com.bz.bzcloudlibrary.GameCloudApi;
import com.bz.bzcloudlibrary.GameControlListener;
import com.bz.bzcloudlibrary.GameDurationConfig;
import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;
import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.SimpleCallback;
import com.bz.bzcloudlibrary.ValueCallback2;
import com.bz.bzcloudlibrary.entity.DefinitionConfBean;
import com.bz.bzcloudlibrary.entity.LocationBean;
import com.bz.bzcloudlibrary.entity.MyWealthBean;
import com.bz.bzcloudlibrary.entity.SessionHandle;
import com.bz.bzcloudlibrary.entity.zjrx.GamePara;
import com.bz.bzcloudlibrary.hover.CloudSettingEnterView;
import com.bz.bzcloudlibrary.hover.ToolsPositionKeeper;
import com.bz.bzcloudlibrary.utils.BitmapCallback;
import com.bz.bzcloudlibrary.utils.BitmapLoader;
import com.bz.bzcloudlibrary.utils.CacheStore;
import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.bz.bzcloudlibrary.utils.SharedPrefUtils;
import com.bz.bzcloudlibrary.websocket.SocketClient;
import com.bz.bzcloudlibrary.websocket.SocketEventListener;
import com.bz.bzcloudlibrary.view.FunctionGuideView;
import com.bz.bzcloudlibrary.view.InputKeyboardView;
import com.bz.bzcloudlibrary.view.LeftSettingMenuView;
import com.bz.bzcloudlibrary.view.MouseKeyboardView;
import com.bz.bzcloudlibrary.view.RightSettingMenuView;
import com.bz.bzcloudlibrary.view.TopTryUseMenuView;
import com.bz.bzcloudlibrary.view.VirtualGamePadView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briteto.common.util.LogUtil;
import com.briteto.jyengine.JyConfig;
import com.briteto.jyengine.JyFeedBackEvent;
import com.briteto.jyengine.JyGameStatusListener;
import com.briteto.jyengine.JySurfaceView;
import com.briteto.jyengine.WhaleCloud;
import com.briteto.jyengine.input.handle.GameHandle;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that the setting entry, the keyboard button, the setting
 * container, both side menus and the game area all send their clicks to the single onClick below,
 * which tells them apart by view id or type.
 */
public class ZjrxGameActivity extends BaseActivity implements View.OnClickListener {

    private static final String logTag = "CustomGameActivity";


    /**
     * Control modes stored in SharedPrefUtils.controlMode. 0 selects the virtual pad overlay, 1
     * the mouse-keyboard overlay, and any other value the touch pad. logHandles also uses them as
     * indexes into the engine's handle list.
     */
    public static final int MODE_PAD = 0;
    public static final int MODE_KEYBOARD = 1;
    public static final int MODE_TOUCH = 2;
    /**
     * Static, so it outlives any one activity instance. In this class it is only ever set to
     * MODE_PAD: in onCreate, on every touch dispatch, on every click and on every key-down.
     */
    public static int lastInputSource;
    private String openId;
    private View connectWaitingView;
    private TextView waitingTipView;
    private String appToken;
    /**
     * Minutes from the "duration" extra, refreshed when the buy-time item reports a new
     * MyWealthBean. It caps the hangup time, is sent to the socket in seconds, and is reported
     * again as an event when the activity is destroyed.
     */
    int durationMinutes;
    /**
     * Set on the UI thread from onGameBegin. While it is false, a back press from a physical
     * keyboard opens the exit dialog instead of going to the engine.
     */
    public boolean gameStarted = false;
    private int timeStatus;
    /**
     * Last known size of the remote frame, 1280x720 until event 53100 or a QoS report with both
     * sizes positive replaces it. Screen mode 1 in applyScreenMode scales the video view from
     * these two values.
     */
    int width = 1280;
    int height = 720;
    /**
     * Orientation codes: 1 is portrait and 2 is landscape. They start unequal, so the first
     * applyModAndLayout sees a change to landscape and builds the overlay for the control mode.
     * For example, 2 != 1 sets currentOrientation to 2 and calls showGamePad when the mode is 0.
     */
    int newOrientation = 2;
    int currentOrientation = 1;
    JySurfaceView.ScaleType scaleType = JySurfaceView.ScaleType.ASPECT_FULL_SCREEN;
    VirtualGamePadView gamePadView;
    MouseKeyboardView mouseKeyboardView;
    public FrameLayout touchPad;
    /**
     * Gates the final duration event and the socket disconnect in onDestroy. Nothing in this class
     * clears it.
     */
    boolean reportOnExit = true;
    private String loadingUrl;
    private View loadingLayout;
    private ImageView loadingIconView;
    /**
     * Tick count for the fake loading bar, whose maximum is 1000, so 10 ticks make one percent.
     * progressDelay is the gap in ms between ticks. The value 5 acts as a stop signal that
     * onGameReady sets.
     */
    int loadingProgress = 0;
    private int progressDelay = 20;
    private ProgressBar progressBar, loadingProgressBar;
    private LinearLayout qosLayout;
    private TextView frameRateView, packetLossView, rttView, loadingProgressText;
    private RightSettingMenuView rightMenu;
    LeftSettingMenuView leftMenu;
    private FrameLayout settingContainer;
    private TopTryUseMenuView tryUseMenu;
    /**
     * Makes sure the two side menus are added to settingContainer only on the first opening.
     * Adding an attached view a second time would throw.
     */
    private boolean menuAttached;
    /**
     * Written by sendServiceLevel before each grade request. onEvent then decides from it whether
     * codes 54101 and 44101 show a toast.
     */
    private boolean showQualityTips;
    /**
     * Hangup length in minutes chosen by sendServiceLevelHangup. It is passed on under
     * "hangupTime" when event 54103 arrives.
     */
    private int hangupMinutes;
    /**
     * Read from "guide_state". While false, onGameReady shows the function guide, and the setting
     * entry and keyboard button appear only after a guide item is clicked.
     */
    private boolean guideShown;
    /**
     * Set only for GAME_MODE_RECONNECT. It lets onGameReady run even though the loading layout was
     * hidden at start, and shortens its delay from 500 ms to 100 ms.
     */
    private boolean reconnecting;
    DefinitionConfBean definitionConf;
    /**
     * If either hangupSucceeded or gameInterrupted is set, onDestroy skips
     * CloudGameManager.release(), so the server side of the session is kept.
     */
    private boolean hangupSucceeded;
    private boolean gameInterrupted;
    private View keyboardLayout;
    private ImageView waitingIconView;
    private InputKeyboardView keyboardView;
    /**
     * Set and cleared around toggleSettingMenu within the same UI-thread call. A re-entrant click
     * during the toggle is dropped.
     */
    boolean settingClickBusy;
    private CloudSettingEnterView settingEnterView;
    /**
     * Guards onGameReady. The first of event 53100 or a QoS report sets it, so the start-up work
     * is scheduled at most once per activity.
     */
    private boolean frameSizeReceived;
    private ToolsPositionKeeper.FloatingWindow toolsHelper;
    private LifecycleObserver lifecycleObserver;
    private InputDialog chatInput;

    /**
     * Created by startCloudSession after the game is ready. It stays null if the session was never
     * ready or the base URL was empty, and onDestroy then skips the report.
     */
    private SocketClient sessionHelper;
    /**
     * Long and short side of the real display, set once in initViews whatever the orientation was
     * at that moment. applyScreenMode modes 2 and 3 size the video view from them.
     */
    int screenWidth;
    int screenHeight;
    private Context context;
    private GamePara gamePara;

    /**
     * Resolves the engine's gamepad device ids to InputDevice objects for rumble in
     * onGameFeedBack.
     */
    private InputManager inputManager;
    /**
     * Exactly one of these is assigned in initViews, chosen by WhaleCloud.isLegcyView(). Every
     * later access branches on the same call to pick the live view.
     */
    JySurfaceView gameSurfaceView;
    SurfaceView legacySurfaceView;

    FrameLayout videoRendererLayout;

    @Override
    public boolean dispatchGenericMotionEvent(android.view.MotionEvent event) {
        LogUtil.d("...dispatchGenericMotionEvent:" + event);
        // Events whose source equals 8194 return false without calling super. Neither the engine
        // nor the view hierarchy receives them. All other generic motion events go only to the
        // engine, and its answer is returned.
        if (event.getSource() == 8194) {
            return false;
        }

        return WhaleCloud.getInstance().dispatchGenericMotionEvent(event);
    }

    /**
     * When the first pointer is not a finger, for example a mouse or stylus, the event goes to the
     * engine first and is consumed if the engine takes it. Finger touches always go through the
     * view hierarchy, so the on-screen overlays and menus receive them.
     */
    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        LogUtil.d("...dispatchTouchEvent:" + event);
        lastInputSource = MODE_PAD;
        if (event.getToolType(0) != MotionEvent.TOOL_TYPE_FINGER) {
            if (WhaleCloud.getInstance().dispatchGenericMotionEvent(event)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Calls Toast directly, so it must run on the main thread. showMessageAndHideWaiting is the
     * wrapper that posts it there for engine callbacks.
     */
    public void makeToast(final String toast, final int duration) {
            Toast.makeText(this, toast, duration).show();
    }

    /**
     * Passed to WhaleCloud.start or reconPlayGame in onCreate. Its callbacks can arrive off the UI
     * thread, so most view work here goes through runOnUiThread or showToast, which posts to it.
     */
    JyGameStatusListener gameStatusListener = new JyGameStatusListener() {
        private void showOfficialMouseKeyboard() {
            showMouseKeyboard(true,true);
        }
        private void showOfficialGamePad() {
            showGamePad(true, true);
        }
        // Logs the device ids of entries in the engine handle list, indexed by the mode constants.
        private void logHandles(){
            GameHandle[] handles = WhaleCloud.getInstance().getHandleList();
            Log.d(logTag, "[" + handles[MODE_PAD].getDevicedId() + "," + handles[MODE_KEYBOARD].getDevicedId() + "," + handles[MODE_TOUCH].getDevicedId() + "," + handles[MODE_TOUCH].getDevicedId());
        }


        // Branches on the engine's numeric event code. Most codes only show a toast. Codes 52000,
        // 53000 and 54000 are ignored, and any unlisted code is only logged with its message.
        @Override
        public void onEvent(int eventCode, String msg) {
            switch (eventCode) {
                case 54101:
                    if (showQualityTips) {
                        String clarityText = "游戏画质修改成功";
                        showToast(clarityText);
                    }
                    // On success, the grade held in SharedPrefUtils.cachedInt is persisted under
                    // "displayGrade" plus the client sid, where startPlay and restartGame read it.
                    // A failed change (44101) leaves the stored grade untouched.
                    SharedPrefUtils.putInt("displayGrade" + AppConfig.clientSid, SharedPrefUtils.cachedInt);
                    break;
                case 44101:
                    if (showQualityTips) {
                        String clarityText = "游戏画质修改失败";
                        showToast(clarityText);
                    }
                    break;
                case 54102:
                    showToast(msg);
                    break;
                case 44102:
                    String timeText1 = "设置挂机时间失败";
                    showToast(timeText1);
                    break;
                case 52000:
                case 53000:
                case 54000:
                    break;
                // hangupSucceeded is set before finish(), so that onDestroy skips releasing the
                // session. The start notification carries the minutes chosen by
                // sendServiceLevelHangup.
                case 54103:
                    String targetText = "挂机游戏成功";
                    showToast(targetText);
                    hangupSucceeded = true;
                    Bundle hangupInfo = new Bundle();
                    hangupInfo.putInt("hangupTime", hangupMinutes);
                    GameEventDispatcher.notifyStart(54103, hangupInfo, null);
                    finish();
                    break;
                case 44103:
                    String targetFailed = "挂机游戏失败";
                    showToast(targetFailed);
                    break;
                case 54108:
                    String monitorText = "获取显示器数量：" + WhaleCloud.getInstance().getMonitorNumber();
                    showToast(monitorText);
                    break;

                case 54105:
                    String handleText = "手柄权限设置成功";
                    showToast(handleText);
                    break;
                case 44105:
                    String handleFailed = "手柄权限设置失败";
                    showToast(handleFailed);
                    break;
                // The toast also hides the waiting view. For mode 0 or 1, the official overlay is
                // shown only when no official layout is cached for that mode. For example, mode 0
                // with an empty "<gameKey>_officialPad" calls showGamePad(true, true), which
                // fetches it. Because nothing follows the switch, break and return end the event
                // alike.
                case 54106:
                    showMessageAndHideWaiting("游戏重启成功", Toast.LENGTH_LONG);
                    int controlMode = SharedPrefUtils.controlMode;
                    if (controlMode == MODE_PAD) {
                        String padConfig = CacheStore.getString(context, gamePara.getGame_key() + "_officialPad");
                        if (!TextUtils.isEmpty(padConfig)) {
                            break;
                        }
                        runOnUiThread(() -> showOfficialGamePad());
                        return;
                    } else if (controlMode == MODE_KEYBOARD) {
                        String keyboardConfig = CacheStore.getString(context, gamePara.getGame_key() + "_official_keyboard");
                        if (!TextUtils.isEmpty(keyboardConfig)) {
                            break;
                        }
                        runOnUiThread(() -> showOfficialMouseKeyboard());
                        return;
                    } else {
                        break;
                    }
                case 44106:
                    String restartText1 = "游戏重启失败";
                    showToast(restartText1);
                    break;
                case 44109:
                    String keyText1 = "切换显示器失败";
                    showToast(keyText1);
                    break;
                case 54109:
                    String keyText2 = "切换显示器成功";
                    showToast(keyText2);
                    break;
                case 54107:
                    String keySuccess = "进程启动成功";
                    showToast(keySuccess);
                    break;
                case 44107:
                    String keyFailed = "进程启动失败";
                    showToast(keyFailed);
                    break;
                case 54110:
                    String saveLevelSuccess = "手动存档成功";
                    showToast(saveLevelSuccess);
                    // The reset notification is posted on the render layout, so it fires on the UI
                    // thread 1500 ms after the toast.
                    videoRendererLayout.postDelayed(() -> {
                        GameEventDispatcher.notifyReset();
                    }, 1500);

                    break;
                case 44110:
                    String saveLevelFailed = "手动存档失败";
                    showToast(saveLevelFailed);
                    break;
                case 54001:
                    String keyFailde3 = "游戏退出";
                    showToast(keyFailde3);
                    break;
                case 54003:
                    String keyFailde4 = "会话权限被调整";
                    showToast(keyFailde4);
                    break;
                // Requests portrait with frame rotation 0, while 94001 requests landscape with
                // rotation 270. The null check skips rotation when the legacy SurfaceView is in
                // use, since gameSurfaceView is then never assigned.
                case 94000:
                    String verticalScreenFailed = "竖屏：";
                    showToast(verticalScreenFailed);
                    //竖屏
                    setPortrait(true);
                    if (gameSurfaceView != null) {
                        gameSurfaceView.setFrameRotation(0);
                    }
                    break;
                case 94001:
                    String levelScreenFailed = "横屏：";
                    showToast(levelScreenFailed);
                    //横屏
                    setPortrait(false);
                    if (gameSurfaceView != null) {
                        gameSurfaceView.setFrameRotation(270);
                    }
                    break;
                case 53100:
                    try {
                        // msg must be a JSON object with integer "width" and "height". The locals
                        // shadow the fields, hence the qualified assignment. On a parse error the
                        // size stays unchanged, frameSizeReceived is not set, and onGameReady is
                        // not triggered by this event.
                        JSONObject object = new JSONObject(msg);
                        int width = object.getInt("width");
                        int height = object.getInt("height");
                        ZjrxGameActivity.this.width = width;
                        ZjrxGameActivity.this.height = height;

                        //首次获取到高度，视为收到了画面（rtc建联成功）
                        if (!frameSizeReceived){
                            frameSizeReceived = true;
                            onGameReady();
                        }
                    } catch (JSONException e) {
                        LogUtil.e("onEvent JyCode.EVENT_RTC_DATA 解析错误   "+msg);
                    }
                    break;
                default:
                    Log.d(logTag, "startGame onEvent default: "+eventCode+"| "+msg);
                    break;
            }
        }

        // Codes 42000, 43000 and 44000 are reported as 3001 with their own text, and any other
        // code is reported as itself. All of them then fall to exitGame. 44001 exits first and
        // reports its own code. 43001 stops the stream but keeps the activity open and offers a
        // reconnect, with gameInterrupted set so that onDestroy keeps the session.
        @Override
        public void onError(int errorCode, String msg) {
            String tipszhen = "Error |" + errorCode + " | " + msg;
            Log.d(logTag, "startGame onError: "+errorCode+"| "+msg);
            switch (errorCode) {
                case 42000:
                    GameEventDispatcher.notifyError(3001, "登录服务器超时！");
                    break;
                case 43000:
                    GameEventDispatcher.notifyError(3001, "视频流连接超时");
                    break;
                case 44000:
                    GameEventDispatcher.notifyError(3001, "游戏启动失败！code="+errorCode+" msg="+msg);
                    break;
                case 44001:
                    exitGame();
                    GameEventDispatcher.notifyError(errorCode, "游戏启动异常，请稍后重试！");
                    return;
                case 43001:
                    gameInterrupted = true;
                    WhaleCloud.getInstance().stopGame("游戏中断", true);
                    promptReconnect();
                    return;
                default:
                    GameEventDispatcher.notifyError(errorCode, msg);
                    break;
            }
            exitGame();
        }

        @Override
        public void onGameQos(Map<String, String> map) {
            // Integer.valueOf needs both frame-size entries to be numeric strings. A missing or
            // non-numeric entry throws before anything else runs. The view update is posted to the
            // UI thread, while the size and the ready check below run on the calling thread.
            String fps = map.get("FrameRateOutput");
            int width = Integer.valueOf(map.get("FrameWidthReceived"));
            int height = Integer.valueOf(map.get("FrameHeightReceived"));
            String pktLossRate = map.get("percent");
            String rtt = map.get("Rtt");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // netInfoShown switches the QoS strip on or off. The six text views (three
                    // label/value pairs) are built lazily on the first visible pass, and later
                    // passes only update the values.
                    if (!SharedPrefUtils.netInfoShown){
                        qosLayout.setVisibility(View.GONE);
                    }else {
                        if (qosLayout.getVisibility() == View.GONE){
                            qosLayout.setVisibility(View.VISIBLE);
                        }

                        if (frameRateView == null){
                            TextView text1 = new TextView(context);
                            text1.setTextSize(11);
                            text1.setTextColor(0xFFC5C5C5);
                            text1.setText("帧数：");
                            qosLayout.addView(text1);
                            frameRateView = new TextView(context);
                            frameRateView.setTextSize(11);
                            frameRateView.setTextColor(0xFF00FF00);
                            frameRateView.setText(fps+"fps");
                            qosLayout.addView(frameRateView);

                            // Each label after the first gets a 10 dp left margin. Labels are grey
                            // and values green. The three value views are kept in fields so that
                            // later reports only change their text.
                            LinearLayout.LayoutParams firstTipsLayoutParams = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            text1 = new TextView(context);
                            text1.setTextSize(11);
                            text1.setTextColor(0xFFC5C5C5);
                            text1.setText("丢包：");
                            firstTipsLayoutParams.leftMargin = ScreenUtils.dpToPx(10);
                            qosLayout.addView(text1, firstTipsLayoutParams);
                            packetLossView = new TextView(context);
                            packetLossView.setTextSize(11);
                            packetLossView.setTextColor(0xFF00FF00);
                            packetLossView.setText(pktLossRate);
                            qosLayout.addView(packetLossView);

                            firstTipsLayoutParams = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            text1 = new TextView(context);
                            text1.setTextSize(11);
                            text1.setTextColor(0xFFC5C5C5);
                            text1.setText("延迟：");
                            firstTipsLayoutParams.leftMargin = ScreenUtils.dpToPx(10);
                            qosLayout.addView(text1, firstTipsLayoutParams);
                            rttView = new TextView(context);
                            rttView.setTextSize(11);
                            rttView.setTextColor(0xFF00FF00);
                            rttView.setText(rtt+"ms");
                            qosLayout.addView(rttView);

                        }else{
                            frameRateView.setText(fps+"fps");
                            packetLossView.setText(pktLossRate);
                            rttView.setText(rtt+"ms");
                        }
                    }
                }
            });


            // A report with zero or negative sizes keeps the last known frame size. It still
            // counts as the first frame for onGameReady.
            if (width > 0 && height > 0) {
                ZjrxGameActivity.this.width = width;
                ZjrxGameActivity.this.height = height;

                LogUtil.i("Game Frame Width " + ZjrxGameActivity.this.width );
                LogUtil.i("Game Frame Height " + ZjrxGameActivity.this.height);

            }

            //首次获取到高度，视为收到了画面（rtc建联成功）
            if (!frameSizeReceived){
                frameSizeReceived = true;
                onGameReady();
            }
        }


        @Override
        public void onForwardMsgFromGs(String msg) {
            showToast("接收到消息:"+msg);
        }

        // gameStarted is set on the UI thread, while bStart is set at once on the callback thread.
        // onStateChange-side callers such as onReady read bStart, and onGameStop, exitGame and the
        // valid-time listener clear it.
        @Override
        public void onGameBegin() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WhaleCloud.getInstance().isLegcyView();

                    ZjrxGameActivity.this.gameStarted = true;
                }
            });
            WhaleCloud.getInstance().bStart = true;

        }

        // Branches on the feedback event id. 6 forwards the cursor icon and offsets to whichever
        // overlays exist. 4 plays rumble. 11 opens a URL. 8 acts as a click on the keyboard
        // button. 13 is only logged, and 7 and any other id do nothing.
        @Override
        public void onGameFeedBack(JyFeedBackEvent event) {
            if (event.eventID == 6) {
                if (mouseKeyboardView != null) {
                    mouseKeyboardView.setCursorIcon(event.cursorIcon, event.x_offset, event.y_offset);
                }
                if (gamePadView != null) {
                    gamePadView.setCursorIcon(event.cursorIcon, event.x_offset, event.y_offset);
                }
            } else if (event.eventID == 7) {
            } else if (event.eventID == 4) {
                // Runs on its own thread because it sleeps. The handle at gamepadEvent.index is
                // looked up, and a negative device id means no local device is bound, so nothing
                // rumbles. Otherwise it waits startDelay ms, sets both motors, waits duration ms,
                // then sets both motors to zero. For example, a delay of 0 and a duration of 200
                // give a 200 ms pulse.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        GameHandle gameHandle = WhaleCloud.getInstance().getHandleList()[event.gamepadEvent.index];
                        if (gameHandle.getDevicedId() < 0){
                            return;
                        }
                        InputDevice rumbleDevice = inputManager.getInputDevice(gameHandle.getDevicedId());
                        try {
                            Thread.sleep(event.gamepadEvent.startDelay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        RumbleHelper.rumble(rumbleDevice, (short) event.gamepadEvent.wLeftMotor, (short) event.gamepadEvent.wRightMotor);
                        try {
                            Thread.sleep(event.gamepadEvent.duration);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        RumbleHelper.rumble(rumbleDevice, (short) 0, (short) 0);
                    }
                }).start();
            } else if (event.eventID == 11) {
                LogUtil.d("EVENT_OPEN_URL:"+event.url);
                Uri testUri = Uri.parse(event.url);
                // The ACTION_VIEW intent carries the BROWSABLE category, and its component and
                // selector are cleared. The system therefore resolves the URL to any app that can
                // show it.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, testUri);
                goToMarket.addCategory(Intent.CATEGORY_BROWSABLE);
                goToMarket.setComponent(null);
                goToMarket.setSelector(null);
                ZjrxGameActivity.this.startActivity(goToMarket);
            } else if (event.eventID == 8) {
                LogUtil.d("EVENT_INPUT:");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    keyboardLayout.performClick();
                    }
                });
            } else if (event.eventID == 13) {
                LogUtil.d("EVENT_WIN_POPUP winName:"+event.winName);
                LogUtil.d("EVENT_WIN_POPUP winPath:"+event.winPath);
            }
        }

        // Clears the flag that onGameBegin set. onReady then treats the game as not running.
        @Override
        public void onGameStop() {
            Log.d(logTag, "onGameStop: ");
            WhaleCloud.getInstance().bStart = false;
        }

        @Override
        public void onGameStarting() {
        }
    };

    /**
     * The pad overlay is built once, with the layout params of whichever surface view is live, and
     * added full size over the video. Later calls only make it visible again.
     * bringTryUseMenuToFront keeps the try-use banner above it, and the mouse-keyboard overlay is
     * hidden because only one overlay shows at a time.
     */
    private void showGamePad(final boolean showLoadDefaultLayout, boolean showImg) {
        if (gamePadView == null) {
            ViewGroup.LayoutParams layoutParams;
            if (WhaleCloud.getInstance().isLegcyView()){
                layoutParams = legacySurfaceView.getLayoutParams();
            }else {
                layoutParams = gameSurfaceView.getLayoutParams();
            }
            gamePadView = new VirtualGamePadView(ZjrxGameActivity.this, layoutParams);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoRendererLayout.addView(gamePadView, params);
            bringTryUseMenuToFront();
        } else if (gamePadView.getVisibility() == View.GONE) {
            gamePadView.setVisibility(View.VISIBLE);
        }
        if (mouseKeyboardView != null) {
            mouseKeyboardView.setVisibility(View.GONE);
        }

        // When false, the custom layout wins. With no custom layout, an official one is fetched if
        // none is cached; otherwise the editor (request 555) is opened. useDefaultKeys records whether
        // the official layout is the one shown.
        if (!showLoadDefaultLayout) {
            String config = CacheStore.getString(context, gamePara.getGame_key()+"_customPad");
            if (TextUtils.isEmpty(config)) {
                String officialPad = CacheStore.getString(context, gamePara.getGame_key() + "_officialPad");
                if (TextUtils.isEmpty(officialPad)) {
                    loadOfficialPad();
                    SharedPrefUtils.useDefaultKeys = true;
                } else {
                    Intent intent = new Intent(ZjrxGameActivity.this,CustomGamePadActivity.class);
                    intent.putExtra("openId", openId);
                    intent.putExtra("gameKey", gamePara.getGame_key());
                    startActivityForResult(intent, 555);
                }
            } else {
                SharedPrefUtils.putUseDefaultKeys(gamePara.getGame_key()+"_defaultHandle", false);
                gamePadView.loadConfig(config, gamePara.getGame_key(), showLoadDefaultLayout, showImg);
                SharedPrefUtils.useDefaultKeys = false;
            }
        } else {
            // The cached official pad is reused only when "<gameKey>_padCaseId" equals the current
            // handles id. For example, a stored id of 0 against a handles id of 12 refetches the
            // layout through loadOfficialPad, which also stores the new id.
            String officialPad = CacheStore.getString(context,gamePara.getGame_key()+"_officialPad");
            int id = SharedPrefUtils.getIntOrLong(gamePara.getGame_key()+"_padCaseId", 0);
            if (!TextUtils.isEmpty(officialPad) && id == gamePara.getHandles_id()) {
                gamePadView.loadConfig(officialPad, gamePara.getGame_key(), showLoadDefaultLayout, showImg);
            } else {
                loadOfficialPad();
            }
        }
    }

    /**
     * Builds and adds the mouse-keyboard overlay the same way showGamePad builds the pad, and
     * hides the pad. applyMouseKeyboard relies on the overlay existing by the time it is called.
     */
    private void showMouseKeyboard(final boolean officialData, boolean showKeyboard){
        if (mouseKeyboardView == null){
            ViewGroup.LayoutParams layoutParams;
            if (WhaleCloud.getInstance().isLegcyView()){
                layoutParams = legacySurfaceView.getLayoutParams();
            }else {
                layoutParams = gameSurfaceView.getLayoutParams();
            }
            mouseKeyboardView = new MouseKeyboardView(ZjrxGameActivity.this, layoutParams);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoRendererLayout.addView(mouseKeyboardView, params);
            bringTryUseMenuToFront();
        }else {
            if (mouseKeyboardView.getVisibility() == View.GONE){
                mouseKeyboardView.setVisibility(View.VISIBLE);
            }
        }

        if (gamePadView != null) {
            gamePadView.setVisibility(View.GONE);
        }

        // The cached official keyboard is reused only when "<gameKey>_caseId" matches the current
        // keyboard id. Otherwise it is requested with switch 3, controlType 2 and the keyboard id
        // as assocID. On success the id and the raw response are cached before the layout is
        // applied.
        if (officialData) {
            String data = CacheStore.getString(context,gamePara.getGame_key()+"_official_keyboard");
            int id = SharedPrefUtils.getIntOrLong(gamePara.getGame_key()+"_caseId", 0);
            if (TextUtils.isEmpty(data) || gamePara.getKeyboard_id() != id) {
                //加载官方配置
                Bundle bundle = new Bundle();
                bundle.putInt("switch", 3);
                bundle.putInt("controlType", 2);
                bundle.putInt("assocID", gamePara.getKeyboard_id());
                GameEventDispatcher.notifySwitch(bundle, new ResultCallback2<String>() {
                    @Override
                    public void onSuccess(String response, int id) {
                        SharedPrefUtils.putInt(gamePara.getGame_key()+"_caseId", gamePara.getKeyboard_id());
                        List<LocationBean> data = new Gson().fromJson(response, new TypeToken<List<LocationBean>>() {
                        }.getType());
                        CacheStore.putString(context,gamePara.getGame_key()+"_official_keyboard", response);
                        applyMouseKeyboard(true, response, showKeyboard);
                    }
                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        // Any code except 40004 retries once. retryCount is the field that
                        // loadOfficialPad also uses, so after one retry in either path no later
                        // failure in either path retries. The failure toast is shown even when a
                        // retry was just sent.
                        if (40004 != errCode) {
                            if (retryCount == 0) {
                                retryCount++;
                                GameEventDispatcher.notifySwitch(bundle, this);
                            }
                            Toast.makeText(context, errCode + "获取操作配置失败!" + errMessage, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, errCode + "暂无配置信息!" + errMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                applyMouseKeyboard(true, data, showKeyboard);
            }
        } else {
            applyMouseKeyboard(false, "", showKeyboard);
        }
    }

    /**
     * Each call builds a new TouchPad, stores it in touchPad and adds it full size.
     * applyModAndLayout removes the stored one when switching to portrait.
     */
    private void showTouchPad() {
        LogUtil.d("addTouchPad()");
        touchPad = new TouchPad(ZjrxGameActivity.this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoRendererLayout.addView(touchPad, params);
        bringTryUseMenuToFront();
    }

    /**
     * Counts surfaceChanged calls in about one-second windows. The first call stamps startTime,
     * and the first call more than 1000 ms after the stamp resets both the count and the stamp.
     * For example, calls at 0, 400 and 1100 ms give counts 1, 2 and 3, then a reset at the third.
     */
    SurfaceHolder.Callback surfaceCallback =     new SurfaceHolder.Callback() {
        int count = 0;
        long startTime = 0;
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {

        }
        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            if (startTime == 0){
                startTime = System.currentTimeMillis();
            }

            count++;

            if ((System.currentTimeMillis() - startTime)>1000){
               count = 0;
               startTime = 0;
           }
        }
        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

        }
    };

    /**
     * Dismissed in onDestroy when set.
     */
    AddTimeDialog dialog = null;
    /**
     * Set once the add-time dialog was offered, so it is offered once per game.
     */
    boolean unusedFlag;

    /**
     * Last MyWealthBean received by onStateChange.
     */
    MyWealthBean wealthInfo = null;

    /**
     * Given to the right and left setting menus and to the try-use banner when they are built.
     * Their actions come back through these callbacks on the calling thread.
     */
    private GameControlListener menuActionListener = new GameControlListener() {
        // A result of 200 from the purchase dialog refreshes member status through onStateChange.
        // Any other result does nothing.
        private void handlePurchaseResult(Object ignored, int result) {
            if (result == 200) {
                onStateChange(null);
            }
        }

        // Only redraws the progress bar while the engine flag shows no running game.
        @Override
        public void onReady() {
            if (!WhaleCloud.getInstance().bStart) {
                progressBar.postInvalidate();
            }
        }

        @Override
        public void onMouseModeChange(int mouseMode) {
            if (mouseKeyboardView != null){
                mouseKeyboardView.setCursorMode(mouseMode);
            }

            if (gamePadView != null){
                gamePadView.setCursorMode(mouseMode);
            }
        }

        // Request 1 through notifyStart fetches the current MyWealthBean. A member status of 1
        // turns on cachedEnabled and pauses and removes the try-use banner. Any status updates the
        // left menu and answers the listener with 200 for status 1 or 199 otherwise. A null bean
        // or a failure changes nothing.
        @Override
        public void onStateChange(SocketEventListener listener) {
            GameEventDispatcher.notifyStart(1, null, new ResultCallback2<MyWealthBean>() {
                @Override
                public void onSuccess(MyWealthBean MyWealthBean, int id) {
                    if (MyWealthBean != null) {
                        wealthInfo = MyWealthBean;
                        int status = MyWealthBean.getMember_status();
                        SharedPrefUtils.cachedEnabled = status == 1;
                        if (status == 1) {
                            if (tryUseMenu != null) {
                                tryUseMenu.pause();
                                videoRendererLayout.removeView(tryUseMenu);
                            }
                        }
                        if (leftMenu != null){
                            leftMenu.updateWealth(MyWealthBean);
                        }
                        if (listener != null){
                            listener.onEvent(status == 1 ? 200 : 199, -1, "", "");
                        }
                    }
                }
                @Override
                public void onFailure(int errCode, String errMessage) {
                }
            });
        }

        @Override
        public void onModeChange(int mode) {
            applyScreenMode(mode);
        }

        @Override
        public void onViewShow(View v) {
            // Branches on the id of the menu item the menus report. The exit item closes the menu
            // and opens a confirm dialog. Its exit button dismisses the dialog, taken from the
            // clicked view's tag, and then exits the game.
            int id = v.getId();
            if (id == R.id.img_exist || id == R.id.tv_exist) {
                toggleSettingMenu();
                new ExitConfirmDialog(ZjrxGameActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId()==R.id.dialog_alert_exit){
                            ((ExitConfirmDialog)v.getTag()).dismiss();
                            exitGame();
                        }

                    }
                });
            } else if (id == R.id.standby_time_setting) {
                sendServiceLevelHangup();
            } else if (id == R.id.img_small_window || id == R.id.tv_small_window) {

            } else if (id == R.id.img_custom_type || id == R.id.tv_custom_type) {
                // Mode 0 is the pad and 1 the keyboard. While the official layout is showing
                // (useDefaultKeys), the custom one is shown instead. Otherwise the editor opens if any
                // config is cached.
                int mode = SharedPrefUtils.controlMode;

                if (mode == MODE_PAD) {
                    if (!SharedPrefUtils.useDefaultKeys) {
                        String padConfig = CacheStore.getString(context,gamePara.getGame_key()+"_customPad");
                        String officialPad = CacheStore.getString(context, gamePara.getGame_key()+"_officialPad");
                        if (TextUtils.isEmpty(padConfig) && TextUtils.isEmpty(officialPad)) {
                            Toast.makeText(context, "未获取到操作配置，可刷新游戏试试！", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(ZjrxGameActivity.this, CustomGamePadActivity.class);
                            intent.putExtra("openId", openId);
                            intent.putExtra("gameKey", gamePara.getGame_key());
                            ZjrxGameActivity.this.startActivityForResult(intent, 555);
                        }
                    } else {
                        showGamePad(false, true);
                    }
                } else if (MODE_KEYBOARD == mode) {
                    if (!SharedPrefUtils.useDefaultKeys) {
                        String keyboardConfig = CacheStore.getString(context,gamePara.getGame_key()+"_custom_keyboard");
                        String officialKeyboard = CacheStore.getString(context, gamePara.getGame_key()+"_official_keyboard");
                        if (TextUtils.isEmpty(keyboardConfig) && TextUtils.isEmpty(officialKeyboard)) {
                            Toast.makeText(context, "未获取到操作配置，可刷新游戏试试！", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(ZjrxGameActivity.this, CustomMouseKeyboardActivity.class);
                            intent.putExtra("openId", openId);
                            intent.putExtra("gameKey", gamePara.getGame_key());
                            ZjrxGameActivity.this.startActivityForResult(intent, 556);
                        }
                    } else {
                        showMouseKeyboard(false, true);
                    }
                }
            } else if (id == R.id.img_archive) {
                toggleSettingMenu();
            } else if (id == R.id.img_hang_up) {
                toggleSettingMenu();
            } else if (id == R.id.img_display_set) {
                toggleSettingMenu();
            } else if (id == R.id.tv_ss) {
                // When the try-use banner reports its end, it is removed and dropped so that
                // showTryUseMenu may build a new one later. A purchase dialog is then offered,
                // unless the activity is finishing.
                if (tryUseMenu != null && !isFinishing()) {
                    videoRendererLayout.removeView(tryUseMenu);
                    tryUseMenu = null;
                    new TipCancelSureDialog(ZjrxGameActivity.this, "会员专属【蓝光画质】体验结束", "开通会员即可继续保持\n蓝光画质体验", "立即开通", "取消", (result, code) -> handlePurchaseResult(result, code));
                }
            } else if (id == R.id.tv_buy_vip) {
                onStateChange(null);
            } else if (id == R.id.tv_buy_time) {
                // Refreshes member status and the remaining duration with a load-state request.
                // The menu is closed at once without waiting for the answer, and a failure leaves
                // durationMinutes unchanged.
                GameEventDispatcher.notifyLoadState(false, new ResultCallback2<MyWealthBean>() {
                    @Override
                    public void onSuccess(MyWealthBean MyWealthBean, int id) {
                        if (MyWealthBean != null) {
                            int status = MyWealthBean.getMember_status();
                            SharedPrefUtils.cachedEnabled = status == 1;
                            durationMinutes = MyWealthBean.getDuration();
                            if (leftMenu != null){
                                leftMenu.updateWealth(MyWealthBean);
                            }
                        }
                    }
                    @Override
                    public void onFailure(int errCode, String errMessage) {
                    }
                });

                toggleSettingMenu();
            } else if (id == R.id.tv_refresh || id == R.id.img_refresh) {
                toggleSettingMenu();
                // Confirming the refresh dialog shows the waiting view. The next call to
                // showMessageAndHideWaiting, from any toast, hides it again.
                new GameRefreshTipDialog(ZjrxGameActivity.this, gamePara, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        connectWaitingView.setVisibility(View.VISIBLE);
                    }
                });
            } else if (id == R.id.img_keyboard_switch || id == R.id.tv_keyboard) {
                // The keyboard button follows the keyboard_on setting held in keyboardShown.
                keyboardLayout.setVisibility(SharedPrefUtils.keyboardShown ? View.VISIBLE : View.GONE);
            } else if (id == R.id.hide_see_button_ly) {
                // With keysHidden set, existing overlays are re-shown with showImg false.
                // Otherwise the current mode's overlay is shown and the touch pad hidden.
                if (SharedPrefUtils.keysHidden) {
                    if (mouseKeyboardView != null) {
                        showMouseKeyboard(SharedPrefUtils.useDefaultKeys, false);
                    }

                    if (gamePadView != null) {
                        showGamePad(SharedPrefUtils.useDefaultKeys, false);
                    }
                } else {
                    int mode = SharedPrefUtils.controlMode;
                    if (mode == MODE_PAD) {
                        showGamePad(SharedPrefUtils.useDefaultKeys, true);
                    } else if (MODE_KEYBOARD == mode) {
                        showMouseKeyboard(SharedPrefUtils.useDefaultKeys, true);
                    }
                    if (touchPad != null){
                        touchPad.setVisibility(View.GONE);
                    }

                }
            }
        }

        // Grade 10 asks for the try-use banner, which showTryUseMenu may still decline. Any other
        // grade removes an existing banner. The grade is then requested with result toasts turned
        // on.
        @Override
        public void onGradeChange(int grade) {
            if (grade == 10) {
                showTryUseMenu();
            } else if (tryUseMenu != null) {
                videoRendererLayout.removeView(tryUseMenu);
                tryUseMenu = null;
            }
            sendServiceLevel(grade, true);
        }

        // Ignored while keys are hidden. In mode 0 or 1, a value of 1 stores the per-game
        // default-layout flag as true and shows the official layout. Any other value shows the
        // custom layout path. Other control modes do nothing.
        @Override
        public void onVibrate(int mode) {
            if (SharedPrefUtils.keysHidden) {
                return;
            }

            if (SharedPrefUtils.controlMode == MODE_PAD){
                if (mode == 1) {
                    SharedPrefUtils.putUseDefaultKeys(gamePara.getGame_key()+"_defaultHandle", true);
                }
                showGamePad(mode == 1, true);
            }else if (MODE_KEYBOARD == SharedPrefUtils.controlMode){

                if (mode == 1) {
                    SharedPrefUtils.putUseDefaultKeys(gamePara.getGame_key()+"_defaultHandle", true);
                }
                showMouseKeyboard(mode == 1, true);

            }
        }

    };

    /**
     * The InputKeyboardView is built once and reused. Every call adds it at the bottom with a
     * slide-in animation. Its only caller removes any attached InputKeyboardView first, since
     * adding a view that still has a parent throws.
     */
    private void showInputKeyboard(){
        if (keyboardView == null){
            keyboardView = new InputKeyboardView(this);
            keyboardView.setViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the input keyboard brings back the keyboard button and, unless
                    // keysHidden is set, the overlay for the current mode.
                    keyboardLayout.setVisibility(View.VISIBLE);
                    videoRendererLayout.removeView(keyboardView);
                    if (!SharedPrefUtils.keysHidden) {
                        if (SharedPrefUtils.controlMode == MODE_PAD) {
                            if (gamePadView != null) {
                               gamePadView.setVisibility(View.VISIBLE);
                            }
                        }
                        if (SharedPrefUtils.controlMode == MODE_KEYBOARD) {
                            if (mouseKeyboardView != null) {
                                 mouseKeyboardView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        videoRendererLayout.addView(keyboardView, params);

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_enter_anim);
        keyboardView.startAnimation(anim);
    }

    /**
     * Every layout pass of the surface view sends its rectangle to the engine as origin plus size.
     * For example, left 100 and right 1180 give a width of 1080.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            LogUtil.i("onLayoutChange 游戏区域 videoView " + left + "," + top + "," + right + "," + bottom);
            updateGameRect(left, top, right, bottom);
        }
    };

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        lastInputSource = MODE_PAD;
        LogUtil.d("...dispatchTouchEvent--onClick:" + v);
        if (v.getId() == R.id.img_setting_enter) {
            if (settingClickBusy) {
                return;
            }
            settingClickBusy = true;
            toggleSettingMenu();
            settingClickBusy = false;
        } else if (v.getId() == R.id.keyboard_layout) {
            keyboardLayout.setVisibility(View.GONE);
            int childCount = videoRendererLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View aView = videoRendererLayout.getChildAt(i);
                if (aView instanceof InputKeyboardView) {
                    videoRendererLayout.removeView(aView);
                }
            }
            showInputKeyboard();
            if (gamePadView != null) {
                gamePadView.setVisibility(View.GONE);
            }
            if (mouseKeyboardView != null) {
                mouseKeyboardView.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.close_bar) {
            onCloseKeyboard();
        } else if (v.getId() == R.id.setting_contain) {
            toggleSettingMenu();
        } else if (v instanceof TouchPad || v.getId() == R.id.video_renderer_layout) {
            // Tapping the game area closes the input keyboard. The keyboard button comes back only
            // when enabled and the guide has been seen, and the overlay follows the keysHidden
            // state.
            if (SharedPrefUtils.keyboardShown && guideShown) {
                 keyboardLayout.setVisibility(View.VISIBLE);
            }
            if (keyboardView != null) {
                 videoRendererLayout.removeView(keyboardView);
            }
            if (SharedPrefUtils.keysHidden) {
                if (SharedPrefUtils.controlMode == MODE_PAD) {
                    if (gamePadView != null) {
                         gamePadView.setVisibility(View.GONE);
                    }
                }
                if (SharedPrefUtils.controlMode == MODE_KEYBOARD) {
                    if (mouseKeyboardView != null) {
                         mouseKeyboardView.setVisibility(View.GONE);
                    }
                }
            } else {
                if (SharedPrefUtils.controlMode == MODE_PAD) {
                    if (gamePadView != null) {
                         gamePadView.setVisibility(View.VISIBLE);
                    }
                }
                if (SharedPrefUtils.controlMode == MODE_KEYBOARD) {
                    if (mouseKeyboardView != null) {
                         mouseKeyboardView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Portrait maps to 1 and every other orientation to 2. applyModAndLayout then also sends the
     * mod launch command again and reapplies the screen mode.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.i("onLayoutChange SCREEN_WIDTH: " + screenWidth + " SCREEN_HEIGHT:" + screenHeight);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            newOrientation = 1;
        } else {
            newOrientation = 2;
        }
        applyModAndLayout();
    }

    /**
     * Order matters here. The SharedPrefUtils statics are seeded before initViews and before the
     * engine starts, because views and listeners read them. initViews runs before the session
     * starts, so the render view has already been handed to WhaleCloud when start, reconPlayGame
     * or takeoverGame runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, DaemonService.class));
        }

        this.context = this;
        lastInputSource = MODE_PAD;

        setContentView(R.layout.activity_zjrx_cloud_game);
        Intent intent = this.getIntent();
        // The intent must carry "gameInfo". Every later step dereferences gamePara without a null
        // check.
        gamePara = intent.getParcelableExtra("gameInfo");
        openId = intent.getStringExtra("openId");
        String playToken = intent.getStringExtra("Play_token");
        appToken = intent.getStringExtra("app_token");
        durationMinutes = intent.getIntExtra("duration",0);
        score = intent.getStringExtra("score");
        iconUrl = intent.getStringExtra("icon");
        timeStatus = intent.getIntExtra("timeStatus", 0);
        loadingUrl = gamePara.getLoadingUrl();

        final String gameId = gamePara.getGame_key();

        definitionConf = gamePara.getDefinitionConfBean();

        // Per-game keys are built by plain concatenation: gameId+"_defaultHandle" (default true),
        // gameId+"control_mode" with no separator (default from the game parameters),
        // "keyboard_on"+gameKey (default true when show_keyboard is 1) and gameId+"vibrator"
        // (default true).
        SharedPrefUtils.useDefaultKeys = SharedPrefUtils.readBooleanValue(gameId+"_defaultHandle", true);
        SharedPrefUtils.controlMode = SharedPrefUtils.getIntOrLong(gameId+"control_mode", gamePara.getControllMode());
        SharedPrefUtils.keyboardShown = SharedPrefUtils.readBoolean("keyboard_on" +gamePara.getGame_key(), gamePara.getShow_keyboard() == 1);
        SharedPrefUtils.vibrationOn = SharedPrefUtils.readBooleanFlag(gameId+"vibrator", true);
        SharedPrefUtils.supportedControlModes = gamePara.getSupport_option();
        SharedPrefUtils.cachedEnabled = gamePara.getQueue_grade() == 2;

        // When the queue grade is not 2, the stored "time_limit" and "displayGrade" are removed.
        // The hangup limit below then falls back to the default.
        if (!SharedPrefUtils.cachedEnabled) {
            SharedPrefUtils.removeKeys("time_limit", "displayGrade");
        }
        // The default hangup is the duration of the first entry in the hang list, or 3 when the
        // list is null or empty. For example, a list whose first duration is 30 with cachedEnabled
        // false gives hangupMinutes 30. With cachedEnabled true, a stored "time_limit" wins over
        // the default.
        int defaultHangupTime = gamePara.getHang() != null && gamePara.getHang().size() > 0 ? gamePara.getHang().get(0).getDuration() : 3;
        SharedPrefUtils.hangupMinutes = SharedPrefUtils.cachedEnabled ? SharedPrefUtils.getIntOrLong("time_limit", defaultHangupTime) : defaultHangupTime;

        SharedPrefUtils.cachedVisible = gamePara.getUserState() == 1;
        SharedPrefUtils.keysHidden = false;
        SharedPrefUtils.screenMode =SharedPrefUtils.getIntOrLong("screenModel_" + gamePara.getGame_key(), gamePara.getScreenModel());
        guideShown = SharedPrefUtils.readBoolean("guide_state", false);
        // Stored so that showTryUseMenu can read it. A timeStatus of 1 stores true, which keeps
        // the banner from being built.
        SharedPrefUtils.putBoolean("tryUse", timeStatus == 1);
        SharedPrefUtils.netInfoShown = false;
        LogUtil.d("getWindow().getAttributes().screenBrightness:" + getWindow().getAttributes().screenBrightness);
        initViews();
        WhaleCloud.getInstance().setDecodeType(-1);
        // The "start_game_mode" extra is required, because a switch on a null enum value throws
        // NullPointerException. A mode not listed starts nothing.
        JyConfig.START_GAME_MODE modeGame = (JyConfig.START_GAME_MODE) intent.getSerializableExtra("start_game_mode");
        switch (modeGame) {
            case GAME_MODE_NORMAL:
                WhaleCloud.getInstance().start(playToken, gameStatusListener);
                break;
            case GAME_MODE_TAKEOVER:
                takeoverGame();
                break;
            case GAME_MODE_RECONNECT:
                // Reconnect hides the loading layout and shows the waiting view with its own text.
                // The reconnecting flag is what still lets onGameReady run once the first frame
                // size arrives.
                reconnecting = true;
                loadingLayout.setVisibility(View.GONE);
                connectWaitingView.setVisibility(View.VISIBLE);
                waitingTipView.setText("正在重连游戏...");
                WhaleCloud.getInstance().reconPlayGame(playToken, gameStatusListener);
                break;
        }
        WhaleCloud.getInstance().isLegcyView();

        inputManager = (InputManager) getSystemService(Context.INPUT_SERVICE);

        // When the valid-time listener completes, the engine flag is cleared and the game exits.
        GameCloudApi.getInstance().setValidTimeListener(new SimpleCallback() {
            @Override
            public void onComplete() {
                WhaleCloud.getInstance().bStart = false;
                exitGame();
            }
        });

    }

    /**
     * Returns "" when the package lookup fails.
     */
    private String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Skipped while finishing. The floating entry view sends its clicks to onClick, and the helper
     * it is attached to is detached in onDestroy.
     */
    private void showSettingEnter() {
        if (!isFinishing()) {
            settingEnterView = new CloudSettingEnterView(this);
            settingEnterView.setOnClickListener(this);
            toolsHelper = new ToolsPositionKeeper.FloatingWindow(ZjrxGameActivity.this);
            toolsHelper.setContentView(settingEnterView);
            settingEnterView.setToolsLayoutParamsHelper(toolsHelper);
        }
    }

    /**
     * The banner is built only when all of the following hold: the user state is not 1,
     * cachedEnabled is false, the stored try-use flag is false, cachedInt is 3, and no banner
     * exists yet. Its countdown starts from "tryUseStartTime", or 300 when that is absent. It is
     * wrap-size and centred at the top.
     */
    private void showTryUseMenu() {
        boolean tryUse = SharedPrefUtils.readBoolean("tryUse", false);
        if (!SharedPrefUtils.cachedVisible && !SharedPrefUtils.cachedEnabled && !tryUse && SharedPrefUtils.cachedInt == 3 && tryUseMenu == null) {
            int leaveTime = SharedPrefUtils.getIntOrLong("tryUseStartTime", 300);
            tryUseMenu = new TopTryUseMenuView(this, leaveTime, menuActionListener);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            videoRendererLayout.addView(tryUseMenu, params);
        }
    }

    private String score;
    private String iconUrl;

    private void initViews() {
        videoRendererLayout = findViewById(R.id.video_renderer_layout);
        connectWaitingView = findViewById(R.id.connect_waiting);
        waitingTipView = findViewById(R.id.tv_waiting_tip);
        loadingLayout = findViewById(R.id.loading_layout);
        loadingIconView = findViewById(R.id.img_loading_icon);
        waitingIconView = findViewById(R.id.img_waiting_icon);
        loadingProgressBar = findViewById(R.id.progressBar2);
        loadingProgressText = findViewById(R.id.tv_loading_progress);
        qosLayout = findViewById(R.id.qos_linear);
        loadingProgressBar.setMax(1000);
        loadingProgressBar.setProgress(0);
        progressBar = findViewById(R.id.progressBar);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;

        // The long side always becomes screenWidth. For example, a portrait display of 1080x2400
        // gives screenWidth 2400 and screenHeight 1080.
        if (w > h) {
            screenWidth = w;
            screenHeight = h;
        } else {
            screenWidth = h;
            screenHeight = w;

        }
        LogUtil.i("initUI SCREEN_WIDTH x SCREEN_HEIGHT: " + screenWidth + " x " + screenHeight);
        videoRendererLayout.setOnClickListener(this);
        // Enter and Space are forwarded to the engine as key-down events. The listener returns
        // false so normal key handling still runs.
        videoRendererLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SPACE) {
                    WhaleCloud.getInstance().handleKeyEvent(keyCode, event, true);
                }
               return false;
            }
        });
        keyboardLayout = findViewById(R.id.keyboard_layout);
        keyboardLayout.setOnClickListener(this);
        settingContainer = findViewById(R.id.setting_contain);
        settingContainer.setOnClickListener(this);
        // Animates the loading bar with no link to real progress. The text is rebuilt only when
        // the whole percent changes. The green span starts at index 6, just after the
        // six-character prefix, so only the number and % are coloured. Ticks are 20 ms up to 410,
        // 40 ms up to 750 and 80 ms after that, so it takes about 40 s to stop at 98%. It stops
        // earlier when progressDelay becomes 5.
        loadingProgressBar.post(new Runnable() {
            int lastPercent;

            @SuppressLint("SetTextI18n")
            public void run() {
                loadingProgress++;
                loadingProgressBar.setProgress(loadingProgress);
                if (loadingProgress / 10 != lastPercent) {
                    lastPercent = loadingProgress / 10;
                    String loadingText = "游戏启动中…" + lastPercent + "%";
                    SpannableString spannableString = new SpannableString(loadingText);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF69FF7D);
                    spannableString.setSpan(colorSpan, 6, loadingText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    loadingProgressText.setText(spannableString);
                }
                if (loadingProgress < 980) {
                    if (progressDelay != 5) {
                        if (loadingProgress > 750) {
                            progressDelay = 80;
                        } else if (loadingProgress > 410){
                            progressDelay = 40;
                        }
                        loadingProgressBar.postDelayed(this, progressDelay);
                    }
                }
            }
        });
        // isLegcyView picks which render view is used. Both kinds get the same layout listener,
        // which keeps the engine's game rectangle current, and the same surface callback.
        if (WhaleCloud.getInstance().isLegcyView()){
            legacySurfaceView = findViewById(R.id.video_render_legacy);
            legacySurfaceView.bringToFront();
            legacySurfaceView.addOnLayoutChangeListener(layoutChangeListener);
            WhaleCloud.getInstance().initVideoViewLegacy(legacySurfaceView);
            legacySurfaceView.getHolder().addCallback(surfaceCallback);
        }else {
            gameSurfaceView = findViewById(R.id.video_render);
            gameSurfaceView.jySetScaleType(scaleType); //设置图像显示方式
            gameSurfaceView.addOnLayoutChangeListener(layoutChangeListener);
            WhaleCloud.getInstance().initVideoView(gameSurfaceView);
            gameSurfaceView.getHolder().addCallback(surfaceCallback);
        }
        chatInput = InputDialog.create(this);
        chatInput.setInputText("");
        // Confirmed text is encoded as GB2312 bytes and sent as text type 2. If the encoding is
        // unsupported, the exception is logged and nothing is sent.
        chatInput.setInputListener(new InputDialog.OnInputDialogListener() {
            @Override
            public void onConfirm(String inputText) {
                byte[] inputBuf = new byte[0];
                try {
                    inputBuf = inputText.getBytes("gb2312");
                    WhaleCloud.getInstance().sendText((byte) 2, inputBuf);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        // Paired with notifyState(false) in exitGame.
        GameEventDispatcher.notifyState(true);
        // The loaded bitmap is set on both the loading icon and the waiting icon, posted to the UI
        // thread. A failed load leaves both icons unchanged.
        BitmapLoader.load(this, loadingUrl, new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bmp) {
                loadingIconView.post(() -> showBitmap(bmp));
            }

            @Override
            public void onFailure(Exception e) {
            }

            private void showBitmap(Bitmap bmp) {
                loadingIconView.setImageBitmap(bmp);
                waitingIconView.setImageBitmap(bmp);
            }
        });
    }

    /**
     * Returns false for null, for a finishing activity, or for a destroyed one. isDestroyed is
     * only checked from API 17 on, the level that added it.
     */
    public static boolean isActivityAlive(final Activity activity) {
        return activity != null && !activity.isFinishing()
                && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed());
    }

    private void onExitConfirmed(View v) {
        exitGame();
    }

    /**
     * A click on a function-guide item finishes the same tail that onGameReady skips while the
     * guide is showing: the setting entry and the keyboard button.
     */
    private void onGuideItemClick(View v) {
        showSettingEnter();
        keyboardLayout.setVisibility(SharedPrefUtils.keyboardShown ? View.VISIBLE : View.GONE);
    }

    /**
     * Removing and re-adding the banner moves it to the top of the render layout's z-order, above
     * any overlay added just before.
     */
    private void bringTryUseMenuToFront() {
        if (tryUseMenu != null) {
             videoRendererLayout.removeView(tryUseMenu);
             videoRendererLayout.addView(tryUseMenu);
        }
    }

    /**
     * Removes the input keyboard and shows the overlay for the current mode again, keeping the
     * stored official-or-custom choice.
     */
    private void onCloseKeyboard() {
         videoRendererLayout.removeView(keyboardView);
        if (SharedPrefUtils.controlMode == MODE_PAD) {
            showGamePad(SharedPrefUtils.useDefaultKeys, true);
        } else if (SharedPrefUtils.controlMode == MODE_KEYBOARD) {
            showMouseKeyboard(SharedPrefUtils.useDefaultKeys, true);
        }
    }

    /**
     * The hangup time is the smaller of the remaining duration and the hangup limit, in minutes,
     * and is scheduled in seconds. For example, 45 remaining and a limit of 60 give 45, so 2700 s.
     * A non-empty "data" string in the JSON response is passed on to the engine. A parse error is
     * only logged.
     */
    private void sendServiceLevelHangup() {
        int maxHangupTime = durationMinutes >= SharedPrefUtils.hangupMinutes ? SharedPrefUtils.hangupMinutes : durationMinutes;
        hangupMinutes = maxHangupTime;
        CloudGameManager.scheduleHangUp(maxHangupTime * 60, new ResultCallback2<String>() {
            @Override
            public void onSuccess(String response, int id) {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    if (responseObj.has("data")) {
                        String handleInfo = responseObj.getString("data");
                        if (!TextUtils.isEmpty(handleInfo)) {
                            WhaleCloud.getInstance().requestHangup(handleInfo);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                showMessageAndHideWaiting(errMessage, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * showQualityTips is stored before the request, so the event toasts that follow the grade
     * change obey it. The server response is handed to the engine unchanged, and a failed request
     * only shows its message.
     */
    final void sendServiceLevel(int serviceLevel, boolean showingTips) {
        showQualityTips = showingTips;
        GameCloudApi.getInstance().getDisplayGrade(this, this.gamePara.getSc_id(), this.gamePara.getGame_key(), serviceLevel, new ResultCallback2<String>() {
            @Override
            public void onSuccess(String response, int id) {
                WhaleCloud.getInstance().setServiceLevel(response);
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                showToast(errMessage);
            }
        });
    }
    /**
     * context is this activity. The orientation request is posted to the UI thread because engine
     * events call this from their own thread.
     */
    private void setPortrait(final boolean isPortrait){
        final Activity activity = (Activity) context;
        LogUtil.d("当前方向：" + activity.getWindowManager().getDefaultDisplay().getRotation());

        activity.runOnUiThread(new Runnable() {// 横竖屏切换
            @Override
            public void run() {
                if (isPortrait) {
                    LogUtil.d("--->PORTRAIT");
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    LogUtil.d("--->LANDSCAPE");
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
    }


    /**
     * Converts the layout's right and bottom edges into the width and height that the engine
     * expects.
     */
    private void updateGameRect(int left, int top, int right, int bottom) {
        WhaleCloud.getInstance().setGameRect(left, top, right - left, bottom - top);
    }

    /**
     * Passes a non-empty "data" string from the status response to the engine as hangup time.
     * Parse errors and request failures are ignored.
     */
    private void updateHangUpTime() {
        CloudGameManager.getStatus(new ResultCallback2<String>() {
            @Override
            public void onSuccess(String response, int id) {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    if (responseObj.has("data")) {
                        String handleInfo = responseObj.getString("data");
                        if (!TextUtils.isEmpty(handleInfo)) {
                            WhaleCloud.getInstance().setHangUpTime(handleInfo);
                        }
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
            }
        });
    }


    /**
     * mouseKeyboardView must already exist, which showMouseKeyboard makes sure of. With no
     * official data, a cached custom layout is loaded and recorded as chosen. With only an
     * official layout cached, the keyboard editor is opened with request 556 instead. With neither
     * cached, only a toast is shown.
     */
    private void applyMouseKeyboard(final boolean officialData, String data, boolean showKeyboard){
        if (officialData) {
            mouseKeyboardView.loadLayout(data, gamePara.getGame_key(), showKeyboard);
            SharedPrefUtils.useDefaultKeys = true;
        }else {
            String custom = CacheStore.getString(context,gamePara.getGame_key()+"_custom_keyboard");
            String official = CacheStore.getString(context,gamePara.getGame_key()+"_official_keyboard");
            if (TextUtils.isEmpty(custom) && TextUtils.isEmpty(official)) {
                Toast.makeText(context, "未获取到操作配置，可刷新游戏试试！", Toast.LENGTH_SHORT).show();
            }else {
                if (TextUtils.isEmpty(custom)) {
                    Intent intent = new Intent(ZjrxGameActivity.this, CustomMouseKeyboardActivity.class);
                    intent.putExtra("openId", openId);
                    intent.putExtra("gameKey", gamePara.getGame_key());
                    startActivityForResult(intent, 556);
                }else {
                    SharedPrefUtils.putUseDefaultKeys(gamePara.getGame_key()+"_defaultHandle", false);
                    mouseKeyboardView.loadLayout(custom, gamePara.getGame_key(), showKeyboard);
                    SharedPrefUtils.useDefaultKeys = false;
                }
            }
        }
    }

    /**
     * The observer is added to the process lifecycle, which outlives this activity. onDestroy
     * removes it when it was registered.
     */
    private void registerLifecycleObserver(){
        lifecycleObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            private void onAppForeground() {
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            private void onAppBackground() {
            }
        };
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }


    /**
     * Mode 1 fits the frame's aspect ratio: a wide frame uses the frame height capped at the
     * screen height, and a tall frame uses the frame width capped at the screen width. For
     * example, a 1920x1080 frame on a 1600x720 screen gives 1280x720. Mode 2 gives the screen
     * width minus twice the status-bar height. Mode 3 fills the screen. Any other mode leaves the
     * size alone but still updates the overlay cursor sizes.
     */
    private void applyScreenMode(int screenMode){
        if (WhaleCloud.getInstance().isLegcyView()){
            FrameLayout.LayoutParams gameViewLayoutParams = (FrameLayout.LayoutParams) legacySurfaceView.getLayoutParams();
            switch (screenMode) {
                case 1:
                    if (width > height) {
                        int targetHeight = height > screenHeight ? screenHeight : height;
                        gameViewLayoutParams.width = (int) ((float) width * targetHeight / height);
                        gameViewLayoutParams.height = targetHeight;
                        gameViewLayoutParams.gravity = Gravity.CENTER;
                        legacySurfaceView.setLayoutParams(gameViewLayoutParams);
                    } else {
                        int targetWidth = width > screenWidth ? screenWidth : width;
                        gameViewLayoutParams.width = targetWidth;
                        gameViewLayoutParams.height = (int) ((float) height * targetWidth / width);
                        gameViewLayoutParams.gravity = Gravity.CENTER;
                        legacySurfaceView.setLayoutParams(gameViewLayoutParams);
                    }

                    break;

                // For example, a screen width of 2400 with a status bar of 80 gives a width of
                // 2240.
                case 2:
                    gameViewLayoutParams.width = (screenWidth - ScreenUtils.getStatusBarHeight() - ScreenUtils.getStatusBarHeight());
                    gameViewLayoutParams.height = screenHeight;
                    gameViewLayoutParams.gravity = Gravity.CENTER;
                    legacySurfaceView.setLayoutParams(gameViewLayoutParams);
                    break;

                case 3:
                    gameViewLayoutParams.width = screenWidth;
                    gameViewLayoutParams.height = screenHeight;
                    gameViewLayoutParams.gravity = Gravity.CENTER;
                    legacySurfaceView.setLayoutParams(gameViewLayoutParams);
                    break;

            }
            if (mouseKeyboardView != null){
                mouseKeyboardView.setCursorSize(gameViewLayoutParams.width, gameViewLayoutParams.height);
            }

            if (gamePadView != null){
                gamePadView.setCursorSize(gameViewLayoutParams.width, gameViewLayoutParams.height);
            }
        }else {
            FrameLayout.LayoutParams gameViewLayoutParams = (FrameLayout.LayoutParams) gameSurfaceView.getLayoutParams();
            switch (screenMode) {
                case 1:
                    if (width > height) {
                        int targetHeight = height > screenHeight ? screenHeight : height;
                        gameViewLayoutParams.width = (int) ((float) width * targetHeight / height);
                        gameViewLayoutParams.height = targetHeight;
                        gameViewLayoutParams.gravity = Gravity.CENTER;
                        gameSurfaceView.setLayoutParams(gameViewLayoutParams);
                    } else {
                        int targetWidth = width > screenWidth ? screenWidth : width;
                        gameViewLayoutParams.width = targetWidth;
                        gameViewLayoutParams.height = (int) ((float) height * targetWidth / width);
                        gameViewLayoutParams.gravity = Gravity.CENTER;
                        gameSurfaceView.setLayoutParams(gameViewLayoutParams);
                    }

                    break;

                case 2:
                    gameViewLayoutParams.width = (screenWidth - ScreenUtils.getStatusBarHeight() - ScreenUtils.getStatusBarHeight());
                    gameViewLayoutParams.height = screenHeight;
                    gameViewLayoutParams.gravity = Gravity.CENTER;
                    gameSurfaceView.setLayoutParams(gameViewLayoutParams);
                    break;

                case 3:
                    gameViewLayoutParams.width = screenWidth;
                    gameViewLayoutParams.height = screenHeight;
                    gameViewLayoutParams.gravity = Gravity.CENTER;
                    gameSurfaceView.setLayoutParams(gameViewLayoutParams);
                    break;

            }
            if (mouseKeyboardView != null){
                mouseKeyboardView.setCursorSize(gameViewLayoutParams.width, gameViewLayoutParams.height);
            }

            if (gamePadView != null){
                gamePadView.setCursorSize(gameViewLayoutParams.width, gameViewLayoutParams.height);
            }
        }
    }


    /**
     * Tears down in order: lifecycle observer, menus, banner timer, floating entry, render view,
     * then a final duration report and disconnect. The server session is released unless a hangup
     * succeeded or the stream was interrupted, both of which keep it for later. Overlay pointers
     * and the add-time dialog are cleaned up last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lifecycleObserver != null){
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
        }

        if (leftMenu!=null){
            leftMenu.remove();
        }
        if (tryUseMenu!=null){
            tryUseMenu.pause();
        }

        if (toolsHelper != null) {
            toolsHelper.detach();
        }
        if (gameSurfaceView != null) {
            gameSurfaceView.release();
            gameSurfaceView = null;
        }

        if (sessionHelper != null && reportOnExit) {
            sessionHelper.sendEvent(300, String.valueOf(durationMinutes));
            sessionHelper.disconnect(3000,"游戏已关闭");
        }
        if (!hangupSucceeded && !gameInterrupted) {
            CloudGameManager.release();
        }

        if (mouseKeyboardView != null){
            mouseKeyboardView.releasePointer();
        }

        if (gamePadView != null){
            gamePadView.releasePointer();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The full-size guide is placed over the game area. An item click goes to onGuideItemClick,
     * which brings up the setting entry.
     */
    private void showFunctionGuide() {
        FunctionGuideView guideView = new FunctionGuideView(this);
        guideView.setItemClickListener(v -> onGuideItemClick(v));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        guideView.setLayoutParams(layoutParams);

        videoRendererLayout.addView(guideView);
    }

    private void resetSession() {
    }

    private void takeoverGame() {
    }

    /**
     * rightMenu and leftMenu are created in onGameReady and settingEnterView in showSettingEnter,
     * so this must not run before them. Closing hides the container and restores the entry only
     * when the left menu's slide-out ends, so the panels animate out while still visible.
     */
    private void toggleSettingMenu() {
        int visibility = settingContainer.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
        if (visibility == View.VISIBLE) {
            settingContainer.setVisibility(View.VISIBLE);
            // 设置两侧面板显示
            if (!menuAttached) {
                menuAttached = true;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -1);
                params.gravity = Gravity.RIGHT;
                settingContainer.addView(rightMenu, params);
                FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(-2, -1);
                leftParams.gravity = Gravity.LEFT;
                settingContainer.addView(leftMenu, leftParams);
            }
            // 展开右侧和左侧面板
            rightMenu.animateSlide(true, null);
            leftMenu.animateSlide(true, null);
            settingEnterView.setVisibility(View.GONE);
        } else {
            // 收起
            rightMenu.animateSlide(false, null);
            leftMenu.animateSlide(false, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    settingContainer.setVisibility(View.GONE);
                    settingEnterView.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    /**
     * Every toast from this helper also hides the connect-waiting view.
     */
    private void showToast(final String toastMsg) {
        showMessageAndHideWaiting(toastMsg, Toast.LENGTH_SHORT);
    }

    /**
     * Posts to the UI thread so engine callbacks can call it. The waiting view is hidden together
     * with any message, which is how refresh and restart waits end.
     */
    final void showMessageAndHideWaiting(final String message, final int duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZjrxGameActivity.this.makeToast(message, duration);
                connectWaitingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Without a base URL, the session is refused with error 500 and the game exits. Otherwise the
     * socket is opened with the account and game fields, and duration is converted to seconds. For
     * example, 30 minutes is sent as "1800".
     */
    private void startCloudSession() {
        if (isFinishing()) {
            return;
        }

        if (TextUtils.isEmpty(GameDurationConfig.customBaseUrl)) {
            String errMsg = "未获取到时长授权";
            GameEventDispatcher.notifyError(500, errMsg);
            exitGame();
            return;
        }

        Map<String, String> authData = new HashMap<String, String>();
        authData.put("agent_id", AppConfig.agentId);
        authData.put("agent_token", appToken);
        authData.put("did", AppConfig.deviceId);
        authData.put("app_did", AppConfig.appDeviceId);
        authData.put("game_id", gamePara.getGame_key());
        authData.put("game_name", gamePara.getTitle());
        authData.put("duration", String.valueOf(durationMinutes * 60));
        authData.put("channel_did", AppConfig.channelDeviceId);
        authData.put("uid", openId);
        sessionHelper = new SocketClient(this, GameDurationConfig.getDurationUrl(GameDurationConfig.testMode), authData, new GameStatusCallback(this));
    }


    /**
     * Keyboard events are checked before relative-mouse ones. A keyboard back press before the
     * game starts opens the exit dialog, and every other keyboard key goes to the engine. All
     * relative-mouse keys are consumed, and back is passed to the mouse-keyboard overlay as a
     * press. Any other source goes to the engine.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        lastInputSource = MODE_PAD;
        if (event.isFromSource(InputDevice.SOURCE_KEYBOARD)) {
            // 来自物理键盘
            LogUtil.d("来自物理键盘");
            if (!gameStarted && keyCode == KeyEvent.KEYCODE_BACK) {
                new ExitConfirmDialog(ZjrxGameActivity.this, v -> onExitConfirmed(v));
                return true;
            }
        } else if (event.isFromSource(InputDevice.SOURCE_MOUSE_RELATIVE)) {
            // 来自鼠标
            LogUtil.d("来自鼠标");
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mouseKeyboardView != null){
                    mouseKeyboardView.handleBackKey(keyCode, true);
                }
            }
            return true;
        }

        return WhaleCloud.getInstance().handleKeyEvent(keyCode, event, true);

    }

    /**
     * Back is always consumed, even when the engine declines it, so a back release never finishes
     * the activity through the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.isFromSource(InputDevice.SOURCE_KEYBOARD)) {
            // 来自物理键盘
            LogUtil.d("来自物理键盘up");
        } else if (event.isFromSource(InputDevice.SOURCE_MOUSE_RELATIVE)) {
            // 来自鼠标
            LogUtil.d("来自鼠标");
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mouseKeyboardView != null){
                    mouseKeyboardView.handleBackKey(keyCode, false);
                }
            }
            return true;
        }

        if (WhaleCloud.getInstance().handleKeyEvent(keyCode, event, false)) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return false;
    }

    /**
     * Notifies the state change, stops the engine and clears its flag before finish(). The
     * teardown in onDestroy then follows.
     */
    final void exitGame() {
        GameEventDispatcher.notifyState(false);
        WhaleCloud.getInstance().stopGame();
        WhaleCloud.getInstance().bStart = false;
        finish();
    }

    /**
     * If the bound callback succeeds with id 200, a pause dialog is shown. Result 199 pauses the
     * session and exits, while any other result starts listening again: success finishes the
     * activity and failure shows the error and exits. If the callback fails, a restart dialog is
     * shown instead. 200 requests start 7, 199 pauses the session, and every result then exits.
     */
    private void promptReconnect() {
        CloudGameManager.bindCallback(new ResultCallback2() {
            @Override
            public void onSuccess(Object response, int id) {
                 if (id == 200) {
                    if (!isFinishing()) {
                        new TipCancelSureDialog(ZjrxGameActivity.this, "提示", "游戏已暂停，是否重新链接游戏？", "确定", "取消", new ValueCallback2() {
                            @Override
                            public void onItem(Object o, int code) {
                                if (code == 199) {
                                    CloudGameManager.pauseSession();
                                    exitGame();
                                } else {
                                    CloudGameManager.startListening(null, new ResultCallback2() {

                                        @Override
                                        public void onSuccess(Object response, int id) {
                                            finish();
                                        }

                                        @Override
                                        public void onFailure(int errCode, String errMessage) {
                                            showToast(errMessage);
                                            exitGame();
                                        }
                                    });
                                }
                            }
                        });
                    }
                 }
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                if (!isFinishing()) {
                    new TipCancelSureDialog(ZjrxGameActivity.this, "提示", "游戏已停止，是否重新启动游戏？", "确定", "取消", new ValueCallback2() {
                        @Override
                        public void onItem(Object o, int code) {
                            if (code == 200) {
                                GameEventDispatcher.notifyStart(7, null, null);
                            } else if (code == 199) {
                                CloudGameManager.pauseSession();
                            }
                            exitGame();
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests the official pad layout with switch 3, controlType 1 and the handles id. On success
     * it caches the response and the id, and loads it into gamePadView, which every caller has
     * already created. Failures follow the same single-retry rule as the keyboard request.
     */
    private void loadOfficialPad() {
        Bundle bundle = new Bundle();
        bundle.putInt("switch", 3);
        bundle.putInt("controlType", 1);
        bundle.putInt("assocID", gamePara.getHandles_id());
        GameEventDispatcher.notifySwitch(bundle, new ResultCallback2<String>() {
            @Override
            public void onSuccess(String response, int id) {
                CacheStore.putString(context,gamePara.getGame_key()+"_officialPad", response);
                SharedPrefUtils.putInt(gamePara.getGame_key()+"_padCaseId", gamePara.getHandles_id());
                gamePadView.loadConfig(response, gamePara.getGame_key(), true, true);
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                if (40004 != errCode) {
                    if (retryCount == 0) {
                        retryCount++;
                        GameEventDispatcher.notifySwitch(bundle, this);
                    }
                    Toast.makeText(context, errCode + "获取操作配置失败!" + errMessage, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, errCode + "暂无配置信息!" + errMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shared by the pad and keyboard layout requests. It is never reset, so at most one retry
     * happens across both for the life of the activity.
     */
    private int retryCount = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 555 returns from the pad editor and 556 from the keyboard editor. A change is
        // applied only with "ischange" true and a non-empty custom config, and never while
        // keysHidden is set.
        if (requestCode==555 && data != null){
            if (SharedPrefUtils.keysHidden) {
                return;
            }
            boolean change = data.getBooleanExtra("ischange", false);
            if (change) {
                String config = CacheStore.getString(context,gamePara.getGame_key() + "_customPad");
                if (!TextUtils.isEmpty(config)) {
                    gamePadView.loadConfig(config, gamePara.getGame_key(), false, true);
                    SharedPrefUtils.putUseDefaultKeys(gamePara.getGame_key()+"_defaultHandle", false);
                    SharedPrefUtils.useDefaultKeys = false;
                    // If the input keyboard was showing, it is closed and the keyboard button
                    // brought back, so the new layout is not left hidden behind it.
                    if (keyboardView!=null && keyboardView.getVisibility() == View.VISIBLE){
                         keyboardLayout.setVisibility(View.VISIBLE);
                         videoRendererLayout.removeView(keyboardView);
                    }
                }
            }
        }else if (requestCode==556 && data != null){
            if (SharedPrefUtils.keysHidden) {
                return;
            }
            boolean change = data.getBooleanExtra("ischange", false);
            if (change){
                String config = CacheStore.getString(context,gamePara.getGame_key() + "_custom_keyboard");
                if (!TextUtils.isEmpty(config)){
                    SharedPrefUtils.putUseDefaultKeys(gamePara.getGame_key()+"_defaultHandle", false);
                    // Unlike the pad branch, this goes through showMouseKeyboard, which reads the
                    // custom keyboard again from the cache and loads it.
                    showMouseKeyboard(false, true);
                    SharedPrefUtils.useDefaultKeys = false;
                    if (keyboardView!=null && keyboardView.getVisibility() == View.VISIBLE){
                         keyboardLayout.setVisibility(View.VISIBLE);
                         videoRendererLayout.removeView(keyboardView);
                    }
                }
            }
        }else if (requestCode==555 || requestCode==556){
            if (rightMenu!=null){
                rightMenu.refresh();
            }
        }

    }


    /**
     * Serialises each SessionHandle as {"sc_id", "handle_device": {"gp", "kb"}} into a JSON array
     * and sends it with the room key. The sc_id string must parse as an int, or Integer.parseInt
     * throws before anything is sent.
     */
    private void sendChangeHandle(){
        ArrayList sessionHandles = new ArrayList();
        sessionHandles.add(new SessionHandle(Integer.parseInt(gamePara.getSc_id()), 1, 1));
        try {
            JSONArray jsonArray = new JSONArray();
            Iterator it = sessionHandles.iterator();
            while(it.hasNext()) {
                SessionHandle handle = (SessionHandle)it.next();
                JSONObject jsonObject = new JSONObject();
                JSONObject handleDevice = new JSONObject();
                handleDevice.put("gp", handle.handle_device.gp);
                handleDevice.put("kb", handle.handle_device.kb);
                jsonObject.put("sc_id", handle.sc_id);
                jsonObject.put("handle_device", handleDevice);
                jsonArray.put(jsonObject);
            }
            Log.d(logTag, "testChangeHandle: "+jsonArray.toString());
            WhaleCloud.getInstance().sendChangleHandle(gamePara.getRoom_key(), jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the restart request with an empty argument and the app-restart flag off.
     */
    private void restartGame(){
        boolean appRestart = false;
        WhaleCloud.getInstance().sendRestartGame("", appRestart);
    }



    /**
     * Sends a run command for a fixed path when the game key is one of four listed. Otherwise the
     * game's mod_path is used if it is non-empty. The screen mode is then applied. Only on an
     * orientation change is the overlay rebuilt: portrait removes the current mode's overlay and
     * nulls it, and landscape shows it again, building a new one when it was nulled.
     */
    private void applyModAndLayout(){
        if ("gq5".equals(gamePara.getGame_key())){
            WhaleCloud.getInstance().sendRunas("D:\\games5\\GuiQi5\\GuiQi5XiuGaiQi.exe", null);
        }else if ("zwssgqy".equals(gamePara.getGame_key())){
            WhaleCloud.getInstance().sendRunas("D:\\T50-4\\ZhenSanGuoWuShuangQiYuan\\XiuGaiQi.exe", null);
        }else if ("ulxdj".equals(gamePara.getGame_key())){
            WhaleCloud.getInstance().sendRunas("D:\\deploy\\tool\\XiuGaiQi\\DongJingYouLingXianXiuGaiQi.exe", null);
        }else if ("ss3".equals(gamePara.getGame_key())){
            WhaleCloud.getInstance().sendRunas("D:\\deploy\\tool\\XiuGaiQi\\ShaShouAnShaShiJieXiuGaiQi.exe", null);
        }else {
            if (!TextUtils.isEmpty(gamePara.getMod_path())){
                WhaleCloud.getInstance().sendRunas(gamePara.getMod_path(), null);
            }
        }
        applyScreenMode(SharedPrefUtils.screenMode);

        if (WhaleCloud.getInstance().isLegcyView()){
            if (newOrientation != currentOrientation) {
                LogUtil.i("updateLayoutSize SCREEN_WIDTH: " + currentOrientation + "-->" + newOrientation);
                currentOrientation = newOrientation;
                if (currentOrientation == 1) {
                    LogUtil.i("updateLayoutSize gameLayout : " + legacySurfaceView.getLayoutParams().width + " x " + legacySurfaceView.getLayoutParams().height);
                    try {
                        if (SharedPrefUtils.controlMode == MODE_PAD) {
                            if (gamePadView != null) {
                                videoRendererLayout.removeView(gamePadView);
                            }
                            gamePadView = null;
                        } else if (SharedPrefUtils.controlMode == MODE_KEYBOARD) {
                            if (mouseKeyboardView != null) {
                                videoRendererLayout.removeView(mouseKeyboardView);
                            }
                            mouseKeyboardView = null;
                        } else {
                            if (touchPad != null) {
                                videoRendererLayout.removeView(touchPad);
                            }
                            touchPad = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    LogUtil.i("updateLayoutSize gameLayout : " + legacySurfaceView.getLayoutParams().width + " x " + legacySurfaceView.getLayoutParams().height);
                    try {
                        if (SharedPrefUtils.controlMode == MODE_PAD) {
                            showGamePad(SharedPrefUtils.useDefaultKeys, true);
                        } else if (SharedPrefUtils.controlMode == MODE_KEYBOARD) {
                            showMouseKeyboard(SharedPrefUtils.useDefaultKeys, true);
                        } else {
                            showTouchPad();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }else {
            if (newOrientation != currentOrientation) {
                LogUtil.i("updateLayoutSize orientation: " + currentOrientation + "-->" + newOrientation);
                currentOrientation = newOrientation;
                if (currentOrientation == 1) {
                    LogUtil.i("ORIENTATION_PORTRAIT updateLayoutSize gameLayout: " + videoRendererLayout.getLayoutParams().width + " x " + videoRendererLayout.getLayoutParams().height);
                    try {
                        if (SharedPrefUtils.controlMode == MODE_PAD) {
                            videoRendererLayout.removeView(gamePadView);
                            gamePadView = null;
                        } else if (SharedPrefUtils.controlMode == MODE_KEYBOARD) {
                            videoRendererLayout.removeView(mouseKeyboardView);
                            mouseKeyboardView = null;
                        } else {
                            videoRendererLayout.removeView(touchPad);
                            touchPad = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    LogUtil.i("ORIENTATION_LAND updateLayoutSize gameLayout: " + videoRendererLayout.getLayoutParams().width + " x " + videoRendererLayout.getLayoutParams().height);
                    try {
                        if (SharedPrefUtils.controlMode == MODE_PAD) {
                            showGamePad(SharedPrefUtils.useDefaultKeys, true);
                        } else if (SharedPrefUtils.controlMode == MODE_KEYBOARD) {
                            showMouseKeyboard(SharedPrefUtils.useDefaultKeys, true);
                        } else {
                            showTouchPad();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void onGameReady(){
        if (reconnecting || loadingLayout.getVisibility() == View.VISIBLE) {
            // Runs the start-up work after a delay of 500 ms, or 100 ms when the reconnecting flag
            // is set. It only does anything while the loading layout is still visible, or on a
            // reconnect, which hides the loading layout from the start. Callers guard it with
            // frameSizeReceived, so it is reached once per activity.
            loadingLayout.postDelayed(new Runnable() {
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    // The layout is applied before the menus are built, and the loading layout is
                    // hidden before the duration socket opens. Without a seen guide, the guide is
                    // shown and the setting entry and keyboard button wait for a guide item click.
                    applyModAndLayout();
                    showTryUseMenu();
                    rightMenu = new RightSettingMenuView(context, settingContainer, gamePara, menuActionListener);
                    leftMenu = new LeftSettingMenuView(ZjrxGameActivity.this, settingContainer, gamePara,durationMinutes, menuActionListener);
                    rightMenu.setOnClickListener(ZjrxGameActivity.this);
                    leftMenu.setOnClickListener(ZjrxGameActivity.this);
                    // Setting 5 makes the loading animation stop at its next tick instead of
                    // posting again.
                    progressDelay = 5;
                    loadingLayout.setVisibility(View.GONE);
                    connectWaitingView.setVisibility(View.GONE);
                    startCloudSession();
                    if (!guideShown) {
                        showFunctionGuide();
                        return;
                    }
                    showSettingEnter();
                    keyboardLayout.setVisibility(SharedPrefUtils.keyboardShown ? View.VISIBLE : View.GONE);
                }
            }, reconnecting ? 100 : 500);
        }

    }


}
