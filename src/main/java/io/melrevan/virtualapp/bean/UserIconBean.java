/*
 * A user avatar image: a local path and a remote url, each readable and settable, plus is_avatar
 * and is_verify integers that can be set but not read back from this class.
 */
package io.melrevan.virtualapp.bean;

public class UserIconBean {
    private String path;
    private String url;
    private int is_avatar;
    private int is_verify;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIs_avatar(int is_avatar) {
        this.is_avatar = is_avatar;
    }

    public void setIs_verify(int is_verify) {
        this.is_verify = is_verify;
    }
}
