/*
 * Turns each MsgCenterOfficialSystemBean into a list row for a MultiType adapter.
 * onCreateViewHolder inflates the shared game-dynamic row layout, and ViewHolder lets ButterKnife
 * fill its fields from it. onBindViewHolder then copies the bean's banner, icon, title, content,
 * game name and time into those fields and wires the row click. A click sends the bean and its
 * position to the listener given to the constructor.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.TextUtils;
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

import io.melrevan.virtualapp.bean.MsgCenterOfficialSystemBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class MsgCenterOfficialSystemDelegate extends ItemViewBinder<MsgCenterOfficialSystemBean, MsgCenterOfficialSystemDelegate.ViewHolder> {

	/**
	 * Called on every row click and never null-checked, so a null listener makes the first click
	 * throw.
	 */
	private final OnItemClickListener<MsgCenterOfficialSystemBean> onItemClickListener;

	public MsgCenterOfficialSystemDelegate(OnItemClickListener<MsgCenterOfficialSystemBean> onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	private void onItemClicked(MsgCenterOfficialSystemBean entity, ViewHolder holder, View itemView) {
		// The position is looked up when the click happens, not captured when the row was bound.
		int position = getPosition(holder);
		onItemClickListener.onItemClick(entity, position);
	}

	@Override
	protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MsgCenterOfficialSystemBean entity) {
		ImageLoader2.loadImage(entity.getThumb_banner(), holder.ivGameBanner, 13, null);
		ImageLoader2.loadImage(entity.getXxz_icon(), holder.imgGameCover,null);
		holder.tvGameActivityName.setText(entity.getTitle());
		holder.tvGameActivityDesc.setText(entity.getContent());
		holder.tvGameName.setText(entity.getXxz());
		holder.tvTime.setText(entity.getNewtime());
		// Set again on each bind because holders are recycled; the lambda captures this bind's
		// entity, so a reused row reports its current bean.
		holder.itemView.setOnClickListener(view -> onItemClicked(entity, holder, view));
		// The banner is hidden when thumb_banner is null or empty. Setting it on every bind keeps
		// a recycled row from showing the previous item's banner state.
		holder.ivGameBanner.setVisibility(TextUtils.isEmpty(entity.getThumb_banner()) ? View.GONE : View.VISIBLE);

	}

	@NonNull
	@Override
	protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return new ViewHolder(inflater.inflate(R.layout.item_msg_center_game_dynamic_detail, parent, false));
	}

	/**
	 * Inner (non-static) class, so each holder keeps a reference to the delegate that created it.
	 */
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
			// The Unbinder returned here is discarded, so these fields are never cleared by this
			// class.
			ButterKnife.bind(this, itemView);
		}
	}
}
