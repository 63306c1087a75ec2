/*
 * Renders one selectable price card per list entry inside a horizontal list, and sizes each card
 * to about half the screen width. onBindViewHolder fills in the texts, picks the selected or
 * unselected style from the item's check flag, and hooks a click on the background image. A click
 * styles only this card as selected, sets its check flag to true and reports the item and its
 * adapter position to the optional listener. It never clears other items' flags or restyles other
 * cards. Both style methods set the same four properties, so a recycled holder is fully restyled
 * by either one.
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

import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.SaveMoneyCenterBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class SaveMoneyCenterDayCardDelegate extends ItemViewBinder<SaveMoneyCenterBean.ListBean, SaveMoneyCenterDayCardDelegate.ViewHolder> {
    private final OnItemClickListener<SaveMoneyCenterBean.ListBean> listener;


    public SaveMoneyCenterDayCardDelegate(OnItemClickListener<SaveMoneyCenterBean.ListBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_save_money_day_card, parent, false);

        // two cards per screen width
        int wi = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(50.0F)) / 2;
        // The 50 dp is taken off before halving. For example, a value of 1080 from ScreenUtils.getScreenWidth() at
        // density 3 gives (1080 - 150) / 2 = 465 px per card.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Inflating with the parent and attachToRoot false gives the root layout params from that
        // parent, so getLayoutParams is not null here.
        lp.width = wi;
        view.setLayoutParams(lp);

        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SaveMoneyCenterBean.ListBean item) {
        holder.tvDayNameOne.setText(item.getTitle());
        holder.tvMoneyNumOne.setText(item.getPrice());
        holder.tvBreaksPrice.setText(item.getOriginal_price());
        holder.tvPriceDes.setText(item.getDiscount_tips());

        // The style is reapplied on every bind, because a recycled holder may still carry the
        // other state's size and margin.
        if (item.isCheck()) {
            applySelectedStyle(holder);
        } else {
            applyUnselectedStyle(holder);
        }
        // Each bind replaces the old click listener, so the lambda always captures the item
        // currently shown.
        holder.ivBgOne.setOnClickListener(v -> {
            onItemClick(holder, item, v);
        });

        // strike-through line follows the original price width
        holder.tvPriceDivider.post(() -> {
            int wi = holder.tvBreaksPrice.getWidth() + DensityUtils.dp2px(7.0F);
            ViewGroup.LayoutParams lp = holder.tvPriceDivider.getLayoutParams();
            lp.width = wi;
            holder.tvPriceDivider.setLayoutParams(lp);
        });
    }

    private void onItemClick(ViewHolder holder, SaveMoneyCenterBean.ListBean item, View v) {
        applySelectedStyle(holder);

        item.setCheck(true);
        if (listener != null) {
            // getAdapterPosition returns NO_POSITION (-1) if the holder is no longer bound or
            // updates are pending, so the listener may receive -1.
            listener.onItemClick(item, holder.getAdapterPosition());
        }
    }

    private void applySelectedStyle(ViewHolder holder) {
        holder.ivBgOne.setSelected(true);
        holder.tvPriceDes.setSelected(true);

        // The cast requires the background's parent to supply margin params. The selected card
        // sits at top margin 0, while the unselected style pushes it down 7 dp.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.ivBgOne.getLayoutParams();
        lp.topMargin = 0;
        holder.ivBgOne.setLayoutParams(lp);

        // The single-argument setTextSize uses sp units: 17 and 39 when selected, against 15 and
        // 35 when unselected.
        holder.tvDayNameOne.setTextSize(17);
        holder.tvMoneyNumOne.setTextSize(39);
    }

    private void applyUnselectedStyle(ViewHolder holder) {
        holder.ivBgOne.setSelected(false);
        holder.tvPriceDes.setSelected(false);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.ivBgOne.getLayoutParams();
        lp.topMargin = DensityUtils.dp2px(7.0F);
        holder.ivBgOne.setLayoutParams(lp);

        holder.tvDayNameOne.setTextSize(15);
        holder.tvMoneyNumOne.setTextSize(35);
    }

    /**
     * The fields are package-private so the binding class in the same package can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg_one)
        ImageView ivBgOne;
        @BindView(R.id.tv_day_name_one)
        StrokeTextView tvDayNameOne;
        @BindView(R.id.tv_money_num_one)
        TextView tvMoneyNumOne;
        @BindView(R.id.iv_money_icon_one)
        ImageView ivMoneyIconOne;

        @BindView(R.id.tv_breaks_price)
        StrokeTextView tvBreaksPrice;
        @BindView(R.id.iv_breaks_money_icon)
        ImageView ivBreaksMoneyIcon;
        @BindView(R.id.tv_price_divider)
        View tvPriceDivider;
        @BindView(R.id.tv_price_des)
        TextView tvPriceDes;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
