/*
 * Stand-in for AccessTokenJsonbean of the private social-login SDK (not published): the WeChat
 * OAuth access-token answer (access_token, expires_in, refresh_token, openid) that WxLoginManager
 * parses with Gson, plus the expiry time it adds.
 */
package com.bean;

public class AccessTokenJsonbean {
    private String access_token;
    private long expires_in;
    private String refresh_token;
    private String openid;
    private long expires_time;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setExpires_time(long expires_time) {
        this.expires_time = expires_time;
    }
}
