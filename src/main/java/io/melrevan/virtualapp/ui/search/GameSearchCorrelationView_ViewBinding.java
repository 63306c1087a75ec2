/*
 * Butter Knife binder that finds the recycler view and the empty view in the inflated source and
 * assigns them to the target's fields. unbind clears them again. findRequiredView throws if an id
 * is missing, and the message names the field.
 */
package io.melrevan.virtualapp.ui.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class GameSearchCorrelationView_ViewBinding implements Unbinder {
    private GameSearchCorrelationView target;

    @UiThread
    public GameSearchCorrelationView_ViewBinding(GameSearchCorrelationView target,
                                                 View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recyclerView,
                "field 'recyclerView'",
                RecyclerView.class);
        target.emptyView = Utils.findRequiredView(source,
                R.id.view_empty,
                "field 'emptyView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GameSearchCorrelationView target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing the fields
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
    }
}
