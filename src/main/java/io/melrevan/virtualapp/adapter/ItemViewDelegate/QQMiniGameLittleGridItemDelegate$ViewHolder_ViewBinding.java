/*
 * Binds the name, icon and score views of a QQMiniGameLittleGridItemDelegate.ViewHolder by id when
 * the holder calls ButterKnife.bind. unbind nulls those fields and keeps no reference to the
 * holder afterwards.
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

public class QQMiniGameLittleGridItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  private QQMiniGameLittleGridItemDelegate.ViewHolder viewHolder;

  @UiThread
  public QQMiniGameLittleGridItemDelegate$ViewHolder_ViewBinding(
      QQMiniGameLittleGridItemDelegate.ViewHolder target, View source) {
    this.viewHolder = target;

    // Each call throws when its id is absent from the small grid layout or the view is of another
    // class, naming the field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_qq_game_name, "field 'tvName'", StrokeTextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_qq_game_icon, "field 'imgIcon'", RoundedImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_qq_game_score, "field 'tvCount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // A holder already cleared by an earlier unbind triggers the IllegalStateException below.
    QQMiniGameLittleGridItemDelegate.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.tvName = null;
    viewHolder.imgIcon = null;
    viewHolder.tvCount = null;
  }
}
