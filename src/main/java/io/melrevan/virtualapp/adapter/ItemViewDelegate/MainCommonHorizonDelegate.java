/*
 * Draws one game card, a banner image plus the game name, inside a horizontal list and forwards
 * taps on the card to the listener given at construction. onCreateViewHolder inflates the card
 * layout once per holder, and onBindViewHolder fills it for each HomeGameCardBean.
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

/**
 * @describe 首页通用横向空间
 */

public class MainCommonHorizonDelegate extends ItemViewBinder<HomeGameCardBean, MainCommonHorizonDelegate.ViewHolder> {

    private final OnItemClickListener<HomeGameCardBean> itemClickListener;

    public MainCommonHorizonDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_common_game_horizon, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameCardBean item) {
        // The banner image is what fills ivIcon; 11 and null go to ImageLoader2 unchanged.
        ImageLoader2.loadImage(item.getBanner(), holder.ivIcon, 11, null);
        holder.tvGameName.setText(item.getName());
        // The listener is replaced on each bind so that a recycled holder reports the item it now
        // shows, not the one it showed before.
        holder.itemView.setOnClickListener(view -> onItemClick(item, holder, view));
    }

    private void onItemClick(HomeGameCardBean homeGameCardBean, ViewHolder holder, View view) {
        // The position is read at tap time, not bind time, so it stays right after inserts or
        // moves; it is -1 (NO_POSITION) if the holder currently has no position.
        itemClickListener.onItemClick(homeGameCardBean, holder.getAdapterPosition());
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
