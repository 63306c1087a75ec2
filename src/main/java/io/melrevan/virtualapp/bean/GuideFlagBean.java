/*
 * A guide entry with a title, content text, an icon string and an int type, all read-only.
 */
package io.melrevan.virtualapp.bean;

public class GuideFlagBean {
    private String content;
    private String icon;
    private String title;
    private int type;

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
