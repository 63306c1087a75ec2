/*
 * Finds the fragment's four bound views by id in its root view and clears them again on unbind.
 * findRequiredViewAsType throws when a view is missing or has another type.
 */
package io.melrevan.virtualapp.ui.strategy;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;

public class GameStrategyListBaseFragment_ViewBinding implements Unbinder {
    private GameStrategyListBaseFragment target;

    /**
     * The container id comes from the base module's R class, while the other three come from the
     * app's R class.
     */
    @UiThread
    public GameStrategyListBaseFragment_ViewBinding(GameStrategyListBaseFragment target, View source) {
        this.target = target;

        target.mTypeRv = Utils.findRequiredViewAsType(source, R.id.rv_strategy_type, "field 'mTypeRv'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
        target.mContainerView = Utils.findRequiredViewAsType(source, com.melrevan.base.R.id.container, "field 'mContainerView'", LinearLayout.class);
    }

    /**
     * target is nulled first, so a second unbind call throws instead of clearing again.
     */
    @Override
    @CallSuper
    public void unbind() {
        GameStrategyListBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTypeRv = null;
        target.recyclerView = null;
        target.loadingView = null;
        target.mContainerView = null;
    }
}
