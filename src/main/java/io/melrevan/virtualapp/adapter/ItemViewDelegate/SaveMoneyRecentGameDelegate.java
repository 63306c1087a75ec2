/*
 * Renders one HomeGameCardBean as a compact row with a logo, a name and an expand badge; it takes
 * no listener and attaches no click handlers. onCreateViewHolder inflates the recent-game layout,
 * the holder binds its views with ButterKnife, and onBindViewHolder fills them.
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

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;

import me.drakeet.multitype.ItemViewBinder;

public class SaveMoneyRecentGameDelegate extends ItemViewBinder<HomeGameCardBean, SaveMoneyRecentGameDelegate.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_save_money_recent_game_dialog, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameCardBean item) {
        // The item's corner value is passed to the image view together with the logo.
        holder.ivAvatar.loadImage(item.getLlLogo(), item.getCorner());
        holder.tvName.setText(item.getName());
        // Both branches set the background, text and text size, so a recycled row never keeps the
        // previous item's badge style. Only the value 1 means expandable: 1 gives the big icon at
        // size 10, and any other value, such as 0 or 2, gives the small icon at size 9.5.
        if (item.getCan_expand() == 1) {
            holder.ivPzBigSmall.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bz_save_money_big_icon));
            holder.ivPzBigSmall.setText("可膨胀");
            holder.ivPzBigSmall.setTextSize(10);
        } else {
            holder.ivPzBigSmall.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bz_save_money_small_icon));
            holder.ivPzBigSmall.setText("不可膨胀");
            holder.ivPzBigSmall.setTextSize(9.5f);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        RoundWithWaterImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_pz_big_small)
        TextView ivPzBigSmall;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
