/*
 * Holds one frequently played game for display: id, name, logo, and preformatted duration and
 * last-update texts. Every field has a setter, so instances can be built and edited in code;
 * values are stored exactly as given, with no formatting or checks.
 */
package io.melrevan.virtualapp.bean;

/**
 * @package: io.melrevan.virtualapp.bean
 * @description:经常玩游戏
 */
public class OftenPlayGameBean {

    private int id;
    private String ll_logo;
    private String game_duration_text;
    private String update_time_text;

    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLl_logo() {
        return ll_logo;
    }

    public void setLl_logo(String ll_logo) {
        this.ll_logo = ll_logo;
    }

    /**
     * Duration and update time are kept only as ready text; no numeric value is stored alongside
     * them.
     */
    public String getGame_duration_text() {
        return game_duration_text;
    }

    public void setGame_duration_text(String game_duration_text) {
        this.game_duration_text = game_duration_text;
    }

    public String getUpdate_time_text() {
        return update_time_text;
    }

    public void setUpdate_time_text(String update_time_text) {
        this.update_time_text = update_time_text;
    }
}
