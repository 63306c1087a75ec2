/*
 * Getter-only plate: assoc_type, bannerId and bannerType as ints, plus banner_url, icon, id and
 * name as strings. The id here is a String, whereas DiscoverCategoryBean uses an int.
 */
package io.melrevan.virtualapp.bean;

public class DiscoverPlateBean {
    private int assoc_type;
    private int bannerId;
    private int bannerType;
    private String banner_url;
    private String icon;
    private String id;
    private String name;

    public int getAssoc_type() {
        return assoc_type;
    }

    public int getBannerId() {
        return bannerId;
    }

    public int getBannerType() {
        return bannerType;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
