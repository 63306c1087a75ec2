/*
 * Drives one screen recording through idle, ready, prepared, stopped and released states, with
 * every state change made under one lock. init builds a video encoder from the projection, adds an
 * audio encoder when the config enables audio, and creates one callback that both encoders feed.
 * prepare opens an MPEG-4 MediaMuxer at the given path and starts the encoders with that callback.
 * The callback adds a track for each output format, starts the muxer once every expected track
 * exists, and writes only samples whose timestamps do not go backwards. stop finishes the muxer
 * and encoders on an io-scheduler thread and reports the outcome to the listener.
 */
package com.calromex.record.e;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.calromex.record.d.RecordConfig;
import com.calromex.record.media.output.OutputSink;
import com.calromex.record.media.render.BaseRenderer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 屏幕录制器类
 */
public class ScreenRecorder {

    public static final int STATE_IDLE = 0x0; // 空闲状态
    public static final int STATE_READY = 0x1; // 初始化成功状态
    public static final int STATE_PREPARED = 0x2; // 开始状态
    public static final int STATE_STOPPED = 0x3; // 停止状态
    public static final int STATE_RELEASED = 0x4; // 释放状态

    private VideoEncoder videoEncoder;
    private AudioEncoder audioEncoder;
    private Disposable disposable;
    private MediaMuxer muxer;
    /**
     * These hold indices from MediaMuxer.addTrack, and -1 means that stream's format has not
     * arrived yet; the callback checks them to decide when to start the muxer.
     */
    private int videoTrack = -1;
    private int audioTrack = -1;
    /**
     * The callback sets this once all expected tracks are added. Samples are written only while it
     * is true, and stop, pauseAll, resumeAll, pauseAudio and resumeAudio test it.
     */
    private boolean muxerStarted = false;
    /**
     * These hold the last written presentation time for each track, -1 before the first sample, so
     * a sample that is earlier than the last one is skipped.
     */
    private long lastVideoPts = -1;
    private long lastAudioPts = -1;
    /**
     * init, prepare, stop and release hold this lock. The encoder callback, getState and the
     * filter and pause methods read fields without it.
     */
    private final Object lock = new Object();
    private int state = STATE_IDLE;
    private RecordListener listener;
    private EncoderCallback muxerCallback;
    private String outputPath;

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化
     *
     * @param videoConfig  录制参数
     * @param projection   设备录屏功能句柄
     */
    public int init(RecordConfig videoConfig, MediaProjection projection) {
        synchronized (lock) {
            // init is accepted only from IDLE. Because stop moves to STOPPED and release to
            // RELEASED, an instance records at most once.
            if (state != STATE_IDLE) {
                return ErrorCodes.ERROR_RESERVED_D;
            }

            // init video encoder
            videoEncoder = new VideoEncoder(projection);
            int rc = videoEncoder.configure(videoConfig);
            // On a configure failure the state stays IDLE, so init may be called again.
            if (rc != ErrorCodes.NO_ERROR) {
                return rc;
            }

            // init audio encoder.
            if (videoConfig.isAudioEnabled()) {
                audioEncoder = new AudioEncoder();
                rc = audioEncoder.configure(videoConfig);
                if (rc != ErrorCodes.NO_ERROR) {
                    return rc;
                }
            }

            muxerCallback = new EncoderCallback() {
                @TargetApi(18)
                @Override
                public void onOutputFormatChanged(final MediaFormat format, boolean isVideo) {
                    if (muxer != null) {
                        try {
                            if (isVideo) {
                                // addTrack has to run before muxer.start. A later format change
                                // for the same stream would make MediaMuxer throw, which the catch
                                // reports as ERROR_MIXER_START.
                                videoTrack = muxer.addTrack(format);
                            } else {
                                audioTrack = muxer.addTrack(format);
                            }

                            // For example, with audio on, an audio format that arrives first sets
                            // audioTrack to 0 but leaves videoTrack at -1, so nothing starts. The
                            // later video format sets videoTrack to 1, and the muxer then starts.
                            if ((audioEncoder != null && audioTrack != -1 && videoTrack != -1) || (audioEncoder == null && videoTrack != -1)) {
                                muxer.start();
                                muxerStarted = true;
                                // The listener learns of the start only here, once the first
                                // formats have arrived, and not in prepare.
                                if (listener != null) {
                                    listener.onStarted();
                                }
                            }
                        } catch (Exception e) {
                            Log.e("Recorder", String.format("media muxer start error : %s", e.getMessage()));
                            if (listener != null) {
                                listener.onError(ErrorCodes.ERROR_MIXER_START);
                            }
                        }
                    }
                }

                @TargetApi(18)
                @Override
                public void onSampleData(ByteBuffer byteBuf, MediaCodec.BufferInfo bufInfo, boolean isVideo) {
                    // Samples that arrive before the muxer starts, or after stop has cleared
                    // muxerStarted, are dropped.
                    if (muxerStarted && muxer != null) {
                        // For example, a video sample at 33,000 µs is written, a following one at
                        // 32,000 µs is skipped, and one at 33,000 µs passes, since equal times are
                        // allowed.
                        if (isVideo && bufInfo.presentationTimeUs >= lastVideoPts) {
                            lastVideoPts = bufInfo.presentationTimeUs;
                            try {
                                muxer.writeSampleData(videoTrack, byteBuf, bufInfo);
                            } catch (Exception e) {
                                Log.e("Recorder", String.format("media muxer write video sample data error : %s", e.getMessage()));
                            }
                        } else if (!isVideo && bufInfo.presentationTimeUs >= lastAudioPts) {
                            lastAudioPts = bufInfo.presentationTimeUs;
                            try {
                                muxer.writeSampleData(audioTrack, byteBuf, bufInfo);
                            } catch (Exception e) {
                                Log.e("Recorder", String.format("media muxer write audio sample data error : %s", e.getMessage()));
                            }
                        }
                    }
                }
            };

            state = STATE_READY;
            return ErrorCodes.NO_ERROR;
        }
    }

