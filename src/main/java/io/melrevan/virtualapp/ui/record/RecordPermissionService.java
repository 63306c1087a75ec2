/*
 * Foreground service that starts a screen recording from the capture result
 * RecordPermissionActivity forwards on Android 10 and later. onCreate and each onStartCommand post
 * the foreground notification. onStartCommand then reads the same "record" bundle fields as the
 * activity, turns the "data" extra into a MediaProjection, and gives it to RecordController before
 * starting the recording with recordCallback. A missing capture result or a null projection ends
 * the command with a toast and no recording.
 */
package io.melrevan.virtualapp.ui.record;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.gelaiyun.cloud.R;
import com.calromex.record.RecordController;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.manager.RecordVideoManager;
import io.melrevan.virtualapp.utils.multiProcessSp.MultiProcessSpHelper;

import java.io.File;

public class RecordPermissionService extends Service {
    private final String channelId = "sw_record";
    private final String channelName = "RecordPermissionService";
    private final String serviceName = "RecordPermissionService";
    /**
     * Every startForeground call uses this one id, so repeated calls replace the same
     * notification.
     */
    private final int notificationId = 1000;

    private File outputDir;
    private String videoFileName;
    private File recordFile;
    private boolean portrait;
    private int videoQuality;
    private static final String logTag = "Recorder";

    private boolean audioRestart;
    private static boolean restartingAudio;
    private MediaProjection mediaProjection;
    /**
     * Same handling as in RecordPermissionActivity, except that a failure always shows a toast
     * because there is no activity to check.
     */
    private final RecordController.RecordCallback recordCallback = new RecordController.RecordCallback() {
        @Override
        public void onSuccess(String videoDir, String videoFile) {
            File recordedFile = new File(outputDir, videoFile);
            RecordVideoManager.getInstance().onRecordFinished(recordedFile);
            ThreadUtils.runOnUiThread(() -> {
            });
        }

        @Override
        public void onFailed(String msg) {
            ThreadUtils.runOnUiThread(() -> ToastUtils.show(msg));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();
    }

    private void startForegroundNotification() {
        // Channels and startForeground run only on API 26 and up, where NotificationChannel
        // exists. Below that the service runs without a foreground notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // Tapping the notification opens the app's launcher activity.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.app_logo))
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle("starting Service")
                    .setContentText("starting record service")
                    .setTicker("Recorder")
                    .setContentIntent(pendingIntent)
                    .build();
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(serviceName);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel with an existing id does not add a second channel, so repeated
            // calls are allowed.
            mNotificationManager.createNotificationChannel(notificationChannel);
            startForeground(notificationId, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts a sticky service. Nothing is recorded
        // in that case.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // Posted again for each start command, so every startForegroundService call is matched by
        // a startForeground.
        startForegroundNotification();
        Bundle recordSetting = intent.getBundleExtra("record");
        if (recordSetting != null) {
            String packageName = recordSetting.getString("packageName");
            portrait = recordSetting.getBoolean("is_Port");
            videoQuality = recordSetting.getInt("video_quality");
            outputDir = new File(RecordVideoManager.getInstance().getVideoDir(), packageName);
            FileUtils.createOrExistsDir(outputDir);
            String gameName = MultiProcessSpHelper.getInstance().getString("game_name", "appName");
            String pluginName = MultiProcessSpHelper.getInstance().getString("game_plugin_id", "");
            // Uses the same naming scheme as RecordPermissionActivity: game name, plugin id and
            // current millis, joined by underscores.
            videoFileName = gameName + "_" + pluginName + "_" + System.currentTimeMillis() + ".mp4";
            audioRestart = recordSetting.getBoolean("is_audio_restart");
            IBinder binder = recordSetting.getBinder("callback");
            // A missing or dead callback binder is only logged; the binder is not used in any
            // other way.
            if (binder == null || !binder.isBinderAlive()) {
                Log.d(logTag, "mRecordCallback " + (binder == null) + "---");
            }
        }
        // This is the capture result the activity stored under "data". When it is absent, the
        // toast treats it as a refusal.
        Intent data = intent.getParcelableExtra("data");
        if (data == null) {
            ToastUtils.show("您拒绝了录屏的申请，无法录屏");
            return super.onStartCommand(intent, flags, startId);
        }
        MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        // The result code -1 equals Activity.RESULT_OK. Consent is judged only by whether a
        // projection comes back.
        mediaProjection = projectionManager.getMediaProjection(-1, data);
        if (mediaProjection == null) {
            ToastUtils.show("您拒绝了录屏的申请，无法录屏");
            return super.onStartCommand(intent, flags, startId);
        }
        RecordController.getInstance().setMediaProjection(mediaProjection);
        RecordController.getInstance().startRecord(AppContext2.getApplication(), outputDir.getAbsolutePath(), videoFileName, portrait, videoQuality, audioRestart, recordCallback);
        // Every branch returns Service's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service must be started, not bound.
        return null;
    }
}
