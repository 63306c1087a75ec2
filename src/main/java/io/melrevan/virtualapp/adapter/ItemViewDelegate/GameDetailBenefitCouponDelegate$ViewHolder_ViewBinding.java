/*
 * Binds a coupon row's four views (money icon, amount, condition and receive button) from the
 * source view into the holder and sets them to null on unbind. Each lookup fails with an error
 * naming the field if its id is missing or the view has an unexpected type. A second unbind throws
 * IllegalStateException because the holder reference is cleared first.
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

public class GameDetailBenefitCouponDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameDetailBenefitCouponDelegate.ViewHolder holder;

  @UiThread
  public GameDetailBenefitCouponDelegate$ViewHolder_ViewBinding(
      GameDetailBenefitCouponDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    holder.ivMoneyIcon = Utils.findRequiredViewAsType(source, R.id.iv_money_icon, "field 'ivMoneyIcon'", ImageView.class);
    holder.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    holder.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    holder.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailBenefitCouponDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivMoneyIcon = null;
    holder.tvMoney = null;
    holder.tvCondition = null;
    holder.tvReceive = null;
  }
}
