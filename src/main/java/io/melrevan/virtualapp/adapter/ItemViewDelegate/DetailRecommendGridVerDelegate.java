/*
 * Binds a HomeGameBean to a recommendation grid cell with a cover image and a name. Views are
 * inflated through the helper from NewMainCloudGameFragment.getHelper(). Binding loads the banner
 * with the bean's corner value over a placeholder. Clicks go through onItemClick, which skips the
 * callback when no listener was given.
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

import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.ui.home.NewMainCloudGameFragment;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;

import me.drakeet.multitype.ItemViewBinder;

public class DetailRecommendGridVerDelegate extends ItemViewBinder<HomeGameBean, DetailRecommendGridVerDelegate.ViewHolder> {
    private final OnItemClickListener<HomeGameBean> onItemClickListener;

    public DetailRecommendGridVerDelegate(OnItemClickListener<HomeGameBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflation depends on the static helper from NewMainCloudGameFragment, so that helper
        // must be available before the first holder is created.
        View root = NewMainCloudGameFragment.getHelper().inflate(parent, R.layout.item_detail_recommend_gird);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameBean item) {
        // The cover receives both the banner URL and the bean's corner value, with the grid
        // placeholder shown until the image loads.
        holder.ivCover.loadImage(item.getBanner(), item.getCorner(), R.drawable.gl_grid_placeholder);
        holder.tvName.setText(item.getName());

        holder.itemView.setOnClickListener(v -> onItemClick(item, holder, v));
    }

    private void onItemClick(HomeGameBean item, ViewHolder holder, View v) {
        // Unlike the other binders here, a null listener is allowed.
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(item, holder.getAdapterPosition());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        RoundWithWaterImageView ivCover;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
