/*
 * Links a MsgCenterCommentReplyDelegate.ViewHolder to the six views of its row: avatar, nickname,
 * time, comment, reply and an option icon. Each view is found once in the constructor. unbind
 * releases them all and may run only once.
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

public class MsgCenterCommentReplyDelegate$ViewHolder_ViewBinding implements Unbinder {
    private MsgCenterCommentReplyDelegate.ViewHolder holder;

    @UiThread
    public MsgCenterCommentReplyDelegate$ViewHolder_ViewBinding(MsgCenterCommentReplyDelegate.ViewHolder target, View source) {
        this.holder = target;

        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'imgAvatar'", ImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", StrokeTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // The tvComment field reads the tv_content id, and tvReply reads tv_reply_content. A
        // missing id or a wrong view class throws here, naming the field in the quoted text.
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvComment'", TextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReply'", TextView.class);
        // The option icon is still required by the layout even though the delegate hides it on
        // every bind.
        target.imgOption = Utils.findRequiredViewAsType(source, R.id.img_comment_reply_option, "field 'imgOption'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgCenterCommentReplyDelegate.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the holder reference first means a second unbind reaches the exception
            // above.
            this.holder = null;

            holder.imgAvatar = null;
            holder.tvNick = null;
            holder.tvTime = null;
            holder.tvComment = null;
            holder.tvReply = null;
            holder.imgOption = null;
        }
    }
}
