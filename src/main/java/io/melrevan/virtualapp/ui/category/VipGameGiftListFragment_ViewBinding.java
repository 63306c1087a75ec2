/*
 * Binds the fragment's loading view and grid by id and clears both on unbind. A missing id fails
 * the constructor's lookup.
 */
package io.melrevan.virtualapp.ui.category;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;

public class VipGameGiftListFragment_ViewBinding implements Unbinder {
  private VipGameGiftListFragment target;

  @UiThread
  public VipGameGiftListFragment_ViewBinding(VipGameGiftListFragment target, View source) {
    this.target = target;

    target.defaultLoadingView = Utils.findRequiredViewAsType(source, R.id.default_loading_view, "field 'defaultLoadingView'", DefaultLoadingView.class);
    target.rvGameGift = Utils.findRequiredViewAsType(source, R.id.rv_game_gift, "field 'rvGameGift'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipGameGiftListFragment target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultLoadingView = null;
    target.rvGameGift = null;
  }
}
