/*
 * Binds the fragment's two view fields by looking up the required views in the inflated layout,
 * and clears them again on unbind.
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

public class ArchivePublicFragment_ViewBinding implements Unbinder {
  private ArchivePublicFragment target;

  @UiThread
  public ArchivePublicFragment_ViewBinding(ArchivePublicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or the view has the wrong
    // type; the quoted name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mDefaultLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'mDefaultLoadingView'", DefaultLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArchivePublicFragment target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mDefaultLoadingView = null;
  }
}
