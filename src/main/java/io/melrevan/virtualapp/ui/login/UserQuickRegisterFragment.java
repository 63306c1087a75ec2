/*
 * Runs the phone quick-registration screen: a phone number, country code, SMS verification code,
 * password and optional invite code are gathered and sent to create an account. Text watchers gate
 * the two action buttons; the verify-code button starts a server request and then a 120-second Rx
 * countdown that keeps it disabled. The register button inverts the usual meaning of selection:
 * selected means blocked, so clicks go through only when it is unselected. A shared requesting
 * flag stops a registration from starting while the code request or an earlier registration is
 * still pending. On success the user is stored, events are posted on EventBus and the host
 * activity finishes.
 */
package io.melrevan.virtualapp.ui.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.bean.ActivityResult;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.RxLifecycleUtils;
import com.melrevan.base.utils.ActivityResultHelper;
import com.melrevan.base.utils.DensityUtils;
import com.briteto.common.util.LogUtil;

import common.ui.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.CodeResultBean;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.bean.event.NewUserRegisterInviteCodeEvent;
import io.melrevan.virtualapp.bean.event.UserRegisterSuccessEvent;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.http.LoadingCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.MainActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.utils.PasswordValidator;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * The selected state of registerButton is used as a "blocked" flag, and phoneNumber is taken from
 * the field only when a code is requested. This means registration uses the number the code was
 * sent to, even if the field was edited afterwards.
 */
public class UserQuickRegisterFragment extends BaseLogicFragment implements View.OnClickListener {

    private EditText phoneInput;
    private EditText verifyCodeInput;
    private TextView getVerifyCodeButton;
    private Button registerButton;
    private EditText passwordInput;
    private ImageView passwordEyeToggle;
    private ImageView clearPhoneButton;
    private TextView areaCodeText;
    private ImageView areaCodeSelectButton;
    private CheckBox protocolCheckBox;
    private StrokeTextView userProtocolText;
    private EditText inviteCodeInput;
    private TextView inviteCodeLabel;
    private View inviteCodeDivider;

    private final boolean featureEnabled = false;
    /**
     * True while the verify-code request or the registration call is in flight. attemptRegister
     * checks it to refuse a second submit, and every success and error path of both requests
     * resets it.
     */
    private boolean requesting = false;
    /**
     * Seconds the code button stays locked after a code is sent; startCountdown is called with the
     * same value, 120, as a literal.
     */
    private final int countdownSeconds = 2 * 60;
    private Disposable countdownDisposable;
    /**
     * Set only in requestVerifyCode from the trimmed phone field, so it stays empty until a code
     * has been requested; attemptRegister relies on that to tell the user to request a code first.
     */
    private String phoneNumber = "";
    private String verifyCode = "";
    /**
     * Compared with the request code in onActivityResult, and 999 - 1 = 998 is the result code
     * expected there.
     */
    private final int fragmentRequestCode = 999;
    /**
     * Default country code sent with both the code request and the registration; onAreaCodeResult
     * replaces it with the code picked by the user.
     */
    private String countryCode = "86";

