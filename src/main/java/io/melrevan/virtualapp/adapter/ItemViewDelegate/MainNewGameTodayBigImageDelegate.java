/*
 * Shows one MainHomeTodayBigImageBean as a row with a single cover image. onCreateViewHolder
 * inflates the layout, and the ViewHolder binds its views and sets up the cover. onBindViewHolder
 * fills the status, logo, title, description and cover, and sets click listeners. Start-button
 * clicks go through handleClick, which turns the button state and booking flag into a code for the
 * constructor's listener. Row and cover clicks open GameDetailActivity.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.MainHomeTodayBigImageBean;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.SwGameListBtn;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 新游速递今日上新
 */
public class MainNewGameTodayBigImageDelegate extends ItemViewBinder<MainHomeTodayBigImageBean,
        MainNewGameTodayBigImageDelegate.ViewHolder> {

    private final OnItemClickListener<HomeGameCardBean> itemClickListener;

    public MainNewGameTodayBigImageDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater,
                                            @NonNull ViewGroup viewGroup) {

        View view = layoutInflater.inflate(R.layout.item_today_new_game_big_image,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Listeners are set again on every bind so a recycled holder acts on its current item, not the
     * one it showed before.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainHomeTodayBigImageBean item) {

        holder.tvTab.setText(item.getTagStatus());

        holder.ivIcon.loadImage(item.getLlLogo(), item.getCorner());

        holder.tvTitle.setText(item.getName());
        holder.tvDes.setText(item.getRtitle());

        // The cover comes from the item's banner field; the small icon above uses the logo and the
        // item's corner value.
        ImageLoader2.loadImage(item.getBanner(), holder.ivCover);

        holder.tvStartOne.setOnClickListener(v -> {

            handleClick(holder, item, v);
        });

        holder.tvStartOne.setGameInfo(item);

        // Opening the detail page casts the row's context to AppCompatActivity, so the list must
        // live in one.
        holder.itemView.setOnClickListener(v -> {
            GameDetailActivity.startDetail((AppCompatActivity) holder.itemView.getContext(), item.getGameId());
        });

        holder.ivCover.setOnClickListener(v -> {
            GameDetailActivity.startDetail((AppCompatActivity) holder.itemView.getContext(), item.getGameId());
        });
    }

    /**
     * 处理一下点击事件
     */
    private void handleClick(@NonNull ViewHolder holder, MainHomeTodayBigImageBean bean, View view) {
        // Example: a selected button gives 1005 whatever the booking flag. An unselected one gives
        // 1004 when bookingGame is 1 and 1001 for 0 or any other value.
        if (holder.tvStartOne.isSelected()) {
            itemClickListener.onItemClick(bean, 1005);
            return;
        }

        if (bean.getBookingGame() == 1) {
            // 可预约游戏
            itemClickListener.onItemClick(bean, 1004);
        } else {
            itemClickListener.onItemClick(bean, 1001);
        }


    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tab)
        TextView tvTab;
        @BindView(R.id.video_view)
        CircleProgressImageView ivCover;
        @BindView(R.id.iv_icon)
        RoundWithWaterImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_start_one)
        SwGameListBtn tvStartOne;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // Must follow ButterKnife.bind, because ivCover is null until the binding has run.
            ivCover.setType(2);
        }
    }
}
