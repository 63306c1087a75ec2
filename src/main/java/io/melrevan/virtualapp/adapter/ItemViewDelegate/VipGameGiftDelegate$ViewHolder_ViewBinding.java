/*
 * ButterKnife binding for VipGameGiftDelegate.ViewHolder: it fills the banner image and the
 * game-name text from the row and nulls both on unbind.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class VipGameGiftDelegate$ViewHolder_ViewBinding implements Unbinder {
  private VipGameGiftDelegate.ViewHolder holder;

  /**
   * The required lookups throw when the holder is created if banner_view or tv_game_name is absent
   * or has another type.
   */
  @UiThread
  public VipGameGiftDelegate$ViewHolder_ViewBinding(VipGameGiftDelegate.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", ImageView.class);
    holder.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first call cleared this.holder.
    VipGameGiftDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.bannerView = null;
    holder.tvGameName = null;
  }
}
