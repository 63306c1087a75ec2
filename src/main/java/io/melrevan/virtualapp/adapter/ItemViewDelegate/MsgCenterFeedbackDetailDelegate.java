/*
 * Renders one message of a feedback conversation as a RecyclerView row for a multitype adapter.
 * onCreateViewHolder inflates the row, and the ViewHolder binds its views through ButterKnife.
 * onBindViewHolder then shows either the official or the user bubble according to the item's
 * source. It shows a timestamp only when the message opens a new time group. The time check reads
 * the previous entry from the adapter's shared item list, so it depends on list order.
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

import io.melrevan.virtualapp.bean.MsgCenterUserFeedbackDetailBean;

import me.drakeet.multitype.ItemViewBinder;

public class MsgCenterFeedbackDetailDelegate extends ItemViewBinder<MsgCenterUserFeedbackDetailBean, MsgCenterFeedbackDetailDelegate.ViewHolder> {

    private final OnItemClickListener<MsgCenterUserFeedbackDetailBean> clickListener;

    public MsgCenterFeedbackDetailDelegate(OnItemClickListener<MsgCenterUserFeedbackDetailBean> onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull MsgCenterFeedbackDetailDelegate.ViewHolder holder, @NonNull MsgCenterUserFeedbackDetailBean item) {

        // The holder's adapter position does two jobs: it detects the first row, and it indexes
        // the previous item in the adapter's list.
        final int position = getPosition(holder);

        // Source 1 selects the official bubble, and any other value, including 0, selects the user
        // bubble. Each branch sets both groups' visibility because a recycled holder may still
        // show the other side.
        if (item.getSource()==1){
            //官方回复
            ImageLoader2.loadImage(item.getIcon(),holder.ivOfficial,null);
            holder.groupOfficial.setVisibility(View.VISIBLE);
            holder.groupUser.setVisibility(View.GONE);
            holder.tvofficialReply.setText(item.getContent());

        }else {
            ImageLoader2.loadImage(item.getIcon(),holder.ivUser,null);
            holder.groupOfficial.setVisibility(View.GONE);
            holder.groupUser.setVisibility(View.VISIBLE);
            holder.tvUserRely.setText(item.getContent());
        }

        // Show the time only for the first item or after a gap of more than 180 from the previous one
        if (position == 0) {
            holder.tvTime.setText(item.getNewtime());
            holder.tvTime.setVisibility(View.VISIBLE);
        } else {
            // The cast requires the entry just before this one to be a feedback detail bean as
            // well.
            MsgCenterUserFeedbackDetailBean feedbackDetailBean = (MsgCenterUserFeedbackDetailBean) getAdapter().getItems().get(position - 1);
            // Example: a previous add_time of 1000 and this one at 1120 give a gap of 120, so the
            // time is hidden. At 1200 the gap is 200 and the time shows. Equal or decreasing times
            // also hide it.
            if (item.getAdd_time() - feedbackDetailBean.getAdd_time() > 180) {
                holder.tvTime.setText(item.getNewtime());
                holder.tvTime.setVisibility(View.VISIBLE);
            } else {
                // Hiding must be explicit because a recycled holder may still display a time from
                // an earlier row.
                holder.tvTime.setVisibility(View.GONE);
            }
        }



    }

    @NonNull
    @Override
    protected MsgCenterFeedbackDetailDelegate.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot false, RecyclerView adds the row itself while parent still supplies
        // the layout params.
        View view = inflater.inflate(R.layout.item_msg_center_feedback_detail, parent, false);
        return new MsgCenterFeedbackDetailDelegate.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_official)
        View groupOfficial;
        @BindView(R.id.ll_user)
        View groupUser;
        @BindView(R.id.img_official)
        ImageView ivOfficial;
        @BindView(R.id.img_user)
        ImageView ivUser;
        @BindView(R.id.tv_official_reply)
        TextView tvofficialReply;
        @BindView(R.id.tv_user_reply)
        TextView tvUserRely;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they stay null until this call returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
