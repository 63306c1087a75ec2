/*
 * Read-only record of one ad slot entry: an int ad type plus ad id, code id and key strings. With
 * no setters, the fields stay 0 or null unless filled by deserialization.
 */
package io.melrevan.virtualapp.bean;

public class AdSdkItem {

    private int ad_type;
    private String ad_id;
    private String code_id;
    private String ad_key;

    public int getAd_type() {
        return ad_type;
    }

    public String getAd_id() {
        return ad_id;
    }

    public String getAd_key() {
        return ad_key;
    }


    public String getCode_id() {
        return code_id;
    }
}
