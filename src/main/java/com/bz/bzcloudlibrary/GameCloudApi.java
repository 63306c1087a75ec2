/*
 * Wraps the cloud-game backend calls (queue checks, save management, play start, restart,
 * shutdown, hang-up timers, user config, tokens) behind one lazily created shared instance. Each
 * public method builds a parameter map, hands it to ApiRequests.request or ApiRequests.post with
 * an endpoint constant from CgInterface, and adapts the ApiResponseCallback result onto the
 * caller's ResultCallback2. Both onFailure and onCloudError are funnelled into the caller's single
 * onFailure. Some methods forward success only when AppConfig.productCode is "zjrx". Display grade
 * and token state are shared with other code through SharedPrefUtils and GameDurationConfig.
 */
package com.bz.bzcloudlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.bz.bzcloudlibrary.HttpUtils.ApiResponseCallback;
import com.bz.bzcloudlibrary.HttpUtils.CgInterface;
import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;
import com.bz.bzcloudlibrary.HttpUtils.SignUtils;
import com.bz.bzcloudlibrary.entity.BzCloudBean;
import com.bz.bzcloudlibrary.entity.DefinitionConfBean;
import com.bz.bzcloudlibrary.entity.zjrx.DisplayGradeBean;
import com.bz.bzcloudlibrary.entity.zjrx.GamePara;
import com.bz.bzcloudlibrary.entity.zjrx.JTokenBen;
import com.bz.bzcloudlibrary.utils.SharedPrefUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class GameCloudApi {

    /**
     * Created on the first getInstance call and kept for the life of the process; the constructor
     * is private, so this is the only instance.
     */
    private static GameCloudApi instance;

    /**
     * The null check is repeated inside the synchronized block so that two threads passing the
     * first check together still construct only one object.
     */
    public static GameCloudApi getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                if (instance == null) {
                    instance = new GameCloudApi();
                }
            }
        }
        return instance;
    }

    private GameCloudApi() {
    }

    /**
     * 判断是否已经入队
     *
     * @param context
     * @param gameKey
     * @param play_queue_id
     * @param callback
     */
    public void checkQueue(final Context context, String gameKey, int play_queue_id, final ResultCallback2 callback) {
        // LinkedHashMap keeps insertion order, so the parameters reach ApiRequests as queue_id
        // then game_key; the HashMap-based methods give no order.
        Map<String, Object> params = new LinkedHashMap<>();
        // queue_id is sent as a string here, while joinQueue sends the same id as an int.
        params.put("queue_id", "" + play_queue_id);
        params.put("game_key", gameKey);
        ApiRequests.request(context, CgInterface.api_cq, params, new ApiResponseCallback<String>(context, String.class) {

            @Override
            public void onSuccess(String string, int id) {
                if (callback != null) {
                    // Success is forwarded only for product code "zjrx"; for any other code the
                    // switch matches nothing and the caller receives neither onSuccess nor
                    // onFailure.
                    switch (AppConfig.productCode) {
                        case "zjrx":
                            callback.onSuccess(string, id);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onCloudError(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }
        });
    }


    /**
     * 储存会话
     *
     * @param context
     * @param game_key
     * @param save_key 要保存的会话名称
     * @param save_from 会话场景
     * @param callback
     */
    public void createSave(final Context context, String game_key, String save_key, String save_from, final ResultCallback2 callback) {
        // A plain HashMap is used, so parameter order is not fixed; the raw response string is
        // passed to the caller unchanged on success.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("game_key", game_key);
        params.put("save_key", save_key);
        params.put("save_from", save_from);
        ApiRequests.request(context, CgInterface.api_cs, params, new ApiResponseCallback<String>(context, String.class) {


            @Override
            public void onFailure(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onCloudError(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onSuccess(String string, int id) {
                if (callback != null) {
                    callback.onSuccess(string, id);
                }
            }
        });


    }

    /**
     * Deletes the save named by save_key for the game; response handling is identical to
     * createSave, with every outcome forwarded and no product-code filter.
     */
    public void deleteSave(final Context context, String game_key, String save_key, final ResultCallback2 callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("game_key", game_key);
        params.put("save_key", save_key);
        ApiRequests.request(context, CgInterface.api_ds, params, new ApiResponseCallback<String>(context, String.class) {


            @Override
            public void onFailure(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onCloudError(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onSuccess(String string, int id) {
                if (callback != null) {
                    callback.onSuccess(string, id);
                }
            }
        });
    }


    /**
     * 获取游戏视频等级加密字符串
     *
     * @param context
     * @param sc_id           会话id
     * @param game_key        游戏key
     * @param display_grade   视频等级
     * @param callback
     */
    public void getDisplayGrade(final Context context, String sc_id, String game_key, int display_grade, final ResultCallback2<String> callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        // Integer.valueOf throws NumberFormatException when sc_id is null, empty or not a decimal
        // integer, so callers must pass a numeric session id.
        params.put("sc_id", Integer.valueOf(sc_id));
        params.put("game_key", game_key);
        params.put("display_grade", display_grade);
        ApiRequests.request(context, CgInterface.api_dg, params, new ApiResponseCallback<DisplayGradeBean>(context, DisplayGradeBean.class) {

            @Override
            public void onSuccess(DisplayGradeBean response, int id) {
                if (callback != null) {
                    switch (AppConfig.productCode) {
                        case "zjrx":
                            // The HTTP call can succeed while the body reports an error, so the
                            // status inside DisplayGradeBean is checked. Status 200 yields
                            // data.levelConfig; any other status, for example 500, is passed on as
                            // the error code with a fixed message.
                            if (response.status == 200) {
                                callback.onSuccess(response.data.levelConfig, id);
                            } else {
                                callback.onFailure(response.status, "获取视频等级加密串失败");
                            }
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onCloudError(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }
        });
    }


    /**
     * Holds a single listener; each call to setValidTimeListener replaces the previous one, and
     * passing null disables notification.
     */
    private SimpleCallback validTimeListener;

    /**
     * 通知有效时间
     */
    public void notifyValidTime() {
        // With no listener registered, the notification is silently dropped.
        if (validTimeListener != null) {
            validTimeListener.onComplete();
        }
    }

    public void setValidTimeListener(SimpleCallback validTimeListener) {
        this.validTimeListener = validTimeListener;
    }


    /**
     * 停止当前游戏
     */
    public void stopCurrentGame(final Context context, String sc_id, String manufacturer, final ResultCallback2 callback) {
        // A null or empty session id returns before any request, and the callback is never
        // invoked, so callers waiting on it get no answer.
        if (TextUtils.isEmpty(sc_id)) {
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        // The id is converted to an Integer, so a non-numeric sc_id throws here rather than
        // reaching the server.
        params.put("sc_id", Integer.valueOf(sc_id));
        params.put("body", "停止当前游戏");
        params.put("manufacturer", manufacturer);
        ApiRequests.request(context, CgInterface.api_stop, params, new ApiResponseCallback<String>(context, String.class) {

            @Override
            public void onSuccess(String string, int id) {
                if (callback != null) {
                    switch (AppConfig.productCode) {
                        case "zjrx":
                            callback.onSuccess(string, id);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onCloudError(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }
        });
    }

    /**
     * 获取设备默认用户配置
     *
     * @param context
     * @param open_id
     * @param game_key
     * @param callback
     */
    public void getUserConfig(final Context context, String open_id, String game_key, final ResultCallback2<String> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("open_id", open_id);
        params.put("game_key", game_key);
        // Sent with ApiRequests.post, whereas updateUserConfig writes the same open_id and
        // game_key pair with ApiRequests.request.
        ApiRequests.post(context, CgInterface.api_guc, params, new ApiResponseCallback<String>(context, String.class) {


            @Override
            public void onFailure(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onCloudError(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onSuccess(String string, int id) {
                if (callback != null) {
                    callback.onSuccess(string, id);
                }
            }
        });
    }

    public void generateToken(Context context, Map<String, Object> params) {
        // The last token response is cached as JSON under the client sid plus "_jtoken", so each
        // client sid keeps its own token.
        String getString = SharedPrefUtils.getString(AppConfig.clientSid + "_jtoken");
        if (!TextUtils.isEmpty(getString)) {
            JTokenBen jTokenBen = new Gson().fromJson(getString, JTokenBen.class);
            // expire_time is compared in seconds, with a 600-second margin. With now at 1,000,000
            // s, a token expiring at 1,000,601 is reused, while one expiring at 1,000,600 triggers
            // a new request.
            if (jTokenBen.getExpire_time() > (System.currentTimeMillis() / 1000 + 600)) {
                // On reuse the stored jtoken is placed in GameDurationConfig.customBaseUrl and no
                // network call is made.
                GameDurationConfig.customBaseUrl = jTokenBen.getJtoken();
                return;
            }
        }
        // The network path is asynchronous, so customBaseUrl still holds its previous value when
        // this method returns and is updated only once onSuccess runs.
        ApiRequests.post(context, CgInterface.generate_token, params, new ApiResponseCallback<String>(context, String.class) {


            @Override
            public void onSuccess(String string, int id) {
                if (!TextUtils.isEmpty(string)) {
                    // The raw response string is stored rather than the parsed bean, so the cache
                    // check above can parse it again with the same Gson mapping.
                    GameDurationConfig.customBaseUrl = new Gson().fromJson(string, JTokenBen.class).getJtoken();
                    SharedPrefUtils.putString(AppConfig.clientSid + "_jtoken", string);
                }
            }

            // Failures are ignored, which leaves both customBaseUrl and the cached token
            // unchanged.
            @Override
            public void onFailure(int errorID, String message) {

            }

            @Override
            public void onCloudError(int errorID, String message) {

            }
        });
    }

    /**
     * 获取游戏时长
     *
     * @param bzCloudBean
     * @param callbakc
     */
    public void getGameTime(BzCloudBean bzCloudBean, ApiResponseCallback callbakc) {
        // Most values come from the shared AppConfig, and the request uses AppConfig.appContext
        // instead of a caller context. The caller's ApiResponseCallback is passed straight
        // through, so it receives the typed result without any adaptation.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("manufacturer", bzCloudBean.getManufacturer());
        params.put("sn", AppConfig.sn);
        params.put("client_sid", bzCloudBean.getClientSid());
        params.put("app_did", AppConfig.appDid);
        ApiRequests.request(AppConfig.appContext, CgInterface.api_gt, params, callbakc);
    }

    /**
     * 查询会话列表
     *
     * @param context
     * @param manufacturer
     * @param clientSid
     * @param callback
     */
    public void listUserSessions(Context context, String manufacturer, String clientSid, final ResultCallback2<String> callback) {
        // Identifies the device by manufacturer, client sid and AppConfig.sn; the session list is
        // returned as the unparsed response string.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("manufacturer", manufacturer);
        params.put("client_sid", clientSid);
        params.put("sn", AppConfig.sn);
        ApiRequests.request(context, CgInterface.api_usl, params, new ApiResponseCallback<String>(context, String.class) {


            @Override
            public void onFailure(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onCloudError(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onSuccess(String string, int id) {
                if (callback != null) {
                    callback.onSuccess(string, id);
                }
            }
        });
    }

    /**
     * 设置挂机弹窗定时
     *
     * @param context
     * @param gameKey
     * @param scId
     * @param hangUpTime
     */
    public void setHangUpTimer(Context context, String gameKey, String scId, int hangUpTime, final ResultCallback2 callback) {
        // sc_id is sent as the given string here, while stopCurrentGame and getDisplayGrade
        // convert it to an Integer first.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("game_key", gameKey);
        params.put("sc_id", scId);
        // hangUpTime is sent unchanged, without the minute-to-second scaling that startPlay and
        // shutDownGame apply.
        params.put("hang_up_timer", hangUpTime);
        ApiRequests.request(context, CgInterface.api_shu, params, new ApiResponseCallback<String>(context, String.class) {

            @Override
            public void onFailure(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onCloudError(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onSuccess(String string, int id) {
                if (callback != null) {
                    callback.onSuccess(string, id);
                }
            }
        });

    }

    /**
     * 游戏开始
     */
    public void startPlay(Context context, GamePara gamePara, String token, int time, ResultCallback2 callback) {
        // The stored grade uses 0 to mean that nothing has been recorded, because 0 is the default
        // passed to getIntOrLong. The chosen grade is written to SharedPrefUtils.cachedInt, which
        // is the value actually sent.
        int displayGrade;
        DefinitionConfBean definitionConfBean = gamePara.getDefinitionConfBean();
        // Without a definition config, or when its normal default is 0, the stored grade is used,
        // falling back to 1. For example, with nothing stored, cachedInt becomes 1 and
        // display_grade becomes 8.
        if (definitionConfBean == null || definitionConfBean.getNormalUserDefault() == 0) {
            displayGrade = SharedPrefUtils.getIntOrLong("displayGrade" + AppConfig.clientSid, 0);
            if (displayGrade == 0) {
                displayGrade = 1;
            }
            SharedPrefUtils.cachedInt = displayGrade;
        } else {
            //当前展示等级
            displayGrade = SharedPrefUtils.getIntOrLong("displayGrade" + AppConfig.clientSid, 0);
            //VIP默认等级
            int gradeMax = definitionConfBean.getVipUserDefault() - 1;
            //默认等级
            int gradeDefault = definitionConfBean.getNormalUserDefault() - 1;
            // A positive tryUseStartTime lets a stored grade above the VIP ceiling be kept.
            int tryTime = SharedPrefUtils.getIntOrLong("tryUseStartTime", 0);
            if (displayGrade == 0) {// 没有记录过直接使用默认
                // With no stored grade, queue grade 2 starts at the VIP default and every other
                // queue grade starts at the normal default.
                if (gamePara.getQueue_grade() == 2) {
                    displayGrade = gradeMax;
                } else {
                    displayGrade = gradeDefault;
                }
            } else {
                // A stored grade is kept if the queue grade is 2, a try period is recorded, or it
                // does not exceed gradeMax. Otherwise it drops to the normal default. With stored
                // 5, gradeMax 3, gradeDefault 1, queue grade 1 and tryTime 0, the grade becomes 1.
                if (gamePara.getQueue_grade() == 2 || tryTime > 0 || displayGrade <= gradeMax) {
                    displayGrade += 0;
                } else {
                    displayGrade = gradeDefault;
                }
            }
            SharedPrefUtils.cachedInt = displayGrade;
        }
        // The server grade is the cached grade plus 7, so cached 1 is sent as 8 and cached 3 as
        // 10. restartGame uses an offset of 2 on the stored preference instead.
        gamePara.setDisplay_grade(SharedPrefUtils.cachedInt + 7);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("cpu", SignUtils.getCpuName());
        params.put("game_key", gamePara.getGame_key());
        params.put("model_name", gamePara.getModel_name());
        params.put("display_grade", gamePara.getDisplay_grade());
        // queue_grade, able_queue and record_game_time are concatenated into strings, while
        // save_time and display_grade keep the types the getters return.
        params.put("queue_grade", "" + gamePara.getQueue_grade());
        params.put("able_queue", "" + gamePara.getAble_queue());
        params.put("gs_name", gamePara.getGs_name());
        params.put("save_time", gamePara.getSave_time());
        params.put("save_from", gamePara.getSave_from());
        params.put("save_enable", 1);
        params.put("room_name", gamePara.getRoom_name());
        params.put("room_key", gamePara.getRoom_key());
        params.put("start_resolution", gamePara.getStart_resolution());
        params.put("record_game_time", "" + gamePara.getRecord_game_time());
        // time is in minutes and converted to seconds, capped at 300 once it exceeds 5. For
        // example, 3 sends 180, 5 sends 300 and 10 also sends 300.
        params.put("hang_up_timer", time > 5 ? 300 : time * 60);
        params.put("enable_restart", gamePara.getEnable_restart());
        params.put("app_did", AppConfig.appDid);
        // The token is passed in by the caller; customBaseUrl, set by generateToken, is not read
        // here.
        params.put("token", token);
        ApiRequests.request(context, CgInterface.api_play, params, new ApiResponseCallback<String>(context, String.class) {

            @Override
            public void onSuccess(String string, int id) {
                if (callback != null) {
                    // As in checkQueue, a successful start is reported only for product code
                    // "zjrx".
                    switch (AppConfig.productCode) {
                        case "zjrx":
                            callback.onSuccess(string, id);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onCloudError(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }
        });
    }

    /**
     * 请求入队
     */
    public void joinQueue(Context context, String token, int play_queue_id, String game_key, int queue_grade, int quick_card, ResultCallback2 callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        // queue_grade and quick_card are forwarded as given; success is again limited to product
        // code "zjrx".
        params.put("queue_id", play_queue_id);
        params.put("game_key", game_key);
        params.put("queue_grade", queue_grade);
        params.put("quick_card", quick_card);
        params.put("token", token);
        ApiRequests.request(context, CgInterface.api_gq, params, new ApiResponseCallback<String>(context, String.class) {
            @Override
            public void onFailure(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onCloudError(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onSuccess(String string, int id) {
                if (callback != null) {
                    switch (AppConfig.productCode) {
                        case "zjrx":
                            callback.onSuccess(string, id);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 分享会话
     */
    public void shareSave(Context context, String game_key, String sc_id, String bakName, int shareState, ResultCallback2<String> callback) {
        Map<String, Object> parames = new HashMap<String, Object>();
        parames.put("game_key", game_key);
        parames.put("sc_id", sc_id);
        // client_sid comes from the global AppConfig rather than a parameter, so the share is
        // always made under the currently configured client.
        parames.put("client_sid", AppConfig.clientSid);
        parames.put("save_name", bakName);
        parames.put("is_share", shareState);
        ApiRequests.post(context, CgInterface.api_ms, parames, new ApiResponseCallback<String>(context, String.class) {


            @Override
            public void onFailure(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
                // A toast with the failure message appears even when callback is null, but only
                // for onFailure; cloud errors produce no toast.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCloudError(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onSuccess(String string, int id) {
                if (callback != null) {
                    callback.onSuccess(string, id);
                }
            }
        });
    }

    /**
     * 游戏结束
     */
    public void shutDownGame(Context context, String game_key, String sc_id, ResultCallback2 callback){
        // The callback is invoked without a null check in all three handlers, so callers of this
        // method must supply one.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("game_key", game_key);
        params.put("sc_id", sc_id);
        // hang_up_timer is hangupMinutes multiplied by 60, so hangupMinutes 5 sends 300, the same
        // scale startPlay uses.
        params.put("hang_up_timer", SharedPrefUtils.hangupMinutes*60);
        ApiRequests.request(context, CgInterface.api_shut, params, new ApiResponseCallback<String>(context,String.class) {

            @Override
            public void onFailure(int errorID, String message) {
                callback.onFailure(errorID, message);
            }

            @Override
            public void onCloudError(int errorID, String message) {
                callback.onFailure(errorID, message);
            }

            @Override
            public void onSuccess(String string, int id) {
                callback.onSuccess(string, id);
            }
        });
    }

    /**
     * 恢复挂机游戏
     */
    public  void  restartGame(Context context,GamePara gamePara,String sc_id,ResultCallback2 callback){
        // The stored display grade defaults to 2 when absent. The value sent is the stored grade
        // plus 2, so stored 3 sends 5 and no stored value sends 4.
        int displayGrade =SharedPrefUtils.getIntOrLong("displayGrade"+AppConfig.clientSid,2);
        // sc_id is sent as a string, and model_name and game_key are taken from the same GamePara
        // used by startPlay.
        Map<String, Object> parames = new HashMap<String, Object>();
        parames.put("game_key", gamePara.getGame_key());
        parames.put("model_name", gamePara.getModel_name());
        parames.put("sc_id", sc_id);
        parames.put("display_grade", displayGrade+2);
        parames.put("cpu", SignUtils.getCpuName());
        parames.put("enable_restart", 1);//重新启动游戏
        ApiRequests.request(context, CgInterface.api_rpg, parames, new ApiResponseCallback<String>(context,String.class) {

            @Override
            public void onFailure(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onCloudError(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onSuccess(String string, int id) {
                if (callback != null) {
                    callback.onSuccess(string, id);
                }
            }
        });
    }

    /**
     * 更新用户配置
     */
    public void updateUserConfig(Context context, String open_id, String game_key, String config, ResultCallback2<String> callback){
        // config is sent as an opaque string; its format is produced by the caller and not checked
        // here.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("open_id", open_id);
        params.put("game_key", game_key);
        params.put("config", config);
        ApiRequests.request(context, CgInterface.api_suc, params, new ApiResponseCallback<String>(context, String.class) {


            @Override
            public void onFailure(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onCloudError(int errorID, String message) {
                if (callback != null) {
                    callback.onFailure(errorID, message);
                }
            }

            @Override
            public void onSuccess(String string, int id) {
                if (callback != null) {
                    callback.onSuccess(string, id);
                }
            }
        });
    }
}
