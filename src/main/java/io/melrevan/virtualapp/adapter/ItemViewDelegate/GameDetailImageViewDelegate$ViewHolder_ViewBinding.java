/*
 * Connects the picture row's single image view to GameDetailImageViewDelegate.ViewHolder.ivCover
 * and clears it once on unbind.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class GameDetailImageViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameDetailImageViewDelegate.ViewHolder target;

  @UiThread
  public GameDetailImageViewDelegate$ViewHolder_ViewBinding(GameDetailImageViewDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // The field ivCover is looked up under the id video_view.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailImageViewDelegate.ViewHolder target = this.target;
    // Throws if unbind() is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
  }
}
