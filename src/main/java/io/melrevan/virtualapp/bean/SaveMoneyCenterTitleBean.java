/*
 * A title with its description text, both plain strings with getters only.
 */
package io.melrevan.virtualapp.bean;

public class SaveMoneyCenterTitleBean {
    private String des;
    private String title;

    public String getDes() {
        return des;
    }

    public String getTitle() {
        return title;
    }
}
