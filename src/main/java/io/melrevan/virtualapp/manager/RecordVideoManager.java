/*
 * Coordinates screen recordings. onRecordFinished records the file as the current video and hands
 * saveRecordModel to AlbumTaskRunner. saveRecordModel writes a RecordVideoModel row and starts an
 * upload chain: STS token, then OSSUploadRunable, then a main-thread Handler message, then a POST
 * of the video URL. handleAction turns bundle commands into recording controls or share and launch
 * actions on the current file. fetchRecordConfig loads the server's recording config into memory,
 * AppConfig and MultiProcessSpHelper.
 */
package io.melrevan.virtualapp.manager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.calromex.record.RecordController;
import com.calromex.record.util.MediaUtils;
import com.melrevan.calromex.bean.FloatWindowFuncDesBean;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.AccessTokenBean;
import io.melrevan.virtualapp.bean.RecordVideoConfig;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.db.RecordVideoModel;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.http.StringCallback;
import io.melrevan.virtualapp.ui.album.AlbumTaskRunner;
import io.melrevan.virtualapp.upload.OSSUploadRunable;
import io.melrevan.virtualapp.utils.OssTokenUtils;
import io.melrevan.virtualapp.utils.ShareUtils;
import io.melrevan.virtualapp.utils.multiProcessSp.MultiProcessSpHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * <pre>
 *     desc   : 录屏工具类
 * </pre>
 */
public class RecordVideoManager {
    public static String currentGameName;

    private volatile static RecordVideoManager instance;

