/*
 * Runs the username and password login screen, with optional WeChat, QQ and Weibo buttons and an
 * agreement checkbox. onCreateView wires the views, pre-fills the saved username, asks the server
 * which third-party buttons to show, and attaches watchers that keep the login button's selected
 * state in step with the input. Taps arrive in onClick, which either submits credentials through
 * submitLogin or, for third-party buttons, first requires agreement through a dialog whose result
 * replays the original tap. The static thirdLoginType and thirdLoginHandled are shared by every
 * instance and reset by onResume, and each click stores the current type in preferences. A
 * UserManager observer, registered in onCreateView and removed in onDestroy, closes the host
 * activity when notified.
 */
package io.melrevan.virtualapp.ui.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.LoginConfigure;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.bean.UserObserver;
import io.melrevan.virtualapp.bean.event.UserLoginSuccessEvent;
import io.melrevan.virtualapp.http.LoadingCallback;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserLoginFragment extends BaseLogicFragment implements View.OnClickListener {
    EditText usernameEdit;
    EditText passwordEdit;
    private View qqLoginButton;
    private View weixinLoginButton;
    private View weiboLoginButton;
    /**
     * Static, so it is shared across instances: "0" for password login, or "1", "2" or "3" as set
     * by the WeChat, QQ and Weibo buttons; onClick writes it to preferences after every click.
     */
    public static String thirdLoginType = "0";
    /**
     * Lets only the first third-party tap after each onResume set thirdLoginType; later taps leave
     * it unchanged until the next resume.
     */
    public static boolean thirdLoginHandled = false;
    private View clearButton;
    private Button loginButton;
    private ProgressDialog progressDialog;
    private View passwordToggle;
    private TextView protocolText;
    private CheckBox protocolCheck;
    /**
     * Set only when an agreement dialog opened from a third-party button returns 200, and cleared
     * as soon as the replayed click passes the check, so every third-party tap needs its own
     * agreement.
     */
    private boolean protocolConfirmed;
    private String pendingPhone;
    private String pendingCode;
    private String pendingUsername;
    private String pendingPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from a container are not applied to the root.
        View view = inflater.inflate(R.layout.fragment_login, null);
        loginButton = view.findViewById(R.id.fragment_login_dologin);
        loginButton.setOnClickListener(this);
        view.findViewById(R.id.fragment_login_by_code).setOnClickListener(this);
        View bottom_share_title = view.findViewById(R.id.bottom_share_title);
        View bottom_share = view.findViewById(R.id.bottom_share);
        // The share section is always hidden here, and the three third-party buttons start hidden
        // until loadLoginConfigure turns them on.
        bottom_share_title.setVisibility(View.GONE);
        bottom_share.setVisibility(View.GONE);
        view.findViewById(R.id.fragment_login_forget_passwd).setOnClickListener(this);
        qqLoginButton = view.findViewById(R.id.quick_login_qq);
        qqLoginButton.setOnClickListener(this);
        weixinLoginButton = view.findViewById(R.id.quick_login_weixin);
        weixinLoginButton.setOnClickListener(this);
        weiboLoginButton = view.findViewById(R.id.quick_login_sina);
        weiboLoginButton.setOnClickListener(this);
        qqLoginButton.setVisibility(View.GONE);
        weiboLoginButton.setVisibility(View.GONE);
        weixinLoginButton.setVisibility(View.GONE);
        clearButton = view.findViewById(R.id.fragment_login_edit_clear);
        passwordToggle = view.findViewById(R.id.pwdVisibile);
        // Selected means the password is masked; the pwdVisibile case in onClick flips this state
        // together with the transformation method.
        passwordToggle.setSelected(true);
        passwordToggle.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        usernameEdit = view.findViewById(R.id.fragment_login_uname);
        passwordEdit = view.findViewById(R.id.fragment_login_passwd);
        // Registered here and removed in onDestroy; while registered, any user update closes the
        // host activity.
        UserManager.getInstance().addObserver(userObserver);
        protocolText = view.findViewById(R.id.user_login_protocol);
        protocolCheck = view.findViewById(R.id.login_check_protocol);
        // Pre-fills the last saved username and puts the cursor at its end, e.g. "alice" gives
        // selection 5.
        String realname = PreferenceHelper.getInstance().getString("passport_uname");
        if (!TextUtils.isEmpty(realname)) {
            usernameEdit.setText(realname);
            usernameEdit.setSelection(realname.length());
        }
        String password = "";
        if (!TextUtils.isEmpty(password)) {
            passwordEdit.setText("");
        }
        loadLoginConfigure();
        setupInputWatchers();
        return view;
    }


    private void setupInputWatchers() {
        // This first check only looks for empty fields; after it, both watchers apply the stricter
        // test that also needs more than five password characters.
        if (TextUtils.isEmpty(usernameEdit.getText()) || TextUtils.isEmpty(passwordEdit.getText())) {
            loginButton.setSelected(true);
        }
        usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Selected when the username is empty or the password has five or fewer
                // characters, matching the guard in onClick: with password "12345" (length 5) the
                // button is selected and a tap does nothing, while "123456" clears it and allows
                // login.
                loginButton.setSelected(TextUtils.isEmpty(usernameEdit.getText()) || passwordEdit.length() <= 5);
                // The clear button follows the username only; a non-empty password with an empty
                // username still hides it.
                if(usernameEdit.getText().length() > 0){
                    clearButton.setVisibility(View.VISIBLE);
                }else{
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                loginButton.setSelected(TextUtils.isEmpty(usernameEdit.getText()) || passwordEdit.length() <= 5);

            }
        });
    }

    /**
     * Fetches the login configuration without cache; a button is shown only when its flag equals
     * 1, and on error, failure or a null response the buttons stay hidden.
     */
    private void loadLoginConfigure() {
        HashMap<String, Object> params = new HashMap<>();
        ApiClient.requestWithoutCache(activity, ServiceInterface.thirduserIl, params, new SignedCallback<LoginConfigure>(activity, LoginConfigure.class) {
            @Override
            public void onSuccess(LoginConfigure response, int id) {
                if (response != null) {
                    weiboLoginButton.setVisibility(response.weibo == 1 ? View.VISIBLE : View.GONE);
                    qqLoginButton.setVisibility(response.qq == 1 ? View.VISIBLE : View.GONE);
                    weixinLoginButton.setVisibility(response.weixin == 1 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {

            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }
        });
    }

    @Override
    protected void initViews() {
        // Transparent highlight keeps a tapped link from being tinted.
        protocolText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Builds the agreement line with two clickable spans, each opening FunctionActivity with
        // the type of document to show; protocolText must already be set by onCreateView.
        SpanUtils.with(protocolText)
                .append("我已阅读")
                .append("《用户协议》").setClickSpan(Color.parseColor("#69FF7D"), false, v -> openUserAgreement(v))
                .append("和")
                .append("《隐私政策》").setClickSpan(Color.parseColor("#69FF7D"), false, v -> openPrivacyPolicy(v))
                .create();
    }

    /// 跳转用户协议页面
    private void openUserAgreement(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_USER_AGREEMENT);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }

    //// 跳转隐私政策页面
    private void openPrivacyPolicy(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_PRIVACY_POLICY);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }

    /**
     * Acts only on code 200. With a pending view it sets protocolConfirmed and replays that click
     * so the third-party case passes its check; with no pending view, as from submitLogin, it only
     * ticks the checkbox and the user must tap login again.
     */
    private void onAgreeDialogResult(View pendingClick, Object callResult, int code) {
        if (code == 200) {
            if (pendingClick != null) {
                protocolConfirmed = true;
                pendingClick.performClick();
            } else {
                protocolCheck.setChecked(true);
            }
        }
    }

    /**
     * pendingClick is the button to replay after agreement, or null when the dialog comes from the
     * password login path.
     */
    private void showProtocolDialog(View pendingClick) {
        Dialog dialog = DialogUtils.createAgreementDialog(activity, "温馨提示", (callResult, code) -> {
            onAgreeDialogResult(pendingClick, callResult, code);
        });
        // The agreement dialog's layout is expected to hold tv_content; its text is replaced here
        // with two clickable links.
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpanUtils.with(tvContent)
                .append("为了更好的保障你的合法权益，请仔细阅读并同意")
                .append("《用户协议》").setClickSpan(Color.parseColor("#699DC7"), false, view -> openUserAgreementLink(view))
                .append("《隐私政策》").setClickSpan(Color.parseColor("#699DC7"), false, view -> openPrivacyPolicyLink(view))
                .create();
        dialog.show();
    }

    private void openUserAgreementLink(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_USER_AGREEMENT);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }

    private void openPrivacyPolicyLink(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_PRIVACY_POLICY);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }

    /**
     * Checks run in order: agreement first, then empty username, then empty password, and each
     * failure stops before any request is sent.
     */
    private void submitLogin() {
        final String username = usernameEdit.getText().toString();
        final String password = passwordEdit.getText().toString();
        if (!protocolCheck.isChecked()) {
            showProtocolDialog(null);
            return;
        }
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入密码");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        // Device details from BaseParams go with every login request.
        params.put("serialnum", BaseParams.platformTag);
        params.put("imei", BaseParams.phoneImei);
        params.put("phonemodel", BaseParams.deviceModel);
        ApiClient.upload(activity, ServiceInterface.userLogin, params, new LoadingCallback<UserBean>(activity, UserBean.class) {
            @Override
            public void onError(int code, String errorMsg) {
                // A null message is shown as the text "null" because of the string concatenation.
                ToastUtils.show("" + errorMsg);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                ToastUtils.show("" + errorMsg);
            }

            @Override
            public void onSuccess(UserBean response, int id) {
                ToastUtils.show("登录成功");
                // The user is stored before the credentials are saved, since saveCredentials reads
                // the mobile number from the same response.
                UserManager.getInstance().setUser(response);
                UserManager.getInstance().saveCredentials(activity, username, password, response.getMobile());
                // Guards against the host activity being gone by the time the response arrives;
                // the event is posted before finishing.
                if (activity != null) {
                    EventBus.getDefault().post(new UserLoginSuccessEvent());
                    activity.finish();
                }
            }
        });
    }

    /**
     * Closes the host activity whenever UserManager reports a user; exceptions from finish are
     * printed and swallowed.
     */
    UserObserver userObserver = new UserObserver() {
        @Override
        public void update(UserBean userBean) {
            try {
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    public void onClick(View v) {
        // The cast runs on every click, so the fragment must be hosted by LoginResigterActivity or
        // any tap throws ClassCastException.
        LoginResigterActivity parentActivity = (LoginResigterActivity) activity;
        switch (v.getId()) {
            case R.id.fragment_login_dologin:
                // Same condition as the watchers: a non-empty username and at least six password
                // characters. Otherwise the tap is ignored without a message.
                if (!TextUtils.isEmpty(usernameEdit.getText()) && passwordEdit.length() > 5) {
                    thirdLoginType = "0";
                    submitLogin();
                }
                break;
            case R.id.fragment_login_forget_passwd:
                // Both links start a new LoginResigterActivity over this one, differing only in
                // the typeid extra.
                Intent intent = new Intent(activity, LoginResigterActivity.class);
                intent.putExtra("typeid", 4);
                startActivity(intent);
                break;
            case R.id.fragment_login_by_code:
                Intent code = new Intent(activity, LoginResigterActivity.class);
                code.putExtra("typeid", 7);
                startActivity(code);
                break;
            case R.id.quick_login_weixin:
                // The first tap opens the agreement dialog and returns before the preference
                // write; an agreed dialog replays the tap, which then passes this check.
                if (!protocolConfirmed) {
                    showProtocolDialog(weixinLoginButton);
                    return;
                }
                protocolConfirmed = false;
                if (!thirdLoginHandled) {
                    thirdLoginHandled = true;
                    thirdLoginType = "1";
                }
                break;
            case R.id.quick_login_qq:
                if (!protocolConfirmed) {
                    showProtocolDialog(qqLoginButton);
                    return;
                }
                protocolConfirmed = false;
                if (!thirdLoginHandled) {
                    thirdLoginHandled = true;
                    thirdLoginType = "2";
                }
                break;
            case R.id.quick_login_sina:
                if (!protocolConfirmed) {
                    showProtocolDialog(weiboLoginButton);
                    return;
                }
                protocolConfirmed = false;
                if (!thirdLoginHandled) {
                    thirdLoginHandled = true;
                    thirdLoginType = "3";
                }
                break;
            case R.id.fragment_login_edit_clear:
                // Clearing the username also fires its watcher, which hides the clear button and
                // reselects the login button.
                usernameEdit.setText("");
                passwordEdit.setText("");
                break;
            case R.id.pwdVisibile:
                // Toggles between plain and masked text, then moves the cursor to the end, since
                // changing the transformation can reset the selection.
                if (passwordToggle.isSelected()) {
                    passwordToggle.setSelected(false);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordToggle.setSelected(true);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordEdit.setSelection(passwordEdit.length());
                break;
        }
        // Runs for every click that reaches the end of the switch, including clear and visibility
        // toggles, which store the unchanged type.
        PreferenceHelper.getInstance().putString("third_login_type", thirdLoginType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Allows the next third-party tap after returning to this screen to set the login type
        // again.
        thirdLoginHandled = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Removes the observer added in onCreateView so UserManager does not keep a reference to
        // this fragment after it is destroyed.
        UserManager.getInstance().deleteObserver(userObserver);
        super.onDestroy();
    }
}
