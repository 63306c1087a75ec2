/*
 * Holds the result of entering an invite code: an integer award, a message, and two color strings.
 * Each field has a plain getter and setter with no checks or conversion, so any value, including
 * null, is stored as given.
 */
package io.melrevan.virtualapp.bean;

public class InviteFriendCodeBean {
    private int award;
    private String msg;
    private String color;
    private String color_text;

    public int getAward() {
        return award;
    }

    public void setAward(int award) {
        this.award = award;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor_text() {
        return color_text;
    }

    public void setColor_text(String color_text) {
        this.color_text = color_text;
    }
}
