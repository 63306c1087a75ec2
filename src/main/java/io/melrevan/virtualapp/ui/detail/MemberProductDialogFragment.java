/*
 * Shows a fixed-size, centred dialog where the user picks a membership combo and a payment method,
 * then pays for it. When the view is created it registers for wealth events, sets up two
 * horizontal lists (combos and their perks) and requests the combo data. The response preselects
 * the first highlighted combo, and picks coin payment when the balance covers its coin price. The
 * selected combo and payType are shared state: combo taps, radio changes, balance events and the
 * load callback all go through refreshPayOption. That method hides coin payment when the balance
 * is short, falls back to the weixin or alipay option, and rewrites the pay button. Paying
 * requires the protocol checkbox and a selected combo, and unauthenticated users pass an identity
 * check first.
 */
package io.melrevan.virtualapp.ui.detail;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsDialogFragment;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MemberComboDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MemberComboPermissionDelegate;
import io.melrevan.virtualapp.bean.AuthInfoBean;
import io.melrevan.virtualapp.bean.MemberComboBean;
import io.melrevan.virtualapp.bean.MemberComboItemBean;
import io.melrevan.virtualapp.bean.MemberInterestsBean;
import io.melrevan.virtualapp.bean.PayConfigBean;
import io.melrevan.virtualapp.bean.PayOrderResult;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.bean.UserWealthBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.PayManager;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.manager.UserWealthManager;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.utils.DialogUtils;

import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the checked-change listener itself so that all three payment radio buttons share one
 * handler.
 */
