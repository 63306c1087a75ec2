/*
 * Drives a sign-in screen that uses a phone number and an SMS code, with QQ and WeChat sign-in and
 * a jump to one-key sign-in as alternatives. Text watchers mark the login button selected once the
 * number and the code are long enough. Getting a code stores the trimmed number in phoneNumber,
 * asks the server for a code and starts a 120-second resend countdown; the later login request
 * sends that stored number with the typed code. The shared requesting flag blocks a second login
 * attempt while one is pending. Third-party sign-in first passes an agreement dialog, then the SDK
 * callback either registers the account or routes to the host activity's binding flow.
 */
package io.melrevan.virtualapp.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.a7723.bzlogin.LoginCallback;
import com.a7723.bzlogin.ThirdLoginManager;
import com.bean.QQUserinfoJsonbean;
import com.bean.WeiboUserInfoJsonbean;
import com.bean.WxUserInfoJsonbean;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.Gson;
import com.shlogin.sdk.OneKeyLoginManager;
import com.melrevan.base.bean.ActivityResult;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.ActivityResultHelper;
import com.briteto.common.util.LogUtil;
import com.melrevan.base.utils.RxLifecycleUtils;

import org.greenrobot.eventbus.EventBus;

import common.ui.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.CodeResultBean;
import io.melrevan.virtualapp.bean.LoginConfigure;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.bean.event.UserLoginSuccessEvent;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.http.LoadingCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.utils.ThirdPartyLoginUtils;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Hosted by LoginResigterActivity: the password and register links cast the activity to that
 * class, so any other host throws ClassCastException on those clicks.
 */
