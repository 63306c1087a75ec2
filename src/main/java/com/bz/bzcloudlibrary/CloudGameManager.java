/*
 * Static facade that drives one cloud game session at a time. init stores configuration and
 * prepares SharedPrefUtils. Then start (through prepareSession and startSession) or launchGame
 * records currentBean, takes a token from a per-user cache or from GameCloudApi.getGameTime, loads
 * the WhaleCloud SDK when needed, and builds a GameQueueManager as session. Most other public
 * methods forward to that session only when currentBean's manufacturer is "zjrx" and a session
 * exists. The static fields are shared by all callers and are written from the asynchronous API
 * and SDK callbacks.
 */
package com.bz.bzcloudlibrary;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.bz.bzcloudlibrary.HttpUtils.ApiResponseCallback;
import com.bz.bzcloudlibrary.HttpUtils.CgInterface;
import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;
import com.bz.bzcloudlibrary.entity.BzCloudBean;
import com.bz.bzcloudlibrary.entity.GameTokenBean;
import com.bz.bzcloudlibrary.utils.SharedPrefUtils;
import com.bz.bzcloudlibrary.dialog.GameEventDispatcher;
import com.bz.bzcloudlibrary.dialog.GameQueueManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briteto.jyengine.WhaleCloud;
import com.briteto.jyengine.eventbus.AppContext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class CloudGameManager {

    /**
     * Success codes; launchGame passes STATUS_OK to its callback when a session has been built.
     */
    public static final int STATUS_OK = 200;
    public static final int STATUS_CREATED = 201;
    public static final int STATUS_ACCEPTED = 202;
    public static final int STATUS_NON_AUTHORITATIVE = 203;

    /**
     * Bean of the game last given to start or launchGame; the forwarding methods read its
     * manufacturer to decide whether a session call applies.
     */
    private static BzCloudBean currentBean;
    /**
     * Set by startSession just before it asks for a token and cleared in every branch of that
     * request's callback, so overlapping startSession calls send only one request.
     */
    private static boolean tokenFetching;
    /**
     * Set once WhaleCloud.sdkLoading succeeds; while true, a valid cached token skips SDK loading
     * and builds the session at once. Only startSession's cached-token failure handler resets it.
     */
    private static boolean sdkLoaded;
    /**
     * Current queue session; replaced whenever a token path completes and set to null by release.
     */
    private static GameQueueManager session;
    /**
     * Written only by init; start refuses to run until it is true.
     */
    private static boolean initialized;

    private CloudGameManager() {
    }

    /**
     * Only for "zjrx" with a live session: releases the session's connection, and resumeSession
     * reconnects it; with no bean or no session both do nothing.
     */
    public static void pauseSession() {
        if (currentBean != null && "zjrx".equals(currentBean.getManufacturer())) {
            GameQueueManager manager = session;
            if (manager != null) {
                manager.releaseSession();
            }
        }
    }

    public static void resumeSession() {
        if (currentBean != null && "zjrx".equals(currentBean.getManufacturer())) {
            GameQueueManager manager = session;
            if (manager != null) {
                manager.reconnect();
            }
        }
    }

    /**
     * Leaves the queue first, then stops the countdown; both steps are no-ops unless the "zjrx"
     * session exists.
     */
    public static void exitGame() {
        stopTimer();
        stopCountdown();
    }

    public static void registerListener(CloudGameListener listener) {
        GameEventDispatcher.addListener(listener);
    }

    /**
     * Leaves the queue: the timers stop and the gateway drops the entry; its answer is reported as
     * the queue's cancel.
     */
    public static void stopTimer() {
        if (currentBean != null && "zjrx".equals(currentBean.getManufacturer())) {
            GameQueueManager manager = session;
            if (manager != null) {
                manager.cancelQueue();
            }
        }
    }

    /**
     * Stops the countdown of a granted slot, keeping the slot.
     */
    public static void stopCountdown() {
        if (currentBean != null && "zjrx".equals(currentBean.getManufacturer())) {
            GameQueueManager manager = session;
            if (manager != null) {
                manager.stopTimers();
            }
        }
    }

    /**
     * Passes the type and callback to the session's saveArchive; currentBean must already be set,
     * since its manufacturer is read with no null check.
     */
    public static void readArchive(String zjrxReadType, ResultCallback2 callback) {
        if ("zjrx".equals(currentBean.getManufacturer())) {
            GameQueueManager manager = session;
            if (manager != null) {
                manager.saveArchive(zjrxReadType, callback);
            }
        }
    }

    /**
     * Throws IllegalStateException when init has not run or when AppConfig.appId or appKey is null
     * or empty (TextUtils.isEmpty covers both).
     */
    private static void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("是否忘了初始化BzCloudGame.init(Context context, String useid, ReqResultCallback callback)？");
        }
        if (TextUtils.isEmpty(AppConfig.appId) || TextUtils.isEmpty(AppConfig.appKey)) {
            throw new IllegalStateException("是否AndroidManifest.xml没配置BZCG_APPID 和 BZCG_APPKEY？");
        }
    }

    /**
     * Passes the type and callback to the session's loadArchive; like readArchive it needs
     * currentBean to be set.
     */
    public static void writeArchive(String zjrxWriteType, ResultCallback2 callback) {
        if ("zjrx".equals(currentBean.getManufacturer())) {
            GameQueueManager manager = session;
            if (manager != null) {
                manager.loadArchive(zjrxWriteType, callback);
            }
        }
    }

    /**
     * Delegates straight to GameCloudApi's notifyValidTime; no state in this class changes.
     */
    public static void cancelRequests() {
        GameCloudApi.getInstance().notifyValidTime();
    }

    /**
     * Builds or reuses the session for the bean. There are three paths: reuse a matching live
     * session, use a cached token that is still valid, or fetch a new token. Results reach the
     * host only through GameEventDispatcher, because this method takes no callback.
     */
    private static void startSession(final BzCloudBean bean) {
        // Expire times are in seconds, so the reuse test multiplies by 1000 before comparing with
        // currentTimeMillis.
        if ("zjrx".equals(bean.getManufacturer())) {
            GameQueueManager manager = session;
            // reuse the running session when it still matches this game, user and token
            if (manager != null && manager.getGameKey().equals(bean.getGameKey())
                    && session.getExpireTime() * 1_000L > System.currentTimeMillis()
                    && session.getClientSid().equals(AppConfig.userId) && session.getAppToken().equals(bean.getAppToken())) {
                AppContext.setContext(AppConfig.context);
                session.reconnect();
                return;
            }
        }
        // The cache key is "zjrx_token_" plus the client sid and holds a GameTokenBean as JSON.
        // Gson returns null for a missing or emptied entry, which sends control to the fetch
        // branch.
        String tokenJson = SharedPrefUtils.getString("zjrx_token_" + bean.getClientSid());
        final GameTokenBean tokenBean = new Gson().fromJson(tokenJson, GameTokenBean.class);

        // a cached token counts as expired 10s early
        if (tokenBean != null && tokenBean.expire_time * 1_000L >= System.currentTimeMillis() + 10_000L) {
            // Worked case: if expire_time*1000 is 15,000 ms ahead of now, the cached token is
            // used; if it is 5,000 ms ahead, it fails the 10 s margin and a new one is fetched.
            if (!sdkLoaded) {
                bean.setToken(tokenBean.token);
                bean.setExpireTime(tokenBean.expire_time);

                WhaleCloud.getInstance().sdkLoading(AppConfig.context, bean.getChannelId(),
                        bean.getBaseUrl(), bean.getToken(), AppConfig.sdkKey, new WhaleCloud.OnSdkListener() {
                            @Override
                            public void onSdkFail(int code, final String msg) {
                                // Cleared so that a later call with a cached token tries loading
                                // the SDK again.
                                sdkLoaded = false;
                                GameEventDispatcher.notifyError(1006, code + "---数据获取异常！");

                                // For SDK code 40001, the cached token is emptied and startSession
                                // runs again. That second pass finds no usable cache and takes the
                                // fetch branch.
                                if (code == 40001) {

                                    SharedPrefUtils.putString("zjrx_token_" + bean.getClientSid(), "");
                                    startSession(bean);
                                }

                            }

                            @Override
                            public void onSdkSucc() {
                                sdkLoaded = true;
                                final String user = tokenBean.open_id;
                                // The token's open_id becomes the session user; the session
                                // reconnects before reporting its launch info.
                                session = new GameQueueManager(bean, user);
                                session.reconnect();
                                session.reportLaunchInfo();
                            }
                        });
            } else {
                // SDK already loaded: the session is built from the cached token without another
                // sdkLoading call.
                final String user = tokenBean.open_id;
                bean.setToken(tokenBean.token);
                bean.setExpireTime(tokenBean.expire_time);
                session = new GameQueueManager(bean, user);
                session.reconnect();
                session.reportLaunchInfo();
            }
        } else {
            // While an earlier fetch is pending, this call starts nothing, and its bean is not
            // used by that fetch.
            if (tokenFetching) {
                return;// a token request is already running
            }
            tokenFetching = true;

            GameCloudApi.getInstance().getGameTime(bean, new ApiResponseCallback<GameTokenBean>(AppConfig.context, GameTokenBean.class) {
                @Override
                public void onFailure(int code, String msg) {
                    tokenFetching = false;
                    GameEventDispatcher.notifyError(1004, "获取token失败！");
                }

                @Override
                public void onCloudError(int code, String msg) {
                    tokenFetching = false;
                    GameEventDispatcher.notifyError(1005, "没有token！");
                }

                @Override
                public void onSuccess(GameTokenBean response, int code) {
                    tokenFetching = false;
                    // AppConfig.manufacturer was set by prepareSession; only "zjrx" goes on, and
                    // any other value drops the fetched token without notifying anyone.
                    String manufacturer = AppConfig.manufacturer;
                    switch (manufacturer) {
                        case "zjrx":

                            bean.setToken(response.token);
                            bean.setExpireTime(response.expire_time);

                            // Caches the full response so the next startSession or launchGame for
                            // this client sid can skip the request until the token nears expiry.
                            SharedPrefUtils.putString("zjrx_token_" + bean.getClientSid(),
                                    new Gson().toJson(response));

                            WhaleCloud.getInstance().sdkLoading(AppConfig.context, bean.getChannelId(),
                                    bean.getBaseUrl(), bean.getToken(), AppConfig.sdkKey, new WhaleCloud.OnSdkListener() {
                                        @Override
                                        public void onSdkFail(int code, final String msg) {
                                            // Unlike the cached-token path, a failure here only
                                            // reports error 1006; sdkLoaded keeps its value and
                                            // nothing is retried.
                                            GameEventDispatcher.notifyError(1006, code + "---数据获取异常！");
                                        }

                                        @Override
                                        public void onSdkSucc() {
                                            sdkLoaded = true;
                                            final String user = response.open_id;
                                            session = new GameQueueManager(bean, user);
                                            session.reconnect();
                                            session.reportLaunchInfo();
                                        }
                                    });
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Throws when appdid is null or empty, then records it as AppConfig.userId before requesting
     * the list with no parameters. Both failure kinds reach callback.onFailure, and on success the
     * parsed list goes to onSuccess.
     */
    public static void fetchGameList(Context context, final String appdid, final ResultCallback2 callback) {
        if (TextUtils.isEmpty(appdid)) {
            throw new RuntimeException("the userid is null");
        }
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();

        // The anonymous TypeToken subclass keeps the generic element type that ArrayList would
        // otherwise lose, so the response parses into BzCloudBean items.
        Type listType = new TypeToken<ArrayList<BzCloudBean>>() {
        }.getType();

        AppConfig.userId = appdid;

        ApiRequests.request(context, CgInterface.api_agl, params, new ApiResponseCallback<List<BzCloudBean>>(context, listType) {
            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onCloudError(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onSuccess(List<BzCloudBean> response, int code) {
                callback.onSuccess(response, code);

            }
        });


    }

    /**
     * Copies the user and manufacturer into AppConfig, which startSession's fetch branch reads. If
     * the bean has a save time, createSave must succeed before startSession runs. On failure only
     * a Toast is shown and no session starts.
     */
    private static void prepareSession(final BzCloudBean bean) {
        AppConfig.userId = bean.getClientSid();
        AppConfig.manufacturer = bean.getManufacturer();

        String saveTime = bean.getSaveTime();
        if (TextUtils.isEmpty(saveTime)) {
            startSession(bean);
        } else {
            GameCloudApi.getInstance().createSave(AppConfig.context, bean.getGameKey(), saveTime,
                    bean.getSaveFrom(), new ResultCallback2() {
                        @Override
                        public void onSuccess(Object result, int code) {
                            startSession(bean);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            Toast.makeText(AppConfig.context, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Forwards to the session's queryReconnectState; with no bean, another manufacturer or no
     * session the callback is never invoked.
     */
    public static void bindCallback(ResultCallback2 callback) {
        if (currentBean != null) {
            if ("zjrx".equals(currentBean.getManufacturer())) {
                GameQueueManager manager = session;
                if (manager != null) {
                    manager.queryReconnectState(callback);
                }
            }
        }
    }

    /**
     * Forwards the reminder time and callback to the session's hangUp; needs currentBean to be
     * set.
     */
    public static void scheduleHangUp(int cleanRemindTime, ResultCallback2 callback) {
        if ("zjrx".equals(currentBean.getManufacturer())) {
            GameQueueManager manager = session;
            if (manager != null) {
                manager.hangUp(cleanRemindTime, callback);
            }
        }
    }

    /**
     * SharedPrefUtils must be initialised here before start or launchGame read the token cache;
     * the flag is set last.
     */
    public static void init(final Application context, final String appId, boolean isTest) {
        AppConfig.init(context, appId, isTest);
        SharedPrefUtils.init(context);
        initialized = true;
    }

    /**
     * Timeouts are 15 s for connect and read and 30 s for write; the client is installed as
     * OkHttpUtils' shared client.
     */
    private static void initHttpClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build();
        com.zhy.http.okhttp.OkHttpUtils.initClient(client);
    }

    /**
     * The listener is added even when no session exists; resumeGame is called only for a live
     * "zjrx" session.
     */
    public static void startListening(CloudGameListener listener, ResultCallback2 callback) {
        GameEventDispatcher.addListener(listener);

        if (currentBean != null && "zjrx".equals(currentBean.getManufacturer())) {
            GameQueueManager manager = session;
            if (manager != null) {
                manager.resumeGame(callback);
            }
        }
    }

    /**
     * Same token flow as startSession but reported to the caller. It has no session-reuse check
     * and no tokenFetching guard, and it does not write a fetched token to the cache. The session
     * only reports launch info and is not reconnected.
     */
    public static void launchGame(BzCloudBean bean, final ResultCallback2 callback) {
        currentBean = bean;
        AppConfig.userId = bean.getClientSid();
        AppConfig.manufacturer = bean.getManufacturer();

        String tokenJson = SharedPrefUtils.getString("zjrx_token_" + bean.getClientSid());
        final GameTokenBean tokenBean = new Gson().fromJson(tokenJson, GameTokenBean.class);

        if (tokenBean != null && tokenBean.expire_time * 1_000L >= System.currentTimeMillis() + 10_000L) {
            if (!sdkLoaded) {
                bean.setToken(tokenBean.token);
                bean.setExpireTime(tokenBean.expire_time);
                WhaleCloud.getInstance().sdkLoading(AppConfig.context, bean.getChannelId(), bean.getBaseUrl(),
                        bean.getToken(), AppConfig.sdkKey, new WhaleCloud.OnSdkListener() {
                            @Override
                            public void onSdkFail(int code, final String msg) {
                                GameEventDispatcher.notifyError(1006, code + "---数据获取异常！");
                                // The caller hears of the failure before the 40001 retry. The
                                // retry runs through startSession, so its outcome reaches
                                // listeners only, not this callback.
                                callback.onFailure(code, msg);

                                if (code == 40001) {
                                    SharedPrefUtils.putString("zjrx_token_" + bean.getClientSid(), "");
                                    startSession(bean);
                                }

                            }

                            @Override
                            public void onSdkSucc() {
                                sdkLoaded = true;
                                final String user = tokenBean.open_id;
                                session = new GameQueueManager(bean, user);
                                session.reportLaunchInfo();

                                // The callback receives the cached GameTokenBean itself as its
                                // result.
                                callback.onSuccess(tokenBean, STATUS_OK);
                            }
                        });
            } else {
                bean.setToken(tokenBean.token);
                bean.setExpireTime(tokenBean.expire_time);

                final String user = tokenBean.open_id;
                session = new GameQueueManager(bean, user);
                session.reportLaunchInfo();
                callback.onSuccess(tokenBean, STATUS_OK);
            }
        } else {

            final BzCloudBean finalBean = bean;
            GameCloudApi.getInstance().getGameTime(bean, new ApiResponseCallback<GameTokenBean>(AppConfig.context,
                    GameTokenBean.class) {
                @Override
                public void onFailure(int code, String msg) {
                    // Clears the shared flag, which can also unblock a startSession that was
                    // waiting on it.
                    tokenFetching = false;
                    GameEventDispatcher.notifyError(1004, "获取token失败！");
                    callback.onFailure(code, msg);

                }

                @Override
                public void onCloudError(int code, String msg) {
                    tokenFetching = false;
                    GameEventDispatcher.notifyError(1005, "没有token！");
                    callback.onFailure(code, msg);
                }

                @Override
                public void onSuccess(GameTokenBean response, int code) {
                    tokenFetching = false;
                    String manufacturer = AppConfig.manufacturer;

                    switch (manufacturer) {
                        case "zjrx":
                            finalBean.setToken(response.token);
                            finalBean.setExpireTime(response.expire_time);
                            WhaleCloud.getInstance().sdkLoading(AppConfig.context, finalBean.getChannelId(), finalBean.getBaseUrl(),
                                    finalBean.getToken(), AppConfig.sdkKey, new WhaleCloud.OnSdkListener() {
                                        @Override
                                        public void onSdkFail(int code, final String msg) {
                                            GameEventDispatcher.notifyError(1006, code + "---数据获取异常！");

                                            callback.onFailure(code, msg);
                                        }

                                        @Override
                                        public void onSdkSucc() {
                                            sdkLoaded = true;
                                            final String user = response.open_id;
                                            session = new GameQueueManager(finalBean, user);
                                            session.reportLaunchInfo();

                                            callback.onSuccess(response, STATUS_OK);
                                        }
                                    });
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Listeners are cleared in every case, but the session is stopped and dropped only for "zjrx".
     * sdkLoaded stays true, so the next start with a cached token builds its session without
     * reloading the SDK.
     */
    public static void release() {
        GameEventDispatcher.clearListeners();

        if (currentBean != null && "zjrx".equals(currentBean.getManufacturer())) {
            GameQueueManager manager = session;
            if (manager != null) {
                manager.stopTimers();
                session = null;
            }
        }
    }

    /**
     * Forwards guid, share state and callback to the session; needs currentBean to be set.
     */
    public static void shareArchive(String zjrxGuid, int zjrxShareState, ResultCallback2 callback) {
        if ("zjrx".equals(currentBean.getManufacturer())) {
            GameQueueManager manager = session;
            if (manager != null) {
                manager.shareArchive(zjrxGuid, zjrxShareState, callback);
            }
        }
    }

    public static void setDeviceId(String did) {
        AppConfig.deviceId = did;
    }

    /**
     * Asks the session for its record through queryRecord; with no matching session the callback
     * is never called.
     */
    public static void getStatus(ResultCallback2 callback) {
        if (currentBean != null) {
            if ("zjrx".equals(currentBean.getManufacturer())) {
                GameQueueManager manager = session;
                if (manager != null) {
                    manager.queryRecord(callback);
                }
            }
        }
    }

    /**
     * currentBean is assigned before the initialisation check, so it changes even when
     * checkInitialized throws. The listener is registered before prepareSession, so it can receive
     * errors raised during the token steps.
     */
    public static void start(BzCloudBean bean, CloudGameListener listener) {
        CloudGameManager.currentBean = bean;
        checkInitialized();
        GameEventDispatcher.addListener(listener);
        prepareSession(bean);
    }


}
