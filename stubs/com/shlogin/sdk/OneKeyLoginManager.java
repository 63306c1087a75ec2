package com.shlogin.sdk;

import android.content.Context;

import com.shlogin.sdk.listener.ActionListener;
import com.shlogin.sdk.listener.GetPhoneInfoListener;
import com.shlogin.sdk.listener.InitListener;
import com.shlogin.sdk.listener.OneKeyLoginListener;
import com.shlogin.sdk.listener.OpenLoginAuthListener;
import com.shlogin.sdk.tool.LoginUIConfig;

/**
 * Stand-in for the one-key (carrier) login SDK, a vendor AAR that is not served. The carrier's
 * number check needs a SIM and the carrier's gateway, neither of which is here: init and
 * getPhoneInfo report CODE_UNAVAILABLE, and the auth page, which nobody can confirm, reports
 * CODE_USER_CANCEL. The callers know 1022 (ready), 1000 (logged in) and 1011 (page closed).
 */
public class OneKeyLoginManager {

    public static final int CODE_UNAVAILABLE = -1;
    public static final int CODE_USER_CANCEL = 1011;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
    }

    public void init(Context context, String appId, InitListener listener) {
        if (listener != null) {
            listener.getInitStatus(CODE_UNAVAILABLE, "one-key login is not available");
        }
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (listener != null) {
            listener.getPhoneInfoStatus(CODE_UNAVAILABLE, "one-key login is not available");
        }
    }

    public void setAuthThemeConfig(LoginUIConfig portraitConfig, LoginUIConfig landscapeConfig) {
    }

    public void setActionListener(ActionListener listener) {
    }

    public void openLoginAuth(boolean finishOnResult, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (loginListener != null) {
            loginListener.getOneKeyLoginStatus(CODE_USER_CANCEL, "cancelled");
        }
    }

    public void setCheckBoxValue(boolean checked) {
    }

    public void setLoadingVisibility(boolean visible) {
    }

    public void finishAuthActivity() {
    }

    /**
     * No carrier is known here, so there is no operator info (the callers handle an empty one).
     */
    public String getOperatorInfo(Context context) {
        return "";
    }
}
