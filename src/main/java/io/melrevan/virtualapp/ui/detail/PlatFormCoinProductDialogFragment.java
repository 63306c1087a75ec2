/*
 * Shows a centered dialog where the user picks a coin package and a payment channel, then pays for
 * it. initViews wires the two radio buttons, hides channels that pay config 1018 turns off, and
 * builds a three-column grid. It then shows the cached balance and calls loadCoinProducts, which
 * fills the grid and preselects the highlighted item. Tapping pay checks the agreement box and the
 * selection, runs identity auth first for unverified users, and then submitPayment creates an
 * order through PayManager and starts payment. selectedProduct and payChannel are the shared state
 * that the click handler and the listeners read and write.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsDialogFragment;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.PlatformCoinChargeDelegate;
import io.melrevan.virtualapp.bean.AuthInfoBean;
import io.melrevan.virtualapp.bean.PayConfigBean;
import io.melrevan.virtualapp.bean.PayOrderResult;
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
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.utils.DialogUtils;

import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class PlatFormCoinProductDialogFragment extends AbsDialogFragment {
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
    @BindView(R.id.recyclerView_coin)
    RecyclerView recyclerView;
    @BindView(R.id.group_weixin_charge)
    Group groupWeixinCharge;
    @BindView(R.id.group_alipay_charge)
    Group groupAlipayCharge;
    private MultiTypeAdapter adapter;
    /**
     * Covers are assigned by item index modulo 6, so the seventh item reuses the first image.
     */
    private int[] coverImages = {
            R.mipmap.gl_coin_style,
            R.mipmap.gl_coin_style2,
            R.mipmap.gl_coin_style3,
            R.mipmap.gl_coin_style4,
            R.mipmap.gl_coin_style5,
            R.mipmap.gl_coin_style6
    };
    // 默认选中的payChannel
    private String payChannel = "weixin";
    /**
     * Stays null until a highlighted item loads or the user taps one; onClick refuses to pay while
     * it is null or has id 0.
     */
    private PlatformCoinItemBean selectedProduct;

    @Override
    protected void setupWindow(Window window) {
        // Sizes are given in dp and converted to pixels, so the dialog keeps the same physical
        // size on every screen density.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dp2px(605.0F);
        params.height = DensityUtils.dp2px(321.5F);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_platform_coin_charge;
    }

    /**
     * Both views are routed here, but only tv_pay is acted on; the agreement page opens through
     * the click span set up in initViews.
     */
    @OnClick({R.id.tv_pay, R.id.tv_pay_protocol})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_pay) {
            // The checks run in order (agreement, then selection, then identity), and each failure
            // shows a toast or dialog and stops there.
            if (!cbProtocol.isChecked()) {
                ToastUtils.show("请阅读并同意《用户充值协议》");
            } else {
                if (selectedProduct == null ||
                        selectedProduct.getId() == 0) {
                    ToastUtils.show("请选择要充值的云币");
                    return;
                }
                // Users with is_auth 0 see the identity dialog first; payment starts only if that
                // dialog reports code 200, otherwise nothing further happens.
                if (UserManager.getInstance().getUser().getIs_auth() == 0) {
                    DialogUtils.showUserIdentityAuth(getActivity(), null, new ItemProgressListener<AuthInfoBean>() {
                        @Override
                        public void onItemProgress(AuthInfoBean authInfoBean, int backCode) {
                            if (backCode == 200) {
                                submitPayment();
                            }
                        }
                    });
                } else {
                    submitPayment();
                }
            }
        }
    }

    private void openProtocolPage(View view) {
        // Opens FunctionActivity with the recharge-agreement type passed under the "type" key.
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_RECHARGE_AGREEMENT);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }

    private void submitPayment() {
        // Passes the selected item, the channel and the fixed value 3 to createOrder. On code 200
        // the order arrives as a String and goes to startPay, and on code 177 the same string goes
        // to handleOrderMessage. Any other code is ignored.
        PayManager.getInstance().createOrder(getActivity(), selectedProduct, payChannel, 3, new ItemProgressListener() {
            @Override
            public void onItemProgress(Object order, int code) {
                if (code == 200) {
                    PayManager.getInstance().startPay(getActivity(), (String) order, (result, backCode) -> {
                        if (backCode == 200) {
                            // Only pay status 3 closes the dialog. The balance refresh waits 1000
                            // ms, and dismissAllowingStateLoss avoids an exception if the fragment
                            // state was already saved.
                            if (result.getPayStatus() == 3) {
                                ThreadUtils.runOnUiThreadDelayed(() -> refreshCoinBalance(), 1000);
                                dismissAllowingStateLoss();
                            }
                        }
                    });
                } else if (code == 177) {
                    PayManager.getInstance().handleOrderMessage((String) order);
                }
            }

            // This runs after the dialog is dismissed, so it uses the application context and
            // null-checks tvCoinNum, which the binding's unbind sets to null. The new wealth bean
            // is also posted on EventBus for any other subscribers.
            private void refreshCoinBalance() {
                UserWealthManager.getInstance().requestWealth(AppContext2.getApplication(), new ItemProgressListener<UserWealthBean>() {
                    @Override
                    public void onItemProgress(UserWealthBean wealthBean, int code) {
                        if (code == 200) {
                            if (tvCoinNum != null) {
                                tvCoinNum.setText(String.valueOf(wealthBean.getCoin_balance()));
                            }
                            EventBus.getDefault().post(wealthBean);
                        }
                    }
                });
            }

        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void loadCoinProducts() {
        // Sends an empty parameter map to member_gcp. Errors and failures are silently ignored,
        // which leaves the grid empty and selectedProduct unchanged.
        ApiClient.request(context, ServiceInterface.member_gcp, new HashMap<>(), new SignedCallback<PlatformCoinBean>(context, PlatformCoinBean.class) {
            @Override
            public void onError(int code, String errorMsg) {

            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }

            @Override
            public void onSuccess(PlatformCoinBean response, int id) {
                if (response != null) {
                    // Skips the update if the response arrives after the dialog is no longer
                    // visible.
                    if (isVisible()) {
                        tvTitle.setText(response.getRemark());
                        List<PlatformCoinItemBean> coin = response.getCoin();
                        for (int i = 0; i < coin.size(); i++) {
                            // With 8 items, covers go 0 to 5 and then 0, 1. If several items have
                            // high_light 1, the last one becomes the selection and sets the pay
                            // label.
                            coin.get(i).setCover_recId(coverImages[i % 6]);
                            if (coin.get(i).getHigh_light() == 1) {
                                selectedProduct = coin.get(i);
                                tvPay.setText("立即支付 " + selectedProduct.getPrice() + "元");
                                // Drops a trailing ".00" from the label, so "30.00" shows as "立即支付
                                // 30元" while "30.50" keeps its decimals.
                                if (selectedProduct.getPrice().endsWith(".00")) {
                                    tvPay.setText("立即支付 " + selectedProduct.getPrice().replace(".00", "") + "元");
                                }
                            }
                        }
                        adapter.setItems(coin);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void initViews() {
        // The two listeners make the radio buttons exclusive: checking one unchecks the other and
        // sets payChannel.
        cbAliPay.setOnCheckedChangeListener((buttonView, isChecked) -> onAliPayCheckedChanged(buttonView, isChecked));
        // WeChat is shown by default; when no pay config is found, only this default applies and
        // payChannel stays "weixin".
        groupWeixinCharge.setVisibility(View.VISIBLE);
        cbWxPay.setOnCheckedChangeListener((buttonView, isChecked) -> onWxPayCheckedChanged(buttonView, isChecked));

        PayConfigBean bean = (PayConfigBean) StaticConfigManager.getInstance().getConfig(1018);
        if (bean != null) {
            if (bean.getApp_wxpay() != 0) {
                groupWeixinCharge.setVisibility(View.VISIBLE);
            } else {
                groupWeixinCharge.setVisibility(View.GONE);
            }
            if (bean.getApp_alipay() != 0) {
                groupAlipayCharge.setVisibility(View.VISIBLE);
            } else {
                groupAlipayCharge.setVisibility(View.GONE);
            }
            // When WeChat is hidden, Alipay is forced on so that payChannel never points at a
            // hidden channel.
            if (groupWeixinCharge.getVisibility() == View.GONE) {
                cbAliPay.setChecked(true);
                cbWxPay.setChecked(false);
                payChannel = "alipay";
            }
        }

        // Spaces the 3-column grid with 7.5dp below and 11.5dp to the right of each cell. The last
        // three positions lose the bottom gap and the third column loses the right gap. With 7
        // items, positions 4, 5 and 6 get no bottom gap, and positions 2 and 5 get no right gap.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                outRect.bottom = DensityUtils.dp2px(7.5F);
                outRect.right = DensityUtils.dp2px(11.5F);
                outRect.left = 0;
                if (itemPosition >= (adapter.getItemCount() - 3)) {
                    outRect.bottom = 0;
                }
                if (itemPosition % 3 == 2) {
                    outRect.right = 0;
                }
            }
        });

        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);
        adapter = new MultiTypeAdapter();
        // Tapping an item hands it and its position to onProductSelected.
        adapter.register(PlatformCoinItemBean.class, new PlatformCoinChargeDelegate(
                (platformCoinItemBean, position) -> onProductSelected(platformCoinItemBean, position)
        ));
        recyclerView.setAdapter(adapter);
        // Shows the cached balance right away; a successful payment later overwrites it with the
        // refreshed value.
        UserBean user = UserManager.getInstance().getUser();
        if (user != null && user.getWealthBean() != null) {
            UserWealthBean wealthBean = user.getWealthBean();
            tvCoinNum.setText(String.valueOf(wealthBean.getCoin_balance()));
        }
        // Only the second part of the text is clickable, drawn in #c1c1c1 with no underline, and
        // it opens the agreement page.
        SpanUtils.with(tvPayProtocol)
                .append("支付即代表您同意")
                .append("《用户充值协议》")
                .setClickSpan(Color.parseColor("#c1c1c1"), false, view -> openProtocolPage(view))
                .create();

        // Loading runs last, so the adapter and the decoration exist before any items arrive.
        loadCoinProducts();
    }

    /**
     * Unchecked events do nothing, so payChannel changes only when a button becomes checked.
     */
    private void onAliPayCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            cbWxPay.setChecked(false);
            payChannel = "alipay";
        }
    }

    private void onWxPayCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            cbAliPay.setChecked(false);
            payChannel = "weixin";
        }
    }

    /**
     * Redraws every row after the selection changes, then formats the pay label the same way
     * loadCoinProducts does.
     */
    private void onProductSelected(PlatformCoinItemBean item, int position) {
        selectedProduct = item;
        adapter.notifyDataSetChanged();
        tvPay.setText("立即支付 " + item.getPrice() + "元");
        if (item.getPrice().endsWith(".00")) {
            tvPay.setText("立即支付 " + item.getPrice().replace(".00", "") + "元");
        }

    }
}
