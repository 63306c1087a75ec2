/*
 * Connects the game grid row's cover, icon, name, score and tag container views to the fields of
 * GameDetailGridListDelegate.ViewHolder. The constructor looks them up by id, and unbind() clears
 * them once, throwing on a repeated call.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class GameDetailGridListDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(). A null value means the bindings were already released.
   */
  private GameDetailGridListDelegate.ViewHolder target;

  @UiThread
  public GameDetailGridListDelegate$ViewHolder_ViewBinding(GameDetailGridListDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.ivGameCover = Utils.findRequiredViewAsType(source, R.id.iv_game_cover, "field 'ivGameCover'", ImageView.class);
    // The icon must be a RoundWithWaterImageView, because the delegate calls its two-argument
    // loadImage.
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", RoundWithWaterImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", StrokeTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // llTab is bound to the id ll_tab_container_three; the field name and the id differ.
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_three, "field 'llTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailGridListDelegate.ViewHolder target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGameCover = null;
    target.ivGameIcon = null;
    target.tvGameName = null;
    target.tvScore = null;
    target.llTab = null;
  }
}
