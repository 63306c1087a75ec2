/*
 * One ranking tab with a title, a description and an integer flag; it is Serializable, so it can
 * be put into an Intent or Bundle extra.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;

public class RankTabBean implements Serializable {
    private String desc;
    private int flag;
    private String title;

    public String getDesc() {
        return desc;
    }

    public int getFlag() {
        return flag;
    }

    public String getTitle() {
        return title;
    }
}
