/*
 * Looks up the view with id recyclerView in a ViewHolder's item layout and stores it in the
 * holder's recyclerView field, then clears that field again on unbind.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MainCloudHorizonRvDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MainCloudHorizonRvDelegate.ViewHolder holder;

  @UiThread
  public MainCloudHorizonRvDelegate$ViewHolder_ViewBinding(MainCloudHorizonRvDelegate.ViewHolder target,
      View source) {
    this.holder = target;

    // Throws if the layout holds no view with this id, so the item layout must contain one.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCloudHorizonRvDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this reference first makes any second unbind call fail at the check above.
    this.holder = null;

    holder.recyclerView = null;
  }
}
