/*
 * Holds the on/off switches for new-message notifications. Every switch starts at 1, so a new
 * object reports all six as 1 until a setter changes them.
 */
package io.melrevan.virtualapp.bean;

/**
 * @package: io.melrevan.virtualapp.bean
 * @description:新消息开关设置
 */
public class MsgSwitchSettingBean {
    private int comment_reply = 1;   //评论收到的回复开关
    private int good = 1;   //点赞开关，
    private int user_msg = 1;  //用户消息
    private int system = 1;   // 系统
    private int book_game = 1;  // 游戏预约
    private int kaifu = 1; // 开服公式开关

    public int getUser_msg() {
        return user_msg;
    }

    public int getSystem() {
        return system;
    }

    /**
     * Accessor names differ from field names: Comment_msg_switch reads comment_reply,
     * Game_Reserve_switch reads book_game and Game_Kaifu_switch reads kaifu, so a search on one
     * name misses the other.
     */
    public int getComment_msg_switch() {
        return comment_reply;
    }

    public int getGood() {
        return good;
    }

    public int getGame_Reserve_switch() {
        return book_game;
    }

    public int getGame_Kaifu_switch() {
        return kaifu;
    }

    public void setUser_msg(int user_msg) {
        this.user_msg = user_msg;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    public void setComment_msg_switch(int comment_msg_switch) {
        this.comment_reply = comment_msg_switch;
    }

    public void setGood(int good) {
        this.good = good;
    }

    /**
     * The parameter name game_official_switch does not match the field; the value lands in
     * book_game, just as game_update_switch lands in kaifu below.
     */
    public void setGame_Reserve_switch(int game_official_switch) {
        this.book_game = game_official_switch;
    }

    public void setGame_Kaifu_switch(int game_update_switch) {
        this.kaifu = game_update_switch;
    }
}
