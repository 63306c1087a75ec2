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

/**
 * 攻略视频条目: one strategy video: its cover, title, author and time; a tap reports the entry and its
 * position.
 */
public class GameVideoListRvDelegate extends ItemViewBinder<GameDetailStrategyBean.LmDataBean.DataListBean, GameVideoListRvDelegate.ViewHolder> {
    private final OnItemClickListener<GameDetailStrategyBean.LmDataBean.DataListBean> listener;

    public GameVideoListRvDelegate(OnItemClickListener<GameDetailStrategyBean.LmDataBean.DataListBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_game_strategy_consult_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameDetailStrategyBean.LmDataBean.DataListBean item) {
        ImageLoader2.loadImage(item.getImg(), holder.ivCover);
        holder.tvTitle.setText(item.getTitle());
        holder.tvAuthor.setText(item.getAuthor());
        holder.tvTime.setText(item.getCreateTime());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item, holder.getAdapterPosition());
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        CircleProgressImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // A video cover is a rounded rectangle, not a circle.
            ivCover.setType(CircleProgressImageView.TYPE_ROUND);
        }
    }
}
