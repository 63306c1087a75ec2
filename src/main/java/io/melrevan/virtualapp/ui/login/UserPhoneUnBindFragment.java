/*
 * Runs a phone verification screen with two modes, chosen by whether the cached user already has a
 * mobile number: changing an existing number, or binding a number to an account that has none. In
 * change mode the old number's code is verified first, and then a code is sent to and checked for
 * the typed new number. In bind mode only the new number's steps run. onClick sends each tap to a
 * send or submit method chosen by the mode and state pair, and success callbacks move the state
 * on. isHandling is shared across requests and rejects submit taps while it is set.
 * mTimeDisposable holds the resend countdown, which text edits and step changes cancel.
 */
package io.melrevan.virtualapp.ui.login;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.bean.ActivityResult;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.RxLifecycleUtils;
import com.melrevan.base.utils.ActivityResultHelper;
import com.briteto.common.util.LogUtil;

import common.ui.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.utils.AppUtils;

import java.util.concurrent.TimeUnit;

/**
 * 更换绑定，解除绑定
 */

public class UserPhoneUnBindFragment extends BaseLogicFragment implements View.OnClickListener {
    private EditText mEtPhoneNum, mInputVerifyCode;
    private TextView mGetVerifyCode;
    private Button mGoBind;
    private ImageView mIvClear;
    private TextView mPhoneNum;
    /**
     * Resend countdown subscription. It is disposed when the new-number step opens, or when the
     * typed number grows past 5 characters while a countdown is running.
     */
    private Disposable mTimeDisposable;
    /**
     * Masked form of the stored number, shown in the old-number step.
     */
    private String mMaskedPhone;

    /**
     * Length of the resend countdown in seconds; startCountDown emits one tick per second.
     */
    private final int maxCountDown = 120;
    private final String defaultPhone = "";
    private final String defaultVerifyCode = "";
    private final int maxAreaCode = 999;
    private final int defaultAreaCode = 86;
    /**
     * Starts as the stored mobile (see initMode), so sendCodeForAccount sends that number. The
     * send and submit methods for the new number overwrite it with the typed text, and a
     * successful submit writes it back to the cached user.
     */
    private String mPhone = "";

    /**
     * The current step. initMode replaces this initial value before any click can use it.
     */
    private State state = State.phoneCompletion;
    private Mode mode = Mode.changePhoneMode;

    // 是否正在处理网络请求
    private boolean isHandling = false;

    /**
     * Assigned by UserPhoneUnBindFragment_ViewBinding rather than by findView.
     */
    @BindView(R.id.tv_area_code)
    TextView mAreaCode;
    /**
     * Sent with every code request and verification. The value "86" also switches on the 11-digit
     * number rule in the text watchers. The area-code picker result replaces it.
     */
    private String mAreaCodeString = "86";

    /**
     * Layout inflated for this fragment.
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_phone_un_bind;
    }

    /**
     * Looks up the views and makes this fragment the click listener for all four clickable views.
     * initMode runs last, because it changes the visibility and text of the views found here.
     */
    @Override
    protected void initViews()
    {
        mEtPhoneNum = findView(R.id.et_phone_num);
        mInputVerifyCode = findView(R.id.input_verify_code);
        mGetVerifyCode = findView(R.id.get_verify_code);
        mGoBind = findView(R.id.go_bind);
        mIvClear = findView(R.id.iv_login_edit_clear);
        mPhoneNum = findView(R.id.tv_phone_num);
        mGetVerifyCode.setOnClickListener(this);
        mGoBind.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mAreaCode.setOnClickListener(this);
        initTextWatchers();

        initMode();
    }

    private void initMode()
    {
        // An empty or null stored mobile selects bind mode and its first step. Any other value
        // selects change mode, starting at the old-number step.
        mPhone = UserManager.getInstance().getUser().getMobile();
        mode = TextUtils.isEmpty(mPhone) ? Mode.newBindPhoneMode : Mode.changePhoneMode;

        if (mode == Mode.newBindPhoneMode) {
            state = State.newBindPhone;
            showNewPhoneStep();
        } else {
            state = State.phoneCompletion;
            showOldPhoneStep();
        }
    }

    /**
     * Sets the page title only when the host is LoginResigterActivity, then shows the stored
     * number masked in the read-only label.
     */
    private void showOldPhoneStep()
    {
        if (activity instanceof LoginResigterActivity) {
            ((LoginResigterActivity) activity).setPageTitle("原手机验证");
        }
        mMaskedPhone = AppUtils.maskPhoneNumber(mPhone);
        mPhoneNum.setText(mMaskedPhone);
    }

