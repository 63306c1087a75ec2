/*
 * Renders one entry of a ranked game list: a card sized from the screen width, a two-digit rank,
 * and a rank-dependent color for the rank and flag text, along with the icon, title and phrase.
 * Tapping the card sends the bean to the listener given at construction with code 1000.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MainHomeRankDelegate extends ItemViewBinder<HomeGameCardBean, MainHomeRankDelegate.ViewHolder> {
    /**
     * Called on each card tap without a null check, so a null listener fails only when a card is
     * tapped.
     */
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;

    public MainHomeRankDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_main_home_rank_game, parent, false);
        // Card width is set to 67% of the ScreenUtils.getScreenWidth() value, truncated: 1080 gives 723 px. This applies
        // only when the inflated view already has layout params.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.67);
            view.setLayoutParams(layoutParams);
        }
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameCardBean item) {
        // The position is treated as zero-based, so the shown rank is position plus one, with a
        // leading zero below ten. Position 0 shows 01, position 8 shows 09, and position 9 shows
        // 10.
        int rankInt = getPosition(holder);
        holder.rankText.setText(rankInt < 9 ? "0" + String.valueOf(rankInt + 1) : String.valueOf(rankInt + 1));
        holder.tvPhrase.setText(item.getGamePhrase());
        // Each of the first three positions gets its own color for both the flag and the rank, and
        // every later position shares one color. Both views are set on every bind, so a recycled
        // holder never keeps a top-three color.
        if (rankInt == 0) {
            holder.topFlag.setTextColor(Color.parseColor("#FFC900"));
            holder.rankText.setTextColor(Color.parseColor("#FFC900"));
        } else if (rankInt == 1) {
            holder.topFlag.setTextColor(Color.parseColor("#ACE4E4"));
            holder.rankText.setTextColor(Color.parseColor("#ACE4E4"));
        } else if (rankInt == 2) {
            holder.topFlag.setTextColor(Color.parseColor("#E6B4A4"));
            holder.rankText.setTextColor(Color.parseColor("#E6B4A4"));
        } else {
            holder.topFlag.setTextColor(Color.parseColor("#B0B0B0"));
            holder.rankText.setTextColor(Color.parseColor("#B0B0B0"));
        }

        // The drawable passed as the third argument goes to the icon view's loader along with the
        // logo URL and corner value.
        holder.iconView.loadImage(item.getLlLogo(),item.getCorner(), R.drawable.gl_grid_placeholder);
        String title = item.getName();
        holder.gameTitle.setText(title);


        // The listener is set again on each bind so it captures the current bean, not the one a
        // recycled holder was first bound with.
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    private void onItemClick(HomeGameCardBean item, View v) {
        itemClickListener.onItemClick(item, 1000);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        RoundWithWaterImageView iconView;
        @BindView(R.id.tv_rank)
        TextView rankText;
        @BindView(R.id.tv_top_flag)
        TextView topFlag;
        @BindView(R.id.tv_phrase)
        TextView tvPhrase;
        @BindView(R.id.tv_title)
        TextView gameTitle;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
