/*
 * Receives the outcome of the third-party login started by QQWxLoginActivity and turns a success
 * into a server registration call. onLoginSuccess shows a loading dialog that cannot be cancelled
 * on the owner. It copies nickname and openid, and unionid for WxUserInfoJsonbean, out of
 * whichever profile bean arrived, saves nickname and unionid in PreferenceHelper, then calls
 * UserManager.registerThirdParty with a LoginResponseCallback. That callback reads openid and
 * loginType back from this object and dismisses the owner's progressDialog, so those fields and
 * the dialog are state the two classes share.
 */
package io.melrevan.virtualapp.ui.login;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.a7723.bzlogin.LoginCallback;
import com.bean.QQUserinfoJsonbean;
import com.bean.WeiboUserInfoJsonbean;
import com.bean.WxUserInfoJsonbean;
import com.melrevan.base.R;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.utils.PreferenceHelper;

class LoginListener implements LoginCallback {
    final QQWxLoginActivity owner;
    private String nickname;
    private String unionid;
    /**
     * Package-private so that LoginResponseCallback can read openid and loginType once the server
     * replies.
     */
    String openid;
    String loginType;

    LoginListener(final QQWxLoginActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginSuccess(Object userInfo) {
        owner.loggingIn = false;
        try {
            // The dialog is stored on the owner because LoginResponseCallback dismisses it after
            // the registration request finishes.
            owner.progressDialog = new ProgressDialog(owner.activity, R.style.DialogTheme_nobackground_dim);
            View viewLayout = LayoutInflater.from(owner.activity).inflate(R.layout.loading_dialog_layout, null);
            ((TextView)viewLayout.findViewById(R.id.progress_tv)).setText("登录中...");
            owner.progressDialog.setCancelable(false);
            owner.progressDialog.show();
            // setContentView comes after show() because ProgressDialog builds its own layout when
            // it is first shown, which would replace a view set earlier.
            owner.progressDialog.setContentView(viewLayout);
        } catch (Exception e) {
            e.printStackTrace();
            // If building or showing the dialog fails, it is dismissed and the login still goes
            // ahead without it.
            if (owner.progressDialog != null) {
                owner.progressDialog.dismiss();
            }
        }
        if (userInfo instanceof QQUserinfoJsonbean) {
            QQUserinfoJsonbean jsonbean = (QQUserinfoJsonbean)userInfo;
            nickname = jsonbean.getNickname();
            openid = jsonbean.getOpenid();
            // Login type codes sent to the server and later passed on as "logintype":
            // WxUserInfoJsonbean is "1", QQUserinfoJsonbean is "2" and WeiboUserInfoJsonbean is
            // "3".
            loginType = "2";
        } else if (userInfo instanceof WxUserInfoJsonbean) {
            WxUserInfoJsonbean jsonbean = (WxUserInfoJsonbean)userInfo;
            nickname = jsonbean.getNickname();
            unionid = jsonbean.getUnionid();
            openid = jsonbean.getOpenid();
            loginType = "1";
            // An empty openid ends the flow here, before any registration request. unionid is
            // assigned only in this branch, so for the other two bean types it keeps its earlier
            // value, which is null on a new listener.
            if (TextUtils.isEmpty(openid)) {
                if (owner.progressDialog != null) {
                    owner.progressDialog.dismiss();
                }
                ToastUtils.show("微信登录失败");
                return;
            }
            PreferenceHelper.getInstance().putString("unionid", unionid);
        } else if (userInfo instanceof WeiboUserInfoJsonbean) {
            WeiboUserInfoJsonbean jsonbean = (WeiboUserInfoJsonbean)userInfo;
            nickname = jsonbean.getName();
            openid = jsonbean.getUid();
            loginType = "3";
        }
        // nickName and unionid are saved so that LoginResigterActivity can read them back when the
        // server reports no matching account.
        PreferenceHelper.getInstance().putString("nickName", nickname);
        UserManager.getInstance().registerThirdParty(owner.activity, openid, loginType, nickname, unionid, new LoginResponseCallback(this, owner.activity, String.class));
    }

    @Override
    public void onLoginFailed(int errorType, String errorMsg) {
        owner.loggingIn = false;
        // Only error type 403 gets a message; every failure still closes the owner activity.
        if (errorType == 403) {
            ToastUtils.show("第三方未授权！");
        }
        owner.finish();
    }
}
