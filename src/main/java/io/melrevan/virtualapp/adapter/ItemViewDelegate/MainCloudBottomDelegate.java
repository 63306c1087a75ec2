/*
 * Shows one HomeGameCardBean as a grid tile with a banner image and a name, and reports a tap on
 * the whole tile to an OnItemClickListener together with the tile's adapter position.
 * MainCloudBottomRvDelegate registers it as the cell type of its nested two-column grid and passes
 * its own listener in, so taps here reach that outer callback.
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

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.ui.home.NewMainCloudGameFragment;

import me.drakeet.multitype.ItemViewBinder;

public class MainCloudBottomDelegate extends ItemViewBinder<HomeGameCardBean, MainCloudBottomDelegate.ViewHolder> {
    private final OnItemClickListener<HomeGameCardBean> clickListener;

    public MainCloudBottomDelegate(OnItemClickListener<HomeGameCardBean> onItemClickListener) {
        clickListener = onItemClickListener;
    }

    private void onItemClick(HomeGameCardBean data, ViewHolder holder, View view) {
        // The position is read at click time rather than bind time, so it stays correct after
        // items move; RecyclerView returns NO_POSITION (-1) while an update is still pending.
        clickListener.onItemClick(data, holder.getAdapterPosition());
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameCardBean item) {
        ImageLoader2.loadImage(item.getBanner(), holder.ivIcon, 9, null);
        holder.tvGameName.setText(item.getName());
        // The listener goes on itemView, so any tap on the tile counts; it is reset each bind so
        // the lambda holds the current item and holder.
        holder.itemView.setOnClickListener(v -> onItemClick(item, holder, v));
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflation uses the static helper from NewMainCloudGameFragment instead of the supplied
        // inflater, so that helper must be available before any tile is created.
        View itemView = NewMainCloudGameFragment.getHelper().inflate(parent, R.layout.item_main_cloud_game_bottom);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
