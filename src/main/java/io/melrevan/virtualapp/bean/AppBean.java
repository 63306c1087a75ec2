/*
 * Mutable holder for an app's version code, version name, channel and package name. Values are set
 * through the constructor and changed with plain setters. The fields are package-private, so other
 * classes in this package can also read or write them directly.
 */
package io.melrevan.virtualapp.bean;

public class AppBean {

    String app_channel;
    String package_name;
    int ver_code;
    String ver_name;

    /**
     * Parameter order differs from field order: version code and name come first, then channel,
     * then package name.
     */
    public AppBean(int ver_code, String ver_name, String app_channel, String package_name) {
        this.ver_code = ver_code;
        this.ver_name = ver_name;
        this.app_channel = app_channel;
        this.package_name = package_name;
    }



    public String getApp_channel() {
        return app_channel;
    }

    public String getPackage_name() {
        return package_name;
    }

    public int getVer_code() {
        return ver_code;
    }

    public String getVer_name() {
        return ver_name;
    }

    public void setApp_channel(String app_channel) {
        this.app_channel = app_channel;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setVer_code(int ver_code) {
        this.ver_code = ver_code;
    }

    public void setVer_name(String ver_name) {
        this.ver_name = ver_name;
    }
}
