/*
 * Runs the one-tap login. startOneKeyLogin registers a listener for the auth page's agreement-link
 * and checkbox actions, installs the page look from LoginUiHelper, opens the page and finishes the
 * calling activity at once. When the SDK result callback reports code 1000, the token is read from
 * the result JSON and passed to loginWithToken. loginWithToken exchanges the token with the server
 * for a UserBean, stores it in preferences and UserManager, and only then closes the auth page.
 * The listener and theme are both set before openLoginAuth is called.
 */
package io.melrevan.virtualapp.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.shlogin.sdk.OneKeyLoginManager;
import com.shlogin.sdk.listener.ActionListener;
import com.shlogin.sdk.listener.OneKeyLoginListener;
import com.melrevan.base.utils.ActivityNavigator;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.OperatorInfo;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class OneKeyLoginHelper {


    /**
     * Failure and error both only show a toast, and the auth page stays open so another login
     * route can be chosen.
     */
    private void loginWithToken(String token){
        // LinkedHashMap keeps the parameters in insertion order: token, imei, phonemodel.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("token", token);
        params.put("imei", BaseParams.imei);
        params.put("phonemodel", BaseParams.phoneModel);
        ApiClient.request(AppContext2.getApplication(), ServiceInterface.userOneKeyLogin, params, new SignedCallback<UserBean>(AppContext2.getApplication(), UserBean.class) {
            @Override
            public void onFailure(int i, String msg) {
                ToastUtils.show("一键登录失败，请使用其他方式登录");
            }

            @Override
            public void onError(int i, String msg) {
                ToastUtils.show("一键登录失败，请使用其他方式登录");
            }

            @Override
            public void onSuccess(UserBean userBean, int i) {
                ToastUtils.show("登录成功");
                // On success, the preferences record login type "4", the returned token under
                // verify_code and the mobile under passport_uname. The user is set before the auth
                // page is closed.
                PreferenceHelper.getInstance().putString("third_login_type","4");
                PreferenceHelper.getInstance().putString("verify_code", userBean.getToken());
                PreferenceHelper.getInstance().putString("passport_uname", userBean.getMobile());
                UserManager.getInstance().setUser(userBean);
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }
        });
    }
    public void startOneKeyLogin(Activity activity){
        OneKeyLoginManager.getInstance().setActionListener(new ActionListener() {
            @Override
            public void ActionListner(int actionCode, int isChecked, String action) {
                // Navigation starts from the top activity because the calling activity is finished
                // right after the page is requested.
                Activity topActivity = ActivityUtils.getTopActivity();
                // With actionCode 1, isChecked 0, 1 or 2 opens the operator protocol, the user
                // agreement or the privacy policy page respectively. Any other isChecked value
                // does nothing.
                if(actionCode==1){
                    if(isChecked == 0){ // 运营商协议点击回调
                        OperatorInfo operatorInfo = new OperatorInfo();
                        // Operator info is re-read on every tap. Only the captured activity's
                        // application context is used, and that context stays valid after the
                        // activity finishes.
                        String operatorInfoJson = OneKeyLoginManager.getInstance().getOperatorInfo(activity.getApplicationContext());
                        if (!TextUtils.isEmpty(operatorInfoJson)){
                            Gson gson=new Gson();
                            operatorInfo = gson.fromJson(operatorInfoJson, OperatorInfo.class);
                        }

                        Bundle bundle = new Bundle();
                        bundle.putInt("type",FunctionActivity.TYPE_CUSTOM_PROTOCOL);
                        bundle.putString("title",operatorInfo.getProtocolName());
                        bundle.putString("url",operatorInfo.getProtocolUrl());
                        ActivityNavigator.startActivity(topActivity,FunctionActivity.class,bundle);
                    }else if(isChecked == 1){
                        // 用户协议
                        Bundle bundle = new Bundle();
                        bundle.putInt("type",FunctionActivity.TYPE_USER_AGREEMENT);
                        ActivityNavigator.startActivity(topActivity,FunctionActivity.class,bundle);
                    }else if(isChecked == 2){
                        // 隐私政策
                        Bundle bundle = new Bundle();
                        bundle.putInt("type",FunctionActivity.TYPE_PRIVACY_POLICY);
                        ActivityNavigator.startActivity(topActivity,FunctionActivity.class,bundle);
                    }
                }else if(actionCode==3){
                    if (isChecked == 0){
                        OperatorInfo operatorInfo = new OperatorInfo();
                        String operatorInfoJson = OneKeyLoginManager.getInstance().getOperatorInfo(activity.getApplicationContext());
                        if (!TextUtils.isEmpty(operatorInfoJson)){
                            Gson gson=new Gson();
                            operatorInfo = gson.fromJson(operatorInfoJson, OperatorInfo.class);
                        }
                        LoginUiHelper.showOperatorAgreementDialog(operatorInfo);
                    }
                }
            }
        });

        // The UI config is built from the application context and set before openLoginAuth, so the
        // custom views and offsets are in place when the page is requested.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(LoginUiHelper.buildAuthUiConfig(activity.getApplicationContext()),null);

        OneKeyLoginManager.getInstance().openLoginAuth(false, null, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                try {
                    // optString returns an empty string rather than throwing when the result has
                    // no token key. A result that is not valid JSON throws instead and lands in
                    // the catch block.
                    if(code==1000){ // 成功回调
                        JSONObject resultObject = new JSONObject(result);
                        String token=resultObject.optString("token");
                        loginWithToken(token);

                    }else if(code==1011){
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    }else{ // 其他返回码
                        // Any other code only hides the page's loading indicator and leaves the
                        // page open.
                        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        // The listeners above use this activity only through its application context, so finishing
        // it here does not cut them off.
        activity.finish();
    }


}
