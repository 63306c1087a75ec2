/*
 * Wires the three text views of the open-server row holder to views found by id in an inflated
 * row, and clears them again. The constructor fills the holder's fields; unbind nulls them and
 * drops the holder, and it works only once per binding.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class GameDetailOpenGameDelegate$ViewHolder_ViewBinding implements Unbinder {
    private GameDetailOpenGameDelegate.ViewHolder target;

    @UiThread
    public GameDetailOpenGameDelegate$ViewHolder_ViewBinding(GameDetailOpenGameDelegate.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing from the source layout
        // or the view found is not a TextView.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameDetailOpenGameDelegate.ViewHolder target = this.target;
        // A second unbind call ends here, because the first one set the holder reference to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTime = null;
        target.tvDes = null;
        target.tvTip = null;

        this.target = null;
    }
}
