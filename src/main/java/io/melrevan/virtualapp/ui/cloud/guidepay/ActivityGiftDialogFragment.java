/*
 * Shows a gift-package dialog that cannot be cancelled, with content from guide config 7, a
 * countdown and a payment entry. When the view is created, showGiftInfo picks the default pay
 * method from static config 1018. It then fills the title, price label and award rows, and starts
 * a fixed-rate task that reads a per-user deadline from preferences and redraws the hour, minute
 * and second fields. The confirm button starts a purchase with the current payType. The price
 * label opens GuidePayChoiceDialogFragment, whose callback can change payType and relabel the
 * price. A confirmed payment refreshes the user's wealth and dismisses the dialog.
 */
package io.melrevan.virtualapp.ui.cloud.guidepay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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

import io.melrevan.virtualapp.bean.GuideFlagBean;
import io.melrevan.virtualapp.bean.MemberGuideComboBean;
import io.melrevan.virtualapp.bean.PayConfigBean;
import io.melrevan.virtualapp.bean.PayOrderResult;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.manager.MemberGuideManager;
import io.melrevan.virtualapp.manager.PayManager;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.manager.UserWealthManager;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ActivityGiftDialogFragment extends AbsDialogFragment {

    /**
     * Set in onDestroyView and read by the countdown's background tick, which calls cancel once it
     * sees the view is gone.
     */
    private boolean destroyed;

    /**
     * Pay method sent with a purchase: "weixin", "alipay" or "coin". showGiftInfo may overwrite it
     * from the pay config, and the chooser dialog can change it later. The price label text is
     * rebuilt each time it changes so the two stay in step.
     */
    private String payType = "weixin";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_time_hour)
    TextView tvHour;
    @BindView(R.id.tv_time_minute)
    TextView tvMinute;
    @BindView(R.id.tv_time_second)
    TextView tvSecond;
    @BindView(R.id.tv_content)
    TextView tvSubTitle;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;

    @BindView(R.id.img_vip_flg)
    ImageView imgVipFlg;
    @BindView(R.id.img_time_flg)
    ImageView imgTimeFlg;
    @BindView(R.id.img_quick_card)
    ImageView imgQuickCard;

    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_quick)
    TextView tvQuick;

    /**
     * Loaded by showGiftInfo and read by both payment click paths, so those clicks depend on
     * showGiftInfo having run in onViewCreated.
     */
    MemberGuideComboBean giftCombo = null;

    /**
     * Creates the fragment with an empty argument bundle; no data is passed in.
     */
    public static AbsDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        ActivityGiftDialogFragment fragment = new ActivityGiftDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_activity_gift_guide;
    }

    /**
     * The back press and touches outside are both ignored, so the dialog closes only through the
     * close icon, a confirmed payment or the countdown ending.
     */
    @Override
    protected void setupWindow(Window window) {
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatches the three bound clicks by view id. Close dismisses the dialog, confirm pays for
     * giftCombo at once with the current payType, and the price label opens the pay-method
     * chooser.
     */
    @OnClick({R.id.img_close, R.id.tv_pay_price,R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismissAllowingStateLoss();
                break;
            case R.id.btn_sure:
                // Starts a purchase for the gift's gid and scene. A 200 code with the string
                // "success" counts as paid at once. Any other 200 payload is cast to an order id
                // and polled through queryPayOrderDelayed. Other codes are ignored on this path.
                PayManager.getInstance().payGameProduct((Activity) context, giftCombo.getGid(), payType, giftCombo.getScen(), new ItemProgressListener() {

                    // Polling result: only code 200 with pay status 3 counts as paid, which
                    // refreshes wealth and closes the dialog. Any other combination leaves the
                    // dialog open.
                    private void handleOrderResult(PayOrderResult result, int backCode) {
                        if (backCode == 200 && result.getPayStatus() == 3) {
                            UserWealthManager.getInstance().fetchUserWealth(getActivity(), null);
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onItemProgress(Object object, int backCode) {
                        if (backCode == 200) {
                            if ("success".equals(object)) {
                                ToastUtils.show("支付成功");
                                UserWealthManager.getInstance().fetchUserWealth(getActivity(), null);
                                dismissAllowingStateLoss();
                            } else {
                                PayManager.getInstance().queryPayOrderDelayed(getActivity(), (String) object,
                                        (result, backCode1) -> handleOrderResult(result, backCode1));
                            }
                        }
                    }
                });
                break;
            case R.id.tv_pay_price:
                // Opens the chooser with the current payType and giftCombo. Besides the same
                // payment outcomes as confirm, its callback handles three more codes. Code 177
                // passes the payload to reportOrderCancel, 188 shows an error toast, and 100
                // carries the newly picked pay method.
                GuidePayChoiceDialogFragment.newInstance(payType, new ItemProgressListener() {
                    private void handleOrderResult(PayOrderResult result, int backCode) {
                        if (backCode == 200 && result.getPayStatus() == 3) {
                            UserWealthManager.getInstance().fetchUserWealth(getActivity(), null);
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onItemProgress(Object object, int backCode) {
                        if (backCode == 200) {
                            if ("success".equals(object)) {
                                ToastUtils.show("支付成功");
                                UserWealthManager.getInstance().fetchUserWealth(getActivity(), null);
                                dismissAllowingStateLoss();
                            } else {
                                PayManager.getInstance().queryPayOrderDelayed(getActivity(), (String) object,
                                        (result, backCode1) -> handleOrderResult(result, backCode1));
                            }

                        } else if (backCode == 177) {
                            PayManager.getInstance().reportOrderCancel((String) object);
                        } else if (backCode == 188) {
                            ToastUtils.show("支付异常");
                        } else if (backCode == 100) {
                            // The new method is stored first so the next confirm click uses it.
                            // The label then shows the coin price for "coin" and the money price
                            // for the other two. An unknown value is still stored, but the label
                            // keeps its old text.
                            payType = (String) object;
                            if ("coin".equals(payType)) {
                                tvPayPrice.setText("云币支付" + giftCombo.getCoin_price() + "个云币>");
                            } else if ("weixin".equals(payType)) {
                                tvPayPrice.setText("微信支付" + giftCombo.getPrice() + "元>");
                            } else if ("alipay".equals(payType)) {
                                tvPayPrice.setText("支付宝支付" + giftCombo.getPrice() + "元>");
                            }
                        }
                    }
                }).showWithItem(getActivity().getSupportFragmentManager(), giftCombo, GuidePayChoiceDialogFragment.class.getSimpleName());
                break;
        }

    }

    /**
     * Marks the view as gone; a scheduled countdown tick checks this flag on its next run.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyed = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showGiftInfo();
    }

    /**
     * Order matters: payType is chosen before the label is drawn so the label matches it. With
     * config present, WeChat is preferred over Alipay, and coin is the fallback when both flags
     * are 0. With no config, the earlier payType (initially "weixin") stays.
     */
    private void showGiftInfo() {
        PayConfigBean config = (PayConfigBean) StaticConfigManager.getInstance().getStaticConfig(1018);
        if (config != null) {
            if (config.getApp_wxpay() != 0) {
                payType = "weixin";
            } else if (config.getApp_alipay() != 0) {
                payType = "alipay";
            } else {
                payType = "coin";
            }
        }
        giftCombo = (MemberGuideComboBean) MemberGuideManager.getGuideConfig(7);
        title.setText(giftCombo.getTitle());
        tvSubTitle.setText(giftCombo.getSub_title());
        if ("coin".equals(payType)) {
            tvPayPrice.setText("云币支付" + giftCombo.getCoin_price() + "个云币>");
        } else if ("weixin".equals(payType)) {
            tvPayPrice.setText("微信支付" + giftCombo.getPrice() + "元>");
        } else if ("alipay".equals(payType)) {
            tvPayPrice.setText("支付宝支付" + giftCombo.getPrice() + "元>");
        }

        // Award types 1, 2 and 3 each reveal their own icon and text row, and other types are
        // skipped. Rows for types missing from the list keep their layout visibility, and a
        // repeated type overwrites the earlier title.
        List<GuideFlagBean> awardList = giftCombo.getAward_list();
        if (awardList != null) {
            for (GuideFlagBean item : awardList) {
                if (item.getType() == 1) {
                    imgVipFlg.setVisibility(View.VISIBLE);
                    tvVipTime.setVisibility(View.VISIBLE);
                    tvVipTime.setText(item.getTitle());
                } else if (item.getType() == 2) {
                    imgTimeFlg.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(item.getTitle());
                } else if (item.getType() == 3) {
                    imgQuickCard.setVisibility(View.VISIBLE);
                    tvQuick.setVisibility(View.VISIBLE);
                    tvQuick.setText(item.getTitle());
                }
            }
        }

        // First run after 300 ms, then every 1000 ms on one background thread. doInBackground
        // works out the seconds left, and onSuccess draws them on the main thread.
        ThreadUtils.executeBySingleAtFixRate(new ThreadUtils.SimpleTask<Long>() {
            // Countdown length in seconds, computed once when the task is built.
            long countDown = AppUtils.hoursToSeconds(giftCombo.getCount_down());

            @Override
            public Long doInBackground() throws Throwable {
                if (destroyed || !getDialog().isShowing()) {
                    cancel();
                }

                // The deadline is saved per user on first run, so the countdown continues across dialogs
                long expireTime = PreferenceHelper.getInstance().getLong(UserManager.getInstance().getUser().getGlUid() + "gift_expire_time");
                // A stored 0 is treated as no deadline yet. Example: a countDown of 7200 sets the
                // deadline to now plus 7,200,000 ms. The saved deadline is never reset here, so
                // once it passes, every later dialog reads a past time.
                if (expireTime == 0) {
                    expireTime = System.currentTimeMillis() + countDown * 1000;
                    PreferenceHelper.getInstance().putLong(UserManager.getInstance().getUser().getGlUid() + "gift_expire_time", expireTime);
                }
                // Integer division truncates: 1,999 ms left gives 1, and 999 ms gives 0, which
                // ends the countdown.
                Long time = (expireTime - System.currentTimeMillis()) / 1000;
                return time;
            }

            @Override
            public void onSuccess(Long result) {
                // Zero or less stops the ticks and closes the dialog, so an already expired
                // deadline closes a newly shown dialog on its first tick.
                if (result <= 0) {
                    cancel();
                    dismissAllowingStateLoss();
                } else {
                    // Example: 3725 s gives 3725/3600 = 1 hour, 125/60 = 2 minutes and 3725 % 60 =
                    // 5 seconds, shown as 01, 02, 05. Hours are not capped, so 100 or more hours
                    // show three digits.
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