    /**
     * Accepted only from READY: stop releases the encoders. Errors go to the listener, not to a
     * return value.
     */
    public void prepare(String path) {
        synchronized (lock) {
            // prepare reports every outcome only through the listener. It is accepted only from
            // READY.
            if (state != STATE_READY) {
                if (listener != null) {
                    listener.onError(ErrorCodes.ERROR_RESERVED_D);
                }
                return;
            }

            // A null or empty path leaves the state at READY, so prepare can be called again with
            // a valid path.
            if (TextUtils.isEmpty(path)) {
                if (listener != null) {
                    listener.onError(ErrorCodes.ERROR_INVALID_PATH);
                }
                return;
            }

            outputPath = path;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    // The track and timestamp markers are reset before the encoders start, because
                    // the callback reads them as soon as output flows.
                    videoTrack = -1;
                    audioTrack = -1;
                    lastVideoPts = -1;
                    lastAudioPts = -1;
                } catch (IOException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError(ErrorCodes.ERROR_MIXER_START);
                    }
                    return;
                }

                int rc = videoEncoder.start(muxerCallback);
                // On a start failure the muxer is released and the method returns before the state
                // change, leaving READY.
                if (rc != ErrorCodes.NO_ERROR) {
                    muxer.release();
                    muxer = null;
                    if (listener != null) {
                        listener.onError(rc);
                    }
                    return;
                }

