package io.melrevan.virtualapp.ui.msgcenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;

/**
 * Binds the fragment's recycler and loading view from the inflated layout and clears them on
 * unbind. Both views are required, so a missing id fails at bind time.
 */
public class MsgCenterCollectMenuListFragment_ViewBinding implements Unbinder {
  private MsgCenterCollectMenuListFragment target;

  @UiThread
  public MsgCenterCollectMenuListFragment_ViewBinding(MsgCenterCollectMenuListFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.msg_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.defaultLoadingView =
        Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'defaultLoadingView'", DefaultLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterCollectMenuListFragment target = this.target;
    // Unbind may run only once. Nulling target before clearing the fields makes a second call hit
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.defaultLoadingView = null;
  }
}
