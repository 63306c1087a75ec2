/*
 * Shows one CorrelativeItemBean entry in a MultiType list as an icon with its name. A tap on the
 * row passes the bean to the listener together with the fixed code 1000 instead of a list
 * position.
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

import io.melrevan.virtualapp.bean.CorrelativeItemBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @des 大家热搜
 */
public class SearchHotGameDataDelegate extends ItemViewBinder<CorrelativeItemBean, SearchHotGameDataDelegate.ViewHolder> {

    /**
     * Called without a null check, so this must be non-null before any row is tapped.
     */
    private final OnItemClickListener<CorrelativeItemBean> itemClickListener;
    private String searchName;

    public SearchHotGameDataDelegate(OnItemClickListener<CorrelativeItemBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.layout_game_correlation_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull CorrelativeItemBean correlativeItemBean) {
        viewHolder.tvName.setText(correlativeItemBean.getName());
        // Clearing ellipsize removes any truncation mode the layout sets, so a long name is not
        // cut off with an ellipsis.
        viewHolder.tvName.setEllipsize(null);
        ImageLoader2.loadImage(correlativeItemBean.getIcon(), viewHolder.ivCover, 6, null);
        // The handler is replaced on each bind, so a recycled row reports the bean it currently
        // shows.
        viewHolder.itemView.setOnClickListener((v) -> {
            onItemClicked(correlativeItemBean, v);
        });
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    private void onItemClicked(CorrelativeItemBean bean, View view) {
        // The position argument carries the constant 1000, so the listener gets an action code
        // here rather than the row index.
        itemClickListener.onItemClick(bean, 1000);
    }

    /**
     * Holds the icon and name views that ButterKnife binds in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivCover;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
