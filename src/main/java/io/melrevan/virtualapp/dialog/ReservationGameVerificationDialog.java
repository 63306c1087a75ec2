/*
 * Shows a centred, non-cancelable dialog that verifies a phone number by SMS code before a game
 * reservation. initData must run before the view exists, because it supplies the displayed number
 * and the callback that success depends on. Requesting a code calls getVerifyCode; on success the
 * returned id is stored in verifyId and a 120-second countdown locks the request button. Confirm
 * checks that the code has exactly six characters, then submitVerifyCode sends the number,
 * verifyId and code, reports 200 and closes the dialog. The shared requesting flag stops a confirm
 * from being sent while an earlier request is still pending.
 */
package io.melrevan.virtualapp.dialog;

import android.os.Bundle;
import android.text.TextUtils;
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

public class ReservationGameVerificationDialog extends AbsDialogFragment{
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.tv_request_code)
    StrokeTextView tvRequestCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private String gameId;
    private String phoneNum;
    private ItemProgressListener callback;
    private String code;
    /**
     * Stays null until a code request succeeds; the submit request sends whatever value it holds
     * at that time.
     */
    private String verifyId;
    /**
     * Set to true while a request is pending and cleared in every callback branch, so a failed or
     * errored request does not leave confirm blocked.
     */
    private boolean requesting;
    private String pendingText;
    /**
     * Holds the countdown subscription created by startCountdown.
     */
    private Disposable countdownDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reservation_game_code;
    }

    public void initData(String gameId, String phoneNum, ItemProgressListener itemProgressListener) {
        this.gameId = gameId;
        this.phoneNum = phoneNum;
        this.callback = itemProgressListener;
    }

    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtils.dp2px(276.0F);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // setCancelable stops the back key from closing the dialog. Outside taps are turned off
        // separately, on the Dialog itself, which may not exist yet, hence the null check.
        this.setCancelable(false);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etPhone.setText(phoneNum);
        tvRequestCode.setOnClickListener(this::onRequestCodeClick);
        tvConfirm.setOnClickListener(this::onConfirmClick);
        ivClose.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // The checks run in order: empty code, empty phone text, then a length under 6. The
        // emptiness test uses the trimmed code, while the length tests use the raw text.
        code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)){
            ToastUtils.show("请输入正确的验证码");
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString())){
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        if (etCode.getText().length()<6){
            ToastUtils.show("验证码错误");
            return;
        }
        // A code longer than six characters passes the check above but not this one, so it is
        // neither submitted nor answered with a toast.
        if (etCode.getText().length()==6){
            trySubmit();
        }
    }

    private void trySubmit() {
        // Because the flag is shared, a pending code request also blocks a confirm.
        if (requesting) {
            ToastUtils.show("正在处理上一次请求");
            return;
        }
        requesting = true;
        // 校验验证码
        submitVerifyCode();
    }

    private void submitVerifyCode() {
        KeyboardUtils.hideSoftInput(getActivity());

        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phoneNum);
        params.put("id", verifyId);
        params.put("code", etCode.getText());
        params.put("type",6);
        // The username is added only for a logged-in user.
        if (UserManager.getInstance().isLoggedIn()) {
            params.put("username", UserManager.getInstance().getUser().getUsername());
        }
        // The country code is fixed at 86, and type 6 matches the type used when the code was
        // requested.
        params.put("country_code", 86);

        ApiClient.request(getActivity(), ServiceInterface.verifyCode,
                params, new LoadingCallback<UserBean>(getActivity(), UserBean.class) {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        requesting = false;
                        ToastUtils.show(errorMsg + "");
                    }

                    @Override
                    public void onError(int httpCode, String httpMsg) {
                        requesting = false;
                        ToastUtils.show(httpMsg + "");
                    }

                    @Override
                    public void onSuccess(UserBean response, int id) {
                        requesting = false;
                        // The callback is not checked for null, so initData must have supplied
                        // one. It is notified before the dialog closes.
                        callback.onItemProgress("",200);
                        dismiss();
                    }
                });
    }

    private void onRequestCodeClick(View view) {
        if (TextUtils.isEmpty(phoneNum)){
            requesting = false;
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        requestVerifyCode(phoneNum);
    }

    private void requestVerifyCode(String phoneNum) {
        // Sets the flag so that a confirm tapped during the send is refused by trySubmit.
        requesting = true;
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phoneNum);
        params.put("flag", 2);
        params.put("type", 6);

        ApiClient.request(getContext(), ServiceInterface.getVerifyCode,
                params, new LoadingCallback<CodeResultBean>(getActivity(), CodeResultBean.class) {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        requesting = false;
                        ToastUtils.show(errorMsg + "");
                    }

                    @Override
                    public void onError(int httpCode, String httpMsg) {
                        requesting = false;
                        ToastUtils.show(httpMsg + "");
                    }

                    @Override
                    public void onSuccess(CodeResultBean response, int id) {
                        ToastUtils.show("发送成功");
                        // Makes the code field focusable and moves focus to it, so the user can
                        // type right away.
                        etCode.setFocusable(true);
                        etCode.setFocusableInTouchMode(true);
                        etCode.requestFocus();
                        verifyId = response.getId();
                        // Starts the countdown before the flag is cleared, so the button is
                        // already disabled when requests are allowed again.
                        startCountdown(120);
                        requesting = false;
                    }
                });
    }

    private void startCountdown(int countdownCount) {
        // intervalRange(1, n, 1 s, 1 s) emits 1 through n, one value per second, starting after
        // one second, and the map turns tick t into n minus t. For n = 120 the button shows 119
        // first and reaches 0 on the last tick, when updateCountdown restores the label;
        // onComplete then restores it again. doOnSubscribe disables the button at once, and errors
        // are only logged.
        countdownDisposable = Observable.intervalRange(1L, countdownCount, 1L, 1L, TimeUnit.SECONDS)
                .doOnSubscribe(this::disableRequestButton)
                .doOnComplete(this::resetRequestButton)
                .map(tick -> countdownCount - tick)
                .filter(i -> i != null && i >= 0)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtils.<Long>bindLifecycle(this))
                .subscribe((i) -> updateCountdown(i), (t) -> LogUtil.error(t.getMessage()));
    }

    private void disableRequestButton(Disposable disposable) throws Exception {
        tvRequestCode.setEnabled(false);
    }

    /**
     * A value of zero or less restores the label and re-enables the button; any other value shows
     * the seconds left and keeps the button disabled.
     */
    private void updateCountdown(Long secondsLeft) throws Exception {
        int secs = secondsLeft.intValue();
        if (secs <= 0){
            tvRequestCode.setText("获取验证码");
            tvRequestCode.setEnabled(true);
        } else {
            tvRequestCode.setText("重新发送(" + secs + ")");
            tvRequestCode.setEnabled(false);
        }
    }

    /**
     * Runs when the stream completes, after the final tick, so the button is always re-enabled at
     * the end of a full countdown.
     */
    private void resetRequestButton() throws Exception {
        tvRequestCode.setText("获取验证码");
        tvRequestCode.setEnabled(true);
    }
}
