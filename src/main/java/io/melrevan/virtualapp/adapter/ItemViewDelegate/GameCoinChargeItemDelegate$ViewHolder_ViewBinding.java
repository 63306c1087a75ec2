/*
 * Finds the bonus, price and coin views of a fixed coin-package tile and assigns them to the
 * ViewHolder. unbind clears all three and can run once per instance.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class GameCoinChargeItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameCoinChargeItemDelegate.ViewHolder boundViewHolder;

  @UiThread
  public GameCoinChargeItemDelegate$ViewHolder_ViewBinding(GameCoinChargeItemDelegate.ViewHolder target,
      View source) {
    this.boundViewHolder = target;

    target.tvSongCoin = Utils.findRequiredViewAsType(source, R.id.tv_song_coin, "field 'tvSongCoin'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The coin label is looked up as a StrokeTextView, so tv_coin in the layout must be that type
    // or the lookup throws.
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCoinChargeItemDelegate.ViewHolder holder = this.boundViewHolder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.boundViewHolder = null;

    holder.tvSongCoin = null;
    holder.tvPrice = null;
    holder.tvCoin = null;
  }
}
