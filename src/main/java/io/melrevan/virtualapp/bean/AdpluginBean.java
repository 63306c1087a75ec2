/*
 * Serializable description of a plugin: name, package name, version code, a plugin_url string and
 * nested AdInspireBean settings. The nested type implements Serializable too. Only ad_inspire has
 * a setter; everything else is read-only.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;

public class AdpluginBean implements Serializable {

    private String name;
    private String pkg_name;
    private int version_code;
    private String plugin_url;
    private AdInspireBean ad_inspire;

    public String getName() {
        return name;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public int getVersionCode() {
        return version_code;
    }

    public String getPlugin_url() {
        return plugin_url;
    }

    public AdInspireBean getAdInspire() {
        return ad_inspire;
    }

    public void setAd_inspire(AdInspireBean ad_inspire) {
        this.ad_inspire = ad_inspire;
    }
}
