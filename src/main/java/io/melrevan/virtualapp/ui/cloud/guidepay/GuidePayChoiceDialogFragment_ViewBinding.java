/*
 * Binds the payment dialog's views to the fragment's fields by id and sends clicks on tv_pay,
 * view_close and tv_coin_charge to its onClick through debouncing listeners. The constructor does
 * all the binding at once, and unbind reverses it, so unbind may run only once per binding.
 */
package io.melrevan.virtualapp.ui.cloud.guidepay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class GuidePayChoiceDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null target marks the bindings as already released.
   */
  private GuidePayChoiceDialogFragment target;

  /**
   * The three click sources are kept so that unbind can detach their listeners.
   */
  private View payButton;

  private View closeButton;

  private View coinChargeButton;

  @UiThread
  public GuidePayChoiceDialogFragment_ViewBinding(final GuidePayChoiceDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // tv_pay is both a bound field and a click source, so one lookup serves both. A missing
    // required view makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    payButton = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.tvPayProtocol = Utils.findRequiredViewAsType(source, R.id.tv_pay_protocol, "field 'tvPayProtocol'", TextView.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    target.rbCoin = Utils.findRequiredViewAsType(source, R.id.cb_coin_pay, "field 'rbCoin'", RadioButton.class);
    target.rbWeixin = Utils.findRequiredViewAsType(source, R.id.cb_wx_pay, "field 'rbWeixin'", RadioButton.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'rbAlipay'", RadioButton.class);
    target.radioGroupCoin = Utils.findRequiredViewAsType(source, R.id.group_coin_charge, "field 'radioGroupCoin'", Group.class);
    target.radioGroupWx = Utils.findRequiredViewAsType(source, R.id.group_weixin_charge, "field 'radioGroupWx'", Group.class);
    target.radioGroupAlipay = Utils.findRequiredViewAsType(source, R.id.group_alipay_charge, "field 'radioGroupAlipay'", Group.class);
    view = Utils.findRequiredView(source, R.id.view_close, "method 'onClick'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coin_charge, "method 'onClick'");
    coinChargeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePayChoiceDialogFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPay = null;
    target.cbProtocol = null;
    target.tvPayProtocol = null;
    target.tvCoinNum = null;
    target.rbCoin = null;
    target.rbWeixin = null;
    target.rbAlipay = null;
    target.radioGroupCoin = null;
    target.radioGroupWx = null;
    target.radioGroupAlipay = null;

    // Removing the listeners stops these views from keeping references to the fragment after
    // unbind.
    payButton.setOnClickListener(null);
    payButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
    coinChargeButton.setOnClickListener(null);
    coinChargeButton = null;
  }
}
