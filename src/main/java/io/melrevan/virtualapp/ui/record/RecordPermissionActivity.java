/*
 * Short-lived activity that either forwards an action bundle to RecordVideoManager or starts a new
 * screen recording. For a new recording it reads orientation, quality, output folder and audio
 * flag from the "record" bundle, and builds a file name from values in MultiProcessSpHelper. An
 * audio restart stops RecordController and asks for RECORD_AUDIO; a normal start shows the system
 * screen-capture prompt. Below Android 10 the projection goes straight to RecordController; from
 * Android 10 on, the capture result is passed to RecordPermissionService. recordCallback reports
 * the finished file to RecordVideoManager.
 */
package io.melrevan.virtualapp.ui.record;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.calromex.record.RecordController;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.melrevan.base.bean.ActivityResult;
import com.melrevan.base.utils.ActivityResultHelper;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.manager.RecordVideoManager;
import io.melrevan.virtualapp.utils.multiProcessSp.MultiProcessSpHelper;

import java.io.File;

public class RecordPermissionActivity extends AppCompatActivity {

    private File outputDir;
    private String recordFile;
    private boolean portrait;
    private int videoQuality;
    private static final String logTag = "Recorder";

    private boolean audioRestart;
    /**
     * Static, so the value is shared by all instances. It is set true while the audio permission
     * request is pending, and cleared when permission is granted or a normal capture starts.
     */
    private static boolean restartingAudio;
    private MediaProjection mediaProjection;
    /**
     * onSuccess rebuilds the path from outputDir and the returned name, ignoring videoDir.
     * onFailed posts to the UI thread because the toast is shown there.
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
            ThreadUtils.runOnUiThread(() -> reportFailure(msg));
        }

        private void reportFailure(String msg) {
            // The toast appears only while this activity is still alive, and the log line is
            // written either way. Since the activity finishes quickly, later failures usually
            // reach only the log.
            if (ActivityUtils.isActivityAlive(RecordPermissionActivity.this)) {
                ToastUtils.show(msg);
            }
            Log.d(logTag, "onFailed11: " + msg);
        }
    };

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle recordSetting = intent.getBundleExtra("record");
        // A bundle with a type is an action on the running recording (290: start, pause or stop),
        // not a new one.
        if (recordSetting != null && recordSetting.getInt("type") != 0) {
            // handleAction receives this activity, which is finished right after the call.
            RecordVideoManager.getInstance().handleAction(this, recordSetting);
            finish();
            return;
        }
        if (recordSetting != null) {
            String packageName = recordSetting.getString("packageName");
            portrait = recordSetting.getBoolean("is_Port");
            videoQuality = recordSetting.getInt("video_quality");
            // Orientation is locked to match the recording on every API level except 26, where it
            // is left unchanged.
            if (!(Build.VERSION.SDK_INT == 26)) {
                setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            // Recordings go into a subfolder named after the package from the bundle.
            // createOrExistsDir creates it when it is missing.
            outputDir = new File(RecordVideoManager.getInstance().getVideoDir(), packageName);
            FileUtils.createOrExistsDir(outputDir);
            String gameName = MultiProcessSpHelper.getInstance().getString("game_name", "appName");
            String pluginName = MultiProcessSpHelper.getInstance().getString("game_plugin_id", "");
            // Example: game name G, plugin id 7 and a time of 12345 ms give G_7_12345.mp4. The
            // defaults give appName__ followed by the millis.
            recordFile = gameName + "_" + pluginName + "_" + System.currentTimeMillis() + ".mp4";
            audioRestart = recordSetting.getBoolean("is_audio_restart");
            IBinder binder = recordSetting.getBinder("callback");
            if (binder != null) {
                binder.isBinderAlive();
            }
        }
        if (audioRestart) {
            restartingAudio = true;
            // The running recording is stopped before the prompt. onRecordAudioPermission restarts
            // it with audio enabled (the true argument), and no new projection is requested on
            // this path.
            RecordController.getInstance().stopRecord();
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(this::onRecordAudioPermission);
        } else {
            restartingAudio = false;
            MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            if (projectionManager != null) {
                Intent captureIntent = projectionManager.createScreenCaptureIntent();
                // The user's answer to the system capture prompt is passed to
                // onScreenCaptureResult.
                ActivityResultHelper.startForResult(getSupportFragmentManager(), captureIntent).subscribe(result -> {
                    onScreenCaptureResult(projectionManager, result);
                });
            } else {
                ToastUtils.show("不支持录屏");
                finish();
            }
        }
        // Turns off the transition animation for this brief activity.
        overridePendingTransition(0, 0);
    }

    /**
     * On denial the user sees only a toast and the stopped recording is not restarted. The
     * activity finishes in both cases.
     */
    private void onRecordAudioPermission(Boolean granted) throws Exception {
        if (granted) {
            restartingAudio = false;
            RecordController.getInstance().startRecord(AppContext2.getApplication(), outputDir.getAbsolutePath(), recordFile, portrait, videoQuality, true, recordCallback);
        } else {
            ToastUtils.show("请允许申请的权限，否则无法录音");
        }
        finish();
    }

    private void onScreenCaptureResult(MediaProjectionManager projectionManager, ActivityResult result) throws Exception {
        // From Android 10 on, the projection is obtained by a foreground service
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // The result code is fixed at -1 (Activity.RESULT_OK), so the user's consent is judged
            // only by whether a projection comes back.
            mediaProjection = projectionManager.getMediaProjection(-1, result.data);
            if (mediaProjection == null) {
                ToastUtils.show("您拒绝了录屏的申请，无法录屏");
                finish();
                return;
            }
            RecordController.getInstance().setMediaProjection(mediaProjection);
            // audioRestart is false on this branch, so this recording starts with the audio flag
            // off.
            RecordController.getInstance().startRecord(AppContext2.getApplication(), outputDir.getAbsolutePath(), recordFile, portrait, videoQuality, audioRestart, recordCallback);
            finish();
        } else {
            Intent intent = getIntent();
            // The activity's own intent is reused, so the "record" bundle reaches the service
            // unchanged, with the capture data added under "data".
            intent.setClassName(getPackageName(), RecordPermissionService.class.getName());
            intent.putExtra("data", result.data);
            // startForegroundService requires the service to call startForeground soon.
            // RecordPermissionService does this in onCreate and again in onStartCommand.
            startForegroundService(intent);
            finish();
        }
    }
}
