package com.calromex.record.e;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import com.calromex.record.d.RecordConfig;
import com.calromex.record.media.output.OutputSink;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 音频编码器：从麦克风读取 PCM，经过可选的 OutputSink 处理后编码为 AAC，输出交给 EncoderCallback
 */
public class AudioEncoder extends BaseEncoder {

    private static final String MIME_TYPE = MediaFormat.MIMETYPE_AUDIO_AAC;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    private AudioRecord audioRecord;
    private int bufferSize;
    private OutputSink filter;
    /** pause() 只静音，时间轴继续；pauseRecording() 的暂停在读入时丢弃数据 */
    private volatile boolean muted;
    private long startUs;

    @Override
    public boolean isAvailable() {
        return AudioRecord.getMinBufferSize(44100, CHANNEL_CONFIG, AUDIO_FORMAT) > 0;
    }

    @Override
    public int configure(RecordConfig config) {
        this.config = config;
        int minSize = AudioRecord.getMinBufferSize(config.getSampleRate(), CHANNEL_CONFIG, AUDIO_FORMAT);
        if (minSize <= 0) {
            return ErrorCodes.ERROR_AUDIO_SOURCE;
        }
        bufferSize = Math.max(minSize, 2048);
        MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, config.getSampleRate(), 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.getAudioBitrate());
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, bufferSize);
        try {
            codec = MediaCodec.createEncoderByType(MIME_TYPE);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Exception e) {
            Log.e(TAG, String.format("audio encoder configure error : %s", e.getMessage()));
            releaseCodec();
            return ErrorCodes.ERROR_AUDIO_ENCODE;
        }
        if (filter != null) {
            filter.setBufferSize(bufferSize);
        }
        return ErrorCodes.NO_ERROR;
    }

    @Override
    public int start(final EncoderCallback callback) {
        if (codec == null) {
            return ErrorCodes.ERROR_AUDIO_ENCODE;
        }
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, config.getSampleRate(), CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                audioRecord = null;
                return ErrorCodes.ERROR_AUDIO_CAPTURE;
            }
            audioRecord.startRecording();
        } catch (Exception e) {
            Log.e(TAG, String.format("audio record start error : %s", e.getMessage()));
            return ErrorCodes.ERROR_AUDIO_CAPTURE;
        }
        try {
            codec.start();
        } catch (Exception e) {
            Log.e(TAG, String.format("audio encoder start error : %s", e.getMessage()));
            return ErrorCodes.ERROR_AUDIO_ENCODE;
        }
        startUs = System.nanoTime() / 1000;
        startWorker(() -> encode(callback), "AudioEncoder");
        return ErrorCodes.NO_ERROR;
    }

    private void encode(EncoderCallback callback) {
        byte[] pcm = new byte[bufferSize];
        byte[] target = new byte[bufferSize];
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (running) {
            int read = audioRecord.read(pcm, 0, pcm.length);
            if (read > 0 && !paused) {
                long ptsUs = System.nanoTime() / 1000 - startUs - pausedTotalUs;
                byte[] data = pcm;
                if (muted) {
                    Arrays.fill(pcm, 0, read, (byte) 0);
                }
                OutputSink sink = filter;
                if (sink != null && sink.processFrame(pcm, target, ptsUs / 1000)) {
                    data = target;
                }
                queueInput(data, read, ptsUs);
            }
            if (!drain(callback, info)) {
                break;
            }
        }
    }

    private void queueInput(byte[] data, int length, long ptsUs) {
        int index = codec.dequeueInputBuffer(TIMEOUT_US);
        if (index >= 0) {
            ByteBuffer input = codec.getInputBuffer(index);
            input.clear();
            int size = Math.min(length, input.remaining());
            input.put(data, 0, size);
            codec.queueInputBuffer(index, 0, size, ptsUs, 0);
        }
    }

    /**
     * @return false once the end of stream has been written
     */
    private boolean drain(EncoderCallback callback, MediaCodec.BufferInfo info) {
        while (true) {
            int index = drainOutput(callback, info, 0, false, false, 0);
            if (index == END_OF_STREAM) {
                return false;
            } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                return true;
            }
        }
    }

    @Override
    public int setOutputPath(String path) {
        this.outputPath = path;
        return ErrorCodes.NO_ERROR;
    }

    @Override
    public int stopEncoder() {
        stopWorker();
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (Exception ignored) {
                // not recording
            }
            audioRecord.release();
            audioRecord = null;
        }
        releaseCodec();
        if (filter != null) {
            filter.reset();
        }
        return ErrorCodes.NO_ERROR;
    }

    public void setFilter(OutputSink filter) {
        this.filter = filter;
        if (filter != null && bufferSize > 0) {
            filter.setBufferSize(bufferSize);
        }
    }

    public OutputSink getFilter() {
        return filter;
    }

    /**
     * 清空处理器的状态，下一帧重新开始处理
     */
    public void resumeFilter() {
        if (filter != null) {
            filter.reset();
        }
    }

    /** 静音：继续录制，写入静音数据 */
    public void pause() {
        muted = true;
    }

    public void resume() {
        muted = false;
    }
}
