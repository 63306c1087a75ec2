/*
 * Butter Knife binder that assigns MyCouponReceiveFragment.rv from the inflated layout and clears
 * it again on unbind.
 */
package io.melrevan.virtualapp.ui.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MyCouponReceiveFragment_ViewBinding implements Unbinder {
  private MyCouponReceiveFragment target;

  @UiThread
  public MyCouponReceiveFragment_ViewBinding(MyCouponReceiveFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponReceiveFragment target = this.target;
    // Unbind can run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