public class UserVerifyCodeLoginFragment extends BaseLogicFragment implements View.OnClickListener {
    @BindView(R.id.et_phone_num)
    EditText mPhoneNum;
    @BindView(R.id.input_verify_code)
    EditText mVerifyCode;
    @BindView(R.id.get_verify_code)
    TextView mGetVerifyCode;
    @BindView(R.id.go_bind)
    Button mGoLogin;
    @BindView(R.id.user_login_protocol)
    TextView mProtocol;
    @BindView(R.id.tv_area_code)
    TextView mAreaCodeTv;
    @BindView(R.id.login_check_protocol)
    CheckBox mChecbox;
    @BindView(R.id.iv_wx_login)
    ImageView mIvWxLogin;
    @BindView(R.id.iv_qq_login)
    ImageView mIvQqLogin;
    @BindView(R.id.tv_yijian_login)
    TextView mTvYiJianLogin;
    @BindView(R.id.othre_login_ly)
    View mOthreLoginLy;
    /**
     * Tags passed through showAgreementDialog to onProtocolResult: 1 resumes the code login, 2
     * starts QQ and 3 starts WeChat. They are unrelated to the server loginType strings set in the
     * third-party callback.
     */
    private final int loginTypeOne = 1;
    private final int loginTypeTwo = 2;
    private final int loginTypeThree = 3;
    private ProgressDialog loadingDialog;
    private Disposable countdownDisposable;
    /**
     * Dialing code sent with both requests, without the plus sign. It starts as 86 and is replaced
     * by the result of the area-code picker.
     */
    private String countryCode = "86";
    /**
     * Code length reported by the last code request. While it is still 0, the watchers require 6
     * characters.
     */
    private int codeLength;
    /**
     * Set while a code or login request is pending; attemptLogin refuses to start another while it
     * is true.
     */
    private boolean requesting = false;
    /**
     * Identity of the most recent third-party sign-in, kept in fields so the nested registration
     * callback can read them.
     */
    private String loginType;
    private String openId, unionId;
    private String nickName;
    private boolean loggingIn;
    // Receives the user info of a QQ, WeChat or Weibo login and signs in with it
    private LoginCallback thirdPartyLoginCallback = new LoginCallback() {
        @Override
        public void onSuccess(Object bean) {
            loggingIn = false;
            // The loading dialog is non-cancelable, so the user cannot leave it while registration
            // runs. If building it throws, any half-made dialog is dismissed and sign-in still
            // continues.
            try {
                loadingDialog = new ProgressDialog(activity, com.melrevan.base.R.style.DialogTheme_nobackground_dim);
                View view = LayoutInflater.from(activity).inflate(com.melrevan.base.R.layout.loading_dialog_layout, null);
                TextView progressTv = (TextView) view.findViewById(com.melrevan.base.R.id.progress_tv);
                progressTv.setText("登录中...");
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                loadingDialog.setContentView(view);

            } catch (Exception e) {
                e.printStackTrace();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
            // Each SDK bean maps to a server login type: QQ sends "2", WeChat "1" and Weibo "3". A
            // bean of any other type leaves the fields from the previous sign-in in place.
            if (bean instanceof QQUserinfoJsonbean) {
                QQUserinfoJsonbean qqUserinfoJsonbean = (QQUserinfoJsonbean) bean;
                nickName = qqUserinfoJsonbean.getNickname();
                openId = qqUserinfoJsonbean.getOpenid();
                loginType = "2";
            } else if (bean instanceof WxUserInfoJsonbean) {
                WxUserInfoJsonbean userInfo = (WxUserInfoJsonbean) bean;
                nickName = userInfo.getNickname();
                unionId = userInfo.getUnionid();
                openId = userInfo.getOpenid();
                loginType = "1";
                // A WeChat result without an openid stops here, after the loading dialog is
                // closed, so no registration is sent.
                if (TextUtils.isEmpty(openId)) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.show("微信登录失败");
                    return;
                }
                // Only the WeChat branch assigns unionId, and it is also saved in preferences.
                PreferenceHelper.getInstance().putString("unionid", unionId);
            } else if (bean instanceof WeiboUserInfoJsonbean) {
                WeiboUserInfoJsonbean weiboUserInfoJsonbean = (WeiboUserInfoJsonbean) bean;
                nickName = weiboUserInfoJsonbean.getName();
                openId = weiboUserInfoJsonbean.getUid();
                loginType = "3";
            }
            PreferenceHelper.getInstance().putString("nickName", nickName);
            // The server answer is either the literal "[false]" or a user JSON document; both
            // cases are handled below.
            UserManager.getInstance().registerThirdParty(activity, openId, loginType, nickName, unionId,
                    new SignedCallback<String>(activity, String.class) {
                        @Override
                        public void onSuccess(String data, int msgCode) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // "[false]" means the third-party account is not bound yet
                            if ("[false]".equals(data)) {
                                // The binding screen gets typeid 2 plus the login type and openid,
                                // so it can attach this third-party account to a phone number.
                                Map<String, Object> objectHashMap = new HashMap<>();
                                objectHashMap.put("typeid", 2);
                                objectHashMap.put("logintype", loginType);
                                objectHashMap.put("openid", openId);
                                ActivityNavigator.startActivityWithParams(getActivity(), LoginResigterActivity.class, objectHashMap);
                                activity.finish();
                            } else {
                                // The saved values mirror the code login: the token goes under
                                // verify_code, the login type is 5, and the account's mobile
                                // number becomes passport_uname, which initViews uses to prefill
                                // the number next time.
                                UserBean user = new Gson().fromJson(data, UserBean.class);
                                PreferenceHelper.getInstance().putString("openid", openId);
                                PreferenceHelper.getInstance().putString("verify_code", user.getToken());
                                PreferenceHelper.getInstance().putString("third_login_type", "5");
                                PreferenceHelper.getInstance().putString("passport_uname", user.getMobile());
                                UserManager.getInstance().setUser(user);
                                ToastUtils.show("登录成功");
                                activity.finish();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // Failure and error both show the code and message on two lines, and
                            // close the dialog only if it is still showing.
                            ToastUtils.show(code + "\n" + msg);
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            ToastUtils.show(code + "\n" + msg);
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });

        }

        @Override
        public void onError(int status, String message) {
            loggingIn = false;
            // Only status 403 gets a toast; every other SDK error is silent.
            if (status == 403) {
                ToastUtils.show("第三方未授权！");
            }

        }
    };
    private String phoneNumber = "";
    private String verifyCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_code_login;
    }

