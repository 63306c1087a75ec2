/*
 * Lets the signed-in user delete their account by confirming a verification code sent to the
 * number on file. initData shows a masked copy of that number and adds text watchers. The watchers
 * enable the code button and select the delete button once the inputs are long enough. One click
 * handler routes to the code request, the deletion request, or an area-code picker whose result
 * updates countryCode. A successful code request stores the expected code length and starts a
 * 120-second countdown held in countdownTimer, which onDestroy disposes. Both requests send
 * mobileNumber, the unmasked number, rather than the field text.
 */
package io.melrevan.virtualapp.ui.func;

import android.content.Intent;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelaiyun.cloud.R;
import common.ui.toast.ToastUtils;
import com.melrevan.base.bean.ActivityResult;
import com.melrevan.base.utils.ActivityNavigator;
import com.briteto.common.util.LogUtil;
import com.melrevan.base.utils.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.CodeResultBean;
import io.melrevan.virtualapp.http.LoadingCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AccountDelFragment extends BaseLogicFragment {

    @BindView(R.id.go_unregister)
    Button goUnregister;
    @BindView(R.id.et_phone_num)
    EditText mPhoneNum;
    @BindView(R.id.input_verify_code)
    EditText mVerifyCode;
    @BindView(R.id.get_verify_code)
    StrokeTextView mGetVerifyCode;
    @BindView(R.id.tv_area_code)
    TextView mAreaCodeTv;

    /**
     * 倒计时
     */
    private Disposable countdownTimer;
    // 默认中国
    private String countryCode = "86";
    /**
     * 验证码长度
     */
    private int codeLength;
    /**
     * 手机号码
     */
    private String mobileNumber;
    /**
     * 是否正在请求验证码
     */
    private boolean codeRequestPending;

    /**
     * Called once from initData, after the field holds the masked number. If a countdown is
     * running and the field already has more than five characters, the countdown is stopped first.
     */
    private void addInputWatchers() {
        if (mPhoneNum.length() > 5) {
            if (countdownTimer != null && !countdownTimer.isDisposed()) {
                countdownTimer.dispose();
            }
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
                // The code button is enabled only from six characters on, yet its alpha is full
                // for any non-empty text and 0.6 only when the field is empty.
                mGetVerifyCode.setEnabled(s.length() > 5);
                float alpha = mPhoneNum.getText().length() > 0 ? 1 : 0.6f;
                mGetVerifyCode.setAlpha(alpha);

                // codeLength stays 0 until a code has been sent, so 6 is assumed until then.
                // Example: country 86, phone field of 11 characters and code field of 6 characters
                // gives selected = true. With country 852, any phone field over 5 characters
                // suffices.
                int codeLen = codeLength == 0 ? 6 : codeLength;
                boolean selected = mVerifyCode.length() >= codeLen &&
                        ("86".equals(countryCode) ? mPhoneNum.length() == 11 : mPhoneNum.length() > 5);
                // onViewClicked checks this selected state before deleting, so it gates the
                // deletion request.
                goUnregister.setSelected(selected);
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
                // Same rule as the phone watcher, so an edit in either field can select or clear
                // the delete button.
                int codeLen = codeLength == 0 ? 6 : codeLength;
                boolean selected = s.length() >= codeLen &&
                        ("86".equals(countryCode) ? mPhoneNum.length() == 11 : mPhoneNum.length() > 5);
                goUnregister.setSelected(selected);
            }
        });
    }

    @OnClick({R.id.get_verify_code, R.id.go_unregister, R.id.tv_area_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_verify_code:
                // Ignores clicks while a code request is in flight, so no duplicate request is
                // sent.
                if (!codeRequestPending) {
                    requestVerifyCode();
                }
                break;
            case R.id.go_unregister:
                // Proceeds only when the watchers have marked the button selected.
                if (view.isSelected()) {
                    unregister();
                }
                break;
            case R.id.tv_area_code:
                Bundle bundle = new Bundle();
                bundle.putInt("type", FunctionActivity.TYPE_AREA_CODE_SELECT);
                // Opens FunctionActivity in area-code mode. Its result arrives through the
                // returned observable, which is bound to this fragment through RxLifecycleUtils.
                com.melrevan.base.utils.ActivityResultHelper.startForResult(getChildFragmentManager(), FunctionActivity.class, bundle)
                        .compose(RxLifecycleUtils.bind(this))
                        .subscribe(
                                activityResult -> onAreaCodeSelected(activityResult));
                break;
        }
    }

    private void onAreaCodeSelected(ActivityResult activityResult) throws Exception {
        // -1 is Activity.RESULT_OK, which AreaCodeSelectedFragment sets when a country is picked.
        // Any other result leaves countryCode as it was.
        if (activityResult.resultCode == -1) {
            Intent data = activityResult.data;
            if (data != null) {
                // The new code also changes the length rule in the watchers, but that rule is only
                // re-evaluated on the next text edit.
                countryCode = data.getStringExtra("code");
                mAreaCodeTv.setText("+" + countryCode);
            }
        }
    }

    /**
     * 注销账号
     */
    private void unregister() {
        // Sends the user's uid, the unmasked mobile number, the typed code and the current country
        // code.
        Map<String, Object> param = new HashMap<>();
        param.put("uid", UserManager.getInstance().getUser().getGlUid());
        param.put("mobile", mobileNumber);
        param.put("code", mVerifyCode.getText().toString());
        param.put("country_code", countryCode);
        ApiClient.requestWithoutCache(activity, ServiceInterface.usercancle_mc, param, new LoadingCallback<String>(activity, String.class) {
            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String schemeFlag, int id) {
                // Success is recognised only when the response text contains "true". Any other
                // success body leaves the screen unchanged with no message.
                if (schemeFlag != null && schemeFlag.contains("true")) {
                    ToastUtils.show("账号已注销");
                    // Logs out, then closes the host activity.
                    UserManager.getInstance().logout();
                    activity.finish();
                }
            }
        });
    }

    /**
     * 启动倒计时
     *
     * @param period
     */
    private void startCountdown(int period) {
        // intervalRange emits 1 through period, the first after one second, and map turns each
        // value into the remaining seconds. For period 120 the values are 119, 118 … 0, the last
        // at 120 s, after which doOnComplete resets the button. The filter keeps only non-negative
        // values, which this range always yields.
        countdownTimer = Observable.intervalRange(1L, period, 1L, 1L, TimeUnit.SECONDS)
                .doOnSubscribe(b_ -> disableVerifyButton(b_)) // 变更验证码获取按钮不可用
                .doOnComplete(() -> resetVerifyButton()) // 恢复验证码获取按钮
                .map(time -> period - time) // 计算剩余时间
                .filter(time -> time != null && time >= 0)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bind(this))
                .subscribe(time -> updateCountdown(time), // 刷新剩余时间
                        e -> LogUtil.error(e.getMessage()));
    }

    /**
     * Runs on subscription, so the button is disabled during the first second before any value
     * arrives.
     */
    private void disableVerifyButton(Disposable t) throws Exception {
        mGetVerifyCode.setEnabled(false);
    }

    private void resetVerifyButton() throws Exception {
        mGetVerifyCode.setText("获取验证码");
        mGetVerifyCode.setEnabled(true);
    }

    /**
     * Zero restores the button. resetVerifyButton does the same on completion right after.
     */
    private void updateCountdown(Long time) throws Exception {
        int seconds = time.intValue();
        if (seconds <= 0) {
            mGetVerifyCode.setText("获取验证码");
            mGetVerifyCode.setEnabled(true);
        } else {
            String text = "重新发送" + seconds + "s";
            SpannableString spannableString = new SpannableString(text);
            // Index 4 skips the four-character prefix, so the colour covers the seconds and the
            // trailing s, e.g. "119s" in "重新发送119s".
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#69FF7D")), 4, spannableString.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mGetVerifyCode.setText(spannableString);
            mGetVerifyCode.setEnabled(false);
        }
    }

    /**
     * 申请验证码
     */
    private void requestVerifyCode() {
        // The number comes from the stored user, not from the field. An empty one shows a prompt
        // and sends nothing.
        if (!TextUtils.isEmpty(mobileNumber)) {
            // Set before the call and cleared in every callback, so onViewClicked ignores repeat
            // taps while the request is open.
            codeRequestPending = true;
            Map<String, Object> param = new HashMap<>();
            param.put("mobile", mobileNumber);
            param.put("country_code", countryCode);
            param.put("type", 8);

            ApiClient.requestWithoutCache(activity, ServiceInterface.getVerifyCode, param,
                    new LoadingCallback<CodeResultBean>(activity, CodeResultBean.class) {
                        @Override
                        public void onError(int code, String msg) {
                            codeRequestPending = false;
                            ToastUtils.show("" + msg);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            codeRequestPending = false;
                            ToastUtils.show("" + msg);
                        }

                        @Override
                        public void onSuccess(CodeResultBean schemeFlag, int id) {
                            // Stores the length the server reports, which the watchers then use in
                            // place of the default 6.
                            codeLength = schemeFlag.getCodeLength();
                            ToastUtils.show("发送成功");
                            // Makes the code field focusable and focuses it, so the user can type
                            // the code straight away.
                            mVerifyCode.setFocusable(true);
                            mVerifyCode.setFocusableInTouchMode(true);
                            mVerifyCode.requestFocus();
                            startCountdown(120);
                            codeRequestPending = false;
                        }
                    });
        } else {
            codeRequestPending = false;
            ToastUtils.show("请输入正确的手机号码");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_unregister;
    }

    @Override
    protected void initData() {

        // Keeps the real number for requests and puts only the masked form in the field. The
        // watchers' length checks therefore measure the masked text.
        mobileNumber = UserManager.getInstance().getUser().getMobile();
        String maskedPhoneNum = AppUtils.maskPhoneNumber(mobileNumber);
        mPhoneNum.setText(maskedPhoneNum);
        addInputWatchers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its callbacks no longer touch the views after the fragment
        // is destroyed.
        if (countdownTimer != null && !countdownTimer.isDisposed()) {
            countdownTimer.dispose();
        }
    }
}
