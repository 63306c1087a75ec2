/*
 * Looks up the two text views of the return-info row's holder, checks that each exists with the
 * expected type, and resets them to null on unbind. The holder reference is cleared before the
 * fields, so calling unbind twice throws instead of silently repeating.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;
import com.melrevan.base.view.DrawableTextView;

public class SaveMoneyCenterReturnInfoDelegate$ViewHolder_ViewBinding implements Unbinder {

    private SaveMoneyCenterReturnInfoDelegate.ViewHolder holder;

    @UiThread public SaveMoneyCenterReturnInfoDelegate$ViewHolder_ViewBinding(
            SaveMoneyCenterReturnInfoDelegate.ViewHolder target, View source) {
        this.holder = target;

        target.tvReturn =
                Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", DrawableTextView.class);
        // Both fields are cast to DrawableTextView, so the layout views must be that class or a
        // subclass, or the lookup throws.
        target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tv_quan, "field 'tvQuan'", DrawableTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SaveMoneyCenterReturnInfoDelegate.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.tvReturn = null;
        holder.tvQuan = null;
    }
}
