/*
 * Connects the game entry row's head image, name and score views to
 * GameDetailItemViewDelegate.ViewHolder. The constructor looks each one up by id, and unbind()
 * clears them once.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;
import com.melrevan.base.view.DrawableTextView;

import io.melrevan.virtualapp.view.StrokeTextView;

public class GameDetailItemViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind(). A null value means the binding has been released.
   */
  private GameDetailItemViewDelegate.ViewHolder target;

  @UiThread
  public GameDetailItemViewDelegate$ViewHolder_ViewBinding(GameDetailItemViewDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", StrokeTextView.class);
    // tvScore must be a DrawableTextView, so the layout has to declare that class for this id.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", DrawableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailItemViewDelegate.ViewHolder target = this.target;
    // A repeated unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.tvName = null;
    target.tvScore = null;
  }
}
