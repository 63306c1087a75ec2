/*
 * A transparent host activity that starts a third-party login through ThirdLoginManager and hands
 * the result to a LoginListener. The "login_type" extra picks the flow: 2, which is also the
 * default when the extra is absent, calls startDefaultLogin, 3 calls startAlternateLogin, and any
 * other value starts nothing. onActivityResult forwards results to ThirdLoginManager so the SDK
 * can finish the login and call back the listener.
 */
package io.melrevan.virtualapp.ui.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.a7723.bzlogin.ThirdLoginManager;
import com.a7723.bzlogin.LoginCallback;

public class QQWxLoginActivity extends AppCompatActivity {
    private static final int LOGIN_TYPE_DEFAULT = 2;
    private static final int LOGIN_TYPE_ALT = 3;
    private LoginCallback loginListener = new LoginListener(this);
    /**
     * Set to this in onCreate. LoginListener and LoginResponseCallback use it as the context for
     * the dialog and the request and call finish() on it.
     */
    Activity activity;
    boolean loggingIn;
    ProgressDialog progressDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ThirdLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        int loginType = getIntent().getIntExtra("login_type", LOGIN_TYPE_DEFAULT);
        if (loginType == LOGIN_TYPE_DEFAULT) {
            ThirdLoginManager.getInstance().startDefaultLogin(this, loginListener);
        } else if (loginType == LOGIN_TYPE_ALT) {
            ThirdLoginManager.getInstance().startAlternateLogin(this, loginListener);
        }
    }
}
