/*
 * Renders a HomeGameCardBean as a list row inside a multitype RecyclerView adapter.
 * onCreateViewHolder inflates the row, and the ViewHolder binds its child views through
 * ButterKnife. onBindViewHolder fills in the icon, a shortened name, the score and up to three tag
 * labels, then attaches a click handler. Clicks go to the constructor's listener, which may be
 * null, together with the holder's current adapter position.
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
import io.melrevan.virtualapp.bean.TagListBean;
import io.melrevan.virtualapp.view.GameTabTextView;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class QqVerticalListDelegate extends ItemViewBinder<HomeGameCardBean, QqVerticalListDelegate.ViewHolder> {

    /**
     * Receives row clicks. It may be null, in which case clicks are ignored.
     */
    private final OnItemClickListener<HomeGameCardBean> onItemClickListener;

    public QqVerticalListDelegate(OnItemClickListener<HomeGameCardBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is not attached here, because the RecyclerView adds it itself.
        View v = inflater.inflate(R.layout.layout_qq_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameCardBean item) {

        holder.ivIconOne.loadImage(item.getLlLogo(), item.getCorner());

        String name = item.getName();
        // Names longer than nine characters are cut to their first nine. For example, a
        // 13-character name shows only characters 0 to 8.
        if (name.length() > 9) {
            name = name.substring(0, 9);
        }

        holder.tvGameNameOne.setText(name);
        holder.tvScoreOne.setText(item.getScore());
        if (item.getTagList() != null) {
            // Rows are recycled, so tag views left from an earlier bind are removed before the new
            // ones are added.
            holder.llTabContainerOne.removeAllViews();
            for (int i = 0; i < item.getTagList().size(); i++) {
                GameTabTextView gameTabTextView = new GameTabTextView(holder.itemView.getContext());
                gameTabTextView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999));
                gameTabTextView.setTextSize(10);
                gameTabTextView.setSingleLine(true);
                gameTabTextView.setText(item.getTagList().get(i).getName());
                holder.llTabContainerOne.addView(gameTabTextView);
                // At most three tags are shown, and the last one added is flagged as the last tab.
                // With five tags, index 2 is flagged and the loop stops. With two tags, index 1 is
                // flagged by the branch below.
                if (i == 2) {
                    gameTabTextView.setLastTab(true);
                    break;
                } else if (i == item.getTagList().size() - 1) {
                    gameTabTextView.setLastTab(true);
                }
            }
        }

        // The listener is set on every bind, so the handler refers to the item now shown in this
        // recycled row.
        holder.itemView.setOnClickListener(v -> onItemClick(item, holder, v));
    }

    private void onItemClick(HomeGameCardBean item, ViewHolder holder, View view) {
        if (onItemClickListener != null) {
            // The position is read at click time, so it reflects any moves since the row was
            // bound.
            onItemClickListener.onItemClick(item, holder.getAdapterPosition());
        }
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

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
