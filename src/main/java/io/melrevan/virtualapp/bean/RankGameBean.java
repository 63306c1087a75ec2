/*
 * Enum with a single constant that supplies a fixed name, a drawable resource id and a description
 * for display.
 */
package io.melrevan.virtualapp.bean;

import com.gelaiyun.cloud.R;

/**
 * @package: io.melrevan.virtualapp.bean
 * @description:展示
 */
public enum RankGameBean {
    GAME_BEAN("口袋精灵",R.drawable.bz_test_icon,"200W人同时在线");

    private String name;
    private int icon;
    private String des;
    RankGameBean(String name,int icon,String des){
        this.name = name;
        this.icon = icon;
        this.des = des;
    }

    public String getDes() {
        return des;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so these setters change the values every user of
     * GAME_BEAN sees for the rest of the process.
     */
    public void setDes(String des) {
        this.des = des;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
