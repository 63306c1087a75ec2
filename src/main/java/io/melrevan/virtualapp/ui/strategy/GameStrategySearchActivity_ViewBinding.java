/*
 * Binds the search activity's title bar and container by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches a
 * given view. A missing view or a view of another type makes the lookup throw.
 */
package io.melrevan.virtualapp.ui.strategy;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.GameSearchTitleBarView;

public class GameStrategySearchActivity_ViewBinding implements Unbinder {
    private GameStrategySearchActivity target;

    @UiThread
    public GameStrategySearchActivity_ViewBinding(GameStrategySearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameStrategySearchActivity_ViewBinding(GameStrategySearchActivity target, View source) {
        this.target = target;

        target.gameSearchTitleBarView = Utils.findRequiredViewAsType(source, R.id.gameSearch_titleBarView, "field 'gameSearchTitleBarView'", GameSearchTitleBarView.class);
        target.container = Utils.findRequiredViewAsType(source, com.melrevan.base.R.id.container, "field 'container'", FrameLayout.class);
    }

    /**
     * Nulling target first makes a repeated unbind throw rather than clear twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        GameStrategySearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameSearchTitleBarView = null;
        target.container = null;
    }
}
