/*
 * Renders one open-server schedule entry as a row in a multi-type list: the date, the server name
 * and a subscribe toggle. The multi-type adapter calls onCreateViewHolder to inflate the row and
 * onBindViewHolder for each entry. A tap on the toggle is passed, with the row's adapter position,
 * to the listener given to the constructor.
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

import io.melrevan.virtualapp.bean.GameDetailOpenGameBean;
import io.melrevan.virtualapp.utils.OnViewClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class GameDetailOpenGameDelegate extends ItemViewBinder<GameDetailOpenGameBean.KaifuBean, GameDetailOpenGameDelegate.ViewHolder> {

    /**
     * May be null, in which case toggle taps do nothing.
     */
    private final OnItemClickListener<GameDetailOpenGameBean.KaifuBean> itemClickListener;

    public GameDetailOpenGameDelegate(OnItemClickListener<GameDetailOpenGameBean.KaifuBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameDetailOpenGameBean.KaifuBean item) {
        holder.tvTime.setText(item.getOpen_date());
        holder.tvDes.setText(item.getServer_name());
        // Only "0" shows 提醒 (remind); any other is_rss value shows 取消 (cancel). Only "1" also
        // marks the toggle selected, so a value such as "2" shows 取消 without the selected styling.
        holder.tvTip.setText(item.getIs_rss().equals("0") ? "提醒" : "取消");
        holder.tvTip.setSelected(item.getIs_rss().equals("1"));
        // A new listener replaces the old one on every bind, so a recycled row always reports the
        // entry it currently shows.
        holder.tvTip.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (itemClickListener != null) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // reflects moves made since binding.
                    itemClickListener.onItemClick(item, holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_game_detail_open_game, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_tip)
        TextView tvTip;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
