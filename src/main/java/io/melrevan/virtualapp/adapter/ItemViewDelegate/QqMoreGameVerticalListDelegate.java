/*
 * Shows each HomeGameCardBean as a vertical list row with an icon, a shortened name, a score and
 * up to three tag labels. onCreateViewHolder inflates layout_qq_more_game_item and binds the
 * holder. onBindViewHolder fills the row from the bean and rebuilds the tag views each time. A tap
 * anywhere on the row is forwarded to the listener only when one was given.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.view.GameTabTextView;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class QqMoreGameVerticalListDelegate
        extends ItemViewBinder<HomeGameCardBean, QqMoreGameVerticalListDelegate.ViewHolder> {
    private final OnItemClickListener<HomeGameCardBean> onItemClickListener;

    public QqMoreGameVerticalListDelegate(OnItemClickListener<HomeGameCardBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void onItemClicked(HomeGameCardBean appinfo, ViewHolder holder, View view) {
        // A null listener is allowed here, and taps are then ignored.
        if (onItemClickListener != null) {
            this.onItemClickListener.onItemClick(appinfo, holder.getAdapterPosition());
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameCardBean item) {
        // Passes the bean's corner value with the logo, so each item can set its own rounding.
        holder.ivIconOne.loadImage(item.getLlLogo(), item.getCorner());
        String gameNameOne = item.getName();
        // Names longer than 9 characters keep their first 9, so a 12-character name drops its last
        // 3. getName must be non-null.
        if (gameNameOne.length() > 9) {
            gameNameOne = gameNameOne.substring(0, 9);
        }
        holder.tvGameNameOne.setText(gameNameOne);
        holder.tvScoreOne.setText(item.getScore());
        if (item.getTagList() != null) {
            // The container is reused by recycled rows, so old tag views are removed before new
            // ones are added.
            holder.llTabContainerOne.removeAllViews();
            for (int count = 0; count < item.getTagList().size(); count++) {
                GameTabTextView textView = new GameTabTextView(holder.itemView.getContext());
                textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999));
                // setTextSize with a single float is in scaled pixels, so this gives 10sp.
                textView.setTextSize(10);
                textView.setSingleLine(true);
                textView.setText(item.getTagList().get(count).getName());
                holder.llTabContainerOne.addView(textView);
                // The third tag (count 2) is flagged as last and ends the loop, so 5 tags produce
                // 3 views. With 2 tags or fewer, no view gets the last flag.
                if (count == 2) {
                    textView.setLastTab(true);
                    // 限制数量最多为3个
                    break;
                }
            }
        }
        // The listener is set on each bind so a recycled row reports its current item.
        holder.itemView.setOnClickListener(view -> onItemClicked(item, holder, view));
    }

    @NonNull
    @Override
    protected QqMoreGameVerticalListDelegate.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_qq_more_game_item, parent, false);
        return new QqMoreGameVerticalListDelegate.ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon_one)
        RoundWithWaterImageView ivIconOne;
        @BindView(R.id.tv_game_name_one)
        StrokeTextView tvGameNameOne;
        @BindView(R.id.tv_score_one)
        TextView tvScoreOne;
        @BindView(R.id.ll_tab_container_one)
        LinearLayout llTabContainerOne;
        @BindView(R.id.tv_start_one)
        StrokeTextView tvStartOne;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
