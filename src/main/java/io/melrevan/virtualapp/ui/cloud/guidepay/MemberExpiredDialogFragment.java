/*
 * Shows a member guide dialog in one of two modes, chosen by the isExpired argument given to
 * newInstance: expired, with the days since the membership end time, or about to expire, with the
 * days and hours left. onCreate reads the argument, then onViewCreated calls populateViews.
 * populateViews picks a default payment type from static config, loads the matching combo list
 * into a horizontal RecyclerView and preselects the highlighted product. selectedProduct and
 * payType are shared state: tapping a combo or changing the method in the choice dialog updates
 * them and the price line, and both pay buttons read them to start a payment.
 */
package io.melrevan.virtualapp.ui.cloud.guidepay;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsDialogFragment;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.adapter.ItemViewDelegate.MemberComboDelegate3;
import io.melrevan.virtualapp.bean.MemberComboItemBean;
import io.melrevan.virtualapp.bean.MemberGuideComboBean;
import io.melrevan.virtualapp.bean.PayConfigBean;
import io.melrevan.virtualapp.bean.PayOrderResult;
import io.melrevan.virtualapp.bean.UserWealthBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.PayManager;
import io.melrevan.virtualapp.manager.MemberGuideManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.manager.UserWealthManager;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 文件描述：会员过期引导的弹窗
 */
public class MemberExpiredDialogFragment extends AbsDialogFragment {

