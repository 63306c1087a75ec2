/*
 * Binds the loading view and the order list from the inflated layout to
 * SaveMoneyPayOrderFragment's fields. A missing or mistyped view fails at lookup. unbind nulls
 * both fields and clears target, so a second call throws. The list is plain and has no click
 * handlers, so there are no listeners to detach.
 */
package io.melrevan.virtualapp.ui.cloud;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;

public class SaveMoneyPayOrderFragment_ViewBinding implements Unbinder {
  private SaveMoneyPayOrderFragment target;

  @UiThread
  public SaveMoneyPayOrderFragment_ViewBinding(SaveMoneyPayOrderFragment target, View source) {
    this.target = target;

    target.mDefaultLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mDefaultLoadingView'", DefaultLoadingView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveMoneyPayOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDefaultLoadingView = null;
    target.rvOrder = null;
  }
}
