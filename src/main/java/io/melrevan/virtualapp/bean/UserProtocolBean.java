/*
 * User agreement text and an is_open integer; isIs_open returns the raw int, not a boolean.
 */
package io.melrevan.virtualapp.bean;

public class UserProtocolBean {
    private String content;
    private int is_open;

    public String getContent() {
        return content;
    }

    public int isIs_open() {
        return is_open;
    }
}
