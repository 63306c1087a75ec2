/*
 * Shows one MainHomeTodayBigImageBean as a MultiType row whose cover is a Banner.
 * onCreateViewHolder inflates the row, and the ViewHolder's binding fills its view fields.
 * onBindViewHolder then writes the status, date, logo, title, score and up to three tags, and sets
 * click listeners. Start-button clicks go through handleClick to the listener given to the
 * constructor. Row and cover clicks open GameDetailActivity for the game id.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.youth.banner.Banner;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.MainHomeTodayBigImageBean;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.view.GameTabTextView;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.SwGameListBtn;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 新游速递今日上新
 * 封面为 Banner
 */
public class MainNewGameTodayBigImageBannerDelegate extends ItemViewBinder<MainHomeTodayBigImageBean,
        MainNewGameTodayBigImageBannerDelegate.ViewHolder> {

    /**
     * Gets the item and the code chosen in handleClick. The item is passed as a HomeGameCardBean,
     * so the bean type must be assignable to it.
     */
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;

    public MainNewGameTodayBigImageBannerDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater,
                                            @NonNull ViewGroup viewGroup) {

        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the root's layout params are resolved.
        View view = layoutInflater.inflate(R.layout.item_today_new_game_big_image_banner,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainHomeTodayBigImageBean item) {

        holder.tvTab.setText(item.getTagStatus());
        holder.tvTime.setText(item.getDateTime());

        holder.ivIcon.loadImage(item.getLlLogo(), item.getCorner());

        holder.tvTitle.setText(item.getName());

        // A new listener is set on every bind and replaces the previous one, so a recycled row
        // reports its current item.
        holder.tvStartOne.setOnClickListener(v -> {

            handleClick(holder, item, v);
        });

        // Holders are recycled, so old tag views are removed on every bind, also when the new
        // game has no tag list. Without this, tags from earlier binds would pile up or stay.
        holder.llTabContainerOne.removeAllViews();
        if (item.getTagList() != null) {
            // 最多显示三个标签
            for (int i = 0; i < item.getTagList().size(); i++) {
                GameTabTextView textView = new GameTabTextView(holder.itemView.getContext());
                textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999));
                textView.setTextSize(10);
                textView.setSingleLine(true);
                textView.setText(item.getTagList().get(i).getName());
                holder.llTabContainerOne.addView(textView);
                // Stops after index 2, so at most three tags show. With five tags, indices 0 to 2
                // are added and the third is marked last. With two tags, both are added and none
                // is marked.
                if (i == 2) {
                    textView.setLastTab(true);
                    break;
                }
            }
        }

        holder.tvScoreOne.setText(item.getScore());
        holder.tvStartOne.setGameInfo(item);

        holder.itemView.setOnClickListener(v -> {
            // The row's context is cast to AppCompatActivity, so the list must be hosted in one
            // for this click to open the detail page.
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
        // The selected state is checked first and returns early, so a selected button sends 1005
        // even when bookingGame is 1. Otherwise bookingGame 1 sends 1004 and any other value sends
        // 1001.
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
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.video_view)
        Banner ivCover;
        @BindView(R.id.iv_icon)
        RoundWithWaterImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_score_one)
        TextView tvScoreOne;
        @BindView(R.id.ll_tab_container_one)
        LinearLayout llTabContainerOne;
        @BindView(R.id.tv_start_one)
        SwGameListBtn tvStartOne;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; onBindViewHolder relies on them being
            // non-null.
            ButterKnife.bind(this, itemView);
        }
    }
}
