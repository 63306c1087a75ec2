/*
 * Serializable auth configuration whose snake_case keys are mapped by Gson's SerializedName. The
 * login, register and comment sections each hold an open flag, prompt text and a skip flag. They
 * are read through null-tolerant methods: a missing section counts as closed, shows no close
 * button and gives empty prompt text. isUserAuth reduces is_auth to a boolean.
 */
package io.melrevan.virtualapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthConfigBean implements Serializable {

    @SerializedName("high_speed")
    private HighSpeedBean highSpeed;
    private LoginBean login;
    private RegisterBean register;
    private CommentBean comment;
    @SerializedName("is_auth")
    private int isAuth;
    private long current_request_time;
    private long device_create_time;
    private long device_diff_time;
    private String content;

    private final boolean isShowLoginCloseBtn;


    private final boolean isShowRegisterCloseBtn;


    private final boolean isShowCommentCloseBtn;


    /**
     * The three final flags are set to true here; the same-named methods below compute their
     * answers from the nested sections and do not read these fields.
     */
    public AuthConfigBean() {
        isShowLoginCloseBtn = true;
        isShowRegisterCloseBtn = true;
        isShowCommentCloseBtn = true;

    }

    public boolean isUserAuth() {
        return isAuth == 1;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }


    /**
     * Same three keys as the other sections, mapped from the high_speed object.
     */
    public static class HighSpeedBean implements Serializable {

        @SerializedName("is_open")
        private int isOpen;
        @SerializedName("prompt_text")
        private String promptText;
        @SerializedName("prompt_skip")
        private int promptSkip;
    }

    /**
     * isOpen and promptSkip are flags compared against 1, and promptText is the message. The outer
     * class reads these private fields directly, which Java allows for nested classes.
     */
    public static class LoginBean implements Serializable {

        @SerializedName("is_open")
        private int isOpen;
        @SerializedName("prompt_text")
        private String promptText;
        @SerializedName("prompt_skip")
        private int promptSkip;
    }

    public static class RegisterBean implements Serializable {

        @SerializedName("is_open")
        private int isOpen;
        @SerializedName("prompt_text")
        private String promptText;
        @SerializedName("prompt_skip")
        private int promptSkip;
    }

    public static class CommentBean implements Serializable {

        @SerializedName("is_open")
        private int isOpen;
        @SerializedName("prompt_text")
        private String promptText;
        @SerializedName("prompt_skip")
        private int promptSkip;
    }

    public long getCurrent_request_time() {
        return current_request_time;
    }

    public long getDevice_create_time() {
        return device_create_time;
    }

    public long getDevice_diff_time() {
        return device_diff_time;
    }

    /**
     * 登录是否开启认证信息
     */
    public boolean isOpenLoginAuth(){
        // The short-circuit && keeps a null login from being dereferenced: a missing section gives
        // false, is_open 0 gives false, and 1 gives true.
        return login != null && this.login.isOpen == 1;
    }

    public String getLoginAuthContent(){
        // Gives an empty string only when the section is missing; if the section exists without
        // prompt_text, the result is null.
        return login != null ? this.login.promptText : "";
    }

    /**
     * 是否显示登录页右上角关闭按钮
     */
    public boolean isShowLoginCloseBtn(){
        // The close button is shown only when prompt_skip equals 1; a missing section counts as no
        // button.
        return login != null && this.login.promptSkip == 1;
    }

    /**
     * 注册是否开启认证信息
     */
    public boolean isOpenRegisterAuth(){
        // Applies the same null check and the same equals-1 rule as the login methods, this time
        // to the register section.
        return register != null && this.register.isOpen == 1;
    }

    public String getRegisterAuthContent(){
        return register != null ? this.register.promptText : "";
    }

    /**
     * 是否显示注册页右上角关闭按钮
     */
    public boolean isShowRegisterCloseBtn(){
        return register != null && this.register.promptSkip == 1;
    }

    /**
     * 评论是否开启认证信息
     */
    public boolean isOpenCommentAuth(){
        return comment != null && this.comment.isOpen == 1;
    }

    public String getCommentAuthContent(){
        return comment != null ? this.comment.promptText : "";
    }

    /**
     * 是否显示评论页右上角关闭按钮
     */
    public boolean isShowCommentCloseBtn(){
        return comment != null && this.comment.promptSkip == 1;
    }
}
