/*
 * Holds a video's cover image and URL, fixed at construction, plus a playback state and position
 * that callers update and read back.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;

/**
 * 动态视频
 */

public class DetailVideoBean implements Serializable {

    /**
     * Both constants are negative, so neither equals 0, the state a new instance has before
     * setState is called.
     */
    public static final int VIDEO_STATE_PAUSE = -1;
    public static final int VIDEO_STATE_START = -2;

    private int state;
    private long position;
    private final String pic;
    private final String url;

    public DetailVideoBean(String firstImg, String url) {
        this.pic = firstImg;
        this.url = url;
    }

    public String getPic() {
        return pic;
    }

    public long getPosition() {
        return position;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setState(int state) {
        this.state = state;
    }
}
