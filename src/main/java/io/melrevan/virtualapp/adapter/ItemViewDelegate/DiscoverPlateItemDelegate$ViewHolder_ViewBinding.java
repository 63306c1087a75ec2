/*
 * Binds DiscoverPlateItemDelegate.ViewHolder's icon and title to the plate layout's views through
 * Butter Knife, and nulls them and its own holder reference on unbind. The title lookup asks for a
 * StrokeTextView, so the view with that id must be one. Calling unbind a second time throws
 * instead of clearing again.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class DiscoverPlateItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  private DiscoverPlateItemDelegate.ViewHolder viewHolder;

  @UiThread
  public DiscoverPlateItemDelegate$ViewHolder_ViewBinding(DiscoverPlateItemDelegate.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    viewHolder.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    viewHolder.title = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.title, "field 'title'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverPlateItemDelegate.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;
    viewHolder.imageView = null;
    viewHolder.title = null;
  }
}
