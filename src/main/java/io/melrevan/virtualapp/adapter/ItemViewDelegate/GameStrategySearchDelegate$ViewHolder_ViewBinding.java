/*
 * Finds the search icon view in an inflated item and stores it in
 * GameStrategySearchDelegate.ViewHolder.ivSearch, and unbind clears it again. Calling unbind after
 * the binding has been cleared throws IllegalStateException.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class GameStrategySearchDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameStrategySearchDelegate.ViewHolder holder;

  @UiThread
  public GameStrategySearchDelegate$ViewHolder_ViewBinding(GameStrategySearchDelegate.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Fails at construction if iv_search is missing or is not an ImageView.
    holder.ivSearch = Utils.findRequiredViewAsType(source,R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameStrategySearchDelegate.ViewHolder holder = this.holder;
    if (holder == null) { throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivSearch = null;
  }
}
