/*
 * Binds one strategy entry into a grid cell, loading its image and showing its name, and reports a
 * tap on the cell to the listener given at construction as the bean plus the cell's adapter
 * position.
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
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.GameDetailStrategyBean;
import io.melrevan.virtualapp.view.CircleProgressImageView;

import me.drakeet.multitype.ItemViewBinder;

public class GameStrategyBaseRvDelegate extends ItemViewBinder<GameDetailStrategyBean.LmDataBean.DataListBean, GameStrategyBaseRvDelegate.ViewHolder> {

    private final OnItemClickListener<Object> clickListener;

    public GameStrategyBaseRvDelegate(OnItemClickListener<Object> clickListener) {
        this.clickListener = clickListener;
    }


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_game_strategy_base_rv, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The integer passed on is the row position, not a fixed code; getAdapterPosition gives
     * RecyclerView.NO_POSITION, which is -1, when the position cannot be resolved. With a null
     * listener, taps do nothing.
     */
    private void onItemClick(GameDetailStrategyBean.LmDataBean.DataListBean bean, ViewHolder holder, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(bean, holder.getAdapterPosition());
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameDetailStrategyBean.LmDataBean.DataListBean item) {
        ImageLoader2.loadImage(item.getImg(), holder.ivHeader);
        holder.tvName.setText(item.getImgName());
        // Replaced on each bind so a recycled cell reports its current entry.
        holder.itemView.setOnClickListener(v -> onItemClick(item, holder, v));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        CircleProgressImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