    @Override
    protected void initViews() {
        // The character class admits digits, slash and dot. A stored name of six or more such
        // characters counts as a phone number: it is prefilled and focus moves to the code field.
        // Shorter or other names leave the field empty.
        Pattern pattern = Pattern.compile("[0-9//.]+");
        String uname = PreferenceHelper.getInstance().getString("passport_uname");
        if (uname.length() > 5 && pattern.matcher(uname).matches()) {
            mPhoneNum.setText(uname);
            mVerifyCode.setFocusable(true);
            mVerifyCode.setFocusableInTouchMode(true);
            mVerifyCode.requestFocus();
        }
        addTextWatchers();
        // A transparent highlight stops the clickable agreement spans from flashing a background
        // when tapped.
        mProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpanUtils.with(mProtocol)
                .append("我已阅读")
                .append("《用户协议》")
                .setClickSpan(Color.parseColor("#FFFFFF"), false, this::onUserAgreementClick)
                .append("和").append("《隐私政策》")
                .setClickSpan(Color.parseColor("#FFFFFF"), false, this::onPrivacyPolicyClick)
                .create();
        // Without a configuration, every third-party entry keeps its layout visibility. With one,
        // each entry shows only when its flag is 1, and one-key sign-in also needs
        // BaseParams.miitEnabled.
        LoginConfigure loginConfigure = ThirdPartyLoginUtils.loginConfigure;
        if (loginConfigure != null) {
            mIvQqLogin.setVisibility(loginConfigure.qq == 1 ? View.VISIBLE : View.GONE);
            mIvWxLogin.setVisibility(ThirdPartyLoginUtils.loginConfigure.weixin == 1 ? View.VISIBLE : View.GONE);
            mTvYiJianLogin.setVisibility(ThirdPartyLoginUtils.loginConfigure.onelogin == 1 && BaseParams.miitEnabled ? View.VISIBLE : View.GONE);
            // The other-login area is only ever made visible here, never hidden.
            if (ThirdPartyLoginUtils.loginConfigure.qq==1 || ThirdPartyLoginUtils.loginConfigure.weixin ==1){
                mOthreLoginLy.setVisibility(View.VISIBLE);
            }
        }
    }

