/*
 * Displays a CouponInfoBean in a row inflated from item_my_coupon_hot. onBindViewHolder fills four
 * texts and sets the selected state and label of the use button from isReceive. A tap on that
 * button reports the bean and the row's current adapter position to the single
 * OnItemClickListener. The row's look changes only when it is bound again with a bean whose
 * isReceive has changed.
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
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class MyCouponHotDelegate extends ItemViewBinder<CouponInfoBean, MyCouponHotDelegate.ViewHolder> {

    private final OnItemClickListener<CouponInfoBean> onItemClickListener;

    public MyCouponHotDelegate(OnItemClickListener<CouponInfoBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final CouponInfoBean couponInfoBean) {
        holder.tvReduceMoney.setText(couponInfoBean.getReduceMoney());
        holder.tvMoneyCondition.setText(couponInfoBean.getCondition());
        holder.tvCouponName.setText(couponInfoBean.getCouponName());
        holder.tvCouponLimitTime.setText(couponInfoBean.getLimitTime());

        // isReceive drives the selected state of both the button and the background image, so the
        // two views switch together.
        holder.tvUse.setSelected(couponInfoBean.isReceive());
        holder.ivBg.setSelected(couponInfoBean.isReceive());
        // The label is chosen from the state just set, so it always matches isReceive. For
        // example, isReceive true gives both views selected and the first label.
        if (holder.tvUse.isSelected()) {
            holder.tvUse.setText("已领取");
        } else {
            holder.tvUse.setText("领取");
        }
        // Nothing here changes isReceive, so the label stays as it is after a tap until the row is
        // bound again with an updated bean.
        holder.tvUse.setOnClickListener(v -> onReceiveClick(couponInfoBean, holder, v));
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_my_coupon_hot, viewGroup, false);
        return new ViewHolder(view);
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

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private void onReceiveClick(CouponInfoBean couponInfoBean, ViewHolder holder, View v) {

        // The position is read at click time, so it reflects changes to the list made after this
        // row was bound.
        onItemClickListener.onItemClick(couponInfoBean, holder.getAdapterPosition());
    }

}
