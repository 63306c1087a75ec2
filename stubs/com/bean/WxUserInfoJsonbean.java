/*
 * Stand-in for WxUserInfoJsonbean of the private social-login SDK (not published): the WeChat
 * user-info answer that WxLoginManager parses with Gson.
 */
package com.bean;

public class WxUserInfoJsonbean {
    private String openid;
    private String nickname;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUnionid() {
        return unionid;
    }
}
