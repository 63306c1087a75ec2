/*
 * Renders a read-only coin order record: its title, its creation time and the amount with a sign
 * and colour chosen from the op code. No click handler is attached, so rows only display data.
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

import io.melrevan.virtualapp.bean.GameCoinOrderBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class GameCoinOrderItemDelegate extends ItemViewBinder<GameCoinOrderBean, GameCoinOrderItemDelegate.ViewHolder> {
    public GameCoinOrderItemDelegate(){

    }

    @NonNull
    @Override
    protected GameCoinOrderItemDelegate.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_game_coin_order, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull GameCoinOrderItemDelegate.ViewHolder holder, @NonNull GameCoinOrderBean item) {

        holder.tvTitle.setText(item.getTitle());

        holder.tvTime.setText(item.getCreate_time());

        // op 2 is shown with a minus sign in 0xff333333. Any other op value, including unknown
        // ones, takes the plus branch in 0xffFF0F0F. For example, ttb 50 shows -50 with op 2 and
        // +50 with op 1.
        if (item.getOp() == 2) {
            holder.tvCoin.setText("-" + item.getTtb());
            // The colour is set in both branches because a recycled row keeps its last text
            // colour.
            holder.tvCoin.setTextColor(0xff333333);
        } else {
            holder.tvCoin.setText("+" + item.getTtb());
            holder.tvCoin.setTextColor(0xffFF0F0F);
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_state)
        TextView tvCoin;
        @BindView(R.id.tv_name)
        StrokeTextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
