/*
 * Binds the five views of a game row (avatar, name, add button, score and tag container) from the
 * given view into the holder, and undoes that in unbind. Each lookup uses the ids the holder
 * declares and throws when a view is missing or is of another type.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class LastPlayedGameItemViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private LastPlayedGameItemViewDelegate.ViewHolder holder;

  @UiThread
  public LastPlayedGameItemViewDelegate$ViewHolder_ViewBinding(
      LastPlayedGameItemViewDelegate.ViewHolder target, View source) {
    holder = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleProgressImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", StrokeTextView.class);
    // tv_add is the same id used by @BindView in the holder. Both must stay the same.
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", StrokeTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // The tag container is looked up under ll_tab_container_three, an id whose name does not match
    // the field name.
    target.tabLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_three, "field 'tabLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before the views are cleared, so a second unbind
    // throws instead of running silently.
    LastPlayedGameItemViewDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivAvatar = null;
    holder.tvGameName = null;
    holder.tvAdd = null;
    holder.tvScore = null;
    holder.tabLinearLayout = null;
  }
}
