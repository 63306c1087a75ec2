package com.melrevan.base.okhttp;

/**
 * The "public_response" part of a response, and the error fields of a failed call.
 */
public class ResultBean {
    private int code;
    private String msg;
    private String sub_code;
    private String sub_msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSub_code() {
        return sub_code;
    }

    public String getSub_msg() {
        return sub_msg;
    }
}
