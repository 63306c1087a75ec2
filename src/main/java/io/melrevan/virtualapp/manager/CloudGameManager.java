/*
 * Starts cloud games and keeps the app's side of the queue, the hang-up session and cloud save
 * archives in step with the cloud library. startGame picks one of four paths: reopen the wait
 * page, resume a hang-up, confirm leaving another game, or show a loading dialog and call
 * launchGame. launchGame fills the BzCloudBean and passes it to the library's start together with
 * the single queueCallback listener. That listener turns library events into dialogs, a floating
 * rank window and CloudGameQueueingEvent posts, and it shares queueStatus, queuePosition,
 * gameConfig and gameId with the rest of the class. Hang-up state is kept in the "isHangup"
 * preference and a serialized game_config.dat, which the constructor reloads to restore a session.
 * countdownTask and the lifecycle callbacks manage the hang-up reminder and the per-activity small
 * windows.
 */
package io.melrevan.virtualapp.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.bz.bzcloudlibrary.AppConfig;
import com.bz.bzcloudlibrary.CloudGameListener;
import com.bz.bzcloudlibrary.CloudSessionManager;
import com.bz.bzcloudlibrary.GameCloudApi;
import com.bz.bzcloudlibrary.HttpUtils.JsonUtils;
import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;
import com.bz.bzcloudlibrary.archive.CloudArchiveDataViewModel;
import com.bz.bzcloudlibrary.entity.BzCloudBean;
import com.bz.bzcloudlibrary.entity.CloudGameArchiveBean;
import com.bz.bzcloudlibrary.entity.CloudGameStrategy;
import com.bz.bzcloudlibrary.entity.DefinitionConfBean;
import com.bz.bzcloudlibrary.entity.MyWealthBean;
import com.bz.bzcloudlibrary.entity.zjrx.UserScListBean;
import com.gelaiyun.cloud.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;
import com.briteto.jyengine.WhaleCloud;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.bean.UserWealthBean;
import io.melrevan.virtualapp.bean.event.CloudGameQueueingEvent;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.http.StringCallback;
import io.melrevan.virtualapp.ui.cloud.ActivityLifecycleAdapter;
import io.melrevan.virtualapp.ui.cloud.HangupSmallWindowView;
import io.melrevan.virtualapp.ui.cloud.MemberCoinProductDialogFragment;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.detail.GameStartWaitActivity;
import io.melrevan.virtualapp.ui.me.FullScreenWebActivity;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.utils.FileIoUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudGameManager {

    // 排队状态
    private static final int STATUS_QUEUE_SUCCESS = 291;
    /**
     * Set at the start of every onError call. Codes 415 and 419 then overwrite it with
     * STATUS_QUEUE_CANCEL, and every other code leaves it in place.
     */
    private static final int STATUS_QUEUE_FAILURE = 292;
    /**
     * Set by onProgress on status 201. While it holds, startGame for the same game only reopens
     * the wait page, and getGameId keeps queuePosition instead of clearing it.
     */
    private static final int STATUS_IN_QUEUE = 293;
    /**
     * Set by onReady and by onError for codes 415 and 419. Both post it to EventBus so listeners
     * can leave their queue display.
     */
    private static final int STATUS_QUEUE_CANCEL = 294;

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile CloudGameManager instance;

    /**
     * The config of the last launched or restored game. launchGame replaces it, and the listener
     * callbacks, the float and the hang-up views read its title, icon and banner. It is null until
     * a launch or a restore happens.
     */
    private BzCloudBean gameConfig;
    /**
     * Zero until the first launchGame. showQueueFloat returns early while it is still 0, so no
     * float can show before a game has been chosen.
     */
    private int gameId;
    /**
     * Holds one of the STATUS_ constants, or 0 after onToggle(true) or after a restart from the
     * queue-success dialog. 0 counts as "not in queue", so the next status 201 opens the wait page
     * again.
     */
    private int queueStatus;
    /**
     * The rank text shown as "第%s位". onProgress stores lowestPosition + 1, so a reported position
     * of 4 is shown as "5".
     */
    private String queuePosition;
    /**
     * The smallest queue position seen so far. It starts at 0. The first 201 still sets it because
     * queuePosition is still empty then, and the restart path resets it to Integer.MAX_VALUE so
     * that any new position wins.
     */
    private int lowestPosition;
    /**
     * Controls whether the float's close button is visible, and whether a toast announces queue
     * success while the app is in the background.
     */
    private boolean isForeground = true;
    /**
     * The countdown dialog "排队成功，是否进入游戏". It is reused across onProgress ticks while non-null, and
     * nulled when the user answers or the countdown reaches zero.
     */
    private Dialog queueDialog;
    /**
     * The loading dialog from startGame. It is dismissed on the first progress event, on any
     * error, on game start, or when launchGame finds no logged-in user.
     */
    private Dialog startDialog;
    /**
     * Set to true when onCode receives 0, and reset to false at the start of each launchGame.
     */
    private boolean timeExpired;
    /**
     * Set by showQueueFloat and cleared by launchGame and dismissFloat. onProgress rebuilds a
     * missing float only while this is true, so after a new launch nothing appears until
     * showQueueFloatWindow is called again.
     */
    private boolean floatShown;
    /**
     * The reminder dialog created by countdownTask. Its button listener nulls it, so the next
     * countdown builds a fresh dialog.
     */
    private Dialog hangupDialog;

    /**
     * Looked up again from the top activity before each use, with NewInstanceFactory, so it is
     * scoped to whichever AppCompatActivity is on top when a response arrives.
     */
    private CloudArchiveDataViewModel archiveViewModel;

    // 挂机状态
    private boolean hangupInProgress;
    /**
     * Set when a restored session is found while no hang-up is marked. Like hangupInProgress, it
     * makes startGame and the lifecycle callbacks treat the game as held.
     */
    private boolean gamePaused;
    /**
     * Seconds left in the hang-up reminder. It is reset to 20 when a hang-up starts, and
     * countdownTask counts it down by one per second.
     */
    int countdownSeconds = 20;
    /**
     * One small window per activity, keyed by System.identityHashCode of that activity so that
     * repeated resumes reuse the same view.
     */
    private Map<Integer, HangupSmallWindowView> hangupWindows = new LinkedHashMap<>();
    /**
     * Only the first launchGame in the process lists and stops the user's leftover sessions before
     * it starts. Later launches go straight to start.
     */
    private boolean firstLaunch = true;
    /**
     * Bound to the main looper, so the delayed hang-up tasks and countdown ticks touch views on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Has a side effect: unless the queue is active, queuePosition is cleared, so a later float or
     * wait page shows an empty rank until the next 201 sets it again.
     */
    public int getGameId() {
        if (queueStatus != STATUS_IN_QUEUE) {
            queuePosition = "";
        }
        return gameId;
    }

    public int getQueueStatus() {
        return queueStatus;
    }

    /**
     * Runs once, from getInstance. It reloads the saved config, and if one exists it asks the
     * library for the session state before deciding whether the hang-up is still alive.
     */
    private CloudGameManager() {
        // 初始化，读取本地存储的挂机游戏
        gameConfig = (BzCloudBean) FileIoUtils.loadSerializable(ActivityUtils.getTopActivity(), "game_config.dat");
        // With a saved config, launchGame on the library is called first, and then bindCallback
        // lists the user's sessions. Only the entry whose sc_id matches the saved config is acted
        // on.
        if (gameConfig != null) {
            // 刷新挂机状态
            com.bz.bzcloudlibrary.CloudGameManager.launchGame(gameConfig, new ResultCallback2() {
                @Override
                public void onSuccess(Object response, int id) {
                    com.bz.bzcloudlibrary.CloudGameManager.bindCallback(new ResultCallback2<List<UserScListBean>>() {
                        @Override
                        public void onFailure(int code, String message) {
                            hangupInProgress = false;
                            PreferenceHelper.getInstance().putBoolean("isHangup", false);
                        }

                        @Override
                        public void onSuccess(List<UserScListBean> list, int code) {
                            if (code == 200) {
                                for (UserScListBean bean : list) {
                                    if (bean.sc_id.equals(gameConfig.getSc_id())) {
                                        // When no hang-up is marked in memory, the matched session
                                        // is treated as paused, and the remote game is stopped
                                        // with the message "游戏暂停".
                                        if (!hangupInProgress) {
                                            gamePaused = true;
                                            WhaleCloud.getInstance().stopGame("游戏暂停", true);
                                        }
                                        int restTime = bean.getRest_time();
                                        // Rest time is in seconds. Above 3, a small window is
                                        // attached to the top activity, and an end task is posted
                                        // for the remaining time: rest_time 120 posts it 120000 ms
                                        // later.
                                        if (restTime > 3) {
                                            Activity activity = ActivityUtils.getTopActivity();
                                            int identityHashCode = System.identityHashCode(activity);
                                            HangupSmallWindowView view = hangupWindows.get(identityHashCode);
                                            if (view == null) {
                                                view = new HangupSmallWindowView(activity,
                                                        gameConfig.getTitle(), gameConfig.getBanner());
                                                hangupWindows.put(identityHashCode, view);
                                            }
                                            // 设置定时任务
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The end task clears the hang-up and then offers a
                                                    // restart. Only dialog code 200 calls start again
                                                    // with the same config and listener.
                                                    resetHangup();

                                                    SpannableString spannableString =
                                                            new SpannableString("由于您长时间未操作，游戏已中断退出，如需继续请重新启动游戏！");

                                                    DialogUtils.showSpannableDialog(ActivityUtils.getTopActivity(),
                                                            spannableString, "关闭", "启动游戏", (result, backCode) -> {
                                                                if (backCode == 200) {
                                                                    com.bz.bzcloudlibrary.CloudGameManager.start(gameConfig, queueCallback);
                                                                }
                                                                hangupDialog = null;
                                                            });
                                                }
                                            }, restTime * 1000);
                                        } else {
                                            // 剩余时间不超过3秒，重置挂机状态
                                            hangupInProgress = false;
                                            gamePaused = false;
                                            PreferenceHelper.getInstance().putBoolean("isHangup", false);
                                            com.bz.bzcloudlibrary.CloudGameManager.pauseSession();
                                        }
                                    }
                                }
                            } else {
                                // Any code other than 200 means no live session. The state and
                                // preference are cleared, the session is paused when a list came
                                // back, and hangup/game_config.dat under the external files dir is
                                // deleted.
                                hangupInProgress = false;
                                gamePaused = false;
                                PreferenceHelper.getInstance().putBoolean("isHangup", false);
                                if (list != null) {
                                    com.bz.bzcloudlibrary.CloudGameManager.pauseSession();
                                }
                                File cloudServiceDir = new File(ActivityUtils.getTopActivity().getExternalFilesDir("hangup") + File.separator + "game_config.dat");
                                if (cloudServiceDir.exists()) {
                                    cloudServiceDir.delete();
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int code, String message) {
                    // If the library launch itself fails, only the hang-up flag and preference are
                    // cleared. The saved file stays for the next process start.
                    hangupInProgress = false;
                    PreferenceHelper.getInstance().putBoolean("isHangup", false);
                }
            });
        }

        // Registered once per process because the constructor runs only once for the singleton.
        registerLifecycleCallbacks();
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from building two instances.
     */
    public static CloudGameManager getInstance() {
        if (instance == null) {
            synchronized (CloudGameManager.class) {
                if (instance == null) {
                    instance = new CloudGameManager();
                }
            }
        }
        return instance;
    }


    private void checkNetwork(Activity activity, ItemProgressListener resultCallback) {
        // Result codes: 404 when NetworkUtils.isConnected() is false, and 200 on Wi-Fi.
        // Otherwise the user picks in a dialog, and that dialog's code is passed on unchanged.
        if (NetworkUtils.isConnected()) {
            if (!NetworkUtils.isWifiConnected()) {
                // 弹窗提示用户，由用户决定是否继续
                DialogUtils.showCloudGameNetTip(activity, (response, id) -> {
                    resultCallback.onItemProgress("", id);
                });
            } else {
                resultCallback.onItemProgress("", 200);
            }
        } else {
            resultCallback.onItemProgress("", 404);
        }
    }

    /**
     * Needs at least 5 duration coins. A balance of 4 yields 402 with an empty response, and 5
     * yields 200 with the UserWealthBean. Any failed fetch passes its own code on unchanged.
     */
    private void checkCoinBalance(Activity activity, ItemProgressListener resultCallback) {
        UserWealthManager.getInstance().fetchUserWealth(activity, (response, id) -> {
            if (id == 200) {
                if (response.getDuration_coin() >= 5) {
                    resultCallback.onItemProgress(response, 200);
                } else {
                    resultCallback.onItemProgress("", 402);
                }
            } else {
                resultCallback.onItemProgress("", id);
            }
        });
    }

    /**
     * Chains the network check and then the coin check, and stops at the first code that is not
     * 200. 402 and 400 pass through silently. Any other coin-check code is also passed on, after
     * "登录状态异常！" is shown as a toast.
     */
    public void checkLogin(Activity activity, ItemProgressListener resultCallback) {
        checkNetwork(activity, (response, id) -> {
            if (id == 200) {
                checkCoinBalance(activity, (response1, id1) -> {
                    if (id1 == 200) {
                        // Only the 200 path forwards the wealth bean from checkCoinBalance. Every
                        // other path sends an empty string as the response.
                        resultCallback.onItemProgress(response1, 200);
                    } else if (id1 == 402) {
                        resultCallback.onItemProgress("", 402);
                    } else if (id1 == 400) {
                        resultCallback.onItemProgress("", 400);
                    } else {
                        resultCallback.onItemProgress("", id1);
                        ToastUtils.show("登录状态异常！");
                    }
                });
            } else {
                resultCallback.onItemProgress("", id);
            }
        });
    }


    /**
     * True only after onCode reported a valid time of 0 for the current launch.
     */
    public boolean isTimeExpired() {
        return timeExpired;
    }

    /**
     * Only the close button on a float that already exists is toggled here. A float built later
     * reads isForeground in bindFloatView.
     */
    public void setForeground(boolean foreground) {
        isForeground = foreground;
        EasyFloat.Companion floatCompanion = EasyFloat.Companion;
        if (floatCompanion.isShow() && floatCompanion.getFloatView() != null) {
            View view = floatCompanion.getFloatView().findViewById(R.id.iv_close);
            if (view != null) {
                view.setVisibility(foreground ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Sends status 1 to archiveSgs for this archive. On success, the matching entry in the shared
     * list is marked isShare 1 and the list is republished so observers redraw.
     */
    public void shareArchive(CloudGameArchiveBean item) {
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("id", item.getId());
        param.put("status", 1);
        param.put("uid", UserManager.getInstance().getUser().getGlUid());
        Activity activity = ActivityUtils.getTopActivity();
        ApiClient.upload(activity, ServiceInterface.archiveSgs, param, new StringCallback(activity) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.show(msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                // The cast requires the top activity at response time to be an AppCompatActivity.
                // The list is mutated in place and then passed back to setArchiveList.
                archiveViewModel = new ViewModelProvider((AppCompatActivity) ActivityUtils.getTopActivity(),
                        new ViewModelProvider.NewInstanceFactory()).get(CloudArchiveDataViewModel.class);
                List<CloudGameArchiveBean> archiveList = archiveViewModel.getArchiveList().getValue();
                for (CloudGameArchiveBean archiveBean : archiveList) {
                    if (archiveBean.getId() == item.getId()) {
                        archiveBean.setIsShare(1);
                        break;
                    }
                }
                archiveViewModel.setArchiveList(archiveList);
            }
        });
    }

    /**
     * Asks the server to delete the archive. On success, the entry with the same id is removed
     * from the shared list and a toast confirms it.
     */
    public void delete(CloudGameArchiveBean item) {
        Activity activity = ActivityUtils.getTopActivity();
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("id", item.getId());
        param.put("uid", UserManager.getInstance().getUser().getGlUid());
        ApiClient.upload(activity, ServiceInterface.archiveDs, param, new StringCallback(activity) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.show(msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                archiveViewModel = new ViewModelProvider((AppCompatActivity) ActivityUtils.getTopActivity(),
                        new ViewModelProvider.NewInstanceFactory()).get(CloudArchiveDataViewModel.class);
                List<CloudGameArchiveBean> archiveList = archiveViewModel.getArchiveList().getValue();
                for (CloudGameArchiveBean archiveBean : archiveList) {
                    if (archiveBean.getId() == item.getId()) {
                        archiveList.remove(archiveBean);
                        // The break matters: removing from a list inside a for-each and then
                        // continuing would throw ConcurrentModificationException on the next
                        // iteration.
                        break;
                    }
                }
                archiveViewModel.setArchiveList(archiveList);

                ToastUtils.show("删除成功");
            }
        });
    }

    /**
     * Mirrors shareArchive with status 0. On success, the local entry's isShare flag drops back to
     * 0.
     */
    private void unshareArchive(CloudGameArchiveBean item) {
        // 取消分享
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("id", item.getId());
        param.put("status", 0);
        param.put("uid", UserManager.getInstance().getUser().getGlUid());
        Activity activity = ActivityUtils.getTopActivity();
        ApiClient.upload(activity, ServiceInterface.archiveSgs, param, new StringCallback(activity) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.show(msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                archiveViewModel = new ViewModelProvider((AppCompatActivity) ActivityUtils.getTopActivity(),
                        new ViewModelProvider.NewInstanceFactory()).get(CloudArchiveDataViewModel.class);
                List<CloudGameArchiveBean> archiveList = archiveViewModel.getArchiveList().getValue();
                for (CloudGameArchiveBean archiveBean : archiveList) {
                    if (archiveBean.getId() == item.getId()) {
                        archiveBean.setIsShare(0);
                        break;
                    }
                }
                archiveViewModel.setArchiveList(archiveList);
            }
        });
    }

    /**
     * Resets the per-launch flags and stores the config and gameId before the login check, so even
     * a rejected launch leaves gameId pointing at the requested game.
     */
    private void launchGame(Activity activity, BzCloudBean gameConfBean) {
        timeExpired = false;
        gameConfig = gameConfBean;
        gameId = gameConfBean.getGameId();
        floatShown = false;
        UserBean user = UserManager.getInstance().getUser();
        // Without a user, the loading dialog is closed and nothing is sent to the library, the
        // statistics endpoint or MyGameManager.
        if (user == null) {
            if (startDialog != null) {
                startDialog.dismiss();
            }
            ToastUtils.show("非登录状态，无法启动游戏！");
            return;
        }
        gameConfig.setClientSid(user.getUsername());
        // Queue grade is 2 when user.getTime() equals "1", and 1 otherwise. The user's wealth
        // fields and the static loading page and definition config are copied in as well.
        gameConfig.setQueueGrade("1".equals(user.getTime()) ? 2 : 1);
        gameConfig.setUserState(user.getWealthBean().getIs_new_user());
        gameConfig.setDuration_coin(user.getWealthBean().getDuration_coin());
        gameConfig.setLoadingUrl(StaticConfigManager.getInstance().getConfigString(StaticConfigManager.CLOUD_GAME_LOAD_PAGE));
        gameConfig.setAppToken(user.getToken());
        gameConfig.setTriaStatus(user.getWealthBean().getTrial_status());
        gameConfig.setDefinitionConfBean((DefinitionConfBean) StaticConfigManager.getInstance().getStaticConfig(StaticConfigManager.DEFINITION_DEFAULT_CONF));
        // On the first launch, the user's sessions are listed and each one is stopped before start
        // is called. start is reached on both the success and the failure path, and the stop calls
        // pass a null callback, so start does not wait for them.
        if (firstLaunch) {
            firstLaunch = false;
            AppConfig.clientSid = gameConfig.getClientSid();
            // 首次启动前先停止该用户残留的会话
            CloudSessionManager.getInstance().listSessions(activity, gameConfig.getManufacturer(), gameConfig.getClientSid(), new ResultCallback2<String>() {
                @Override
                public void onFailure(int code, String msg) {
                    com.bz.bzcloudlibrary.CloudGameManager.start(gameConfig, queueCallback);
                }

                @Override
                public void onSuccess(String response, int id) {
                    try {
                        JSONObject object = new JSONObject(response);
                        String list = object.getString("list");
                        List<UserScListBean> sess = (List<UserScListBean>) JsonUtils.fromJson(list, new TypeToken<List<UserScListBean>>() {
                        }.getType());
                        if (sess != null && sess.size() > 0) {
                            for (UserScListBean session : sess) {
                                CloudSessionManager.getInstance().stopSession(activity, session.sc_id, gameConfig.getManufacturer(), null);
                            }
                        }
                    } catch (Exception e) {
                    }

                    com.bz.bzcloudlibrary.CloudGameManager.start(gameConfig, queueCallback);
                }
            });
        } else {
            com.bz.bzcloudlibrary.CloudGameManager.start(gameConfig, queueCallback);
        }

        // Reports the launch to updateGameDownData right after start was requested, without
        // waiting for the queue. uid is added only for a logged-in user.
        Map<String, Object> gameDownInfoMap = new LinkedHashMap<>();
        gameDownInfoMap.put("game_id", gameId);
        if (UserManager.getInstance().isLoggedIn()) {
            gameDownInfoMap.put("uid", UserManager.getInstance().getUser().getGlUid());
        }
        ApiClient.upload(activity, ServiceInterface.updateGameDownData, gameDownInfoMap, new StringCallback(activity));

        MyGameManager.getInstance().startGame(activity, gameId);
    }

    /**
     * One listener instance goes to every start and startListening call, so all library events
     * update the same fields of this singleton.
     */
    private final CloudGameListener queueCallback = new CloudGameListener() {
        @Override
        public void onReady() {
            // Shows a cancel toast only when a queue was active. Every call still sets
            // STATUS_QUEUE_CANCEL, posts it and removes the float.
            if (queueStatus == STATUS_IN_QUEUE) {
                ToastUtils.show("已取消当前游戏排队");
            }
            queueStatus = STATUS_QUEUE_CANCEL;
            EventBus.getDefault().post(new CloudGameQueueingEvent(gameId, queueStatus));
            dismissFloat();
        }

        @Override
        public void onNotify(String gameid) {
            // Reloads the archive list for the current game from archiveGsl. A failure publishes
            // an empty list, an error changes nothing, and a success publishes only when the
            // response has a "list" field.
            archiveViewModel = new ViewModelProvider((AppCompatActivity) ActivityUtils.getTopActivity(),
                    new ViewModelProvider.NewInstanceFactory()).get(CloudArchiveDataViewModel.class);

            Map<String, Object> param = new LinkedHashMap<>();
            param.put("uid", UserManager.getInstance().getUser().getGlUid());
            param.put("game_id", gameConfig.getGameId());
            ApiClient.requestWithoutCache(AppContext2.getApplication(), ServiceInterface.archiveGsl, param, new SignedCallback<String>(AppContext2.getApplication(), String.class) {
                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void onFailure(int code, String msg) {
                    archiveViewModel.setArchiveList(new ArrayList<>());
                }

                @Override
                public void onSuccess(String response, int id) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.has("list")) {
                            Gson gson = new Gson();
                            String listStr = object.getString("list");
                            List<CloudGameArchiveBean> archiveList = gson.fromJson(listStr, new TypeToken<List<CloudGameArchiveBean>>() {
                            }.getType());
                            archiveViewModel.setArchiveList(archiveList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Type 1 opens the product dialog, and after a purchase result of 200 it waits 1 s before
        // sending fresh wealth to the library. Type 5 opens page 2. Type 54103 starts a hang-up.
        @Override
        public void onAction(int type, Bundle bundle, ResultCallback2 callback) {
            AppCompatActivity activity = (AppCompatActivity) ActivityUtils.getTopActivity();
            switch (type) {
                case 1:
                    try {
                        MemberCoinProductDialogFragment.newInstance(false, false, (o, code) -> {
                            if (code == 200) {
                                ThreadUtils.runOnUiThreadDelayed(() -> {
                                    fetchUserWealth(callback, activity);
                                }, 1000L);
                            }
                        }).show(activity.getSupportFragmentManager(), "productDialogFragment");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    CloudGamePageHelper.open(activity, 2);
                    break;
                case 54103:
                    // hangupTime is in minutes, and the reminder starts 20 s before it ends. For
                    // 30 minutes the task is posted after (1800 - 20) * 1000 = 1780000 ms, so its
                    // 20 ticks end near the 30-minute mark.
                    int hangupMinutes = bundle.getInt("hangupTime");
                    hangupInProgress = true;
                    PreferenceHelper.getInstance().putBoolean("isHangup", true);
                    // The config is saved so that a new process can restore this hang-up in the
                    // constructor.
                    FileIoUtils.saveSerializable(activity, gameConfig, "game_config.dat");
                    countdownSeconds = 20;
                    // 挂机结束前20秒开始倒计时提醒
                    handler.postDelayed(countdownTask, (hangupMinutes * 60 - 20) * 1000);
                    break;
            }
        }

        @Override
        public void onGameKey(String gameKey, String type) {

        }

        // Switch 4 sends wealth data, 6 the default definition config, and 2 the first 100
        // strategy entries for the game. Switch 3 sends a control operation and returns the
        // "config" field of the reply.
        @Override
        public void onRequest(Bundle bundle, ResultCallback2 resultCallback) {
            int actionType = bundle.getInt("switch");
            Activity activity = ActivityUtils.getTopActivity();
            switch (actionType) {
                case 4:
                    fetchUserWealth(resultCallback, activity);
                    break;
                case 6:
                    resultCallback.onSuccess((DefinitionConfBean) StaticConfigManager.getInstance().getStaticConfig(StaticConfigManager.DEFINITION_DEFAULT_CONF), 200);
                    break;
                case 2:
                    Map<String, Object> param = new LinkedHashMap<>();
                    param.put("page", 1);
                    param.put("list_rows", 100);
                    param.put("game_id", gameConfig.getGameId());
                    ApiClient.requestWithoutCache(activity, ServiceInterface.cg_gs, param, new SignedCallback<CloudGameStrategy>(activity, CloudGameStrategy.class) {
                        @Override
                        public void onError(int code, String msg) {
                            resultCallback.onFailure(code, msg);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            resultCallback.onFailure(code, msg);
                        }

                        @Override
                        public void onSuccess(CloudGameStrategy response, int id) {
                            resultCallback.onSuccess(response, 200);
                        }
                    });
                    break;
                case 3:
                    int controlType = bundle.getInt("controlType");
                    int assocID = bundle.getInt("assocID");
                    Map<String, Object> controlParams = new LinkedHashMap<>();
                    controlParams.put("op_type", controlType);
                    controlParams.put("assoc_id", assocID);
                    ApiClient.requestWithoutCache(activity, ServiceInterface.cg_gop, controlParams, new SignedCallback<String>(activity, String.class) {
                        @Override
                        public void onError(int code, String msg) {
                            resultCallback.onFailure(code, msg);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            resultCallback.onFailure(code, msg);
                        }

                        @Override
                        public void onSuccess(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                String config = object.getString("config");
                                resultCallback.onSuccess(config, 200);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply without a parseable "config" field is reported to the
                                // library as failure code 199 with the JSON error message.
                                resultCallback.onFailure(199, e.getMessage());
                            }
                        }
                    });
                    break;
            }
        }

        // Copies the app's wealth fields one by one into the library's MyWealthBean. A non-200
        // fetch becomes onFailure with the same code and an empty message.
        private void fetchUserWealth(ResultCallback2 resultCallback, Activity activity) {
            UserWealthManager.getInstance().fetchUserWealth(activity, new ItemProgressListener<UserWealthBean>() {
                @Override
                public void onItemProgress(UserWealthBean response, int id) {
                    if (id == 200) {
                        MyWealthBean wealthBean = new MyWealthBean();
                        wealthBean.setMember_status(response.getMember_status());
                        wealthBean.setMember_end_time(response.getMember_end_time());
                        wealthBean.setMember_endtime(response.getMember_endtime());
                        wealthBean.setIs_new_user(response.getIs_new_user());
                        wealthBean.setDuration_coin(response.getDuration_coin());
                        wealthBean.setQuick_status(response.getQuick_status());
                        wealthBean.setQuick_end_time(response.getQuick_end_time());
                        wealthBean.setQuick_endtime(response.getQuick_endtime());
                        wealthBean.setCoin_balance(response.getCoin_balance());
                        wealthBean.setDuration(response.getDuration());
                        wealthBean.setFree_duration(response.getFree_duration());
                        wealthBean.setVip_duration(response.getVip_duration());
                        wealthBean.setCoin_balance_duration(response.getCoin_balance_duration());
                        wealthBean.setIs_auth(response.getIs_auth());
                        wealthBean.setTrial_status(response.getTrial_status());
                        wealthBean.setBuy_member(response.getbuyMember());
                        resultCallback.onSuccess(wealthBean, 200);
                    } else {
                        resultCallback.onFailure(id, "");
                    }
                }
            });
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        @Override
        public synchronized void onProgress(int status, int position) {
            // Synchronized on the listener object. Progress is dropped unless ActivityUtils.getTopActivity() is an
            // AppCompatActivity, because dialogs below are shown on it.
            if (!(ActivityUtils.getTopActivity() instanceof AppCompatActivity)) {
                return;
            }
            // Any progress event means the launch got an answer, so the loading dialog is closed
            // first.
            if (startDialog != null && startDialog.isShowing()) {
                startDialog.dismiss();
            }
            AppCompatActivity activity = (AppCompatActivity) ActivityUtils.getTopActivity();
            // 排队成功
            if (status == 200 || status == 300) {
                if (queueStatus != STATUS_QUEUE_SUCCESS) {
                    queueStatus = STATUS_QUEUE_SUCCESS;
                    EventBus.getDefault().post(new CloudGameQueueingEvent(gameId, queueStatus));
                    queuePosition = "";
                    dismissFloat();
                    if (!isForeground) {
                        ToastUtils.show("云游戏已排队成功,请知悉！");
                    }
                }
                // 查找GameStartWaitActivity实例
                for (Activity activity1 : ActivityUtils.getActivityList()) {
                    if (activity1 instanceof GameStartWaitActivity) {
                        activity = (AppCompatActivity) activity1;
                    }
                }

                // A positive position is used as the seconds left before the offer lapses.
                // Position 15 gives "...15秒后自动放弃".
                if (position > 0) {
                    // 倒数刷新提示
                    String content = String.format("《" + gameConfig.getTitle()
                            + "》排队成功，是否进入游戏？%s秒后自动放弃", position);
                    if (queueDialog == null) {
                        queueDialog = DialogUtils.showCloudQueueEnter(activity, gameConfig.getIcon(),
                                content,
                                (response, id1) -> {
                                    // Code 199 exits the game and closes the wait page it came
                                    // from. Code 200 stops the library countdown and starts again
                                    // with the same config.
                                    if (id1 == 199) {
                                        com.bz.bzcloudlibrary.CloudGameManager.exitGame();
                                        queueDialog = null;
                                        if (response instanceof GameStartWaitActivity) {
                                            ((Activity) response).finish();
                                        }
                                    } else if (id1 == 200) {
                                        queueDialog = null;
                                        com.bz.bzcloudlibrary.CloudGameManager.stopCountdown();
                                        com.bz.bzcloudlibrary.CloudGameManager.start(gameConfig, queueCallback);
                                    }
                                });
                    }
                    dismissFloat();
                    // The text is set on every tick, including the one that created the dialog, so
                    // the seconds count down in the dialog that is already showing.
                    TextView textView = queueDialog.findViewById(R.id.tv_content);
                    textView.setText(content);
                } else {
                    // With no countdown left, the countdown dialog is dismissed only if its
                    // activity is still alive, and it is dropped either way.
                    if (queueDialog != null && queueDialog.isShowing()) {
                        if (ActivityUtils.isActivityAlive(queueDialog.getContext())) {
                            queueDialog.dismiss();
                        }
                        queueDialog = null;
                    }
                    // This final dialog is not stored in a field. On 200 it checks network and
                    // coins again before restarting, and on refusal or a failed check it closes
                    // the wait page.
                    DialogUtils.showCloudQueueEnter(activity, gameConfig.getIcon(), "已排到您了, 是否进入游戏", (response, id1) -> {
                        if (id1 == 200) {
                            checkLogin((Activity) response, (response1, id2) -> {
                                if (id2 == 200) {
                                    // MAX_VALUE lets the next reported position replace the old
                                    // best, and queueStatus 0 lets the next 201 open the wait page
                                    // again.
                                    lowestPosition = Integer.MAX_VALUE;
                                    queueStatus = 0;
                                    com.bz.bzcloudlibrary.CloudGameManager.start(gameConfig, queueCallback);
                                } else {
                                    if (id2 == 400) {
                                        ToastUtils.show("当前账号登录状态已失效，可能其他设备登录了此账号。如非本人操作，请及时核实账号状态或修改密码，保障账号安全。");
                                    }
                                    if (response instanceof GameStartWaitActivity) {
                                        ((Activity) response).finish();
                                    }
                                }
                            });
                        } else if (id1 == 199) {
                            if (response instanceof GameStartWaitActivity) {
                                ((Activity) response).finish();
                            }
                        }
                    });
                }
            } else {
                if (status == 201) {
                    // 更新排队位置
                    if (position < 0 || position < lowestPosition || TextUtils.isEmpty(queuePosition)) {
                        lowestPosition = position;
                        queuePosition = String.valueOf(lowestPosition + 1);
                    }
                    String rankText = String.format("第%s位", queuePosition);
                    // An existing float is updated in place. Otherwise a new one is built only
                    // when the check on PermissionUtils.checkPermission passes and floatShown is set.
                    if (EasyFloat.getFloatView() != null && EasyFloat.isShow()) {
                        TextView viewById = EasyFloat.getFloatView().findViewById(R.id.tv_rank);
                        viewById.setText(rankText);
                    } else {
                        // Without an existing float, one is drawn only if the overlay permission
                        // check passes and floatShown is still set from an earlier showQueueFloat.
                        if (com.lzf.easyfloat.permission.PermissionUtils.checkPermission(activity) && floatShown) {
                            if (EasyFloat.getFloatView() != null && EasyFloat.isShow()) {
                                TextView viewById = EasyFloat.getFloatView().findViewById(R.id.tv_rank);
                                viewById.setText(rankText);
                            } else {
                                showQueueFloatWindow(activity);
                            }
                        }
                    }

                    // The event carries the status from before this update. On the first 201 that
                    // is the old value, the wait page opens, and only then does the status become
                    // STATUS_IN_QUEUE.
                    EventBus.getDefault().post(new CloudGameQueueingEvent(gameId, queueStatus));
                    if (queueStatus != STATUS_IN_QUEUE) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("gameConfig", gameConfig);
                        bundle.putString("queuePosition", queuePosition);
                        ActivityNavigator.startActivity(activity, GameStartWaitActivity.class, bundle);
                    }
                    queueStatus = STATUS_IN_QUEUE;
                }
            }
        }

        // A true value means the game started. The queue state and dialogs are cleared, the config
        // is saved for hang-up restore, and the first two starts recorded in the "play_count"
        // preference each call MemberGuideManager.loadUserUad.
        @Override
        public void onToggle(boolean isBegin) {
            if (isBegin) {
                queueStatus = 0;
                dismissFloat();
                if (startDialog != null) {
                    startDialog.dismiss();
                }
                FileIoUtils.saveSerializable(ActivityUtils.getTopActivity(), gameConfig, "game_config.dat");
                int count = PreferenceHelper.getInstance().getInt("play_count");
                if (count < 2) {
                    PreferenceHelper.getInstance().putInt("play_count", ++count);
                    MemberGuideManager.loadUserUad();
                }
            } else {
                // 删除本地保存的游戏配置
                File cloudServiceDir = new File(AppContext2.getApplication().getExternalFilesDir("hangup") + File.separator + "game_config.dat");
                if (cloudServiceDir.exists()) {
                    cloudServiceDir.delete();
                }
            }
        }

        @Override
        public void onCode(int validTime) {
            // Only a valid time of exactly 0 flips timeExpired. A positive value leaves it as it
            // was.
            if (validTime == 0) {
                timeExpired = true;
            }
        }

        @Override
        public void onError(int code, String errorMessage) {
            // The old status is kept because 415 and 419 close the wait page and float only if the
            // user was actually queued.
            int previousStatus = queueStatus;
            queueStatus = STATUS_QUEUE_FAILURE;
            switch (code) {
                case 408:
                    ToastUtils.show(errorMessage);
                    break;
                case 415:
                case 419:
                    if (previousStatus == STATUS_IN_QUEUE) {
                        Activity activity = ActivityUtils.getTopActivity();
                        if (activity instanceof GameStartWaitActivity) {
                            activity.finish();
                        }
                        dismissFloat();
                    }
                    queueStatus = STATUS_QUEUE_CANCEL;
                    EventBus.getDefault().post(new CloudGameQueueingEvent(gameId, queueStatus));
                    ToastUtils.show(errorMessage);
                    break;
                case 44001:
                    UserBean user = UserManager.getInstance().getUser();
                    // Users whose getTime() equals "1" see only the server message. Others are
                    // offered a page for the member channel, which is blocked in teenager mode.
                    if (user != null && "1".equals(user.getTime())) {
                        ToastUtils.show(errorMessage);
                    } else {
                        // 弹窗提示
                        DialogUtils.showMessageDialog(ActivityUtils.getTopActivity(), "当前免费通道拥挤，使用会员通道可优先畅玩，即刻尊享超高清无掉帧游戏体验！", "取消", "使用会员通道", (response, id) -> {
                            if (id == 200) {
                                if (!TeenagerModeManager.getInstance().isTeenagerModeEnabled()) {
                                    // The page URL is MEMBER_PRODUCT_URL with "?payIndex=7"
                                    // appended.
                                    String link = StaticConfigManager.getInstance().getConfigString(StaticConfigManager.MEMBER_PRODUCT_URL) + "?payIndex=7";
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", link);
                                    ActivityNavigator.startActivity(ActivityUtils.getTopActivity(), FullScreenWebActivity.class, bundle);
                                } else {
                                    ToastUtils.show("青少年模式下无法使用该功能");
                                }
                            }
                        });
                    }
                    break;
                case 2001:
                case 2002:
                    // Codes 2001 and 2002 post STATUS_QUEUE_FAILURE so queue listeners can reset.
                    // The other codes only show a toast.
                    EventBus.getDefault().post(new CloudGameQueueingEvent(gameId, queueStatus));
                    ToastUtils.show("排队失败，请重试！");
                    break;
                case 3001:
                    ToastUtils.show("游戏链接超时，请重试！");
                    break;
                case 3002:
                    ToastUtils.show("当前网络不稳定，游戏已中断！");
                    break;
                case 1001:
                case 1002:
                case 1003:
                case 1004:
                    ToastUtils.show(errorMessage);
                    break;
                default:
                    ToastUtils.show("异常：" + code + ":" + errorMessage);
                    break;
            }
            // Whatever the code, the loading dialog is closed after the switch.
            if (startDialog != null) {
                startDialog.dismiss();
            }
        }

        @Override
        public void onArchiveLoaded(int type, CloudGameArchiveBean item) {
            // Types 1 to 4 delete, share, unshare or restore the archive. Any other type is
            // ignored.
            switch (type) {
                case 1:
                    // 删除
                    delete(item);
                    break;
                case 2:
                    // 分享存档
                    shareArchive(item);
                    break;
                case 3:
                    unshareArchive(item);
                    break;
                case 4:
                    restoreArchive(item);
                    break;
            }
        }

        @Override
        public void onStateChanged(int onlineTime) {
            // onlineTime is in seconds and is floored to whole minutes, so 5430 gives "90分钟".
            // Dismissing the notice cancels the library's requests and ends any hang-up.
            String msg = "您今日的游戏时间已经超过" + onlineTime / 60 + "分钟，根据相关规定要求，您今日将无法启动游戏，请合理安排游戏时间，劳逸结合。";
            DialogUtils.showAddictionTip(ActivityUtils.getTopActivity(), msg).setOnDismissListener(dialog -> {
                com.bz.bzcloudlibrary.CloudGameManager.cancelRequests();
                if (hangupInProgress) {
                    resetHangup();
                }
            });
        }

        @Override
        public void onConfirm(boolean headShow, ResultCallback2 back) {
            try {
                AppCompatActivity activity = (AppCompatActivity) ActivityUtils.getTopActivity();
                // The first argument is true for users whose getTime() equals "1". After a
                // purchase result of 200, fresh wealth is sent to back after 1 s. A failed cast or
                // show is caught and printed.
                MemberCoinProductDialogFragment.newInstance("1".equals(UserManager.getInstance().getUser().getTime()), headShow, (o, code) -> {
                    if (code == 200) {
                        ThreadUtils.runOnUiThreadDelayed(() -> {
                            fetchUserWealth(back, activity);
                        }, 1000L);
                    }
                }).show(activity.getSupportFragmentManager(), "productDialogFragment");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shows the queue float with callbacks that do nothing, for callers that only need the window.
     */
    public void showQueueFloatWindow(AppCompatActivity activity) {
        showQueueFloat(activity, new com.lzf.easyfloat.interfaces.OnFloatCallbacks() {
            @Override
            public void show(@NonNull View view) {

            }

            @Override
            public void dragEnd(@NonNull View view) {

            }

            @Override
            public void hide(@NonNull View view) {

            }

            @Override
            public void touchEvent(@NonNull View view, @NonNull MotionEvent event) {

            }

            @Override
            public void createdResult(boolean isSuccess, @Nullable String message, @Nullable View view) {

            }

            @Override
            public void dismiss() {

            }

            @Override
            public void drag(@NonNull View view, @NonNull MotionEvent event) {

            }
        });
    }

    /**
     * Returns before anything else while no game is set. Otherwise it marks the float as shown,
     * then either builds a new one at right-center, 50 dp down, or refreshes the rank and icon of
     * the existing one.
     */
    private void showQueueFloat(AppCompatActivity activity, com.lzf.easyfloat.interfaces.OnFloatCallbacks callback) {
        if (gameId == 0) {
            return;
        }
        floatShown = true;
        View view = EasyFloat.getFloatView();
        if (view == null) {
            EasyFloat.with(activity)
                    .setShowPattern(ShowPattern.ALL_TIME)
                    .setSidePattern(SidePattern.LEFT)
                    .setSidePattern(SidePattern.RESULT_RIGHT)
                    .registerCallbacks(callback)
                    .setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, DensityUtils.dp2px(50f))
                    .setLayout(R.layout.view_cloud_game_flow_queue, view1 -> {
                        bindFloatView(activity, view1);
                    })
                    .show();
        } else {
            // 浮窗已存在，刷新排队信息
            try {
                String rankText = String.format("第%s位", queuePosition);
                ImageView ivGameIcon = view.findViewById(R.id.iv_game_icon);
                TextView tvRank = view.findViewById(R.id.tv_rank);
                tvRank.setText(rankText);

                if (ivGameIcon != null && gameConfig != null) {
                    com.bumptech.glide.Glide
                            .with(AppContext2.getApplication())
                            .asDrawable()
                            .load(gameConfig.getIcon())
                            .skipMemoryCache(false)
                            .apply(new com.bumptech.glide.request.RequestOptions()).into(ivGameIcon);
                }
                // Calls a static method named show on EasyFloat by reflection, with a null target.
                // Any failure is printed and the refresh goes on.
                EasyFloat.class.getDeclaredMethod("show").invoke(null);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Only the refresh path reports success to the callback itself, and it passes a null
            // view.
            if (callback != null) {
                callback.createdResult(true, "", null);
            }
        }
    }

    /**
     * Does nothing when no float is showing. floatShown is cleared only if dismiss did not throw.
     */
    public void dismissFloat() {
        if (EasyFloat.isShow()) {
            try {
                EasyFloat.dismiss();
                floatShown = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wires the container, close and icon clicks and fills the rank and icon. The close button
     * shows only while the app is in the foreground.
     */
    private void bindFloatView(AppCompatActivity activity, View view) {
        view.findViewById(com.melrevan.base.R.id.container).setOnClickListener((v) -> onContainerClick(v));

        View ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener((v) -> onCloseClick(v));
        String rankText = String.format("第%s位", queuePosition);
        TextView tvRank = view.findViewById(R.id.tv_rank);
        tvRank.setText(rankText);
        ImageView ivGameIcon = view.findViewById(R.id.iv_game_icon);
        ivGameIcon.setOnClickListener((v) -> onIconClick(activity, v));
        if (gameConfig != null) {
            com.bumptech.glide.Glide
                    .with(AppContext2.getApplication())
                    .asDrawable()
                    .load(gameConfig.getIcon())
                    .skipMemoryCache(false)
                    .apply(new com.bumptech.glide.request.RequestOptions())
                    .into(ivGameIcon);
        }
        ivClose.setVisibility(isForeground ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the wait page with the current config and rank, the same bundle the first 201 uses.
     */
    private void onIconClick(AppCompatActivity activity, View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("gameConfig", gameConfig);
        bundle.putString("queuePosition", queuePosition);
        ActivityNavigator.startActivity(activity, GameStartWaitActivity.class, bundle);
    }

    private void onCloseClick(View v) {
        try {
            // The reflective call "hide" runs before the cancel dialog appears. If the user does not
            // confirm with 199, "show" is called to undo it.
            EasyFloat.class.getDeclaredMethod("hide").invoke(null);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }

        DialogUtils.showCloudQueueTip(ActivityUtils.getTopActivity(), gameConfig.getIcon(), (response, id) -> {
            if (id == 199) {
                // Code 199 stops the library timer and the float stays hidden. Any other answer
                // shows it again.
                com.bz.bzcloudlibrary.CloudGameManager.stopTimer();
            } else {
                try {
                    EasyFloat.class.getDeclaredMethod("show").invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A detail page for the same game that is on top, alive and in the foreground is left alone.
     * In every other case the detail page for gameId is opened.
     */
    private void onContainerClick(View v) {
        // 跳转游戏详情
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof GameDetailActivity &&
                ActivityUtils.isActivityAlive(activity) && this.isForeground) {
            GameDetailActivity detailActivity = (GameDetailActivity) activity;
            if (detailActivity.getGameId() != gameId) {
                GameDetailActivityNumManager.getInstance().findGameDetailActivity(gameId);
                GameDetailActivity.startDetail(ActivityUtils.getTopActivity(), gameId);
            }
        } else {
            GameDetailActivityNumManager.getInstance().findGameDetailActivity(gameId);
            GameDetailActivity.startDetail(ActivityUtils.getTopActivity(), gameId);
        }
    }

    /**
     * The order of the branches matters. An active queue for the same game wins over hang-up
     * handling. The same game in hang-up resumes. Another game during a hang-up asks first.
     * Everything else launches.
     */
    public void startGame(AppCompatActivity activity, BzCloudBean bzCloudBean) {
        if (bzCloudBean.getGameId() == gameId && queueStatus == STATUS_IN_QUEUE) {
            // 正在排队，打开排队等待页
            Bundle bundle = new Bundle();
            bundle.putSerializable("gameConfig", bzCloudBean);
            bundle.putString("queuePosition", queuePosition);
            ActivityNavigator.startActivity(activity, GameStartWaitActivity.class, bundle);
        } else if (bzCloudBean.getGameId() == gameId && (hangupInProgress || gamePaused)) {
            // Resumes the held session by re-attaching queueCallback through stopHangup, instead
            // of queueing again.
            stopHangup();
        } else if (bzCloudBean.getGameId() != gameId && (hangupInProgress || gamePaused)) {
            DialogUtils.showMessageDialog(activity, "您正在游玩《" + gameConfig.getTitle() + "》，是否退出当前游戏？", "取消", "退出",
                    (response, id) -> {
                        if (id == 200) {
                            // resetHangup clears both flags, so the recursive call with a
                            // different gameId falls through to the launch branch.
                            resetHangup();
                            startGame(activity, bzCloudBean);
                        }
                    });
        } else {
            // The loading dialog is reused only while it belongs to this activity and that
            // activity is alive. Otherwise a new one is shown.
            if (startDialog == null) {
                startDialog = DialogUtils.showCloudGameWaitDialog(activity);
            } else {
                if (!activity.equals(startDialog.getContext()) || !ActivityUtils.isActivityAlive(startDialog.getContext())) {
                    startDialog = DialogUtils.showCloudGameWaitDialog(activity);
                } else {
                    startDialog.show();
                }
            }
            // The dialog is shown before launchGame, which closes it again if no user is logged
            // in.
            launchGame(activity, bzCloudBean);
        }
    }

    public void startGameWithIcon(AppCompatActivity activity, BzCloudBean bzCloudBean, Drawable iconDrawable) {
        startGame(activity, bzCloudBean);
    }

    /**
     * Asks archiveEs to restore this archive. On success, the list entry with the same id is
     * replaced by item with status 0 at the same index, and the item's callback gets 200. Errors
     * and failures send 199.
     */
    private void restoreArchive(CloudGameArchiveBean item) {
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("uid", UserManager.getInstance().getUser().getGlUid());
        param.put("id", item.getId());
        param.put("title", item.getTitle());
        param.put("save_time", item.getSaveTimeFormat());
        Activity activity = ActivityUtils.getTopActivity();
        ApiClient.upload(activity, ServiceInterface.archiveEs, param, new StringCallback(activity) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.show(msg);
                if (item.getCallback() != null) {
                    item.getCallback().onItem("", 199);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.show(msg);
                if (item.getCallback() != null) {
                    item.getCallback().onItem("", 199);
                }
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                // 更新页面状态
                archiveViewModel = new ViewModelProvider((AppCompatActivity) ActivityUtils.getTopActivity(),
                        new ViewModelProvider.NewInstanceFactory()).get(CloudArchiveDataViewModel.class);
                List<CloudGameArchiveBean> beans = archiveViewModel.getArchiveList().getValue();

                for (int i = 0; i < beans.size(); i++) {
                    CloudGameArchiveBean bean = beans.get(i);
                    if (bean.getId() == item.getId()) {
                        item.setStatus(0);
                        // Inserting at i first moves the old bean to i + 1, and removing it
                        // afterwards keeps item at the old position.
                        beans.add(i, item);
                        beans.remove(bean);
                        break;
                    }
                }
                archiveViewModel.setArchiveList(beans);
                if (item.getCallback() != null) {
                    item.getCallback().onItem("", 200);
                }
            }
        });
    }

    /**
     * Clears local hang-up state and the pending reminder, then asks the library for the session.
     * On 200, queueCallback listens again, a listening failure releases the library, and other
     * codes pause the session.
     */
    public void stopHangup() {
        hangupInProgress = false;
        gamePaused = false;
        PreferenceHelper.getInstance()
                .putBoolean("isHangup", false);
        clearHangupWindows();
        handler.removeCallbacks(countdownTask);
        com.bz.bzcloudlibrary.CloudGameManager.bindCallback(new ResultCallback2() {
            @Override
            public void onSuccess(Object response, int code) {
                if (code == 200) {
                    com.bz.bzcloudlibrary.CloudGameManager.startListening(queueCallback, new ResultCallback2() {
                        @Override
                        public void onFailure(int code, String message) {
                            ToastUtils.show(message);
                            com.bz.bzcloudlibrary.CloudGameManager.release();
                        }

                        @Override
                        public void onSuccess(Object response, int id) {

                        }
                    });
                } else {
                    com.bz.bzcloudlibrary.CloudGameManager.pauseSession();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                com.bz.bzcloudlibrary.CloudGameManager.pauseSession();
                com.bz.bzcloudlibrary.CloudGameManager.release();
            }
        });
    }

    /**
     * The same local cleanup as stopHangup, but the session is only paused and never re-attached.
     */
    public void resetHangup() {
        hangupInProgress = false;
        gamePaused = false;
        PreferenceHelper.getInstance()
                .putBoolean("isHangup", false);
        clearHangupWindows();
        handler.removeCallbacks(countdownTask);
        com.bz.bzcloudlibrary.CloudGameManager.pauseSession();
    }

    private void clearHangupWindows() {
        // The iterator's remove empties the map while looping, and each window is detached before
        // its entry goes.
        Iterator<Map.Entry<Integer, HangupSmallWindowView>> iterator = hangupWindows.entrySet().iterator();
        while (iterator.hasNext()) {
            HangupSmallWindowView view = iterator.next().getValue();
            if (view != null) {
                view.detach();
            }
            iterator.remove();
        }
    }

    /**
     * Runs once per second on the handler, from countdownSeconds 20 down to 0. That is 21 runs,
     * with the last one turning the dialog into the final message.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // At zero, the hang-up ends and the dialog is rewritten in place. The cancel button
            // text becomes "关闭", which the button listener reads to tell the final state from the
            // countdown.
            if (countdownSeconds == 0) {
                handler.removeCallbacks(this);
                resetHangup();

                SpannableString spannableString =
                        new SpannableString("由于您长时间未操作，游戏已中断退出，如需继续请重新启动游戏！");

                ((TextView) hangupDialog.findViewById(R.id.tv_content)).setText(spannableString);
                ((Button) hangupDialog.findViewById(R.id.btn_cancel)).setText("关闭");
                return;
            }

            Activity activity = ActivityUtils.getTopActivity();
            int seconds = countdownSeconds;
            // The green span starts at index 14, just after the fixed lead-in, and covers the
            // digits plus "s". 20 gives "20s", length 3, ending at 17. 9 gives "9s", length 2.
            int len = (seconds >= 10) ? 3 : 2;
            String countdownMessage = String.format("由于您长时间未操作，游戏将在%ss后断开，如需继续游戏请选择启动游戏!", seconds);
            SpannableString spannableString = new SpannableString(countdownMessage);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#69FF7D")), 14,
                    14 + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (hangupDialog == null) {
                hangupDialog = DialogUtils.showSpannableDialog(activity, spannableString, "结束游戏", "启动游戏", new ItemProgressListener() {
                    @Override
                    public void onItemProgress(Object response, int id) {
                        // In the final state, a confirm restarts the game with the saved config.
                        // During the countdown, a confirm resumes through stopHangup. A cancel
                        // during the countdown resets the hang-up, and a cancel in the final state
                        // needs nothing because reset already ran.
                        if (id == 200) {
                            if ("关闭".equals(((Button) hangupDialog.findViewById(R.id.btn_cancel)).getText().toString())) {
                                com.bz.bzcloudlibrary.CloudGameManager.start(gameConfig, queueCallback);
                            } else {
                                // 点的继续玩就是重新启动游戏
                                stopHangup();
                            }
                        } else {
                            // 如果点的退出游戏，需要重置状态
                            if (!"关闭".equals(((Button) hangupDialog.findViewById(R.id.btn_cancel)).getText().toString())) {
                                resetHangup();
                            }
                        }
                        hangupDialog = null;
                    }
                });
            } else {
                ((TextView) hangupDialog.findViewById(R.id.tv_content)).setText(spannableString);
            }

            // The decrement and repost come last, so the value just shown is the one the user read
            // for that second.
            countdownSeconds--;
            handler.postDelayed(this, 1000L); // 每秒调用一次
        }
    };

    private void registerLifecycleCallbacks() {
        AppContext2.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // While a hang-up or pause is active, each resumed activity gets its own small
                // window, built once and then reused.
                if (hangupInProgress || gamePaused) {
                    int identityHashCode = System.identityHashCode(activity);
                    HangupSmallWindowView view = hangupWindows.get(identityHashCode);
                    if (view == null) {
                        view = new HangupSmallWindowView(activity,
                                gameConfig.getTitle(), gameConfig.getBanner());
                        hangupWindows.put(identityHashCode, view);
                    }
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Activity销毁时分离对应的挂机小窗
                if (hangupInProgress || gamePaused) {
                    int identityHashCode = System.identityHashCode(activity);
                    HangupSmallWindowView smallWindowView = hangupWindows.get(identityHashCode);
                    if (smallWindowView != null) {
                        smallWindowView.detach();
                    }
                }
            }
        });
    }
}
