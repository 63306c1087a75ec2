/*
 * Renders a single game cell with a cover image and a name, and reports taps to the listener with
 * the cell's adapter position rather than an action code. The view is inflated through the helper
 * returned by NewMainCloudGameFragment.getHelper() instead of the supplied inflater, and the
 * ViewHolder binds its fields through ButterKnife.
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

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.ui.home.NewMainCloudGameFragment;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MainHomeFourGridVerDelegate extends ItemViewBinder<HomeGameCardBean, MainHomeFourGridVerDelegate.ViewHolder> {

    private final OnItemClickListener<HomeGameCardBean> onItemClickListener;

    public MainHomeFourGridVerDelegate(OnItemClickListener<HomeGameCardBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Tolerates a null listener. The position is read at click time, so it reflects the cell's
     * current place and is RecyclerView.NO_POSITION (-1) if the holder has no adapter position.
     */
    private void onGameClick(HomeGameCardBean item, ViewHolder holder, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item, holder.getAdapterPosition());
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameCardBean item) {
        holder.ivCover.loadImage(item.getBanner(), item.getCorner(),
                R.drawable.gl_grid_placeholder);
        holder.tvName.setText(item.getName());
        // Set again on each bind so the click carries this item and not a recycled one.
        holder.itemView.setOnClickListener(view -> onGameClick(item, holder, view));
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = NewMainCloudGameFragment.getHelper().inflate(parent, R.layout.item_four_gird);
        return new ViewHolder(root);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        RoundWithWaterImageView ivCover;
        @BindView(R.id.tv_name)
        TextView tvName;
        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