    public static UserQuickRegisterFragment newInstance() {
        UserQuickRegisterFragment fragment = new UserQuickRegisterFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because onCreateView below inflates the layout itself instead of using a
        // layout id.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view is not attached here and its layout params
        // are not resolved against the container.
        View view = inflater.inflate(R.layout.fragment_quick_register, null);
        userProtocolText = (StrokeTextView) view.findViewById(R.id.quick_register_user_protocol);
        protocolCheckBox = (CheckBox) view.findViewById(R.id.quick_register_check_protocol);
        phoneInput = (EditText) view.findViewById(R.id.quick_register_phone_num);
        verifyCodeInput = (EditText) view.findViewById(R.id.quick_register_input_verify_code);
        getVerifyCodeButton = (TextView) view.findViewById(R.id.quick_register_get_verify_code);
        registerButton = (Button) view.findViewById(R.id.quick_register_go_register);
        passwordInput = (EditText) view.findViewById(R.id.password_string);
        passwordEyeToggle = (ImageView) view.findViewById(R.id.password_eye);
        clearPhoneButton = (ImageView) view.findViewById(R.id.iv_login_edit_clear);
        areaCodeText = (TextView) view.findViewById(R.id.tv_area_code);
        areaCodeSelectButton = (ImageView) view.findViewById(R.id.iv_area_code_select);
        inviteCodeInput = (EditText) view.findViewById(R.id.et_invite_code);
        inviteCodeLabel = (TextView) view.findViewById(R.id.tv_invite_code);
        inviteCodeDivider = view.findViewById(R.id.view_invite_code_divider);
        // Selected means the password is hidden; onClick toggles this together with the
        // transformation method.
        passwordEyeToggle.setSelected(true);
        // The invite code comes from the static MainActivity.inviteCode, so the label and
        // prefilled field show only when another screen has set it.
        inviteCodeLabel.setVisibility(TextUtils.isEmpty(MainActivity.inviteCode) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(MainActivity.inviteCode)) {
            inviteCodeInput.setText(MainActivity.inviteCode);
            // Posted rather than run now because the label has no measured width until layout has
            // run; a label 120 px wide gives a divider margin of 120 px plus 30 dp.
            inviteCodeDivider.post(this::updateInviteCodeMargin);
        }
        // A transparent highlight stops the clickable spans from flashing a background color when
        // tapped.
        userProtocolText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpanUtils.with(userProtocolText)
                .append("我已阅读")
                .append("《用户协议》").setClickSpan(Color.parseColor("#69FF7D"), false, this::openUserAgreementFromSpan)
                .append("和")
                .append("《隐私政策》").setClickSpan(Color.parseColor("#69FF7D"), false, this::openPrivacyPolicyFromSpan)
                .append("，并同意协议内容。")
                .create();
        // Must run after all views are bound, because the watchers and the initial button states
        // read several of the fields.
        addInputWatchers();
        bindClickListeners();
        return view;
    }

