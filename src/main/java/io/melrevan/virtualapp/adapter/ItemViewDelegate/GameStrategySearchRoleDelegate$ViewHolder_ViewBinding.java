/*
 * Resolves the recyclerView and title views of a GameStrategySearchRoleDelegate.ViewHolder from
 * the item view and later releases them. The constructor casts each lookup to its field type.
 * unbind nulls both fields and the stored holder, and any second call throws.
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

public class GameStrategySearchRoleDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameStrategySearchRoleDelegate.ViewHolder holder;

  @UiThread
  public GameStrategySearchRoleDelegate$ViewHolder_ViewBinding(
      GameStrategySearchRoleDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    // Missing ids or wrong view types throw here, when the holder is created.
    holder.recyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    holder.title = Utils.findRequiredViewAsType(source,R.id.title, "field 'title'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameStrategySearchRoleDelegate.ViewHolder holder = this.holder;
    if (holder == null) { throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the holder first makes the null check above reject any later unbind.
    this.holder = null;

    holder.recyclerView = null;
    holder.title = null;
  }
}
