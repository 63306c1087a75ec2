/*
 * Plain mutable bean holding six device and app identifier strings, each with a getter and setter
 * and no checks. WxGameReportBody carries one of these as its head.
 */
package io.melrevan.virtualapp.bean;

/**
 * Every field starts as null until its setter runs. Setters store null or empty strings without
 * change.
 */
public class WxHeadBean {
    private String androidId;
    private String busiAppid;
    private String imei;
    private String manufacturer;
    private String mode;
    private String oaid;

    public String getAndroidId() {
        return this.androidId;
    }

    public String getBusiAppid() {
        return this.busiAppid;
    }

    public String getImei() {
        return this.imei;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public String getMode() {
        return this.mode;
    }

    public String getOaid() {
        return this.oaid;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setBusiAppid(String busiAppid) {
        this.busiAppid = busiAppid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
