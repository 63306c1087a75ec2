/*
 * Fills the recyclerView field of a MainHomeLemuroidVerRvDelegate holder by id when
 * ButterKnife.bind runs in the holder's constructor, and clears it in unbind.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MainHomeLemuroidVerRvDelegate$ViewHolder_ViewBinding implements Unbinder {
    private MainHomeLemuroidVerRvDelegate.ViewHolder holder;

    @UiThread
    public MainHomeLemuroidVerRvDelegate$ViewHolder_ViewBinding(MainHomeLemuroidVerRvDelegate.ViewHolder target,
                                                                  View source) {
        this.holder = target;

        // This lookup must succeed before the holder's constructor goes on, because the
        // constructor configures recyclerView right after bind.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainHomeLemuroidVerRvDelegate.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.recyclerView = null;
    }
}
