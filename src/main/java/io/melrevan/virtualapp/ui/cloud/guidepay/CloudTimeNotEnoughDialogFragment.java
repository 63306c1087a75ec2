/*
 * Shows a combo offer dialog filled from guide config 5, with a countdown to a per-user deadline.
 * After the view is created, showComboInfo sets the price, description and title text. It then
 * starts a fixed-rate task that stores or reads the deadline and updates the hour, minute and
 * second fields. Unless teenager mode is on, the pay action opens a web dialog at the URL from
 * static config 1034 with payIndex=5 appended. Dismissing that web dialog also closes this one.
 */
package io.melrevan.virtualapp.ui.cloud.guidepay;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ThreadUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.view.AbsDialogFragment;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.bean.MemberGuideComboBean;
import io.melrevan.virtualapp.manager.MemberGuideManager;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.TeenagerModeManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.func.WebDialogFragment;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.util.concurrent.TimeUnit;

public class CloudTimeNotEnoughDialogFragment extends AbsDialogFragment {

    /**
     * Set in onDestroy and read by the countdown's background tick, which calls cancel when it is
     * set.
     */
    private boolean destroyed;

    @BindView(R.id.tv_combo_title)
    TextView tvComboTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvTitle;
    @BindView(R.id.tv_combo_price)
    TextView tvPrice;
    @BindView(R.id.tv_time_hour)
    TextView tvHour;
    @BindView(R.id.tv_time_minute)
    TextView tvMinute;
    @BindView(R.id.tv_time_second)
    TextView tvSecond;
    @BindView(R.id.tv_combo_des)
    TextView tvDesc;
    @BindView(R.id.tv_combo_pay)
    TextView tvComboPay;
    @BindView(R.id.iv_dialog_close)
    ImageView ivDialogClose;

    /**
     * Loaded in showComboInfo; the countdown task reads its count_down once to get its length.
     */
    private MemberGuideComboBean comboBean;

    public static CloudTimeNotEnoughDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        CloudTimeNotEnoughDialogFragment fragment = new CloudTimeNotEnoughDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_detail_recommen_combo;
    }

    /**
     * No window changes are made here, and cancelling is not turned off as it is in the gift
     * dialog.
     */
    @Override
    protected void setupWindow(Window window) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @OnClick({R.id.iv_dialog_close, R.id.tv_combo_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_combo_pay:
                // Teenager mode blocks payment with a toast and leaves this dialog open.
                if (TeenagerModeManager.getInstance().isTeenagerModeEnabled()) {
                    ToastUtils.show("青少年模式下无法使用该功能");
                    return;
                }
                // The web dialog is shown first, and the dismiss listener is attached after show.
                // Closing the web dialog by any route then dismisses this dialog too.
                AbsDialogFragment dialogFragment = WebDialogFragment.newInstance("homeRecommend", StaticConfigManager.getInstance().getConfigString(1034) + "?payIndex=5");
                dialogFragment.show(getActivity().getSupportFragmentManager(), "webDialogFragment");
                dialogFragment.setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dismissAllowingStateLoss();
                    }
                });
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showComboInfo();
    }

    /**
     * The main title goes into the field bound to tv_subtitle, so field names do not match the
     * text they show.
     */
    private void showComboInfo() {
        comboBean = (MemberGuideComboBean) MemberGuideManager.getGuideConfig(5);
        tvPrice.setText(comboBean.getPrice_content());
        tvDesc.setText(comboBean.getSub_title());
        tvTitle.setText(comboBean.getMain_title());
        // First run after 300 ms, then every 1000 ms on one background thread; onSuccess draws on
        // the main thread.
        ThreadUtils.executeBySingleAtFixRate(new ThreadUtils.SimpleTask<Long>() {
            long countDown = AppUtils.hoursToSeconds(comboBean.getCount_down());

            @Override
            public Long doInBackground() throws Throwable {
                // getDialog can return null once the dialog is gone, so null is checked before
                // isShowing.
                Dialog dialog = getDialog();
                if (destroyed || dialog == null || !dialog.isShowing()) {
                    cancel();
                }

                // The deadline is saved per user on first run, so the countdown continues across dialogs
                long expireTime = PreferenceHelper.getInstance().getLong(UserManager.getInstance().getUser().getGlUid() + "detail_expire_time");
                // The key suffix differs from the gift dialog's, so the two countdowns run
                // separately for the same user. A stored 0 means no deadline yet.
                if (expireTime == 0) {
                    expireTime = System.currentTimeMillis() + countDown * 1000;
                    PreferenceHelper.getInstance().putLong(UserManager.getInstance().getUser().getGlUid() + "detail_expire_time", expireTime);
                }
                Long time = (expireTime - System.currentTimeMillis()) / 1000;
                return time;
            }

            @Override
            public void onSuccess(Long result) {
                // A passed deadline stops the ticks and dismisses at once, including on the first
                // tick of a newly shown dialog.
                if (result <= 0) {
                    cancel();
                    dismissAllowingStateLoss();
                } else {
                    // Ticks that arrive while the fragment is not visible skip drawing, but the
                    // task keeps running.
                    if (!isVisible()) {
                        return;
                    }
                    // Example: 59 s shows 00, 00, 59, and 86400 s shows 24, 00, 00, since hours
                    // are not wrapped into days.
                    int hoursLeft = (int) (result / 3600);
                    int minutesLeft = (int) ((result % 3600) / 60);
                    int secondsLeft = (int) (result % 60);

                    tvHour.setText(String.format("%02d", hoursLeft));
                    tvMinute.setText(String.format("%02d", minutesLeft));
                    tvSecond.setText(String.format("%02d", secondsLeft));
                }
            }

        }, 300, 1000, TimeUnit.MILLISECONDS);
    }
}
