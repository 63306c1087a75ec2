/*
 * Starts a cloud game session and manages the queue that may come before it. Game details are
 * copied from a BzCloudBean into a GamePara and a queue record, and startPlay is then sent through
 * GameCloudApi. A 200 answer launches ZjrxGameActivity. A 201 answer starts polling joinQueue
 * every 10 s on a shared Timer, and once the queue clears a 40-second countdown is reported as
 * status 200. If that countdown expires, cancelQueue runs. The requesting flag allows only one
 * startPlay or joinQueue request in flight, and pollTask, countdownTask and timer are shared
 * between polling, countdown, cancelQueue and stopTimers. Results reach the UI only through
 * GameEventDispatcher, and the remaining methods forward save, hang-up, resume and session calls.
 */
package com.bz.bzcloudlibrary.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bz.bzcloudlibrary.AppConfig;
import com.bz.bzcloudlibrary.GameCloudApi;
import com.bz.bzcloudlibrary.HttpUtils.JsonUtils;
import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;
import com.bz.bzcloudlibrary.entity.BzCloudBean;
import com.bz.bzcloudlibrary.entity.MyWealthBean;
import com.bz.bzcloudlibrary.entity.zjrx.GamePara;
import com.bz.bzcloudlibrary.entity.zjrx.GamePlayBean;
import com.bz.bzcloudlibrary.entity.zjrx.GamePlayQueueInfo;
import com.bz.bzcloudlibrary.entity.zjrx.UserScListBean;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.briteto.jyengine.JyConfig;
import com.briteto.jyengine.WhaleCloud;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GameQueueManager {

    private final String appToken;
    private final String clientSid;
    /**
     * Starts at 30, but startCountdown sets it to 40 before any countdown tick reads it.
     */
    int countdownSeconds = 30;
    private int durationCoin;
    private long expireTime;
    private String gameKey;//游戏id
    /**
     * Holds play_queue_id and queue_pos from the latest 201 answer. Both go back to 0 when a game
     * launches, and the id also resets when a cancel request completes.
     */
    private final GamePlayQueueInfo queueInfo;
    private final GamePara gamePara;
    /**
     * Bound to the main looper and used for the one-second retry in startGameSession. Its
     * handleMessage adds nothing to the default behaviour.
     */
    private Handler mainHandler;
    /**
     * Non-null while queue polling is scheduled. Poll responses that arrive after it is cleared
     * are dropped.
     */
    private TimerTask pollTask;
    private ResultCallback2 resultListener;
    private String score;
    /**
     * When set, polls send check=1, and a cleared queue triggers reconnect instead of the
     * countdown.
     */
    private boolean queuing;
    /**
     * Records that a 201 poll arrived while queuing was set.
     */
    private boolean queueNotified;
    /**
     * True while a startPlay or joinQueue request is outstanding. Both requests check and share
     * this single flag.
     */
    private boolean requesting;
    private TimerTask countdownTask;
    private Timer timer;

    private Context context;
    private String icon;
    private String openId;
    private final BzCloudBean gameInfo;
    private String token;

    /**
     * True from the moment cancelQueue sends checkQueue until that request answers.
     */
    boolean cancelling;
    /**
     * Sent to the game activity under the "timeStatus" extra key.
     */
    private final int trialStatus;

    private int timeStatus = 0;

    public GameQueueManager(BzCloudBean gameInfo, String openId) {
        // Its only job is to post the delayed startPlay retry onto the main thread.
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@androidx.annotation.NonNull Message msg) {
                super.handleMessage(msg);
            }
        };
        this.gameInfo = gameInfo;
        this.context = AppConfig.appContext;
        this.openId = openId;
        this.clientSid = gameInfo.getClientSid();
        this.durationCoin = gameInfo.getDuration_coin();
        this.timeStatus = gameInfo.getTime_status();
        this.gameKey = gameInfo.getGameKey();
        this.expireTime = gameInfo.getExpireTime();
        this.token = gameInfo.getToken();
        this.appToken = gameInfo.getAppToken();
        this.icon = gameInfo.getIcon();
        this.score = gameInfo.getScore();
        this.trialStatus = gameInfo.getTrial_status();
        queueInfo = new GamePlayQueueInfo();
        queueInfo.setQueue_grade(gameInfo.getQueueGrade());
        gamePara = new GamePara();
        gamePara.setGame_key(gameInfo.getGameKey());
        gamePara.setTitle(gameInfo.getTitle());
        gamePara.setModel_name(AppConfig.modelName);
        gamePara.setQueue_grade(gameInfo.getQueueGrade());
        // Always marks the session as allowed to queue.
        gamePara.setAble_queue(1);
        gamePara.setShow_keyboard(gameInfo.getShow_keyboard());
        gamePara.setControllMode(gameInfo.getDefault_op_type());
        // Converts the boolean save support into the 1/0 flag GamePara carries.
        gamePara.setSupport_archive(gameInfo.isSupport_save() ? 1 : 0);
        gamePara.setSave_time(gameInfo.getSaveTime());
        gamePara.setSave_from(gameInfo.getSaveFrom());
        gamePara.setKeyboard_id(gameInfo.getKeyboard_id());
        gamePara.setHandles_id(gameInfo.getHandles_id());
        gamePara.setOp_mode(gameInfo.getOp_mode());
        gamePara.setSupportOption(gameInfo.getSupportOptionType());
        gamePara.setHang(gameInfo.getHang());
        gamePara.setIs_show_strategy(gameInfo.getIs_show_strategy());
        gamePara.setLoadingUrl(gameInfo.getLoadingUrl());
        gamePara.setUserState(gameInfo.getUserState());
        gamePara.setScreenModel(gameInfo.getFull_screen());
        gamePara.setDefinitionConfBean(gameInfo.getDefinitionConfBean());
        gamePara.setMod_path(gameInfo.getMod_path());
    }

    /**
     * Called by the polling TimerTask every 10 s. It sends one joinQueue request and acts on the
     * answer: 200 means the queue is done, and 201 means the player is still waiting with a new
     * position.
     */
    private void pollQueueStatus() {
        if (gamePara != null) {
            // check is 1 while queuing, otherwise 0.
            int check = isQueuing() ? 1 : 0;
            // If the previous request has not answered yet, this tick is skipped and the next one
            // retries 10 s later.
            if (requesting) return;
            requesting = true;
            GameCloudApi.getInstance().joinQueue(context, appToken, queueInfo.getPlay_queue_id(), gamePara.getGame_key(),
                    queueInfo.getQueue_grade(), check, new ResultCallback2<String>() {
                        @Override
                        public void onFailure(int errorCode, String msg) {
                            requesting = false;
                            // 419 and 415 are reported as errors. Any other failure only clears
                            // the flag, and polling carries on.
                            if (errorCode == 419) {
                                GameEventDispatcher.notifyError(419,
                                        "游戏启动失败，当前账号已在其设备登录!");
                                return;
                            }
                            if (errorCode == 415) {
                                GameEventDispatcher.notifyError(415,
                                        "游戏排队已过期!");
                            }
                        }

                        @Override
                        public void onSuccess(String response, int id) {
                            try {
                                requesting = false;
                                // Once pollTask is null (polling cancelled or already finished),
                                // the answer is ignored and resultListener is not called.
                                if (pollTask == null) return;
                                JSONObject json = new JSONObject(response);
                                int status = json.getInt("code");
                                // "data" must be a JSON object for every code, including 200, or
                                // the catch reports error 2002.
                                JSONObject data = json.getJSONObject("data");
                                if (status == 200) {
                                    // The queue is done, so polling stops here and a second 200
                                    // cannot start another countdown.
                                    queueInfo.setQueue_pos(0);
                                    if (pollTask != null) {
                                        pollTask.cancel();
                                        pollTask = null;
                                    }
                                    // If queuing is set and no 201 has been recorded, startPlay is
                                    // sent again through reconnect and listeners get status 300.
                                    if (queuing && !queueNotified) {
                                        reconnect();
                                        GameEventDispatcher.notifyQueuePos(300, queueInfo.getQueue_pos());
                                    } else {
                                        // Otherwise the 40-second countdown starts, and its ticks
                                        // reach listeners as status 200.
                                        startCountdown();
                                    }
                                } else if (status == 201) {
                                    // Still waiting: store the new queue id and position and pass
                                    // the position on with status 201.
                                    if (queuing) {
                                        queueNotified = true;
                                    }
                                    queueInfo.setPlay_queue_id(data.getInt("play_queue_id"));
                                    queueInfo.setQueue_pos(data.getInt("queue_pos"));
                                    GameEventDispatcher.notifyQueuePos(201, queueInfo.getQueue_pos());
                                }
                                // Receives the raw response, with the server code passed as the
                                // id.
                                if (resultListener != null) {
                                    resultListener.onSuccess(response, status);
                                }

                            } catch (JSONException e) {
                                GameEventDispatcher.notifyError(2002,
                                        "游戏排队异常！");
                            }
                        }
                    });

        }
    }

    /**
     * Hands the bundle and callback synchronously to every listener's onRequest. The result comes
     * back only if a listener calls the callback.
     */
    private void requestSwitch(ResultCallback2 resultListener) {
        Bundle bundle = new Bundle();
        // Key "switch" with value 4 is the only content of the bundle.
        bundle.putInt("switch", 4);
        GameEventDispatcher.notifySwitch(bundle, resultListener);
    }


    /**
     * Sends startPlay with the current GamePara. Depending on the answer it launches the game,
     * enters the queue, retries or reports an error.
     */
    private void startGameSession(final String param, final String openId, int surplusTime, final int timeStatus) {
        // If a request is already in flight, the call does nothing.
        if (requesting) return;
        requesting = true;
        GameCloudApi.getInstance().startPlay(context, gamePara, appToken, surplusTime, new ResultCallback2<String>() {

            @Override
            public void onFailure(int errorCode, String msg) {
                requesting = false;
                // Code 417, or a message containing the "already in game" text, stops the running
                // WhaleCloud game and retries after 1 s with the same values. This repeats for as
                // long as the server gives that answer.
                if (errorCode == 417 || msg.contains("已在游戏中")) {
                    WhaleCloud.getInstance().stopGame();
                    mainHandler.postDelayed(() -> {
                        startGameSession(appToken, openId, surplusTime, timeStatus);
                    }, 1000);
                    return;
                }
                if (errorCode == 419) {
                    GameEventDispatcher.notifyError(419,
                            "游戏启动失败，当前账号已在其设备登录!");
                    return;
                }
                // Every other failure is reported as 1001.
                GameEventDispatcher.notifyError(1001,
                        "游戏启动失败，请稍后重试！");
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    requesting = false;
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("code");
                    String data = json.getString("data");
                    // 200 means a game slot was granted and "data" holds the play token JSON.
                    if (status == 200) {
                        GamePlayBean playBean = JsonUtils.fromJson(data, GamePlayBean.class);

                        // The new scId is stored in both objects, so hangUp, shareArchive,
                        // queryRecord and resumeGame use the new session.
                        gameInfo.setSc_id(playBean.scId);
                        gamePara.setSc_id(playBean.scId);

                        // Queue state is cleared because the player no longer waits.
                        queueInfo.setQueue_pos(0);
                        queueInfo.setPlay_queue_id(0);
                        Intent intent = new Intent(context, ZjrxGameActivity.class);
                        intent.putExtra("gameInfo", gamePara);
                        intent.putExtra("openId", openId);
                        // The raw "data" string is passed on unchanged as the play token.
                        intent.putExtra("Play_token", data);
                        intent.putExtra("duration", surplusTime);
                        intent.putExtra("score", score);
                        intent.putExtra("icon", icon);
                        intent.putExtra("app_token", appToken);
                        // The activity's "timeStatus" extra carries trialStatus.
                        intent.putExtra("timeStatus", trialStatus);
                        // Needed because context is the application context, and starting an
                        // activity from outside an activity requires a new task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("start_game_mode", JyConfig.START_GAME_MODE.GAME_MODE_NORMAL);
                        context.startActivity(intent);
                        GameEventDispatcher.notifyStart(100, null, null);
                    } else if (status == 201) {//开始排队
                        JSONObject resObj = json.getJSONObject("data");
                        queueInfo.setPlay_queue_id(resObj.getInt("play_queue_id"));
                        queueInfo.setQueue_pos(resObj.getInt("queue_pos"));
                        GameEventDispatcher.notifyQueuePos(201, queueInfo.getQueue_pos());
                        // The first poll runs right away, and later polls follow every 10 s.
                        startPolling();
                    } else {
                        String error = "游戏链接失败-status：" + status;
                        GameEventDispatcher.notifyError(1003,
                                "游戏启动失败，请稍后重试！");

                    }
                } catch (JsonSyntaxException | JSONException e) {
                    // Reached when "data" cannot be parsed into GamePlayBean or a JSON key is
                    // missing.
                    GameEventDispatcher.notifyError(1002,
                            "游戏启动失败，请稍后重试！");
                }
            }
        });
    }

    /**
     * Does nothing if polling is already scheduled.
     */
    private void startPolling() {
        if (pollTask != null) return;
        pollTask = new TimerTask() {
            @Override
            public void run() {
                pollQueueStatus();
            }
        };
        // Uses the existing Timer if there is one. cancelQueue and stopTimers discard it, and a
        // cancelled Timer cannot take new tasks.
        if (timer == null) timer = new Timer();
        // A delay of 0 and a period of 10000 ms give polls at 0 s, 10 s, 20 s and so on.
        timer.schedule(pollTask, 0, 10 * 1000);
    }

    int remainingSeconds = 0;

    private void startQueueCountdown() {
        timer = new Timer();
        remainingSeconds = 40;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (remainingSeconds <= 0) {
                    cancel();
                    startCountdown();
                }
                GameEventDispatcher.notifyQueuePos(201, --remainingSeconds);
            }
        }, 0, 2000);
    }

    /**
     * Resets the count to 40 on every call, but never schedules a second task. A repeat call
     * therefore restarts the running countdown. Creates the Timer if it has been discarded.
     */
    private synchronized void startCountdown() {
        countdownSeconds = 40;
        if (countdownTask != null) return;
        if (timer == null) timer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // Ticks start at 50 ms and show 40, 39, down to 0 at about 40.05 s. At about 41.05
                // s the count is -1, so the task stops itself and cancels the queue.
                if (countdownSeconds < 0) {
                    cancel();
                    // The field is cleared first, so the stopCountdown inside cancelQueue has
                    // nothing left to cancel.
                    countdownTask = null;
                    cancelQueue();
                    return;
                }
                // If stopCountdown or stopTimers cleared the field while this run was already
                // under way, nothing is reported.
                if (countdownTask == null) return;
                GameEventDispatcher.notifyQueuePos(200, countdownSeconds);
                countdownSeconds--;
            }
        };
        // A 50 ms delay, then one tick every 1000 ms.
        timer.schedule(countdownTask, 50, 1000);
    }

    /**
     * Stops polling and the countdown, discards the Timer and then asks the server to drop the
     * queue entry.
     */
    public void cancelQueue() {
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
        stopCountdown();
        // The Timer is discarded so that the next startPolling or startCountdown creates a new
        // one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // A call made while an earlier cancel is still pending reports 2004, and another
        // checkQueue request is still sent.
        if (cancelling) GameEventDispatcher.notifyError(2004,
                "--正在取消游戏排队！");
        cancelling = true;
        // Sends the current queue id. Whether the request fails or succeeds, the id is reset to 0
        // and cancelling is cleared.
        GameCloudApi.getInstance().checkQueue(context, gamePara.getGame_key(), queueInfo.getPlay_queue_id(),
                new ResultCallback2() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        cancelling = false;
                        queueInfo.setPlay_queue_id(0);
                        GameEventDispatcher.notifyError(2003,
                                "--取消游戏排队失败！；code:" + errorCode + "--msg:" + msg);
                    }

                    @Override
                    public void onSuccess(Object o, int id) {
                        cancelling = false;
                        // On success listeners get onReady through notifyQueueCancel.
                        queueInfo.setPlay_queue_id(0);
                        GameEventDispatcher.notifyQueueCancel();
                    }
                });
    }

    /**
     * Sends the save name along with the save_from value taken from the game info.
     */
    public void saveArchive(String name, ResultCallback2 resultCallback2) {
        GameCloudApi.getInstance().createSave(context, gameKey, name, gamePara.getSave_from(), resultCallback2);
    }

    /**
     * Passes the summary to the API's deleteSave for this game key.
     */
    public void loadArchive(String summary, ResultCallback2 resultCallback2) {
        GameCloudApi.getInstance().deleteSave(context, gameKey, summary, resultCallback2);
    }

    public String getAppToken() {
        return appToken;
    }

    public String getClientSid() {
        return clientSid;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getGameKey() {
        return gameKey;
    }

    /**
     * Sends agent id, user id, game key and app token to generateToken. Nothing is returned and no
     * callback is passed.
     */
    public void reportLaunchInfo() {
        // LinkedHashMap keeps the parameters in the order they are put in.
        Map<String, Object> paramsMap = new LinkedHashMap<>();
        paramsMap.put("agent_id", AppConfig.agentId);
        paramsMap.put("uid", openId);
        paramsMap.put("game_id", gameKey);
        paramsMap.put("token", appToken);
        GameCloudApi.getInstance().generateToken(context, paramsMap);
    }

    public String getToken() {
        return token;
    }

    /**
     * Lists the user's sessions and answers with a code for the one whose sc_id matches this game:
     * able_recon 200, able_take 201, able_stop 202, second_play 203. If no entry matches, the code
     * is 300.
     */
    public void queryReconnectState(ResultCallback2 callback) {
        GameCloudApi.getInstance().listUserSessions(context, "zjrx", clientSid, new ResultCallback2<String>() {

            @Override
            public void onFailure(int errorCode, String msg) {
                callback.onFailure(errorCode, msg);
            }

            @Override
            public void onSuccess(String s, int id) {
                // An empty response is reported as failure 400.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject json = new JSONObject(s);
                        String dataStr = json.getString("list");
                        Type type = new TypeToken<List<UserScListBean>>() {
                        }.getType();
                        List<UserScListBean> list = JsonUtils.fromJson(dataStr, type);
                        // A null or empty list gives success 300 with null in place of the list.
                        if (list != null && list.size() > 0) {
                            for (UserScListBean userScListBean : list) {
                                // An entry whose sc_id is null throws here, and the catch turns
                                // that into failure 400.
                                if (userScListBean.sc_id.equals(gameInfo.getSc_id())) {
                                    if ("able_recon".equals(userScListBean.getType()))
                                        callback.onSuccess(list, 200);
                                    else if ("able_stop".equals(userScListBean.getType()))
                                        callback.onSuccess(list, 202);
                                    else if ("able_take".equals(userScListBean.getType()))
                                        callback.onSuccess(list, 201);
                                    else if ("second_play".equals(userScListBean.getType()))
                                        callback.onSuccess(list, 203);
                                    // A matching entry of any other type returns without calling
                                    // the callback.
                                    return;
                                }
                            }
                            // The list has entries, but none of them is for this game's session.
                            callback.onSuccess(list, 300);
                        } else {
                            callback.onSuccess(null, 300);
                        }

                    } catch (Exception e) {

                        // Any parse or lookup exception becomes failure 400 with its message.
                        callback.onFailure(400, "重连时：" + e.getMessage());
                    }
                } else {
                    callback.onFailure(400, "重连时未获取到数据");
                }
            }
        });
    }


    /**
     * Uses the session id stored by the most recent launch.
     */
    public void hangUp(int hangupTime, ResultCallback2 callback) {
        GameCloudApi.getInstance().setHangUpTimer(context, gameKey, gameInfo.getSc_id(), hangupTime, callback);
    }

    public boolean isQueuing() {
        return queuing;
    }

    /**
     * Sends startPlay again, using the current durationCoin as the remaining time.
     */
    public void reconnect() {
        startGameSession(token, openId, durationCoin, timeStatus);
    }

    /**
     * Sends restartGame for the current session, then asks the listeners through requestSwitch
     * before launching. handleReconnect runs only from inside that switch callback.
     */
    public void resumeGame(ResultCallback2 callback) {
        GameCloudApi.getInstance().restartGame(context, gamePara, gameInfo.getSc_id(), new ResultCallback2<String>() {

            // A 200 answer launches the game activity in reconnect mode. The caller's callback
            // then gets the raw response whatever the code was.
            private void handleReconnect(final String param, final int id) {
                try {
                    JSONObject json = new JSONObject(param);
                    int status = json.getInt("code");
                    String data = json.getString("data");
                    // Same launch steps as startGameSession, except the duration comes from
                    // durationCoin.
                    if (status == 200) {
                        GamePlayBean playBean = JsonUtils.fromJson(data, GamePlayBean.class);
                        gameInfo.setSc_id(playBean.scId);
                        gamePara.setSc_id(playBean.scId);
                        queueInfo.setQueue_pos(0);
                        queueInfo.setPlay_queue_id(0);
                        Intent intent = new Intent(context, ZjrxGameActivity.class);
                        intent.putExtra("gameInfo", gamePara);
                        intent.putExtra("openId", openId);
                        intent.putExtra("Play_token", data);
                        intent.putExtra("duration", durationCoin);
                        intent.putExtra("score", score);
                        intent.putExtra("icon", icon);
                        intent.putExtra("app_token", appToken);
                        intent.putExtra("timeStatus", trialStatus);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("start_game_mode", JyConfig.START_GAME_MODE.GAME_MODE_RECONNECT);
                        context.startActivity(intent);
                        GameEventDispatcher.notifyStart(100, null, null);
                    }
                    // Reached for non-200 codes too, so the caller sees every response that
                    // parsed.
                    callback.onSuccess(param, id);
                } catch (Exception e) {
                    callback.onFailure(400, "重连时：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (callback != null)
                    callback.onFailure(errorCode, msg);

            }

            // The restart answer is kept until a listener replies to the switch request.
            @Override
            public void onSuccess(String param, int id) {
                // Each listener gets the same callback, and the first reply decides whether the
                // launch happens.
                requestSwitch(new ResultCallback2<MyWealthBean>() {

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // If a listener reports failure, the launch goes ahead anyway.
                        handleReconnect(param, id);
                    }

                    @Override
                    public void onSuccess(MyWealthBean myWealthBean, int code) {
                        // The wallet value replaces durationCoin and becomes the launch duration.
                        // For example, 0 stops the launch with error 1004.
                        durationCoin = myWealthBean.getDuration_coin();
                        if (durationCoin == 0) {
                            GameEventDispatcher.notifyError(1004,
                                    "游戏时长已用完！");
                        } else {
                            handleReconnect(param, id);
                        }
                    }
                });
            }
        });
    }

    /**
     * Shares a save by name using the current game key and session id.
     */
    public void shareArchive(String name, int share, ResultCallback2 callback) {
        GameCloudApi.getInstance().shareSave(context, gameInfo.getGameKey(), gameInfo.getSc_id(), name, share, callback);
    }

    /**
     * Calls shutDownGame for the current game key and session id and passes the result to the
     * callback.
     */
    public void queryRecord(ResultCallback2 callback) {
        GameCloudApi.getInstance().shutDownGame(context, gameInfo.getGameKey(), gameInfo.getSc_id(), callback);
    }

    /**
     * Sends stopCurrentGame for the current session. Success and failure are both ignored.
     */
    public void releaseSession(){
        GameCloudApi.getInstance().stopCurrentGame(context, gameInfo.getSc_id(),"zjrx",new ResultCallback2<Object>(){


            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onSuccess(Object mixedGameInfoResponse, int id) {

            }
        });
    }

    /**
     * Cancelling the Timer also ends any polling scheduled on it.
     */
    public void stopTimers() {
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Only the countdown stops. The Timer and any polling keep running.
     */
    public void stopCountdown() {
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

}
