/*
 * Binds the single nested RecyclerView of a MainCloudBottomRvDelegate row by resource id and nulls
 * it on unbind. A second unbind throws because the holder reference is cleared first.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MainCloudBottomRvDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MainCloudBottomRvDelegate.ViewHolder viewHolder;

  @UiThread
  public MainCloudBottomRvDelegate$ViewHolder_ViewBinding(MainCloudBottomRvDelegate.ViewHolder target, View source) {
    viewHolder = target;
    // The id must resolve to a RecyclerView, otherwise the lookup throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCloudBottomRvDelegate.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;
    viewHolder.recyclerView = null;
  }
}
