/*
 * Assigns the three views that SaveMoneyGameListFragment uses from an inflated layout and clears
 * them again on unbind. The constructor looks up each id in source and casts it to the field's
 * type. Utils.findRequiredViewAsType throws if a view is missing or has another type, and its
 * message names the quoted field. unbind may run only once; a second call throws because target is
 * already null.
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

public class SaveMoneyGameListFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only until unbind; null afterwards marks the bindings as cleared.
     */
    private SaveMoneyGameListFragment target;

    @UiThread
    public SaveMoneyGameListFragment_ViewBinding(SaveMoneyGameListFragment target,
            View source) {
        this.target = target;

        target.viewSearchBar = Utils.findRequiredViewAsType(source,
                R.id.view_search_bar, "field 'viewSearchBar'", ExcludeAdGameSearchTitleBarView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.defaultLoadingView = Utils.findRequiredViewAsType(source,
                R.id.default_loading_view, "field 'defaultLoadingView'", DefaultLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SaveMoneyGameListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated unbind fails fast instead of running again.
        this.target = null;

        target.viewSearchBar = null;
        target.recyclerView = null;
        target.defaultLoadingView = null;
    }
}
