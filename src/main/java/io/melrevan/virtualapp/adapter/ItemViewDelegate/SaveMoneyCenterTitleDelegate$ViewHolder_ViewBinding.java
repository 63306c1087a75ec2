/*
 * Assigns the title and more views of the section-title holder from the inflated row, checks each
 * one for presence and StrokeTextView type, and clears them on unbind. A second unbind call
 * throws, since the first already nulled the holder reference that marks a live binding.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class SaveMoneyCenterTitleDelegate$ViewHolder_ViewBinding implements Unbinder {

    private SaveMoneyCenterTitleDelegate.ViewHolder holder;

    @UiThread public SaveMoneyCenterTitleDelegate$ViewHolder_ViewBinding(
            SaveMoneyCenterTitleDelegate.ViewHolder target, View source) {
        this.holder = target;

        target.tvTitle =
                Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", StrokeTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SaveMoneyCenterTitleDelegate.ViewHolder holder = this.holder;
        // A null here means the fields were already cleared by an earlier call.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.tvTitle = null;
        holder.tvMore = null;
    }
}
