/*
 * Copies the three views DiscoverFragment uses from its inflated layout into the fragment's
 * fields, and unbind later sets them back to null. Each lookup requires the view to exist with the
 * expected class, so a layout that lacks one of these ids or uses another view type fails when the
 * binding is made, not on first use.
 */
package io.melrevan.virtualapp.ui.gamemenu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;

public class DiscoverFragment_ViewBinding implements Unbinder {
    private DiscoverFragment target;

    @UiThread
    public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
        this.target = target;

        // The quoted field name is only used in the message thrown when the id is missing or has
        // the wrong view class.
        target.rvDiscover = Utils.findRequiredViewAsType(source, R.id.rv_discover_game, "field 'rvDiscover'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'mLoadingView'", DefaultLoadingView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoverFragment target = this.target;
        // A cleared binding keeps no target, so a second unbind throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvDiscover = null;
        target.mLoadingView = null;
        target.mRefreshLayout = null;
    }
}
