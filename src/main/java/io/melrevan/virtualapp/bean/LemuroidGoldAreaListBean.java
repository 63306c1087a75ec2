/*
 * One entry with a name, an icon url, a String id and an int jump pair, jumpId and jump_type, all
 * read-only.
 */
package io.melrevan.virtualapp.bean;

public class LemuroidGoldAreaListBean {
    private String iconUrl;
    private String id;
    private int jumpId;
    private int jump_type;
    private String name;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public int getJumpId() {
        return jumpId;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getName() {
        return name;
    }
}
