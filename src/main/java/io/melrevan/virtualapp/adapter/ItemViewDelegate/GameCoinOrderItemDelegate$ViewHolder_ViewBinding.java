/*
 * Finds the time, amount and title views of a coin order row and stores them on the ViewHolder.
 * unbind clears all three and can run once.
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

public class GameCoinOrderItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameCoinOrderItemDelegate.ViewHolder boundViewHolder;

  @UiThread
  public GameCoinOrderItemDelegate$ViewHolder_ViewBinding(GameCoinOrderItemDelegate.ViewHolder target,
      View source) {
    this.boundViewHolder = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // tvCoin is found under the tv_state id, and the title under tv_name as a StrokeTextView. Both
    // ids must exist in the inflated layout with these types, or the lookup throws.
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvCoin'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvTitle'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCoinOrderItemDelegate.ViewHolder holder = this.boundViewHolder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.boundViewHolder = null;

    holder.tvTime = null;
    holder.tvCoin = null;
    holder.tvTitle = null;
  }
}
