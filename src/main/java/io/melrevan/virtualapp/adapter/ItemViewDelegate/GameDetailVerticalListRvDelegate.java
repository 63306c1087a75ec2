/*
 * Shows a block of games as a two-column grid nested inside an outer multi-type list. Each holder
 * builds its own inner adapter, grid layout and spacing once, in its constructor, and registers a
 * grid item binder that receives this delegate's click listener. onBindViewHolder then only swaps
 * the wrapper's game list into that adapter and refreshes it. Because the inner adapter outlives
 * each bind, a recycled holder reuses it for whichever wrapper it is bound to next.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.SpacingDecoration;

import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.bean.GameDetailVerListBeanWrap;
import io.melrevan.virtualapp.bean.HomeGameBean;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class GameDetailVerticalListRvDelegate extends ItemViewBinder<GameDetailVerListBeanWrap, GameDetailVerticalListRvDelegate.ViewHolder> {

    private final List<Integer> positions = new ArrayList<>();

    /**
     * Handed to every inner grid binder, so game taps inside the grid reach it through that
     * binder.
     */
    private final OnItemClickListener<HomeGameBean> itemClickListener;

    public GameDetailVerticalListRvDelegate(OnItemClickListener<HomeGameBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameDetailVerListBeanWrap item) {
        // The refresh runs only when an inner adapter is present; the holder constructor installs
        // one.
        if (holder.recyclerView.getAdapter() != null) {
            holder.setBean(item);
            // The cast holds for adapters built in the holder constructor, which creates a
            // GeneralTypeAdapter.
            GeneralTypeAdapter adapter = (GeneralTypeAdapter) holder.recyclerView.getAdapter();
            adapter.setDataList(item.getHomeGameCardBeans());
            // A full refresh is used because the new list may share nothing with the one from the
            // previously bound wrapper.
            holder.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_main_home_vertical_rv, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        private GameDetailVerListBeanWrap bean;
        private int position;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each holder has its own inner adapter, so every outer row keeps its own grid data.
            MultiTypeAdapter adapter = new GeneralTypeAdapter();
            adapter.register(HomeGameBean.class, new GameDetailGridListDelegate(itemClickListener));
            // Two columns. GridLayoutManager is a LinearLayoutManager, so the prefetch setting
            // below applies to it.
            LinearLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 2);
            // When the outer list prefetches this row, the inner grid also prepares up to 10 of
            // its items ahead of time.
            layoutManager.setInitialPrefetchItemCount(10);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SpacingDecoration(DensityUtils.dp2px(4.0F), DensityUtils.dp2px(10.0F), false));

            // Extra bottom space for the last row of the two-column grid
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildAdapterPosition(view);
                    RecyclerView.LayoutManager lm = parent.getLayoutManager();
                    // With two columns the last row holds the last two adapter positions, or only the
                    // last one when the count is odd. For
                    // example, with 6 items, positions 4 and 5 get 8dp of bottom space.
                    if (lm != null && position >= lm.getItemCount() - (lm.getItemCount() % 2 == 0 ? 2 : 1))
                        outRect.bottom = DensityUtils.dp2px(8.0F);
                }
            });

            // Keeps up to 10 off-screen item views that can be shown again without rebinding.
            recyclerView.setItemViewCacheSize(10);
            // Declares that adapter changes do not change the grid's own size, which lets it skip
            // requesting a parent relayout on updates.
            recyclerView.setHasFixedSize(true);
            // Scrolling is left to the outer list, so the grid moves with it instead of scrolling
            // on its own.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        }

        /**
         * Stores the wrapper currently bound to this holder.
         */
        public void setBean(GameDetailVerListBeanWrap bean) {
            this.bean = bean;
        }

    }
}
