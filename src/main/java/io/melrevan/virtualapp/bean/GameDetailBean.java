/*
 * Extends BaseGameBean with the detail-page data of a game and declares a fixed serialVersionUID.
 * Gson keys ll_second_id, ll_class_id and picture_wall map onto camel-cased fields. Most getters
 * return fields unchanged. getTag_list and getVideo_list replace a null list with a new empty
 * ArrayList. getTagVis converts the tag list into View.GONE when it is null or empty, and into
 * View.VISIBLE otherwise.
 */
package io.melrevan.virtualapp.bean;

import android.view.View;

import com.bz.bzcloudlibrary.entity.BzCloudBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameDetailBean extends BaseGameBean implements Serializable {

    /**
     * Changing this number makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -4550605390826719378L;

    @SerializedName("ll_second_id")
    private int llSecondId;
    @SerializedName("ll_class_id")
    private int llClassId;

    private int is_game_show;
    private int save_support;
    private String vertical_banner;
    private String game_phrase;
    private String feature_date;
    private String feature;
    private int booking_time;
    private int booking_game;
    private long update_time;
    private long create_time;
    private int status;
    /**
     * Returned as is by its getter, so it may be null, unlike tag_list and video_list.
     */
    private List<GameVersionBean> game_version_list;

    private int is_stay_tuned;

    private int type;

    private String share_url;

    /**
     * 1 when the user has collected the game, as in GameDetailDynamicBean.
     */
    private int is_shoucang;

    public int getIs_shoucang() {
        return is_shoucang;
    }

    public void setIs_shoucang(int is_shoucang) {
        this.is_shoucang = is_shoucang;
    }

    @SerializedName("picture_wall")
    private List<PictureWallBean> pictureWall;

    public int getBooking_game() {
        return booking_game;
    }

    public int getBooking_time() {
        return booking_time;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getFeature() {
        return feature;
    }

    public String getFeature_date() {
        return feature_date;
    }

    public String getGame_phrase() {
        return game_phrase;
    }

    public List<GameVersionBean> getGame_version_list() {
        return game_version_list;
    }

    public int getIs_game_show() {
        return is_game_show;
    }

    public int getIs_stay_tuned() {
        return is_stay_tuned;
    }

    public int getSave_support() {
        return save_support;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public String getVertical_banner() {
        return vertical_banner;
    }

    public int getLlClassId() {
        return llClassId;
    }

    /**
     * Named getSecondId, without the ll prefix of the field llSecondId.
     */
    public int getSecondId() {
        return llSecondId;
    }

    public List<PictureWallBean> getPictureWall() {
        return pictureWall;
    }

    public String getShare_url() {
        return share_url;
    }

    private List<DetailVideoBean> video_list;

    private List<TagListBean> tag_list;

    /**
     * Returned directly by getCloud_game_conf, so callers get null when it was never filled.
     */
    private BzCloudBean cloud_game_conf;

    public BzCloudBean getCloud_game_conf() {
        return cloud_game_conf;
    }

    /**
     * Returns an Android View visibility constant: tag_list null or size 0 gives View.GONE, and a
     * list with one tag gives View.VISIBLE.
     */
    public int getTagVis() {
        if (null == tag_list || tag_list.size() == 0) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    /**
     * When tag_list is null, a fresh empty list is returned on each call and never stored, so
     * adding to it does not change the bean.
     */
    public List<TagListBean> getTag_list() {
        return null == tag_list ? new ArrayList<>() : tag_list;
    }

    public List<DetailVideoBean> getVideo_list() {
        return null == video_list ? new ArrayList<>() : video_list;
    }
}
