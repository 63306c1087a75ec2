/*
 * Getter-only holder of an auth flag, a message, a minorAuthClose flag and a url; both int flags
 * read 0 when never filled.
 */
package io.melrevan.virtualapp.bean;

public class AddictionBean {
    private int isAuth;
    private String message;
    private int minorAuthClose;
    private String url;

    public int getIsAuth() {
        return isAuth;
    }

    public String getMessage() {
        return message;
    }

    public int getMinorAuthClose() {
        return minorAuthClose;
    }

    public String getUrl() {
        return url;
    }
}
