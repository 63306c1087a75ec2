/*
 * Holds one socket message: online time, code, event, message text and a data payload kept as a
 * plain string.
 */
package com.bz.bzcloudlibrary.entity;

public class SocketMsg {

    private int online_time;
    /**
     * code and event are Integer, so they may be null, and unboxing them into int throws
     * NullPointerException.
     */
    private Integer code;
    private Integer event;
    private String msg;
    private String data;

    public int getOnlineTime() {
        return online_time;
    }

    public void setOnline_time(int online_time) {
        this.online_time = online_time;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getEvent() {
        return event;
    }

    public void setEvent(Integer event) {
        this.event = event;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
