/*
 * Fills the six view fields of MsgCenterOfficialSystemDelegate.ViewHolder from the row view passed
 * in, and clears them again in unbind. The constructor looks up each id under source and casts it
 * to the field's declared type. unbind nulls those fields and the stored target, so the binding
 * can be released only once.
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

public class MsgCenterOfficialSystemDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MsgCenterOfficialSystemDelegate.ViewHolder target;

  @UiThread
  public MsgCenterOfficialSystemDelegate$ViewHolder_ViewBinding(
      MsgCenterOfficialSystemDelegate.ViewHolder target, View source) {
    // The target is kept so unbind can later reach and null the same holder's fields.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type;
    // the quoted text names the field in that error.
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
    MsgCenterOfficialSystemDelegate.ViewHolder target = this.target;
    // A second unbind reaches this check because target was nulled below on the first call.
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
