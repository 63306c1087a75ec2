/*
 * Renders one game entry as a MultiType item binder: logo with corner radius, a shortened name and
 * a score. A tap passes the item and its position to the listener. onCreateViewHolder inflates the
 * entry layout, and ButterKnife binds the holder's fields. Every bind rewrites all three views and
 * the click listener, so a recycled holder never shows stale data.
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

import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class HomeItemViewDelegate extends ItemViewBinder<HomeGameBean, HomeItemViewDelegate.ViewHolder> {

    private final OnItemClickListener<HomeGameBean> itemClickListener;

    public HomeItemViewDelegate(OnItemClickListener<HomeGameBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameBean item) {
        // gl_grid_placeholder is passed as the placeholder for the logo load.
        holder.ivHeadImg.loadImage(item.getLlLogo(), item.getCorner(), R.drawable.gl_grid_placeholder);
        String name = item.getName();
        // Names longer than five characters are cut to their first five; a seven-character name
        // keeps five. The name must not be null, since length() is called on it.
        if (name.length() > 5) {
            name = name.substring(0, 5);
        }
        holder.tvName.setText(name);
        holder.tvScore.setText(item.getScore());
        holder.itemView.setOnClickListener(view -> onItemClick(item, holder, view));
    }

    private void onItemClick(HomeGameBean bean, ViewHolder holder, View v) {
        // The position comes from ItemViewBinder.getPosition for this holder, not from the item.
        itemClickListener.onItemClick(bean, getPosition(holder));
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View v = inflater.inflate(R.layout.layout_home_game_entry, parent, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head_img)
        RoundWithWaterImageView ivHeadImg;

        @BindView(R.id.tv_name)
        StrokeTextView tvName;

        @BindView(R.id.tv_score)
        TextView tvScore;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
