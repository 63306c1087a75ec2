/*
 * Holds one user message: content, xxz and xxz_icon, status, uid, add and update times, a display
 * time and is_read, plus the jump data inherited from MsgCenterEventSkipBean.
 */
package io.melrevan.virtualapp.bean;

/**
 * @package: io.melrevan.virtualapp.bean
 * @description:消息中心-用户消息
 */
public class MsgCenterUserMsgBean extends MsgCenterEventSkipBean{

    private int id;
    private String content;
    private String xxz;
    private String xxz_icon;
    private int status;
    private int uid;
    private int add_time;
    private int update_time;
    private String newtime;
    /**
     * is_read is a raw int; this class does not define which values count as read.
     */
    private int is_read;

    public int getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getIs_read() {
        return is_read;
    }

    public String getNewtime() {
        return newtime;
    }

    public int getStatus() {
        return status;
    }

    public int getUid() {
        return uid;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public String getXxz() {
        return xxz;
    }

    public String getXxz_icon() {
        return xxz_icon;
    }
}
