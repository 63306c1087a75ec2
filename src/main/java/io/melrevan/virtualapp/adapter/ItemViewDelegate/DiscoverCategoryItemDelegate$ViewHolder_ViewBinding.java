/*
 * Looks up imageView as an ImageView and title as a StrokeTextView and stores them in the holder.
 * unbind nulls both fields and clears the holder reference, so calling it twice throws
 * IllegalStateException. A missing or mistyped view makes the constructor throw.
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

public class DiscoverCategoryItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  private DiscoverCategoryItemDelegate.ViewHolder holder;

  @UiThread
  public DiscoverCategoryItemDelegate$ViewHolder_ViewBinding(DiscoverCategoryItemDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    holder.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The fully qualified id is the same R class imported above.
    holder.title = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.title, "field 'title'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverCategoryItemDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imageView = null;
    holder.title = null;
  }
}
