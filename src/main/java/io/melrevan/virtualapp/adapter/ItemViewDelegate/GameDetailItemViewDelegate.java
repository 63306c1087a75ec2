/*
 * Binds a game entry as a small tile: logo, score and a name cut to five characters. A tap on the
 * tile passes the item and its position to the listener from the constructor. The row layout is
 * inflated in onCreateViewHolder, and ButterKnife fills the holder fields.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.view.DrawableTextView;

import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 游戏详情-游戏入口-合集
 */
public class GameDetailItemViewDelegate extends ItemViewBinder<HomeGameBean, GameDetailItemViewDelegate.ViewHolder> {
    /**
     * Called with the bound item and the position from getPosition(holder).
     */
    private final OnItemClickListener<HomeGameBean> listener;

    public GameDetailItemViewDelegate(OnItemClickListener<HomeGameBean> listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameBean item) {
        //headImg
        ImageLoader2.loadImage(item.getLlLogo(), holder.ivHeadImg, R.drawable.gl_grid_placeholder);

        String name = item.getName();
        holder.tvScore.setText(item.getScore());
        //超过字数截断，不显示...
        String name1 = name.length() > 5 ? name.substring(0, 5) : name;
        holder.tvName.setText(name1);
        holder.itemView.setOnClickListener(v -> onItemClick(item, holder, v));
    }

    private void onItemClick(HomeGameBean data, ViewHolder holder, View v) {
        // The position comes from the binder's getPosition, not directly from
        // holder.getAdapterPosition() as in the other delegates.
        this.listener.onItemClick(data, getPosition(holder));
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is inflated without attaching it, since RecyclerView adds the view itself.
        View itemView = inflater.inflate(R.layout.layout_game_detail_game_entry, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head_img)
        ImageView ivHeadImg;
        @BindView(R.id.tv_name)
        StrokeTextView tvName;
        @BindView(R.id.tv_score)
        DrawableTextView tvScore;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
