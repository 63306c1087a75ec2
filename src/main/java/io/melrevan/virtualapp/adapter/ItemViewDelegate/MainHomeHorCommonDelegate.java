/*
 * Renders one game card in a horizontal row: the name as text, the logo through ImageLoader2, and
 * an optional corner watermark image. The multitype adapter calls onCreateViewHolder to inflate
 * the row, and the holder binds its views through ButterKnife. It then calls onBindViewHolder each
 * time a card is shown in that row. A tap reports the card and its adapter position to the
 * listener given at construction.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.TextUtils;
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

public class MainHomeHorCommonDelegate extends ItemViewBinder<HomeGameCardBean,MainHomeHorCommonDelegate.ViewHolder> {
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;

    public MainHomeHorCommonDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameCardBean item) {
        holder.title.setText(item.getName());
        ImageLoader2.loadImage(item.getLlLogo(), holder.imageView, 15, R.drawable.gl_grid_placeholder, null);

        // Recycled rows keep their last visibility, so both branches set it. A card with no corner
        // text hides the watermark with GONE rather than leaving the previous card's image
        // showing.
        if (!TextUtils.isEmpty(item.getCorner())) {
            holder.ivWaterMark.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(item.getCorner(), holder.ivWaterMark, 15, null);
        } else {
            holder.ivWaterMark.setVisibility(View.GONE);
        }

        // A new listener is set on every bind so that it closes over the current item. The
        // position is read at click time through getPosition, not captured at bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(item, getPosition(holder));
            }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View inflate = inflater.inflate(R.layout.item_main_home_common_horizon_list,parent,false);
        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(com.gelaiyun.cloud.R.id.title)
        TextView title;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.iv_game_icon_waterMark)
        ImageView ivWaterMark;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
