/*
 * Binds the protocol fragment's text view and loading view from an inflated layout, and clears
 * both references on unbind so the fragment no longer holds those views afterwards.
 */
package io.melrevan.virtualapp.ui.func;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;

public class GameDetailProtocolFragment_ViewBinding implements Unbinder {
  private GameDetailProtocolFragment target;

  @UiThread
  public GameDetailProtocolFragment_ViewBinding(GameDetailProtocolFragment target, View source) {
    this.target = target;

    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'mLoadingView'", DefaultLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailProtocolFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview = null;
    target.mLoadingView = null;
  }
}
