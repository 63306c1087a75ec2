/*
 * Binds the dialog's views by id and connects the pay and agreement text views to its onClick,
 * then undoes all of this on unbind. The constructor looks up each required view and throws if an
 * id is missing or has the wrong type. It keeps the two clickable views so their listeners can be
 * removed later. unbind works once; a second call throws, because target is cleared on the first
 * call.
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

public class PlatFormCoinProductDialogFragment_ViewBinding implements Unbinder {
    private PlatFormCoinProductDialogFragment target;

    /**
     * These are kept only so unbind can detach the click listeners.
     */
    private View tvPayView;
    private View tvPayProtocolView;

    @UiThread
    public PlatFormCoinProductDialogFragment_ViewBinding(final PlatFormCoinProductDialogFragment target, View source) {
        this.target = target;

        // The string argument is the text used in the exception if the view is missing or is not a
        // TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_ss, "field 'tvTitle'", TextView.class);
        target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayView = view;
        // ButterKnife's debouncing listener ignores a further click that arrives before the first
        // one has been handled, so rapid taps on pay call onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_protocol, "field 'tvPayProtocol' and method 'onClick'");
        target.tvPayProtocol = Utils.castView(view, R.id.tv_pay_protocol, "field 'tvPayProtocol'", TextView.class);
        tvPayProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
        target.cbWxPay = Utils.findRequiredViewAsType(source, R.id.cb_wx_pay, "field 'cbWxPay'", RadioButton.class);
        target.cbAliPay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'cbAliPay'", RadioButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_coin, "field 'recyclerView'", RecyclerView.class);
        target.groupWeixinCharge = Utils.findRequiredViewAsType(source, R.id.group_weixin_charge, "field 'groupWeixinCharge'", Group.class);
        target.groupAlipayCharge = Utils.findRequiredViewAsType(source, R.id.group_alipay_charge, "field 'groupAlipayCharge'", Group.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PlatFormCoinProductDialogFragment target = this.target;
        // A second unbind throws; target is nulled first, and the fields are cleared through the
        // local copy.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvCoinNum = null;
        target.tvPay = null;
        target.tvPayProtocol = null;
        target.cbProtocol = null;
        target.cbWxPay = null;
        target.cbAliPay = null;
        target.recyclerView = null;
        target.groupWeixinCharge = null;
        target.groupAlipayCharge = null;

        // Removing the listeners stops the views from keeping a reference to the fragment.
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        tvPayProtocolView.setOnClickListener(null);
        tvPayProtocolView = null;
    }
}
