/*
 * Renders selectable category tags from CategoryTabBean items and flips a bean's check flag when
 * its label is tapped. On each bind, the label's selected state is set from isCheck().
 * setAllowSelect lets the owner block further selections.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.bean.CategoryTabBean;

import me.drakeet.multitype.ItemViewBinder;

public class CommonGameTabDelegate extends ItemViewBinder<CategoryTabBean, CommonGameTabDelegate.ViewHolder> {

	private final OnItemClickListener<CategoryTabBean> itemClickListener;

	private boolean allowSelect = true;

	public CommonGameTabDelegate(OnItemClickListener<CategoryTabBean> onItemClickListener) {
		this.itemClickListener = onItemClickListener;
	}

	private void onItemClick(ViewHolder holder, CategoryTabBean item, View view) {
		if (itemClickListener != null) {
			// When a listener is set, a tap is refused with a toast if the label is not selected,
			// the tag id is not 0, and selection is blocked. The toast text states a limit of five
			// tags, but the count itself is kept by the caller through setAllowSelect.
			if (!holder.tvRecommend.isSelected() && item.getId() != 0 && !allowSelect) {
				ToastUtils.show("最多选择5个标签");
				return;
			}
			// Only the bean's flag changes here; the label's selected state is set from isCheck()
			// in onBindViewHolder, so it changes on the next bind of this item.
			item.setCheck(!item.isCheck());
			// Unlike the other delegates, the listener gets the holder's adapter position instead
			// of a fixed action code.
			itemClickListener.onItemClick(item, holder.getAdapterPosition());
		}
	}

	@Override
	protected void onBindViewHolder(@NonNull CommonGameTabDelegate.ViewHolder holder, @NonNull CategoryTabBean item) {
		holder.tvRecommend.setText(item.getName());
		holder.tvRecommend.setSelected(item.isCheck());
		holder.tvRecommend.setOnClickListener(v -> onItemClick(holder, item, v));
	}

	@Override
	@NonNull
	protected CommonGameTabDelegate.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_common_list_tab, parent, false);
		return new CommonGameTabDelegate.ViewHolder(view);
	}

	public void setAllowSelect(boolean allowSelect) {
		this.allowSelect = allowSelect;
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_recommend)
        TextView tvRecommend;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
