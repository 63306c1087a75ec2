/*
 * Looks up the tv_name TextView in an inflated history row and stores it in
 * GameStrategySearchHistoryDelegate.ViewHolder. unbind nulls it and forgets the holder, and a
 * repeated unbind throws.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class GameStrategySearchHistoryDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameStrategySearchHistoryDelegate.ViewHolder holder;

  @UiThread
  public GameStrategySearchHistoryDelegate$ViewHolder_ViewBinding(
      GameStrategySearchHistoryDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    // Throws at construction if the row layout lacks tv_name or it is not a TextView.
    holder.tvName = Utils.findRequiredViewAsType(source,R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameStrategySearchHistoryDelegate.ViewHolder holder = this.holder;
    if (holder == null) { throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvName = null;
  }
}
