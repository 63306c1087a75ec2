/*
 * Holds a certificate string and an openid string with plain getters and setters; nothing is
 * validated, so either may be null.
 */
package io.melrevan.virtualapp.bean;

public class UserAuthLoginBean {
    private String certificate;
    private String openid;

    public String getCertificate() {
        return certificate;
    }

    public String getOpenid() {
        return openid;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
