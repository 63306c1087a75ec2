/*
 * Shows one strategy card inside the top search card's horizontal carousel and routes its taps.
 * onBindViewHolder sets the cover, title and play-icon visibility, and installs a listener that
 * calls onStrategyClick. A video card (strategy type 4) opens VideoOnlinePlayActivity with its url
 * and title. Any other card goes to openStrategy, which chooses between the game detail screen and
 * a FunctionActivity page.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.GameDetailStrategyBean;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.record.VideoOnlinePlayActivity;

import me.drakeet.multitype.ItemViewBinder;

public class SearchZhStrategyDelegate extends ItemViewBinder<GameDetailStrategyBean.LmDataBean.DataListBean, SearchZhStrategyDelegate.ViewHolder> {

    /**
     * Jump types 1 and 2 open GameDetailActivity with jumpAssocId. Any other type opens
     * FunctionActivity with type 33 and jumpAssocUrl, labelled "资讯详情" when strategyType is 3,
     * otherwise "攻略详情". Example: strategyType 3 with jumpType 0 gives the "资讯详情" page.
     */
    private void openStrategy(Activity activity, int strategyType, int jumpType, int jumpAssocId, String jumpAssocUrl) {

        if (jumpType == 1 || jumpType == 2) {
            //跳转游戏
            GameDetailActivity.startDetail(activity, jumpAssocId);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 33);
            bundle.putString("url", jumpAssocUrl);
            if (strategyType == 3) {
                bundle.putString("content", "资讯详情");
            } else {
                bundle.putString("content", "攻略详情");
            }
            ActivityNavigator.startActivity(activity, FunctionActivity.class, bundle);
        }
    }

    /**
     * Strategy type 4 is checked first, so a video card ignores its jump type entirely.
     */
    private void onStrategyClick(GameDetailStrategyBean.LmDataBean.DataListBean bean, SearchZhStrategyDelegate.ViewHolder viewHolder, View view) {
        if (bean.getStrategyType() == 4) {
            //跳转视频
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", bean.getVideoUrl());
            bundle.putString("title", bean.getTitle());
            // The row's context is cast to AppCompatActivity, so the carousel must live in such an
            // activity.
            ActivityNavigator.startActivity((AppCompatActivity) viewHolder.itemView.getContext(), VideoOnlinePlayActivity.class, bundle);
        } else {
            openStrategy((AppCompatActivity) viewHolder.itemView.getContext(), bean.getStrategyType(),bean.getJumpType(),bean.getJumpAssocId(),bean.getJumpAssocUrl());
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameDetailStrategyBean.LmDataBean.DataListBean item) {
        // Set on every bind because holders are recycled; only type 4 shows the play icon.
        holder.ivPlayIcon.setVisibility(item.getStrategyType() == 4 ? View.VISIBLE : View.GONE);
        ImageLoader2.loadImage(item.getImg(), holder.ivCover, 8, null);
        // A 35dp minimum keeps short titles at the same card height as longer ones.
        holder.tvTitle.setMinHeight(DensityUtils.dp2px(35.0F));
        holder.tvTitle.setText(item.getTitle());
        // Reinstalled on each bind so the listener captures the item currently shown.
        holder.itemView.setOnClickListener(v -> {
            onStrategyClick(item, holder, v );
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_search_zh_top_strategy, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_play_icon)
        ImageView ivPlayIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        /**
         * Fields are filled by ButterKnife.bind as soon as the holder is built.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
