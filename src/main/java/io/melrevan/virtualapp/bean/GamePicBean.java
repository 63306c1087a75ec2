package io.melrevan.virtualapp.bean;

/**
 * A picture of a game detail: its url, pixel size and type; the picture adapter reads and resizes
 * width and height directly.
 */
public class GamePicBean {
    public String pic_url;
    public int width;
    public int height;
    public int type;

    public String getPic_url() {
        return pic_url;
    }
}
