/*
 * Shows one coupon in a multitype RecyclerView list: amount, condition, name, time limit, a claim
 * button and an expandable description. onCreateViewHolder inflates the row and ButterKnife fills
 * the holder. onBindViewHolder writes the item's text and wires two click handlers. Tapping the
 * claim button forwards the item and its adapter position to the listener from the constructor.
 * Tapping the arrow flips the item's openDes flag and shows or hides the description. Because that
 * flag lives on the item, a recycled row rebinds with the same expanded or collapsed state.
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
 * 游戏详情-优惠券
 */
public class GameDetailCouponDelegate extends ItemViewBinder<CouponInfoBean, GameDetailCouponDelegate.ViewHolder> {
    /**
     * Receives only claim-button taps. The arrow toggle is handled locally and does not reach it.
     */
    private final OnItemClickListener<CouponInfoBean> listener;

    public GameDetailCouponDelegate(OnItemClickListener<CouponInfoBean> listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CouponInfoBean item) {
        holder.tvReduceMoney.setText(item.getReduceMoney());
        holder.tvMoneyCondition.setText(item.getCondition());
        holder.tvCouponName.setText(item.getCouponName());
        holder.tvCouponLimitTime.setText(item.getLimitTime());
        // The label and the selected state both follow isReceive, so an already claimed coupon
        // shows the claimed text and the selected look.
        holder.tvUse.setText(item.isReceive() ? "已领取" : "领取");
        holder.tvUse.setSelected(item.isReceive());

        // The listener is replaced on every bind, so a recycled holder always reports the item it
        // currently shows.
        holder.tvUse.setOnClickListener(v -> onCouponClick(item, holder, v));

        holder.ivNarrow.setOnClickListener(v -> {
            // The new state is the inverse of the arrow's current selected state, not of
            // item.isOpenDes(). The arrow is set from openDes on bind, so the two stay in step.
            item.setOpenDes(!holder.ivNarrow.isSelected());
            if (item.isOpenDes()) {
                holder.tvDes.setVisibility(View.VISIBLE);
                holder.tvDes.setText(item.getInstruc());
                holder.ivNarrow.setSelected(true);
            } else {
                holder.tvDes.setVisibility(View.GONE);
                holder.ivNarrow.setSelected(false);
            }
        });

        // An empty instruction hides the arrow and tvDes; otherwise tvDes is synced with openDes
        // while the arrow shows.
        holder.ivNarrow.setVisibility(TextUtils.isEmpty(item.getInstruc()) ? View.GONE : View.VISIBLE);
        // Selection is restored from the item even when the arrow is hidden. This keeps a recycled
        // arrow from carrying the previous row's state.
        holder.ivNarrow.setSelected(item.isOpenDes());

        if (holder.ivNarrow.getVisibility() == View.VISIBLE) {
            holder.tvDes.setVisibility(holder.ivNarrow.isSelected() ? View.VISIBLE : View.GONE);
            holder.tvDes.setText(item.getInstruc());
        } else {
            holder.tvDes.setVisibility(View.GONE);
        }
    }

    private void onCouponClick(CouponInfoBean data, ViewHolder holder, View v) {
        // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) if the holder is no longer
        // bound to an adapter position, for example during removal.
        listener.onItemClick(data, holder.getAdapterPosition());
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemView = inflater.inflate(R.layout.item_game_detail_coupon, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor through the generated
     * binding class, so they are non-null from construction until unbind.
     */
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
