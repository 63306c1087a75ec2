/*
 * Binds one membership plan card: a struck-through original price with a yuan suffix, the current
 * price, the name, an optional discount badge and a description. A card whose high_light flag is 1
 * is drawn selected and remembered in selectedItem. A tap moves the flag from the remembered bean
 * to the tapped one and reports the item and its adapter position to the listener.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Paint;
import android.text.TextUtils;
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

import io.melrevan.virtualapp.bean.MemberComboItemBean;

import me.drakeet.multitype.ItemViewBinder;

public class MemberComboDelegate extends ItemViewBinder<MemberComboItemBean, MemberComboDelegate.ViewHolder> {

    private final OnItemClickListener<MemberComboItemBean> clickListener;
    /**
     * Starts as an empty bean so the first tap can clear its flag without a null check. It is
     * replaced by any highlighted item met while binding, or by the tapped item.
     */
    private MemberComboItemBean selectedItem = new MemberComboItemBean();

    public MemberComboDelegate(OnItemClickListener<MemberComboItemBean> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MemberComboItemBean item) {
        // The strike-through flag is OR-ed into the existing paint flags, so repeating it on a
        // recycled view changes nothing else.
        holder.tvPreviousPrice.setPaintFlags(holder.tvPreviousPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Adds the yuan sign only when it is absent: "30" is shown as "30元", while "30元" is left
        // as is.
        if (item.getOriginal_price().endsWith("元")) {
            holder.tvPreviousPrice.setText(item.getOriginal_price());
        } else {
            holder.tvPreviousPrice.setText(item.getOriginal_price() + "元");
        }
        holder.tvNowPrice.setText(item.getPrice());
        holder.tvTitle.setText(item.getName());
        // Both branches set all three views, because recycled holders keep their earlier selected
        // state otherwise.
        if (item.getHigh_light() == 1) {
            holder.contentLy.setSelected(true);
            holder.tvNowPrice.setSelected(true);
            holder.tvTitle.setSelected(true);
            selectedItem = item;
        } else {
            holder.contentLy.setSelected(false);
            holder.tvNowPrice.setSelected(false);
            holder.tvTitle.setSelected(false);
        }

        String discount = item.getDiscount();
        // TextUtils.isEmpty treats null and "" alike and hides the badge. Any other text shows it.
        if (TextUtils.isEmpty(discount)) {
            holder.tvFlag.setVisibility(View.GONE);
        } else {
            holder.tvFlag.setVisibility(View.VISIBLE);
            holder.tvFlag.setText(discount);
        }
        holder.tvComboInfo.setText(item.getContent());
        // The tap changes only the beans' flags and the remembered item. Views show the new
        // selection when they are next bound. getPosition(holder) reports the holder's current
        // position in the adapter.
        holder.itemView.setOnClickListener(v -> {
            selectedItem.setHigh_light(0);
            item.setHigh_light(1);
            selectedItem = item;
            clickListener.onItemClick(item, getPosition(holder));
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_vip_combo, parent, false);
        return new ViewHolder(root);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_combo_title)
        TextView tvTitle;
        @BindView(R.id.tv_combo_now_price)
        TextView tvNowPrice;
        @BindView(R.id.tv_combo_flag)
        TextView tvFlag;
        @BindView(R.id.tv_combo_previous_price)
        TextView tvPreviousPrice;
        @BindView(R.id.tv_combo_info)
        TextView tvComboInfo;
        @BindView(R.id.content_ly)
        View contentLy;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
