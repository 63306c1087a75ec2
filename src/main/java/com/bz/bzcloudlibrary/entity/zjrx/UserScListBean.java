/*
 * Describes one entry keyed by game and room: game key and name, room id and name, rest_time,
 * sc_id and type. It has getters only. Fields are public and are set directly, so unset ints read
 * 0.
 */
package com.bz.bzcloudlibrary.entity.zjrx;

public class UserScListBean {
    public String game_key;
    public String game_name;
    public int room_id;
    public String room_name;
    public int rest_time;
    public String sc_id;
    public String type;

    public String getGame_key() {
        return game_key;
    }

    public String getGame_name() {
        return game_name;
    }

    public int getRest_time() {
        return rest_time;
    }

    public int getRoom_id() {
        return room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getSc_id() {
        return sc_id;
    }

    public String getType() {
        return type;
    }
}
