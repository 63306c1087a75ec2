/*
 * Fills the view fields of MyCouponReceiveSaveMoneyDelegate.ViewHolder from an inflated row and
 * clears them on unbind. It matches the plain received-coupon row, except that there is no use
 * label and a game list label, tv_game_list, is bound instead. Each lookup requires the id to
 * exist under source with the given type and throws otherwise; the quoted field name appears in
 * that error.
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

public class MyCouponReceiveSaveMoneyDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private MyCouponReceiveSaveMoneyDelegate.ViewHolder target;

  @UiThread
  public MyCouponReceiveSaveMoneyDelegate$ViewHolder_ViewBinding(
      MyCouponReceiveSaveMoneyDelegate.ViewHolder target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvReduceMoney = Utils.findRequiredViewAsType(source, R.id.tv_reduce_money, "field 'tvReduceMoney'", TextView.class);
    target.tvMoneyCondition = Utils.findRequiredViewAsType(source, R.id.tv_money_condition, "field 'tvMoneyCondition'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", StrokeTextView.class);
    target.tvCouponLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit_time, "field 'tvCouponLimitTime'", TextView.class);
    target.ivNarrow = Utils.findRequiredViewAsType(source, R.id.iv_narrow, "field 'ivNarrow'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvGameList = Utils.findRequiredViewAsType(source, R.id.tv_game_list, "field 'tvGameList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponReceiveSaveMoneyDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.ivBg = null;
    target.tvReduceMoney = null;
    target.tvMoneyCondition = null;
    target.tvCouponName = null;
    target.tvCouponLimitTime = null;
    target.ivNarrow = null;
    target.tvDes = null;
    // With every reference nulled, the holder no longer keeps the row's views reachable.
    target.tvGameList = null;
  }
}
