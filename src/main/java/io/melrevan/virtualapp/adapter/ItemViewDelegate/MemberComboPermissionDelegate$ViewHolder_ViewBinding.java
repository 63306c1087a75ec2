/*
 * Links a MemberComboPermissionDelegate.ViewHolder to the cover image and description text inside
 * its row view, and lets those links be cleared later. The constructor looks up both views once.
 * unbind releases them and may run only once per binding.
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

public class MemberComboPermissionDelegate$ViewHolder_ViewBinding implements Unbinder {
    private MemberComboPermissionDelegate.ViewHolder holder;

    @UiThread
    public MemberComboPermissionDelegate$ViewHolder_ViewBinding(MemberComboPermissionDelegate.ViewHolder target, View source) {
        this.holder = target;

        // Each lookup throws if the id is missing from the source view or the view found is not of
        // the given class. The quoted field text only names the field in that error.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberComboPermissionDelegate.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The holder reference is cleared before the fields, so a second unbind call reaches
            // the exception instead of running again.
            this.holder = null;
            holder.ivCover = null;
            holder.tvDesc = null;
        }
    }
}
