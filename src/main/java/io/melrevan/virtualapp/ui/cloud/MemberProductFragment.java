/*
 * Shows membership combos for purchase, lets the user pick one and a payment channel among coin,
 * weixin and alipay, and starts the payment. initData builds both horizontal lists and fetches the
 * combos. The response preselects the highlighted combo, rewrites the first two interest labels
 * from it, and picks coin payment when the balance covers the coin price. curItem and payType are
 * shared state: combo taps, radio changes and the fetch all update them and then call
 * refreshPayUi, which hides the coin option when the balance is short and sets the pay button
 * text. Results reach the host through PayResultCallback, and balance events arrive over EventBus
 * between initPageViews and onDestroy.
 */
package io.melrevan.virtualapp.ui.cloud;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.bz.bzcloudlibrary.dialog.ZjrxGameActivity;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;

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
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.PayManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.manager.UserWealthManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.utils.DialogUtils;

import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 云游会员的购买页面
 *
 */
public class MemberProductFragment extends BaseLogicFragment implements CompoundButton.OnCheckedChangeListener {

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
     * Holds the combo cards; it is registered once in initPageViews and refilled from the fetch
     * response.
     */
    private MultiTypeAdapter comboAdapter;
    /**
     * Shows the interest list, whose first two labels are rewritten from the selected combo.
     */
    private MultiTypeAdapter permissionAdapter;
    /**
     * The selected combo. It is null until the fetch finds a highlighted product or the user taps
     * one, and refreshPayUi does nothing while it is null.
     */
    private MemberComboItemBean curItem;
    /**
     * Always one of "coin", "weixin" or "alipay". It decides the pay button text and is passed to
     * PayManager as the channel.
     */
    private String payType = "coin";

    /**
     * Kept so later combo taps can rename its first two entries in place.
     */
    private List<MemberInterestsBean> interestsList;
    /**
     * Receives pay results: 200 after a paid order and 201 when the coin charge link is tapped.
     */
    private PayResultCallback payResultCallback;

    /**
     * Returns this so it can be chained after construction.
     */
    public MemberProductFragment setPayListener(PayResultCallback payResultCallback) {
        this.payResultCallback = payResultCallback;
        return this;
    }

    @Override
    protected void initData() {
        initPageViews();
    }

    /**
     * Fetches combos and interests without cache and applies them; failures and empty results
     * leave the page unchanged.
     */
    private void loadCombos() {
        ApiClient.requestWithoutCache(getContext(), ServiceInterface.member_gmc, new HashMap<>(),
                new SignedCallback<MemberComboBean>(getContext(), MemberComboBean.class) {
                    @Override
                    public void onSuccess(MemberComboBean response, int id) {
                        if (response == null) {
                            return;
                        }
                        // Results that arrive while the fragment is not visible are dropped, so
                        // views are not touched then.
                        if (!isVisible()) {
                            return;
                        }

                        interestsList = response.getInterests();
                        // 套餐
                        List<MemberComboItemBean> products = response.getProduct();
                        if (products != null) {
                            comboAdapter.setItems(products);
                            comboAdapter.notifyDataSetChanged();

                            // Preselects the first product whose high_light is 1; if none is,
                            // curItem keeps its previous value.
                            for (MemberComboItemBean product : products) {
                                if (product.getHigh_light() == 1) {
                                    curItem = product;
                                    break;
                                }
                            }
                        }

                        // The interest list is only filled when it has at least two entries, since
                        // the first two are relabelled; with one entry the adapter stays empty.
                        if (interestsList != null && interestsList.size() > 1) {
                            if (curItem != null) {
                                MemberInterestsBean interestOne = interestsList.get(0);
                                // Example: a combo with duration 24 and day_duration 30 yields
                                // labels ending in 24小时 and 30分钟.
                                String name1 = "开通立送" + curItem.getDuration() + "小时";
                                interestOne.setName(name1);

                                MemberInterestsBean interestTwo = interestsList.get(1);
                                String name2 = "每日签到" + curItem.getDay_duration() + "分钟";
                                interestTwo.setName(name2);
                            }

                            permissionAdapter.setItems(interestsList);
                            permissionAdapter.notifyDataSetChanged();
                        }

                        UserBean user = UserManager.getInstance().getUser();
                        if (curItem != null && user != null) {
                            UserWealthBean bean = user.getWealthBean();
                            // Coin is preselected only if the balance covers the coin price, for
                            // example balance 120 against price 100. Checking the radio also runs
                            // onCheckedChanged, which clears the other two.
                            if (bean != null && bean.getCoin_balance() >= curItem.getCoin_price()) {
                                // 余额够
                                payType = "coin";
                                cbCoinPay.setChecked(true);
                                cbAliPay.setChecked(false);
                                cbWxPay.setChecked(false);
                            }
                        }
                        // Runs even without a highlighted combo, in which case it returns early.
                        refreshPayUi();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }

                    @Override
                    public void onNoData(int errorCode, String msg) {
                    }
                });
    }

