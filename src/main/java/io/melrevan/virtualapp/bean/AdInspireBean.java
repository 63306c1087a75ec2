/*
 * Serializable holder for one ad setting: an ad type, a supplier type, an app id, an ad id and a
 * scenario id, stored in snake_case fields. Accessor names differ in style (getAdType next to
 * setAd_type), and supplier_type and scenarioid have getters only, so they keep 0 or null unless
 * filled by deserialization.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;

public class AdInspireBean implements Serializable {

    private int ad_type;
    private int supplier_type;
    private String app_id;
    private String ad_id;
    private String scenarioid;

    public int getAdType() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public int getSupplier_type() {
        return supplier_type;
    }

    public String getAppId() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getAdId() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getScenarioid() {
        return scenarioid;
    }
}
