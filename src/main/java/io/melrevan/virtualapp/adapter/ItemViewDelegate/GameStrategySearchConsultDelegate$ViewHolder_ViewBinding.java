/*
 * Attaches the recyclerView and title views inside a GameStrategySearchConsultDelegate.ViewHolder
 * and detaches them again. Lookups happen in the constructor against the item view passed in.
 * unbind nulls the same two fields and forgets the holder, so calling it twice raises
 * IllegalStateException.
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

public class GameStrategySearchConsultDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameStrategySearchConsultDelegate.ViewHolder holder;

  @UiThread
  public GameStrategySearchConsultDelegate$ViewHolder_ViewBinding(
      GameStrategySearchConsultDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    // The required lookup throws when the id is absent or the view cannot be cast to RecyclerView.
    holder.recyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    holder.title = Utils.findRequiredViewAsType(source,R.id.title, "field 'title'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameStrategySearchConsultDelegate.ViewHolder holder = this.holder;
    if (holder == null) { throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is cleared before the fields, so any later unbind call hits the guard
    // above.
    this.holder = null;

    holder.recyclerView = null;
    holder.title = null;
  }
}
