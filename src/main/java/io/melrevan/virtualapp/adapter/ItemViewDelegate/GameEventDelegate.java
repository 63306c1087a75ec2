/*
 * Binds GameEvent items into list rows that show the event time as the title, the event content,
 * and a tab for top items. Dot and divider views are also styled by the row's place in the list.
 * onCreateViewHolder inflates the row, and the ViewHolder wires its fields through ButterKnife.
 * onBindViewHolder then reads the adapter position and the adapter's item count to pick the
 * first-row and last-row look.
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

import io.melrevan.virtualapp.bean.GameEvent;

import me.drakeet.multitype.ItemViewBinder;

public class GameEventDelegate extends ItemViewBinder<GameEvent, GameEventDelegate.ViewHolder> {
    @NonNull
    @Override
    protected GameEventDelegate.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_game_events, parent, false);
        return new GameEventDelegate.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull GameEventDelegate.ViewHolder holder, @NonNull GameEvent item) {
        // Position 0 is the only row with a selected dot and a hidden top divider. With 5 items,
        // only row 4 (count - 1) hides its content divider. A row keeps this styling until it is
        // rebound, so changes at the start or end of the list need neighbouring rows rebound too.
        holder.ivPoint.setSelected(holder.getAdapterPosition() == 0);
        holder.ivTopDivider.setVisibility(holder.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.ivContentDivider.setVisibility(holder.getAdapterPosition() == getAdapter().getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.tvTitle.setText(item.getEventTime());
        holder.tvContent.setText(item.getContent());
        // The tab shows only when getIsTop() returns exactly 1; any other value hides it.
        holder.tvTab.setVisibility(item.getIsTop() == 1 ? View.VISIBLE : View.GONE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_point)
        ImageView ivPoint;
        @BindView(R.id.iv_top_divider)
        View ivTopDivider;
        @BindView(R.id.iv_content_divider)
        View ivContentDivider;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tab)
        TextView tvTab;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
