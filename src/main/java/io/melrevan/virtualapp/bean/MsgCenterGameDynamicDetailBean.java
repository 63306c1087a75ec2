/*
 * One item of a game's dynamic feed: it adds id, banner thumbnail, display time, game name, logo,
 * obj_type and content to the jump data inherited from MsgCenterEventSkipBean.
 */
package io.melrevan.virtualapp.bean;

/**
 * @package: io.melrevan.virtualapp.bean
 * @description:消息中心游戏动态内容
 */
public class MsgCenterGameDynamicDetailBean extends MsgCenterEventSkipBean{

    private int id;
    private String thumb_banner;
    private String newtime;
    private String game_name;
    private String ll_logo;
    /**
     * obj_type is a string kept apart from the inherited int jump_type; nothing here relates them.
     */
    private String obj_type;
    private String content;

    public String getContent() {
        return content;
    }

    public String getGame_name() {
        return game_name;
    }

    public int getId() {
        return id;
    }

    public String getLl_logo() {
        return ll_logo;
    }

    public String getNewtime() {
        return newtime;
    }

    public String getObj_type() {
        return obj_type;
    }

    public String getThumb_banner() {
        return thumb_banner;
    }

}
