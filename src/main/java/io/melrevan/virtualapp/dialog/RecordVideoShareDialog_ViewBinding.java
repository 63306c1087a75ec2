/*
 * Looks up the share dialog's six annotated view fields by id inside a root view that the caller
 * supplies, and clears them all on unbind. There is no single-argument constructor, so the caller
 * always chooses the root. Unbinding works once; a second call throws.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class RecordVideoShareDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used to detect a repeated call.
     */
    private RecordVideoShareDialog target;

    @UiThread
    public RecordVideoShareDialog_ViewBinding(RecordVideoShareDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has the wrong view type, naming the field in
        // the message.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.rvShare = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rvShare'", RecyclerView.class);
        target.tvDouYinAccount = Utils.findRequiredViewAsType(source, R.id.tv_dou_yin_account, "field 'tvDouYinAccount'", TextView.class);
        target.tvFollowDouyin = Utils.findRequiredViewAsType(source, R.id.tv_follow_douyin, "field 'tvFollowDouyin'", TextView.class);
        target.tvKuaiShouAccount = Utils.findRequiredViewAsType(source, R.id.tv_kuai_shou_account, "field 'tvKuaiShouAccount'", TextView.class);
        target.tvFollowKwai = Utils.findRequiredViewAsType(source, R.id.tv_follow_kwai, "field 'tvFollowKwai'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordVideoShareDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated unbind is caught by the check above.
        this.target = null;

        target.ivClose = null;
        target.rvShare = null;
        target.tvDouYinAccount = null;
        target.tvFollowDouyin = null;
        target.tvKuaiShouAccount = null;
        target.tvFollowKwai = null;
    }
}
