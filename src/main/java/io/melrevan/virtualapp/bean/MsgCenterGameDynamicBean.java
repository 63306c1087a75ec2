/*
 * Summarises one game's dynamic feed in the message center: its unread count, game id, name, logo,
 * latest content and add_time. Apart from the getters, the only mutator is setUnread_count, so a
 * caller can mark the game read but cannot raise the count through this class.
 */
package io.melrevan.virtualapp.bean;

/**
 * @package: io.melrevan.virtualapp.bean
 * @description:消息中心-游戏动态
 */
public class MsgCenterGameDynamicBean{
    private int unread_count;
    private int game_id;
    private String game_name;
    private String ll_logo;
    private String content;
    private int add_time;

    public int getUnread_count() {
        return unread_count;
    }

    // 不论传入什么值都清零
    public void setUnread_count(int unread_count) {
        this.unread_count = 0;
    }

    public int getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getLl_logo() {
        return ll_logo;
    }

    public String getContent() {
        return content;
    }

    public int getAdd_time() {
        return add_time;
    }
}
