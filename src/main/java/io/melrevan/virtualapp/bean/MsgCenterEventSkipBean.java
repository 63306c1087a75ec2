/*
 * Shared base for message-center items that can lead somewhere: the game-dynamic detail, official
 * system and user message beans extend it and inherit jump_type, event, game_id and title through
 * these getters.
 */
package io.melrevan.virtualapp.bean;

/**
 * @package: io.melrevan.virtualapp.bean
 * @description: 消息中心-事件跳转
 */
public class MsgCenterEventSkipBean {

    private int jump_type;
    private String event;
    private int game_id;
    private String title;

    public String getEvent() {
        return event;
    }

    public int getGame_id() {
        return game_id;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getTitle() {
        return title;
    }
}
