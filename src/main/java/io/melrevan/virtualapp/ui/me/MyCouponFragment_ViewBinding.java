/*
 * Binds ten views of the coupon screen's layout to their fields in one pass, throwing if any
 * required view is missing, and nulls them all in unbind.
 */
package io.melrevan.virtualapp.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;

public class MyCouponFragment_ViewBinding implements Unbinder {
  private MyCouponFragment target;

  @UiThread
  public MyCouponFragment_ViewBinding(MyCouponFragment target, View source) {
    this.target = target;

    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tvExpire'", TextView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    // Looked up without a type check because the field is declared as a plain View.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvHotCoupon = Utils.findRequiredViewAsType(source, R.id.tv_hot_coupon, "field 'tvHotCoupon'", TextView.class);
    target.rvHotCoupon = Utils.findRequiredViewAsType(source, R.id.rv_hot_coupon, "field 'rvHotCoupon'", RecyclerView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponFragment target = this.target;
    // A null target means the bindings were already cleared, and a repeated unbind throws rather
    // than passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes any later unbind call hit the check above, even before the
    // field nulling below runs.
    this.target = null;

    target.tvReceive = null;
    target.tvExpire = null;
    target.clContent = null;
    target.viewBg = null;
    target.ivEmpty = null;
    target.tvDes = null;
    target.tvHotCoupon = null;
    target.rvHotCoupon = null;
    target.clEmpty = null;
    target.loadingView = null;
  }
}
