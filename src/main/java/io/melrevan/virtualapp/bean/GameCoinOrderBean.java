/*
 * Holds a coin order entry with a title, ttb, create_time and op. The class has only getters, so
 * the fields change only when they are written directly.
 */
package io.melrevan.virtualapp.bean;

public class GameCoinOrderBean {
    private String title;
    private String ttb;
    private String create_time;
    private int op;

    public String getCreate_time() {
        return create_time;
    }

    public int getOp() {
        return op;
    }

    public String getTitle() {
        return title;
    }

    public String getTtb() {
        return ttb;
    }
}
