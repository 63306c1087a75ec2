/*
 * One queue acceleration product: id, version, name, cash prices for normal and member buyers,
 * coin prices for both, hours, tips, sort order, flags and timestamps.
 */
package io.melrevan.virtualapp.bean;

public class QueueAccelerateItemBean {

    private int id;
    private String version;
    private String name;
    /**
     * price and member_price are strings while coin_price and coin_member_price are ints; nothing
     * here converts between them.
     */
    private String price;
    private String member_price;
    private int coin_price;
    private int coin_member_price;
    private int hour;
    private String tips;
    private int sort;
    private int high_light;
    private int scen;
    private int create_time;
    private int update_time;
    private int status;

    /**
     * Only high_light and scen have setters, so they are the only values code can adjust after
     * parsing; every other field is read-only.
     */
    public void setHigh_light(int high_light) {
        this.high_light = high_light;
    }

    public void setScen(int scen) {
        this.scen = scen;
    }
    public int getHigh_light() {
        return high_light;
    }

    public int getScen() {
        return scen;
    }

    public int getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getMember_price() {
        return member_price;
    }

    public int getCoin_price() {
        return coin_price;
    }

    public int getCoin_member_price() {
        return coin_member_price;
    }

    public int getHour() {
        return hour;
    }

    public String getTips() {
        return tips;
    }

    public int getSort() {
        return sort;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public int getStatus() {
        return status;
    }
}
