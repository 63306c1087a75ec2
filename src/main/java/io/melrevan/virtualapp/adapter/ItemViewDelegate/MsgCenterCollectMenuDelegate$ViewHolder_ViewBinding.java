/*
 * Links a MsgCenterCollectMenuDelegate.ViewHolder to the six views of its row: avatar, nickname,
 * time, title text, cover and action label. The constructor looks up each one once. unbind drops
 * all of them and may run only once.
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

public class MsgCenterCollectMenuDelegate$ViewHolder_ViewBinding implements Unbinder {
    private MsgCenterCollectMenuDelegate.ViewHolder holder;

    @UiThread
    public MsgCenterCollectMenuDelegate$ViewHolder_ViewBinding(MsgCenterCollectMenuDelegate.ViewHolder target, View source) {
        this.holder = target;

        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'imgAvatar'", ImageView.class);
        // The nickname view is cast to StrokeTextView, so tv_nick in the layout must be that type
        // or the lookup throws.
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", StrokeTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // The tvComment field reads the tv_content id, and the tvView field below reads the tvview
        // id. The field names do not match the ids.
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvComment'", TextView.class);
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_archive_cover, "field 'imgCover'", ImageView.class);
        target.tvView = Utils.findRequiredViewAsType(source, R.id.tvview, "field 'tvView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgCenterCollectMenuDelegate.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The holder reference is cleared before the six fields, so calling unbind twice
            // throws instead of silently doing nothing.
            this.holder = null;

            holder.imgAvatar = null;
            holder.tvNick = null;
            holder.tvTime = null;
            holder.tvComment = null;
            holder.imgCover = null;
            holder.tvView = null;
        }
    }
}
