/*
 * Shows a fixed-size modal dialog that lets the user pay for one item with coins, weixin or
 * alipay, and starts the payment through PayManager. A caller builds it with newInstance and then
 * calls showWithItem, which stores the item that setupViews reads once the view exists. The item
 * may be a MemberComboItemBean, QueueAccelerateItemBean or MemberGuideComboBean, and each method
 * branches on these types to read the cash and coin prices. setupViews shows the weixin and alipay
 * rows from the static pay config, attaches the three radio listeners, and then calls
 * updatePayChoice, which preselects a pay way and hides the coin option when the balance is too
 * low. The chosen way is held in selectedPayWay and read on the pay click, and selection changes
 * and payment results are forwarded to the caller's ItemProgressListener.
 */
package io.melrevan.virtualapp.ui.cloud.guidepay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import common.ui.toast.ToastUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsDialogFragment;

import io.melrevan.virtualapp.bean.MemberComboItemBean;
import io.melrevan.virtualapp.bean.MemberGuideComboBean;
import io.melrevan.virtualapp.bean.PayConfigBean;
import io.melrevan.virtualapp.bean.QueueAccelerateItemBean;
import io.melrevan.virtualapp.bean.UserWealthBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.manager.PayManager;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.TeenagerModeManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.manager.UserWealthManager;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.ui.me.FullScreenWebActivity;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Show it through showWithItem rather than plain show: with payItem left null, every type check
 * fails, so no price, label or pay way is set.
 */
