/*
 * Holds one notice shown on a game's detail page as a mutable, Serializable bean. Gson's
 * @SerializedName maps the keys type_name, assoc_id and assoc_url onto the camelCase fields
 * typeName, assocId and assocUrl. Under Gson's default naming, the other fields are matched by
 * their own snake_case names. Accessor names are mixed: some getters are camelCase while the
 * matching setters keep underscores (getTypeColor with setType_color, getBgColor with
 * setBg_color). So a rename must be checked against both the JSON key and each caller.
 */
package io.melrevan.virtualapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameDetailNoticeBean implements Serializable {

    private int id;
    private int game_id;
    private int type;
    private int status;
    private String title;
    private String icon;
    /**
     * expire_time is only stored as an int. Nothing here compares it with the current time, so an
     * expired notice is still returned as-is.
     */
    private int expire_time;
    private int sort;
    private int create_time;
    private int update_time;
    /**
     * The annotation, not the field name, decides the JSON key. Renaming typeName is harmless, but
     * changing "type_name" breaks the mapping.
     */
    @SerializedName("type_name")
    private String typeName;
    /**
     * type_color has no annotation, so Gson reads the key spelled exactly like the field. Renaming
     * this field changes which key fills it, unlike typeName above.
     */
    private String type_color;
    private String assoc_prompt;
    private String bg_color;
    /**
     * prompt_status is an int paired with assoc_prompt; the bean does not link the two, and each
     * is read separately.
     */
    private int prompt_status;
    /**
     * assocId and assocUrl come from separate keys and are independent. A notice may carry either
     * one, both, or neither, leaving 0 or null.
     */
    @SerializedName("assoc_id")
    private int assocId;
    @SerializedName("assoc_url")
    private String assocUrl;

    public int getId() {
        return id;
    }

    public int getGame_id() {
        return game_id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public int getExpire_time() {
        return expire_time;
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

    public String getTypeName() {
        return typeName;
    }

    /**
     * The getter is camelCase but its setter is setType_color, so both must be renamed together if
     * either changes.
     */
    public String getTypeColor() {
        return type_color;
    }

    public String getAssoc_prompt() {
        return assoc_prompt;
    }

    public String getBgColor() {
        return bg_color;
    }

    public int getPrompt_status() {
        return prompt_status;
    }

    public int getAssocId() {
        return assocId;
    }

    public String getAssocUrl() {
        return assocUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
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

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setType_color(String type_color) {
        this.type_color = type_color;
    }

    public void setAssoc_prompt(String assoc_prompt) {
        this.assoc_prompt = assoc_prompt;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setPrompt_status(int prompt_status) {
        this.prompt_status = prompt_status;
    }

    public void setAssocId(int assocId) {
        this.assocId = assocId;
    }

    public void setAssocUrl(String assocUrl) {
        this.assocUrl = assocUrl;
    }
}
