/*
 * Holds four int flags from a response; with no setters they can only be filled reflectively, for
 * example by a JSON mapper, and read 0 until then.
 */
package io.melrevan.virtualapp.bean;

public class UserUadBean {

    private int only_buy_coin;
    private int first_play_minite;
    private int pay_user;
    private int pop_status;//弹窗状态

    public int getFirst_play_minite() {
        return first_play_minite;
    }

    public int getOnly_buy_coin() {
        return only_buy_coin;
    }

    public int getPay_user() {
        return pay_user;
    }

    public int getPop_status() {
        return pop_status;
    }
}
