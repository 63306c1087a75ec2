/*
 * Connects ActivityGiftDialogFragment to its inflated layout. The constructor finds each required
 * view by id, stores it in the fragment's matching field, and attaches click listeners that
 * forward to the fragment's onClick. The three clickable views are also kept here so unbind can
 * detach their listeners and clear every field.
 */
package io.melrevan.virtualapp.ui.cloud.guidepay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityGiftDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which also marks the bindings as cleared.
   */
  private ActivityGiftDialogFragment target;

  /**
   * These three views are kept only so unbind can remove their listeners.
   */
  private View viewClose;

  private View viewBtnSure;

  private View viewPayPrice;

  @UiThread
  public ActivityGiftDialogFragment_ViewBinding(final ActivityGiftDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type, so layout mismatches show up when binding.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_time_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_time_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_time_second, "field 'tvSecond'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_content, "field 'tvSubTitle'", TextView.class);
    // The confirm button is both a field and a click target, so it is found once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, com.gelaiyun.cloud.R.id.btn_sure, "field 'btnSure'", Button.class);
    viewBtnSure = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding, which lowers the
    // chance of a double tap reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.tv_pay_price, "field 'tvPayPrice' and method 'onClick'");
    target.tvPayPrice = Utils.castView(view, com.gelaiyun.cloud.R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    viewPayPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgVipFlg = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.img_vip_flg, "field 'imgVipFlg'", ImageView.class);
    target.imgTimeFlg = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.img_time_flg, "field 'imgTimeFlg'", ImageView.class);
    target.imgQuickCard = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.img_quick_card, "field 'imgQuickCard'", ImageView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvQuick = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_quick, "field 'tvQuick'", TextView.class);
    // The close icon has no field, only the click handler.
    view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.img_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every view field and detaches the listeners. A second call throws IllegalStateException
   * because target is already null, and any override must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityGiftDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvSubTitle = null;
    target.btnSure = null;
    target.tvPayPrice = null;
    target.imgVipFlg = null;
    target.imgTimeFlg = null;
    target.imgQuickCard = null;
    target.tvVipTime = null;
    target.tvTime = null;
    target.tvQuick = null;

    // Removing the listeners drops the views' hold on the anonymous classes that reference the
    // fragment.
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewPayPrice.setOnClickListener(null);
    viewPayPrice = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
