/*
 * Looks up the recyclerView id as a RecyclerView and stores it in the holder. unbind nulls that
 * field and the holder reference, so a second call throws IllegalStateException.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class DiscoverCategoryRvDelegate$ViewHolder_ViewBinding implements Unbinder {
  private DiscoverCategoryRvDelegate.ViewHolder holder;

  @UiThread
  public DiscoverCategoryRvDelegate$ViewHolder_ViewBinding(DiscoverCategoryRvDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    // Throws when the view is missing or not a RecyclerView.
    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverCategoryRvDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.recyclerView = null;
  }
}