                if (audioEncoder != null) {
                    rc = audioEncoder.start(muxerCallback);
                    if (rc != ErrorCodes.NO_ERROR) {
                        muxer.release();
                        muxer = null;
                        if (listener != null) {
                            listener.onError(rc);
                        }
                        return;
                    }
                }
            } else {
                // On releases older than Lollipop no muxer is opened and no encoder is started
                // here.
                if (listener != null) {
                    listener.onError(ErrorCodes.ERROR_UNSUPPORTED_SCREEN);
                }
            }

            state = STATE_PREPARED;
        }
    }

    public void stop() {
        synchronized (lock) {
            // stop reports a wrong state through onStopError rather than onError.
            if (state != STATE_PREPARED) {
                if (listener != null) {
                    listener.onStopError(ErrorCodes.ERROR_RESERVED_D);
                }
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The else branch runs when the muxer never started, for example when no format
                // arrived yet. It releases everything on the calling thread and reports
                // ERROR_MIXER_STOP.
                if (muxer != null && muxerStarted) {
                    // Local copies let the background task stop these exact encoders, and the task
                    // then clears the fields itself.
                    final VideoEncoder stoppingVideo = videoEncoder;
                    final AudioEncoder stoppingAudio = audioEncoder;
                    // This work runs on Schedulers.io, so stop returns at once and the state
                    // becomes STOPPED while the file is still being finished.
                    disposable = Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                            int errorCode = ErrorCodes.NO_ERROR;
                            // Clearing the flag first makes the callback stop writing samples
                            // before muxer.stop runs.
                            muxerStarted = false;

                            try {
                                muxer.stop();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("Recorder", String.format("media muxer stop error : %s", e.getMessage()));
                                errorCode = ErrorCodes.ERROR_MIXER_STOP;
                            }

                            // release is still tried after a failed stop. If both fail, the
                            // release code wins because it is assigned later.
                            try {
                                muxer.release();
                            } catch (Exception e) {
                                Log.e("Recorder", String.format("media muxer release error : %s", e.getMessage()));
                                errorCode = ErrorCodes.ERROR_MIXER_RELEASE;
                            }

                            muxer = null;
                            videoTrack = -1;
                            audioTrack = -1;
                            lastVideoPts = -1;
                            lastAudioPts = -1;

                            // The encoders stop only after the muxer has finished, once no more
                            // samples can reach the file.
                            if (stoppingVideo != null) {
                                stoppingVideo.stopEncoder();
                                videoEncoder = null;
                            }

                            if (stoppingAudio != null) {
                                stoppingAudio.stopEncoder();
                                audioEncoder = null;
                            }

                            emitter.onNext(errorCode);
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer errorCode) throws Exception {
                                // The listener is called on an io-scheduler thread, not on the
                                // thread that called stop, and it receives the path stored by
                                // prepare.
                                if (listener != null) {
                                    if (errorCode == ErrorCodes.NO_ERROR) {
                                        listener.onFinished(outputPath);
                                    } else {
                                        listener.onStopError(errorCode);
                                    }
                                }
                            }
                        });
                } else {
                    if (muxer != null) {
                        muxer.release();
                        muxer = null;
                    }
                    if (videoEncoder != null) {
                        videoEncoder.stopEncoder();
                        videoEncoder = null;
                    }
                    if (audioEncoder != null) {
                        audioEncoder.stopEncoder();
                        audioEncoder = null;
                    }
                    if (listener != null) {
                        listener.onStopError(ErrorCodes.ERROR_MIXER_STOP);
                    }
                }
            }

            state = STATE_STOPPED;
        }
    }

    /**
     * 释放录屏器
     */
    public void release() {
        synchronized (lock) {
            // After dispose, the pending result of an earlier stop is no longer delivered to the
            // listener. A stop started below still runs to completion.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }

            // Calling stop here is allowed because Java monitors are reentrant and this thread
            // already holds lock.
            if (state == STATE_PREPARED) {
                stop();
            }

            videoEncoder = null;
            audioEncoder = null;
            // Once RELEASED, init, prepare and stop all refuse the call.
            state = STATE_RELEASED;
        }
    }

    public int getState() {
        return state;
    }

    public boolean isMuxerStarted() {
        return muxerStarted;
    }

    /**
     * The filter methods do nothing when the encoder is absent: before init, after stop or
     * release, and for audio when audio is disabled. The getters return null in those cases.
     */
    public void setAudioFilter(OutputSink filter) {
        if (audioEncoder != null) {
            audioEncoder.setFilter(filter);
        }
    }

    public void setVideoFilter(BaseRenderer filter) {
        if (videoEncoder != null) {
            videoEncoder.setFilter(filter);
        }
    }

    public OutputSink getAudioFilter() {
        if (audioEncoder != null) {
            return audioEncoder.getFilter();
        }
        return null;
    }

    public BaseRenderer getVideoFilter() {
        if (videoEncoder != null) {
            return videoEncoder.getFilter();
        }
        return null;
    }

    public void resumeAudioFilter() {
        if (audioEncoder != null) {
            audioEncoder.resumeFilter();
        }
    }

    /**
     * pauseAudio and resumeAudio act only after the muxer has started.
     */
    public void pauseAudio() {
        if (muxerStarted && audioEncoder != null) {
            audioEncoder.pause();
        }
    }

    public void resumeAudio() {
        if (muxerStarted && audioEncoder != null) {
            audioEncoder.resume();
        }
    }

    /**
     * Before the muxer starts, resumeAll does nothing.
     */
    public void resumeAll() {
        if (muxerStarted) {
            if (videoEncoder != null) {
                videoEncoder.resumeRecording();
            }
            if (audioEncoder != null) {
                audioEncoder.resumeRecording();
            }
        }
    }

    /**
     * 暂停视频
     */
    public void pauseVideo() {
        // Unlike the audio and all-stream methods, this one does not wait for the muxer to start.
        if (videoEncoder != null) {
            videoEncoder.pause();
        }
    }

    /**
     * 暂停视频和音频
     */
    public void pauseAll() {
        // A pauseAll call made before the muxer starts is ignored, not kept for later.
        if (muxerStarted) {
            if (videoEncoder != null) {
                videoEncoder.pauseRecording();
            }
            if (audioEncoder != null) {
                audioEncoder.pauseRecording();
            }
        }
    }

    /**
     * 录屏接口类
     */
    public interface RecordListener {
        /** 开始录制 */
        void onStarted();
        /** 完成录制 */
        void onFinished(String outputPath);
        /** 录制过程发生异常 */
        void onError(int error);
        /** 停止录制发生异常 */
        void onStopError(int error);
    }
}
