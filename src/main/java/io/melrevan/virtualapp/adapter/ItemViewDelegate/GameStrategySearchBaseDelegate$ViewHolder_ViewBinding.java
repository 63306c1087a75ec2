/*
 * Connects the views of a GameStrategySearchBaseDelegate.ViewHolder to its inflated item view and
 * releases them later. The constructor finds each view by id and stores it in the holder's fields.
 * unbind clears those fields and drops the holder, so each binding can be released only once.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class GameStrategySearchBaseDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameStrategySearchBaseDelegate.ViewHolder holder;

  @UiThread
  public GameStrategySearchBaseDelegate$ViewHolder_ViewBinding(
      GameStrategySearchBaseDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    // Throws if the layout has no view with this id or the view has a different type, so a layout
    // mismatch fails when the holder is built, not later during a bind.
    holder.recyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    holder.title = Utils.findRequiredViewAsType(source,R.id.title, "field 'title'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameStrategySearchBaseDelegate.ViewHolder holder = this.holder;
    // A second unbind finds holder already null and throws instead of doing nothing.
    if (holder == null) { throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.recyclerView = null;
    holder.title = null;
  }
}
