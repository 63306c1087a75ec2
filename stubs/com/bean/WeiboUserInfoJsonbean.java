/*
 * Stand-in for WeiboUserInfoJsonbean of the private social-login SDK (not published): the Weibo
 * user info; no Weibo login is offered, the login callbacks only test for it.
 */
package com.bean;

public class WeiboUserInfoJsonbean {
    private String uid;
    private String name;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}
