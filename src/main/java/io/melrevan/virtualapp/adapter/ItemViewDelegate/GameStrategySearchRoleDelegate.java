/*
 * Renders one search-result section from a GameDetailStrategyRoleWrapBean as a title above a
 * four-column grid of role rows. Each ViewHolder builds its grid once: layout manager, a spacing
 * decoration sized from the app's screen width, and a MultiTypeAdapter with
 * GameStrategyRoleRvDelegate registered for DataListBean rows and given the listener.
 * onBindViewHolder then only resets the title and the adapter's items. Because the spacing is
 * worked out in the holder constructor, a width change affects only holders created after it.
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

import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.SpacingDecoration;

import io.melrevan.virtualapp.bean.GameDetailStrategyBean;
import io.melrevan.virtualapp.bean.GameDetailStrategyRoleWrapBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class GameStrategySearchRoleDelegate extends ItemViewBinder<GameDetailStrategyRoleWrapBean, GameStrategySearchRoleDelegate.ViewHolder> {
    /**
     * Passed through to each inner GameStrategyRoleRvDelegate; not called in this class.
     */
    private final OnItemClickListener<Object> listener;

    public GameStrategySearchRoleDelegate(OnItemClickListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        View view = inflater.inflate(R.layout.item_game_strategy_search_role, root,false);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder,@NonNull final GameDetailStrategyRoleWrapBean gameSearchBean) {
        // getLmDataBean() must not be null, or this line throws NullPointerException.
        holder.title.setText(gameSearchBean.getLmDataBean().getTitle());
        // The holder constructor assigns adapter, so holders made by onCreateViewHolder pass this
        // check.
        if (holder.adapter != null) {
            holder.adapter.setItems(gameSearchBean.getLmDataBean().getDataList());
            // Redraws every inner row, because swapping the list does not notify the RecyclerView.
            holder.adapter.notifyDataSetChanged();
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.title)
        StrokeTextView title;
        /**
         * Each holder owns its own inner adapter, so sections shown at the same time never share
         * rows.
         */
        public MultiTypeAdapter adapter;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding must run first because the next lines use recyclerView.
            ButterKnife.bind(this, itemView);
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            // Integer division. If ScreenUtils.getAppScreenWidth() returns 1080 and 300dp converts to 900px, then spacing =
            // (1080 - 900) / 3 = 60px, and any remainder is dropped. It is computed once per
            // holder.
            int spacing = (ScreenUtils.getAppScreenWidth() - DensityUtils.dp2px(300.0F))/3;
            // Added once per holder, since decorations stack if added on every bind.
            recyclerView.addItemDecoration(new SpacingDecoration(DensityUtils.dp2px(14.0F), spacing,false));
            adapter = new MultiTypeAdapter();
            // Only DataListBean rows have a binder; other item classes fail when shown.
            adapter.register(GameDetailStrategyBean.LmDataBean.DataListBean.class, new GameStrategyRoleRvDelegate(listener));
            recyclerView.setAdapter(adapter);

        }
    }

}
