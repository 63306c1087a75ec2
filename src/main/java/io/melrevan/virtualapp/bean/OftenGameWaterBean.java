/*
 * Pairs an int gameId with an icon string, both read-only.
 */
package io.melrevan.virtualapp.bean;

public class OftenGameWaterBean {
    private int gameId;
    private String icon;

    public int getGameId() {
        return gameId;
    }

    public String getIcon() {
        return icon;
    }
}
