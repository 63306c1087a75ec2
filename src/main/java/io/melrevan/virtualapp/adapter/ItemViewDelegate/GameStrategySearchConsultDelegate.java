/*
 * Shows one search-result section from a GameDetailStrategyConsultWrapBean as a title above a
 * vertical list of its rows. Each ViewHolder creates its own MultiTypeAdapter in its constructor
 * and registers GameStrategyConsultRvDelegate for DataListBean rows with this delegate's listener.
 * Binding then only replaces that adapter's items and refreshes it. Unlike the grid sections, this
 * list has no item decoration.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.GameDetailStrategyBean;
import io.melrevan.virtualapp.bean.GameDetailStrategyConsultWrapBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class GameStrategySearchConsultDelegate extends ItemViewBinder<GameDetailStrategyConsultWrapBean, GameStrategySearchConsultDelegate.ViewHolder> {
    /**
     * Handed to every inner GameStrategyConsultRvDelegate; nothing here invokes it directly.
     */
    private final OnItemClickListener<Object> listener;

    public GameStrategySearchConsultDelegate(OnItemClickListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        View view = inflater.inflate(R.layout.item_game_strategy_search_consult, root,false);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder,@NonNull final GameDetailStrategyConsultWrapBean gameSearchBean) {
        // Throws NullPointerException if getLmDataBean() returns null.
        holder.title.setText(gameSearchBean.getLmDataBean().getTitle());
        // adapter is final and set in the holder constructor, so this check always passes.
        if (holder.adapter != null) {
            holder.adapter.setItems(gameSearchBean.getLmDataBean().getDataList());
            // Needed because setItems only swaps the backing list without notifying the
            // RecyclerView.
            holder.adapter.notifyDataSetChanged();
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.title)
        StrokeTextView title;
        /**
         * The outer class reads this private field directly, which Java allows because ViewHolder
         * is nested inside it.
         */
        private final MultiTypeAdapter adapter;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Rows stack top to bottom; false keeps the first item at the top.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),LinearLayoutManager.VERTICAL,false));
            adapter = new MultiTypeAdapter();
            // Rows of any class other than DataListBean have no registered binder.
            adapter.register(GameDetailStrategyBean.LmDataBean.DataListBean.class, new GameStrategyConsultRvDelegate(listener));
            recyclerView.setAdapter(adapter);
        }
    }

}