public class GuidePayChoiceDialogFragment extends AbsDialogFragment {
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.tv_pay_protocol)
    TextView tvPayProtocol;
    @BindView(R.id.tv_coin_num)
    TextView tvCoinNum;
    @BindView(R.id.cb_coin_pay)
    RadioButton rbCoin;
    @BindView(R.id.cb_wx_pay)
    RadioButton rbWeixin;
    @BindView(R.id.cb_ali_pay)
    RadioButton rbAlipay;
    @BindView(R.id.group_coin_charge)
    Group radioGroupCoin;
    @BindView(R.id.group_weixin_charge)
    Group radioGroupWx;
    @BindView(R.id.group_alipay_charge)
    Group radioGroupAlipay;

    /**
     * Item being paid for, set by showWithItem and read only through instanceof checks. Any other
     * type leaves the labels unset, and the pay click then does nothing.
     */
    private Object payItem;
    /**
     * Preferred pay way from the arguments: "coin", "weixin" or "alipay". An empty or null value
     * lets updatePayChoice choose by which rows are visible, and any other value selects nothing.
     */
    private String payWay;
    /**
     * Not stored in the arguments bundle, so only the instance built by newInstance holds it.
     * Every use checks it for null.
     */
    private ItemProgressListener payCallback;

    /**
     * Pay way the pay button will use. Null means none is chosen, and the pay click then does
     * nothing.
     */
    AtomicReference<String> selectedPayWay = new AtomicReference<>();

    /**
     * Set once the coin top-up page has been opened. From then on, each onResume re-fetches the
     * balance.
     */
    private boolean returnFromWeb;

    /**
     * The pay way goes into the arguments so that onCreate reads it back. The callback is set on
     * the instance directly.
     */
    public static GuidePayChoiceDialogFragment newInstance(String payWay, ItemProgressListener payCallback) {

        Bundle args = new Bundle();
        args.putString("payWay", payWay);
        GuidePayChoiceDialogFragment fragment = new GuidePayChoiceDialogFragment();
        fragment.setArguments(args);
        fragment.setPayCallback(payCallback);
        return fragment;
    }

    private void setPayCallback(ItemProgressListener payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_choice;
    }

    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dp2px(329f);
        params.height = DensityUtils.dp2px(306f);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // This line blocks cancel by the back key and the next line blocks outside touches. The
        // dialog therefore closes only through view_close or a 200 payment result, and both paths
        // call dismissAllowingStateLoss.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.tv_coin_charge, R.id.tv_pay, R.id.view_close})
    public void onClick(View view) {
        switch (view.getId()) {
            // Top-up path. A logged-out user goes to login with request code 3001, and teenager
            // mode shows only a toast. Otherwise the web page from config string 1054 opens with
            // payIndex=7 appended, and returnFromWeb makes onResume refresh the balance when the
            // user comes back.
            case R.id.tv_coin_charge:
                if (UserManager.getInstance().isLoggedIn()) {
                    if (!TeenagerModeManager.getInstance().isTeenagerModeEnabled()) {
                        String url =
                            StaticConfigManager.getInstance().getConfigString(1054) + "?payIndex=7";
                        Bundle bundle = new Bundle();
                        bundle.putString("content", "");
                        bundle.putString("url", url);
                        ActivityNavigator.startActivity(getActivity(), FullScreenWebActivity.class, bundle);
                        returnFromWeb = true;
                    } else {
                        ToastUtils.show("青少年模式下无法使用该功能");
                    }
                } else {
                    ActivityNavigator.startActivityForResult(getActivity(), LoginResigterActivity.class, 3001);
                }

                break;
            case R.id.tv_pay:
                // No payment call is made until the protocol box is checked, nor while no pay way
                // is chosen (updatePayChoice drops coin when the balance is short).
                if (!cbProtocol.isChecked()) {
                    ToastUtils.show("请阅读并同意《会员服务协议》");
                } else if (selectedPayWay.get() != null) {
                    // Both item types share the same wrapper. On 200 the dialog is dismissed
                    // first, and then every code, 200 included, is passed unchanged to
                    // payCallback.
                    if (payItem instanceof MemberComboItemBean) {
                        PayManager.getInstance().payGameProduct((Activity) context,
                            ((MemberComboItemBean) payItem).getId(), selectedPayWay.get(),
                            ((MemberComboItemBean) payItem).getScen(),
                            new ItemProgressListener() {
                                @Override
                                public void onItemProgress(Object object, int backCode) {
                                    if (backCode == 200) {
                                        dismissAllowingStateLoss();
                                    }
                                    if (payCallback != null) {
                                        payCallback.onItemProgress(object, backCode);
                                    }
                                }
                            });
                    }else if (payItem instanceof MemberGuideComboBean) {
                        PayManager.getInstance().payGameProduct((Activity) context,
                                ((MemberGuideComboBean) payItem).getGid(), selectedPayWay.get(),
                                ((MemberGuideComboBean) payItem).getScen(),
                                new ItemProgressListener() {
                                    @Override
                                    public void onItemProgress(Object object, int backCode) {
                                        if (backCode == 200) {
                                            dismissAllowingStateLoss();
                                        }
                                        if (payCallback != null) {
                                            payCallback.onItemProgress(object, backCode);
                                        }
                                    }
                                });
                    }
                }
                break;
            case R.id.view_close:
                // Closing reports code 199 with a null object to payCallback.
                dismissAllowingStateLoss();
                if (payCallback != null) {
                    payCallback.onItemProgress(null, 199);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only for an instance not made by newInstance. payWay then stays null,
        // and updatePayChoice falls back to the visible rows.
        Bundle bundle = getArguments();
        if (bundle != null) {
            payWay = bundle.getString("payWay");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance may have changed on the top-up page, so the fresh value is fetched instead
        // of using the cached user.
        if (returnFromWeb) {
            UserWealthManager.getInstance().fetchUserWealth(context, new ItemProgressListener<UserWealthBean>() {
                @Override
                public void onItemProgress(UserWealthBean object, int backCode) {
                    // isVisible guards the async result, which can arrive after the dialog is
                    // hidden. The coin radio is revealed only when the new balance is above the
                    // item's coin price (balance 50, price 30 reveals it). It is never hidden
                    // here, and no pay way is selected.
                    if (backCode == 200 && isVisible()) {
                        tvCoinNum.setText("余额：" + object.getCoin_balance());
                        if (payItem instanceof MemberComboItemBean) {
                            MemberComboItemBean itemBean = (MemberComboItemBean) payItem;
                            if (object.getCoin_balance() > itemBean.getCoin_price()) {
                                radioGroupCoin.setVisibility(View.GONE);
                                rbCoin.setVisibility(View.VISIBLE);
                            }
                        } else if (payItem instanceof QueueAccelerateItemBean) {
                            QueueAccelerateItemBean itemBean = (QueueAccelerateItemBean) payItem;
                            if (object.getCoin_balance() > itemBean.getCoin_price()) {
                                radioGroupCoin.setVisibility(View.GONE);
                                rbCoin.setVisibility(View.VISIBLE);
                            }
                        }else if (payItem instanceof MemberGuideComboBean) {
                            MemberGuideComboBean itemBean = (MemberGuideComboBean) payItem;
                            if (object.getCoin_balance() > itemBean.getCoin_price()) {
                                radioGroupCoin.setVisibility(View.GONE);
                                rbCoin.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /**
     * Picks the initial pay way and sets the pay label, then applies the balance check. The cash
     * price is the string price and the coin price is coin_price.
     */
    private void updatePayChoice(UserWealthBean wealthBean, String price, int coin_price) {
        // With an empty payWay, weixin wins if its row is visible, then alipay, then coin.
        // setupViews has already attached the listeners, so any setChecked here that changes a
        // button's state also runs that button's listener, which sets the label and reports code
        // 100 to payCallback.
        if (TextUtils.isEmpty(payWay)) {
            if (radioGroupWx.getVisibility() == View.VISIBLE) {
                rbCoin.setChecked(false);
                rbAlipay.setChecked(false);
                rbWeixin.setChecked(true);
                selectedPayWay.set("weixin");
            } else if (radioGroupAlipay.getVisibility() == View.VISIBLE) {
                rbCoin.setChecked(false);
                rbAlipay.setChecked(true);
                rbWeixin.setChecked(false);
                selectedPayWay.set("alipay");
                tvPay.setText("立即支付" + price + "元");
            } else {
                rbCoin.setChecked(true);
                rbAlipay.setChecked(false);
                rbWeixin.setChecked(false);
                selectedPayWay.set("coin");
                tvPay.setText("立即支付" + coin_price + "个云币");
            }
        } else {
            // A payWay other than these three values checks no button and leaves selectedPayWay as
            // it was.
            switch (payWay) {
                case "coin":
                    rbCoin.setChecked(true);
                    rbAlipay.setChecked(false);
                    rbWeixin.setChecked(false);
                    selectedPayWay.set("coin");
                    tvPay.setText("立即支付" + coin_price + "个云币");
                    break;
                case "weixin":
                    rbCoin.setChecked(false);
                    rbAlipay.setChecked(false);
                    rbWeixin.setChecked(true);
                    selectedPayWay.set("weixin");
                    tvPay.setText("立即支付" + price + "元");
                    break;
                case "alipay":
                    rbCoin.setChecked(false);
                    rbAlipay.setChecked(true);
                    rbWeixin.setChecked(false);
                    selectedPayWay.set("alipay");
                    tvPay.setText("立即支付" + price + "元");
                    break;
                default:
                    break;
            }
        }
        // Coin is unusable when its price exceeds the balance. For example, price 30 with balance
        // 20 shows the coin top-up group and hides the coin radio. If coin was selected, it is
        // cleared and weixin or alipay is checked, and that button's listener sets selectedPayWay
        // again. With neither row visible, the selection stays null. Price 20 with balance 20
        // keeps coin available.
        if (coin_price > wealthBean.getCoin_balance()) {
            radioGroupCoin.setVisibility(View.VISIBLE);
            rbCoin.setVisibility(View.GONE);
            if ("coin".equals(selectedPayWay.get())) {
                rbCoin.setChecked(false);
                selectedPayWay.set(null);
                if (radioGroupWx.getVisibility() == View.VISIBLE) {
                    rbWeixin.setChecked(true);
                } else if (radioGroupAlipay.getVisibility() == View.VISIBLE) {
                    rbAlipay.setChecked(true);
                }
            }
        } else {
            radioGroupCoin.setVisibility(View.GONE);
            rbCoin.setVisibility(View.VISIBLE);
        }
    }

    public void showWithItem(FragmentManager manager, Object item, String tag) {
        // show only commits a fragment transaction that runs later, so payItem is assigned before
        // onViewCreated reaches setupViews and reads it.
        show(manager, tag);
        payItem = item;
    }

    private void setupViews() {
        // The starting balance comes from the cached user. A fresh value arrives only through
        // onResume after a top-up.
        UserWealthBean userWealthBean = UserManager.getInstance().getUser().getWealthBean();
        tvCoinNum.setText("余额：" + userWealthBean.getCoin_balance());
        PayConfigBean payConfigBean =
            (PayConfigBean) StaticConfigManager.getInstance().getStaticConfig(1018);
        // Without a pay config, both rows keep the visibility set by the layout.
        if (payConfigBean != null) {
            radioGroupWx.setVisibility(payConfigBean.getApp_wxpay() == 0 ? View.GONE : View.VISIBLE);
            radioGroupAlipay.setVisibility(payConfigBean.getApp_alipay() == 0 ? View.GONE : View.VISIBLE);
        }
        // The listeners are attached before updatePayChoice, so its preselection runs through
        // them.
        rbCoin.setOnCheckedChangeListener(this::onCoinCheckedChanged);
        rbWeixin.setOnCheckedChangeListener(this::onWeixinCheckedChanged);
        rbAlipay.setOnCheckedChangeListener(this::onAlipayCheckedChanged);
        if (payItem instanceof MemberComboItemBean) {
            MemberComboItemBean itemBean = (MemberComboItemBean) payItem;
            updatePayChoice(userWealthBean, itemBean.getPrice(), itemBean.getCoin_price());
        } else if (payItem instanceof QueueAccelerateItemBean) {
            QueueAccelerateItemBean itemBean = (QueueAccelerateItemBean) payItem;
            updatePayChoice(userWealthBean, itemBean.getPrice(), itemBean.getCoin_price());
        } else if (payItem instanceof MemberGuideComboBean) {
            MemberGuideComboBean itemBean = (MemberGuideComboBean) payItem;
            updatePayChoice(userWealthBean, itemBean.getPrice(), itemBean.getCoin_price());
        }
        // Builds the protocol line with a clickable span that calls openPayProtocol.
        SpanUtils.with(tvPayProtocol).append("支付即代表您同意").append("《用户充值协议》").setClickSpan(Color.parseColor("#c1c1c1"), false, this::openPayProtocol).create();
    }

    /**
     * Each listener unchecks the other two buttons itself to keep the three exclusive. Those
     * unchecks call back with isChecked false and do nothing, so the calls do not recurse. The
     * listener then sets selectedPayWay, shows the coin price in the label, and reports "coin"
     * with code 100.
     */
    private void onCoinCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            rbCoin.setChecked(true);
            rbWeixin.setChecked(false);
            rbAlipay.setChecked(false);
            selectedPayWay.set("coin");
            if (payItem instanceof MemberComboItemBean) {
                MemberComboItemBean itemBean = (MemberComboItemBean) payItem;
                tvPay.setText("立即支付" + itemBean.getCoin_price() + "个云币");
            } else if (payItem instanceof QueueAccelerateItemBean) {
                QueueAccelerateItemBean itemBean = (QueueAccelerateItemBean) payItem;
                tvPay.setText("立即支付" + itemBean.getCoin_price() + "个云币");
            }else if (payItem instanceof MemberGuideComboBean) {
                MemberGuideComboBean itemBean = (MemberGuideComboBean) payItem;
                tvPay.setText("立即支付" + itemBean.getCoin_price() + "个云币");
            }
            if (payCallback != null) {
                payCallback.onItemProgress("coin", 100);
            }
        }
    }

    /**
     * Same steps as the coin listener, except that the label shows the cash price and the code 100
     * report carries "weixin".
     */
    private void onWeixinCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            rbCoin.setChecked(false);
            rbWeixin.setChecked(true);
            rbAlipay.setChecked(false);
            selectedPayWay.set("weixin");
            if (payItem instanceof MemberComboItemBean) {
                MemberComboItemBean itemBean = (MemberComboItemBean) payItem;
                tvPay.setText("立即支付" + itemBean.getPrice() + "元");
            } else if (payItem instanceof QueueAccelerateItemBean) {
                QueueAccelerateItemBean itemBean = (QueueAccelerateItemBean) payItem;
                tvPay.setText("立即支付" + itemBean.getPrice() + "元");
            }else if (payItem instanceof MemberGuideComboBean) {
                MemberGuideComboBean itemBean = (MemberGuideComboBean) payItem;
                tvPay.setText("立即支付" + itemBean.getPrice() + "元");
            }
            if (payCallback != null) {
                payCallback.onItemProgress("weixin", 100);
            }
        }
    }

    /**
     * Same steps as the weixin listener, except that the report carries "alipay".
     */
    private void onAlipayCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            rbCoin.setChecked(false);
            rbWeixin.setChecked(false);
            rbAlipay.setChecked(true);
            selectedPayWay.set("alipay");
            if (payItem instanceof MemberComboItemBean) {
                MemberComboItemBean itemBean = (MemberComboItemBean) payItem;
                tvPay.setText("立即支付" + itemBean.getPrice() + "元");
            } else if (payItem instanceof QueueAccelerateItemBean) {
                QueueAccelerateItemBean itemBean = (QueueAccelerateItemBean) payItem;
                tvPay.setText("立即支付" + itemBean.getPrice() + "元");
            }else if (payItem instanceof MemberGuideComboBean) {
                MemberGuideComboBean itemBean = (MemberGuideComboBean) payItem;
                tvPay.setText("立即支付" + itemBean.getPrice() + "元");
            }
            if (payCallback != null) {
                payCallback.onItemProgress("alipay", 100);
            }
        }
    }

    /**
     * Opens FunctionActivity with the recharge agreement type in its extras.
     */
    private void openPayProtocol(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_RECHARGE_AGREEMENT);
        Intent intent = new Intent(context, FunctionActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
