/*
 * Holds a reply with a status code, a message and a nested data object carrying a level_config
 * string, plus a local isCheck flag. Gson maps the annotated fields. It would also map isCheck by
 * its field name, since that field is neither annotated nor transient.
 */
package com.bz.bzcloudlibrary.entity.zjrx;

import com.google.gson.annotations.SerializedName;

public class DisplayGradeBean {

    @SerializedName("status")
    public Integer status;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public DataDTO data;
    public boolean isCheck;

    /**
     * Only status, msg and isCheck are set here. data stays null until setData is called or a
     * parser fills it.
     */
    public DisplayGradeBean(Integer status, String msg, boolean isCheck) {
        this.status = status;
        this.msg = msg;
        this.isCheck = isCheck;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getStatus() {
        return status;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public static class DataDTO {
        @SerializedName("level_config")
        public String levelConfig;
    }
}