    private void addTextWatchers() {
        // Disposes a countdown that is still running when the number field already holds more than
        // five characters at setup.
        if (mPhoneNum.length() > 5 && null != countdownDisposable && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        mPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // More than five characters enables the get-code button, while any text at all
                // restores full opacity. For example, 3 digits leave the button disabled but
                // opaque.
                mGetVerifyCode.setEnabled(s.length() > 5);
                if (mPhoneNum.getText().length() > 0) {
                    mGetVerifyCode.setAlpha(1.0f);
                } else {
                    mGetVerifyCode.setAlpha(0.6f);
                }
                // Mainland numbers (+86) need 11 digits, others more than 5
                if (mVerifyCode.length() >= (codeLength == 0 ? 6 : codeLength)
                        && ("86".equals(countryCode) ? mPhoneNum.length() == 11 : mPhoneNum.length() > 5)) {
                    // The selected state doubles as the ready flag that onClick checks before
                    // attemptLogin. With +86, 11 digits and no code length reported yet, a 6-digit
                    // code selects it; a code length of 4 from the server lowers that to 4.
                    mGoLogin.setSelected(true);
                } else {
                    mGoLogin.setSelected(false);
                }

            }
        });
        mVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same readiness rule as the number watcher, so typing in either field
                // re-evaluates it.
                if (s.length() >= (codeLength == 0 ? 6 : codeLength) && ("86".equals(countryCode) ? mPhoneNum.length() == 11 : mPhoneNum.length() > 5)) {
                    mGoLogin.setSelected(true);
                } else {
                    mGoLogin.setSelected(false);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.get_verify_code, R.id.go_bind, R.id.iv_login_edit_clear, R.id.iv_wx_login, R.id.iv_qq_login, R.id.tv_area_code, R.id.tv_yijian_login, R.id.tv_password_login, R.id.tv_register})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.get_verify_code:

                // The number is only checked for length here. Clearing the code field first drops
                // a code left from an earlier request.
                if (mPhoneNum.length() > 5) {
                    mVerifyCode.setText("");
                    requestVerifyCode();
                }
                break;
            case R.id.go_bind:
                // An unselected button means the readiness rule in the text watchers is not met,
                // so the tap is ignored.
                if (v.isSelected()) {
                    attemptLogin();
                }
                break;
            case R.id.iv_login_edit_clear:
                mPhoneNum.setText("");
                break;
            case R.id.iv_wx_login:
                // Third-party icons open the agreement dialog first. The actual SDK login runs in
                // onProtocolResult only after the dialog reports code 200.
                showAgreementDialog(loginTypeThree);


                break;
            case R.id.iv_qq_login:
                showAgreementDialog(loginTypeTwo);
                break;
            case R.id.tv_area_code:
                Bundle bundle = new Bundle();
                bundle.putInt("type", FunctionActivity.TYPE_AREA_CODE_SELECT);
                // The picker result arrives in onAreaCodeResult, which updates countryCode and the
                // label.
                ActivityResultHelper.startForResult(getChildFragmentManager(), FunctionActivity.class, bundle)
                        .as(RxLifecycleUtils.bindLifecycle(this))
                        .subscribe(this::onAreaCodeResult);
                break;
            case R.id.tv_yijian_login:
                // One-key sign-in is handed to UserManager and this activity is closed.
                UserManager.getInstance().startLoginActivity(activity);
                activity.finish();
                break;
            case R.id.tv_password_login:
                ((LoginResigterActivity) activity).showLoginFragment();
                break;
            case R.id.tv_register:
                ((LoginResigterActivity) activity).showRegisterFragment();
                break;
        }
    }

    private void attemptLogin() {
        // Checks run in this order: pending request, agreement box, requested code, typed code.
        // The agreement dialog with tag 1 ticks the box on acceptance and calls back here.
        if (requesting) {
            ToastUtils.show("正在处理上一次请求");
            return;
        }
        if (!mChecbox.isChecked()) {
            showAgreementDialog(1);
            return;
        }
        verifyCode = mVerifyCode.getText().toString().trim();
        // phoneNumber is set only by requestVerifyCode, so an empty value means no code was
        // requested. The login later sends that captured number, not whatever the field holds now.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show("请点击获取验证码");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show("请输入正确的验证码");
            return;
        }
        // The flag is set before the request so that a second tap during the call is rejected.
        requesting = true;
        requestLogin();

    }

    private void onUserAgreementClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_USER_AGREEMENT);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }


    private void onPrivacyPolicyClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_PRIVACY_POLICY);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }

    private void onAreaCodeResult(ActivityResult result) throws Exception {
        // Only an OK result carrying data changes the code. The extra is shown with a leading
        // plus, so "852" becomes "+852".
        if (result.resultCode == Activity.RESULT_OK) {
            Intent data = result.data;
            if (null != data) {
                countryCode = data.getStringExtra("code");
                mAreaCodeTv.setText("+" + countryCode);
            }
        }
    }

    private void onProtocolResult(int type, Object data, int code) {

        // Any code other than 200 leaves everything unchanged, so closing the dialog neither ticks
        // the box nor starts a login.
        if (code == 200) {
            if (type == loginTypeOne) {
                mChecbox.setChecked(true);
                attemptLogin();
            } else if (type == loginTypeThree) {
                ThirdLoginManager.getInstance().loginWeixin(activity, thirdPartyLoginCallback);
            } else if (type == loginTypeTwo) {
                ThirdLoginManager.getInstance().loginQQ(activity, thirdPartyLoginCallback);
            }
        }

    }

    private void onUserAgreementLinkClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_USER_AGREEMENT);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }


    private void onPrivacyPolicyLinkClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_PRIVACY_POLICY);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }

    private void updateCountdown(Long aLong) throws Exception {
        // The value is the number of seconds left; 0 restores the get-code label and re-enables
        // the button.
        int t = aLong.intValue();
        if (t <= 0) {
            mGetVerifyCode.setText("获取验证码");
            mGetVerifyCode.setEnabled(true);
        } else {
            // The span starts at index 4, just after the four-character prefix, so for t = 37 only
            // "37s" is coloured.
            SpannableString colorText = new SpannableString("重新发送" + t + "s");
            colorText.setSpan(new ForegroundColorSpan(Color.parseColor("#69FF7D")),
                    4, colorText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mGetVerifyCode.setText(colorText);
            mGetVerifyCode.setEnabled(false);
        }
    }

    /**
     * Runs on subscription, so the button is disabled for the first second before any number
     * appears. The Disposable parameter exists only to fit the doOnSubscribe signature.
     */
    private void disableGetCodeButton(Disposable disposable) throws Exception {
        mGetVerifyCode.setEnabled(false);
    }

    /**
     * Runs when the interval completes and restores the label, just as the zero tick does.
     */
    private void enableGetCodeButton() throws Exception {
        mGetVerifyCode.setText("获取验证码");
        mGetVerifyCode.setEnabled(true);
    }

    /**
     * Arguments are set to an empty bundle; no values are read from it.
     */
    public static UserVerifyCodeLoginFragment newInstance() {
        UserVerifyCodeLoginFragment fragment = new UserVerifyCodeLoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    private void requestLogin() {
        // The body carries the number captured when the code was requested, the trimmed code and
        // the dialing code.
        KeyboardUtils.hideSoftInput(getActivity());
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        map.put("code", verifyCode);
        map.put("country_code", countryCode);
        ApiClient.upload(activity, ServiceInterface.userVerifyLogin, map, new LoadingCallback<UserBean>(activity, UserBean.class) {
            @Override
            public void onSuccess(UserBean userBean, int respondId) {
                // Type 5 and the token are stored for later sessions, and passport_uname keeps the
                // number for the prefill in initViews.
                PreferenceHelper.getInstance().putString("third_login_type", "5");
                PreferenceHelper.getInstance().putString("verify_code", userBean.getToken());
                PreferenceHelper.getInstance().putString("passport_uname", phoneNumber);
                ToastUtils.show("登录成功");
                UserManager.getInstance().setUser(userBean);
                // Posting UserLoginSuccessEvent and closing the one-key auth screen happen only
                // while the fragment still has an activity.
                if (activity != null) {
                    EventBus.getDefault().post(new UserLoginSuccessEvent());
                    activity.finish();
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                }
                // A finished login stops any countdown that is still running.
                if (null != countdownDisposable && !countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only failure and error clear requesting. After success the activity is closing,
                // so the flag stays set.
                requesting = false;
                ToastUtils.show("" + msg);
            }

            @Override
            public void onError(int code, String msg) {
                requesting = false;
                ToastUtils.show("" + msg);
            }
        });

    }

    private void requestVerifyCode() {
        // The trimmed number is stored here and reused by requestLogin. It is sent together with
        // the dialing code and the fixed type 10.
        phoneNumber = mPhoneNum.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNumber)) {
            requesting = true;
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", phoneNumber);
            map.put("country_code", countryCode);
            map.put("type", 10);
            ApiClient.requestWithoutCache(activity, ServiceInterface.getVerifyCode,
                    map, new LoadingCallback<CodeResultBean>(activity, CodeResultBean.class) {
                        @Override
                        public void onSuccess(CodeResultBean response, int respondId) {
                            // The reported length replaces the default 6 in the readiness rule.
                            // The 120-second countdown starts, and requesting is cleared only
                            // after a successful send.
                            codeLength = response.getCodeLength();
                            ToastUtils.show("发送成功");
                            mVerifyCode.setFocusable(true);
                            mVerifyCode.setFocusableInTouchMode(true);
                            mVerifyCode.requestFocus();
                            startCountdown(120);
                            requesting = false;
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            requesting = false;
                            ToastUtils.show("" + msg);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            requesting = false;
                            ToastUtils.show("" + msg);
                        }
                    });
        } else {
            // A number that is empty after trimming, such as six spaces that passed the length
            // check in onClick, sends nothing.
            requesting = false;
            ToastUtils.show("请输入正确的手机号码");
        }

    }


    private void showAgreementDialog(int type) {
        // The dialog callback receives the type tag captured here, so the same dialog serves
        // login, QQ and WeChat. The dialog layout must contain R.id.tv_content, or
        // setHighlightColor below throws.
        Dialog dialog = DialogUtils.createAgreementDialog(activity, "用户协议与隐私政策",
                (result, code) -> onProtocolResult(type, result, code));
        TextView contentTv = (TextView) dialog.findViewById(R.id.tv_content);
        contentTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpanUtils.with(contentTv)
                .append("为了更好的保障你的合法权益，进入下一步前，请阅读并同意示例应用")
                .append("《用户协议》").setClickSpan(Color.parseColor("#69FF7D"), false, this::onUserAgreementLinkClick)
                .append("和").append("《隐私政策》")
                .setClickSpan(Color.parseColor("#69FF7D"), false, this::onPrivacyPolicyLinkClick)
                .create();
        // The content text is built before show, so the clickable links are in place when the
        // dialog appears.
        dialog.show();
    }

    // Counts down the resend button once per second, starting from the given seconds
    private void startCountdown(int time) {
        // A running countdown is disposed first, so repeated sends never leave two timers updating
        // the button.
        if (null != countdownDisposable && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        // intervalRange(1, time, ...) emits 1 to time, one value per second after a 1-second
        // delay. Subtracting each value from time gives time-1 down to 0. With 120, the button
        // reads 119s first and resets at the 120th second.
        countdownDisposable = Observable.intervalRange(1L, time, 1L, 1L, TimeUnit.SECONDS)
                .doOnSubscribe(this::disableGetCodeButton)
                .doOnComplete(this::enableGetCodeButton)
                .map(aLong -> time - aLong)
                .filter(aLong -> aLong != null && aLong >= 0L)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(this::updateCountdown, throwable -> {
                    LogUtil.log(throwable.getMessage());
                });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to ThirdLoginManager after the base handling.
        ThirdLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
