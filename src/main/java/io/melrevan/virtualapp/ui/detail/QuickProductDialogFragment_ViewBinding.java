/*
 * Connects QuickProductDialogFragment's fields to views of an inflated layout and routes clicks on
 * the recharge, agreement and pay views to its onClick. The constructor looks up every id as
 * required and casts each view to its field's type. The three clickable views are also held here,
 * so unbind can detach their listeners after clearing every field. The constructor is marked for
 * the UI thread.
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

public class QuickProductDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private QuickProductDialogFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the next two fields serve the same
   * purpose.
   */
  private View tvCoinChargeView;

  private View tvPayProtocolView;

  private View tvPayView;

  @UiThread
  public QuickProductDialogFragment_ViewBinding(final QuickProductDialogFragment target,
      View source) {
    this.target = target;

    // A missing view, or one of another type, throws with the quoted field description in its
    // message.
    target.tvSs = Utils.findRequiredViewAsType(source, R.id.tv_ss, "field 'tvSs'", TextView.class);
    target.recyclerViewQuickEnter = Utils.findRequiredViewAsType(source, R.id.recyclerView_quick_enter, "field 'recyclerViewQuickEnter'", RecyclerView.class);
    target.cbWxPay = Utils.findRequiredViewAsType(source, R.id.cb_wx_pay, "field 'cbWxPay'", RadioButton.class);
    target.cbAliPay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'cbAliPay'", RadioButton.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    // Clickable views are found once and cast separately, so the same View both fills the field
    // and receives the listener.
    View view = Utils.findRequiredView(source, R.id.tv_coin_charge, "field 'tvCoinCharge' and method 'onClick'");
    target.tvCoinCharge = Utils.castView(view, R.id.tv_coin_charge, "field 'tvCoinCharge'", TextView.class);
    tvCoinChargeView = view;
    // The debouncing listener drops repeat clicks fired in quick succession and forwards the rest
    // to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBalanceFlag = Utils.findRequiredViewAsType(source, R.id.tv_balance_flag, "field 'tvBalanceFlag'", TextView.class);
    View view1 = Utils.findRequiredView(source, R.id.tv_pay_protocol, "field 'tvPayProtocol' and method 'onClick'");
    target.tvPayProtocol = Utils.castView(view1, R.id.tv_pay_protocol, "field 'tvPayProtocol'", TextView.class);
    tvPayProtocolView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view2, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.groupCoinCharge = Utils.findRequiredViewAsType(source, R.id.group_coin_charge, "field 'groupCoinCharge'", Group.class);
    target.cbCoinPay = Utils.findRequiredViewAsType(source, R.id.cb_coin_pay, "field 'cbCoinPay'", RadioButton.class);
    target.groupWeixinCharge = Utils.findRequiredViewAsType(source, R.id.group_weixin_charge, "field 'groupWeixinCharge'", Group.class);
    target.groupAlipayCharge = Utils.findRequiredViewAsType(source, R.id.group_alipay_charge, "field 'groupAlipayCharge'", Group.class);
  }

  /**
   * Clears target first, so any later unbind throws IllegalStateException, then nulls every bound
   * field.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuickProductDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSs = null;
    target.recyclerViewQuickEnter = null;
    target.cbWxPay = null;
    target.cbAliPay = null;
    target.cbProtocol = null;
    target.tvCoinNum = null;
    target.tvCoinCharge = null;
    target.tvBalanceFlag = null;
    target.tvPayProtocol = null;
    target.tvPay = null;
    target.groupCoinCharge = null;
    target.cbCoinPay = null;
    target.groupWeixinCharge = null;
    target.groupAlipayCharge = null;

    // Removing the listeners stops these views from calling back into the fragment.
    tvCoinChargeView.setOnClickListener(null);
    tvCoinChargeView = null;
    tvPayProtocolView.setOnClickListener(null);
    tvPayProtocolView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
