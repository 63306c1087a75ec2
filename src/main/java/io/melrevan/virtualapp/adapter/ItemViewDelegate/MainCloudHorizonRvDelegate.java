/*
 * Shows one home-page row as a horizontal list of game cards. Each ViewHolder builds its own inner
 * RecyclerView, MultiTypeAdapter and item spacing once, when it is created, and registers a
 * MainCloudHorizonDelegate for HomeGameCardBean items. Binding a MainCloudHorizonBeanWrap later
 * only swaps that adapter's list. The click listener given to this delegate's constructor is
 * handed to every card delegate the holders create, so card taps end up at the caller.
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
import io.melrevan.virtualapp.bean.MainCloudHorizonBeanWrap;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;

/**
 * @describe 横向rv
 */

public class MainCloudHorizonRvDelegate extends ItemViewBinder<MainCloudHorizonBeanWrap, MainCloudHorizonRvDelegate.ViewHolder> {
    /**
     * Read by the inner ViewHolder constructor and passed on to each card delegate it creates.
     */
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;

    public MainCloudHorizonRvDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected MainCloudHorizonRvDelegate.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_home_horizon_rv, parent, false);
        return new MainCloudHorizonRvDelegate.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull MainCloudHorizonRvDelegate.ViewHolder holder, @NonNull MainCloudHorizonBeanWrap item) {
        // The adapter is installed in the ViewHolder constructor, so a recycled holder keeps it
        // and only the list changes per bind.
        if (holder.recyclerView.getAdapter() != null){
            ((MultiTypeAdapter)(holder.recyclerView.getAdapter())).setItems(item.getMainCloudHorizonBeans());
            // setItems only replaces the list without telling the RecyclerView, so this full
            // refresh is what redraws the cards.
            holder.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
            multiTypeAdapter.register(HomeGameCardBean.class, new MainCloudHorizonDelegate(itemClickListener));

            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // With 5 cards, position 4 is the last and gets 17.5 dp of right spacing,
                    // while positions 0 to 3 each get 14 dp.
                    int position = parent.getChildAdapterPosition(view);
                    if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
                        outRect.right = DensityUtils.dp2px(17.5f);
                    } else {
                        outRect.right = DensityUtils.dp2px(14f);
                    }
                }

            });

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(10);
            recyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            // When this row is itself prefetched by the outer list, four cards are laid out ahead
            // so the row is ready as it scrolls in.
            layoutManager.setInitialPrefetchItemCount(4);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(multiTypeAdapter);
        }
    }
}
