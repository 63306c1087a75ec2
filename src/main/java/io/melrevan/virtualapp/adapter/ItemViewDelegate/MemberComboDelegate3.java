/*
 * Binds a compact plan card from a third layout with no previous-price line: price, name, optional
 * discount badge and description. A highlighted bean marks the container, price, title,
 * description and badge as selected, and is kept in selectedItem. A tap clears that bean's flag,
 * sets the tapped one, and reports it with its adapter position.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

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

public class MemberComboDelegate3 extends ItemViewBinder<MemberComboItemBean, MemberComboDelegate3.ViewHolder> {

    private final OnItemClickListener<MemberComboItemBean> clickListener;
    /**
     * Starts as an empty bean so the first tap can clear its flag without a null check. It is then
     * kept pointing at the last highlighted or tapped item.
     */
    private MemberComboItemBean selectedItem = new MemberComboItemBean();

    public MemberComboDelegate3(OnItemClickListener<MemberComboItemBean> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MemberComboItemBean item) {
        holder.tvNowPrice.setText(item.getPrice());
        holder.tvTitle.setText(item.getName());
        // Here all five views switch selected state together. Both branches touch every one of
        // them, so a recycled holder never keeps an old highlight.
        if (item.getHigh_light() == 1) {
            holder.contentLy.setSelected(true);
            holder.tvNowPrice.setSelected(true);
            holder.tvTitle.setSelected(true);
            holder.tvComboInfo.setSelected(true);
            holder.tvFlag.setSelected(true);
            selectedItem = item;
        } else {
            holder.contentLy.setSelected(false);
            holder.tvNowPrice.setSelected(false);
            holder.tvTitle.setSelected(false);
            holder.tvComboInfo.setSelected(false);
            holder.tvFlag.setSelected(false);
        }

        String discount = item.getDiscount();
        // The badge is hidden for null or "" and otherwise shows the discount text.
        if (TextUtils.isEmpty(discount)) {
            holder.tvFlag.setVisibility(View.GONE);
        } else {
            holder.tvFlag.setVisibility(View.VISIBLE);
            holder.tvFlag.setText(discount);
        }
        holder.tvComboInfo.setText(item.getContent());
        // The tap updates only the beans and selectedItem. Views change once they are bound again,
        // and the position passed on comes from getPosition(holder).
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
        View root = inflater.inflate(R.layout.item_vip_combo3, parent, false);
        return new ViewHolder(root);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_combo_title)
        TextView tvTitle;
        @BindView(R.id.tv_combo_now_price)
        TextView tvNowPrice;
        @BindView(R.id.tv_combo_flag)
        TextView tvFlag;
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
