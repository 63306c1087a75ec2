/*
 * Renders received coupons of the money-saving group as list rows. onCreateViewHolder inflates the
 * row, ViewHolder binds its views, and onBindViewHolder writes the amount, condition, name and
 * validity texts. The arrow icon expands or collapses a description, and setOpenDes stores the
 * open state on the bean, so rebinding a recycled row restores it. A game list label opens
 * FunctionActivity with an int extra "type" of 55, started from whichever activity is on top.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.os.Bundle;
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
import com.melrevan.base.utils.ActivityNavigator;

import io.melrevan.virtualapp.bean.CouponInfoBean;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 我的优惠券-已领取优惠券-省钱聚集
 */
public class MyCouponReceiveSaveMoneyDelegate extends ItemViewBinder<CouponInfoBean, MyCouponReceiveSaveMoneyDelegate.ViewHolder> {
    private final OnItemClickListener<CouponInfoBean> itemClickListener;

    public MyCouponReceiveSaveMoneyDelegate(OnItemClickListener<CouponInfoBean> itemClickListener) {
        super();
        this.itemClickListener = itemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.tv_reduce_money)
        TextView tvReduceMoney;
        @BindView(R.id.tv_money_condition)
        TextView tvMoneyCondition;
        @BindView(R.id.tv_coupon_name)
        StrokeTextView tvCouponName;
        @BindView(R.id.tv_coupon_limit_time)
        TextView tvCouponLimitTime;
        @BindView(R.id.iv_narrow)
        ImageView ivNarrow;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_game_list)
        TextView tvGameList;

        ViewHolder(View itemView) {
            super(itemView);
            // All eight fields are set here, before the first onBindViewHolder call.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CouponInfoBean data) {
        holder.tvReduceMoney.setText(data.getReduceMoney());
        holder.tvMoneyCondition.setText(data.getCondition());
        holder.tvCouponName.setText(data.getCouponName());
        holder.tvCouponLimitTime.setText(data.getLimitTime());

        holder.ivNarrow.setOnClickListener(v -> {
            // Inverts the arrow's current selection and stores it: from collapsed, a tap sets
            // openDes true, shows and fills the description and selects the arrow.
            data.setOpenDes(!holder.ivNarrow.isSelected());
            if (data.isOpenDes()) {
                holder.tvDes.setVisibility(View.VISIBLE);
                holder.tvDes.setText(data.getInstruc());
                holder.ivNarrow.setSelected(true);
            } else {
                holder.tvDes.setVisibility(View.GONE);
                holder.ivNarrow.setSelected(false);
            }
        });
        // Hidden when getInstruc is null or empty, since there is nothing to expand.
        holder.ivNarrow.setVisibility(TextUtils.isEmpty(data.getInstruc()) ? View.GONE : View.VISIBLE);
        holder.ivNarrow.setSelected(data.isOpenDes());
        // Relies on the visibility set just above; a hidden arrow forces the description hidden
        // too.
        if (holder.ivNarrow.getVisibility() == View.VISIBLE) {
            holder.tvDes.setVisibility(holder.ivNarrow.isSelected() ? View.VISIBLE : View.GONE);
            holder.tvDes.setText(data.getInstruc());
        } else {
            // a recycled holder may still show the previous item's description
            holder.tvDes.setVisibility(View.GONE);
        }

        // The handler uses nothing from data, so every row opens the same screen.
        holder.tvGameList.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 55);
            // Starts from ActivityUtils.getTopActivity rather than the row's context, so the
            // screen opens over whatever activity is in the foreground at tap time.
            ActivityNavigator.startActivity(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), FunctionActivity.class, bundle);
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_my_coupon_receive_save_money, parent, false);
        return new ViewHolder(root);
    }
}
