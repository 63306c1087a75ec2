/*
 * Connects the fragment's three view fields to views found in the inflated layout by id and clears
 * them again on unbind. The constructor looks up each view by id and type; unbind nulls the fields
 * and can run only once per binding.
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
import io.melrevan.virtualapp.view.ExcludeAdGameSearchTitleBarView;

public class ExcludeAdGameListFragment_ViewBinding implements Unbinder {
    private ExcludeAdGameListFragment target;

    @UiThread
    public ExcludeAdGameListFragment_ViewBinding(ExcludeAdGameListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the field-name string is used in that error message.
        target.viewSearchBar = Utils.findRequiredViewAsType(source, R.id.view_search_bar, "field 'viewSearchBar'",
                ExcludeAdGameSearchTitleBarView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
                RecyclerView.class);
        target.defaultLoadingView = Utils.findRequiredViewAsType(source, R.id.default_loading_view,
                "field 'defaultLoadingView'", DefaultLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExcludeAdGameListFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields are nulled, so this binding keeps no reference
        // to the fragment.
        this.target = null;

        target.viewSearchBar = null;
        target.recyclerView = null;
        target.defaultLoadingView = null;
    }
}
