/*
 * Connects the four text fields of MyCouponExpireDelegate.ViewHolder to views in one inflated
 * coupon row, and clears them on unbind. The holder reference is kept between the two calls so
 * that unbind can reach the fields and can detect a repeated call.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class MyCouponExpireDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MyCouponExpireDelegate.ViewHolder holder;

  @UiThread
  public MyCouponExpireDelegate$ViewHolder_ViewBinding(MyCouponExpireDelegate.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each required lookup throws an exception naming the field when the id is absent or the
    // view's class differs.
    holder.tvReduceMoney = Utils.findRequiredViewAsType(source, R.id.tv_reduce_money, "field 'tvReduceMoney'", TextView.class);
    holder.tvMoneyCondition = Utils.findRequiredViewAsType(source, R.id.tv_money_condition, "field 'tvMoneyCondition'", TextView.class);
    holder.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", StrokeTextView.class);
    holder.tvCouponLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit_time, "field 'tvCouponLimitTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponExpireDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a second unbind throws at the null check.
    this.holder = null;

    holder.tvReduceMoney = null;
    holder.tvMoneyCondition = null;
    holder.tvCouponName = null;
    holder.tvCouponLimitTime = null;
  }
}
