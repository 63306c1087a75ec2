/*
 * Connects the coupon row's eight child views to the fields of
 * GameDetailCouponDelegate.ViewHolder, and clears those fields again. The constructor looks up
 * each view by id with Utils.findRequiredViewAsType, which throws if the id is missing or the view
 * has a different type. unbind() then nulls every field and may run only once per binding.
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

public class GameDetailCouponDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). A null value marks the bindings as already
   * cleared.
   */
  private GameDetailCouponDelegate.ViewHolder target;

  @UiThread
  public GameDetailCouponDelegate$ViewHolder_ViewBinding(GameDetailCouponDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvReduceMoney = Utils.findRequiredViewAsType(source, R.id.tv_reduce_money, "field 'tvReduceMoney'", TextView.class);
    target.tvMoneyCondition = Utils.findRequiredViewAsType(source, R.id.tv_money_condition, "field 'tvMoneyCondition'", TextView.class);
    // The coupon name is typed as StrokeTextView, not a plain TextView, so the layout must declare
    // that class for this id.
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", StrokeTextView.class);
    target.tvCouponLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit_time, "field 'tvCouponLimitTime'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.ivNarrow = Utils.findRequiredViewAsType(source, R.id.iv_narrow, "field 'ivNarrow'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailCouponDelegate.ViewHolder target = this.target;
    // A second unbind() fails here instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields, so even the first unbind() call leaves this
    // binding unusable afterwards.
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
