/*
 * Runs a password reset by phone: the user enters a number, asks for a verification code, types
 * the code and a new password, then submits. Asking for a code makes two server calls through
 * UserManager: a bound-phone check whose result is stored, then the reset-code send. Success then
 * starts a 120-second Rx countdown that locks the code button. Submitting checks the collected
 * values and calls UserManager.resetPassword, and on success opens LoginResigterActivity and
 * finishes the host. doublePostFlag is shared by both request paths, and submit uses the phone
 * captured when the code was requested, not the current field text.
 */
package io.melrevan.virtualapp.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.bean.ActivityResult;
import com.melrevan.base.utils.ActivityResultHelper;
import com.briteto.common.util.LogUtil;
import com.melrevan.base.utils.RxLifecycleUtils;

import common.ui.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.melrevan.virtualapp.bean.UserBindInfoBean;
import io.melrevan.virtualapp.http.LoadingCallback;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.utils.PasswordValidator;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The submit button's selected state means "not ready": clicks on it are ignored while it is
 * selected, and the text watchers recompute that state from the code and password lengths.
 */
public class UserPasswdFinderFragment extends BaseLogicFragment implements View.OnClickListener {

    private final boolean DEBUG = false;
    /**
     * Length of the resend lock in seconds, passed to startCountdown once a reset code has been
     * sent.
     */
    private final int COUNT_DOWN_SECONDS = 120;

    private EditText phoneNumView;
    private TextView areaCodeText;
    private ImageView areaCodeControl;
    private EditText verifyCodeEditText;
    private TextView getVerifyTextview;
    private Button commitNext;
    private EditText passwordStringEditText;
    private ImageView passwordEye;
    private ImageView etClearBtn;

    /**
     * Holds the running countdown subscription so that editing the phone number can cancel it; it
     * is null until the first code is sent.
     */
    private Disposable detailTimeDisposer;

    /**
     * 重复点击请求网络标记
     */
    private boolean doublePostFlag = false;
    /**
     * 要重置密码的手机号
     */
    private String phoneNumString = "";
    /**
     * 输入的验证码
     */
    private String verifyCodeString = "";
    /**
     * 区域码请求key
     */
    private final int AREA_CODE_REQUEST_CODE = 999;
    /**
     * 手机号对应区域码 默认为中国
     */
    private String phoneNumAreaCode = "86";


    /**
     * The arguments Bundle is empty, so the fragment is configured only through its views and
     * UserManager state.
     */
    public static UserPasswdFinderFragment newInstance() {
        Bundle args = new Bundle();
        UserPasswdFinderFragment fragment = new UserPasswdFinderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_password_find;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();

    }

    @Override
    protected void initViews() {


        phoneNumView = findView(R.id.find_phone_num);
        verifyCodeEditText = findView(R.id.find_input_verify_code);
        getVerifyTextview = (TextView) findView(R.id.find_get_verify_code);
        commitNext = (Button) findView(R.id.commit);
        passwordStringEditText = (EditText) findView(R.id.password_string);
        passwordEye = (ImageView) findView(R.id.password_eye);
        etClearBtn = (ImageView) findView(R.id.iv_login_edit_clear);
        areaCodeText = findView(R.id.tv_area_code);
        areaCodeControl = findView(R.id.iv_area_code_select);

        // Selected eye means the password is masked; this matches the field's starting masked
        // look, and the eye click handler toggles both together.
        passwordEye.setSelected(true);

        passwordEye.setOnClickListener(this);
        etClearBtn.setOnClickListener(this);
        getVerifyTextview.setOnClickListener(this);
        commitNext.setOnClickListener(this);
        areaCodeControl.setOnClickListener(this);

        String test_phone_string = "";

        // A logged-in user's mobile is prefilled only if it passes isCorrectPhoneNum, and focus
        // then jumps to the code field; otherwise the phone field stays empty.
        if (UserManager.getInstance().isLoggedIn()) {
            test_phone_string = UserManager.getInstance().getUser().getMobile();
        }
        if (isCorrectPhoneNum(test_phone_string)) {
            phoneNumView.setText(test_phone_string);
            verifyCodeEditText.setFocusable(true);
            verifyCodeEditText.setFocusableInTouchMode(true);
            verifyCodeEditText.requestFocus();
        }

        // The watchers are attached after the prefill, so setText above does not fire them, and
        // the code button's starting state comes from the length check in initTextWatchers.
        initTextWatchers();
    }


