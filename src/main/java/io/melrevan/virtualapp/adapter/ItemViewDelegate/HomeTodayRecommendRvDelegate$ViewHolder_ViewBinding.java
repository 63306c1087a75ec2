/*
 * Puts the row's RecyclerView into the holder and lets that binding be released once. The holder
 * reference doubles as the bound flag, so unbind clears it first and then nulls the view field.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class HomeTodayRecommendRvDelegate$ViewHolder_ViewBinding implements Unbinder {
  private HomeTodayRecommendRvDelegate.ViewHolder holder;

  @UiThread
  public HomeTodayRecommendRvDelegate$ViewHolder_ViewBinding(
      HomeTodayRecommendRvDelegate.ViewHolder target, View source) {
    holder = target;

    // Throws when the given view has no R.id.recyclerView or that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTodayRecommendRvDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.recyclerView = null;
  }
}