    public static RecordVideoManager getInstance() {
        if (instance == null) {
            synchronized (RecordVideoManager.class) {
                if (instance == null) {
                    instance = new RecordVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Value of Message.what that the handler treats as a finished upload. Messages with any other
     * what are ignored.
     */
    private static final int FLAG_WHAT_UPLOAD_VIDEO_SUCCESS = 2;

    /**
     * Created or reused in the constructor at filesDir/sw_video. createOrExistsDir accepts a
     * directory that already exists.
     */
    private final File videoDir;

    /**
     * Latest finished recording, null until onRecordFinished runs. The share cases in handleAction
     * pass it on as it is.
     */
    private File videoFile;

    /**
     * Bound to the main looper, so uploadVideoUrl runs on the main thread whichever thread posts
     * the message. The message's obj must be a String, or the cast throws.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            if (message.what == FLAG_WHAT_UPLOAD_VIDEO_SUCCESS) {
                String data = (String) message.obj;
                uploadVideoUrl(data);
            }
        }
    };

    private RecordVideoConfig recordVideoConfig;
    private FloatWindowFuncDesBean floatWindowFuncDes;

    /**
     * Reads the files directory through AppContext2.getApplication(), so the application must be
     * set before the first getInstance call.
     */
    public RecordVideoManager() {
        videoDir = new File(AppContext2.getApplication().getFilesDir(), "sw_video");
        FileUtils.createOrExistsDir(videoDir);
    }

    public RecordVideoConfig getRecordConfig() {
        return recordVideoConfig;
    }

    /**
     * Returns "" until fetchRecordConfig has succeeded once.
     */
    public String getRecordConfigJson() {
        if (recordVideoConfig != null) {
            return JSON.toJSONString(recordVideoConfig);
        }

        return "";
    }

    public File getVideoDir() {
        return videoDir;
    }

    public File getVideoFile() {
        return videoFile;
    }


    /**
     * 处理行为相关
     */
    public void handleAction(Activity activity, Bundle bundle) {
        // A bundle without "type" reads as 0 and returns at once. A type that no case matches also
        // does nothing.
        int type = bundle.getInt("type", 0);
        // Read before the switch, but only the 305, 296 and 297 cases use it.
        String gameName = MultiProcessSpHelper.getInstance().getString("game_name", "示例");
        if (type == 0) {
            return;
        }
        switch (type) {
            case 290: // 录屏开始、暂停、停止
                // Recording controls are posted to the UI thread. An action that matches none of
                // the three codes is ignored.
                ThreadUtils.runOnUiThread(()->{
                    int action = bundle.getInt("action");
                    if (action == 768) {
                        // 开始
                        RecordController.getInstance().start();
                    } else if (action == 769) {
                        // 暂停
                        RecordController.getInstance().pause();
                    } else if (action == 770) {
                        // 停止
                        RecordController.getInstance().stop();
                    }
                });
                break;

            case 292: // 抖音
                ShareUtils.shareToDouyin(activity, videoFile);
                break;
            case 293: // 快手
                ShareUtils.shareToKuaishou(activity, videoFile);
                break;
            case 294: // 西瓜视频
                // Cases 294 and 295 pass only a package name to AppUtils.isAppInstalled, not the
                // video file. If the app is missing, a toast is shown.
                if (AppUtils.isAppInstalled("com.ss.android.article.video")) {
                    com.blankj.utilcode.util.AppUtils.launchApp("com.ss.android.article.video");
                } else {
                    ToastUtils.show("未安装西瓜视频");
                }
                break;
            case 295: // 哔哩哔哩
                if (AppUtils.isAppInstalled("tv.danmaku.bili")) {
                    com.blankj.utilcode.util.AppUtils.launchApp("tv.danmaku.bili");
                } else {
                    ToastUtils.show("未安装哔哩哔哩视频");
                }
                break;
            case 304: // 其他
                ShareUtils.shareStub(activity, videoFile);
                break;
            case 305: // 分享到
                ShareUtils.shareVideoChooser(activity, videoFile, gameName);
                break;
            case 296: // 微信好友
                ShareUtils.shareToWechat(activity, videoFile, gameName);
                break;
            case 297: // QQ好友
                ShareUtils.shareToQq(activity, videoFile, gameName);
                break;
        }
    }

    private void saveRecordModel(File videoFile) {
        // 上传录屏
        fetchAccessToken((data, status) -> {
            onTokenReady(data, status, videoFile);
        });

        RecordVideoModel recordVideoModel = new RecordVideoModel();
        // Game id and package name default to "" and the game name to "appName" when nothing is
        // stored.
        recordVideoModel.setGameId(MultiProcessSpHelper.getInstance().getString("game_plugin_id", ""));
        recordVideoModel.setGameName(MultiProcessSpHelper.getInstance().getString("game_name", "appName"));
        recordVideoModel.setPackageName(MultiProcessSpHelper.getInstance().getString("game_package_name", ""));
        // The same millisecond value feeds both the raw timestamp and the formatted time, so the
        // two always match.
        long now = System.currentTimeMillis();
        recordVideoModel.setTimestamp(String.valueOf(now));
        recordVideoModel.setRecordTimeFormat(TimeUtils.millis2String(now, "yyyy-MM-dd HH:mm:ss"));

        recordVideoModel.setVideoDuration(String.valueOf(MediaUtils.getDuration(videoFile.getAbsolutePath())));
        recordVideoModel.setVideoPath(videoFile.getAbsolutePath());
        // Human-readable size with two decimals; for example, 1,572,864 bytes becomes "1.50MB".
        recordVideoModel.setVideoSize(ConvertUtils.byte2FitMemorySize(videoFile.length(), 2));

        recordVideoModel.save();
    }

    private void onTokenReady(Object data, int status, File videoFile) {
        // Only status 200 starts an upload, and fetchAccessToken reports only 200.
        if (status == 200) {
            AccessTokenBean accessTokenBean = (AccessTokenBean) data;
            TreeMap<String, File> images = new TreeMap<>();
            // The upload map holds a single entry, keyed "record_video[0]".
            images.put("record_video[" + 0 + "]", videoFile);
            // run() is called directly, so the upload runs on the thread that delivered the token
            // callback rather than on a new one.
            new OSSUploadRunable(ActivityUtils.getTopActivity(), 0, accessTokenBean, images, handler, 3).run();
        }
    }

    private void fetchAccessToken(ItemProgressListener callback) {
        OssTokenUtils.requestStsToken(ActivityUtils.getTopActivity(), 3, new OssTokenUtils.StsTokenCallback() {
            @Override
            public void onSuccess(ArrayList<AccessTokenBean> data) {
                // Only the first token is used, so the list must not be empty.
                AccessTokenBean bean = data.get(0);
                callback.onItemProgress(bean, 200);
            }

            @Override
            public void onFailure(int code, String errMsg) {

            }

            @Override
            public void onError(int code, String errMsg) {

            }
        });
    }

    private void uploadVideoUrl(String path) {
        Map<String, Object> param = new HashMap<>();
        param.put("video_url", path);
        // StringCallback handles the response; nothing here checks whether the URL was accepted.
        ApiClient.upload(AppContext2.getApplication(), ServiceInterface.recordVideoUpload, param, new StringCallback(AppContext2.getApplication()));
    }

    public void fetchRecordConfig() {
        Map<String, Object> param = new HashMap<>();
        // The channel is sent as agent_code, so the server can return config for that channel.
        param.put("agent_code", BaseParams.channel);
        ApiClient.requestWithoutCache(AppContext2.getApplication(), ServiceInterface.recordVideoConfig, param, new SignedCallback<RecordVideoConfig>(AppContext2.getApplication(), RecordVideoConfig.class) {

            @Override
            public void onSuccess(RecordVideoConfig response, int id) {
                // The field is assigned before getRecordConfigJson is called, so the stored JSON
                // reflects this response. The two app ids are copied into AppConfig statics on
                // each success.
                recordVideoConfig = response;
                AppConfig.recordDyAppId = response.getRecordDyAppId();
                AppConfig.recordKwaiAppId = response.getRecordKwaiAppId();
                MultiProcessSpHelper.getInstance().putString("record_video_active", getRecordConfigJson());
            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    /**
     * saveRecordModel is given the argument, so each recording keeps its own file even if another
     * finishes first.
     */
    public void onRecordFinished(File file) {
        // Set on the calling thread before the task is queued, so share actions in handleAction
        // use the new file at once.
        videoFile = file;
        // 本地存储数据库
        AlbumTaskRunner.getInstance().execute(() -> {
            saveRecordModel(file);
        });
    }
}
