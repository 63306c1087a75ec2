/*
 * Lets the user pick one product from a server-loaded list and pay for it with coins or one of two
 * money methods, then closes once payment is confirmed. onViewCreated runs initViews, which
 * registers for EventBus, wires the three payment radios, shows or hides the money options from
 * static config, sets up the list and agreement link, and calls loadProducts last. Two fields
 * carry the shared state, selectedProduct and payMethod. refreshPayState reads both to choose
 * between the coin option and the recharge row and to set the pay button text. The pay button
 * checks the agreement box, the selection and identity authorisation before startPay hands off to
 * PayManager.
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
import io.melrevan.virtualapp.adapter.ItemViewDelegate.QueuAccelerateDelegate;
import io.melrevan.virtualapp.bean.AuthInfoBean;
import io.melrevan.virtualapp.bean.PayConfigBean;
import io.melrevan.virtualapp.bean.PayOrderResult;
import io.melrevan.virtualapp.bean.QueueAccelerateBean;
import io.melrevan.virtualapp.bean.QueueAccelerateItemBean;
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
 * 加速弹窗
 */
public class QuickProductDialogFragment extends AbsDialogFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * These fields are filled by QuickProductDialogFragment_ViewBinding from the inflated layout;
     * its unbind sets every one back to null.
     */
    @BindView(R.id.tv_ss)
    TextView tvSs;
    @BindView(R.id.recyclerView_quick_enter)
    RecyclerView recyclerViewQuickEnter;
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
     * Created in initViews before loadProducts is called, so the request's success callback finds
     * it ready.
     */
    private MultiTypeAdapter adapter;

    /**
     * Null until loadProducts finds a highlighted item or the user taps one. While it is null,
     * refreshPayState returns early and the pay button only shows a toast.
     */
    private QueueAccelerateItemBean selectedProduct;

    // 默认选中的支付方式
    private String payMethod = "coin";


    /**
     * Returns without changes until both a user and selectedProduct exist. When the balance covers
     * the coin price, the coin radio is shown and the recharge row hidden; otherwise the reverse
     * happens. In that case a method still set to "coin" falls back to "weixin" if its group is
     * visible, else to "alipay", else stays "coin". Example: balance 50 and coin price 80 with the
     * weixin group visible end with payMethod "weixin" and the button showing the money price.
     */
    private void refreshPayState() {
        UserBean user = UserManager.getInstance().getUser();

        if (selectedProduct == null || user == null) {
            return;
        }

        UserWealthBean userWealthBean = user.getWealthBean();

        // With no wealth bean, the coin and recharge visibility and the balance label stay as they
        // were, but the button text below is still updated.
        if (userWealthBean != null) {
            if (userWealthBean.getCoin_balance() >= selectedProduct.getCoin_price()) {
                groupCoinCharge.setVisibility(View.GONE);
                cbCoinPay.setVisibility(View.VISIBLE);
            } else {
                groupCoinCharge.setVisibility(View.VISIBLE);
                cbCoinPay.setVisibility(View.GONE);

                if (payMethod.equals("coin")) {
                    if (groupWeixinCharge.getVisibility() == View.VISIBLE) {
                        cbCoinPay.setChecked(false);
                        cbAliPay.setChecked(false);
                        // This setChecked(true) fires onCheckedChanged, which sets payMethod and
                        // calls this method again. That inner call skips the fallback because
                        // payMethod is no longer "coin".
                        cbWxPay.setChecked(true);

                        payMethod = "weixin";
                    } else if (groupAlipayCharge.getVisibility() == View.VISIBLE) {
                        cbCoinPay.setChecked(false);
                        cbWxPay.setChecked(false);
                        cbAliPay.setChecked(true);

                        payMethod = "alipay";
                    }
                }
            }
            tvCoinNum.setText("余额：" + userWealthBean.getCoin_balance());
        }

        user.getTime();
        String moneyPrice = selectedProduct.getPrice();
        int coinPrice = selectedProduct.getCoin_price();

        // Both money methods show the string price followed by 元, and "coin" shows the integer
        // coin price followed by 云币. Any other value leaves the button text untouched.
        switch (payMethod) {
            case "alipay":
                tvPay.setText("立即支付" + (moneyPrice) + "元");
                break;
            case "weixin":
                tvPay.setText("立即支付" + (moneyPrice) + "元");
                break;
            case "coin":
                tvPay.setText("立即支付" + (coinPrice) + "云币");
                break;
            default:
                break;
        }
    }

    /**
     * Hands the current selection and payMethod to PayManager and reacts to the code it reports.
     * On 200 it completes, on 177 it reports the cancel using o cast to a String, and on 188 it
     * shows a toast. Other codes are ignored.
     */
    private void startPay() {

        PayManager.getInstance().payQueueAccelerate(getActivity(), selectedProduct, payMethod, 3, new ItemProgressListener() {

            @Override
            public void onItemProgress(Object o, int backCode) {
                if (backCode == 200) {
                    // 支付成功
                    if (payMethod.equals("coin")) {
                        // A coin payment counts as final at once. The balance is reduced locally
                        // by the coin price instead of being refetched, so 100 minus 30 leaves 70,
                        // and then the dialog closes.
                        ToastUtils.show("支付成功");

                        UserWealthBean userWealthBean = UserManager.getInstance().getUser().getWealthBean();

                        int v = userWealthBean.getCoin_balance() - selectedProduct.getCoin_price();
                        userWealthBean.setCoin_balance(v);
                        tvCoinNum.setText("余额：" + (v));


                        // If the remaining balance can no longer pay for the same product, the
                        // coin radio is swapped for the recharge row. weixin is then checked,
                        // which through onCheckedChanged also switches payMethod.
                        if (v < selectedProduct.getCoin_price()) {
                            groupCoinCharge.setVisibility(View.VISIBLE);
                            cbCoinPay.setVisibility(View.GONE);

                            cbWxPay.setChecked(true);
                        }


                        dismissAllowingStateLoss();
                    } else {
                        // 订单查询 查询到成功才去调
                        PayManager.getInstance().queryPayOrderDelayed(getActivity(), (String) o, (result, code) -> onOrderQueried(result, code));
                    }
                } else if (backCode == 177) {
                    // 取消支付
                    PayManager.getInstance().reportOrderCancel((String) o);
                } else if (backCode == 188) {
                    ToastUtils.show("支付异常");
                }
            }

            // Closes the dialog only when the delayed order query reports code 200 and a pay
            // status of 3; any other outcome leaves it open.
            private void onOrderQueried(PayOrderResult result, int backCode) {
                if (backCode == 200 && result.getPayStatus() == 3) {
                    dismissAllowingStateLoss();
                }

            }

            private void refreshUserWealth() {
                UserWealthManager.getInstance().fetchUserWealth(getActivity(), new ItemProgressListener() {
                    @Override
                    public void onItemProgress(Object o, int backCode) {


                    }
                });
            }
        });

    }

    /**
     * Request failures and errors show a toast. The list stays empty and
     * selectedProduct stays null.
     */
    private void loadProducts() {

        HashMap<String, Object> params = new HashMap<>();

        ApiClient.requestWithoutCache(getContext(), ServiceInterface.member_gqc, params, new SignedCallback<QueueAccelerateBean>(getContext(), QueueAccelerateBean.class) {

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtils.show("加载失败，请重试");
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show("加载失败，请重试");
            }

            @Override
            public void onSuccess(QueueAccelerateBean result, int id) {
                List<QueueAccelerateItemBean> productList = result.getProduct();

                // A response that arrives after the dialog has stopped being visible is dropped,
                // so none of the views below are touched then.
                if (productList != null && isVisible()) {
                    adapter.setItems(productList);

                    adapter.notifyDataSetChanged();

                    // The first item with high_light 1 becomes the selection. If none is flagged,
                    // selectedProduct keeps its current value.
                    for (QueueAccelerateItemBean bean : productList) {
                        if (bean.getHigh_light() == 1) {
                            selectedProduct = bean;
                            break;
                        }
                    }

                    UserBean user = UserManager.getInstance().getUser();

                    if (selectedProduct != null && user != null) {
                        UserWealthBean userWealthBean = user.getWealthBean();

                        if (userWealthBean != null) {
                            // Coin is preselected only when the balance covers the coin price.
                            // Otherwise the radios are left alone and refreshPayState picks a
                            // money method.
                            if (userWealthBean.getCoin_balance() >= selectedProduct.getCoin_price()) {
                                payMethod = "coin";

                                cbCoinPay.setChecked(true);
                                cbAliPay.setChecked(false);
                                cbWxPay.setChecked(false);
                            }
                        }
                    }

                    refreshPayState();
                }

            }
        });
    }

    /**
     * Order matters here. The money groups' visibility is set before loadProducts runs, because
     * refreshPayState picks its fallback method from that visibility, and the adapter exists
     * before the request can return.
     */
    private void initViews() {
        EventBus.getDefault().register(this);

        cbAliPay.setOnCheckedChangeListener(this);
        cbWxPay.setOnCheckedChangeListener(this);
        cbCoinPay.setOnCheckedChangeListener(this);

        // With no config entry, the two money groups keep the visibility set in the layout. A
        // nonzero app_wxpay or app_alipay flag shows the matching group, and zero hides it.
        PayConfigBean payConfigBean = (PayConfigBean) StaticConfigManager.getInstance().getStaticConfig(1018);

        if (payConfigBean != null) {
            groupWeixinCharge.setVisibility((payConfigBean.getApp_wxpay() != 0) ? View.VISIBLE : View.GONE);
            groupAlipayCharge.setVisibility((payConfigBean.getApp_alipay() != 0) ? View.VISIBLE : View.GONE);
        }

        // Each row gets 17.5dp on the right. The first row gets 6dp above it and each later row
        // 14dp.
        recyclerViewQuickEnter.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DensityUtils.dp2px(6);
                } else {
                    outRect.top = DensityUtils.dp2px(14);
                }

                outRect.right = DensityUtils.dp2px(17.5f);
            }
        });

        recyclerViewQuickEnter.setHasFixedSize(true);
        recyclerViewQuickEnter.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MultiTypeAdapter();

        adapter.register(QueueAccelerateItemBean.class, new QueuAccelerateDelegate((itemBean, position) -> {
            onProductSelected(itemBean, position);
        }));
        recyclerViewQuickEnter.setAdapter(adapter);

        // Only the second appended segment carries the click span, so only the agreement title
        // opens openMembershipAgreement.
        SpanUtils.with(tvPayProtocol)
                .append("支付即代表您同意")
                .append("《会员服务协议》")
                .setClickSpan(Color.parseColor("#c1c1c1"), false, view -> {
                    openMembershipAgreement(view);
                })
                .create();

        loadProducts();
    }

    /**
     * Called by the list delegate on a tap. It rebinds every row, makes the tapped item the
     * selection and recomputes the payment area.
     */
    private void onProductSelected(QueueAccelerateItemBean itemBean, int position) {
        adapter.notifyDataSetChanged();
        selectedProduct = itemBean;

        refreshPayState();
    }

    /**
     * Opens FunctionActivity with the membership-agreement type under the "type" key.
     */
    private void openMembershipAgreement(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_MEMBERSHIP_AGREEMENT);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }


    /**
     * Fixes the dialog at 605dp by 321.5dp, centred, converted to pixels for the current density.
     */
    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.width = DensityUtils.dp2px(605);
        layoutParams.height = DensityUtils.dp2px(321.5f);
        layoutParams.gravity = Gravity.CENTER;

        window.setAttributes(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_quick_product_info;
    }

    /**
     * When one payment radio becomes checked, this unchecks the other two itself, stores the
     * matching payMethod and refreshes. Those uncheck calls re-enter this listener with isChecked
     * false and return at once.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            return;
        }

        switch (buttonView.getId()) {
            case R.id.cb_wx_pay:
                // 微信支付
                cbAliPay.setChecked(false);
                cbCoinPay.setChecked(false);
                payMethod = "weixin";
                break;
            case R.id.cb_ali_pay:
                // 支付宝支付
                cbWxPay.setChecked(false);
                cbCoinPay.setChecked(false);
                payMethod = "alipay";
                break;
            case R.id.cb_coin_pay:
                // 云币支付
                cbWxPay.setChecked(false);
                cbAliPay.setChecked(false);
                payMethod = "coin";
                break;
            default:
                break;

        }
        refreshPayState();
    }

    /**
     * initViews uses the bound view fields, so it runs once the view has been created.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Recharge opens the coin product dialog, and the agreement text does nothing in this handler.
     * Paying requires, in order, the agreement box ticked and a selection with a nonzero id. A
     * user whose is_auth is 0 must also get code 200 from the identity dialog before startPay
     * runs.
     */
    @OnClick({R.id.tv_coin_charge, R.id.tv_pay_protocol, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_coin_charge:
                PlatFormCoinProductDialogFragment fragment = new PlatFormCoinProductDialogFragment();

                fragment.show(getActivity().getSupportFragmentManager(), PlatFormCoinProductDialogFragment.class.getSimpleName());
                break;
            case R.id.tv_pay_protocol:
                break;
            case R.id.tv_pay:
                if (!cbProtocol.isChecked()) {
                    ToastUtils.show("请阅读并同意《会员服务协议》");
                    return;
                }

                if (selectedProduct == null || selectedProduct.getId() == 0) {
                    ToastUtils.show("请选择要充值的云币");
                    return;
                }

                if (UserManager.getInstance().getUser().getIs_auth() == 0) {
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
                break;

        }
    }

    /**
     * Pairs with the registration in initViews, so the destroyed fragment stops receiving wealth
     * events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新云币余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserWealthBean userWealthBean) {
        // Runs on the main thread. The label first shows the event's balance, but refreshPayState
        // then decides visibility from the current user's wealth bean and rewrites the label from
        // it when that bean exists.
        if (userWealthBean == null || UserManager.getInstance().getUser() == null) {
            return;
        }

        int coinBalance = userWealthBean.getCoin_balance();
        tvCoinNum.setText("余额：" + coinBalance);
        refreshPayState();
    }

}
