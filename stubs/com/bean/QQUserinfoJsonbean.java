/*
 * Stand-in for QQUserinfoJsonbean of the private social-login SDK (not published): the QQ login
 * answer that ThirdLoginManager parses with Gson.
 */
package com.bean;

public class QQUserinfoJsonbean {
    private String openid;
    private String nickname;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }
}
