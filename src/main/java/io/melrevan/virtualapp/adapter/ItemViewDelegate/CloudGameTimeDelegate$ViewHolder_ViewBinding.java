/*
 * Binds the title, expiry, remaining-time and expiry-marker views of one time-card detail row into
 * a CloudGameTimeDelegate.ViewHolder. ButterKnife.bind in the holder's constructor reaches this
 * class by name, and unbind later sets all four fields to null.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class CloudGameTimeDelegate$ViewHolder_ViewBinding implements Unbinder {
    private CloudGameTimeDelegate.ViewHolder holder;

    @UiThread
    public CloudGameTimeDelegate$ViewHolder_ViewBinding(CloudGameTimeDelegate.ViewHolder holder, View source) {
        this.holder = holder;
        // tvTitle and tvRemainTime must be StrokeTextView in the layout and the other two any
        // TextView; a type mismatch or a missing id throws IllegalStateException quoting the
        // field.
        holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
        holder.tvExpectTime = Utils.findRequiredViewAsType(source, R.id.tv_expect_time, "field 'tvExpectTime'", TextView.class);
        holder.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", StrokeTextView.class);
        holder.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tvExpire'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudGameTimeDelegate.ViewHolder holder = this.holder;
        // Guards against a second unbind, because this.holder is already null after the first.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.tvTitle = null;
        holder.tvExpectTime = null;
        holder.tvRemainTime = null;
        holder.tvExpire = null;
    }
}
