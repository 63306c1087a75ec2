/*
 * Holds a user's account balances and statuses as plain fields: coin balance, membership and quick
 * state, trial status, authentication and new-user flags, online time and several durations.
 * online_time has only a getter and age has no accessor, so both keep their defaults unless filled
 * reflectively. No method derives one value from another, and each accessor touches just its own
 * field.
 */
package com.bz.bzcloudlibrary.entity;

public class MyWealthBean {

    /**
     * Ints default to 0 and Strings to null, so an unfilled bean reports a zero balance and null
     * end-time strings.
     */
    private int coin_balance;
    private int buy_member;
    /**
     * quick_endtime (int) and quick_end_time (String) are stored separately. Setting one never
     * updates the other, so code that changes one must set both to keep them consistent.
     */
    private int quick_endtime;
    private String quick_end_time;
    private int is_auth;
    private int age;
    private int is_new_user;
    private int member_status;
    private int online_time;
    /**
     * member_end_time and member_endtime follow the same pattern as the quick end-time pair: they
     * are independent fields with separate setters.
     */
    private String member_end_time;
    private int free_duration;
    private int trial_status;
    private int member_endtime;
    private int quick_status;
    /**
     * coin_balance_duration, duration, vip_duration and duration_coin are separate ints, and
     * nothing here computes a total, so a caller wanting a sum adds them itself.
     */
    private int coin_balance_duration;
    private int duration;
    private int vip_duration;
    private int duration_coin;

    public int getCoin_balance() {
        return coin_balance;
    }

    public int getBuy_member() {
        return buy_member;
    }

    public int getQuick_endtime() {
        return quick_endtime;
    }

    public String getQuick_end_time() {
        return quick_end_time;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public int getIs_new_user() {
        return is_new_user;
    }

    public int getMember_status() {
        return member_status;
    }

    public int getOnline_time() {
        return online_time;
    }

    public String getMember_end_time() {
        return member_end_time;
    }

    public int getFree_duration() {
        return free_duration;
    }

    public int getTrial_status() {
        return trial_status;
    }

    public int getMember_endtime() {
        return member_endtime;
    }

    public int getQuick_status() {
        return quick_status;
    }

    public int getCoin_balance_duration() {
        return coin_balance_duration;
    }


    public int getDuration() {
        return duration;
    }

    public int getVip_duration() {
        return vip_duration;
    }

    public int getDuration_coin() {
        return duration_coin;
    }

    public void setCoin_balance(int coin_balance) {
        this.coin_balance = coin_balance;
    }


    public void setBuy_member(int buy_member) {
        this.buy_member = buy_member;
    }


    public void setQuick_endtime(int quick_endtime) {
        this.quick_endtime = quick_endtime;
    }

    public void setQuick_end_time(String quick_end_time) {
        this.quick_end_time = quick_end_time;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }

    public void setMember_status(int member_status) {
        this.member_status = member_status;
    }

    public void setMember_end_time(String member_end_time) {
        this.member_end_time = member_end_time;
    }

    public void setFree_duration(int free_duration) {
        this.free_duration = free_duration;
    }

    public void setTrial_status(int trial_status) {
        this.trial_status = trial_status;
    }

    public void setMember_endtime(int member_endtime) {
        this.member_endtime = member_endtime;
    }

    public void setQuick_status(int quick_status) {
        this.quick_status = quick_status;
    }

    public void setCoin_balance_duration(int coin_balance_duration) {
        this.coin_balance_duration = coin_balance_duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setVip_duration(int vip_duration) {
        this.vip_duration = vip_duration;
    }

    public void setDuration_coin(int duration_coin) {
        this.duration_coin = duration_coin;
    }
}
