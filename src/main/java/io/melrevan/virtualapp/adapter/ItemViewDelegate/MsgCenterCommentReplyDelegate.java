/*
 * Renders MsgCenterCommentReplyBean entries as message rows: the author's avatar, nickname and
 * time, the original comment and the reply to it. onCreateViewHolder inflates the row and binds
 * its views. onBindViewHolder fills them from the bean and installs a click handler. A click
 * passes the item and its position at click time to the listener given at construction.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.MsgCenterCommentReplyBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class MsgCenterCommentReplyDelegate extends ItemViewBinder<MsgCenterCommentReplyBean, MsgCenterCommentReplyDelegate.ViewHolder> {
    private final OnItemClickListener<MsgCenterCommentReplyBean> listener;

    public MsgCenterCommentReplyDelegate(OnItemClickListener<MsgCenterCommentReplyBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_msg_center_comment_reply, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MsgCenterCommentReplyBean item) {
        // The avatar goes through ImageLoader2's avatar loader with null as its last argument, and
        // ImageLoader2 decides what that means.
        ImageLoader2.loadAvatar(item.getIcon(), holder.imgAvatar, null);
        holder.tvNick.setText(item.getNickname());
        holder.tvTime.setText(item.getTime());
        holder.tvComment.setText(item.getComment());
        holder.tvReply.setText(item.getReply());
        // The option icon is hidden on every bind, so no row in this list ever shows it.
        holder.imgOption.setVisibility(View.GONE);

        // A fresh handler is set each bind, so a recycled row reports the item it shows now.
        holder.itemView.setOnClickListener(v -> notifyItemClick(item, holder, v));
    }

    private void notifyItemClick(MsgCenterCommentReplyBean item, MsgCenterCommentReplyDelegate.ViewHolder holder, View v) {
        // getPosition runs when the click happens, so the position reflects inserts or removals
        // made after the row was bound.
        listener.onItemClick(item, getPosition(holder));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView imgAvatar;
        @BindView(R.id.tv_nick)
        StrokeTextView tvNick;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvComment;
        @BindView(R.id.tv_reply_content)
        TextView tvReply;
        @BindView(R.id.img_comment_reply_option)
        ImageView imgOption;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
