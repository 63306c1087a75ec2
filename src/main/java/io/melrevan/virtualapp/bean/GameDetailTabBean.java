/*
 * Names a detail-page tab by a string key and remembers its int position. The five constants are
 * the keys the tabs use.
 */
package io.melrevan.virtualapp.bean;

public class GameDetailTabBean {
    public static final String TAB_INFO_INTRODUCT_KEY = "info";
    public static final String TAB_INFO_GIFT_KEY = "gift";
    public static final String TAB_INFO_COMMENT_KEY = "comment";
    /**
     * The archive tab's key is "save", not "archive", so lookups must use this constant rather
     * than a guessed spelling.
     */
    public static final String TAB_INFO_ARCHIVE_KEY = "save";
    public static final String TAB_INFO_STRATEGY_KEY = "strategy";


    private String key;
    /**
     * position is only stored; nothing keeps it unique or in range.
     */
    private int position;

    public String getKey() {
        return key;
    }

    public int getPosition() {
        return position;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
