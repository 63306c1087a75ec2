/*
 * Binds nine views from the gift-detail layout onto a GameGiftDetailDialog and nulls them again in
 * unbind. It attaches no listeners, since the dialog wires its button and close icon itself in
 * onViewCreated. The declared types must match the layout: ivIcon is a CircleProgressImageView and
 * two of the texts are StrokeTextViews.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class GameGiftDetailDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind, which also makes that null the
   * already-unbound marker.
   */
  private GameGiftDetailDialog target;

  @UiThread
  public GameGiftDetailDialog_ViewBinding(GameGiftDetailDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing from source or the view is not
    // of the declared class, so a layout change must keep all nine ids and types.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleProgressImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", StrokeTextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGiftContent = Utils.findRequiredViewAsType(source, R.id.tv_gift_content, "field 'tvGiftContent'", TextView.class);
    target.tvLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'tvLimitTime'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    target.tvGiftReword = Utils.findRequiredViewAsType(source, R.id.tv_gift_reword, "field 'tvGiftReword'", StrokeTextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the views, so a second unbind throws rather than running again.
    GameGiftDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nine fields are cleared; with no listeners attached here there is nothing else to
    // detach.
    target.ivIcon = null;
    target.tvGiftName = null;
    target.tvGameName = null;
    target.tvGiftContent = null;
    target.tvLimitTime = null;
    target.tvTip = null;
    target.tvTipTitle = null;
    target.tvGiftReword = null;
    target.ivClose = null;
  }
}
