/*
 * Attaches the title, the "more" text and the nested RecyclerView of a time-card market section to
 * a CloudGameTimeMarketDelegate.ViewHolder. ButterKnife.bind reaches this class from the holder's
 * class name, and unbind clears the three fields once.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class CloudGameTimeMarketDelegate$ViewHolder_ViewBinding implements Unbinder {
    private CloudGameTimeMarketDelegate.ViewHolder holder;

    @UiThread
    public CloudGameTimeMarketDelegate$ViewHolder_ViewBinding(CloudGameTimeMarketDelegate.ViewHolder holder, View source) {
        this.holder = holder;

        holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
        holder.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        // The nested list must have the id recyclerView and be a RecyclerView, because the
        // holder's constructor calls setLayoutManager and setAdapter on it straight after binding.
        holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CloudGameTimeMarketDelegate.ViewHolder holder = this.holder;
        // Any unbind after the first throws, because this.holder is already null.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.tvTitle = null;
        holder.tvMore = null;
        holder.recyclerView = null;
    }
}
