/*
 * Shows one CloudPayOrderBean as a list row with name, formatted time, status, price and order
 * number, plus a copy control. onCreateViewHolder inflates the order row layout, and the holder
 * binds its views through ButterKnife. onBindViewHolder writes the text fields and attaches the
 * copy handler.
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
import com.melrevan.base.view.DrawableTextView;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.bean.CloudPayOrderBean;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class SaveMoneyOrderDelegate extends ItemViewBinder<CloudPayOrderBean, SaveMoneyOrderDelegate.ViewHolder> {

    private final OnItemClickListener<CloudPayOrderBean> itemClickListener;

    public SaveMoneyOrderDelegate(OnItemClickListener<CloudPayOrderBean> clickListener) {
        this.itemClickListener = clickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_save_money_order, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CloudPayOrderBean item) {
        // Each bind overwrites every text field, so a recycled row shows only the current order's
        // values.
        holder.tvName.setText(item.getName());
        holder.tvTime.setText(item.getFormatTime());
        holder.tvState.setText(item.getStatus());
        holder.tvMoney.setText(item.getPrice());
        // The order number is shown after a fixed label prefix instead of on its own.
        holder.tvOrderVode.setText("订单号: " + item.getOrderNo());
        // The handler is replaced on every bind and captures that bind's item, so the number
        // copied belongs to the order now shown. The toast appears after AppUtils.copyText
        // returns.
        holder.tvCopy.setOnClickListener(v -> {
            AppUtils.copyText(item.getOrderNo());
            ToastUtils.show("复制成功");
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        StrokeTextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_copy)
        TextView tvCopy;
        @BindView(R.id.tv_order_code)
        TextView tvOrderVode;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_money)
        DrawableTextView tvMoney;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
