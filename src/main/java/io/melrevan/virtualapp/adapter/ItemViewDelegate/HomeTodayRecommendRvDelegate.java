/*
 * Renders one home-feed row that holds a horizontally scrolling strip of game cards, nested inside
 * an outer multi-type list. Each holder builds its own inner MultiTypeAdapter, layout manager and
 * spacing once, at creation. Binding only swaps in the wrapper's card list and redraws it. The
 * click listener given to the constructor is handed to the card delegate of each holder, and the
 * last bound inner adapter is kept so that refresh() can redraw it from outside.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Rect;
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
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.HomeTodayRecommendBeanWrapper;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class HomeTodayRecommendRvDelegate extends ItemViewBinder<HomeTodayRecommendBeanWrapper, HomeTodayRecommendRvDelegate.ViewHolder> {

    /**
     * Inner adapter of whichever row was bound most recently; it stays null until the first bind,
     * and refresh() does nothing until then.
     */
    private MultiTypeAdapter adapter;
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;

    public HomeTodayRecommendRvDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeTodayRecommendBeanWrapper item) {
        // The items are replaced and notifyDataSetChanged is called because a recycled holder
        // still shows the previous row's cards.
        if (holder.recyclerView.getAdapter() != null) {
            ((MultiTypeAdapter) holder.recyclerView.getAdapter()).setItems(item.getHomeGameCardBeans());
            holder.recyclerView.getAdapter().notifyDataSetChanged();
            adapter = (MultiTypeAdapter) holder.recyclerView.getAdapter();
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_main_home_horizon_rv, parent, false);
        return new ViewHolder(rootView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.register(HomeGameCardBean.class, new HomeTodayRecommendDelegate(itemClickListener));

            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    // The first card gets 13dp of left margin and each later card 10dp, so the
                    // strip starts slightly further in than the gaps between cards.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = DensityUtils.dp2px(13.0F);
                    } else {
                        outRect.left = DensityUtils.dp2px(10.0F);
                    }
                }
            });
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(10);
            // With nested scrolling off, this inner list does not dispatch nested scroll events to
            // a scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
            // Asks for four cards to be prefetched when this row comes near the screen inside the
            // outer list.
            linearLayoutManager.setInitialPrefetchItemCount(4);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
        }
    }
}
