/*
 * Binds the single RecyclerView field of the day-card row's holder from the inflated layout, and
 * nulls it on unbind. A missing or wrongly typed view makes the constructor throw. The first
 * unbind clears the holder reference, so a second call throws.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class SaveMoneyCenterDayCardRvDelegate$ViewHolder_ViewBinding implements Unbinder {

    private SaveMoneyCenterDayCardRvDelegate.ViewHolder holder;

    @UiThread
    public SaveMoneyCenterDayCardRvDelegate$ViewHolder_ViewBinding(
            SaveMoneyCenterDayCardRvDelegate.ViewHolder target, View source) {
        this.holder = target;

        target.recyclerView =
                Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
                        RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SaveMoneyCenterDayCardRvDelegate.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.recyclerView = null;
    }
}
