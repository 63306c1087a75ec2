/*
 * Extends BaseGameBean with play-time data: a numeric game_duration and preformatted duration and
 * update-time texts.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;

public class MyPlayGameBean extends BaseGameBean implements Serializable {

    /**
     * 游戏时长
     */
    private long game_duration;

    private String game_duration_text;
    private String update_time_text;

    public long getGame_duration() {
        return game_duration;
    }

    public String getGame_duration_text() {
        return game_duration_text;
    }

    public String getUpdate_time_text() {
        return update_time_text;
    }

    /**
     * Fixes the Serializable version id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -856166652811760182L;

}
