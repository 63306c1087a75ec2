/*
 * Shows MsgCenterUserFeedbackBean entries as rows with a title, content and either an unread-count
 * badge or an arrow icon. onBindViewHolder chooses which of the two to show from the unread count.
 * A click notifies the listener given at construction, then marks the row as read. Marking it read
 * sets the bean's count to zero and swaps the badge for the arrow, so the shared bean and the
 * visible row agree until the next bind.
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

import io.melrevan.virtualapp.bean.MsgCenterUserFeedbackBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class MsgCenterFeedbackDelegate extends ItemViewBinder<MsgCenterUserFeedbackBean, MsgCenterFeedbackDelegate.ViewHolder> {
    private final OnItemClickListener<MsgCenterUserFeedbackBean> listener;

    public MsgCenterFeedbackDelegate(OnItemClickListener<MsgCenterUserFeedbackBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_msg_center_feedback, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MsgCenterUserFeedbackBean item) {
        holder.tvMsgTitle.setText(item.getTitle());
        holder.tvMsgContent.setText(item.getContent());
        // With a count above zero, the badge shows the number and the arrow is hidden. With zero
        // or a negative count, the badge is hidden and the arrow is shown. For example, 3 shows
        // "3" on the badge, and 0 shows the arrow.
        if (item.getUnread_count() > 0) {
            // Appending an empty string turns the int count into its decimal text, for example 12
            // becomes "12".
            holder.tvMsgNum.setText(item.getUnread_count() + "");
            holder.tvMsgNum.setVisibility(View.VISIBLE);
            holder.imgMsgMore.setVisibility(View.GONE);
        } else {
            holder.tvMsgNum.setVisibility(View.GONE);
            holder.imgMsgMore.setVisibility(View.VISIBLE);
        }
        // The badge background is chosen whether or not the badge is visible. A count above 9, for
        // example 12, uses c7_ff4b4b. Any count from 0 to 9 uses oval_fe7211.
        holder.tvMsgNum.setBackgroundResource(item.getUnread_count() > 9 ? R.drawable.c7_ff4b4b : R.drawable.oval_fe7211);

        holder.itemView.setOnClickListener(v -> onFeedbackClick(item, holder, v));
    }

    /**
     * The listener runs before the count is reset, so it still sees the original unread_count on
     * the item.
     */
    private void onFeedbackClick(MsgCenterUserFeedbackBean item, MsgCenterFeedbackDelegate.ViewHolder holder, View v) {
        listener.onItemClick(item, getPosition(holder));

        // Zeroing the bean itself means a later rebind of this row also shows the arrow instead of
        // bringing the badge back.
        item.setUnread_count(0);
        // The views are switched here directly, so the row shows its read state at once without
        // waiting for a rebind.
        holder.tvMsgNum.setVisibility(View.GONE);
        holder.imgMsgMore.setVisibility(View.VISIBLE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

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
