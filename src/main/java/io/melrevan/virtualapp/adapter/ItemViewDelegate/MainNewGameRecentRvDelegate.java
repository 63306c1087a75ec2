/*
 * Draws a map from date labels to game lists inside one vertical container that is emptied and
 * refilled on each bind. For each entry it adds a grey 13sp date label, then one
 * MainHomeRecentGameItemView per game. Every view is created fresh during bind, and each game row
 * gets the same click listener. Dates appear in the map's entrySet iteration order, so their order
 * depends on the map type the bean holds.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.MainHomeRecentBeanWrap;
import io.melrevan.virtualapp.view.MainHomeRecentGameItemView;

import java.util.List;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 新游页近期上新: for every date of the recent list, the date and then its games, one
 * MainHomeRecentGameItemView row each (the last row of a date gets the smaller bottom padding).
 */
public class MainNewGameRecentRvDelegate extends ItemViewBinder<MainHomeRecentBeanWrap, MainNewGameRecentRvDelegate.ViewHolder> {
    /**
     * Passed to every game row without a null check here.
     */
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;

    public MainNewGameRecentRvDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LinearLayout container = new LinearLayout(parent.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        // Side padding only; the date labels' 10dp top and bottom padding give the vertical
        // spacing.
        container.setPadding(DensityUtils.dp2px(15f), 0, DensityUtils.dp2px(15f), 0);
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(container);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainHomeRecentBeanWrap item) {
        // Rebuilt on every bind, so a recycled row never keeps the rows of another list.
        holder.container.removeAllViews();
        // A null map leaves the container without children, so with no vertical padding the row
        // has no height.
        if (item.getRecentList() == null) {
            return;
        }
        for (Map.Entry<String, List<HomeGameCardBean>> day : item.getRecentList().entrySet()) {
            TextView date = new TextView(holder.container.getContext());
            date.setText(day.getKey());
            date.setTextSize(13);
            date.setTextColor(Color.parseColor("#999999"));
            date.setPadding(0, DensityUtils.dp2px(10f), 0, DensityUtils.dp2px(10f));
            holder.container.addView(date);
            List<HomeGameCardBean> games = day.getValue();
            // A null or empty game list still shows its date label, with no rows under it.
            for (int i = 0; games != null && i < games.size(); i++) {
                MainHomeRecentGameItemView row = new MainHomeRecentGameItemView(holder.container.getContext());
                // Only the final index is flagged: for 3 games, i = 0 and 1 give false and i = 2
                // gives true.
                row.setLastOne(i == games.size() - 1);
                row.setData(games.get(i), itemClickListener);
                holder.container.addView(row);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout container;

        ViewHolder(@NonNull LinearLayout itemView) {
            super(itemView);
            container = itemView;
        }
    }
}
