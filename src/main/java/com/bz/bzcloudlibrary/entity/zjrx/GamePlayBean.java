/*
 * Gson-mapped reply describing a started play session. It holds play and user ids, hosts and
 * tokens, queue position, game names, a message server, a list of turns entries, a decode strategy
 * and a play config. Boxed Integer fields stay null when their key is absent, which tells "not
 * sent" apart from zero.
 */
package com.bz.bzcloudlibrary.entity.zjrx;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GamePlayBean {

    /**
     * Not annotated, so Gson maps it by the key "status". The class has an implicit no-argument
     * constructor, which Gson uses, so the value stays 200 when the JSON lacks that key.
     */
    public int status = 200;
    @SerializedName("play_id")
    public Integer playId;
    @SerializedName("user_key")
    public String userKey;
    @SerializedName("token")
    public String token;
    @SerializedName("bs_host")
    public String bsHost;
    @SerializedName("channel_id")
    public String channelId;
    @SerializedName("log_host")
    public String logHost;
    @SerializedName("ip")
    public String ip;
    @SerializedName("sc_id")
    public String scId;
    @SerializedName("game_type")
    public String gameType;
    @SerializedName("game_id")
    public Integer gameId;
    @SerializedName("level")
    public Integer level;
    @SerializedName("location")
    public String location;
    @SerializedName("sn_user_id")
    public Integer snUserId;
    @SerializedName("gl_ip")
    public String glIp;
    @SerializedName("gl_key")
    public String glKey;
    @SerializedName("enable_restart")
    public Integer enableRestart;
    @SerializedName("play_queue_id")
    public Integer playQueueId;
    @SerializedName("queue_pos")
    public Integer queuePos;
    @SerializedName("game_name")
    public String gameName;
    @SerializedName("en_game_name")
    public String enGameName;
    @SerializedName("display_mouse")
    public Integer displayMouse;
    @SerializedName("bs_sc_id")
    public Integer bsScId;
    @SerializedName("simulator_source_url")
    public String simulatorSourceUrl;
    @SerializedName("message_server")
    public MessageServerDTO messageServer;
    /**
     * One element per object in the "turns" array. It is null when the key is missing, and empty
     * when the array is empty.
     */
    @SerializedName("turns")
    public List<TurnsDTO> turns;
    @SerializedName("decode_strategy")
    public DecodeStrategyDTO decodeStrategy;
    @SerializedName("copy_mode")
    public Integer copyMode;
    @SerializedName("play_config")
    public String playConfig;
    /**
     * The element type is unspecified, so Gson builds its generic values here: maps for objects,
     * strings, Doubles for numbers, and lists.
     */
    @SerializedName("filter_command")
    public List<?> filterCommand;
    @SerializedName("start_timer")
    public Integer startTimer;


    /**
     * Nested "message_server" object holding a url and its own token, separate from the top-level
     * token.
     */
    public static class MessageServerDTO {
        @SerializedName("url")
        public String url;
        @SerializedName("token")
        public String token;
    }

    /**
     * Nested "decode_strategy" object, pairing a numeric decode_type with a decode_format string.
     */
    public static class DecodeStrategyDTO {
        @SerializedName("decode_type")
        public Integer decodeType;
        @SerializedName("decode_format")
        public String decodeFormat;
    }

    /**
     * One entry of the "turns" array, with its URL, user, numeric id and password.
     */
    public static class TurnsDTO {
        @SerializedName("turn_url")
        public String turnUrl;
        @SerializedName("turn_user")
        public String turnUser;
        @SerializedName("turn_id")
        public Integer turnId;
        @SerializedName("turn_password")
        public String turnPassword;
    }
}