    @BindView(butterknife.R.id.title)
    TextView title;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_time_day)
    TextView tvTimeDay;

    @BindView(R.id.tv_time_hour)
    TextView tvTimeHour;

    @BindView(R.id.tv_hour_unit)
    TextView tvHourUnit;

    @BindView(R.id.tv_content)
    TextView tvContentDesc;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.btn_sure)
    Button btnSure;

    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    /**
     * Created in populateViews, and onComboSelected uses it, so a selection can only arrive after
     * the list is set up.
     */
    private MultiTypeAdapter adapter;

    /**
     * Stays false when the fragment was created without arguments.
     */
    private boolean isExpired;

    /**
     * 选中的商品
     */
    private MemberComboItemBean selectedProduct;

    /**
     * 当前支付方式：weixin、alipay 或 coin
     */
    private String payType = "weixin";

    /**
     * Set in populateViews from the guide config for the current mode; its scen is copied onto
     * each product the user taps.
     */
    MemberGuideComboBean comboBean = null;

    /**
     * Must run after the views are bound, because it writes to them directly.
     */
    private void populateViews() {

        // 1018：支付配置
        PayConfigBean config = (PayConfigBean) StaticConfigManager.getInstance().getStaticConfig(1018);
        // When the config is absent, payType keeps its initial weixin value. Otherwise weixin wins
        // over alipay, and coin is used only when both flags are zero.
        if (config != null) {
            if (config.getApp_wxpay() != 0) {
                payType = "weixin";
            } else if (config.getApp_alipay() != 0) {
                payType = "alipay";
            } else {
                payType = "coin";
            }
        }

        if (isExpired) {
            // 3：会员已过期的引导配置
            comboBean = (MemberGuideComboBean) MemberGuideManager.getGuideConfig(3);
            tvTime.setText("已过期");
            tvTimeHour.setVisibility(View.GONE);
            tvHourUnit.setVisibility(View.GONE);

            UserWealthBean wealthBean = UserManager.getInstance().getUser().getWealthBean();
            long expiredTime = wealthBean.getMember_endtime();
            // The end time is compared in seconds, so the system time in milliseconds is divided
            // by 1000 first.
            long currentMills = System.currentTimeMillis() / 1000L;
            // Gives whole days since expiry, truncated. With now at 1,000,000 s and an end time of
            // 827,200 s, the gap is 172,800 s, which gives 2.
            int expiredDay = (int) ((currentMills - expiredTime) / (60 * 60 * 24));

            tvTimeDay.setText(expiredDay + "");
            btnSure.setText("重新开通");

            title.setText("会员已经过期");
        } else {
            // 4：会员即将过期的引导配置
            comboBean = (MemberGuideComboBean) MemberGuideManager.getGuideConfig(4);

            UserWealthBean wealthBean = UserManager.getInstance().getUser().getWealthBean();
            long expiredTime = wealthBean.getMember_endtime();
            long currentMills = System.currentTimeMillis() / 1000L;
            long interval = expiredTime - currentMills;
            // Splits the remaining time into days and leftover hours. An interval of 100,000 s
            // gives 1 day, and 100,000 % 86,400 = 13,600 s gives 3 hours.
            int endDay = (int) (interval / (60 * 60 * 24));
            int endHour = (int) (interval % (60 * 60 * 24) / (60 * 60));

            tvTimeDay.setText(endDay + "");
            tvTimeHour.setText(endHour + "");

            title.setText("会员即将过期");
        }

        // The description comes from whichever guide config was chosen above for the current mode.
        tvContentDesc.setText(comboBean.getSub_title());

        // The first card gets a 5 dp left gap and every later card 10 dp.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int childPosition = parent.getChildAdapterPosition(view);
                if (childPosition == 0) {
                    outRect.left = DensityUtils.dp2px(5);
                } else {
                    outRect.left = DensityUtils.dp2px(10);
                }
            }
        });
        adapter = new MultiTypeAdapter();
        // Taps on a card go through the delegate to onComboSelected with the tapped item and its
        // position.
        adapter.register(MemberComboItemBean.class, new MemberComboDelegate3((item, position) -> {
            onComboSelected(item, position);
        }));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter.setItems(comboBean.getProduct_list());
        adapter.notifyDataSetChanged();
        // Preselects the product flagged with high_light 1 and shows its price. If several are
        // flagged, the last one wins. If none is, selectedProduct stays null and both pay buttons
        // show a prompt instead of paying.
        for (MemberComboItemBean item : comboBean.getProduct_list()) {
            if (item.getHigh_light() == 1) {
                selectedProduct = item;
                if ("coin".equals(payType)) {
                    tvPayPrice.setText("云币支付" + selectedProduct.getCoin_price() + "个云币>");
                } else if ("weixin".equals(payType)) {
                    tvPayPrice.setText("微信支付" + selectedProduct.getPrice() + "元>");
                } else if ("alipay".equals(payType)) {
                    tvPayPrice.setText("支付宝支付" + selectedProduct.getPrice() + "元>");
                }
            }
        }
    }

    /**
     * Refreshes the list and copies the combo's scen onto the tapped item so the later
     * payGameProduct call receives it. It then shows the item's price for the current payment
     * type: the coin price for coin, the cash price for weixin and alipay.
     */
    private void onComboSelected(MemberComboItemBean item, int position) {
        adapter.notifyDataSetChanged();
        item.setScen(comboBean.getScen());
        selectedProduct = item;
        if ("coin".equals(payType)) {
            tvPayPrice.setText("云币支付" + selectedProduct.getCoin_price() + "个云币>");
        } else if ("weixin".equals(payType)) {
            tvPayPrice.setText("微信支付" + selectedProduct.getPrice() + "元>");
        } else if ("alipay".equals(payType)) {
            tvPayPrice.setText("支付宝支付" + selectedProduct.getPrice() + "元>");
        }
    }

    /**
     * The mode travels in the argument bundle so it survives fragment recreation, which a
     * constructor argument would not.
     */
    public static AbsDialogFragment newInstance(boolean isExpired) {
        Bundle args = new Bundle();
        args.putBoolean("isExpired", isExpired);
        MemberExpiredDialogFragment gpdf = new MemberExpiredDialogFragment();
        gpdf.setArguments(args);
        return gpdf;
    }

    /**
     * Fixes the dialog at 310 by 465 dp, centred with a 7.5 dp horizontal offset. Back-button and
     * outside-touch dismissal are turned off, so within this class the dialog closes only through
     * the close icon or a paid order.
     */
    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dp2px(310);
        params.height = DensityUtils.dp2px(465);
        params.gravity = Gravity.CENTER;
        params.x = DensityUtils.dp2px(7.5f);
        window.setAttributes(params);
        this.setCancelable(false);
        this.getDialog().setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.img_close, R.id.btn_sure, R.id.tv_pay_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_pay_price:
                if (selectedProduct == null) {
                    ToastUtils.showToast("请选择你想要的商品");
                    return;
                }

                // Opens the payment choice dialog for the selected product with the current
                // payType; its callback reports back through backCode.
                GuidePayChoiceDialogFragment.newInstance(payType, new ItemProgressListener() {

                    @Override
                    public void onItemProgress(Object object, int backCode) {
                        if (backCode == 200) {
                            // On 200 the object is either the string success or an order id. Any
                            // other value is treated as an order id and polled through
                            // queryPayOrderDelayed.
                            if ("success".equals(object)) {
                                ToastUtils.showToast("支付成功");
                                UserWealthManager.getInstance().fetchUserWealth(getActivity(), null);
                                dismissAllowingStateLoss();

                            } else {
                                PayManager.getInstance().queryPayOrderDelayed(getActivity(), (String) object, (result, backCode1) -> handlePayResult(result, backCode1));
                            }
                        } else if (backCode == 177) {
                            // Here the object carries the order id, which is passed to
                            // reportOrderCancel.
                            PayManager.getInstance().reportOrderCancel((String) object);
                        } else if (backCode == 188) {
                            ToastUtils.showToast("支付异常");
                        } else if (backCode == 100) {
                            // Code 100 carries the newly chosen payment type. It is stored so
                            // later payments from either button use it, and the price line is
                            // redrawn.
                            payType = (String) object;
                            if ("coin".equals(payType)) {
                                tvPayPrice.setText("云币支付" + selectedProduct.getCoin_price() + "个云币>");
                            } else if ("weixin".equals(payType)) {
                                tvPayPrice.setText("微信支付" + selectedProduct.getPrice() + "元>");
                            } else if ("alipay".equals(payType)) {
                                tvPayPrice.setText("支付宝支付" + selectedProduct.getPrice() + "元>");
                            }
                        }
                    }

                    private void handlePayResult(PayOrderResult result, int backCode) {
                        // Only a pay status of 3 refreshes the user's wealth and closes the
                        // dialog; any other status leaves it open.
                        if (backCode == 200 && result.getPayStatus() == 3) {
                            UserWealthManager.getInstance().fetchUserWealth(getActivity(), null);
                            dismissAllowingStateLoss();
                        }
                    }
                }).showWithItem(getActivity().getSupportFragmentManager(), selectedProduct, GuidePayChoiceDialogFragment.class.getSimpleName());
                break;
            case R.id.btn_sure:
                if (selectedProduct == null) {
                    ToastUtils.showToast("请选择你想要的商品");
                    return;
                }
                // Pays directly with the current payType, without the choice dialog, passing the
                // scen stored on the selected product.
                PayManager.getInstance().payGameProduct(((Activity) context), selectedProduct.getId(), payType, selectedProduct.getScen(), new ItemProgressListener() {

                    @Override
                    public void onItemProgress(Object object, int backCode) {
                        if (backCode == 200) {
                            if ("success".equals(object)) {
                                ToastUtils.showToast("支付成功");
                                UserWealthManager.getInstance().fetchUserWealth(getActivity(), null);
                                dismissAllowingStateLoss();
                            } else {
                                PayManager.getInstance().queryPayOrderDelayed(getActivity(), (String) object, (result, backCode1) -> handlePayResult(result, backCode1));
                            }
                        }
                    }

                    private void handlePayResult(PayOrderResult result, int backCode) {
                        // Unlike the choice-dialog path, this check also accepts code 202.
                        if ((backCode == 200 ||
                                backCode == 202) && result.getPayStatus() == 3) {
                            UserWealthManager.getInstance().fetchUserWealth(getActivity(), null);
                            dismissAllowingStateLoss();
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_main_member_expired_guide;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isExpired = bundle.getBoolean("isExpired");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // populateViews runs after super.onViewCreated, because it needs the bound views and the
        // isExpired value read in onCreate.
        populateViews();
    }
}
