/*
 * Fills the float window fragment's list and empty view from the inflated layout when it is
 * constructed, and nulls both in unbind. The fragment's views are therefore valid only between
 * those two calls.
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

public class LemuroidArchivePublicFloatWindowFragment_ViewBinding implements Unbinder {
  private LemuroidArchivePublicFloatWindowFragment target;

  @UiThread
  public LemuroidArchivePublicFloatWindowFragment_ViewBinding(
      LemuroidArchivePublicFloatWindowFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class;
    // the quoted field name appears in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LemuroidArchivePublicFloatWindowFragment target = this.target;
    // The target is cleared first, so a repeated unbind throws rather than silently nulling fields
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mEmptyView = null;
  }
}
