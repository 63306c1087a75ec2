/*
 * Exposes five values through getters only, with no setters or constructor, so its fields stay
 * null or 0 unless filled by reflection or Java deserialization. price is a String and needs
 * parsing before arithmetic.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;

public class RecommendProductConfigBean implements Serializable {

    private String home_title;
    private String pop_title;
    private String price;
    private int expire_times;
    private int status;

    public int getExpire_times() {
        return expire_times;
    }

    public String getHome_title() {
        return home_title;
    }

    public String getPop_title() {
        return pop_title;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }
}
