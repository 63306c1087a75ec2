/*
 * Binds the fragment's views and click handlers to its fields by id, and clears them again on
 * unbind. The constructor looks up each required view in the source view and casts it to the
 * field's type. For the three clickable texts, it also keeps the view and sets a debouncing
 * listener that forwards to target.onClick. unbind may run only once: it nulls every field,
 * removes the three listeners, and throws if called again.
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

public class MemberProductFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MemberProductFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View coinChargeView;
  private View payProtocolView;
  private View payView;

  @UiThread
  public MemberProductFragment_ViewBinding(final MemberProductFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or has the wrong type, so the
    // layout must contain all fifteen views.
    target.tvSs = Utils.findRequiredViewAsType(source, R.id.tv_ss, "field 'tvSs'", TextView.class);
    target.rvVipCombo = Utils.findRequiredViewAsType(source, R.id.recyclerView_vip_combo, "field 'rvVipCombo'", RecyclerView.class);
    target.rvVipPermission = Utils.findRequiredViewAsType(source, R.id.recyclerView_vip_permission, "field 'rvVipPermission'", RecyclerView.class);
    target.cbWxPay = Utils.findRequiredViewAsType(source, R.id.cb_wx_pay, "field 'cbWxPay'", RadioButton.class);
    target.cbAliPay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'cbAliPay'", RadioButton.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    View view;
    // Looked up once as a plain View so the same instance can be cast, stored for unbind and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_coin_charge, "field 'tvCoinCharge' and method 'onClick'");
    target.tvCoinCharge = Utils.castView(view, R.id.tv_coin_charge, "field 'tvCoinCharge'", TextView.class);
    coinChargeView = view;
    // DebouncingOnClickListener drops a tap that follows right after another before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBalanceFlag = Utils.findRequiredViewAsType(source, R.id.tv_balance_flag, "field 'tvBalanceFlag'", TextView.class);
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
    target.groupCoinCharge = Utils.findRequiredViewAsType(source, R.id.group_coin_charge, "field 'groupCoinCharge'", Group.class);
    target.cbCoinPay = Utils.findRequiredViewAsType(source, R.id.cb_coin_pay, "field 'cbCoinPay'", RadioButton.class);
    target.groupWeixinCharge = Utils.findRequiredViewAsType(source, R.id.group_weixin_charge, "field 'groupWeixinCharge'", Group.class);
    target.groupAlipayCharge = Utils.findRequiredViewAsType(source, R.id.group_alipay_charge, "field 'groupAlipayCharge'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberProductFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSs = null;
    target.rvVipCombo = null;
    target.rvVipPermission = null;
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

    // Removing the listeners drops their references to the fragment.
    coinChargeView.setOnClickListener(null);
    coinChargeView = null;
    payProtocolView.setOnClickListener(null);
    payProtocolView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
