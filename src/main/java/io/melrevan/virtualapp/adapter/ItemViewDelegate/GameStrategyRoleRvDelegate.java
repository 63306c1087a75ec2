/*
 * Shows one cell of a role grid. The role image is loaded into the header view and its image name
 * is set as text. A click hands the bean and its adapter position to the listener passed in by
 * GameStrategyRoleDelegate. Image loading goes through ImageLoader2, and ButterKnife.bind fills
 * the view fields in the holder's constructor.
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

public class GameStrategyRoleRvDelegate extends ItemViewBinder<GameDetailStrategyBean.LmDataBean.DataListBean, GameStrategyRoleRvDelegate.ViewHolder> {

    private final OnItemClickListener<Object> listener;

    public GameStrategyRoleRvDelegate(OnItemClickListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameDetailStrategyBean.LmDataBean.DataListBean item) {
        ImageLoader2.loadImage(item.getImg(), holder.ivHeader);
        // The label comes from getImgName, not from a title field as in the consult rows.
        holder.tvName.setText(item.getImgName());
        // Rebinding replaces the click listener, so a recycled cell reports the role it currently
        // shows.
        holder.itemView.setOnClickListener(v -> notifyItemClick(item, holder, v));
    }

    private void notifyItemClick(GameDetailStrategyBean.LmDataBean.DataListBean item, ViewHolder holder, View v) {
        if (listener != null) {
            // The position is taken from the adapter at click time, so it matches the role's index
            // in the grid as it is then.
            listener.onItemClick(item, holder.getAdapterPosition());
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View contentView = inflater.inflate(R.layout.item_game_strategy_role_rv, viewGroup, false);
        return new ViewHolder(contentView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_header)
        CircleProgressImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
