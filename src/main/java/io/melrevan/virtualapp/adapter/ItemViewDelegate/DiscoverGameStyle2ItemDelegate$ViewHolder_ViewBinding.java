/*
 * Connects DiscoverGameStyle2ItemDelegate.ViewHolder to its layout through Butter Knife. The
 * constructor looks up the title text and the rounded logo image by id in the item view and stores
 * them in the holder's fields. unbind later nulls those fields and the held reference.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.gelaiyun.cloud.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.melrevan.virtualapp.view.RoundWithWaterImageView;

public class DiscoverGameStyle2ItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  private DiscoverGameStyle2ItemDelegate.ViewHolder viewHolder;

  @UiThread
  public DiscoverGameStyle2ItemDelegate$ViewHolder_ViewBinding(DiscoverGameStyle2ItemDelegate.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    // findRequiredViewAsType throws when the id is missing from the inflated layout or the view
    // has another type, so a layout change shows up when the holder is created.
    viewHolder.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    viewHolder.imageView = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.imageView, "field 'imageView'",
        RoundWithWaterImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverGameStyle2ItemDelegate.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      // A second unbind call lands here because the first call already cleared the reference.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;
    viewHolder.title = null;
    viewHolder.imageView = null;
  }
}
