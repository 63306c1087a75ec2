/*
 * Holds one official system notice: content, banner thumbnail, xxz and xxz_icon, several time
 * fields and key_id, together with the jump data inherited from MsgCenterEventSkipBean.
 */
package io.melrevan.virtualapp.bean;

/**
 * @package: io.melrevan.virtualapp.bean
 * @description:消息中心-官方系统
 */
public class MsgCenterOfficialSystemBean extends MsgCenterEventSkipBean {

    private int id;
    private String content;
    private String thumb_banner;
    private String xxz;
    private String xxz_icon;
    /**
     * add_time and order_time are ints while newtime and last_time are strings; the class keeps
     * all four independent and computes nothing from them.
     */
    private int add_time;
    private String newtime;
    private int key_id;
    private String last_time;
    private int order_time;

    public int getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getKey_id() {
        return key_id;
    }

    public String getLast_time() {
        return last_time;
    }

    public String getNewtime() {
        return newtime;
    }

    public int getOrder_time() {
        return order_time;
    }

    public String getThumb_banner() {
        return thumb_banner;
    }

    public String getXxz() {
        return xxz;
    }

    public String getXxz_icon() {
        return xxz_icon;
    }
}
