/*
 * Renders one coupon in the game detail benefits list and reports taps on its receive button to
 * the listener given at construction. Binding copies the amount and condition text, and the item's
 * receive flag drives three things together: the button's text, the button's selected state and
 * the whole row's selected state. A tap only forwards the item and its adapter position, so the
 * row changes appearance only after the item's flag changes and the row is bound again.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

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

import io.melrevan.virtualapp.bean.CouponInfoBean;

import me.drakeet.multitype.ItemViewBinder;

public class GameDetailBenefitCouponDelegate extends ItemViewBinder<CouponInfoBean, GameDetailBenefitCouponDelegate.ViewHolder> {

    private final OnItemClickListener<CouponInfoBean> itemClickListener;

    public GameDetailBenefitCouponDelegate(OnItemClickListener<CouponInfoBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_game_detail_benefit_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CouponInfoBean item) {
        holder.tvMoney.setText(item.getReduceMoney());
        holder.tvCondition.setText(item.getCondition());
        // A received coupon shows 已领取 with both button and row selected; otherwise it shows 领取
        // with both unselected, which also resets any state left on a recycled holder.
        holder.tvReceive.setSelected(item.isReceive());
        holder.tvReceive.setText(item.isReceive() ? "已领取" : "领取");
        holder.itemView.setSelected(item.isReceive());

        holder.tvReceive.setOnClickListener(v -> onReceiveClick(item, holder, v));

    }

    private void onReceiveClick(CouponInfoBean item, ViewHolder holder, View v) {
        itemClickListener.onItemClick(item, holder.getAdapterPosition());
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_money_icon)
        ImageView ivMoneyIcon;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_condition)
        TextView tvCondition;
        @BindView(R.id.tv_receive)
        TextView tvReceive;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
