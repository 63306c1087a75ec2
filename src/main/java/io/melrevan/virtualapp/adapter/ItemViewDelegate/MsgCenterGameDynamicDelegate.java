/*
 * Renders one game's message summary in a message-center list: logo, game name, latest content,
 * and either an unread badge or, when nothing is unread, an arrow. onBindViewHolder fills the
 * views and sets a click handler. A click reports the item and its current position to the
 * listener supplied at construction. It then zeroes the item's unread count and swaps the badge
 * for the arrow in place.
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

import io.melrevan.virtualapp.bean.MsgCenterGameDynamicBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class MsgCenterGameDynamicDelegate extends ItemViewBinder<MsgCenterGameDynamicBean, MsgCenterGameDynamicDelegate.ViewHolder> {

    /**
     * Receives row clicks. It is called before the unread count is reset, so it still sees the
     * count as it was at the moment of the click.
     */
    private final OnItemClickListener<MsgCenterGameDynamicBean> clickListener;

    public MsgCenterGameDynamicDelegate(OnItemClickListener<MsgCenterGameDynamicBean> onItemClickListener) {
        this.clickListener = onItemClickListener;
    }


    @Override
    protected void onBindViewHolder(@NonNull MsgCenterGameDynamicDelegate.ViewHolder holder, @NonNull final MsgCenterGameDynamicBean item) {


        ImageLoader2.loadImage(item.getLl_logo(), holder.imgMsgCoin,null);
        holder.tvMsgTitle.setText(item.getGame_name());
        holder.tvMsgContent.setText(item.getContent());

        int msgNum = item.getUnread_count();
        // Badge and arrow are exclusive. A count of 3 shows "3" and hides the arrow, while 0 or a
        // negative count hides the badge and shows the arrow.
        if (msgNum > 0) {
            holder.tvMsgNum.setText(String.valueOf(msgNum));
            holder.tvMsgNum.setVisibility(View.VISIBLE);
            holder.imgMsgMore.setVisibility(View.GONE);
        } else {
            holder.tvMsgNum.setVisibility(View.GONE);
            holder.imgMsgMore.setVisibility(View.VISIBLE);
        }


        // Counts above 9, such as 12, get c7_ff4b4b as background, and counts of 1 to 9 get
        // oval_fe7211. This runs even when the badge is hidden.
        holder.tvMsgNum.setBackgroundResource(msgNum > 9 ? R.drawable.c7_ff4b4b : R.drawable.oval_fe7211);


        // The lambda captures this item and holder. Rebinding replaces it, so a recycled row never
        // reports an earlier item.
        holder.itemView.setOnClickListener(view -> onItemClick(item,holder,view));


    }

    /**
     * The position is read at click time, so it follows any moves since binding. Setting
     * unread_count to 0 on the bean keeps the arrow after a later rebind, and the views change
     * here without waiting for a rebind.
     */
    private void onItemClick(MsgCenterGameDynamicBean item, MsgCenterGameDynamicDelegate.ViewHolder holder, View view) {
        clickListener.onClick(item,getPosition(holder));
        item.setUnread_count(0);
        holder.tvMsgNum.setVisibility(View.GONE);
        holder.imgMsgMore.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    protected MsgCenterGameDynamicDelegate.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_msg_center, parent, false);
        return new MsgCenterGameDynamicDelegate.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_msg_coin)
        ImageView imgMsgCoin;
        @BindView(R.id.tv_msg_title)
        StrokeTextView tvMsgTitle;
        @BindView(R.id.tv_msg_desc)
        TextView tvMsgContent;

        @BindView(R.id.ll_more_msg)
        View llMoreMsg;

        @BindView(R.id.tv_msg_num)
        TextView tvMsgNum;
        @BindView(R.id.iv_msg_more)
        ImageView imgMsgMore;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
