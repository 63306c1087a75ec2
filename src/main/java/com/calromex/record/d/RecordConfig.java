package com.calromex.record.d;

import com.calromex.record.model.FrameSize;

/**
 * 录制参数：视频尺寸、码率、帧率、屏幕密度，以及是否录制声音
 */
public class RecordConfig {

    private FrameSize videoSize;
    private int bitrate;
    private int fps = 30;
    /** 关键帧间隔（秒） */
    private int iFrameInterval = 1;
    private int dpi = 1;
    private boolean audioEnabled;
    private int sampleRate = 44100;
    private int audioBitrate = 64 * 1000;

    public FrameSize getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(FrameSize videoSize) {
        this.videoSize = videoSize;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getFps() {
        return fps;
    }

    public int getIFrameInterval() {
        return iFrameInterval;
    }

    public int getDpi() {
        return dpi;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }
}
