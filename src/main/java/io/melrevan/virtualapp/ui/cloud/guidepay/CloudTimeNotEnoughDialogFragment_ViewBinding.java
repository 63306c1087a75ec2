/*
 * Binds CloudTimeNotEnoughDialogFragment's fields to views in its layout and sends clicks on the
 * close icon and pay text to the fragment's onClick through debouncing listeners. unbind reverses
 * all of this.
 */
package io.melrevan.virtualapp.ui.cloud.guidepay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class CloudTimeNotEnoughDialogFragment_ViewBinding implements Unbinder {
  private CloudTimeNotEnoughDialogFragment target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View viewComboPay;

  private View viewDialogClose;

  @UiThread
  public CloudTimeNotEnoughDialogFragment_ViewBinding(
      final CloudTimeNotEnoughDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view is also a field, so it is found once, cast for its field and kept here.
    // A missing id or a wrong type fails at bind time with an error naming the field.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'ivDialogClose' and method 'onClick'");
    target.ivDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'ivDialogClose'", ImageView.class);
    viewDialogClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_combo_pay, "field 'tvComboPay' and method 'onClick'");
    target.tvComboPay = Utils.castView(view, R.id.tv_combo_pay, "field 'tvComboPay'", TextView.class);
    viewComboPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvComboTitle = Utils.findRequiredViewAsType(source, R.id.tv_combo_title, "field 'tvComboTitle'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_time_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_time_second, "field 'tvSecond'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_combo_des, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_combo_price, "field 'tvPrice'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null. Detaching the
   * listeners releases the views' hold on the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    CloudTimeNotEnoughDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDialogClose = null;
    target.tvComboPay = null;
    target.tvComboTitle = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvPrice = null;

    viewDialogClose.setOnClickListener(null);
    viewDialogClose = null;
    viewComboPay.setOnClickListener(null);
    viewComboPay = null;
  }
}
