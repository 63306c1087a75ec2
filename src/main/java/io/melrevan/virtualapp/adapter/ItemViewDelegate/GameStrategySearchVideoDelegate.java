/*
 * Shows one search-result section from a GameDetailStrategyVideoWrapBean as a title above a
 * two-column grid of video rows. Each ViewHolder sets up its grid, spacing decoration and
 * MultiTypeAdapter once, registering GameVideoListRvDelegate for DataListBean rows. Binding only
 * swaps the title and the inner item list. Unlike the other sections, the listener is typed to
 * DataListBean, so inner rows can report the tapped row itself.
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

import io.melrevan.virtualapp.bean.GameDetailStrategyBean;
import io.melrevan.virtualapp.bean.GameDetailStrategyVideoWrapBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class GameStrategySearchVideoDelegate extends ItemViewBinder<GameDetailStrategyVideoWrapBean, GameStrategySearchVideoDelegate.ViewHolder> {
    /**
     * Forwarded to the inner GameVideoListRvDelegate; this class never calls it.
     */
    private final OnItemClickListener<GameDetailStrategyBean.LmDataBean.DataListBean> listener;

    public GameStrategySearchVideoDelegate(OnItemClickListener<GameDetailStrategyBean.LmDataBean.DataListBean> listener) {
        this.listener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        View view = inflater.inflate(R.layout.item_game_strategy_search_video, root,false);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder,@NonNull final GameDetailStrategyVideoWrapBean gameSearchBean) {
        // A null getLmDataBean() result throws NullPointerException here.
        holder.title.setText(gameSearchBean.getLmDataBean().getTitle());
        // adapter is final and assigned in the holder constructor, so this is never false.
        if (holder.adapter != null) {
            holder.adapter.setItems(gameSearchBean.getLmDataBean().getDataList());
            // Needed because setItems only replaces the list and does not refresh the grid.
            holder.adapter.notifyDataSetChanged();
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.title)
        StrokeTextView title;
        /**
         * The outer delegate reads this private field directly, which its nesting permits.
         */
        private final MultiTypeAdapter adapter;

        ViewHolder(View itemView) {
            super(itemView);
            // Must precede the setup below, which uses the bound recyclerView.
            ButterKnife.bind(this, itemView);
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(),2));
            // The decoration is added once here because decorations pile up if added on each bind.
            recyclerView.addItemDecoration(new SpacingDecoration(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(12.0F),false));
            adapter = new MultiTypeAdapter();
            // Only DataListBean rows are registered with a binder in this adapter.
            adapter.register(GameDetailStrategyBean.LmDataBean.DataListBean.class,new GameVideoListRvDelegate(listener));
            recyclerView.setAdapter(adapter);
        }
    }

}
