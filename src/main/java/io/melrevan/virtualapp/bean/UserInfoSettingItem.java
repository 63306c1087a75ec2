/*
 * One row of the user info settings: a title and its description text.
 */
package io.melrevan.virtualapp.bean;

public class UserInfoSettingItem {
    private String infoDes;
    private String infoTitle;

    public String getInfoDes() {
        return infoDes;
    }

    public String getInfoTitle() {
        return infoTitle;
    }
}
