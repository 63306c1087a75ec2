/*
 * Renders one notice about a comment or a save as a list row: avatar, nickname, time, the related
 * text and a caption. The item's save_id chooses between the two cases. Row clicks go through
 * onItemClick to the listener passed at construction, along with the holder's position at click
 * time.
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

import io.melrevan.virtualapp.bean.MsgCenterGoodCommentArchiveBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class MsgCenterGoodCommentArchiveDelegate extends ItemViewBinder<MsgCenterGoodCommentArchiveBean, MsgCenterGoodCommentArchiveDelegate.ViewHolder> {

    private final OnItemClickListener<MsgCenterGoodCommentArchiveBean> clickListener;

    public MsgCenterGoodCommentArchiveDelegate(OnItemClickListener<MsgCenterGoodCommentArchiveBean> onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    private void onItemClick(MsgCenterGoodCommentArchiveBean item, ViewHolder holder, View v) {
        clickListener.onClick(item, getPosition(holder));
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MsgCenterGoodCommentArchiveBean item) {

        ImageLoader2.loadImage(item.getIcon(), holder.imgAvatar, null);
        holder.tvNick.setText(item.getNickname());
        holder.tvTime.setText(item.getNewtime());
        // A save_id of 0 marks a comment notice and shows the comment text. Any other id, such as
        // 57, marks a save notice and shows the save's name. The caption below uses the same test,
        // so text and caption always match.
        holder.tvComment.setText(item.getSave_id() == 0 ? item.getComment() : item.getSave_name());
        holder.tvSubTitle.setText(item.getSave_id() == 0 ? "点赞了你的评论" : "点赞了你的存档");

        // The handler is replaced on each bind, so a recycled row reports its current item. The
        // position is looked up only when the row is clicked.
        holder.itemView.setOnClickListener(v -> {
            onItemClick(item, holder, v);
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        // The row is inflated without attaching, so RecyclerView can add it itself.
        View view = inflater.inflate(R.layout.item_msg_center_good_comment_archive, parent, false);
        return new ViewHolder(view);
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
        @BindView(R.id.tvview)
        TextView tvSubTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
