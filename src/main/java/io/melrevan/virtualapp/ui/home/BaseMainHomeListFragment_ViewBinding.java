/*
 * Copies the views of a BaseMainHomeListFragment's inflated layout into its fields and later
 * clears them. The constructor looks up four views by id, each required and cast to its field
 * type. unbind() nulls those fields and drops the fragment reference, so the bindings can be
 * released only once.
 */
package io.melrevan.virtualapp.ui.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.base.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;

public class BaseMainHomeListFragment_ViewBinding implements Unbinder {

    private BaseMainHomeListFragment target;

    @UiThread
    public BaseMainHomeListFragment_ViewBinding(BaseMainHomeListFragment target, View source) {
        this.target = target;

        // ButterKnife throws if the id is absent or the view has another type, and the quoted text
        // names the field in that error. The container id comes from a different R class than the
        // other three ids.
        target.mContainerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainerView'", ViewGroup.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.loading_view, "field 'mLoadingView'", DefaultLoadingView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseMainHomeListFragment target = this.target;
        // A second unbind() fails here, because the reference is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainerView = null;
        target.recyclerView = null;
        target.mLoadingView = null;
        target.mRefreshLayout = null;
    }
}
