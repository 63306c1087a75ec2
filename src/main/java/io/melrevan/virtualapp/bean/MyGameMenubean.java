/*
 * A menu entry with an icon, a name and an lmId kept as a String.
 */
package io.melrevan.virtualapp.bean;

public class MyGameMenubean {
    private String icon;
    private String lmId;
    private String name;

    public String getIcon() {
        return icon;
    }

    public String getLmId() {
        return lmId;
    }

    public String getName() {
        return name;
    }
}
