/*
 * Fills the six view fields of MyArchiveListDelegate.ViewHolder from an inflated item_my_archive
 * row and clears them in unbind. Each id is found under source and cast to the field's type, and a
 * missing id or wrong type throws. unbind nulls the fields and the stored target, so a second call
 * fails.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class MyArchiveListDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MyArchiveListDelegate.ViewHolder target;

  @UiThread
  public MyArchiveListDelegate$ViewHolder_ViewBinding(MyArchiveListDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", StrokeTextView.class);
    target.ivWaterMark = Utils.findRequiredViewAsType(source, R.id.iv_game_icon_waterMark, "field 'ivWaterMark'", ImageView.class);
    // llTab is bound to ll_tab_container_three and must be a LinearLayout, because the delegate
    // adds tag TextViews to it.
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_three, "field 'llTab'", LinearLayout.class);
    target.ivNarrow = Utils.findRequiredViewAsType(source, R.id.iv_narrow, "field 'ivNarrow'", ImageView.class);
    // tvArchiveState must be a StrokeTextView; the delegate changes its visibility only on some
    // screens.
    target.tvArchiveState = Utils.findRequiredViewAsType(source, R.id.tv_archive_state, "field 'tvArchiveState'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArchiveListDelegate.ViewHolder target = this.target;
    // Reached on a repeated unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.ivWaterMark = null;
    target.llTab = null;
    target.ivNarrow = null;
    target.tvArchiveState = null;
  }
}
