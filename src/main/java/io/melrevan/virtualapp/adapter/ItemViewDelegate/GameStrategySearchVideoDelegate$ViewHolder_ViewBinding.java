/*
 * Links a GameStrategySearchVideoDelegate.ViewHolder to the recyclerView and title views of its
 * item view, and undoes that link on unbind. The constructor assigns both fields from id lookups.
 * unbind clears them and the stored holder, so a repeated unbind throws.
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

public class GameStrategySearchVideoDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameStrategySearchVideoDelegate.ViewHolder holder;

  @UiThread
  public GameStrategySearchVideoDelegate$ViewHolder_ViewBinding(
      GameStrategySearchVideoDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    // Throws right away if recyclerView is missing from the layout or is not a RecyclerView.
    holder.recyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    holder.title = Utils.findRequiredViewAsType(source,R.id.title, "field 'title'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameStrategySearchVideoDelegate.ViewHolder holder = this.holder;
    if (holder == null) { throw new IllegalStateException("Bindings already cleared.");
    }
    // With the holder now null, a second unbind fails at the guard instead of clearing fields
    // twice.
    this.holder = null;

    holder.recyclerView = null;
    holder.title = null;
  }
}
