/*
 * Shows platform coin packages fetched from the server in a three-column grid, lets the user pick
 * one and a payment method, and starts the purchase. initData builds the page: it shows or hides
 * the WeChat and Alipay options from static config 1018, sets up the grid, the cached balance and
 * the agreement link, then loads the products. The selection (selectedCoin) and the method
 * (payType) are shared state set by item clicks, the radio buttons and the product load, and read
 * by startPay. The pay button checks the agreement, the selection and the user's identity
 * authentication before paying. After a confirmed order, the fragment refreshes the balance, posts
 * it on EventBus and notifies payResultListener.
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
import androidx.recyclerview.widget.GridLayoutManager;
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
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.PlatformCoinChargeDelegate;
import io.melrevan.virtualapp.bean.AuthInfoBean;
import io.melrevan.virtualapp.bean.PayConfigBean;
import io.melrevan.virtualapp.bean.PlatformCoinBean;
import io.melrevan.virtualapp.bean.PlatformCoinItemBean;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.bean.UserWealthBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.PayManager;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.manager.UserWealthManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.utils.DialogUtils;

import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class PlatformCoinProductFragment extends BaseLogicFragment {

    @BindView(R.id.tv_ss)
    TextView tvTitle;
    @BindView(R.id.tv_coin_num)
    TextView tvCoinNum;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_pay_protocol)
    TextView tvPayProtocol;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.cb_wx_pay)
    RadioButton cbWxPay;
    @BindView(R.id.cb_ali_pay)
    RadioButton cbAliPay;

    @BindView(R.id.group_weixin_charge)
    Group groupWeixinCharge;
    @BindView(R.id.group_alipay_charge)
    Group groupAlipayCharge;

    @BindView(R.id.recyclerView_coin)
    RecyclerView recyclerView;

    private MultiTypeAdapter coinAdapter;
    /**
     * Package chosen for payment; it is null until the user taps an item or a loaded item has
     * high_light 1.
     */
    private PlatformCoinItemBean selectedCoin;
    /**
     * 支付结果回调
     */
    private PayResultCallback payResultListener;

    /**
     * 封面
     */
    private int[] coverResIds = {R.mipmap.gl_coin_style, R.mipmap.gl_coin_style2, R.mipmap.gl_coin_style3, R.mipmap.gl_coin_style4, R.mipmap.gl_coin_style5, R.mipmap.gl_coin_style6};

    /**
     * 支付方式
     */
    private String payType = "weixin";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_coin_charge;
    }

    @Override
    protected void initData() {
        initPageViews();
    }

    private void initPageViews() {
        // WeChat starts visible and stays selected when config 1018 is absent.
        groupWeixinCharge.setVisibility(View.VISIBLE);

        cbAliPay.setOnCheckedChangeListener(this::onAliPayChecked);
        cbWxPay.setOnCheckedChangeListener(this::onWxPayChecked);

        PayConfigBean receive = (PayConfigBean) StaticConfigManager.getInstance().getStaticConfig(1018);
        if (receive != null) {
            if (receive.getApp_wxpay() != 0) {
                groupWeixinCharge.setVisibility(View.VISIBLE);
            } else {
                groupWeixinCharge.setVisibility(View.GONE);
            }
            if (receive.getApp_alipay() != 0) {
                groupAlipayCharge.setVisibility(View.VISIBLE);
            } else {
                groupAlipayCharge.setVisibility(View.GONE);
            }
            // When WeChat is hidden, Alipay is preselected so that payType never points at a
            // method the user cannot see.
            if (groupWeixinCharge.getVisibility() == View.GONE) {
                cbAliPay.setChecked(true);
                cbWxPay.setChecked(false);
                payType = "alipay";
            }
        }
        // Gives each cell 4.5dp above, 6dp on the left and 5.5dp on the right, with no bottom gap.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                parent.getChildAdapterPosition(view); // item position
                outRect.top = DensityUtils.dp2px(4.5f);
                outRect.left = DensityUtils.dp2px(6);
                outRect.right = DensityUtils.dp2px(5.5f);
            }
        });

        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);
        coinAdapter = new MultiTypeAdapter();
        // Item taps from the delegate go to onCoinItemSelected with the tapped bean and its
        // position.
        coinAdapter.register(PlatformCoinItemBean.class, new PlatformCoinChargeDelegate((bean, position) -> onCoinItemSelected(bean, position)));

        recyclerView.setAdapter(coinAdapter);

        // The balance comes from the cached user; with no user or wealth data, the layout's
        // default text stays.
        UserBean bean = UserManager.getInstance().getUser();
        if (bean != null && bean.getWealthBean() != null) {
            UserWealthBean wealthBean = bean.getWealthBean();
            tvCoinNum.setText(String.valueOf(wealthBean.getCoin_balance()));
        }

        // Only the bracketed agreement title is clickable, and it opens openChargeAgreement.
        SpanUtils spanUtils = SpanUtils.with(tvPayProtocol);
        spanUtils.append("支付即代表您同意")
                .append("《用户充值协议》")
                .setClickSpan(Color.parseColor("#c1c1c1"), false, PlatformCoinProductFragment.this::openChargeAgreement).create();


        loadCoinProducts();
    }

    /**
     * Each radio listener clears the other button and sets payType, so only one method stays
     * checked; unchecking a button changes nothing.
     */
    private void onAliPayChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            cbWxPay.setChecked(false);
            payType = "alipay";
        }
    }

    private void onWxPayChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            cbAliPay.setChecked(false);
            payType = "weixin";
        }
    }


    /**
     * Refreshes the whole grid after the selection changes and shows the price on the button, for
     * example price 6 gives "立即支付 6元".
     */
    private void onCoinItemSelected(PlatformCoinItemBean coinItem, int position) {
        selectedCoin = coinItem;
        ZjrxGameActivity.lastInputSource = 0;
        coinAdapter.notifyDataSetChanged();
        tvPay.setText("立即支付 " + coinItem.getPrice() + "元");
    }

    /**
     * 打开充值协议
     */
    private void openChargeAgreement(View view) {
        // FunctionActivity reads the "type" extra to decide which page to show.
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_RECHARGE_AGREEMENT);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }


    /**
     * Sends the selected package and payType to PayManager. A backCode of 200 means the order was
     * created, and the returned order object is then used as the order id string for a delayed
     * status query. Only a query result with code 200 and pay status 3 counts as paid. Any other
     * outcome produces no callback and no message.
     */
    private void startPay() {
        ZjrxGameActivity.lastInputSource = 0;
        // 购买平台云币
        PayManager.getInstance().payPlatformCoin(getActivity(), selectedCoin, payType, 4, new ItemProgressListener<Object>() {
            @Override
            public void onItemProgress(Object order, int backCode) {
                if (backCode == 200) {
                    PayManager.getInstance().queryPayOrderDelayed(getActivity(), (String) order, (o, code) -> {
                        if (code == 200 && o.getPayStatus() == 3) {
                            refreshUserWealth();
                            if (payResultListener != null) {
                                payResultListener.onPayResult("", PayResultCallback.CODE_SUCCESS);
                            }
                        }
                    });
                }
            }

            // Uses the application context because the result can arrive after the fragment is
            // gone; tvCoinNum is checked for null since unbind clears it when the view is torn
            // down. Posting the wealth bean on EventBus lets other subscribers update their
            // balance too.
            private void refreshUserWealth() {
                UserWealthManager.getInstance().fetchUserWealth(AppContext2.getApplication(), new ItemProgressListener<UserWealthBean>() {
                    @Override
                    public void onItemProgress(UserWealthBean object, int backCode) {
                        if (backCode == 200) {
                            if (tvCoinNum != null) {
                                tvCoinNum.setText(String.valueOf(object.getCoin_balance()));
                            }
                            EventBus.getDefault().post(object);
                        }
                    }
                });
            }

        });
    }

    /**
     * The guards run in order: agreement checkbox, a selected package with a non-zero id, a
     * logged-in user (silently stops if none), then authentication. An unauthenticated user pays
     * only if the identity dialog reports 200. A tap on tv_pay_protocol matches no branch here and
     * does nothing.
     */
    @OnClick({R.id.tv_pay, R.id.tv_pay_protocol})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_pay) {
            if (!cbProtocol.isChecked()) {
                ToastUtils.show("请阅读并同意《用户充值协议》");
                return;
            }
            if (selectedCoin == null || selectedCoin.getId() == 0) {
                ToastUtils.show("请选择要充值的云币");
                return;
            }
            UserBean user = UserManager.getInstance().getUser();
            if (user == null) {
                return;
            }
            if (user.getIs_auth() == 0) {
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


    /**
     * 查询云币商品
     */
    private void loadCoinProducts() {
        // Sends an empty parameter map and bypasses the cache, so each page open loads fresh
        // prices.
        HashMap<String, Object> params = new HashMap<>();
        ApiClient.requestWithoutCache(getContext(), ServiceInterface.member_gcp, params, new SignedCallback<PlatformCoinBean>(getContext(), PlatformCoinBean.class) {
            @Override
            public void onSuccess(PlatformCoinBean receive, int id) {
                if (receive != null) {
                    // Skips all view updates if the fragment is no longer visible when the
                    // response arrives.
                    if (!PlatformCoinProductFragment.this.isVisible()) {
                        return;
                    }
                    tvTitle.setText(receive.getRemark());
                    List<PlatformCoinItemBean> coin = receive.getCoin();
                    // Assigns the cyclic covers and preselects the highlighted item; if several
                    // have high_light 1, the last one wins and sets the button price.
                    for (int i = 0; i < coin.size(); i++) {
                        coin.get(i).setCover_recId(coverResIds[i % 6]);
                        if (coin.get(i).getHigh_light() == 1) {
                            selectedCoin = coin.get(i);
                            tvPay.setText("立即支付 " + selectedCoin.getPrice() + "元");
                        }
                    }
                    coinAdapter.setItems(coin);
                    coinAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }

            @Override
            public void onNoData(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Returns this so the caller can chain it after construction.
     */
    public PlatformCoinProductFragment setPayResultListener(PayResultCallback listenr) {
        payResultListener = listenr;
        return this;
    }

}