    /**
     * Moves the divider to start past the invite label plus a 30 dp gap. This only gives a useful
     * result after the label has been laid out.
     */
    private void updateInviteCodeMargin() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) inviteCodeDivider.getLayoutParams();
        params.leftMargin = inviteCodeLabel.getWidth() + DensityUtils.dp2px(30.0f);
        inviteCodeDivider.setLayoutParams(params);
    }

    /**
     * Used by the agreement span in the fragment's own protocol text; openUserAgreement below does
     * the same for the span inside the agreement dialog.
     */
    private void openUserAgreementFromSpan(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_USER_AGREEMENT);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }

    private void openPrivacyPolicyFromSpan(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_PRIVACY_POLICY);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }

    private void openUserAgreement(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_USER_AGREEMENT);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }

    private void openPrivacyPolicy(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_PRIVACY_POLICY);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }

    /**
     * Callback from the agreement dialog: only result code 200 ticks the checkbox. It does not
     * start registration, so the user must tap register again.
     */
    private void onProtocolDialogResult(Object value, int code) {
        if (code == 200) {
            protocolCheckBox.setChecked(true);
        }
    }

    private void onAreaCodeResult(ActivityResult result) throws Exception {
        // -1 is Activity.RESULT_OK; a cancelled picker or a result without data leaves the current
        // country code unchanged.
        if (result.resultCode == -1 && result.data != null) {
            countryCode = result.data.getStringExtra("code");
            areaCodeText.setText("+" + countryCode);
        }
    }

    /**
     * Attaches two clickable spans over fixed character ranges 5 to 11 and 11 to 17 of the given
     * text. The flag value 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of a span
     * is not added to it.
     */
    private SpannableStringBuilder buildProtocolSpannable(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ToastUtils.show("用户协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(-15753896);
                ds.setUnderlineText(false);
            }
        }, 5, 11, 33);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ToastUtils.show("用户协议111");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(-15753896);
                ds.setUnderlineText(false);
            }
        }, 11, 17, 33);
        return builder;
    }

    private void addInputWatchers() {
        // Initial state before any edit: a short phone field disables the code button, and the
        // register button starts selected, that is blocked, until both watchers below see valid
        // lengths.
        if (phoneInput.length() < 5) {
            getVerifyCodeButton.setEnabled(false);
        }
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
                // More than 5 characters allows a code request. If a countdown is running, editing
                // the number cancels it and restores the button.
                if (s.length() > 5) {
                    // Disposing the running countdown also skips its completion handler, which is
                    // why the label is reset here by hand.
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
                // Runs on every change: the clear icon and full opacity of the code button follow
                // whether any phone text exists, independent of the length rule above.
                if (phoneInput.getText().length() > 0) {
                    clearPhoneButton.setVisibility(View.VISIBLE);
                    getVerifyCodeButton.setAlpha(1.0f);
                } else {
                    clearPhoneButton.setVisibility(View.INVISIBLE);
                    getVerifyCodeButton.setAlpha(0.6f);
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
                int codeLength = s.length();
                // Unblocks register only with exactly 6 code characters and at least 6 password
                // characters. For example, a 6-digit code with a 5-character password stays
                // blocked. The password watcher below applies the same rule, so either field can
                // be edited last.
                registerButton.setSelected(!(codeLength == 6 && 5 < passwordInput.length()));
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
                int passwordLength = s.length();
                registerButton.setSelected(!(passwordLength > 5 && 6 == verifyCodeInput.length()));
            }
        });
    }

    private void bindClickListeners() {
        passwordEyeToggle.setOnClickListener(this);
        getVerifyCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);
        areaCodeSelectButton.setOnClickListener(this);
        areaCodeText.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // The host activity is cast to LoginResigterActivity, so this fragment must be shown
        // inside that activity or the cast throws on the first click.
        LoginResigterActivity activity = (LoginResigterActivity) this.activity;
        switch (view.getId()) {
            case R.id.iv_area_code_select:
            case R.id.tv_area_code:
                Bundle bundle = new Bundle();
                bundle.putInt("type", FunctionActivity.TYPE_AREA_CODE_SELECT);
                // The picker result arrives through onAreaCodeResult. Binding to the lifecycle
                // disposes the subscription if the fragment is destroyed before the picker
                // returns.
                ActivityResultHelper.startForResult(getChildFragmentManager(), FunctionActivity.class, bundle)
                        .as(RxLifecycleUtils.bindLifecycle(this))
                        .subscribe(this::onAreaCodeResult);
                break;
            case R.id.iv_login_edit_clear:
                phoneInput.setText("");
                break;
            case R.id.password_eye:
                if (passwordEyeToggle.isSelected()) {
                    passwordEyeToggle.setSelected(false);
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEyeToggle.setSelected(true);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the password.
                passwordInput.setSelection(passwordInput.length());
                break;
            case R.id.quick_register_get_verify_code:
                if (getVerifyCodeButton.isEnabled()) {
                    requestVerifyCode();
                }
                break;
            case R.id.quick_register_go_register:
                // Unselected is the unblocked state set by the length watchers.
                if (!registerButton.isSelected()) {
                    attemptRegister();
                }
                break;
            default:
                break;
        }
    }

    private void requestVerifyCode() {
        phoneNumber = phoneInput.getText().toString().trim();
        // An empty field shows the invalid-number message and re-enables the button. A non-empty
        // number of any length is sent, and the server decides whether it is valid.
        if (!TextUtils.isEmpty(phoneNumber)) {
            requesting = true;
            // Disabled at once so a second tap cannot send a duplicate request while this one is
            // pending; each error path turns it back on.
            getVerifyCodeButton.setEnabled(false);
            Map<String, Object> params = new HashMap<>();
            params.put("mobile", phoneNumber);
            params.put("country_code", countryCode);
            params.put("type", 0);
            ApiClient.requestWithoutCache(activity, ServiceInterface.getVerifyCode, params, new LoadingCallback<CodeResultBean>(activity, CodeResultBean.class) {
                @Override
                public void onError(int code, String error) {
                    requesting = false;
                    ToastUtils.show("" + error);
                    getVerifyCodeButton.setEnabled(true);
                }

                @Override
                public void onSuccess(CodeResultBean codeResultBean, int code) {
                    ToastUtils.show("发送成功");
                    // The code field is made focusable and focused so the user can type the SMS
                    // code immediately.
                    verifyCodeInput.setFocusable(true);
                    verifyCodeInput.setFocusableInTouchMode(true);
                    verifyCodeInput.requestFocus();
                    // The button stays disabled here; the countdown keeps it locked until the
                    // countdown ends or the phone number is edited.
                    startCountdown(120);
                    requesting = false;
                }

                @Override
                public void onFailure(int code, String error) {
                    requesting = false;
                    ToastUtils.show("" + error);
                    getVerifyCodeButton.setEnabled(true);
                }
            });
        } else {
            requesting = false;
            ToastUtils.show("请输入正确的手机号码");
            getVerifyCodeButton.setEnabled(true);
        }
    }

    private void startCountdown(int seconds) {
        // intervalRange emits 1 through seconds, one per second after a 1-second delay, and map
        // turns these into the time left. With 120, the first tick at 1 s shows 119 and the last,
        // at 120 s, gives 0. Binding to the lifecycle stops the timer with the fragment, and the
        // stored Disposable lets the phone watcher cancel it.
        countdownDisposable = Observable.intervalRange(1L, seconds, 1L, 1L, TimeUnit.SECONDS)
                .doOnSubscribe(this::onCountdownStart)
                .doOnComplete(this::onCountdownFinished)
                .map(i -> seconds - i)
                .filter(i -> i != null && i >= 0)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(this::updateCountdown, e -> LogUtil.error(e.getMessage()));
    }

    private void onCountdownStart(Disposable disposable) throws Exception {
        getVerifyCodeButton.setEnabled(false);
    }

    /**
     * Runs when all ticks have been emitted; the value-0 tick in updateCountdown has already reset
     * the label, so this repeats that reset.
     */
    private void onCountdownFinished() throws Exception {
        getVerifyCodeButton.setText("获取验证码");
        getVerifyCodeButton.setEnabled(true);
    }

    private void updateCountdown(Long remainingSeconds) throws Exception {
        int seconds = remainingSeconds.intValue();
        // Reached with 0 on the final tick; every earlier tick shows the resend label with the
        // seconds left.
        if (seconds <= 0) {
            getVerifyCodeButton.setText("获取验证码");
            getVerifyCodeButton.setEnabled(true);
        } else {
            getVerifyCodeButton.setText("重新发送(" + seconds + ")");
            getVerifyCodeButton.setEnabled(false);
        }
    }

    private void attemptRegister() {
        // Checks run in a fixed order: pending request, protocol consent, a requested code, a
        // non-empty code, then the password rules. The first check that fails shows its message
        // and stops.
        if (requesting) {
            ToastUtils.show("正在处理上一次请求");
        } else if (!protocolCheckBox.isChecked()) {
            // Without consent, the agreement dialog is shown instead of registering. Its body text
            // is built here with its own clickable agreement and privacy spans.
            Dialog dialog = DialogUtils.createAgreementDialog(activity, "温馨提示", this::onProtocolDialogResult);
            TextView content = (TextView) dialog.findViewById(R.id.tv_content);
            content.setHighlightColor(getResources().getColor(android.R.color.transparent));
            SpanUtils.with(content)
                    .append("为了更好的保障你的合法权益，请仔细阅读并同意")
                    .append("《用户协议》").setClickSpan(Color.parseColor("#699DC7"), false, this::openUserAgreement)
                    .append("《隐私政策》").setClickSpan(Color.parseColor("#699DC7"), false, this::openPrivacyPolicy)
                    .create();
            dialog.show();
        } else {
            verifyCode = verifyCodeInput.getText().toString().trim();
            // Tests the number saved when a code was requested, not the current field. A user who
            // never tapped "get code" is told to request one.
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtils.show("请点击获取验证码");
            } else if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.show("请输入正确的验证码");
            } else {
                String password = passwordInput.getText().toString();
                // The maximum length of 12 is checked here; any other rules come from
                // PasswordValidator, where a null result means the password passed.
                if (password.length() > 12) {
                    ToastUtils.show("密码为6-12位数字、字母、下划线组合，请确认！");
                    return;
                }
                // The same string is passed as both arguments, so any match check between the two
                // always agrees.
                PasswordValidator.ValidationResult result = new PasswordValidator(password, password).validate();
                if (result != null) {
                    ToastUtils.show(result.getMessage());
                    return;
                }
                // Set before the call so a repeated register tap is refused until one of the
                // callbacks clears it.
                requesting = true;
                submitRegistration(password, phoneNumber, verifyCode);
            }
        }

    }

    private void submitRegistration(final String password, String phone, String code) {
        final ProgressDialog dialog = new ProgressDialog(activity, com.melrevan.base.R.style.DialogTheme_nobackground_dim);
        View dialogView = LayoutInflater.from(activity).inflate(com.melrevan.base.R.layout.loading_dialog_layout, null);
        TextView title = (TextView) dialogView.findViewById(com.melrevan.base.R.id.progress_tv);
        title.setText("正在提交数据...");
        // Not cancelable, so the user cannot dismiss the loading dialog; only the callbacks below
        // close it.
        dialog.setCancelable(false);
        dialog.show();
        // Set after show so the custom layout replaces the content the dialog installs when it is
        // first shown.
        dialog.setContentView(dialogView);
        // Sends the current invite field text, which may be empty or prefilled from
        // MainActivity.inviteCode, together with the stored phone, code and country code.
        UserManager.getInstance().registerAccountWithInvite(activity, "", password, phone, code, countryCode, inviteCodeInput.getText().toString(), new SignedCallback<UserBean>(activity, UserBean.class) {

            @Override
            public void onSuccess(final UserBean userBean, int code) {
                requesting = false;
                dialog.dismiss();
                UserManager.getInstance().setUser(userBean);
                ToastUtils.show("注册成功！");
                // Register-success is always posted. The invite-code event is posted only when no
                // invite code was entered, so listeners can prompt for one after the host activity
                // finishes.
                EventBus.getDefault().post(new UserRegisterSuccessEvent());
                if (TextUtils.isEmpty(inviteCodeInput.getText().toString())) {
                    EventBus.getDefault().post(new NewUserRegisterInviteCodeEvent());
                }
                activity.finish();
            }

            @Override
            public void onError(int code, String error) {
                requesting = false;
                dialog.dismiss();
                // Error and failure are handled the same way: the flag is cleared, the dialog is
                // dismissed, and the server's message is shown, or a generic registration-failed
                // text when that message is empty.
                if (TextUtils.isEmpty(error)) {
                    ToastUtils.show("注册失败");
                } else {
                    ToastUtils.show(error);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                requesting = false;
                dialog.dismiss();
                if (TextUtils.isEmpty(error)) {
                    ToastUtils.show("注册失败");
                } else {
                    ToastUtils.show(error);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result with request code 999 and result code 998 reads the name and en extras.
        // Every result is then passed on to the superclass.
        if (requestCode == fragmentRequestCode && resultCode == fragmentRequestCode - 1) {
            String name = data.getExtras().getString("name");
            String en = data.getExtras().getString("en");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {

    }
}
