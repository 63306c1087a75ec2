/*
 * Stand-in for the one-key (carrier) login SDK, a vendor AAR that is not served. It shows no carrier
 * page of its own; the device plays the carrier. With a ready SIM whose number can be read
 * (TelephonyManager, READ_PHONE_STATE), init and getPhoneInfo report 1022 (ready) and
 * getOperatorInfo names the SIM operator's carrier and its agreement; without one every step
 * reports CODE_UNAVAILABLE. openLoginAuth, on the main thread once the caller has gone on (it
 * finishes its screen right after), shows a plain window on the top activity: one login button
 * and the views the app added to the theme (LoginUIConfig.addCustomView), on its background.
 * Closing the window reports 1011 (cancelled); finishAuthActivity closes it. The login button:
 * with the privacy box unticked (LoginUIConfig's privacy state) it reports action 3 with 0 and
 * waits until setCheckBoxValue(true) ticks it; with it ticked it reports 1000 and a token the
 * backend stand-in exchanges for the number (Base64 of "number:" + number).
 */
package com.shlogin.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.shlogin.sdk.listener.ActionListener;
import com.shlogin.sdk.listener.GetPhoneInfoListener;
import com.shlogin.sdk.listener.InitListener;
import com.shlogin.sdk.listener.OneKeyLoginListener;
import com.shlogin.sdk.listener.OpenLoginAuthListener;
import com.shlogin.sdk.tool.LoginUIConfig;

import java.nio.charset.StandardCharsets;

public class OneKeyLoginManager {

    public static final int CODE_UNAVAILABLE = -1;
    public static final int CODE_READY = 1022;
    public static final int CODE_LOGGED_IN = 1000;
    public static final int CODE_CANCELLED = 1011;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private Context context;
    private LoginUIConfig config;
    private boolean checked;
    private ActionListener actionListener;
    /** The login waiting for the privacy box, or null. */
    private OneKeyLoginListener pendingLogin;
    /** The open login window, or null. */
    private Dialog window;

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
        checked = portraitConfig != null && portraitConfig.privacyState;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public void openLoginAuth(boolean finishOnResult, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        pendingLogin = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (number() == null) {
                loginListener.getOneKeyLoginStatus(status(), message());
            } else {
                showWindow(loginListener);
            }
        });
    }

    private void showWindow(OneKeyLoginListener loginListener) {
        Activity activity = ActivityUtils.getTopActivity();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackground(config.background);
        Button login = new Button(activity);
        login.setText("本机号码一键登录");
        login.setOnClickListener(v -> pressLogin(loginListener));
        layout.addView(login);
        for (View view : config.customViews) {
            // their sizes, not their places on the carrier page
            layout.addView(view, new LinearLayout.LayoutParams(view.getLayoutParams()));
        }
        window = new Dialog(activity);
        window.setContentView(layout);
        window.setOnCancelListener(dialog -> {
            window = null;
            pendingLogin = null;
            loginListener.getOneKeyLoginStatus(CODE_CANCELLED, "cancelled");
        });
        window.show();
    }

    private void pressLogin(OneKeyLoginListener loginListener) {
        if (checked) {
            logIn(loginListener);
        } else {
            pendingLogin = loginListener;
            if (actionListener != null) {
                actionListener.ActionListner(3, 0, "");
            }
        }
    }

    public void setCheckBoxValue(boolean checked) {
        this.checked = checked;
        OneKeyLoginListener login = pendingLogin;
        if (checked && login != null) {
            pendingLogin = null;
            logIn(login);
        }
    }

    public void setLoadingVisibility(boolean visible) {
    }

    public void finishAuthActivity() {
        pendingLogin = null;
        if (window != null) {
            window.dismiss();
            window = null;
        }
    }

    /**
     * The SIM operator's carrier (CMCC, CUCC or CTCC, by its MCC+MNC) and the name and page of
     * that carrier's authentication agreement, as JSON; "" without a ready SIM of a known carrier.
     */
    public String getOperatorInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY ? "" : tm.getSimOperator();
        switch (operator == null ? "" : operator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return operatorInfo("CMCC", "中国移动认证服务条款", "https://wap.cmpassport.com/resources/html/contract.html");
            case "46001": case "46006": case "46009":
                return operatorInfo("CUCC", "中国联通认证服务条款", "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true");
            case "46003": case "46005": case "46011":
                return operatorInfo("CTCC", "天翼账号服务与隐私协议", "https://e.189.cn/sdk/agreement/detail.do?hidetop=true");
            default:
                return "";
        }
    }

    private static String operatorInfo(String telecom, String protocolName, String protocolUrl) {
        return "{\"telecom\":\"" + telecom + "\",\"protocolName\":\"" + protocolName + "\",\"protocolUrl\":\"" + protocolUrl + "\"}";
    }

    private void logIn(OneKeyLoginListener loginListener) {
        String token = Base64.encodeToString(("number:" + number()).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        loginListener.getOneKeyLoginStatus(CODE_LOGGED_IN, "{\"token\":\"" + token + "\"}");
    }

    private int status() {
        return number() == null ? CODE_UNAVAILABLE : CODE_READY;
    }

    private String message() {
        return number() == null ? "one-key login is not available" : "ready";
    }

    /** The SIM's number, or null when there is no ready SIM or it can't be read. */
    private String number() {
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
}
