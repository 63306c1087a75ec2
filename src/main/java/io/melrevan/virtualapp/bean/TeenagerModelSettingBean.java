/*
 * Teenager-mode settings: shutdown and a duration as integers, texts for enabling and disabling,
 * and forbidden and period values kept as strings. This class fixes neither the unit of
 * teenager_duration nor the format of the two strings.
 */
package io.melrevan.virtualapp.bean;

public class TeenagerModelSettingBean {
    private int shutdown;
    private String teenager_disable_text;
    private int teenager_duration;
    private String teenager_enable_text;
    private String teenager_forbidden;
    private String teenager_period;

    public int getShutdown() {
        return shutdown;
    }

    public String getTeenager_disable_text() {
        return teenager_disable_text;
    }

    public int getTeenager_duration() {
        return teenager_duration;
    }

    public String getTeenager_enable_text() {
        return teenager_enable_text;
    }

    public String getTeenager_forbidden() {
        return teenager_forbidden;
    }

    public String getTeenager_period() {
        return teenager_period;
    }
}
