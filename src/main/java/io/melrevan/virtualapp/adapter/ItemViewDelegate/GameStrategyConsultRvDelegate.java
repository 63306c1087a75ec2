/*
 * Shows one row of a consult list. It loads the row's image into the header view, fills the title,
 * author and time texts, and on a click reports the row's bean with its adapter position to the
 * listener given at construction. GameStrategyConsultDelegate registers it for DataListBean inside
 * each section's inner list and hands it the section's own listener.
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

public class GameStrategyConsultRvDelegate extends ItemViewBinder<GameDetailStrategyBean.LmDataBean.DataListBean, GameStrategyConsultRvDelegate.ViewHolder> {

    private final OnItemClickListener<Object> listener;

    public GameStrategyConsultRvDelegate(OnItemClickListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameDetailStrategyBean.LmDataBean.DataListBean item) {
        ImageLoader2.loadImage(item.getImg(), holder.ivHeader);
        holder.tvTitle.setText(item.getTitle());
        holder.tvAuthor.setText(item.getAuthor());
        holder.tvTime.setText(item.getCreateTime());
        // The click listener is set again on every bind, so a recycled row reports the bean it
        // shows now, not one it showed before.
        holder.itemView.setOnClickListener(v -> notifyItemClick(item, holder, v));
    }

    private void notifyItemClick(GameDetailStrategyBean.LmDataBean.DataListBean item, ViewHolder holder, View v) {
        if (listener != null) {
            // getAdapterPosition is read at click time, so it reflects the row's place in the
            // inner list at that moment rather than when it was bound.
            listener.onItemClick(item, holder.getAdapterPosition());
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View contentView = inflater.inflate(R.layout.item_game_strategy_consult_rv, viewGroup, false);
        return new ViewHolder(contentView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_header)
        CircleProgressImageView ivHeader;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
