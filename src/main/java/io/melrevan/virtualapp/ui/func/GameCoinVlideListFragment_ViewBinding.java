/*
 * Binds the fragment's three annotated view fields to the views in the inflated layout and clears
 * them again on unbind.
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

public class GameCoinVlideListFragment_ViewBinding implements Unbinder {
    private GameCoinVlideListFragment target;

    @UiThread
    public GameCoinVlideListFragment_ViewBinding(GameCoinVlideListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain all three ids.
        target.viewSearchBar = Utils.findRequiredViewAsType(source, R.id.view_search_bar, "field 'viewSearchBar'", ExcludeAdGameSearchTitleBarView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.defaultLoadingView = Utils.findRequiredViewAsType(source, R.id.default_loading_view, "field 'defaultLoadingView'", DefaultLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameCoinVlideListFragment target = this.target;
        // unbind may run only once; a second call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewSearchBar = null;
        target.recyclerView = null;
        target.defaultLoadingView = null;
    }
}
