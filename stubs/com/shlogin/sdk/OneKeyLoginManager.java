package com.shlogin.sdk;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.shlogin.sdk.listener.ActionListener;
import com.shlogin.sdk.listener.GetPhoneInfoListener;
import com.shlogin.sdk.listener.InitListener;
import com.shlogin.sdk.listener.OneKeyLoginListener;
import com.shlogin.sdk.listener.OpenLoginAuthListener;
import com.shlogin.sdk.tool.LoginUIConfig;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the one-key (carrier) login SDK, a vendor AAR that is not served. The carrier's
 * number check is played by the device: with a ready SIM whose number can be read
 * (TelephonyManager, READ_PHONE_STATE), init and getPhoneInfo report 1022 (ready) and
 * openLoginAuth opens a plain auth page (AuthPageActivity). Its agreement links report action 1
 * with the link (1 the caller's first, 2 its second; no carrier agreement is known here). Its
 * login button reports action 3 with the privacy box's state; with the box ticked it then reports
 * 1000 and a token the backend stand-in exchanges for the number (Base64 of "number:" + number).
 * Leaving the page reports 1011. Without a readable number every step reports CODE_UNAVAILABLE.
 */
public class OneKeyLoginManager {

    public static final int CODE_UNAVAILABLE = -1;
    public static final int CODE_READY = 1022;
    public static final int CODE_LOGGED_IN = 1000;
    public static final int CODE_USER_CANCEL = 1011;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private Context context;
    private LoginUIConfig config;
    private ActionListener actionListener;
    private OneKeyLoginListener loginListener;
    /** The open auth page, or null. */
    AuthPageActivity page;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
    }

    public void init(Context context, String appId, InitListener listener) {
        this.context = context.getApplicationContext();
        if (listener != null) {
            listener.getInitStatus(status(), message());
        }
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (listener != null) {
            listener.getPhoneInfoStatus(status(), message());
        }
    }

    public void setAuthThemeConfig(LoginUIConfig portraitConfig, LoginUIConfig landscapeConfig) {
        config = portraitConfig;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public void openLoginAuth(boolean finishOnResult, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        this.loginListener = loginListener;
        if (number() == null) {
            if (loginListener != null) {
                loginListener.getOneKeyLoginStatus(status(), message());
            }
            return;
        }
        context.startActivity(new Intent(context, AuthPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void setCheckBoxValue(boolean checked) {
        if (page != null) {
            page.privacy.setChecked(checked);
        }
    }

    public void setLoadingVisibility(boolean visible) {
    }

    public void finishAuthActivity() {
        if (page != null) {
            page.finish();
            page = null;
        }
    }

    /**
     * No carrier is known here, so there is no operator info (the callers handle an empty one).
     */
    public String getOperatorInfo(Context context) {
        return "";
    }

    private int status() {
        return number() == null ? CODE_UNAVAILABLE : CODE_READY;
    }

    private String message() {
        return number() == null ? "one-key login is not available" : "ready";
    }

    LoginUIConfig config() {
        return config;
    }

    /** The SIM's number, or null when there is no ready SIM or it can't be read. */
    String number() {
        if (context == null) {
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String number = tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY ? null : tm.getLine1Number();
            return number == null || number.isEmpty() ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    /** A tap on one of the caller's agreement links (1 or 2). */
    void onLinkClick(int link) {
        if (actionListener != null) {
            actionListener.ActionListner(1, link, "");
        }
    }

    /** The page's login button: the box's state goes to the action listener, and a ticked box logs in. */
    void onLoginClick(boolean checked) {
        if (actionListener != null) {
            actionListener.ActionListner(3, checked ? 1 : 0, "");
        }
        String number = number();
        if (checked && number != null && loginListener != null) {
            String token = Base64.encodeToString(("number:" + number).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            loginListener.getOneKeyLoginStatus(CODE_LOGGED_IN, "{\"token\":\"" + token + "\"}");
        }
    }

    /** The page was left with Back. */
    void onPageClosed() {
        page = null;
        if (loginListener != null) {
            loginListener.getOneKeyLoginStatus(CODE_USER_CANCEL, "cancelled");
        }
    }
}
