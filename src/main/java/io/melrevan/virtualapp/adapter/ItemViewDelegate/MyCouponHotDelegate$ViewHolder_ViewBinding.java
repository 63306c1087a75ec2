/*
 * Connects the six fields of MyCouponHotDelegate.ViewHolder, including the background image and
 * the use button, to views in one inflated coupon row, and clears them on unbind. ButterKnife.bind
 * in the holder's constructor reaches this class. The kept holder reference serves unbind and
 * marks whether it already ran.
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

public class MyCouponHotDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MyCouponHotDelegate.ViewHolder holder;

  @UiThread
  public MyCouponHotDelegate$ViewHolder_ViewBinding(MyCouponHotDelegate.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each required lookup throws an exception that names the field when the id is missing or the
    // view has another class.
    holder.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    holder.tvReduceMoney = Utils.findRequiredViewAsType(source, R.id.tv_reduce_money, "field 'tvReduceMoney'", TextView.class);
    holder.tvMoneyCondition = Utils.findRequiredViewAsType(source, R.id.tv_money_condition, "field 'tvMoneyCondition'", TextView.class);
    holder.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", StrokeTextView.class);
    holder.tvCouponLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit_time, "field 'tvCouponLimitTime'", TextView.class);
    holder.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponHotDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropped before the fields are cleared, so any second unbind throws.
    this.holder = null;

    holder.ivBg = null;
    holder.tvReduceMoney = null;
    holder.tvMoneyCondition = null;
    holder.tvCouponName = null;
    holder.tvCouponLimitTime = null;
    holder.tvUse = null;
  }
}
