/*
 * Getter-only pair of picture URLs: the full picture and its thumbnail.
 */
package io.melrevan.virtualapp.bean;

public class CombinedPictureWallBean {
    private String picUrl;
    private String thumbPic;

    public String getPicUrl() {
        return picUrl;
    }

    public String getThumbPic() {
        return thumbPic;
    }
}
