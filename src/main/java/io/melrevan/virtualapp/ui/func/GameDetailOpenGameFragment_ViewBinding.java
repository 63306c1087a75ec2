/*
 * Binds GameDetailOpenGameFragment's loading view and list to views in its layout and clears both
 * on unbind.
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

public class GameDetailOpenGameFragment_ViewBinding implements Unbinder {
    private GameDetailOpenGameFragment target;

    @UiThread
    public GameDetailOpenGameFragment_ViewBinding(GameDetailOpenGameFragment target, View source) {
        this.target = target;

        // Both ids must exist in the layout with these types, or findRequiredViewAsType throws
        // during binding.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", DefaultLoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameDetailOpenGameFragment target = this.target;
        // unbind may run only once; target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
        target.recyclerView = null;
    }
}
