/*
 * Draws the first card of the discount-activity row from a MainHomeDiscountActiveFirstBean. It
 * uses its own first-card layout but the same fields and binding steps as
 * MainDiscountActiveDelegate. The listener parameter has the same MainHomeDiscountActiveBean type
 * as that delegate's, so one listener can serve both. Only taps on the cover report to it, with
 * the holder's current adapter position.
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

import io.melrevan.virtualapp.bean.MainHomeDiscountActiveBean;
import io.melrevan.virtualapp.bean.MainHomeDiscountActiveFirstBean;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @describe 优惠活动第一个
 */

public class MainDiscountActiveFirstDelegate extends ItemViewBinder<MainHomeDiscountActiveFirstBean, MainDiscountActiveFirstDelegate.ViewHolder> {
    private final OnItemClickListener<MainHomeDiscountActiveBean> itemClickListener;

    public MainDiscountActiveFirstDelegate(OnItemClickListener<MainHomeDiscountActiveBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_game_active_tag_first, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainHomeDiscountActiveFirstBean item) {
        holder.tvTitle.setText(item.getRtitle());
        holder.tvDes.setText(item.getPhrase());
        holder.ivCover.loadImage(item.getLl_logo(), item.getCorner());
        String name = item.getName();
        // A seven-char name "ABCDEFG" shows as "ABCDE" over "FG", while a name of exactly five
        // chars gets no break.
        if (name.length() > 5) {
            name = name.substring(0, 5) + "\n" + name.substring(5);
        }
        holder.tvGameName.setText(name);
        // Reset on every bind so that a recycled holder reports the item it now shows.
        holder.ivCover.setOnClickListener(v -> onItemClick(item, holder, v));
    }

    private void onItemClick(MainHomeDiscountActiveFirstBean item, ViewHolder holder, View view) {
        // The position is read at tap time and is -1 (NO_POSITION) if the holder currently has
        // none.
        itemClickListener.onItemClick(item, holder.getAdapterPosition());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.view_circle)
        View viewCircle;
        @BindView(R.id.video_view)
        RoundWithWaterImageView ivCover;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
