/*
 * Renders one landscape game card from a HomeGameCardBean: banner image, name, up to three tag
 * labels joined by dots, and an optional phrase line. Each bind rebuilds the tag row from the
 * bean's tag list and colours each tag by its own highlight flag. A tap anywhere on the card calls
 * the listener with action code 1000.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.TagListBean;
import io.melrevan.virtualapp.view.GameTabTextView;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class CommonGameLandscapeItemViewDelegate extends ItemViewBinder<HomeGameCardBean, CommonGameLandscapeItemViewDelegate.ViewHolder> {

	private final OnItemClickListener<HomeGameCardBean> itemClickListener;
	private boolean showCheckBox = false;

	public CommonGameLandscapeItemViewDelegate(OnItemClickListener<HomeGameCardBean> onItemClickListener) {
		this.itemClickListener = onItemClickListener;
	}

	private void onItemClick(HomeGameCardBean bean, View view) {
		itemClickListener.onItemClick(bean, 1000);
	}

	@Override
	protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameCardBean item) {
		holder.ivAvatar.loadImage(item.getBanner(),item.getCorner(), R.drawable.gl_horizon_placeholder);
		String name = item.getName();
		holder.tvGameName.setText(name);

		holder.itemView.setOnClickListener(v -> {
			onItemClick(item, v);
		});

		// The tag row is emptied first because the holder is reused; otherwise the previous item's
		// tags would remain.
		holder.tabLinearLayout.removeAllViews();
		if (item.getTagList() != null) {
			int size = item.getTagList().size();//标签总数
			for (int i = 0; i < size; i++) {
				String Tab = "";
				TagListBean tagBean = item.getTagList().get(i);

				// Every tag except the last one shown gets a trailing '·'. Index 2 and the list's
				// final index take the bare name, so tags A, B, C, D show as A·, B·, C and the
				// loop ends there.
				if (i == 2 || i == size - 1) {
					Tab = tagBean.getName();
				} else {
					Tab = tagBean.getName() + "·";
				}

				// A highlighted tag is drawn in color_61FF7B and never gets setLastTab(true), even
				// at index 2. Other tags use text_c1c1c1 and are marked last at index 2 or at the
				// list's final index.
				if (tagBean.isHightLight()) {
					GameTabTextView textView = new GameTabTextView(holder.itemView.getContext());
					textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_61FF7B));
					textView.setTextSize(10);
					textView.setSingleLine(true);
					textView.setText(Tab);
					holder.tabLinearLayout.addView(textView);
					// Both branches stop at index 2, so no more than three tags are added.
					if (i == 2) {
						break;
					}

				} else {
					GameTabTextView textView = new GameTabTextView(holder.itemView.getContext());
					textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_c1c1c1));
					textView.setTextSize(10);
					textView.setSingleLine(true);
					textView.setText(Tab);
					holder.tabLinearLayout.addView(textView);

					if (i == 2) {
						textView.setLastTab(true);
						break;
					} else if (i == item.getTagList().size() - 1) {
						textView.setLastTab(true);
					}
				}
			}
		}

		if (TextUtils.isEmpty(item.getGamePhrase())) {
			holder.gamePhraseTv.setVisibility(View.GONE);
		} else {
			holder.gamePhraseTv.setVisibility(View.VISIBLE);
			holder.gamePhraseTv.setText(item.getGamePhrase());
		}
	}

	@Override
	@NonNull
	protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_common_game_list, parent, false);
		return new ViewHolder(view);
	}

	public boolean getShowCheckBox() {
		return showCheckBox;
	}

	public void setShowCheckBox(boolean showCheckBox) {
		this.showCheckBox = showCheckBox;
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_avatar)
        RoundWithWaterImageView ivAvatar;
		@BindView(R.id.tv_game_name)
        StrokeTextView tvGameName;
		@BindView(R.id.tv_game_phrase)
        TextView gamePhraseTv;
		@BindView(R.id.ll_tab_container_three)
        LinearLayout tabLinearLayout;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
