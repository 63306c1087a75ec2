/*
 * Describes one saved game archive entry: identifiers, title, cover, version data, size, save
 * time, download count and a sharing flag, plus a ValueCallback2 attached at runtime. Gson
 * SerializedName annotations map game_id, save_time, save_date and is_share onto camelCase fields,
 * and other fields map by their own names. clone gives a shallow copy, so the copy shares the
 * callback and every other reference with the original.
 */
package com.bz.bzcloudlibrary.entity;

import android.text.TextUtils;

import com.bz.bzcloudlibrary.ValueCallback2;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CloudGameArchiveBean implements Serializable, Cloneable {

    private String id;
    @SerializedName("game_id")
    private String gameId;
    private String title;
    private String cover;
    private String version;
    private int status;
    private String latest_version;
    private String save_key;
    private String size;
    private String remark;
    private int is_cloud_game;
    private String packageName;
    private String bbh;
    @SerializedName("save_time")
    private String saveTime;
    /**
     * save_date in JSON lands here, separate from saveTime, and each holds whatever string was
     * received.
     */
    @SerializedName("save_date")
    private String saveTimeFormat;
    private String down_count;
    private int good;
    private int user_id;
    /**
     * clone copies this reference along with the other fields. Because the bean is Serializable,
     * serializing it fails if the stored callback is not serializable.
     */
    private ValueCallback2 callback;

    @SerializedName("is_share")
    private int isShare;

    /**
     * Delegates to Object.clone, which succeeds because the class implements Cloneable, so the
     * catch returning null is reached only if that changes. The copy is shallow: fields are
     * copied, but the objects they refer to are not.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLatestVersion() {
        return latest_version;
    }

    /**
     * The setter name keeps the field's snake_case, while the getter is getLatestVersion.
     */
    public void setLatest_version(String latest_version) {
        this.latest_version = latest_version;
    }

    /**
     * save_key has a getter but no setter, so it is set only reflectively.
     */
    public String getSave_key() {
        return save_key;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Maps null and empty to "" so callers always get a non-null string: bbh null returns "", and
     * bbh "1.2" returns "1.2".
     */
    public String getBbh() {
        if (TextUtils.isEmpty(bbh)) {
            return "";
        } else {
            return bbh;
        }

    }

    public void setBbh(String bbh) {
        this.bbh = bbh;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public String getSaveTimeFormat() {
        return saveTimeFormat;
    }

    public void setSaveTimeFormat(String saveTimeFormat) {
        this.saveTimeFormat = saveTimeFormat;
    }

    public String getDownCount() {
        return down_count;
    }

    public void setDown_count(String down_count) {
        this.down_count = down_count;
    }

    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }


    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public ValueCallback2 getCallback() {
        return callback;
    }

    public void setCallback(ValueCallback2 callback) {
        this.callback = callback;
    }
}
