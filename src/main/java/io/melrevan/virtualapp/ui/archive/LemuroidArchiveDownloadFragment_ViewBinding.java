/*
 * Fills the fragment's two bound fields from the inflated layout when it is constructed, then
 * nulls them again in unbind. The fragment's views can only be used between those two calls.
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

public class LemuroidArchiveDownloadFragment_ViewBinding implements Unbinder {
  private LemuroidArchiveDownloadFragment target;

  @UiThread
  public LemuroidArchiveDownloadFragment_ViewBinding(LemuroidArchiveDownloadFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mDefaultLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'mDefaultLoadingView'", DefaultLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LemuroidArchiveDownloadFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind is detected and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mDefaultLoadingView = null;
  }
}
