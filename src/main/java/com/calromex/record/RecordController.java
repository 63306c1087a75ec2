package com.calromex.record;

import android.app.Application;
import android.media.projection.MediaProjection;

import com.calromex.record.d.RecordConfig;
import com.calromex.record.e.ErrorCodes;
import com.calromex.record.e.ScreenRecorder;
import com.calromex.record.util.VideoQualityUtil;

import java.io.File;

/**
 * 录屏控制：持有屏幕录制授权，每次 startRecord 用一个新的 ScreenRecorder 录制一个文件
 */
public class RecordController {

    private volatile static RecordController instance;

    public static RecordController getInstance() {
        if (instance == null) {
            synchronized (RecordController.class) {
                if (instance == null) {
                    instance = new RecordController();
                }
            }
        }
        return instance;
    }

    /**
     * 录屏结果回调
     */
    public interface RecordCallback {
        /** 录制完成，videoFile 是 videoDir 下的文件名 */
        void onSuccess(String videoDir, String videoFile);

        void onFailed(String msg);
    }

    private MediaProjection mediaProjection;
    private ScreenRecorder recorder;

    public void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
    }

    /**
     * 开始录制到 videoDir/videoFile。videoQuality 是 VideoQualityUtil.Quality 的序号；
     * 一个已在录制的文件先被停止，它的结果仍交给它自己的回调。
     */
    public synchronized void startRecord(Application application, final String videoDir, final String videoFile,
                                         boolean portrait, int videoQuality, boolean audioEnabled,
                                         final RecordCallback callback) {
        if (recorder != null && recorder.getState() == ScreenRecorder.STATE_PREPARED) {
            recorder.stop();
        }
        VideoQualityUtil.Quality[] qualities = VideoQualityUtil.Quality.values();
        VideoQualityUtil.Quality quality = videoQuality >= 0 && videoQuality < qualities.length
                ? qualities[videoQuality] : VideoQualityUtil.Quality.SD;

        RecordConfig config = new RecordConfig();
        config.setVideoSize(VideoQualityUtil.getVideoSize(application, quality, portrait));
        config.setBitrate(VideoQualityUtil.getBitrate(quality));
        config.setDpi(application.getResources().getDisplayMetrics().densityDpi);
        config.setAudioEnabled(audioEnabled);

        ScreenRecorder screenRecorder = new ScreenRecorder();
        screenRecorder.setListener(new ScreenRecorder.RecordListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onFinished(String outputPath) {
                callback.onSuccess(videoDir, videoFile);
            }

            @Override
            public void onError(int error) {
                callback.onFailed(ErrorCodes.errorMessage(error));
            }

            @Override
            public void onStopError(int error) {
                callback.onFailed(ErrorCodes.errorMessage(error));
            }
        });
        if (mediaProjection == null) {
            callback.onFailed(ErrorCodes.errorMessage(ErrorCodes.ERROR_CAPTURE_DENIED));
            return;
        }
        int rc = screenRecorder.init(config, mediaProjection);
        if (rc != ErrorCodes.NO_ERROR) {
            callback.onFailed(ErrorCodes.errorMessage(rc));
            return;
        }
        recorder = screenRecorder;
        screenRecorder.prepare(new File(videoDir, videoFile).getAbsolutePath());
    }

    /**
     * 继续录制（暂停之后）
     */
    public synchronized void start() {
        if (recorder != null) {
            recorder.resumeAll();
        }
    }

    public synchronized void pause() {
        if (recorder != null) {
            recorder.pauseAll();
        }
    }

    /**
     * 停止录制，文件写完后回调 onSuccess
     */
    public synchronized void stop() {
        stopRecord();
    }

    public synchronized void stopRecord() {
        if (recorder != null && recorder.getState() == ScreenRecorder.STATE_PREPARED) {
            recorder.stop();
        }
    }
}
