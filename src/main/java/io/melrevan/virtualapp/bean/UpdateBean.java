/*
 * App update info: an integer force value, update notes, a download url and the version name, all
 * readable only through getters.
 */
package io.melrevan.virtualapp.bean;

public class UpdateBean {
    private int force;
    private String updateInfo;
    private String url;
    private String versionName;

    public int getForce() {
        return force;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionName() {
        return versionName;
    }
}
