/*
 * Binds DiscoverGameStyleRvDelegate.ViewHolder's banner image and title to views in the banner
 * layout through Butter Knife, and clears them on unbind. Each lookup is required, so a missing id
 * or wrong view type fails when the holder is created. A second unbind throws because the first
 * call nulls the holder reference.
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

public class DiscoverGameStyleRvDelegate$ViewHolder_ViewBinding implements Unbinder {
  private DiscoverGameStyleRvDelegate.ViewHolder viewHolder;

  @UiThread
  public DiscoverGameStyleRvDelegate$ViewHolder_ViewBinding(DiscoverGameStyleRvDelegate.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    viewHolder.imageView = Utils.findRequiredViewAsType(source, R.id.iv_icon_one, "field 'imageView'", ImageView.class);
    viewHolder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverGameStyleRvDelegate.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;
    viewHolder.imageView = null;
    viewHolder.tvTitle = null;
  }
}
