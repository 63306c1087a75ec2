/*
 * Plain holder for a reply made of a numeric code, a message, a jtoken string and its expire_time
 * as a long. It has only getters and setters, with no checks, so unset fields stay 0 or null.
 */
package com.bz.bzcloudlibrary.entity.zjrx;

public class JTokenBen {
    private int code;
    private long expire_time;
    private String jtoken;
    private String msg;

    public int getCode() {
        return code;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public String getJtoken() {
        return jtoken;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public void setJtoken(String jtoken) {
        this.jtoken = jtoken;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
