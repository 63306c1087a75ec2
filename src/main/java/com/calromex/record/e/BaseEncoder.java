package com.calromex.record.e;

import android.media.MediaCodec;

import com.calromex.record.d.RecordConfig;

import java.nio.ByteBuffer;

/**
 * Callers compare the int results against ErrorCodes.NO_ERROR.
 */
public abstract class BaseEncoder {

    protected static final String TAG = "Recorder";
    protected static final long TIMEOUT_US = 10000;
    /** drainOutput's answer once the end of stream has been written */
    protected static final int END_OF_STREAM = Integer.MIN_VALUE;

    protected RecordConfig config;
    protected MediaCodec codec;
    protected String outputPath;
    protected volatile boolean running;
    /** Between pauseRecording() and resumeRecording() data is dropped; later timestamps lose the paused time. */
    protected volatile boolean paused;
    private long pauseStartUs;
    protected volatile long pausedTotalUs;
    private Thread worker;

    public abstract boolean isAvailable();

    public abstract int configure(RecordConfig config);

    public abstract int start(EncoderCallback callback);

    public abstract int setOutputPath(String path);

    public abstract int stopEncoder();

    protected void startWorker(Runnable work, String name) {
        running = true;
        worker = new Thread(work, name);
        worker.start();
    }

    /** Lets the worker thread leave its loop and waits for it up to 500 ms. */
    protected void stopWorker() {
        running = false;
        if (worker != null && worker != Thread.currentThread()) {
            try {
                worker.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        worker = null;
    }

    /**
     * Takes one output of the codec: a format change or a sample goes to the callback; with drop the
     * sample is discarded, otherwise its timestamp is moved back by shiftUs.
     *
     * @return what dequeueOutputBuffer gave, or END_OF_STREAM once the end of stream is written
     */
    protected int drainOutput(EncoderCallback callback, MediaCodec.BufferInfo info, long timeoutUs,
                              boolean isVideo, boolean drop, long shiftUs) {
        int index = codec.dequeueOutputBuffer(info, timeoutUs);
        if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            callback.onOutputFormatChanged(codec.getOutputFormat(), isVideo);
        } else if (index >= 0) {
            ByteBuffer buffer = codec.getOutputBuffer(index);
            boolean codecConfig = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
            if (buffer != null && info.size > 0 && !codecConfig && !drop) {
                buffer.position(info.offset);
                buffer.limit(info.offset + info.size);
                info.presentationTimeUs -= shiftUs;
                callback.onSampleData(buffer, info, isVideo);
            }
            codec.releaseOutputBuffer(index, false);
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                return END_OF_STREAM;
            }
        }
        return index;
    }

    protected void releaseCodec() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception ignored) {
                // not started
            }
            codec.release();
            codec = null;
        }
    }

    public void pauseRecording() {
        if (!paused) {
            pauseStartUs = System.nanoTime() / 1000;
            paused = true;
        }
    }

    public void resumeRecording() {
        if (paused) {
            pausedTotalUs += System.nanoTime() / 1000 - pauseStartUs;
            paused = false;
        }
    }
}
