/*
 * Fills the recyclerView field of a MainHomeHorizonCommonRvDelegate holder by id when
 * ButterKnife.bind runs in the holder's constructor, and clears that field in unbind.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MainHomeHorizonCommonRvDelegate$ViewHolder_ViewBinding implements Unbinder {
    private MainHomeHorizonCommonRvDelegate.ViewHolder holder;

    @UiThread
    public MainHomeHorizonCommonRvDelegate$ViewHolder_ViewBinding(MainHomeHorizonCommonRvDelegate.ViewHolder target,
                                                                    View source) {
        this.holder = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbind can run once. The field is cleared before the view reference is dropped, so a
        // second call finds holder null and throws.
        MainHomeHorizonCommonRvDelegate.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.recyclerView = null;
    }
}
