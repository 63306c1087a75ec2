/*
 * Draws one search-result section from a GameDetailStrategyBaseWrapBean as a title above a nested
 * three-column grid of its rows. Each ViewHolder builds its own MultiTypeAdapter once, in its
 * constructor, and registers GameStrategyBaseRvDelegate for the DataListBean rows, passing it this
 * delegate's listener. onBindViewHolder only swaps that inner adapter's list and refreshes it.
 * Recycled holders therefore keep their grid, decoration and adapter, and get new data on each
 * bind.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.SpacingDecoration;

import io.melrevan.virtualapp.bean.GameDetailStrategyBaseWrapBean;
import io.melrevan.virtualapp.bean.GameDetailStrategyBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class GameStrategySearchBaseDelegate extends ItemViewBinder<GameDetailStrategyBaseWrapBean, GameStrategySearchBaseDelegate.ViewHolder> {
    /**
     * Only passed on to each inner row delegate; this class never calls it.
     */
    private final OnItemClickListener<Object> listener;

    public GameStrategySearchBaseDelegate(OnItemClickListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // attachToRoot is false because the outer RecyclerView adds the item view itself.
        View view = inflater.inflate(R.layout.item_game_strategy_search_base, root,false);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder,@NonNull final GameDetailStrategyBaseWrapBean gameSearchBean) {
        // A null result from getLmDataBean() throws NullPointerException here, before the inner
        // list is touched.
        holder.title.setText(gameSearchBean.getLmDataBean().getTitle());
        // The holder constructor always assigns adapter, so this passes for holders from
        // onCreateViewHolder.
        if (holder.adapter != null) {
            holder.adapter.setItems(gameSearchBean.getLmDataBean().getDataList());
            // Replacing the list alone does not refresh the inner RecyclerView, so all rows are
            // redrawn after each bind.
            holder.adapter.notifyDataSetChanged();
        }
    }


    /**
     * This is a non-static inner class so its constructor can reach the outer delegate's listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.title)
        StrokeTextView title;
        public MultiTypeAdapter adapter;

        ViewHolder(View itemView) {
            super(itemView);
            // Must come before the lines below, which use recyclerView and would otherwise throw
            // NullPointerException.
            ButterKnife.bind(this, itemView);
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            // Decorations accumulate on a RecyclerView, so the spacing is added here once per
            // holder rather than on every bind.
            recyclerView.addItemDecoration(new SpacingDecoration(DensityUtils.dp2px(9.0F), DensityUtils.dp2px(14.0F),false));
            adapter = new MultiTypeAdapter();
            // Only DataListBean rows are registered. Any other item class in the list has no
            // binder in MultiTypeAdapter and fails at display time.
            adapter.register(GameDetailStrategyBean.LmDataBean.DataListBean.class, new GameStrategyBaseRvDelegate(listener));
            recyclerView.setAdapter(adapter);

        }
    }

}
