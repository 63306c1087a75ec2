/*
 * Completes a third-party sign-in by binding it to a phone account: the third-party identity comes
 * from the fragment arguments, the user picks a country code, requests an SMS code and types code
 * and password, and the whole set is posted to the server. Text watchers on the phone, code and
 * password fields set the register button's selected state, which onClick checks before
 * submitting. The get-code button is enabled or disabled by the phone watcher and the 120-second
 * resend countdown. One requesting flag is shared by the code request and the bind request, so
 * only one of them runs at a time. On a successful bind the user, token and identity are stored
 * and the host activity is finished.
 */
package io.melrevan.virtualapp.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.ActivityResultHelper;
import com.briteto.common.util.LogUtil;
import com.melrevan.base.utils.RxLifecycleUtils;

import common.ui.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.CodeResultBean;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.http.LoadingCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class UserThirdRegisterFragment extends BaseLogicFragment implements View.OnClickListener {


    /**
     * Set to true just before each network call and reset in each of its callbacks; submitRegister
     * and requestVerifyCode both refuse to start while it is true.
     */
    private boolean requesting = false;// 当前是否在请求

    private final boolean defaultFlag = false;
    /**
     * Length of the resend countdown in seconds: the button counts down from 119 to 0, one step
     * per second, and then becomes usable again.
     */
    private final int countdownSeconds = 120;

    /**
     * Taken from the phone field only when a code is requested, and this copy, not the field's
     * current text, is what the bind request sends; while it is still empty, submitRegister asks
     * the user to request a code first.
     */
    private String mobileNumber = "";
    private String verifyCode = "";

    /**
     * Holds the running countdown so the phone watcher can cancel it when the number changes.
     */
    private Disposable countdownDisposable;

    private CheckBox protocolCheck;
    private EditText phoneInput;
    private EditText verifyCodeInput;
    private TextView getVerifyCodeButton;
    private Button registerButton;
    private ImageView clearPhoneIcon;
    private TextView areaCodeText;

    /**
     * Third-party identity read from the arguments in initViews; these stay null if the fragment
     * was created without arguments.
     */
    private String openId, thirdType, nickName, unionId;
    private EditText passwordInput;
    private ImageView passwordEye;
    private final int areaCodeRequestCode = 999;
    /**
     * Starts as "86" and is replaced by the area-code picker; while it is "86" the watchers
     * require an 11-character number, and it is sent with both requests.
     */
    private String countryCode = "86";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_third_register;
    }

    /**
     * The bundle keys here must match the ones read in initViews.
     */
    public static UserThirdRegisterFragment newInstance(String openidParam, String typeParam, String nickNameParam, String unionidParam) {
        UserThirdRegisterFragment fragment = new UserThirdRegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("openid", openidParam);
        bundle.putString("type", typeParam);
        bundle.putString("nickName", nickNameParam);
        bundle.putString("unionid", unionidParam);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // getString with a default returns the empty string when a key is missing or holds null,
        // so these fields are never null once arguments exist.
        if (getArguments() != null) {
            openId = getArguments().getString("openid", "");
            thirdType = getArguments().getString("type", "");
            nickName = getArguments().getString("nickName", "");
            unionId = getArguments().getString("unionid", "");
        }
        TextView registerProtocolText = (StrokeTextView) findView(R.id.quick_register_user_protocol);
        protocolCheck = findView(R.id.third_quick_register_check_protocol);
        phoneInput = findView(R.id.quick_register_phone_num);
        verifyCodeInput = findView(R.id.quick_register_input_verify_code);
        getVerifyCodeButton = findView(R.id.quick_register_get_verify_code);
        registerButton = findView(R.id.quick_register_go_register);
        clearPhoneIcon = findView(R.id.iv_login_edit_clear);
        passwordInput = findView(R.id.password_string);
        areaCodeText = findView(R.id.tv_area_code);
        passwordEye = findView(R.id.password_eye);
        // Selected means the password is masked; onClick flips this state together with the
        // transformation method.
        passwordEye.setSelected(true);

        // A transparent highlight stops the tapped link in the sentence from keeping a coloured
        // background.
        registerProtocolText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Builds the agreement sentence with two green, non-underlined links, each opening
        // FunctionActivity on the matching document type.
        SpanUtils.with(registerProtocolText)
                .append("我已阅读")
                .append("《用户协议》")
                .setClickSpan(Color.parseColor("#69FF7D"), false, this::openUserAgreementLink
                )
                .append("和")
                .append("《隐私政策》").setClickSpan(Color.parseColor("#69FF7D"), false, this::openPrivacyPolicyLink
                )
                .append("，并同意协议内容。")
                .create();
        setupInputListeners();
        bindClickListeners();

    }

    private void setupInputListeners() {
        // The get-code button starts disabled unless the phone field already holds at least five
        // characters.
        if (phoneInput.length() < 5) {
            getVerifyCodeButton.setEnabled(false);
        }
        // The button starts selected, so the first tap on register already reaches submitRegister,
        // which does its own checks.
        registerButton.setSelected(true);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // While a countdown is running, typing here cancels it and restores the button, so
                // changing the number ends the wait for the old code.
                if (length > 5) {
                    if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                        countdownDisposable.dispose();
                        getVerifyCodeButton.setText("获取验证码");
                        getVerifyCodeButton.setEnabled(true);
                    } else {
                        getVerifyCodeButton.setEnabled(true);
                    }
                } else {
                    getVerifyCodeButton.setEnabled(false);
                }
                // INVISIBLE rather than GONE keeps the field's layout from shifting when the icon
                // hides.
                if (phoneInput.getText().length() > 0) {
                    clearPhoneIcon.setVisibility(View.VISIBLE);
                } else {
                    clearPhoneIcon.setVisibility(View.INVISIBLE);
                }
                // For a +86 number with a code of six or more characters, exactly 11 characters
                // are required; otherwise any number longer than five passes. Example:
                // "1380013800" (10 characters) with code "123456" under +86 is not selected, but
                // under "852" it is.
                if (verifyCodeInput.length() >= 6 && "86".equals(countryCode)) {
                    registerButton.setSelected(phoneInput.length() == 11);
                } else {
                    registerButton.setSelected(phoneInput.length() > 5);
                }
            }
        });

        verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                registerButton.setSelected(length < 4);
                // Same rule as the phone watcher, but tested with this field's length, so the
                // button reflects whichever field was edited last.
                if (length >= 6 && "86".equals(countryCode)) {
                    registerButton.setSelected(phoneInput.length() == 11);
                } else {
                    registerButton.setSelected(phoneInput.length() > 5);
                }
            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                registerButton.setSelected(length <= 5);
                // Here the six-character test uses the password's length, not the code's.
                if (length >= 6 && "86".equals(countryCode)) {
                    registerButton.setSelected(phoneInput.length() == 11);
                } else {
                    registerButton.setSelected(phoneInput.length() > 5);
                }
            }
        });
    }

    private void bindClickListeners() {
        // All five views share this fragment's onClick, which branches on the view id.
        getVerifyCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        clearPhoneIcon.setOnClickListener(this);
        passwordEye.setOnClickListener(this);
        areaCodeText.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == areaCodeRequestCode && resultCode == 998) {
            String area = data.getExtras().getString("name");
            String region = data.getExtras().getString("en");//英文代号
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        // The host must be a LoginResigterActivity, otherwise this cast throws on every click.
        LoginResigterActivity loginActivity = (LoginResigterActivity) activity;

        switch (v.getId()) {
            case R.id.password_eye:
                if (passwordEye.isSelected()) {
                    passwordEye.setSelected(false);
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEye.setSelected(true);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Switching the transformation method can move the caret, so it is put back at the
                // end of the text.
                passwordInput.setSelection(passwordInput.length());
                break;
            case R.id.tv_area_code:
                Bundle bundle = new Bundle();
                bundle.putInt("type", FunctionActivity.TYPE_AREA_CODE_SELECT);
                // The picker is started through the child fragment manager and the subscription
                // ends with the fragment's lifecycle. Only RESULT_OK with data replaces the code,
                // e.g. "852" becomes the label "+852". The watchers are not run again, so the
                // register button keeps its old state until a field changes.
                ActivityResultHelper.startForResult(getChildFragmentManager(), FunctionActivity.class, bundle)
                        .as(RxLifecycleUtils.bindLifecycle(this))
                        .subscribe(e -> {
                            if (e.resultCode == Activity.RESULT_OK && e.data != null) {
                                countryCode = e.data.getStringExtra("code");
                                areaCodeText.setText("+" + countryCode);

                            }
                        });
                break;
            case R.id.quick_register_go_register:
                // Taps are ignored unless the watchers left the button selected.
                if (registerButton.isSelected()) {
                    submitRegister();
                }
                break;
            case R.id.quick_register_get_verify_code:
                if (getVerifyCodeButton.isEnabled()) {
                    // Clears any code from an earlier request; requestVerifyCode runs either way
                    // and applies its own guard.
                    verifyCodeInput.setText("");
                }
                requestVerifyCode();
                break;
            case R.id.iv_login_edit_clear:
                // Emptying the field triggers the phone watcher, which disables get-code and hides
                // this icon; a running countdown is not cancelled, because that only happens when
                // the new length is over five.
                phoneInput.setText("");
                break;
            default:
                break;
        }
    }

    private void submitRegister() {
        // The checks run in this order: a request already in flight, protocol consent, a number
        // captured by a code request, and a non-empty code.
        if (requesting) {
            ToastUtils.show("正在处理上一次请求");
            return;
        }

        if (!protocolCheck.isChecked()) {
            // Pressing the dialog button reported as 200 ticks the consent box, but nothing is
            // submitted; the user has to tap register again.
            Dialog d = DialogUtils.createAgreementDialog(activity, "温馨提示", (o, which) -> {
                if (which == 200) {
                    protocolCheck.setChecked(true);
                }
            });
            TextView tvContent = d.findViewById(R.id.tv_content);
            tvContent.setHighlightColor(getResources().getColor(android.R.color.transparent));
            SpanUtils.with(tvContent)
                    .append("为了更好的保障你的合法权益，请仔细阅读并同意")
                    .append("《用户协议》").setClickSpan(Color.parseColor("#69FF7D"),
                    false, v -> openUserAgreementDialog(v)
            )
                    .append("《隐私政策》").setClickSpan(Color.parseColor("#69FF7D"),
                            false, v -> openPrivacyPolicyDialog(v)
                    )
                    .create();

            d.show();
            return;
        }


        // The code is read and trimmed only now, while the number is the one captured when the
        // code was requested.
        verifyCode = verifyCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNumber)) {
            ToastUtils.show("请点击获取验证码");
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show("请输入正确的验证码");
            return;
        }
        // Set before the bind request and reset in each of its callbacks.
        requesting = true;
        bindThirdAccount();
    }

    private SpannableStringBuilder buildProtocolText(String text) {
        // Both spans need the text to be at least 17 characters long, or setSpan throws; the two
        // ranges meet at index 11 and neither overlaps the other.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ToastUtils.show("用户协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff0f9d58);
                ds.setUnderlineText(false);
            }
        }, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ToastUtils.show("用户协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff0f9d58);
                ds.setUnderlineText(false);
            }
        }, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Reached from the links in the consent dialog; it starts the same screen as
     * openUserAgreementLink.
     */
    private void openUserAgreementDialog(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_USER_AGREEMENT);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }

    private void openPrivacyPolicyDialog(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_PRIVACY_POLICY);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }

    /**
     * Reached from the links in the main agreement sentence.
     */
    private void openUserAgreementLink(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_USER_AGREEMENT);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }

    private void openPrivacyPolicyLink(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_PRIVACY_POLICY);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }


    private void requestVerifyCode() {
        if (requesting) {
            ToastUtils.show("正在处理上一次请求");
            return;
        }
        // Captures the trimmed number; submitRegister later sends this value.
        mobileNumber = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNumber)) {
            requesting = false;
            ToastUtils.show("请输入正确的手机号码");
            getVerifyCodeButton.setEnabled(true);
            return;
        }
        // The button stays disabled during the request; error and failure enable it again, and on
        // success the countdown keeps it disabled.
        requesting = true;
        getVerifyCodeButton.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobileNumber);
        map.put("type", 0);
        // "flag" is sent with value 2 only when an openid came in with the arguments.
        if (!TextUtils.isEmpty(openId)) {
            map.put("flag", 2);
        }
        map.put("country_code", countryCode);
        ApiClient.requestWithoutCache(activity, ServiceInterface.getVerifyCode, map, new LoadingCallback<CodeResultBean>(activity, CodeResultBean.class) {
            @Override
            public void onError(int code, String message) {
                requesting = false;
                ToastUtils.show("" + message);
                getVerifyCodeButton.setEnabled(true);
            }

            @Override
            public void onFailure(int code, String message) {
                requesting = false;
                ToastUtils.show("" + message);
                getVerifyCodeButton.setEnabled(true);
            }

            @Override
            public void onSuccess(CodeResultBean response, int id) {
                ToastUtils.show("发送成功");
                // Makes the code field focusable and moves focus to it so the user can type the
                // received code at once.
                verifyCodeInput.setFocusable(true);
                verifyCodeInput.setFocusableInTouchMode(true);
                verifyCodeInput.requestFocus();
                // The countdown starts before requesting is reset, so the button is already locked
                // when further taps are allowed.
                startCountdown(countdownSeconds);
                requesting = false;
            }

        });
    }

    private void startCountdown(int seconds) {
        // intervalRange emits 1 to 120, the first after one second, and the map turns these into
        // 119 down to 0, so the filter lets every value through. The subscription runs on the main
        // thread, ends with the fragment's lifecycle, and errors are only logged.
        countdownDisposable = Observable.intervalRange(1, seconds, 1, 1, TimeUnit.SECONDS)
                .doOnSubscribe(disposable -> onCountdownStart(disposable))
                .doOnComplete(() -> onCountdownEnd())
                .map(aLong -> seconds - aLong)
                .filter(aLong -> aLong != null && aLong >= 0)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(l -> updateCountdown(l), e -> LogUtil.d(e.getMessage()));
    }

    private void bindThirdAccount() {
        Map<String, Object> map = new HashMap<>();
        map.put("openid", openId);
        map.put("type", thirdType);
        map.put("third_nickname", nickName);
        // union_id is sent only when the third-party type is "1".
        if ("1".equals(thirdType)) {
            map.put("union_id", unionId);
        }
        map.put("mobile", mobileNumber);
        map.put("code", verifyCode);
        // The password is sent exactly as typed, without trimming, unlike the number and the code.
        map.put("password", passwordInput.getText().toString());
        map.put("serialnum", BaseParams.platformTag);
        map.put("imei", BaseParams.phoneImei);
        map.put("phonemodel", BaseParams.deviceModel);
        map.put("country_code", countryCode);

        ApiClient.upload(activity, ServiceInterface.thirduserTb, map, new LoadingCallback<UserBean>(activity, UserBean.class) {
            @Override
            public void onError(int code, String message) {
                ToastUtils.show("" + message);
                requesting = false;
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.show("绑定失败:" + message);
                requesting = false;
            }

            @Override
            public void onSuccess(UserBean response, int id) {
                requesting = false;
                // With a null response only the flag is reset: nothing is stored and the screen
                // stays open.
                if (response != null) {
                    UserManager.getInstance().setUser(response);

                    PreferenceHelper.getInstance().putString("openid", openId);
                    PreferenceHelper.getInstance().putString("nickName", nickName);
                    PreferenceHelper.getInstance().putString("unionid", unionId);

                    // The server token is stored under "verify_code", and the mobile number from
                    // the response is stored under "passport_uname".
                    PreferenceHelper.getInstance().putString("verify_code", response.getToken());
                    PreferenceHelper.getInstance().putString("third_login_type", "5");
                    PreferenceHelper.getInstance().putString("passport_uname", response.getMobile());
                    ToastUtils.show("绑定成功！");

                    // Finishing the host activity closes the whole login flow after a successful
                    // bind.
                    if (UserThirdRegisterFragment.this.activity != null) {
                        UserThirdRegisterFragment.this.activity.finish();
                    }
                }
            }
        });
    }

    private void onCountdownStart(Disposable disposable) throws Exception {
        // Disables the button at subscription time, before the first tick one second later.
        getVerifyCodeButton.setEnabled(false);
    }

    private void onCountdownEnd() throws Exception {
        // Runs after the last value and leaves the same state as the zero branch of
        // updateCountdown.
        getVerifyCodeButton.setText("获取验证码");
        getVerifyCodeButton.setEnabled(true);
    }

    private void updateCountdown(Long sec) throws Exception {
        int leftTime = sec.intValue();
        if (leftTime <= 0) {
            getVerifyCodeButton.setText("获取验证码");
            getVerifyCodeButton.setEnabled(true);
        } else {
            String text = "重新发送" + leftTime + "s";
            SpannableString span = new SpannableString(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#69FF7D"));
            // "重新发送" is four characters long, so the span from index 4 colours the number and the
            // "s", e.g. "59s" in "重新发送59s".
            span.setSpan(colorSpan, 4, span.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            getVerifyCodeButton.setText(span);
            getVerifyCodeButton.setEnabled(false);
        }
    }
}
