/*
 * Holds one ad configuration as plain Strings and ints with no logic; every field has a getter and
 * all but two have setters. scenarioid and cron_time have no setters, so they stay null and 0
 * unless filled by reflection or Java deserialization, which this Serializable class allows.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;

public class SplashAdBean implements Serializable {

    private int type;
    private String url;
    private String code_id;

    private String assoc_id;
    /**
     * is_show is an int, not a boolean, and nothing here defines which values mean shown.
     */
    private int is_show;
    private int jump_type;
    /**
     * version is a String; nothing here compares or parses it.
     */
    private String version;

    private String ad_app_id;
    private int supplier_type;
    /**
     * time_out and total_time_out are separate ints, and nothing keeps one within the other; their
     * units are not fixed by this class.
     */
    private int time_out;
    private int total_time_out;

    private int show_time;

    /**
     * show_rate is a String, so any numeric use needs parsing, which fails on null or non-numeric
     * text.
     */
    private String show_rate;
    private String ad_name;
    private int pull_time;
    /**
     * scenarioid and cron_time are the two fields without setters.
     */
    private String scenarioid;
    private int cron_time;

    public String getAd_app_id() {
        return ad_app_id;
    }

    public String getAd_name() {
        return ad_name;
    }

    public String getAssoc_id() {
        return assoc_id;
    }

    public String getCode_id() {
        return code_id;
    }

    public int getCron_time() {
        return cron_time;
    }

    public int getIs_show() {
        return is_show;
    }

    public int getJump_type() {
        return jump_type;
    }

    public int getPull_time() {
        return pull_time;
    }

    public String getScenarioid() {
        return scenarioid;
    }

    public String getShow_rate() {
        return show_rate;
    }

    public int getShow_time() {
        return show_time;
    }

    public int getSupplier_type() {
        return supplier_type;
    }

    public int getTime_out() {
        return time_out;
    }

    public int getTotal_time_out() {
        return total_time_out;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setAd_app_id(String ad_app_id) {
        this.ad_app_id = ad_app_id;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public void setAssoc_id(String assoc_id) {
        this.assoc_id = assoc_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public void setPull_time(int pull_time) {
        this.pull_time = pull_time;
    }

    public void setShow_rate(String show_rate) {
        this.show_rate = show_rate;
    }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

    public void setSupplier_type(int supplier_type) {
        this.supplier_type = supplier_type;
    }

    public void setTime_out(int time_out) {
        this.time_out = time_out;
    }

    public void setTotal_time_out(int total_time_out) {
        this.total_time_out = total_time_out;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
