/*
 * Finds the fragment's RecyclerView and loading view under the given root using butterknife's
 * required-view lookup; unbind sets both fields back to null. Calling unbind a second time throws
 * IllegalStateException.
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

public class DiscoverMoreFragment_ViewBinding implements Unbinder {
  private DiscoverMoreFragment target;

  @UiThread
  public DiscoverMoreFragment_ViewBinding(DiscoverMoreFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, with the quoted field name in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'mLoadingView'", DefaultLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mLoadingView = null;
  }
}
