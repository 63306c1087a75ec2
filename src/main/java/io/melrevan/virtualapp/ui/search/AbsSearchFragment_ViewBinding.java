/*
 * Binds the fragment's recycler view and loading view from a given root view. unbind clears both
 * fields and throws IllegalStateException if called a second time.
 */
package io.melrevan.virtualapp.ui.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;

public class AbsSearchFragment_ViewBinding implements Unbinder {
    private AbsSearchFragment target;

    /**
     * Both views are required; the lookup fails if either id is missing from source or has a
     * different type.
     */
    @UiThread
    public AbsSearchFragment_ViewBinding(AbsSearchFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.defaultLoadingView = Utils.findRequiredViewAsType(source, R.id.default_loading_view, "field 'defaultLoadingView'", DefaultLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AbsSearchFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.defaultLoadingView = null;
    }
}
