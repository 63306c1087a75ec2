package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.GameDetailStrategyBean;
import io.melrevan.virtualapp.view.CircleProgressImageView;

/**
 * 攻略视频条目: one strategy video, drawn as GameStrategyConsultRvDelegate's row (cover, title,
 * author and time) with a rounded-rectangle cover; a tap reports the entry and its position.
 */
public class GameVideoListRvDelegate extends GameStrategyConsultRvDelegate {

    public GameVideoListRvDelegate(OnItemClickListener<GameDetailStrategyBean.LmDataBean.DataListBean> listener) {
        super(listener == null ? null
                : (item, position) -> listener.onItemClick((GameDetailStrategyBean.LmDataBean.DataListBean) item, position));
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ViewHolder holder = super.onCreateViewHolder(inflater, parent);
        // A video cover is a rounded rectangle, not a circle.
        holder.ivHeader.setType(CircleProgressImageView.TYPE_ROUND);
        return holder;
    }
}
