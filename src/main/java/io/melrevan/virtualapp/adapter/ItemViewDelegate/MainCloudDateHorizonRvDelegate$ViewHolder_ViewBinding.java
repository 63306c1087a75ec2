/*
 * Binds the single nested RecyclerView of a MainCloudDateHorizonRvDelegate row by resource id and
 * clears it on unbind. The stored holder reference is nulled first, so unbinding twice throws.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MainCloudDateHorizonRvDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MainCloudDateHorizonRvDelegate.ViewHolder viewHolder;

  @UiThread
  public MainCloudDateHorizonRvDelegate$ViewHolder_ViewBinding(MainCloudDateHorizonRvDelegate.ViewHolder target, View source) {
    viewHolder = target;
    // Throws if R.id.recyclerView is absent or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCloudDateHorizonRvDelegate.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      // Reached only when unbind is called after the bindings were already cleared.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;
    viewHolder.recyclerView = null;
  }
}
