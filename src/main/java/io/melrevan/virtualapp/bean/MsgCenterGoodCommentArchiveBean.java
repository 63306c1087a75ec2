/*
 * Describes one like received on a save-file comment in the message center: the liker's profile
 * fields, the liked comment with its game, and the save's name and id. With only getters and no
 * constructor, values stay at 0 or null unless they are filled reflectively.
 */
package io.melrevan.virtualapp.bean;

/**
 * @package: io.melrevan.virtualapp.bean
 * @description: 消息中心-存档点赞
 */
public class MsgCenterGoodCommentArchiveBean {
    private int id;
    private int bbs_uid;
    private String nickname;
    private String icon;
    /**
     * time and newtime are two separate strings; nothing here derives one from the other or
     * compares them.
     */
    private String time;
    private String newtime;
    private int comment_id;
    private String comment;
    private int game_id;
    private String game_name;
    private int isofficial;
    private int sex;
    private String save_name;  //存档名字
    private int save_id; //存档id
    private int parent_comment_id;  //点赞的父评论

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

    public String getNewtime() {
        return newtime;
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

    public String getSave_name() {
        return save_name;
    }

    public int getSave_id() {
        return save_id;
    }

    public int getParent_comment_id() {
        return parent_comment_id;
    }
}
