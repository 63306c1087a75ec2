/*
 * Connects a CombinedDetailImageViewDelegate.ViewHolder to its row by finding the video_view
 * ImageView and storing it as ivCover. unbind() clears that field and the stored holder.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class CombinedDetailImageViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private CombinedDetailImageViewDelegate.ViewHolder viewHolder;

  @UiThread
  public CombinedDetailImageViewDelegate$ViewHolder_ViewBinding(
      CombinedDetailImageViewDelegate.ViewHolder target, View source) {
    this.viewHolder = target;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CombinedDetailImageViewDelegate.ViewHolder viewHolder = this.viewHolder;
    // Only the first unbind() gets past this check; a repeated call finds the holder already
    // cleared and throws.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.viewHolder = null;
      viewHolder.ivCover = null;
    }
  }
}
