/*
 * Connects the dialog's layout to the fragment. Each annotated field is looked up by id and
 * assigned, and the three clickable text views forward their clicks to the fragment's onClick.
 * unbind reverses this by clearing the fields and listeners, and it can run only once per binding.
 */
package io.melrevan.virtualapp.ui.detail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

/**
 * Created with the fragment and its root view; every lookup must succeed or construction fails.
 */
public class MemberProductDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private MemberProductDialogFragment target;

    /**
     * The three click sources are kept so that unbind can remove their listeners.
     */
    private View coinChargeView;
    private View payProtocolView;
    private View payView;

    @UiThread
    public MemberProductDialogFragment_ViewBinding(final MemberProductDialogFragment target, View source) {
        this.target = target;

        // Each required lookup fails with a message naming the field if the id is absent or has
        // the wrong type.
        target.tvSs = Utils.findRequiredViewAsType(source, R.id.tv_ss, "field 'tvSs'", TextView.class);
        target.rvVipCombo = Utils.findRequiredViewAsType(source, R.id.recyclerView_vip_combo, "field 'rvVipCombo'", RecyclerView.class);
        target.rvVipPermission = Utils.findRequiredViewAsType(source, R.id.recyclerView_vip_permission, "field 'rvVipPermission'", RecyclerView.class);
        target.cbWxPay = Utils.findRequiredViewAsType(source, R.id.cb_wx_pay, "field 'cbWxPay'", RadioButton.class);
        target.cbAliPay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'cbAliPay'", RadioButton.class);
        target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
        target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
        // The view is found once and cast separately because it is both a field and a click
        // source.
        View view = Utils.findRequiredView(source, R.id.tv_coin_charge, "field 'tvCoinCharge' and method 'onClick'");
        target.tvCoinCharge = Utils.castView(view, R.id.tv_coin_charge, "field 'tvCoinCharge'", TextView.class);
        coinChargeView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding to onClick, so one
        // tap on pay cannot start two payments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvBalanceFlag = Utils.findRequiredViewAsType(source, R.id.tv_balance_flag, "field 'tvBalanceFlag'", TextView.class);

        // The same view variable is reused for the next click source.
        view = Utils.findRequiredView(source, R.id.tv_pay_protocol, "field 'tvPayProtocol' and method 'onClick'");
        target.tvPayProtocol = Utils.castView(view, R.id.tv_pay_protocol, "field 'tvPayProtocol'", TextView.class);
        payProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The groups control the visibility of whole payment sections that refreshPayOption
        // toggles.
        target.groupCoinCharge = Utils.findRequiredViewAsType(source, R.id.group_coin_charge, "field 'groupCoinCharge'", Group.class);
        target.cbCoinPay = Utils.findRequiredViewAsType(source, R.id.cb_coin_pay, "field 'cbCoinPay'", RadioButton.class);
        target.groupWeixinCharge = Utils.findRequiredViewAsType(source, R.id.group_weixin_charge, "field 'groupWeixinCharge'", Group.class);
        target.groupAlipayCharge = Utils.findRequiredViewAsType(source, R.id.group_alipay_charge, "field 'groupAlipayCharge'", Group.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is copied and then nulled, so a second call throws instead of clearing again.
        MemberProductDialogFragment _target = target;
        if (_target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Clearing each field lets the views be collected once the fragment's view is gone.
        _target.tvSs = null;
        _target.rvVipCombo = null;
        _target.rvVipPermission = null;
        _target.cbWxPay = null;
        _target.cbAliPay = null;
        _target.cbProtocol = null;
        _target.tvCoinNum = null;
        _target.tvCoinCharge = null;
        _target.tvBalanceFlag = null;
        _target.tvPayProtocol = null;
        _target.tvPay = null;
        _target.groupCoinCharge = null;
        _target.cbCoinPay = null;
        _target.groupWeixinCharge = null;
        _target.groupAlipayCharge = null;

        // Removing the listeners stops detached views from calling into the fragment.
        coinChargeView.setOnClickListener(null);
        coinChargeView = null;
        payProtocolView.setOnClickListener(null);
        payProtocolView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
