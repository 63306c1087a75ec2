/*
 * Links a MemberillustrateDelegate.ViewHolder to the name text and icon image in its row view, and
 * clears those links on request. Lookups happen once in the constructor. unbind may be called only
 * once.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MemberillustrateDelegate$ViewHolder_ViewBinding implements Unbinder {
    private MemberillustrateDelegate.ViewHolder holder;

    @UiThread
    public MemberillustrateDelegate$ViewHolder_ViewBinding(MemberillustrateDelegate.ViewHolder target, View source) {
        this.holder = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The ivCover field is read from the iv_icon id, so the layout must contain an ImageView
        // with that id or binding throws.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivCover'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberillustrateDelegate.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling the holder reference first makes any repeat unbind hit the exception above.
            this.holder = null;

            holder.tvName = null;
            holder.ivCover = null;
        }
    }
}
