/*
 * Renders one coin top-up option per row for a MultiType list and reports taps to the listener
 * given at construction. onCreateViewHolder inflates the row and binds its views. onBindViewHolder
 * then fills in the coin count, price, cover, bonus-minute label and selected state from the bean.
 * The delegate holds selectedItem, shared by every row it binds, so that a tap can clear the
 * highlight flag on the previous choice and set it on the tapped bean before the listener runs.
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

import io.melrevan.virtualapp.bean.PlatformCoinItemBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 充值代表
 */
public class PlatformCoinChargeDelegate extends ItemViewBinder<PlatformCoinItemBean, PlatformCoinChargeDelegate.ViewHolder> {
    /**
     * Invoked on every row tap, with no null check, so it must be non-null.
     */
    private final OnItemClickListener<PlatformCoinItemBean> onItemClickListener;


    public PlatformCoinChargeDelegate(OnItemClickListener<PlatformCoinItemBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    /**
     * Starts as an empty bean so the first tap has an object whose flag can be cleared. It is
     * replaced by any bound item whose high_light is 1 and by each tapped item.
     */
    private PlatformCoinItemBean selectedItem = new PlatformCoinItemBean();

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PlatformCoinItemBean item) {
        // Shows the coin count after a fixed prefix, e.g. coin 60 gives "云币x60".
        holder.tvDesc.setText("云币x" + item.getCoin());
        holder.tvPrice.setText(item.getPrice() + "元");
        // A price of "6.00" is shown as "6元" rather than "6.00元", while "6.50" keeps its decimals.
        // getPrice must be non-null.
        if (item.getPrice().endsWith(".00")) {
            holder.tvPrice.setText(item.getPrice().replace(".00", "") + "元");
        }
        holder.ivCover.setImageResource(item.getCover_recId());
        // Only a flag value of 1 selects the row. When several bound items carry it, the last one
        // bound becomes selectedItem.
        if (item.getHigh_light() == 1) {
            holder.itemContent.setSelected(true);
            selectedItem = item;
        } else {
            holder.itemContent.setSelected(false);
        }
        int duration = item.getDuration();
        // A duration of zero or below hides the bonus label, and 30 shows as "赠30分钟".
        if (duration > 0) {
            holder.tvFlag.setVisibility(View.VISIBLE);
            holder.tvFlag.setText("赠" + duration + "分钟");
        } else {
            holder.tvFlag.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bean flags change here. The row views show the new state when rows are
                // bound again.
                selectedItem.setHigh_light(0);
                item.setHigh_light(1);
                selectedItem = item;
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row has no
                // current adapter position.
                onItemClickListener.onItemClick(item,holder.getAdapterPosition());
            }
        });
    }

    @NonNull
    @Override
    protected PlatformCoinChargeDelegate.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_platform_coin, parent, false);
        return new PlatformCoinChargeDelegate.ViewHolder(view);
    }

    /**
     * The field names must match those that PlatformCoinChargeDelegate$ViewHolder_ViewBinding
     * assigns and clears.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_flag)
        TextView tvFlag;
        @BindView(R.id.item_content)
        View itemContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
