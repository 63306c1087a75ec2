/*
 * Binds GameDetailCouponFragment's loading view and list to views in its layout and clears both on
 * unbind.
 */
package io.melrevan.virtualapp.ui.func;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;

public class GameDetailCouponFragment_ViewBinding implements Unbinder {
    private GameDetailCouponFragment target;

    @UiThread
    public GameDetailCouponFragment_ViewBinding(GameDetailCouponFragment target, View source) {
        this.target = target;

        // Both ids must exist with these types in the layout, or findRequiredViewAsType throws
        // while binding.
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", DefaultLoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameDetailCouponFragment target = this.target;
        // A second unbind throws, since the first one sets target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingView = null;
        target.recyclerView = null;
    }
}
