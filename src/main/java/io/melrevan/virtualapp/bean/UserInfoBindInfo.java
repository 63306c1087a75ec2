/*
 * A user's QQ and WeChat binding values, held as strings.
 */
package io.melrevan.virtualapp.bean;

public class UserInfoBindInfo {
    private String qq;
    private String weixin;

    public String getQq() {
        return qq;
    }

    public String getWeixin() {
        return weixin;
    }
}
