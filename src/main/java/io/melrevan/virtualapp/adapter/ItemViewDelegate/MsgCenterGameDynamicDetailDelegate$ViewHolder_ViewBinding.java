/*
 * Connects each view field of the game activity detail ViewHolder to its child in the item layout,
 * and releases them later. ButterKnife.bind, called from that holder's constructor, finds this
 * class by the holder's binary name and runs the constructor. unbind then nulls the same six
 * fields and throws if called again.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class MsgCenterGameDynamicDetailDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MsgCenterGameDynamicDetailDelegate.ViewHolder holder;

  @UiThread
  public MsgCenterGameDynamicDetailDelegate$ViewHolder_ViewBinding(
      MsgCenterGameDynamicDetailDelegate.ViewHolder target, View source) {
    holder = target;

    // A missing id, or a view of the wrong class, makes the lookup throw IllegalStateException
    // with the quoted field name. The row layout must therefore contain all six ids with these
    // types.
    target.tvGameActivityName = Utils.findRequiredViewAsType(source, R.id.tv_game_activity_name, "field 'tvGameActivityName'", StrokeTextView.class);
    target.tvGameActivityDesc = Utils.findRequiredViewAsType(source, R.id.tv_game_activity_desc, "field 'tvGameActivityDesc'", TextView.class);
    target.ivGameBanner = Utils.findRequiredViewAsType(source, R.id.iv_game_banner, "field 'ivGameBanner'", ImageView.class);
    target.imgGameCover = Utils.findRequiredViewAsType(source, R.id.img_game_cover, "field 'imgGameCover'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterGameDynamicDetailDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling holder before the fields makes a repeated unbind fail at the check above instead of
    // clearing the fields twice.
    this.holder = null;

    holder.tvGameActivityName = null;
    holder.tvGameActivityDesc = null;
    holder.ivGameBanner = null;
    holder.imgGameCover = null;
    holder.tvGameName = null;
    holder.tvTime = null;
  }
}
