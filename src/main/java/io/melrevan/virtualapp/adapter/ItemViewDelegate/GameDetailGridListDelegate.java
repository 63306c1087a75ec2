/*
 * Binds a game entry in a multitype list as a grid card: banner cover, icon, name, score and up to
 * two tag labels. Each bind rebuilds the tag row from the item's tag list, creating TextViews in
 * code. A tap on the whole card forwards the item and its adapter position to the listener from
 * the constructor.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 游戏详情-游戏内容列表
 */
public class GameDetailGridListDelegate extends ItemViewBinder<HomeGameBean, GameDetailGridListDelegate.ViewHolder> {
    /**
     * Called from the card's click handler with the bound item and its adapter position.
     */
    private final OnItemClickListener<HomeGameBean> listener;

    public GameDetailGridListDelegate(OnItemClickListener<HomeGameBean> listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameBean item) {
        ImageLoader2.loadImage(item.getBanner(), holder.ivGameCover, 7, null);
        //icon
        holder.ivGameIcon.loadImage(item.getLlLogo(), item.getCorner());


        String name = item.getName();
        holder.tvGameName.setText(name);
        holder.tvScore.setText(item.getScore());

        holder.itemView.setOnClickListener(v -> onItemClick(item, holder, v));

        // Clearing first is required because holders are recycled. Without it, tags from a
        // previously bound game would stay and new ones would be appended after them.
        holder.llTab.removeAllViews();
        // With a null tag list the container stays empty after the clear above.
        if (item.getTagList() != null) {
            for (int i = 0; i < item.getTagList().size(); i++) {
                TextView child = new TextView(holder.itemView.getContext());
                // The first tag is highlighted only when getHightTag() is 1: orange text, centred,
                // with a highlight background. All other tags use color_999.
                if (i == 0 && item.getHightTag() == 1) {
                    child.setTextColor(0xffff9900);
                    child.setGravity(Gravity.CENTER);
                    child.setBackgroundResource(R.drawable.bg_high_light_tab);
                } else {
                    child.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999));
                }

                // With a highlight, the first tag gets 5dp/2dp padding on all sides and the next
                // tag a 6dp left gap. Without a highlight, each tag gets 8dp right padding to
                // space the labels.
                if (item.getHightTag() == 1) {
                    if (i == 0) {
                        child.setPadding(DensityUtils.dp2px(5.0F), DensityUtils.dp2px(2.0F), DensityUtils.dp2px(5.0F), DensityUtils.dp2px(2.0F));
                    } else if (i == 1) {
                        child.setPadding(DensityUtils.dp2px(6.0F), 0, 0, 0);
                    } else {
                        child.setPadding(DensityUtils.dp2px(8.0F), 0, 0, 0);
                    }
                } else {
                    child.setPadding(0, 0, DensityUtils.dp2px(8.0F), 0);
                }

                // setTextSize(float) interprets the value as sp.
                child.setTextSize(10);
                child.setSingleLine();
                child.setText(item.getTagList().get(i).getName());

                holder.llTab.addView(child);

                // 只显示2个
                if (i == 1) {
                    break;
                }
            }
        }
    }

    private void onItemClick(HomeGameBean data, ViewHolder holder, View v) {
        listener.onItemClick(data, holder.getAdapterPosition());
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Uses the same row layout as the home grid list, so the ids bound in ViewHolder must
        // exist in that layout.
        View itemView = inflater.inflate(R.layout.item_main_home_grid_list, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_game_cover)
        ImageView ivGameCover;
        @BindView(R.id.iv_game_icon)
        RoundWithWaterImageView ivGameIcon;
        @BindView(R.id.tv_game_name)
        StrokeTextView tvGameName;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.ll_tab_container_three)
        LinearLayout llTab;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
