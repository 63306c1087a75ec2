/*
 * Connects the cover image and name text of a same-type game row to a
 * CloudDialogSameTypeDelegate.ViewHolder, which ButterKnife.bind finds from the holder's class
 * name. The constructor fills both fields from the row view, and unbind clears them.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.RoundWithWaterImageView;

public class CloudDialogSameTypeDelegate$ViewHolder_ViewBinding implements Unbinder {
    private CloudDialogSameTypeDelegate.ViewHolder holder;

    @UiThread
    public CloudDialogSameTypeDelegate$ViewHolder_ViewBinding(CloudDialogSameTypeDelegate.ViewHolder holder, View source) {
        this.holder = holder;

        // Throws IllegalStateException quoting the field when R.id.iv_cover is absent from the
        // layout or is not a RoundWithWaterImageView.
        holder.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundWithWaterImageView.class);
        holder.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CloudDialogSameTypeDelegate.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.ivCover = null;
        holder.tvGameName = null;
    }
}
