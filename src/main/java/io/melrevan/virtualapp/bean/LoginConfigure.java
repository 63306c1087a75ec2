/*
 * Four public int switches, one per login option named by its fields.
 */
package io.melrevan.virtualapp.bean;

public class LoginConfigure {
    public int onelogin;
    public int qq;
    public int weibo;
    public int weixin;
}
