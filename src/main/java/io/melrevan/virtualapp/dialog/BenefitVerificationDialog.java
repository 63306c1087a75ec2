/*
 * Shows a centered, non-cancelable dialog where the user enters a phone number, requests a
 * verification code and submits it. setData supplies the phone number and a result listener, and
 * onViewCreated pre-fills the phone field and wires the three buttons. Requesting a code calls
 * ServiceInterface.getVerifyCode, stores the returned id in verifyId and starts a 120-second
 * countdown on the request button. Confirming sends the phone, verifyId and typed code to
 * ServiceInterface.verifyCode, and on success reports 200 to the listener and dismisses. The
 * requesting flag, shared by both network paths, makes tryVerify refuse a second submit while one
 * is pending.
 */
package io.melrevan.virtualapp.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.briteto.common.util.LogUtil;
import com.melrevan.base.utils.RxLifecycleUtils;
import com.melrevan.base.view.AbsDialogFragment;

import common.ui.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.CodeResultBean;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.http.LoadingCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BenefitVerificationDialog extends AbsDialogFragment {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_request_code)
    StrokeTextView tvRequestCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private String gameId;
    private ItemProgressListener callback;

    /**
     * Id returned by getVerifyCode that submitVerification sends back as id; it stays null if
     * confirm is pressed before a code request has succeeded.
     */
    private String verifyId;
    /**
     * Starts from setData and is overwritten on every edit of etPhone by the watcher, so both
     * requests use the field's current text.
     */
    private String phoneNumber;
    /**
     * Holds the countdown subscription, which is also bound to the fragment lifecycle through
     * RxLifecycleUtils.
     */
    private Disposable countdownDisposable;
    /**
     * True while a getVerifyCode or verifyCode call is in flight; each of their failure, error and
     * success callbacks sets it back to false.
     */
    private boolean requesting;
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_benefit_verification_code;
    }

    /**
     * Runs on subscribe, so the button is disabled at once rather than after the first one-second
     * tick.
     */
    private void disableRequestButton(Disposable disposable) throws Exception {
        tvRequestCode.setEnabled(false);
    }

    /**
     * Runs when the interval completes, restoring the button as a second guard beside the zero
     * tick handled in updateCountdown.
     */
    private void resetRequestButton() throws Exception {
        tvRequestCode.setText("获取验证码");
        tvRequestCode.setEnabled(true);
    }

    /**
     * A value of 0 or less re-enables the button with its initial label; anything else shows the
     * count and keeps it disabled, e.g. 37 shows 重新发送(37).
     */
    private void updateCountdown(Long remaining) throws Exception {
        int intVal = remaining.intValue();
        if (intVal <= 0) {
            tvRequestCode.setText("获取验证码");
            tvRequestCode.setEnabled(true);
        } else {
            tvRequestCode.setText("重新发送(" + intVal + ")");
            tvRequestCode.setEnabled(false);
        }
    }

    /**
     * Sends mobile with a fixed flag of 2 and type of 6. On success it focuses the code field and
     * starts the countdown; on failure or error it shows the server message.
     */
    private void requestVerifyCode(String phoneNum) {
        requesting = true;
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phoneNum);
        params.put("flag", 2);
        params.put("type", 6);
        ApiClient.request(getContext(), ServiceInterface.getVerifyCode, params, new LoadingCallback<CodeResultBean>(getActivity(), CodeResultBean.class) {
            @Override
            public void onFailure(int code, String info) {
                requesting = false;
                ToastUtils.show("" + info);
            }

            @Override
            public void onError(int code, String msg) {
                requesting = false;
                ToastUtils.show("" + msg);
            }

            @Override
            public void onSuccess(CodeResultBean bean, int id) {
                ToastUtils.show("发送成功");
                etCode.setFocusable(true);
                etCode.setFocusableInTouchMode(true);
                etCode.requestFocus();
                // Kept for submitVerification, which must send this id together with the code.
                verifyId = bean.getId();
                startCountdown(120);
                requesting = false;
            }
        });
    }

    /**
     * Called after each successful code request and drives the request button for totalSeconds
     * seconds.
     */
    private void startCountdown(int totalSeconds) {
        // intervalRange(1, totalSeconds, 1, 1s) emits 1 through totalSeconds, one per second after
        // a one-second delay, and the map turns them into totalSeconds-1 down to 0. For 120 the
        // first tick shows 119, and the 120th tick shows 0, which re-enables the button.
        countdownDisposable = Observable
                .intervalRange(1, totalSeconds, 1, 1, TimeUnit.SECONDS)
                .doOnSubscribe(d -> disableRequestButton(d))
                .doOnComplete(() -> resetRequestButton())
                .map(val -> totalSeconds - val)
                .filter(val -> val != null && val >= 0)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtils.<Long>bindToLifecycle(this))
                .subscribe(
                        val -> updateCountdown(val),
                        throwable -> LogUtil.log(throwable.getMessage())
                );
    }

    /**
     * Builds the verify request from phoneNumber, verifyId and the code field. It adds username
     * only for a logged-in user, plus a fixed country_code of 86.
     */
    private void submitVerification() {
        KeyboardUtils.hideSoftInput(getActivity());
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phoneNumber);
        params.put("id", verifyId);
        params.put("code", etCode.getText());
        params.put("type", 6);
        if (UserManager.getInstance().isLoggedIn()) {
            params.put("username", UserManager.getInstance().getUser().getUsername());
        }
        params.put("country_code", 86);

        ApiClient.request(getActivity(), ServiceInterface.verifyCode, params,
                new LoadingCallback<UserBean>(getActivity(), UserBean.class) {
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

                    @Override
                    public void onSuccess(UserBean responseBean, int id) {
                        requesting = false;
                        // callback is called without a null check, so setData must have supplied a
                        // listener before a verification can succeed.
                        callback.onItemProgress("", 200);
                        BenefitVerificationDialog.this.dismiss();
                    }
                });
    }

    /**
     * A second confirm while requesting is true only shows a toast. The flag is set before the
     * call and cleared by its callbacks.
     */
    private void tryVerify() {
        if (requesting) {
            ToastUtils.show("正在处理上一次请求");
            return;
        }
        requesting = true;
        submitVerification();
    }

    private String unusedGameId;

    /**
     * Call before the view is created, because onViewCreated reads phoneNumber once to fill the
     * phone field.
     */
    public void setData(String gameId, String phoneNumber, ItemProgressListener callback) {
        this.gameId = gameId;
        this.phoneNumber = phoneNumber;
        this.callback = callback;
    }

    /**
     * Fixes the width at 276 dp converted to pixels and centers the dialog. It blocks both
     * back-press and outside-touch dismissal, so the dialog closes through the close button or a
     * successful verify.
     */
    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dp2px(276);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        this.setCancelable(false);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Filled before the watcher is attached, so this initial text does not pass through
        // afterTextChanged.
        etPhone.setText(phoneNumber);
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Puts the cursor after the pre-filled number.
            etPhone.setSelection(phoneNumber.length());
            etPhone.requestFocus();
        }

        tvRequestCode.setOnClickListener(v -> onRequestCodeClicked(v));
        tvConfirm.setOnClickListener(v -> onConfirmClicked(v));
        ivClose.setOnClickListener(v -> onCloseClicked(v));

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps phoneNumber in step with what the user types; the request methods read
                // this field, not etPhone.
                phoneNumber = s.toString();
            }
        });
    }

    /**
     * An empty number only shows a toast. A non-empty one is sent as-is with no format check, and
     * this path does not consult requesting.
     */
    private void onRequestCodeClicked(View v) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            requestVerifyCode(phoneNumber);
        } else {
            requesting = false;
            ToastUtils.show("请输入正确的手机号码");
        }
    }

    /**
     * The checks run in order: trimmed code empty, phone field empty, code length under six, then
     * exactly six. The length checks use the untrimmed text, and a code longer than six characters
     * matches no branch, so nothing happens.
     */
    private void onConfirmClicked(View v) {
        code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入正确的验证码");
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.show("请输入正确的手机号");
        } else if (etCode.getText().length() < 6) {
            ToastUtils.show("验证码错误");
        } else if (etCode.getText().length() == 6) {
            tryVerify();
        }
    }

    private void onCloseClicked(View v) {
        dismiss();
    }
}
