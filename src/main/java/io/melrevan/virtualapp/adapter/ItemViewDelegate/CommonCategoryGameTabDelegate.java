/*
 * Shows each CategoryTabBean as a text tab whose selected look comes from isCheck. A tap on an
 * unselected tab reports the item and its adapter position to the listener. The delegate never
 * changes the selection itself, so the caller must update the beans and rebind.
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

import io.melrevan.virtualapp.bean.CategoryTabBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 通用分类游戏Tab视图委托
 */
public class CommonCategoryGameTabDelegate extends ItemViewBinder<CategoryTabBean, CommonCategoryGameTabDelegate.ViewHolder> {

    private final OnItemClickListener<CategoryTabBean> listener;
    private boolean allowSelect = true;

    public CommonCategoryGameTabDelegate(OnItemClickListener<CategoryTabBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_common_list_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CategoryTabBean item) {
        holder.tvRecommend.setText(item.getName());
        holder.tvRecommend.setSelected(item.isCheck());
        holder.tvRecommend.setOnClickListener(v -> onTabClick(holder, item, v));
    }

    /**
     * Taps are ignored when there is no listener or the tab is already selected.
     * getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder is no longer bound
     * when the tap arrives.
     */
    private void onTabClick(ViewHolder holder, CategoryTabBean item, View view) {
        if (listener != null) {
            if (holder.tvRecommend.isSelected()) {
                return;
            }
            listener.onItemClick(item, holder.getAdapterPosition());
        }
    }

    public void setAllowSelect(boolean allowSelect) {
        this.allowSelect = allowSelect;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_recommend)
        TextView tvRecommend;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
