package io.melrevan.virtualapp.bean;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * One tab of the home page. A tab with an image shows the image as its title; bg_color is the
 * colour ("#RRGGBB") the home header takes while the tab is selected.
 */
public class MainHomeTabBean {
    private int id;
    private String title;
    private String img;
    @SerializedName("bg_color")
    private String bgColor;
    @SerializedName("is_tab")
    private int isTab;
    private int template_type;
    private String url;

    /**
     * The tab's background colour; white, the home page's default, when none or an unreadable one
     * is given.
     */
    public int getBgColor() {
        if (!TextUtils.isEmpty(bgColor)) {
            try {
                return Color.parseColor(bgColor);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return Color.WHITE;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIsTab() {
        return isTab;
    }

    public int getTemplate_type() {
        return template_type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isImgBean() {
        return !TextUtils.isEmpty(img);
    }
}
