/*
 * Fills the six view fields of MsgCenterUserMsgDelegate.ViewHolder from the row view and clears
 * them in unbind. Each id is looked up under source and cast to the field's type. unbind nulls the
 * fields and the stored target, so it can succeed only once per binding.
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

public class MsgCenterUserMsgDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MsgCenterUserMsgDelegate.ViewHolder target;

  @UiThread
  public MsgCenterUserMsgDelegate$ViewHolder_ViewBinding(MsgCenterUserMsgDelegate.ViewHolder target,
      View source) {
    // The target is kept so unbind can later null the same holder's fields.
    this.target = target;

    // Throws if tv_game_activity_name is missing or is not a StrokeTextView. The quoted name
    // appears in that error.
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
    MsgCenterUserMsgDelegate.ViewHolder target = this.target;
    // A repeated unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGameActivityName = null;
    target.tvGameActivityDesc = null;
    target.ivGameBanner = null;
    target.imgGameCover = null;
    target.tvGameName = null;
    target.tvTime = null;
  }
}
