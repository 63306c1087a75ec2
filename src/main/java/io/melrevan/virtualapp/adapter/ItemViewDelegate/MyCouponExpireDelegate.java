/*
 * Displays a CouponInfoBean in a row inflated from item_my_coupon_expire. The ViewHolder binds
 * four text views through ButterKnife, and onBindViewHolder copies the reduce amount, condition,
 * coupon name and limit time into them. No click handlers are attached to any view of this row.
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

import io.melrevan.virtualapp.bean.CouponInfoBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class MyCouponExpireDelegate extends ItemViewBinder<CouponInfoBean, MyCouponExpireDelegate.ViewHolder> {

    private final OnItemClickListener<CouponInfoBean> onItemClickListener;

    public MyCouponExpireDelegate(OnItemClickListener<CouponInfoBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final CouponInfoBean couponInfoBean) {
        // Every bind overwrites all four texts, so a recycled row shows no leftover values from
        // its previous coupon.
        holder.tvReduceMoney.setText(couponInfoBean.getReduceMoney());
        holder.tvMoneyCondition.setText(couponInfoBean.getCondition());
        holder.tvCouponName.setText(couponInfoBean.getCouponName());
        holder.tvCouponLimitTime.setText(couponInfoBean.getLimitTime());

    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false so that RecyclerView, not the inflater, adds the row to its
        // parent. The parent is still passed so that the layout params declared in the XML are
        // applied.
        View view = layoutInflater.inflate(R.layout.item_my_coupon_expire, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_reduce_money)
        TextView tvReduceMoney;
        @BindView(R.id.tv_money_condition)
        TextView tvMoneyCondition;
        @BindView(R.id.tv_coupon_name)
        StrokeTextView tvCouponName;
        @BindView(R.id.tv_coupon_limit_time)
        TextView tvCouponLimitTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
