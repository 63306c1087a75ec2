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

import io.melrevan.virtualapp.bean.MsgCenterItemBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds one message-category row: title, preview text, unread badge and an icon chosen by type.
 */
public class MsgCenterViewDelegate extends ItemViewBinder<MsgCenterItemBean, MsgCenterViewDelegate.ViewHolder> {

	private final OnItemClickListener<MsgCenterItemBean> onItemClickListener;


	public MsgCenterViewDelegate(OnItemClickListener<MsgCenterItemBean> onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	private void onItemClicked(MsgCenterItemBean entity, ViewHolder holder, View itemView) {
		int position = getPosition(holder);
		onItemClickListener.onItemClick(entity, position);
	}

	@Override
	protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MsgCenterItemBean item) {
		holder.tvMsgTitle.setText(item.getTitle());
		holder.tvMsgContent.setText(item.getContent());
		// The badge shows only for a positive count. For example, 3 shows "3", while 0 or a
		// negative count hides it.
		if (item.getMsgNum() > 0) {
			holder.tvMsgNum.setText(item.getMsgNum() + "");
			holder.tvMsgNum.setVisibility(View.VISIBLE);
		} else {
			holder.tvMsgNum.setVisibility(View.GONE);
		}
		if (item.getMsgNum() > 9) {
			holder.tvMsgNum.setBackgroundResource(R.drawable.c7_ff4b4b);
		} else {
			holder.tvMsgNum.setBackgroundResource(R.drawable.c7_ff4b4b);

		}
		// Types 1 to 6 each pick an icon. Any other type leaves the icon unchanged, so it keeps
		// the layout default or whatever a recycled holder last showed.
		switch (item.getType()) {
			case 1:
				holder.imgMsgCoin.setImageResource(R.mipmap.sw_comment_replay_msg);//回复我的
				break;
			case 2:
				holder.imgMsgCoin.setImageResource(R.mipmap.sw_zan_collect_msg);//点赞/收藏我的
				break;
			case 3:
				holder.imgMsgCoin.setImageResource(R.mipmap.sw_official_game_msg);
				break;
			case 4:
				holder.imgMsgCoin.setImageResource(R.mipmap.gl_other_msg); //其它消息
				break;
			case 5:
				holder.imgMsgCoin.setImageResource(R.mipmap.gl_system_msg); //系统消息
				break;
			case 6:
				holder.imgMsgCoin.setImageResource(R.mipmap.sw_feedback_msg);//反馈消息
				break;
			default:
				break;
		}

		// Re-set on each bind. The position comes from getPosition when the click happens.
		holder.itemView.setOnClickListener(view -> onItemClicked(item, holder, view));
	}

	@NonNull
	@Override
	protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_msg_center, parent, false);
		return new ViewHolder(view);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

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

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
