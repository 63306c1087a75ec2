/*
 * Binds the nine view fields of VipGameGiftDetailDialog from a root view and clears them again on
 * unbind. The constructor looks up each id and checks its type; a missing view or a wrong class
 * throws, and the quoted field name appears in the message. unbind may run only once, because it
 * drops the target and a second call throws IllegalStateException.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class VipGameGiftDetailDialog_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already released.
     */
    private VipGameGiftDetailDialog target;

    @UiThread
    public VipGameGiftDetailDialog_ViewBinding(VipGameGiftDetailDialog target, View source) {
        this.target = target;


        // The ids must exist in the inflated dialog layout with these exact classes, or binding
        // fails here.
        target.ivIcon = Utils.findRequiredViewAsType(source,
                R.id.iv_icon, "field 'ivIcon'", CircleProgressImageView.class);

        target.tvGiftName = Utils.findRequiredViewAsType(source,
                R.id.tv_gift_name, "field 'tvGiftName'", StrokeTextView.class);

        target.tvGameName = Utils.findRequiredViewAsType(source,
                R.id.tv_game_name, "field 'tvGameName'", TextView.class);

        target.tvGiftContent = Utils.findRequiredViewAsType(source,
                R.id.tv_gift_content, "field 'tvGiftContent'", TextView.class);

        target.tvLimitTime = Utils.findRequiredViewAsType(source,
                R.id.tv_limit_time, "field 'tvLimitTime'", TextView.class);

        target.tvTip = Utils.findRequiredViewAsType(source,
                R.id.tv_tip, "field 'tvTip'", TextView.class);

        target.tvTipTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);

        target.tvGiftReword = Utils.findRequiredViewAsType(source,
                R.id.tv_gift_reword, "field 'tvGiftReword'", StrokeTextView.class);

        target.ivClose = Utils.findRequiredViewAsType(source,
                R.id.iv_close, "field 'ivClose'", ImageView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied locally and cleared first, so any later unbind call fails fast.
        VipGameGiftDetailDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // All the fields bound above are cleared so the dialog no longer holds views after they
        // are destroyed.
        target.ivIcon = null;
        target.tvGiftName = null;

        target.tvGameName = null;

        target.tvGiftContent = null;

        target.tvLimitTime = null;

        target.tvTip = null;
        target.tvTipTitle = null;
        target.tvGiftReword = null;
        target.ivClose = null;
    }

}
