/*
 * Draws a preset coin-package tile from a GameCoinItem: the price, the coin count and an optional
 * bonus line, with selection shown through the views' selected state. A tap hands the item and its
 * position to the listener given at construction. The item's select flag is only read here, so
 * changing the highlight means changing the bean and binding again.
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

import io.melrevan.virtualapp.bean.GameCoinChargeBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class GameCoinChargeItemDelegate extends ItemViewBinder<GameCoinChargeBean.GameCoinItem, GameCoinChargeItemDelegate.ViewHolder> {

    private final OnItemClickListener<GameCoinChargeBean.GameCoinItem> itemClickListener;

    public GameCoinChargeItemDelegate(OnItemClickListener<GameCoinChargeBean.GameCoinItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected GameCoinChargeItemDelegate.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_charge_game_coin, parent, false);
        return new ViewHolder(root);
    }

    private void onItemClick(GameCoinChargeBean.GameCoinItem item, ViewHolder holder, View view) {
        // getPosition is inherited from the MultiType ItemViewBinder and is evaluated when the tap
        // happens, not when the tile was bound.
        itemClickListener.onClick(item, getPosition(holder));
    }

    @Override
    protected void onBindViewHolder(@NonNull GameCoinChargeItemDelegate.ViewHolder holder, @NonNull GameCoinChargeBean.GameCoinItem item) {
        holder.itemView.setOnClickListener(view -> onItemClick(item, holder, view));

        // Both branches set all three views, because a recycled tile may still carry the selected
        // state of the item it showed before.
        if (item.isSelect()) {
            holder.itemView.setSelected(true);
            holder.tvCoin.setSelected(true);
            holder.tvPrice.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
            holder.tvCoin.setSelected(false);
            holder.tvPrice.setSelected(false);
        }
        // The money value is concatenated as it is, so money 6 shows ￥6 and its format comes
        // entirely from the bean.
        holder.tvPrice.setText("￥" + item.getMoney());
        holder.tvCoin.setText(item.getCoin() + "");
        // A bonus of 0 hides the line with GONE so it takes no space. Any other value, for example
        // 60, shows 送60.
        if (item.getDis_money() != 0) {
            holder.tvSongCoin.setText("送" + item.getDis_money());
            holder.tvSongCoin.setVisibility(View.VISIBLE);
        } else {
            holder.tvSongCoin.setVisibility(View.GONE);
        }

        holder.tvPrice.setVisibility(View.VISIBLE);
        holder.tvCoin.setVisibility(View.VISIBLE);

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_song_coin)
        TextView tvSongCoin;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_coin)
        StrokeTextView tvCoin;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