    /**
     * Runs at start in bind mode, and again after the old code is verified in change mode. It
     * hides the label, shows the number field, clears the code and cancels any countdown so the
     * send button can be reset. The send button is enabled only if more than 5 characters are
     * already typed.
     */
    private void showNewPhoneStep()
    {
        if (activity instanceof LoginResigterActivity) {
            ((LoginResigterActivity) activity).setPageTitle("新手机验证");
        }
        mPhoneNum.setVisibility(View.GONE);
        mEtPhoneNum.setVisibility(View.VISIBLE);
        mInputVerifyCode.setText("");
        mGoBind.setText("提交");
        if (mTimeDisposable != null && !mTimeDisposable.isDisposed()) {
            mTimeDisposable.dispose();
        }
        mGetVerifyCode.setText("获取验证码");
        mGetVerifyCode.setEnabled(mEtPhoneNum.length() > 5);
    }

    private void initTextWatchers()
    {
        // The selected flag on go_bind is the validity gate that onClick checks. It starts
        // selected, but submitBind still ignores taps until the state allows a submit.
        mGoBind.setSelected(true);
        mEtPhoneNum.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                int length = s.length();
                // A number longer than 5 characters enables sending, and editing it cancels a
                // running countdown so a code can be requested for the changed number at once. For
                // example, 6 characters enable the button and 5 disable it.
                if (length > 5) {
                    if (mTimeDisposable != null && !mTimeDisposable.isDisposed()) {
                        mTimeDisposable.dispose();
                        mGetVerifyCode.setText("获取验证码");
                    }
                    mGetVerifyCode.setEnabled(true);
                } else {
                    mGetVerifyCode.setEnabled(false);
                }

                // The clear icon shows only when the number field has text. The send button is
                // dimmed to 0.6 alpha when the field is empty.
                if (mEtPhoneNum.getText().length() > 0) {
                    mIvClear.setVisibility(View.VISIBLE);
                    mGetVerifyCode.setAlpha(1f);
                } else {
                    mIvClear.setVisibility(View.INVISIBLE);
                    mGetVerifyCode.setAlpha(0.6f);
                }

                if (mode == Mode.newBindPhoneMode) {
                    // Needs a 6-character code, plus an 11-character number for area "86" or more
                    // than 5 characters otherwise. Example: area "86", code "123456" and 11 digits
                    // selects the button. Area "44" needs a 6-character code and a 6+ digit number.
                    mGoBind.setSelected(mInputVerifyCode.length() == 6 && ("86".equals(mAreaCodeString) ?
                            (mEtPhoneNum.length() == 11) : mEtPhoneNum.length() > 5));
                } else {
                    // Change mode checks only the code length, at 6 or more characters, because
                    // the old number is not typed.
                    mGoBind.setSelected(mInputVerifyCode.length() >= 6);
                }
            }
        });

        mInputVerifyCode.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Uses the same rule as the number watcher, so a change to either field
                // re-evaluates the submit button.
                int length = s.length();
                if (mode == Mode.newBindPhoneMode) {
                    mGoBind.setSelected(length == 6 && ("86".equals(mAreaCodeString) ?
                            (mEtPhoneNum.length() == 11) : mEtPhoneNum.length() > 5));
                } else {
                    mGoBind.setSelected(mInputVerifyCode.length() >= 6);
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.get_verify_code:
                onSendCodeClick();
                break;
            case R.id.go_bind:
                // Only submit taps check isHandling. Send-code taps are instead limited by the
                // send button's enabled state.
                if (isHandling) {
                    ToastUtils.show("正在处理上一次请求");
                    return;
                }
                // An unselected button means the inputs fail the length rules, so the tap is
                // ignored without a message.
                if (v.isSelected()) {
                    submitBind();
                }
                break;
            case R.id.iv_login_edit_clear:
                onClearPhoneClick();
                break;
            case R.id.tv_area_code:
                onAreaCodeClick();
                break;
        }
    }

    /**
     * Opens FunctionActivity in area-code selection mode through a child-fragment result helper.
     * The result subscription is tied to this fragment's lifecycle.
     */
    private void onAreaCodeClick()
    {
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_AREA_CODE_SELECT);

        ActivityResultHelper.startForResult(getChildFragmentManager(), FunctionActivity.class, bundle)
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(this::onAreaCodeResult);
    }

    private void onAreaCodeResult(ActivityResult result) throws Exception
    {
        // Ignores a cancel or a result without data. For example, a returned code "44" sets the
        // label to "+44". The submit button's selected state is not recomputed until the next text
        // change.
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            mAreaCodeString = result.data.getStringExtra("code");
            mAreaCode.setText("+" + mAreaCodeString);
        }
    }

    /**
     * Maps the mode and state to a request and sets isHandling before calling it. Each callee
     * clears the flag on an empty code or a failure. In change mode, bindPhone does nothing until
     * a code has been sent to the new number.
     */
    private void submitBind()
    {
        if (mode == Mode.changePhoneMode) {
            // phoneCompletion is accepted too, so an old-number code can be submitted before a
            // code is requested through this screen.
            if (state == State.codeInputCompletion || state == State.phoneCompletion) {
                // 已经输入了验证码，则下次为绑定手机
                isHandling = true;
                verifyOldPhoneCode();
            } else if (state == State.codeInputBind) {
                isHandling = true;
                submitNewPhoneCode();
            }
        } else {
            // Bind mode submits only after a code has been sent to the new number.
            if (this.state == State.newCodeInputBind) {
                isHandling = true;
                submitNewPhoneCode();
            }
        }
    }

    private void submitNewPhoneCode()
    {
        // Reads the code and the typed number, and rejects an empty code locally. verifyPhoneCode
        // is called with the area code, the number and the code.
        String verifyCode = mInputVerifyCode.getText().toString();
        mPhone = mEtPhoneNum.getText().toString();
        if (verifyCode.length() == 0) {
            ToastUtils.show("验证码不能为空！");
            isHandling = false;
            return;
        }
        UserManager.getInstance().verifyPhoneCode(activity, mAreaCodeString, mPhone, verifyCode, new SignedCallback<String>(activity, String.class)
        {
            @Override
            public void onFailed(int code, String errorMsg)
            {
                if (TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show("绑定验证码验证失败");
                } else {
                    ToastUtils.show(errorMsg);
                }

                isHandling = false;
            }

            @Override
            public void onRequestError(int code, String errorMsg)
            {
                if (TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show("绑定验证码验证失败");
                } else {
                    ToastUtils.show(errorMsg);
                }
                isHandling = false;
            }

            @Override
            public void onSuccess(String response, int id)
            {
                // The flag stays set because the activity finishes next, which blocks any further
                // submit.
                isHandling = true;
                UserBean bean = UserManager.getInstance().getUser();
                // If no cached user exists, the mobile cannot be stored. The login screen is
                // opened instead, and this activity still finishes.
                if (bean != null) {
                    bean.setMobile(mPhone);
                    UserManager.getInstance().setUser(bean);
                    ToastUtils.show(mode == Mode.changePhoneMode ? "换绑成功！" : "手机绑定成功！");
                } else {
                    ToastUtils.show("操作失败！请重新登陆");
                    ActivityNavigator.startActivity(activity, LoginResigterActivity.class);
                }
                activity.finish();
            }
        });
    }

    // 验证原手机绑定验证码
    private void verifyOldPhoneCode()
    {
        // Unlike submitNewPhoneCode, only the area code and the code are sent, with no phone
        // number.
        String verifyCode = mInputVerifyCode.getText().toString();
        if (verifyCode.length() == 0) {
            ToastUtils.show("验证码不能为空！");
            isHandling = false;
            return;
        }
        UserManager.getInstance().verifyMobileCode(activity, mAreaCodeString, verifyCode, new SignedCallback<String>(activity, String.class)
        {
            @Override
            public void onFailed(int code, String errorMsg)
            {
                if (TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show("更改绑定验证码验证失败");
                } else {
                    ToastUtils.show(errorMsg);
                }

                isHandling = false;
            }

            @Override
            public void onRequestError(int code, String errorMsg)
            {
                if (TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show("更改绑定验证码验证失败");
                } else {
                    ToastUtils.show(errorMsg);
                }

                isHandling = false;
            }

            @Override
            public void onSuccess(String response, int id)
            {
                // Success moves to bindPhone and shows the number field, so the next send-code tap
                // goes to sendBindCode.
                isHandling = false;
                state = State.bindPhone;
                showNewPhoneStep();
            }
        });
    }

    /**
     * Stores the phone on the cached user, hides the keyboard, sets activity result 107 and
     * finishes. A failure shows the server message, or "绑定失败" if it is empty.
     */
    private void bindMobile(String phone)
    {
        UserManager.getInstance().bindMobile(activity, phone, new SignedCallback<String>(activity, String.class)
        {
            @Override
            public void onFailed(int code, String errorMsg)
            {
                if (TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show("绑定失败");
                } else {
                    ToastUtils.show(errorMsg);
                }
                isHandling = false;
            }

            @Override
            public void onRequestError(int code, String errorMsg)
            {
                if (TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show("绑定失败");
                } else {
                    ToastUtils.show(errorMsg);
                }
                isHandling = false;
            }

            @Override
            public void onSuccess(String response, int id)
            {
                UserBean bean = UserManager.getInstance().getUser();
                bean.setMobile(phone);
                UserManager.getInstance().setUser(bean);
                KeyboardUtils.hideSoftInput(activity);
                activity.setResult(107);
                ToastUtils.show("绑定成功");
                activity.finish();
            }
        });
    }

    /**
     * Chains two requests: verifyBindCode first, then bindMobile on success. isHandling is set
     * here and cleared only by a failure in either request.
     */
    private void verifyAndBindMobile()
    {
        String verifyCode = mInputVerifyCode.getText().toString();
        mPhone = mEtPhoneNum.getText().toString();
        isHandling = true;
        UserManager.getInstance().verifyBindCode(activity, mPhone, verifyCode, new SignedCallback<String>(activity, String.class)
        {
            @Override
            public void onFailed(int code, String errorMsg)
            {
                if (TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show("请求失败");
                } else {
                    ToastUtils.show(errorMsg);
                }
                isHandling = false;
            }

            @Override
            public void onRequestError(int code, String errorMsg)
            {
                if (TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show("请求失败");
                } else {
                    ToastUtils.show(errorMsg);
                }
                isHandling = false;
            }

            @Override
            public void onSuccess(String response, int id)
            {
                bindMobile(mPhone);
            }
        });
    }

    // 绑定期获取验证码
    private void sendCodeForAccount()
    {
        // Sends mPhone, which in change mode holds the stored number from initMode rather than the
        // text field. A failure re-enables the send button. Success moves to codeInputCompletion
        // and starts the countdown.
        UserManager.getInstance().sendCodeForAccount(
                activity, mAreaCodeString, mPhone, new SignedCallback<String>(activity, String.class)
                {
                    @Override
                    public void onFailed(int code, String errorMsg)
                    {
                        if (TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.show("更改绑定获取验证码请求失败");
                        } else {
                            ToastUtils.show(errorMsg);
                        }
                        isHandling = false;
                        mGetVerifyCode.setEnabled(true);
                    }

                    @Override
                    public void onRequestError(int code, String errorMsg)
                    {
                        if (TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.show("更改绑定获取验证码请求失败");
                        } else {
                            ToastUtils.show(errorMsg);
                        }
                        isHandling = false;
                        mGetVerifyCode.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(String response, int id)
                    {
                        ToastUtils.show("验证码已发送");
                        isHandling = false;
                        state = State.codeInputCompletion;
                        startCountDown(maxCountDown);
                    }
                });
    }

    // 更换绑定期获取验证码
    private void sendBindCode()
    {
        // Reads the typed new number before the request. Success sets codeInputBind, which
        // submitBind maps to submitNewPhoneCode.
        mPhone = mEtPhoneNum.getText().toString();
        UserManager.getInstance().sendUnbindCode(activity, mAreaCodeString, mPhone, new SignedCallback<String>(activity, String.class)
        {
            @Override
            public void onFailed(int code, String errorMsg)
            {
                if (TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show("更改绑定获取验证码请求失败");
                } else {
                    ToastUtils.show(errorMsg);
                }

                isHandling = false;
                mGetVerifyCode.setEnabled(true);
            }

            @Override
            public void onRequestError(int code, String errorMsg)
            {
                if (TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show("更改绑定获取验证码请求失败");
                } else {
                    ToastUtils.show(errorMsg);
                }

                isHandling = false;
                mGetVerifyCode.setEnabled(true);
            }

            @Override
            public void onSuccess(String response, int id)
            {
                ToastUtils.show("验证码已发送");
                isHandling = false;
                state = State.codeInputBind;
                startCountDown(maxCountDown);
            }
        });
    }

    private void sendNewPhoneCode()
    {
        // An empty number is rejected before isHandling is set. Unlike the other send methods,
        // this one sets isHandling itself. Success sets newCodeInputBind, which unlocks submit in
        // bind mode.
        mPhone = mEtPhoneNum.getText().toString();
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.show("手机号码有误，请确认！");
            return;
        }
        isHandling = true;
        UserManager.getInstance().sendBindCode(activity, mAreaCodeString, mPhone,
                new SignedCallback<String>(activity, String.class)
                {
                    @Override
                    public void onFailed(int code, String errorMsg)
                    {
                        if (TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.show("请求失败");
                        } else {
                            ToastUtils.show(errorMsg);
                        }
                        isHandling = false;
                    }

                    @Override
                    public void onRequestError(int code, String errorMsg)
                    {
                        if (TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.show("请求失败");
                        } else {
                            ToastUtils.show(errorMsg);
                        }

                        isHandling = false;
                    }

                    @Override
                    public void onSuccess(String response, int id)
                    {
                        ToastUtils.show("验证码已发送");
                        isHandling = false;
                        state = State.newCodeInputBind;
                        startCountDown(maxCountDown);
                    }
                });
    }

    private void onSendCodeClick()
    {
        // A step's code-sent state may request a code again once the countdown has ended.
        if (mode == Mode.changePhoneMode) {
            // The old-number step, both before and after a code is sent.
            if (state == State.phoneCompletion || state == State.codeInputCompletion) {
                // 向原手机发送验证码
                sendCodeForAccount();
            } else if (state == State.bindPhone || state == State.codeInputBind) {
                // 向新手机发送验证码
                sendBindCode();
            }
        } else {
            // Bind mode: the new number, both before and after a code is sent.
            if (this.state == State.newBindPhone || this.state == State.newCodeInputBind) {
                sendNewPhoneCode();
            }
        }
    }

    private void startCountDown(int maxCount)
    {
        // intervalRange emits 1 through maxCount, one per second after a 1-second delay. Each
        // value n is mapped to maxCount minus n. With 120 the ticks run 119, 118 and so on down to
        // 0. A tick of 0 resets the label, and completion resets it again. The lifecycle binding
        // stops the timer with the fragment.
        mTimeDisposable = Observable.intervalRange(1, maxCount, 1, 1, TimeUnit.SECONDS)
                .doOnSubscribe(this::onTimerSubscribe)
                .doOnComplete(this::onTimerFinish)
                .map(aLong -> maxCount - aLong)
                .filter(aLong -> aLong != null && aLong >= 0)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(this::onTimerTick, e -> LogUtil.d(e.getMessage()));
    }

    /**
     * Disables the send button as soon as the timer subscribes, so it cannot be tapped during the
     * 1-second wait before the first tick.
     */
    private void onTimerSubscribe(Disposable disposable) throws Exception
    {
        mGetVerifyCode.setEnabled(false);
    }

    private void onTimerFinish() throws Exception
    {
        mGetVerifyCode.setText("获取验证码");
        mGetVerifyCode.setEnabled(true);
    }

    /**
     * For example, a tick of 45 gives "重新发送45s". The span starts at index 4, just past the
     * four-character prefix, so only "45s" is coloured.
     */
    private void onTimerTick(Long aLong) throws Exception
    {
        int value = aLong.intValue();
        if (value <= 0) {
            mGetVerifyCode.setText("获取验证码");
            mGetVerifyCode.setEnabled(true);
        } else {
            SpannableString spannableString;
            String text = "重新发送" + value + "s";
            spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#69FF7D"));
            spannableString.setSpan(foregroundColorSpan, 4, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            mGetVerifyCode.setText(spannableString);
            mGetVerifyCode.setEnabled(false);
        }
    }

    private void onClearPhoneClick()
    {
        // Clearing the field fires the number watcher, which disables sending and hides the clear
        // icon.
        mEtPhoneNum.setText("");
    }

    /**
     * States come in pairs of before and after a code is sent. phoneCompletion and
     * codeInputCompletion cover the old number, bindPhone and codeInputBind the new number in
     * change mode, and newBindPhone and newCodeInputBind the number in bind mode.
     */
    enum State
    {
        phoneCompletion,
        codeInputCompletion,

        bindPhone,
        codeInputBind,

        newBindPhone,
        newCodeInputBind
    }

    /**
     * Fixed once by initMode from whether the stored mobile is empty.
     */
    enum Mode
    {
        changePhoneMode,
        newBindPhoneMode
    }
}
