/*
 * Connects PlatformCoinProductFragment's annotated fields to the views in its inflated layout and
 * routes taps on the pay button and the agreement text to the fragment's onClick. The constructor
 * looks up each view by id and casts it to the field's type; a missing or mistyped view fails at
 * once. unbind reverses this: it nulls every view field on the fragment and detaches the two click
 * listeners. The fragment's asynchronous callbacks therefore may find these fields null
 * afterwards.
 */
package io.melrevan.virtualapp.ui.cloud;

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

public class PlatformCoinProductFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null value marks the bindings as already released.
   */
  private PlatformCoinProductFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View tvPayProtocolClickTarget;

  private View tvPayClickTarget;

  @UiThread
  public PlatformCoinProductFragment_ViewBinding(final PlatformCoinProductFragment target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_ss, "field 'tvTitle'", TextView.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    View view;
    // Looks the view up once, because it both fills a field and receives a click listener.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayClickTarget = view;
    // The debouncing listener drops taps that come too close together, which keeps a double tap
    // from starting two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_protocol, "field 'tvPayProtocol' and method 'onClick'");
    target.tvPayProtocol = Utils.castView(view, R.id.tv_pay_protocol, "field 'tvPayProtocol'", TextView.class);
    tvPayProtocolClickTarget = view;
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

  @Override
  @CallSuper
  public void unbind() {
    PlatformCoinProductFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Detaches the listeners so the views no longer hold a reference that calls back into the
    // fragment.
    tvPayClickTarget.setOnClickListener(null);
    tvPayClickTarget = null;
    tvPayProtocolClickTarget.setOnClickListener(null);
    tvPayProtocolClickTarget = null;
  }
}
