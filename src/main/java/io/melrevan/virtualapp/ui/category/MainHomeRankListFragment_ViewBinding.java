/*
 * Assigns the fragment's RecyclerView and loading view from its root layout and clears both on
 * unbind. A second unbind throws IllegalStateException.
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

public class MainHomeRankListFragment_ViewBinding implements Unbinder {
    private MainHomeRankListFragment target;

    @UiThread
    public MainHomeRankListFragment_ViewBinding(MainHomeRankListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // bad layout fails at bind time instead of later as a null field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", DefaultLoadingView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainHomeRankListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a repeated unbind hit the check above.
        this.target = null;

        target.recyclerView = null;
        target.mLoadingView = null;
    }
}
