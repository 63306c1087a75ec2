/*
 * Renders received coupons (CouponInfoBean) as list rows for the MultiType library.
 * onCreateViewHolder inflates the row and ViewHolder binds its views. onBindViewHolder then writes
 * the amount, condition, name and validity texts and attaches the click handlers. A tap on the use
 * label hands the coupon and its current adapter position to the listener passed to the
 * constructor. The arrow icon expands or collapses a description, and setOpenDes keeps the open
 * state on the bean, so a row that is rebound shows the same state.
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

import io.melrevan.virtualapp.bean.CouponInfoBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 我的优惠券-已领取优惠券
 */
public class MyCouponReceiveDelegate extends ItemViewBinder<CouponInfoBean, MyCouponReceiveDelegate.ViewHolder> {
    private final OnItemClickListener<CouponInfoBean> itemClickListener;

    public MyCouponReceiveDelegate(OnItemClickListener<CouponInfoBean> itemClickListener) {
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
        @BindView(R.id.tv_use)
        TextView tvUse;
        @BindView(R.id.iv_narrow)
        ImageView ivNarrow;
        @BindView(R.id.tv_des)
        TextView tvDes;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding here fills every annotated field before onBindViewHolder can touch them.
            ButterKnife.bind(this, itemView);
        }
    }

    private void onCouponClick(CouponInfoBean data, ViewHolder viewHolder, View v) {
        // The position is read at tap time, so it reflects moves since binding; it is
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        itemClickListener.onItemClick(data, viewHolder.getAdapterPosition());
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CouponInfoBean data) {
        holder.tvReduceMoney.setText(data.getReduceMoney());
        holder.tvMoneyCondition.setText(data.getCondition());
        holder.tvCouponName.setText(data.getCouponName());
        holder.tvCouponLimitTime.setText(data.getLimitTime());

        holder.tvUse.setOnClickListener(v -> onCouponClick(data, holder, v));

        holder.ivNarrow.setOnClickListener(v -> {
            // The new state is the inverse of the arrow's selection: a collapsed row (not
            // selected) becomes openDes true, shows the description and selects the arrow; a
            // second tap reverses all three.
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
        // TextUtils.isEmpty is true for both null and "", so the arrow is hidden whenever there is
        // no description.
        holder.ivNarrow.setVisibility(TextUtils.isEmpty(data.getInstruc()) ? View.GONE : View.VISIBLE);
        // Restoring selection from the bean keeps a recycled holder from carrying over the
        // previous row's arrow state.
        holder.ivNarrow.setSelected(data.isOpenDes());
        if (holder.ivNarrow.getVisibility() == View.VISIBLE) {
            holder.tvDes.setVisibility(holder.ivNarrow.isSelected() ? View.VISIBLE : View.GONE);
            holder.tvDes.setText(data.getInstruc());
        } else {
            // a recycled holder may still show the previous item's description
            holder.tvDes.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_my_coupon_receive, parent, false);
        return new ViewHolder(root);
    }
}
