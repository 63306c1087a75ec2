/*
 * Shows one HomeGameCardBean as a card in a horizontal strip with banner, name and date, and
 * reports a tap on the card to an OnItemClickListener with the card's adapter position.
 * MainCloudDateHorizonRvDelegate registers it for HomeGameCardBean and supplies the listener, so
 * every strip reports to one callback.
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

import me.drakeet.multitype.ItemViewBinder;

public class MainCloudHorizonDelegate extends ItemViewBinder<HomeGameCardBean, MainCloudHorizonDelegate.ViewHolder> {
    private final OnItemClickListener<HomeGameCardBean> clickListener;

    public MainCloudHorizonDelegate(OnItemClickListener<HomeGameCardBean> onItemClickListener) {
        clickListener = onItemClickListener;
    }


    private void onItemClick(HomeGameCardBean data, ViewHolder holder, View view) {
        // The adapter position is read when the tap happens, so it follows later moves; it may be
        // NO_POSITION (-1) during a pending update.
        clickListener.onItemClick(data, holder.getAdapterPosition());
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameCardBean item) {
        ImageLoader2.loadImage(item.getBanner(), holder.ivIcon, 11, null);
        holder.tvGameName.setText(item.getName());
        // Reset on every bind so the lambda refers to the item now shown in this recycled card.
        holder.itemView.setOnClickListener(v -> onItemClick(item, holder, v));
        holder.tvDate.setText(item.getDateTime());
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false since RecyclerView attaches the card itself; parent only supplies
        // layout params.
        View itemView = inflater.inflate(R.layout.item_main_cloud_game_horizon, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
