/*
 * Attaches the rebate-activity row holder's title, description and button text views to views
 * found by id in the inflated row, and detaches them in unbind, which can run only once.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class GameDetailRebateActiveDelegate$ViewHolder_ViewBinding implements Unbinder {
    private GameDetailRebateActiveDelegate.ViewHolder target;

    @UiThread
    public GameDetailRebateActiveDelegate$ViewHolder_ViewBinding(GameDetailRebateActiveDelegate.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws, naming the quoted field, when the id is missing or the view is not a
        // TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameDetailRebateActiveDelegate.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvDes = null;
        target.tvBtn = null;

        // With the holder dropped, a repeated unbind fails at the null check above.
        this.target = null;
    }
}
