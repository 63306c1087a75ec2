/*
 * Holds one product entry of 23 fields. Prices appear both as coin ints (coin_price,
 * coin_first_price, coin_original_price) and as strings (price, first_price, original_price,
 * hour_price), alongside day counts, duration and discount text, icon, status and two int times.
 * Only high_light and scen have setters, so all other fields stay at their defaults unless they
 * are filled by reflection.
 */
package io.melrevan.virtualapp.bean;

public class MemberComboItemBean {

    private int coin_first_price;
    private int coin_original_price;
    private int coin_price;
    private String content;
    private int create_time;
    private int day;
    private int day_duration;
    private String desc;
    private String discount;
    private String duration;
    private String first_price;
    private int high_light;
    private String hour_price;
    private String icon;
    private int id;
    private String name;
    private String original_price;
    private String price;
    private int scen;
    private int sort;
    private int status;
    private int update_time;
    private String version;

    /**
     * Coin prices are ints while the other prices are strings, so the two kinds cannot be compared
     * without parsing the strings.
     */
    public int getCoin_first_price() {
        return coin_first_price;
    }

    public int getCoin_original_price() {
        return coin_original_price;
    }

    public int getCoin_price() {
        return coin_price;
    }

    public String getContent() {
        return content;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getDay() {
        return day;
    }

    public int getDay_duration() {
        return day_duration;
    }

    public String getDesc() {
        return desc;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDuration() {
        return duration;
    }

    public String getFirst_price() {
        return first_price;
    }

    public int getHigh_light() {
        return high_light;
    }

    public String getHour_price() {
        return hour_price;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPrice() {
        return price;
    }

    public int getScen() {
        return scen;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public String getVersion() {
        return version;
    }

    /**
     * high_light and scen are the only fields that code can change after the object is filled;
     * every other field keeps the value it was filled with.
     */
    public void setHigh_light(int high_light) {
        this.high_light = high_light;
    }

    public void setScen(int scen) {
        this.scen = scen;
    }
}