    private void initPageViews() {
        // Registered here and unregistered in onDestroy, so balance events reach onEvent only in
        // between.
        EventBus.getDefault().register(this);

        // All three radios share one listener, which keeps them mutually exclusive.
        cbAliPay.setOnCheckedChangeListener(this);
        cbWxPay.setOnCheckedChangeListener(this);
        cbCoinPay.setOnCheckedChangeListener(this);

        // Config entry 1018 decides which cash channels show: a zero flag hides that channel's
        // group, and without the config both groups stay as laid out.
        PayConfigBean payConfigBean = (PayConfigBean) StaticConfigManager.getInstance().getStaticConfig(1018);
        if (payConfigBean != null) {
            groupWeixinCharge.setVisibility(payConfigBean.getApp_wxpay() == 0 ? View.GONE : View.VISIBLE);
            groupAlipayCharge.setVisibility(payConfigBean.getApp_alipay() == 0 ? View.GONE : View.VISIBLE);
        }


        rvVipCombo.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first card gets a 13dp left inset and later ones 5dp, so the row starts
                // further in than the gaps between cards.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DensityUtils.dp2px(13);
                } else {
                    outRect.left = DensityUtils.dp2px(5);
                }
                outRect.right = DensityUtils.dp2px(6);
                outRect.top = DensityUtils.dp2px((float) (8 + 7.5));
                outRect.bottom = DensityUtils.dp2px(2);
            }
        });
        rvVipCombo.setHasFixedSize(true);
        rvVipCombo.setItemViewCacheSize(10);
        rvVipCombo.setNestedScrollingEnabled(false);
        rvVipCombo.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        comboAdapter = new MultiTypeAdapter();
        // Taps on a card arrive here with the tapped item and its position.
        comboAdapter.register(MemberComboItemBean.class, new MemberComboDelegate((item, position) -> {
            onComboSelected(item, position);
        }));
        rvVipCombo.setAdapter(comboAdapter);

        rvVipPermission.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only items after the first get a right inset, so the first item has 13dp on the
                // left and none on the right.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DensityUtils.dp2px(13);
                } else {
                    outRect.left = DensityUtils.dp2px(7);
                    outRect.right = DensityUtils.dp2px(7);
                }
            }
        });
        rvVipPermission.setHasFixedSize(true);
        rvVipPermission.setItemViewCacheSize(10);
        rvVipPermission.setNestedScrollingEnabled(false);
        rvVipPermission.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        permissionAdapter = new MultiTypeAdapter();
        // Taps on interests are ignored.
        permissionAdapter.register(MemberInterestsBean.class, new MemberComboPermissionDelegate((item, position) -> {
        }));
        rvVipPermission.setAdapter(permissionAdapter);

        // Only the bracketed agreement text is clickable, and it opens the agreement screen
        // through openAgreement.
        SpanUtils.with(tvPayProtocol)
                .append("支付即代表您同意")
                .append("《会员服务协议》")
                .setClickSpan(Color.parseColor("#c1c1c1"), false, this::openAgreement)
                .create();

        // Fetched last, after both adapters exist, because the response fills them.
        loadCombos();
    }

    /**
     * Applies a tapped combo: it redraws the cards, makes the combo current, refreshes the pay
     * area and relabels the first two interests from it.
     */
    private void onComboSelected(MemberComboItemBean item, int position) {
        comboAdapter.notifyDataSetChanged();

        curItem = item;
        refreshPayUi();

        // Resets the static lastInputSource to 0, as startPayment also does.
        ZjrxGameActivity.lastInputSource = 0;

        // Same relabelling as in loadCombos, done in place on the kept list, so only a redraw is
        // needed.
        if (interestsList != null && interestsList.size() > 1) {
            MemberInterestsBean interestOne = interestsList.get(0);
            String name1 = "开通立送" + curItem.getDuration() + "小时";
            interestOne.setName(name1);

            MemberInterestsBean interestTwo = interestsList.get(1);
            String name2 = "每日签到" + curItem.getDay_duration() + "分钟";
            interestTwo.setName(name2);

            permissionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_product_info;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The setChecked(false) calls below raise unchecking events. This guard stops those events
        // from changing payType.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_wx_pay:
                    cbAliPay.setChecked(false);
                    cbCoinPay.setChecked(false);
                    payType = "weixin";
                    break;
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
            }
            // Recomputes the button text for the new channel.
            refreshPayUi();
        }
    }

    /**
     * Opens FunctionActivity with the membership agreement type in its bundle.
     */
    private void openAgreement(View view){
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_MEMBERSHIP_AGREEMENT);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }

    /**
     * Syncs the pay area with curItem, payType and the cached balance. When the balance is below
     * the coin price it shows the charge group and hides the coin radio. If coin was selected, it
     * moves to weixin, or to alipay if only that is visible; if neither is visible, payType stays
     * coin. Example: balance 50, coin price 60, payType coin, weixin visible gives payType weixin,
     * and the button shows the price in 元.
     */
    private void refreshPayUi() {
        UserBean user = UserManager.getInstance().getUser();
        if (curItem == null || user == null) {
            return;
        }
        UserWealthBean userWealthBean = user.getWealthBean();
        if (userWealthBean != null) {
            if (userWealthBean.getCoin_balance() >= curItem.getCoin_price()) {
                // 余额够
                groupCoinCharge.setVisibility(View.GONE);
                cbCoinPay.setVisibility(View.VISIBLE);
            } else {
                // 余额不足
                groupCoinCharge.setVisibility(View.VISIBLE);
                cbCoinPay.setVisibility(View.GONE);
                if (payType.equals("coin")) {
                    // 置入微信或者支付宝
                    if (groupWeixinCharge.getVisibility() == View.VISIBLE) {
                        cbCoinPay.setChecked(false);
                        cbAliPay.setChecked(false);
                        // Checking weixin re-enters this method through onCheckedChanged; that
                        // nested call already sees payType weixin and does not switch again.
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
            // The balance text is refreshed only when a wealth bean is cached.
            tvCoinNum.setText("余额：" + userWealthBean.getCoin_balance());
        }
        user.getTime();
        String payStr = curItem.getPrice();
        int coin_price = curItem.getCoin_price();
        // Both cash channels show the price string in 元, while coin shows the integer coin price.
        switch (payType) {
            case "weixin":
                tvPay.setText("立即支付 " + payStr + "元");
                break;
            case "alipay":
                tvPay.setText("立即支付 " + payStr + "元");
                break;
            case "coin":
                tvPay.setText("立即支付 " + coin_price + "云币");
                break;
            default:
        }
    }

    /**
     * Bound in MemberProductFragment_ViewBinding, which wraps this in a debouncing listener.
     */
    @OnClick({R.id.tv_pay_protocol, R.id.tv_pay, R.id.tv_coin_charge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_coin_charge:
                // Tapping the charge link hands off to the host with code 201; no payment starts
                // here.
                if (payResultCallback != null) {
                    payResultCallback.onPayResult("", 201);
                }
                break;
            case R.id.tv_pay:
                if (!cbProtocol.isChecked()) {
                    ToastUtils.show("请阅读并同意《会员服务协议》");
                    return;
                }
                // A combo with id 0 counts as no selection.
                if (curItem == null || curItem.getId() == 0) {
                    ToastUtils.show("请选择要充值的云币");
                    return;
                }

                UserBean user = UserManager.getInstance().getUser();
                if (user == null) {
                    return;
                }
                // Users with is_auth 0 must finish identity auth first. Payment starts only if the
                // dialog reports 200; otherwise nothing happens.
                if (user.getIs_auth() == 0) {
                    DialogUtils.showUserIdentityAuth(getActivity(), null, new ItemProgressListener<AuthInfoBean>() {
                        @Override
                        public void onItemProgress(AuthInfoBean data, int backCode) {
                            if (backCode == 200) {
                                startPayment();
                            }
                        }
                    });
                    return;
                }
                startPayment();
                break;
        }
    }

    /**
     * Pays curItem through payType with source code 4. For coin, a 200 result is final and the
     * cached balance is lowered locally. For cash channels, the order id in data is queried after
     * a delay, and only handlePayResult reports success. Result 177 reports the order as
     * cancelled, and 188 shows an error toast.
     */
    private void startPayment() {
        ZjrxGameActivity.lastInputSource = 0;

        int payFrom = 4;
        PayManager.getInstance().payMemberCombo(getActivity(), curItem, payType, payFrom, new ItemProgressListener() {
            @Override
            public void onItemProgress(Object data, int backCode) {
                if (backCode == 200) {
                    if (payType.equals("coin")) {
                        // 云币支付
                        ToastUtils.show("支付成功");
                        UserBean user = UserManager.getInstance().getUser();
                        UserWealthBean userWealthBean = user != null ? user.getWealthBean() : null;
                        if (userWealthBean != null) {
                            // Example: balance 100 minus coin price 60 leaves 40, below 60, so the
                            // coin option is hidden and a visible cash channel is checked.
                            int currentBalance = userWealthBean.getCoin_balance() - curItem.getCoin_price();
                            userWealthBean.setCoin_balance(currentBalance);
                            // 余额展示查询
                            tvCoinNum.setText("余额：" + currentBalance);
                            if (currentBalance < curItem.getCoin_price()) {
                                // 余额不足
                                groupCoinCharge.setVisibility(View.VISIBLE);
                                cbCoinPay.setVisibility(View.GONE);
                                // Checking a visible channel runs onCheckedChanged, which switches
                                // payType to it.
                                if (groupWeixinCharge.getVisibility() == View.VISIBLE) {
                                    cbWxPay.setChecked(true);
                                } else if (groupAlipayCharge.getVisibility() == View.VISIBLE) {
                                    cbAliPay.setChecked(true);
                                }
                            }
                        }
                        payResultCallback.onPayResult("", 200);
                    } else {
                        // 查询支付结果
                        PayManager.getInstance().queryPayOrderDelayed(getActivity(), (String) data, (res, backCode1) -> handlePayResult(res, backCode1));
                    }
                } else if (backCode == 177) {
                    // 取消支付
                    PayManager.getInstance().reportOrderCancel((String) data);
                } else if (backCode == 188) {
                    ToastUtils.show("支付异常");
                }
            }
        });
    }

    /**
     * Reports success only when the query itself returned 200 and the order's pay status is 3; any
     * other outcome is silent.
     */
    private void handlePayResult(PayOrderResult payResultBean, int requestResult) {
        if (requestResult == 200 && payResultBean.getPayStatus() == 3) {
            // 查询也成功则判断支付成功了
            if (payResultCallback != null) {
                payResultCallback.onPayResult("", 200);
            }
        }
    }

    // 通过接口更新钱包
    private void refreshWealth() {
        // Asks UserWealthManager to fetch the wallet; this callback ignores the result.
        UserWealthManager.getInstance().fetchUserWealth(getActivity(), new ItemProgressListener() {
            @Override
            public void onItemProgress(Object data, int backCode) {
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initPageViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 余额刷新监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserWealthBean userWealthBean) {
        // Events with no bean or no logged-in user are ignored.
        if (userWealthBean == null || UserManager.getInstance().getUser() == null) {
            return;
        }

        // Only the balance text changes; coin option visibility is left until the next
        // refreshPayUi.
        int currentBalance = userWealthBean.getCoin_balance();
        // 余额展示查询
        tvCoinNum.setText("余额：" + currentBalance);
    }
}
