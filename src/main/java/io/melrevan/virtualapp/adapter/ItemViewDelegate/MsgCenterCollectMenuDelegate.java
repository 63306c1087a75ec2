/*
 * Shows MsgCenterCollectMenuBean entries as message rows in a MultiType list. Each row shows the
 * sender's avatar and nickname, a time, a title, a cover image and a label for the kind of action.
 * onCreateViewHolder inflates the row and binds its views. onBindViewHolder fills them from the
 * bean and sets a click handler. A click passes the item and its current position to the listener
 * given at construction.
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

import io.melrevan.virtualapp.bean.MsgCenterCollectMenuBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class MsgCenterCollectMenuDelegate extends ItemViewBinder<MsgCenterCollectMenuBean, MsgCenterCollectMenuDelegate.ViewHolder> {
    private final OnItemClickListener<MsgCenterCollectMenuBean> listener;

    public MsgCenterCollectMenuDelegate(OnItemClickListener<MsgCenterCollectMenuBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_msg_center_collect_menu, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MsgCenterCollectMenuBean item) {
        // The avatar uses ImageLoader2's avatar entry point, while the cover uses the general
        // loader with an extra numeric argument of 4. What those arguments do is decided inside
        // ImageLoader2.
        ImageLoader2.loadAvatar(item.getIcon(), holder.imgAvatar, null);
        ImageLoader2.loadImage(item.getCover(), holder.imgCover, 4, null);
        // op_type chooses the label. 1 gives the first fixed string and 2 the second. Any other
        // value, for example 0 or 3, sets an empty label, so a stale label from a recycled row
        // never remains.
        holder.tvView.setText(item.getOp_type() == 1 ? "点赞了你的游戏单" : item.getOp_type() == 2 ? "收藏了你的游戏单" : "");
        holder.tvNick.setText(item.getNickname());
        holder.tvTime.setText(item.getNewtime());
        holder.tvComment.setText(item.getTitle());
        // The handler is reset on each bind so a reused row reports its current item.
        holder.itemView.setOnClickListener(v -> notifyItemClick(item, holder, v));
    }

    private void notifyItemClick(MsgCenterCollectMenuBean item, MsgCenterCollectMenuDelegate.ViewHolder holder, View v) {
        // The position is looked up when the click happens, not captured at bind time. It
        // therefore follows the row if items were inserted or removed after binding.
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
        @BindView(R.id.img_archive_cover)
        ImageView imgCover;
        @BindView(R.id.tvview)
        TextView tvView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
