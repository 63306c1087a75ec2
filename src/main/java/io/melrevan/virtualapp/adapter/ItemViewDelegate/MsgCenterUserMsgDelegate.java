/*
 * Turns each MsgCenterUserMsgBean into a list row for a MultiType adapter. It uses the same row
 * layout and field set as the official-system delegate, but it never shows the banner.
 * onCreateViewHolder inflates the row, and ViewHolder binds its fields through ButterKnife.
 * onBindViewHolder fills the icon and texts and wires the click, which reports the bean and its
 * position to the constructor's listener.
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

import io.melrevan.virtualapp.bean.MsgCenterUserMsgBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class MsgCenterUserMsgDelegate extends ItemViewBinder<MsgCenterUserMsgBean, MsgCenterUserMsgDelegate.ViewHolder> {

	/**
	 * Used on every row click and not null-checked, so it must be non-null before any row is
	 * tapped.
	 */
	private final OnItemClickListener<MsgCenterUserMsgBean> onItemClickListener;

	public MsgCenterUserMsgDelegate(OnItemClickListener<MsgCenterUserMsgBean> onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	private void onItemClicked(MsgCenterUserMsgBean entity, ViewHolder holder, View itemView) {
		// The position is fetched at click time rather than at bind time.
		onItemClickListener.onItemClick(entity, getPosition(holder));
	}

	@Override
	protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MsgCenterUserMsgBean entity) {
		ImageLoader2.loadImage(entity.getXxz_icon(), holder.imgGameCover, null);
		holder.tvGameActivityName.setText(entity.getTitle());
		holder.tvGameActivityDesc.setText(entity.getContent());
		holder.tvGameName.setText(entity.getXxz());
		holder.tvTime.setText(entity.getNewtime());
		// Re-set on each bind so a recycled holder reports the bean it currently shows.
		holder.itemView.setOnClickListener(view -> onItemClicked(entity, holder, view));
		// The layout contains a banner view, but this item type has no banner field, so it is
		// hidden unconditionally on every bind.
		holder.ivGameBanner.setVisibility(View.GONE);

	}

	@NonNull
	@Override
	protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return new ViewHolder(inflater.inflate(R.layout.item_msg_center_game_dynamic_detail, parent, false));
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_game_activity_name)
		StrokeTextView tvGameActivityName;
		@BindView(R.id.tv_game_activity_desc)
		TextView tvGameActivityDesc;
		@BindView(R.id.iv_game_banner)
		ImageView ivGameBanner;
		@BindView(R.id.img_game_cover)
		ImageView imgGameCover;
		@BindView(R.id.tv_game_name)
		TextView tvGameName;
		@BindView(R.id.tv_time)
		TextView tvTime;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			// The returned Unbinder is dropped, so the fields stay bound for the holder's
			// lifetime.
			ButterKnife.bind(this, itemView);
		}
	}
}
