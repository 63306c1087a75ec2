/*
 * Holds one rebate record, with the identifiers of the game, request and gift package, plus
 * delivery method, content and status. All fields are written through setters and returned
 * unchanged. No method derives or checks anything, so any meaning of give_way, content_type or
 * status codes lives in the code that reads them.
 */
package io.melrevan.virtualapp.bean;

/**
 * 返利记录
 */
public class GameDetailRebateRecordBean {
    private int id;
    /**
     * gameid is a String here, while rc_id and libao_id are ints. Comparing it with an int game id
     * elsewhere needs a conversion.
     */
    private String gameid;//游戏ID
    /**
     * rc_id is only stored; no method here looks it up or validates it.
     */
    private int rc_id;
    private String username;//用户名
    private String name;
    private int give_way;//发放方式
    private String apply_id;//申请单号
    private String content;//内容
    /**
     * content_type is an int kept next to content; nothing here checks that the two agree.
     */
    private int content_type;
    private String config_content;//配置项
    /**
     * status is a raw int with no named constants in this class, and unset it reads 0.
     */
    private int status;
    private int libao_id;//礼包ID

    public int getId() {
        return id;
    }

    public String getGameid() {
        return gameid;
    }

    public int getRc_id() {
        return rc_id;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public int getGive_way() {
        return give_way;
    }

    public String getApply_id() {
        return apply_id;
    }

    public String getContent() {
        return content;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getConfig_content() {
        return config_content;
    }

    public int getStatus() {
        return status;
    }

    public int getLibao_id() {
        return libao_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public void setRc_id(int rc_id) {
        this.rc_id = rc_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGive_way(int give_way) {
        this.give_way = give_way;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setConfig_content(String config_content) {
        this.config_content = config_content;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLibao_id(int libao_id) {
        this.libao_id = libao_id;
    }
}
