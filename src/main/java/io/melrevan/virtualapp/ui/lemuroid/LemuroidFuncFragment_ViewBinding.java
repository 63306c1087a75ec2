/*
 * Fills the fragment's two view fields from its inflated layout, failing fast if either id is
 * missing or has the wrong type, and clears them again on unbind.
 */
package io.melrevan.virtualapp.ui.lemuroid;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class LemuroidFuncFragment_ViewBinding implements Unbinder {
    private LemuroidFuncFragment target;

    @UiThread
    public LemuroidFuncFragment_ViewBinding(LemuroidFuncFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvQuit = Utils.findRequiredViewAsType(source, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LemuroidFuncFragment target = this.target;
        // Unbind works only once: the target reference is dropped first, so a second call throws
        // instead of silently clearing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvQuit = null;
    }
}
