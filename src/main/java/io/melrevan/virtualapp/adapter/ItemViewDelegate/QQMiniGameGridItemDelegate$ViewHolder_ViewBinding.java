/*
 * Binds the name, icon and score views of a QQMiniGameGridItemDelegate.ViewHolder by id when
 * ButterKnife.bind runs in the holder's constructor. unbind clears them, and throws if it is
 * called a second time.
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

public class QQMiniGameGridItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  private QQMiniGameGridItemDelegate.ViewHolder viewHolder;

  @UiThread
  public QQMiniGameGridItemDelegate$ViewHolder_ViewBinding(QQMiniGameGridItemDelegate.ViewHolder target,
      View source) {
    this.viewHolder = target;

    // Each lookup throws when the id is missing or the view has a different class, so the layout
    // must contain all three views with these types.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_qq_game_name, "field 'tvName'", StrokeTextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_qq_game_icon, "field 'imgIcon'", RoundedImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_qq_game_score, "field 'tvCount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    QQMiniGameGridItemDelegate.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the holder reference first is what makes a repeated unbind fail the check above.
    this.viewHolder = null;

    viewHolder.tvName = null;
    viewHolder.imgIcon = null;
    viewHolder.tvCount = null;
  }
}