public class MemberProductDialogFragment extends AbsDialogFragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_ss)
    TextView tvSs;

    @BindView(R.id.recyclerView_vip_combo)
    RecyclerView rvVipCombo;

    @BindView(R.id.recyclerView_vip_permission)
    RecyclerView rvVipPermission;

    @BindView(R.id.cb_wx_pay)
    RadioButton cbWxPay;

    @BindView(R.id.cb_ali_pay)
    RadioButton cbAliPay;

    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;

    @BindView(R.id.tv_coin_num)
    TextView tvCoinNum;

    @BindView(R.id.tv_coin_charge)
    TextView tvCoinCharge;

    @BindView(R.id.tv_balance_flag)
    TextView tvBalanceFlag;

    @BindView(R.id.tv_pay_protocol)
    TextView tvPayProtocol;

    @BindView(R.id.tv_pay)
    TextView tvPay;

    @BindView(R.id.group_coin_charge)
    Group groupCoinCharge;

    @BindView(R.id.cb_coin_pay)
    RadioButton cbCoinPay;

    @BindView(R.id.group_weixin_charge)
    Group groupWeixinCharge;

    @BindView(R.id.group_alipay_charge)
    Group groupAlipayCharge;

    /**
     * Adapter for the combo list; its items are replaced wholesale when the combo response
     * arrives.
     */
    private MultiTypeAdapter comboAdapter;
    private MultiTypeAdapter interestsAdapter;
    /**
     * Perk list from the last combo response, kept so that a later combo tap can rename its first
     * two entries in place.
     */
    private List<MemberInterestsBean> interests;
    /**
     * Null until the response preselects a highlighted combo or the user taps one;
     * refreshPayOption and payment do nothing useful while it is null.
     */
    private MemberComboItemBean selectedCombo;

    /**
     * One of "coin", "weixin" or "alipay"; it selects both the button text and the method passed
     * to PayManager.
     */
    private String payType = "coin";

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vip_product_info;
    }

    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Sizes are given in dp and converted to pixels, so the dialog keeps the same physical
        // size across screen densities.
        layoutParams.width = DensityUtils.dp2px(605);
        layoutParams.height = DensityUtils.dp2px(321.5f);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        cbAliPay.setOnCheckedChangeListener(this);
        cbWxPay.setOnCheckedChangeListener(this);
        cbCoinPay.setOnCheckedChangeListener(this);
        // Config entry 1018 is read as the payment switches. If it is absent, both channel groups
        // keep their layout visibility.
        PayConfigBean payConfigBean = (PayConfigBean) StaticConfigManager.getInstance().getConfig(1018);
        if (payConfigBean != null) {
            // A flag of 0 hides that channel. refreshPayOption later reads these visibilities to
            // choose a fallback, so this must run before the first refresh.
            groupWeixinCharge.setVisibility(payConfigBean.getApp_wxpay() == 0 ? View.GONE : View.VISIBLE);
            groupAlipayCharge.setVisibility(payConfigBean.getApp_alipay() == 0 ? View.GONE : View.VISIBLE);
        }

        // The first combo gets 13dp of left padding and the others 5dp, with 6dp on the right of
        // each. The gap between two cards is therefore 6+5 = 11dp.
        rvVipCombo.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DensityUtils.dp2px(13);
                    outRect.right = DensityUtils.dp2px(6);
                    return;
                }
                outRect.left = DensityUtils.dp2px(5);
                outRect.right = DensityUtils.dp2px(6);
            }
        });

        // These settings apply to the combo list only; the perk list below is configured the same
        // way.
        rvVipCombo.setHasFixedSize(true);
        rvVipCombo.setItemViewCacheSize(10);
        rvVipCombo.setNestedScrollingEnabled(false);
        rvVipCombo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        comboAdapter = new MultiTypeAdapter();
        // Taps on a combo card arrive here with the card's bean and position.
        comboAdapter.register(MemberComboItemBean.class, new MemberComboDelegate((combo, position) -> {
            this.onComboSelected(combo, position);
        }));
        rvVipCombo.setAdapter(comboAdapter);

        // The perk list uses 13dp before the first item and 9dp on each side elsewhere, so
        // neighbouring perks sit 18dp apart.
        rvVipPermission.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DensityUtils.dp2px(13);
                    outRect.right = DensityUtils.dp2px(9);
                    return;
                }
                outRect.left = DensityUtils.dp2px(9);
                outRect.right = DensityUtils.dp2px(9);
            }
        });

        rvVipPermission.setHasFixedSize(true);
        rvVipPermission.setItemViewCacheSize(10);
        rvVipPermission.setNestedScrollingEnabled(false);
        rvVipPermission.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        interestsAdapter = new MultiTypeAdapter();
        // Perk taps are accepted but ignored.
        interestsAdapter.register(MemberInterestsBean.class, new MemberComboPermissionDelegate((integer, position) -> {
        }));
        rvVipPermission.setAdapter(interestsAdapter);

        // Builds the agreement sentence. Only the bracketed agreement title is clickable; it is
        // tinted grey and opens the agreement screen.
        SpanUtils.with(tvPayProtocol)
                .append("支付即代表您同意")
                .append("《会员服务协议》")
                .setClickSpan(Color.parseColor("#c1c1c1"), false, (view) -> {
                    this.openMembershipAgreement(view);
                })
                .create();

        // Runs last, so both adapters exist before the asynchronous response can fill them.
        loadMemberCombos();
    }

    /**
     * The whole combo list is redrawn before the selection changes, then the pay options are
     * recomputed for the new price. At least two perks are needed to rename them: the first shows
     * the combo's bonus hours and the second its daily sign-in minutes. For example, a combo with
     * duration 24 and day_duration 30 gives "…24小时" and "…30分钟".
     */
    private void onComboSelected(MemberComboItemBean combo, int position) {
        comboAdapter.notifyDataSetChanged();
        selectedCombo = combo;
        refreshPayOption();
        if (interests != null && interests.size() > 1) {
            interests.get(0).setName("开通立送" + selectedCombo.getDuration() + "小时");
            interests.get(1).setName("每日签到" + selectedCombo.getDay_duration() + "分钟");
            interestsAdapter.notifyDataSetChanged();
        }
    }

    private void openMembershipAgreement(View view) {
        Bundle bundle = new Bundle();
        // FunctionActivity reads the "type" extra to choose which screen to show.
        bundle.putInt("type", FunctionActivity.TYPE_MEMBERSHIP_AGREEMENT);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }

    /**
     * Enforces a single selection by hand: checking one button unchecks the other two. Those
     * uncheck calls re-enter this method with isChecked false and return at once, so only the
     * newly checked button sets payType. An unknown id leaves payType unchanged but still
     * refreshes.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.cb_ali_pay:
                cbWxPay.setChecked(false);
                cbCoinPay.setChecked(false);
                payType = "alipay";
                break;
            case R.id.cb_coin_pay:
                cbWxPay.setChecked(false);
                cbAliPay.setChecked(false);
                payType = "coin";
                break;
            case R.id.cb_wx_pay:
                cbAliPay.setChecked(false);
                cbCoinPay.setChecked(false);
                payType = "weixin";
                break;
        }
        refreshPayOption();
    }

    /**
     * Returns without changes until both a combo and a user exist. Example: with a balance of 50
     * and a coin price of 80, the coin radio hides and the recharge group shows. If coin was
     * selected, weixin is chosen when its group is visible, otherwise alipay. If neither is
     * visible, payType stays "coin".
     */
    private void refreshPayOption() {
        UserBean userBean = UserManager.getInstance().getUser();
        if (selectedCombo == null || userBean == null) {
            return;
        }
        UserWealthBean userWealthBean = userBean.getWealthBean();
        if (userWealthBean != null) {
            if (userWealthBean.getCoin_balance() >= selectedCombo.getCoin_price()) {
                groupCoinCharge.setVisibility(View.GONE);
                cbCoinPay.setVisibility(View.VISIBLE);
            } else {
                groupCoinCharge.setVisibility(View.VISIBLE);
                cbCoinPay.setVisibility(View.GONE);
                // Not enough coins: switch to another available pay method
                if (payType.equals("coin")) {
                    if (groupWeixinCharge.getVisibility() == View.VISIBLE) {
                        cbCoinPay.setChecked(false);
                        cbAliPay.setChecked(false);
                        // Checking this button fires onCheckedChanged, which sets payType and
                        // calls this method again. The balance is still short but payType is no
                        // longer "coin", so the nested call only updates the button text and the
                        // recursion stops.
                        cbWxPay.setChecked(true);
                        payType = "weixin";
                    } else if (groupAlipayCharge.getVisibility() == View.VISIBLE) {
                        cbCoinPay.setChecked(false);
                        cbAliPay.setChecked(true);
                        cbWxPay.setChecked(false);
                        payType = "alipay";
                    }
                }
            }
            // The balance label is only updated when wealth data exists; without it, the
            // visibility logic is skipped but the button text is still set.
            tvCoinNum.setText("余额：" + userWealthBean.getCoin_balance());
        }

        userBean.getTime();
        String price = selectedCombo.getPrice();
        int coinPrice = selectedCombo.getCoin_price();
        // Both cash channels show the combo's price string in yuan; coin shows the integer coin
        // price.
        switch (payType) {
            case "weixin":
                tvPay.setText("立即支付 " + price + "元");
                break;
            case "alipay":
                tvPay.setText("立即支付 " + price + "元");
                break;
            case "coin":
                tvPay.setText("立即支付 " + coinPrice + "云币");
                break;
        }
    }

    /**
     * The protocol text matches neither branch below, so a click on it does nothing here.
     */
    @OnClick({R.id.tv_coin_charge, R.id.tv_pay_protocol, R.id.tv_pay})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_coin_charge) {
            new PlatFormCoinProductDialogFragment().show(getActivity().getSupportFragmentManager(), PlatFormCoinProductDialogFragment.class.getSimpleName());
            return;
        }
        if (id == R.id.tv_pay) {
            // Checks run in order: agreement accepted, then a combo with a nonzero id, then
            // authentication.
            if (!cbProtocol.isChecked()) {
                ToastUtils.show("请阅读并同意《会员服务协议》");
            } else {
                if (selectedCombo == null || selectedCombo.getId() == 0) {
                    ToastUtils.show("请选择要充值的云币");
                    return;
                }
                UserBean userBean = UserManager.getInstance().getUser();
                // When is_auth is 0, the identity dialog is shown and payment starts only if its
                // callback reports 200.
                if (userBean.getIs_auth() == 0) {
                    DialogUtils.showUserIdentityAuth(getActivity(), null, new ItemProgressListener<AuthInfoBean>() {
                        @Override
                        public void onItemProgress(AuthInfoBean authInfoBean, int backCode) {
                            if (backCode == 200) {
                                startPay();
                            }
                        }
                    });
                } else {
                    startPay();
                }
            }
        }
    }

    /**
     * Handles the payment callback by code. 200 is success. 177 passes t to handleOrderInfo as an
     * order string. 188 shows an error toast. Any other code is ignored and the dialog stays open.
     */
    private void startPay() {
        PayManager.getInstance().pay(getActivity(), selectedCombo, payType, 3, new ItemProgressListener() {
            @Override
            public void onItemProgress(Object t, int backCode) {
                if (backCode == 200) {
                    if (payType.equals("coin")) {
                        ToastUtils.show("支付成功");
                        // Coin payment updates the cached balance locally. Example: 100 − 80
                        // leaves 20, which is below 80, so coin payment is hidden and weixin
                        // checked before the dialog closes.
                        UserWealthBean userWealthBean = UserManager.getInstance().getUser().getWealthBean();
                        int leftCoin = userWealthBean.getCoin_balance();
                        leftCoin -= selectedCombo.getCoin_price();
                        userWealthBean.setCoin_balance(leftCoin);
                        tvCoinNum.setText("余额：" + leftCoin);
                        if (leftCoin < selectedCombo.getCoin_price()) {
                            groupCoinCharge.setVisibility(View.VISIBLE);
                            cbCoinPay.setVisibility(View.GONE);
                            cbWxPay.setChecked(true);
                        }
                        dismissAllowingStateLoss();
                    } else {
                        // For cash channels, t is treated as the order id and the order is
                        // queried. The dialog closes only when the query returns 200 and payStatus
                        // is 3.
                        PayManager.getInstance().queryOrderResult(getActivity(), (String) t, new ItemProgressListener<PayOrderResult>() {
                            @Override
                            public void onItemProgress(PayOrderResult payOrderResult, int backCode) {
                                if (backCode != 200) {
                                    return;
                                }
                                if (payOrderResult.getPayStatus() == 3) {
                                    dismissAllowingStateLoss();
                                }
                            }
                        });
                    }
                } else if (backCode == 177) {
                    PayManager.getInstance().handleOrderInfo((String) t);
                    return;
                } else if (backCode == 188) {
                    ToastUtils.show("支付异常");
                }
            }
        });
    }

    /**
     * Asks UserWealthManager to refresh the balance; the callback ignores the outcome.
     */
    private void refreshBalance() {
        UserWealthManager.getInstance().refreshWealth(getActivity(), new ItemProgressListener() {
            @Override
            public void onItemProgress(Object t, int backCode) {
            }
        });
    }

    private void loadMemberCombos() {
        // Sends an empty parameter map. Failures and errors are silently dropped, leaving both
        // lists empty.
        ApiClient.request(getContext(), ServiceInterface.member_gmc, new HashMap<>(), new SignedCallback<MemberComboBean>(getContext(), MemberComboBean.class) {
            @Override
            public void onSuccess(MemberComboBean data, int id) {
                // Drops the response if the dialog is no longer visible, so views are not touched
                // after dismissal.
                if (data == null || !isVisible()) {
                    return;
                }

                interests = data.getInterests();

                List<MemberComboItemBean> product = data.getProduct();
                if (product != null) {
                    comboAdapter.setItems(product);
                    comboAdapter.notifyDataSetChanged();
                    // Preselect the first highlighted combo
                    for (MemberComboItemBean memberComboItemBean : product) {
                        if (memberComboItemBean.getHigh_light() == 1) {
                            selectedCombo = memberComboItemBean;
                            break;
                        }
                    }
                }

                // The perks are renamed before setItems, so the first render already shows the
                // selected combo's numbers.
                if (interests != null) {
                    if (null != selectedCombo && interests.size() > 1) {
                        interests.get(0).setName("开通立送" + selectedCombo.getDuration() + "小时");
                        interests.get(1).setName("每日签到" + selectedCombo.getDay_duration() + "分钟");
                    }
                    interestsAdapter.setItems(interests);
                    interestsAdapter.notifyDataSetChanged();
                }

                UserBean userBean = UserManager.getInstance().getUser();
                if (null != selectedCombo && userBean != null) {
                    UserWealthBean userWealthBean = userBean.getWealthBean();
                    if (userWealthBean != null) {
                        // Coin is preselected only when the balance covers the coin price.
                        // setChecked(true) fires onCheckedChanged, which unchecks the others and
                        // refreshes, so the two explicit unchecks that follow change nothing.
                        if (userWealthBean.getCoin_balance() >= selectedCombo.getCoin_price()) {
                            payType = "coin";
                            cbCoinPay.setChecked(true);
                            cbAliPay.setChecked(false);
                            cbWxPay.setChecked(false);
                        }
                    }
                }

                // Covers the case where coin was not preselected, so the button text still matches
                // the current payType.
                refreshPayOption();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }

            @Override
            public void onError(int id, String errorMsg) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops wealth events from reaching a destroyed dialog.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so views can be updated directly. The new balance is copied
     * into the cached user's wealth bean so that refreshPayOption compares the coin price against
     * it. Events are ignored when there is no user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserWealthBean userWealthBean) {
        if (userWealthBean != null) {
            UserBean userBean = UserManager.getInstance().getUser();
            if (userBean != null) {
                int leftCoin = userWealthBean.getCoin_balance();
                tvCoinNum.setText("余额：" + leftCoin);
                if (userBean.getWealthBean() != null) {
                    userBean.getWealthBean().setCoin_balance(leftCoin);
                }
                refreshPayOption();
            }
        }
    }
}
