package com.shlogin.sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.shlogin.sdk.listener.CustomInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the one-key (carrier) login SDK's auth page look. The stand-in's plain auth page
 * (AuthPageActivity) shows the caller's custom views, agreement names and the privacy box's first
 * state; the builder keeps those and takes the other settings without keeping them.
 */
public class LoginUIConfig {

    /** The caller's views, each with its click handler (may be null) and whether a click closes the page. */
    public final List<View> customViews = new ArrayList<>();
    public final List<CustomInterface> customListeners = new ArrayList<>();
    public final List<Boolean> customFinish = new ArrayList<>();
    public boolean privacyState;
    /** The names of the caller's two agreements, shown as links beside the box. */
    public String privacyOne;
    public String privacyTwo;

    public static class Builder {
        private final LoginUIConfig config = new LoginUIConfig();

        public Builder setAuthBGImgPath(Drawable d) {
            return this;
        }

        public Builder setLightColor(boolean b) {
            return this;
        }

        public Builder setNavReturnImgPath(Drawable d) {
            return this;
        }

        public Builder setNavReturnBtnOffsetX(int x) {
            return this;
        }

        public Builder setAuthFlagSecureEnable(boolean b) {
            return this;
        }

        public Builder setAuthNavHidden(boolean b) {
            return this;
        }

        public Builder setNavText(String s) {
            return this;
        }

        public Builder setPrivacyCustomToast(Toast t) {
            return this;
        }

        public Builder addCustomView(View v, boolean finish, boolean landscape, CustomInterface listener) {
            config.customViews.add(v);
            config.customListeners.add(listener);
            config.customFinish.add(finish);
            return this;
        }

        public Builder setLogoOffsetY(int y) {
            return this;
        }

        public Builder setLogoWidth(int w) {
            return this;
        }

        public Builder setLogoHeight(int h) {
            return this;
        }

        public Builder setLogoImgPath(Drawable d) {
            return this;
        }

        public Builder setNumFieldOffsetY(int y) {
            return this;
        }

        public Builder setNumberSize(int size) {
            return this;
        }

        public Builder setNumberBold(boolean b) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setSloganOffsetY(int y) {
            return this;
        }

        public Builder setSloganTextSize(int size) {
            return this;
        }

        public Builder setSloganOffsetX(int x) {
            return this;
        }

        public Builder setSloganHidden(boolean b) {
            return this;
        }

        public Builder setSloganTextColor(int color) {
            return this;
        }

        public Builder setLogBtnOffsetY(int y) {
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            return this;
        }

        public Builder setLogBtnTextSize(int size) {
            return this;
        }

        public Builder setLogBtnWidth(int w) {
            return this;
        }

        public Builder setLogBtnTextBold(boolean b) {
            return this;
        }

        public Builder setLogBtnImgPath(Drawable d) {
            return this;
        }

        public Builder setCheckedImgPath(Drawable d) {
            return this;
        }

        public Builder setUncheckedImgPath(Drawable d) {
            return this;
        }

        public Builder setCheckBoxWH(int w, int h) {
            return this;
        }

        public Builder setcheckBoxOffsetXY(int x, int y) {
            return this;
        }

        public Builder setCheckBoxMargin(int left, int top, int right, int bottom) {
            return this;
        }

        public Builder setPrivacyOffsetY(int y) {
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            return this;
        }

        public Builder setPrivacyWidth(int w) {
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            config.privacyOne = name;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            config.privacyTwo = name;
            return this;
        }

        public Builder setPrivacyText(String s1, String s2, String s3, String s4, String s5) {
            return this;
        }

        public Builder setPrivacySmhHidden(boolean b) {
            return this;
        }

        public Builder setPrivacyState(boolean b) {
            config.privacyState = b;
            return this;
        }

        public Builder setPrivacyOffsetGravityLeft(boolean b) {
            return this;
        }

        public Builder setPrivacyGravityHorizontalCenter(boolean b) {
            return this;
        }

        public Builder setPrivacyActivityEnabled(boolean b) {
            return this;
        }
        public LoginUIConfig build() {
            return config;
        }
    }
}
