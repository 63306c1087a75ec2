/*
 * Binds the list and empty-state container of the expired-coupon fragment to its fields, and
 * clears them again in unbind.
 */
package io.melrevan.virtualapp.ui.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MyCouponExpireFragment_ViewBinding implements Unbinder {
  private MyCouponExpireFragment target;

  @UiThread
  public MyCouponExpireFragment_ViewBinding(MyCouponExpireFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponExpireFragment target = this.target;
    // unbind is single-use: a null target means it already ran, so a second call throws
    // IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rv = null;
    target.clEmpty = null;
  }
}
