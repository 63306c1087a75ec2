/*
 * Binds the name label and rounded icon of a game grid cell to its ViewHolder. unbind nulls both
 * fields once and throws if called again.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;
import com.makeramen.roundedimageview.RoundedImageView;

import io.melrevan.virtualapp.view.StrokeTextView;

public class GameCoinVildeGridItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameCoinVildeGridItemDelegate.ViewHolder boundViewHolder;

  @UiThread
  public GameCoinVildeGridItemDelegate$ViewHolder_ViewBinding(GameCoinVildeGridItemDelegate.ViewHolder target,
      View source) {
    this.boundViewHolder = target;

    // Both lookups need StrokeTextView under tv_game_name and RoundedImageView under
    // img_game_icon. A missing view or a different type throws while the cell is being created.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvName'", StrokeTextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_game_icon, "field 'imgIcon'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCoinVildeGridItemDelegate.ViewHolder holder = this.boundViewHolder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.boundViewHolder = null;

    holder.tvName = null;
    holder.imgIcon = null;
  }
}
