/*
 * Holds the user's coin and time balances plus membership and quick-status values as plain ints
 * and strings. Every field except age has a getter, and only some have setters. Field declarations
 * are split around the accessors, but that order has no effect on how they are read or written.
 */
package io.melrevan.virtualapp.bean;

public class UserWealthBean {

    private int coin_balance;//金币余额
    private int coin_balance_duration;//金币转换的时间
    private int free_duration;//剩余免费时长
    private int duration;//剩余付费时长
    /**
     * trial_status has a getter but no setter, as does coin_balance_duration.
     */
    private int trial_status;

    private int vip_duration;//游戏VIP时间
    private int quick_status;

    public int getCoin_balance() {
        return coin_balance;
    }

    public int getCoin_balance_duration() {
        return coin_balance_duration;
    }

    public int getDuration() {
        return duration;
    }

    public int getFree_duration() {
        return free_duration;
    }


    public int getIs_auth() {
        return is_auth;
    }

    public int getIs_new_user() {
        return is_new_user;
    }

    public String getQuick_end_time() {
        return quick_end_time;
    }

    public int getQuick_endtime() {
        return quick_endtime;
    }

    public int getQuick_status() {
        return quick_status;
    }

    public int getTrial_status() {
        return trial_status;
    }

    public int getVip_duration() {
        return vip_duration;
    }

    public String getMember_end_time() {
        return member_end_time;
    }

    public int getMember_endtime() {
        return member_endtime;
    }

    public int getMember_status() {
        return member_status;
    }


    private int is_auth;
    private int is_new_user;//是否是新用户
    /**
     * Each end time exists twice: quick_endtime and member_endtime as ints, quick_end_time and
     * member_end_time as strings. Each pair is decoded and set independently, so nothing here
     * keeps the two forms consistent when one is changed through its setter.
     */
    private int quick_endtime;
    private String quick_end_time;
    private int member_endtime;
    private String member_end_time;
    /**
     * An int here, while UserBean keeps member_status as a string; converting between the two is
     * left to callers.
     */
    private int member_status;

    public int getDuration_coin() {
        return duration_coin;
    }

    /**
     * duration_coin and buy_member have getters but no setters, so their values come only from
     * decoding.
     */
    private int duration_coin;
    private int buy_member;
    private int age;


    public int getbuyMember() {
        return buy_member;
    }

    public void setCoin_balance(int coin_balance) {
        this.coin_balance = coin_balance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFree_duration(int free_duration) {
        this.free_duration = free_duration;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public void setMember_end_time(String member_end_time) {
        this.member_end_time = member_end_time;
    }

    public void setMember_endtime(int member_endtime) {
        this.member_endtime = member_endtime;
    }

    public void setMember_status(int member_status) {
        this.member_status = member_status;
    }

    public void setQuick_end_time(String quick_end_time) {
        this.quick_end_time = quick_end_time;
    }

    public void setQuick_endtime(int quick_endtime) {
        this.quick_endtime = quick_endtime;
    }

    public void setQuick_status(int quick_status) {
        this.quick_status = quick_status;
    }

    public void setVip_duration(int vip_duration) {
        this.vip_duration = vip_duration;
    }
}
