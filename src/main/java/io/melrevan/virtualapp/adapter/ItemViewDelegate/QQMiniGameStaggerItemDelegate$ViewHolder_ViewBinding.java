/*
 * Binds the rank, icon, name, play-count and play-button views of a
 * QQMiniGameStaggerItemDelegate.ViewHolder by id during ButterKnife.bind. unbind nulls all five
 * fields and throws if it is called again after that.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;
import com.makeramen.roundedimageview.RoundedImageView;

import io.melrevan.virtualapp.view.StrokeTextView;

public class QQMiniGameStaggerItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  private QQMiniGameStaggerItemDelegate.ViewHolder viewHolder;

  @UiThread
  public QQMiniGameStaggerItemDelegate$ViewHolder_ViewBinding(QQMiniGameStaggerItemDelegate.ViewHolder target,
      View source) {
    this.viewHolder = target;

    // The rank, name and play button must each be StrokeTextView in the layout, or this lookup
    // throws.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.item_position, "field 'tvPosition'", StrokeTextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imgIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.qq_game_name, "field 'tvName'", StrokeTextView.class);
    target.playCount = Utils.findRequiredViewAsType(source, R.id.qq_game_play_num, "field 'playCount'", TextView.class);
    target.directlyPlay = Utils.findRequiredViewAsType(source, R.id.directly_play, "field 'directlyPlay'", StrokeTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    QQMiniGameStaggerItemDelegate.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this reference first makes a later unbind call fail the null check rather than
    // repeat the work.
    this.viewHolder = null;

    viewHolder.tvPosition = null;
    viewHolder.imgIcon = null;
    viewHolder.tvName = null;
    viewHolder.playCount = null;
    viewHolder.directlyPlay = null;
  }
}
