/*
 * Holds six message-category values as strings behind getters only. There is no constructor or
 * setter, so each value stays null unless it is filled by reflection.
 */
package io.melrevan.virtualapp.bean;

public class MsgCenterBean {

    // 评论回复
    private String comment_reply;
    // 反馈
    private String feedback_reply;
    // 消息
    private String game_dynamics;
    // 点赞
    private String good;
    // 系统
    private String system;
    // 用户
    private String user_msg;

    /**
     * Values are Strings, not counts, so any numeric use needs parsing.
     */
    public String getComment_reply() {
        return comment_reply;
    }


    public String getFeedback_reply() {
        return feedback_reply;
    }


    public String getGame_dynamics() {
        return game_dynamics;
    }


    public String getGood() {
        return good;
    }

    public String getSystem() {
        return system;
    }

    public String getUser_msg() {
        return user_msg;
    }
}
