/*
 * Binds the holder's single recyclerView field to R.id.recyclerView in the row and clears it on
 * unbind. Calling unbind twice throws.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class HomeGameMenuHorizonListRvDelegate$ViewHolder_ViewBinding implements Unbinder {
  private HomeGameMenuHorizonListRvDelegate.ViewHolder target;

  @UiThread
  public HomeGameMenuHorizonListRvDelegate$ViewHolder_ViewBinding(
      HomeGameMenuHorizonListRvDelegate.ViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGameMenuHorizonListRvDelegate.ViewHolder target = this.target;
    // target is nulled on the first unbind, so any repeat ends here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
  }
}
