/*
 * Binds the single button of the empty archive row to the holder's tvArchive field, failing if
 * tv_go_subject2 is missing or is not a StrokeTextView. unbind clears it once; a second unbind
 * throws IllegalStateException because the holder reference is already null.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class GameDetailArchiveEmptyDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameDetailArchiveEmptyDelegate.ViewHolder holder;

  @UiThread
  public GameDetailArchiveEmptyDelegate$ViewHolder_ViewBinding(
      GameDetailArchiveEmptyDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    holder.tvArchive =
        Utils.findRequiredViewAsType(source, R.id.tv_go_subject2, "field 'tvArchive'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailArchiveEmptyDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvArchive = null;
  }
}
