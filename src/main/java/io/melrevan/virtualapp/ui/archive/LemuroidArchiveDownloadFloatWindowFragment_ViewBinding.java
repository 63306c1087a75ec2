/*
 * Binds the fragment's list and empty-view fields from the inflated layout by id, and clears them
 * on unbind so the fragment no longer holds those views.
 */
package io.melrevan.virtualapp.ui.archive;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class LemuroidArchiveDownloadFloatWindowFragment_ViewBinding implements Unbinder {
  private LemuroidArchiveDownloadFloatWindowFragment target;

  @UiThread
  public LemuroidArchiveDownloadFloatWindowFragment_ViewBinding(LemuroidArchiveDownloadFloatWindowFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes findRequiredViewAsType throw, and the error names
    // the quoted field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LemuroidArchiveDownloadFloatWindowFragment target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a repeated call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mEmptyView = null;
  }
}
