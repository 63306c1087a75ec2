/*
 * Holds one comment-reply entry for the message center: who replied (bbs_uid, nickname, icon, sex,
 * isofficial), which comment and game it concerns, the reply text and a jump_status. With only
 * getters and no constructor, every field stays at its Java default (0 or null) unless it is
 * filled reflectively, such as by a JSON parser.
 */
package io.melrevan.virtualapp.bean;

/**
 * @package: io.melrevan.virtualapp.bean
 * @description:消息中心-评论回复
 */
public class MsgCenterCommentReplyBean {

    private int id;
    private int bbs_uid;
    private String nickname;
    private String icon;
    private String time;
    private String orignal_time;
    private int comment_id;
    private String comment;
    private int game_id;
    private String game_name;
    private int isofficial;
    private int sex;
    private String reply;    //回复内容
    private int jump_status;    //跳转类型
    /**
     * child_id is kept as a plain id next to comment_id and id; this class neither checks nor
     * links the three.
     */
    private int child_id;

    public int getId() {
        return id;
    }

    public int getBbs_uid() {
        return bbs_uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon() {
        return icon;
    }

    public String getTime() {
        return time;
    }

    public String getOrignal_time() {
        return orignal_time;
    }

    public int getComment_id() {
        return comment_id;
    }

    public String getComment() {
        return comment;
    }

    public int getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public int getIsofficial() {
        return isofficial;
    }

    public int getSex() {
        return sex;
    }

    public String getReply() {
        return reply;
    }

    public int getJump_status() {
        return jump_status;
    }

    public int getChild_id() {
        return child_id;
    }
}
