/*
 * Fills DiscoverGameStyle2RvDelegate.ViewHolder's nested list, section title and "more" label from
 * the section layout through Butter Knife, and clears them again on unbind. Each lookup is
 * required, so all three ids must be in the layout. A second unbind throws because the first call
 * drops the holder reference.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class DiscoverGameStyle2RvDelegate$ViewHolder_ViewBinding implements Unbinder {
  private DiscoverGameStyle2RvDelegate.ViewHolder viewHolder;

  @UiThread
  public DiscoverGameStyle2RvDelegate$ViewHolder_ViewBinding(DiscoverGameStyle2RvDelegate.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    // The nested list must be assigned here, because the holder constructor configures it right
    // after binding.
    viewHolder.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_style, "field 'recyclerView'", RecyclerView.class);
    viewHolder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    viewHolder.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverGameStyle2RvDelegate.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;
    viewHolder.recyclerView = null;
    viewHolder.tvTitle = null;
    viewHolder.tvMore = null;
  }
}
