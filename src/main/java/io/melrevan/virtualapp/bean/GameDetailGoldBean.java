/*
 * Holds one gold-area entry from a game's detail data as a plain mutable bean. Each private field
 * has a get method and a set method that keep the field's underscore spelling, such as getGame_id
 * and setGame_id. No method reads or changes any field other than its own, so values stay exactly
 * as the last setter or deserializer left them. Implementing Serializable lets the whole entry be
 * written with Java serialization.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;

/**
 * Java serialization needs nothing extra here, because every field is an int or a String and both
 * serialize directly.
 */
public class GameDetailGoldBean implements Serializable {

    private int id;
    private int status;
    private int type;
    private String title;
    private String second_title;
    private int game_id;
    /**
     * The three jump fields are stored independently, and nothing here checks that jump_assoc_id
     * or jump_assoc_url is filled for a given jump_type. An unset int reads 0 and an unset String
     * reads null.
     */
    private int jump_type;
    private int jump_assoc_id;
    private String jump_assoc_url;
    private int show_corner;
    /**
     * sort is only stored. This class does no ordering, so any ordering by it happens wherever a
     * list of these beans is used.
     */
    private int sort;
    /**
     * create_time and update_time are plain ints with no conversion, and each is returned exactly
     * as it was set.
     */
    private int create_time;
    private int update_time;
    private String icon;
    /**
     * qq and qq_code are separate Strings, and each stays null until it is set or filled.
     */
    private String qq;
    private String qq_code;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSecond_title() {
        return second_title;
    }

    public int getGame_id() {
        return game_id;
    }

    public int getJump_type() {
        return jump_type;
    }

    public int getJump_assoc_id() {
        return jump_assoc_id;
    }

    public String getJump_assoc_url() {
        return jump_assoc_url;
    }

    public int getShow_corner() {
        return show_corner;
    }

    public int getSort() {
        return sort;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public String getIcon() {
        return icon;
    }

    public String getQq() {
        return qq;
    }

    public String getQq_code() {
        return qq_code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSecond_title(String second_title) {
        this.second_title = second_title;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public void setJump_assoc_id(int jump_assoc_id) {
        this.jump_assoc_id = jump_assoc_id;
    }

    public void setJump_assoc_url(String jump_assoc_url) {
        this.jump_assoc_url = jump_assoc_url;
    }

    public void setShow_corner(int show_corner) {
        this.show_corner = show_corner;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQq_code(String qq_code) {
        this.qq_code = qq_code;
    }
}
