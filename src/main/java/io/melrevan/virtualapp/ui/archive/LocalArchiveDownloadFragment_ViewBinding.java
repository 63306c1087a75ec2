/*
 * ButterKnife view binding for LocalArchiveDownloadFragment. The constructor assigns the recycler
 * view and loading view found in the inflated layout to the fragment's fields, and unbind sets
 * both back to null. No click listeners are bound here.
 */
package io.melrevan.virtualapp.ui.archive;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;

public class LocalArchiveDownloadFragment_ViewBinding implements Unbinder {
  private LocalArchiveDownloadFragment target;

  @UiThread
  public LocalArchiveDownloadFragment_ViewBinding(LocalArchiveDownloadFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Fails at bind time if the layout has no view with this id or the view is not a
    // DefaultLoadingView.
    target.mDefaultLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'mDefaultLoadingView'", DefaultLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalArchiveDownloadFragment target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mDefaultLoadingView = null;
  }
}
