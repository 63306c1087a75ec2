/*
 * One picture-wall image: SerializedName maps the JSON keys pic_url and thumb_pic_url onto the
 * full and thumbnail URL fields, and Serializable lets it be passed whole.
 */
package io.melrevan.virtualapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PictureWallBean implements Serializable {

    @SerializedName("pic_url")
    private String picUrl;
    @SerializedName("thumb_pic_url")
    private String thumbPicUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public String getThumbPicUrl() {
        return thumbPicUrl;
    }
}
