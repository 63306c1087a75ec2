/*
 * Binds the views of a GameCoinDetailsActivity to its fields by looking each one up by id under a
 * root view, and clears those fields again in unbind. The binding holds the activity only between
 * construction and unbind, so each should run once, in that order.
 */
package io.melrevan.virtualapp.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

public class GameCoinDetailsActivity_ViewBinding implements Unbinder {

    private GameCoinDetailsActivity target;

    @UiThread
    public GameCoinDetailsActivity_ViewBinding(GameCoinDetailsActivity target) {
        // Uses the window's decor view as the root, so every id below is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameCoinDetailsActivity_ViewBinding(GameCoinDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type, so a
        // layout change shows up at bind time rather than later.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarTransparentView.class);
        target.tvDealType = Utils.findRequiredViewAsType(source, R.id.tv_deal_type, "field 'tvDealType'", TextView.class);
        target.mDefaultLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mDefaultLoadingView'", DefaultLoadingView.class);
        target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
        target.view = Utils.findRequiredView(source, R.id.ll_top_header, "field 'view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GameCoinDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target before clearing the fields makes any second unbind call hit the
        // exception above.
        this.target = null;

        target.mTitleBar = null;
        target.tvDealType = null;
        target.mDefaultLoadingView = null;
        target.rvOrder = null;
        target.view = null;
    }
}
