/*
 * Binds the avatar, name and expand-badge views of a recent-game row into the holder by resource
 * id, and nulls them on unbind(). Lookups throw when an id is missing or the view has another
 * type, and unbind() throws if called a second time.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.RoundWithWaterImageView;

public class SaveMoneyRecentGameDelegate$ViewHolder_ViewBinding implements Unbinder {
  private SaveMoneyRecentGameDelegate.ViewHolder target;

  @UiThread
  public SaveMoneyRecentGameDelegate$ViewHolder_ViewBinding(
      SaveMoneyRecentGameDelegate.ViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundWithWaterImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The badge is bound as a TextView because the delegate sets both its background and its text.
    target.ivPzBigSmall = Utils.findRequiredViewAsType(source, R.id.iv_pz_big_small, "field 'ivPzBigSmall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveMoneyRecentGameDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.ivPzBigSmall = null;
  }
}
