/*
 * Serializable, read-only game summary: id, banner, name and the strings ll_jie and ll_logo. The
 * id is read through getGameId; with no setters, the fields are set only by deserialization.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;

public class BaseGameBean implements Serializable {

    private int id;
    private String banner;
    private String name;
    private String ll_jie;
    private String ll_logo;

    public String getBanner() {
        return banner;
    }

    public int getGameId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLl_jie() {
        return ll_jie;
    }

    public String getLl_logo() {
        return ll_logo;
    }

}
