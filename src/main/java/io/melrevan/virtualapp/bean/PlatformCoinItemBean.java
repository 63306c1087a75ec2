/*
 * One coin purchase option: id, coin amount, price as text, and default_coin, cover_recId,
 * high_light and duration as ints.
 */
package io.melrevan.virtualapp.bean;

public class PlatformCoinItemBean {

    private int id;
    private int coin;
    private String price;
    private int default_coin;
    private int cover_recId;
    private int high_light;
    private int duration;

    public int getId() {
        return id;
    }

    public int getCoin() {
        return coin;
    }

    public String getPrice() {
        return price;
    }

    public int getDefault_coin() {
        return default_coin;
    }

    public int getCover_recId() {
        return cover_recId;
    }

    public int getHigh_light() {
        return high_light;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Only cover_recId and high_light have setters, so these two are the only values code can
     * change after the object is filled.
     */
    public void setCover_recId(int cover_recId) {
        this.cover_recId = cover_recId;
    }
    
    public void setHigh_light(int high_light) {
        this.high_light = high_light;
    }
}
