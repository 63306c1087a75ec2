/*
 * Renders one CloudTimeBean.ProductBean as a card in the market grid. onCreateViewHolder inflates
 * the card and binds its views; onBindViewHolder fills in the price, duration and validity and
 * wires the buy button. A buy click goes through onBuyClick to the listener shared with
 * CloudGameTimeMarketDelegate.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.CloudTimeBean;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class CloudGameTimeMarketItemDelegate extends ItemViewBinder<CloudTimeBean.ProductBean, CloudGameTimeMarketItemDelegate.ViewHolder> {

    private final OnItemClickListener<CloudTimeBean.ProductBean> itemClickListener;

    public CloudGameTimeMarketItemDelegate(OnItemClickListener<CloudTimeBean.ProductBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void onBuyClick(CloudTimeBean.ProductBean item, ViewHolder holder, View view) {
        if (itemClickListener != null) {
            // The position is read at click time rather than at bind time, so it reflects moves
            // since binding. RecyclerView returns -1 while the holder is not placed, and the
            // listener then receives that value together with a real item.
            itemClickListener.onItemClick(item, holder.getAdapterPosition());
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CloudTimeBean.ProductBean item) {

        // When the user's getTime() equals "1", the VIP price is shown unless it is null or empty;
        // for example, vip_price "" with price "30" shows "30". Any other getTime() value shows
        // the plain price.
        if ("1".equals(UserManager.getInstance().getUser().getTime())) {
            holder.tvMoney.setText(TextUtils.isEmpty(item.getVip_price()) ? item.getPrice() : item.getVip_price());
        } else {
            holder.tvMoney.setText(item.getPrice());
        }

        holder.tvTimeOne.setText(item.getDuration());

        // The listener is replaced on each bind, so the item captured by the lambda matches the
        // row's current product after recycling.
        holder.tvBuyOne.setOnClickListener(view -> {
            onBuyClick(item, holder, view);
        });
        // The day value is joined to the "天内有效" suffix, so a day of 7 displays "7天内有效".
        holder.tvTimeLimit.setText(item.getDay() + "天内有效");
    }


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_cloud_game_time_market_rv, parent,
                false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_card_one)
        ImageView ivCardOne;
        @BindView(R.id.tv_buy_one)
        StrokeTextView tvBuyOne;
        @BindView(R.id.iv_money_icon)
        ImageView ivMoneyIcon;
        @BindView(R.id.tv_money)
        StrokeTextView tvMoney;
        @BindView(R.id.tv_time_one)
        TextView tvTimeOne;
        @BindView(R.id.tv_time_limit)
        TextView tvTimeLimit;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
