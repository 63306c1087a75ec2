/*
 * Looks up the four views of a strategy section by resource id into the given ViewHolder, two of
 * them RecyclerViews for the tag grid and the entry grid, and nulls them again in unbind. Each
 * lookup throws if its view is missing or of another type, and a second unbind throws because the
 * stored holder is cleared on the first.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class GameStrategyBaseDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameStrategyBaseDelegate.ViewHolder holder;

  @UiThread
  public GameStrategyBaseDelegate$ViewHolder_ViewBinding(GameStrategyBaseDelegate.ViewHolder target,
      View source) {
    this.holder = target;

    target.mTypeRv = Utils.findRequiredViewAsType(source, R.id.rv_strategy_type, "field 'mTypeRv'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.title, "field 'mTitleTv'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameStrategyBaseDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so the null check above stops any repeat call.
    this.holder = null;

    holder.mTypeRv = null;
    holder.recyclerView = null;
    holder.tvMore = null;
    holder.mTitleTv = null;
  }
}
