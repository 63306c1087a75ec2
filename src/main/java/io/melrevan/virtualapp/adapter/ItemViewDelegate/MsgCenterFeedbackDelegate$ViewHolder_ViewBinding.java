/*
 * Links a MsgCenterFeedbackDelegate.ViewHolder to its title, description, the "more" container,
 * the unread-count badge and the arrow icon. The constructor finds each view once. unbind clears
 * them and may be called only once.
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

import io.melrevan.virtualapp.view.StrokeTextView;

public class MsgCenterFeedbackDelegate$ViewHolder_ViewBinding implements Unbinder {
    private MsgCenterFeedbackDelegate.ViewHolder holder;

    @UiThread
    public MsgCenterFeedbackDelegate$ViewHolder_ViewBinding(MsgCenterFeedbackDelegate.ViewHolder target, View source) {
        this.holder = target;

        target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", StrokeTextView.class);
        target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_desc, "field 'tvMsgContent'", TextView.class);
        // llMoreMsg is looked up as a plain View with no type check, so any view with that id is
        // accepted.
        target.llMoreMsg = Utils.findRequiredView(source, R.id.ll_more_msg, "field 'llMoreMsg'");
        target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
        // The badge and the arrow are both required because the delegate switches which one is
        // visible.
        target.imgMsgMore = Utils.findRequiredViewAsType(source, R.id.iv_msg_more, "field 'imgMsgMore'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgCenterFeedbackDelegate.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The holder reference is dropped before the fields, so a repeat unbind throws rather
            // than running twice.
            this.holder = null;

            holder.tvMsgTitle = null;
            holder.tvMsgContent = null;
            holder.llMoreMsg = null;
            holder.tvMsgNum = null;
            holder.imgMsgMore = null;
        }
    }
}
