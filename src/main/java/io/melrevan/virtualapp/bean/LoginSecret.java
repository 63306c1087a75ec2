/*
 * Public fields pairing an app id and secret with an int type.
 */
package io.melrevan.virtualapp.bean;

public class LoginSecret {
    public String app_id;
    public String app_secret;
    public int type;
}
