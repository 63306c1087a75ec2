/*
 * Handles the server's reply to the third-party registration request made by LoginListener. Every
 * outcome dismisses the owner's loading dialog when there is one and finishes the owner activity,
 * and both success paths also close OneKeyLoginManager's auth activity. A "[false]" reply sends
 * the user to LoginResigterActivity's third-party register screen. Any other reply is parsed as a
 * UserBean and becomes the signed-in user.
 */
package io.melrevan.virtualapp.ui.login;

import android.content.Context;

import com.google.gson.Gson;
import com.shlogin.sdk.OneKeyLoginManager;
import com.melrevan.base.utils.ActivityNavigator;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

class LoginResponseCallback extends SignedCallback<String> {
    final LoginListener listener;

    LoginResponseCallback(final LoginListener listener, Context context, Type responseType) {
        super(context, responseType);
        this.listener = listener;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // Failure and error are handled the same way: show the code and message, close the dialog,
        // finish the owner.
        ToastUtils.show(errorCode + "\n" + errorMsg);
        if (listener.owner.progressDialog != null && listener.owner.progressDialog.isShowing()) {
            listener.owner.progressDialog.dismiss();
        }
        listener.owner.activity.finish();
    }

    @Override
    public void onError(int code, String errorMsg) {
        ToastUtils.show(code + "\n" + errorMsg);
        if (listener.owner.progressDialog != null && listener.owner.progressDialog.isShowing()) {
            listener.owner.progressDialog.dismiss();
        }
        listener.owner.activity.finish();
    }

    @Override
    public void onSuccess(String response, int id) {
        if (listener.owner.progressDialog != null) {
            listener.owner.progressDialog.dismiss();
        }
        // Only the exact body "[false]" is treated as no bound account. typeid 2 makes
        // LoginResigterActivity show UserThirdRegisterFragment, which takes nickname and unionid
        // from preferences instead of from these args.
        if ("[false]".equals(response)) {
            Map<String, Object> args = new HashMap<>();
            args.put("typeid", 2);
            args.put("logintype", listener.loginType);
            args.put("openid", listener.openid);
            ActivityNavigator.startActivity(listener.owner.activity, LoginResigterActivity.class, args);
            listener.owner.activity.finish();
            OneKeyLoginManager.getInstance().finishAuthActivity();
        } else {
            // Any other body is read as UserBean JSON. The stored openid comes from the listener
            // because the response is not used for it.
            UserBean user = new Gson().fromJson(response, UserBean.class);
            PreferenceHelper.getInstance().putString("openid", listener.openid);
            PreferenceHelper.getInstance().putString("verify_code", user.getToken());
            PreferenceHelper.getInstance().putString("third_login_type", "5");
            PreferenceHelper.getInstance().putString("passport_uname", user.getMobile());
            UserManager.getInstance().setUser(user);
            ToastUtils.show( "登录成功");
            listener.owner.activity.finish();
            OneKeyLoginManager.getInstance().finishAuthActivity();
        }
    }
}
