/*
 * Describes one saved game archive record and implements Serializable without a declared
 * serialVersionUID, so the JVM's computed default applies. Gson @SerializedName maps the keys
 * game_id, download_url, is_share, save_time and save_date onto camel-cased fields; the other
 * fields are matched by their own names. Most accessors return fields as they are. A few derive
 * values: getBbh replaces null or empty with "", is64Bit tests arch against 2, and Is_cloud_game
 * tests is_cloud_game against 1.
 */
package io.melrevan.virtualapp.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameArchiveBean implements Serializable {
    private String id;
    @SerializedName("game_id")
    private String gameId;
    private String avatar;
    private String nickname;
    private String version;
    /**
     * Read through getLatestVersion and written through setLatest_version; the accessor names
     * differ from each other.
     */
    private String latest_version;
    private String bbh;
    /**
     * user_id and save_key have getters but no setters in this class.
     */
    private String user_id;
    @SerializedName("download_url")
    private String downloadUrl;
    private String title;
    private String lemuroidArchiveDir;
    private String remark;
    private String cover;
    private int status;
    private String size;
    private int good;
    @SerializedName("is_share")
    private int isShare;
    private int archiveType;
    @SerializedName("save_time")
    private String saveTime;
    /**
     * Exposed as isNeedDownload/setNeedDownload; it is not annotated, so any JSON mapping would
     * use the field name itself.
     */
    private boolean isNeedDownload;
    /**
     * The JSON key save_date fills saveTimeFormat, while the separate key save_time fills
     * saveTime.
     */
    @SerializedName("save_date")
    private String saveTimeFormat;
    // 2 marks a 64-bit archive
    private int arch;
    private String down_count;
    private String save_key;
    private int is_cloud_game;
    private String packageName;

    public String getId() {
        return id;
    }

    public String getGameId() {
        return gameId;
    }

    public String getTitle() {
        return title;
    }

    public int getArchiveType() {
        return archiveType;
    }

    public String getSave_key() {
        return save_key;
    }

    public String getLatestVersion() {
        return latest_version;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getStatus() {
        return status;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isNeedDownload() {
        return isNeedDownload;
    }

    public String getLemuroidArchiveDir() {
        return lemuroidArchiveDir;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemark() {
        return remark;
    }

    public String getSize() {
        return size;
    }

    public String getCover() {
        return cover;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGood() {
        return good;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public String getVersion() {
        return version;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public void setLemuroidArchiveDir(String lemuroidArchiveDir) {
        this.lemuroidArchiveDir = lemuroidArchiveDir;
    }

    public void setNeedDownload(boolean needDownload) {
        isNeedDownload = needDownload;
    }

    public void setArchiveType(int archiveType) {
        this.archiveType = archiveType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    /**
     * Never returns null: a null or "" bbh both come back as "", so callers can concatenate or
     * compare without a null check.
     */
    public String getBbh() {
        if (TextUtils.isEmpty(bbh)) {
            return "";
        }
        return bbh;
    }

    public void setBbh(String bbh) {
        this.bbh = bbh;
    }

    public String getSaveTimeFormat() {
        return saveTimeFormat;
    }

    public void setSaveTimeFormat(String saveTimeFormat) {
        this.saveTimeFormat = saveTimeFormat;
    }

    /**
     * Only arch == 2 counts; the default 0, or any other value, reads as not 64-bit.
     */
    public boolean is64Bit() {
        return arch == 2;
    }

    /**
     * True only for the value 1; 0, 2 or a missing value all give false.
     */
    public boolean Is_cloud_game() {
        return is_cloud_game == 1;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Returns down_count as the raw string, not a parsed number; the setter is named
     * setDown_count.
     */
    public String getDownCount() {
        return down_count;
    }

    public void setDown_count(String down_count) {
        this.down_count = down_count;
    }

    public void setLatest_version(String latest_version) {
        this.latest_version = latest_version;
    }
}
