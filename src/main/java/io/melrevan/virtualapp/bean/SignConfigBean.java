/*
 * Groups sign-in settings: three SignDetailConfigBean references plus three int values, each with
 * a getter and a setter and no logic. Object fields stay null and ints 0 until set.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;

public class SignConfigBean implements Serializable {

    private int current_week;
    /**
     * member_status and is_new_user are ints rather than booleans, and no values for them are
     * defined or checked here.
     */
    private int member_status;
    /**
     * All three object fields share SignDetailConfigBean as their type and may each be null on its
     * own; when this Serializable bean is serialized, any non-null one must be serializable as
     * well.
     */
    private SignDetailConfigBean sign_in_conf;
    private SignDetailConfigBean user_sign_data;
    private SignDetailConfigBean vip_sign_in_conf;
    private int is_new_user;

    public int getCurrent_week() {
        return current_week;
    }

    public int getIs_new_user() {
        return is_new_user;
    }

    public int getMember_status() {
        return member_status;
    }

    public SignDetailConfigBean getSign_in_conf() {
        return sign_in_conf;
    }

    public SignDetailConfigBean getUser_sign_data() {
        return user_sign_data;
    }

    public SignDetailConfigBean getVip_sign_in_conf() {
        return vip_sign_in_conf;
    }

    public void setCurrent_week(int current_week) {
        this.current_week = current_week;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }

    public void setMember_status(int member_status) {
        this.member_status = member_status;
    }

    public void setSign_in_conf(SignDetailConfigBean sign_in_conf) {
        this.sign_in_conf = sign_in_conf;
    }

    public void setUser_sign_data(SignDetailConfigBean user_sign_data) {
        this.user_sign_data = user_sign_data;
    }

    public void setVip_sign_in_conf(SignDetailConfigBean vip_sign_in_conf) {
        this.vip_sign_in_conf = vip_sign_in_conf;
    }
}
