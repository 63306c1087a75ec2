/*
 * Receives one user-feedback entry for the message center: app id, title, content, create_time,
 * flag, icon, related comment and game ids, a feedback type and an unread flag. Those fields are
 * public, so callers can read or write them directly as well as through the getters.
 */
package io.melrevan.virtualapp.bean;

/**
 * @package: io.melrevan.virtualapp.bean
 * @description:消息中心-用户反馈 接收类
 */
public class MsgCenterUserFeedbackBean {
    public int id;

    public String appid;
    public String title;
    public String content;
    public int create_time;
    public int flag;
    public String icon;//图标链接
    public int comment_id; //评论id
    public int gameid;//游戏id
    public int feedback_type;//消息类型

    public int isunread;//未读状态

    public int getId() {
        return id;
    }

    public String getAppid() {
        return appid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getFlag() {
        return flag;
    }

    public String getIcon() {
        return icon;
    }

    public int getComment_id() {
        return comment_id;
    }

    public int getGameid() {
        return gameid;
    }

    public int getFeedback_type() {
        return feedback_type;
    }

    public int getIsunread() {
        return isunread;
    }

    /**
     * Unlike the public fields, unread_count is private, and it is the only value in this class
     * changed through a method.
     */
    private int unread_count;

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }
}
