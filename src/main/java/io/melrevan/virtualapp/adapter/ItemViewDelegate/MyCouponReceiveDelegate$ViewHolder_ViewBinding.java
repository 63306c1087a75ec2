/*
 * Connects each view field of MyCouponReceiveDelegate.ViewHolder to its view in an inflated coupon
 * row, and later clears those fields. The constructor looks up every id under source and casts it
 * to the declared type. A layout that lacks one of the ids, or holds a view of another class
 * there, therefore fails at construction rather than at first use. unbind can run only once per
 * binding.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class MyCouponReceiveDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null means the bindings have been cleared.
   */
  private MyCouponReceiveDelegate.ViewHolder target;

  @UiThread
  public MyCouponReceiveDelegate$ViewHolder_ViewBinding(MyCouponReceiveDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvReduceMoney = Utils.findRequiredViewAsType(source, R.id.tv_reduce_money, "field 'tvReduceMoney'", TextView.class);
    target.tvMoneyCondition = Utils.findRequiredViewAsType(source, R.id.tv_money_condition, "field 'tvMoneyCondition'", TextView.class);
    // Looked up as StrokeTextView, so the layout must use that class for tv_coupon_name.
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", StrokeTextView.class);
    target.tvCouponLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit_time, "field 'tvCouponLimitTime'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.ivNarrow = Utils.findRequiredViewAsType(source, R.id.iv_narrow, "field 'ivNarrow'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponReceiveDelegate.ViewHolder target = this.target;
    // Checking before nulling makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvReduceMoney = null;
    target.tvMoneyCondition = null;
    target.tvCouponName = null;
    target.tvCouponLimitTime = null;
    target.tvUse = null;
    target.ivNarrow = null;
    target.tvDes = null;
  }
}
