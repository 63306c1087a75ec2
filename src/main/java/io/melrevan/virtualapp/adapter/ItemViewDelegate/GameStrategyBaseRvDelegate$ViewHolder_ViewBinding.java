/*
 * Looks up the image and name views of one strategy entry by resource id into the given ViewHolder
 * and nulls them in unbind. A missing or mistyped view makes the lookup throw, and the holder
 * reference is cleared on the first unbind so a second one throws.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.CircleProgressImageView;

public class GameStrategyBaseRvDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameStrategyBaseRvDelegate.ViewHolder holder;

  @UiThread
  public GameStrategyBaseRvDelegate$ViewHolder_ViewBinding(GameStrategyBaseRvDelegate.ViewHolder target,
      View source) {
    this.holder = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleProgressImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameStrategyBaseRvDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so a repeat call hits the check above.
    this.holder = null;

    holder.ivHeader = null;
    holder.tvName = null;
  }
}