    private void initTextWatchers() {
        // With a prefilled 11-character number the length is 11, so the button keeps its default
        // enabled state; with an empty field it is disabled.
        if (phoneNumView.length() < 5) {
            getVerifyTextview.setEnabled(false);
        }

        // Submit starts out "not ready" until both watchers below see a 6-character code and a
        // password longer than 5.
        commitNext.setSelected(true);

        phoneNumView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lengths of 6 or more enable the code button; for example, 5 characters disable
                // it and 6 enable it.
                if (s.length() > 5) {
                    // While a countdown runs, editing the number cancels the countdown and restores
                    // the button. Disposing does not run doOnComplete, so the label is reset here.
                    if (detailTimeDisposer != null && !detailTimeDisposer.isDisposed()) {
                        detailTimeDisposer.dispose();
                        getVerifyTextview.setText("获取验证码");
                        getVerifyTextview.setEnabled(true);
                    } else {
                        getVerifyTextview.setEnabled(true);
                    }

                } else {
                    getVerifyTextview.setEnabled(false);
                }
                // The clear icon shows only when there is text, and the code button is dimmed to
                // 60% opacity when the field is empty.
                if (phoneNumView.getText().length() > 0) {
                    etClearBtn.setVisibility(View.VISIBLE);
                    getVerifyTextview.setAlpha(1);
                } else {
                    etClearBtn.setVisibility(View.INVISIBLE);
                    getVerifyTextview.setAlpha((float) 0.6);
                }

            }
        });

        verifyCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                // Ready only when the code is exactly 6 characters and the password is at least 6;
                // for example, code "123456" with password "abc12" stays selected, so submit does
                // nothing.
                commitNext.setSelected(len != 6 || 5 >= passwordStringEditText.length());
            }
        });

        passwordStringEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                // The same readiness rule as the code watcher, checked from the password side so
                // that either field's edit updates the button.
                commitNext.setSelected(len <= 5 || 6 != verifyCodeEditText.length());
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AREA_CODE_REQUEST_CODE && resultCode == 998) {
            String locate_name = data.getExtras().getString("name");
            String locate_code = data.getExtras().getString("en");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {

        // The host activity must be a LoginResigterActivity; otherwise this cast throws before any
        // click is handled.
        LoginResigterActivity loginResigterActivity = (LoginResigterActivity) activity;

        switch (v.getId()) {
            case R.id.iv_area_code_select:
                //启动区域选择
                Bundle pram = new Bundle();
                pram.putInt("type", FunctionActivity.TYPE_AREA_CODE_SELECT);
                // Opens the area-code picker through a child fragment manager, and the
                // subscription is tied to this fragment's lifecycle so that a late result after
                // destruction is dropped.
                ActivityResultHelper.startForResult(getChildFragmentManager(), FunctionActivity.class, pram)
                        .as(RxLifecycleUtils.bindLifecycle(this))
                        .subscribe(new Consumer<ActivityResult>() {
                            @Override
                            public void accept(ActivityResult result) throws Exception {
                                UserPasswdFinderFragment.this.onAreaCodeResult(result);
                            }
                        });
                break;
            case R.id.iv_login_edit_clear:
                phoneNumView.setText("");
                break;
            case R.id.find_get_verify_code:
                // The get-code action runs only while the view is not selected; its enabled state
                // is what the countdown and watchers toggle.
                if (!getVerifyTextview.isSelected()) {
                    requestVerifyCode();
                }
                break;
            case R.id.commit:
                // Honors the watcher-computed readiness: a selected button means code or password
                // length is not yet valid.
                if (!commitNext.isSelected()) {
                    submitPasswordReset();
                }
                break;

            case R.id.password_eye:
                // The eye toggles between masked and plain text, and its selected flag tracks
                // which transformation is active.
                if (passwordEye.isSelected()) {
                    passwordEye.setSelected(false);
                    passwordStringEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEye.setSelected(true);
                    passwordStringEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                int length = passwordStringEditText.length();
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the text.
                passwordStringEditText.setSelection(length);
                break;

            default:
                break;
        }
    }


    private void submitPasswordReset() {

        // Rejects a second submit while a reset or code request is in flight; every callback below
        // clears the flag.
        if (doublePostFlag) {
            ToastUtils.show("正在处理上一次请求");
            return;
        }

        //收集信息
        verifyCodeString = verifyCodeEditText.getText().toString().trim();

        // phoneNumString is filled only by requestVerifyCode, so a submit before tapping "get
        // code" stops here.
        if (TextUtils.isEmpty(phoneNumString)) {
            ToastUtils.show("请点击获取验证码");
            return;
        }
        if (TextUtils.isEmpty(verifyCodeString)) {
            ToastUtils.show("请输入正确的验证码");
            return;
        }

        String passwordString = passwordStringEditText.getText().toString();
        // Over-length passwords are rejected before the validator runs; the lower bound of 6 is
        // already enforced by the button readiness rule.
        if (passwordString.length() > 12) {
            ToastUtils.show("密码为6-12位数字、字母、下划线组合，请确认！");
            return;
        }
        // The password is passed as both arguments; a null result means it passed, and a non-null
        // one carries the message shown to the user.
        PasswordValidator validatorOption = new PasswordValidator(passwordString, passwordString);
        PasswordValidator.ValidationResult result = validatorOption.validate();
        if (result != null) {
            ToastUtils.show(result.getMessage());
            return;
        }

        // Set before the network call so that a quick second tap hits the guard above.
        doublePostFlag = true;

        resetPassword(passwordString, phoneNumString, verifyCodeString);
    }


    private void onAreaCodeResult(ActivityResult result) throws Exception {
        // Cancelled pickers or ones without data leave the current area code unchanged; otherwise
        // the "code" extra replaces it and shows as, for example, "+86".
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            phoneNumAreaCode = result.data.getStringExtra("code");
            areaCodeText.setText("+" + phoneNumAreaCode);
        }
    }


    /**
     * 密码重设
     */
    private void resetPassword(final String passwordString, String phoneString, String verifyCodeString) {

        // The keyboard is hidden first so that toasts and the following screen are not covered.
        KeyboardUtils.hideSoftInput(activity);
        if (TextUtils.isEmpty(passwordString)) {
            return;
        }
        doublePostFlag = true;
        // The area code chosen in the picker (default "86") is sent with the phone captured at
        // code-request time, not the current field text.
        UserManager.getInstance().resetPassword(activity, phoneNumAreaCode, phoneString, verifyCodeString, passwordString, new SignedCallback<String>(activity, String.class) {
            @Override
            public void onFailure(int code, String msgCode) {
                doublePostFlag = false;
                if (TextUtils.isEmpty(msgCode)) {
                    ToastUtils.show("密码重置失败");
                } else {
                    ToastUtils.show(msgCode);
                }
            }

            @Override
            public void onNetError(int code, String netErrorMsg) {
                doublePostFlag = false;
                if (TextUtils.isEmpty(netErrorMsg)) {
                    ToastUtils.show("密码重置失败");
                } else {
                    ToastUtils.show(netErrorMsg);
                }
            }

            @Override
            public void onSuccess(String response, int id) {
                // Clears the flag before navigating, although the host is finished right after.
                doublePostFlag = false;
                ToastUtils.show("密码重置成功");
                // 密码重置，跳转到登陆页面
                Intent intent = new Intent(activity, LoginResigterActivity.class);
                intent.putExtra("typeid", 0);
                startActivity(intent);
                activity.finish();
            }
        });
    }

    /**
     * 发起获取验证码请求
     */
    private void requestVerifyCode() {

        // Captured before validation, so a later submit reuses this exact number even if the field
        // is edited afterwards.
        phoneNumString = phoneNumView.getText().toString().trim();
        //只验证11位手机号
        if (!isCorrectPhoneNum(phoneNumString)) {
            return;
        }
        // The code button stays disabled until a callback re-enables it or the countdown takes
        // over.
        doublePostFlag = true;
        getVerifyTextview.setEnabled(false);
        // First step: the number is checked as bound; only a non-null bind result leads to sending
        // the code.
        UserManager.getInstance().checkPhoneBound(activity, phoneNumAreaCode, phoneNumString, new SignedCallback<UserBindInfoBean>(activity, UserBindInfoBean.class) {
            @Override
            public void onFailure(int code, String msgCode) {
                doublePostFlag = false;
                ToastUtils.show(msgCode);
                getVerifyTextview.setEnabled(true);
            }

            @Override
            public void onNetError(int code, String netErrorMsg) {
                doublePostFlag = false;
                ToastUtils.show(netErrorMsg);
                getVerifyTextview.setEnabled(true);
            }

            @Override
            public void onSuccess(UserBindInfoBean userBindInfoBean, int id) {
                if (userBindInfoBean != null) {
                    // The bind info is stored before sendPhoneResetCode runs; that call is given
                    // the area code but not the phone string.
                    UserManager.getInstance().setBindInfo(userBindInfoBean);
                    UserManager.getInstance().sendPhoneResetCode(activity, phoneNumAreaCode, new LoadingCallback<String>(activity, String.class) {
                        @Override
                        public void onFailure(int code, String msgCode) {
                            doublePostFlag = false;
                            ToastUtils.show("" + msgCode);
                            getVerifyTextview.setEnabled(true);
                        }

                        @Override
                        public void onNetError(int code, String netErrorMsg) {
                            doublePostFlag = false;
                            ToastUtils.show("" + netErrorMsg);
                            getVerifyTextview.setEnabled(true);
                        }

                        @Override
                        public void onSuccess(String response, int id) {
                            ToastUtils.show("发送成功");
                            verifyCodeEditText.setFocusable(true);
                            verifyCodeEditText.setFocusableInTouchMode(true);
                            verifyCodeEditText.requestFocus();
                            // The countdown starts only after a confirmed send, so failed sends
                            // never lock the button.
                            startCountdown(COUNT_DOWN_SECONDS);
                            doublePostFlag = false;
                        }
                    });
                } else {
                    // A null bind result is treated as an unknown number and the button is
                    // re-enabled for another try.
                    doublePostFlag = false;
                    ToastUtils.show("请输入正确的手机号码");
                    getVerifyTextview.setEnabled(true);
                }
            }
        });
    }


    /**
     * 验证手机是否合法
     */
    private boolean isCorrectPhoneNum(String phone) {
        // Valid numbers are exactly 11 characters drawn from the pattern's character set; for
        // example, "13800138000" passes and a 10-digit number fails.
        Pattern p = Pattern.compile("[0-9//.]+");
        Matcher m = p.matcher(phone);
        return phone.length() == 11 && m.matches();
    }

    // ================= 开始计时
    private void startCountdown(int countdown) {
        // intervalRange emits 1 to countdown, the first after one second and then every second;
        // with 120 the values are 1..120.
        detailTimeDisposer = Observable.intervalRange(1, countdown, 1, 1, TimeUnit.SECONDS)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        UserPasswdFinderFragment.this.onCountdownStart(disposable);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        UserPasswdFinderFragment.this.onCountdownFinish();
                    }
                })
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Turns elapsed seconds into remaining seconds: 1 becomes 119 and 120
                        // becomes 0, so the last tick shows the reset label.
                        return countdown - aLong;
                    }
                })
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        // With the range above the mapped value never drops below 0, so every tick
                        // passes.
                        return aLong != null && aLong >= 0;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long sec) throws Exception {
                        UserPasswdFinderFragment.this.onCountdownTick(sec);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged; the button keeps whatever state the last tick
                        // set.
                        LogUtil.log(throwable.getMessage());
                    }
                });
    }


    private void onCountdownStart(Disposable disposable) throws Exception {

        // Runs at subscription, before the first tick one second later, so the button is locked at
        // once.
        getVerifyTextview.setEnabled(false);
    }

    private void onCountdownFinish() throws Exception {
        // Runs after the final tick; it repeats the tick's 0 handling so the button is left
        // usable.
        getVerifyTextview.setText("获取验证码");
        getVerifyTextview.setEnabled(true);
    }

    private void onCountdownTick(Long sec) throws Exception {
        int seconds = sec.intValue();
        // Positive values show a "resend (n)" label with the button disabled, and 0 restores the
        // original label and enables it.
        if (seconds > 0) {
            getVerifyTextview.setText("重新发送(" + seconds + ")");
            getVerifyTextview.setEnabled(false);
        } else {
            getVerifyTextview.setText("获取验证码");
            getVerifyTextview.setEnabled(true);
        }
    }

    // ==================== 结束倒计时


}
