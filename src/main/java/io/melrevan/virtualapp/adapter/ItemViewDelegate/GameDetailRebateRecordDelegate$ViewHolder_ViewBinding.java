/*
 * Connects the rebate-record row holder to its five views (order number, status, name, time and
 * copy button), each looked up by id in the inflated row. The name view is cast to StrokeTextView
 * and the other four to TextView. unbind clears all five fields and the holder, and throws if it
 * is called again.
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

public class GameDetailRebateRecordDelegate$ViewHolder_ViewBinding implements Unbinder {
    private GameDetailRebateRecordDelegate.ViewHolder target;

    @UiThread
    public GameDetailRebateRecordDelegate$ViewHolder_ViewBinding(GameDetailRebateRecordDelegate.ViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view of the wrong class, stops binding here with an exception that
        // names the field.
        target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", StrokeTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameDetailRebateRecordDelegate.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvOrderCode = null;
        target.tvStatus = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvCopy = null;

        this.target = null;
    }
}
