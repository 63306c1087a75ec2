/*
 * Renders a MainCloudBottomBeanWrap as one outer list row that contains its own two-column grid of
 * game cards. Each holder builds its inner MultiTypeAdapter once in its constructor, with
 * MainCloudBottomDelegate registered for HomeGameCardBean, plus a grid layout and spacing. Binding
 * only swaps the wrap's list into that adapter and redraws it. The click listener given to this
 * delegate is passed to the nested cell delegate, so taps inside any grid reach the same callback.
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

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.MainCloudBottomBeanWrap;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;

public class MainCloudBottomRvDelegate extends ItemViewBinder<MainCloudBottomBeanWrap, MainCloudBottomRvDelegate.ViewHolder> {
    /**
     * Read by each ViewHolder constructor when it creates the nested cell delegate.
     */
    private final OnItemClickListener<HomeGameCardBean> clickListener;

    public MainCloudBottomRvDelegate(OnItemClickListener<HomeGameCardBean> onItemClickListener) {
        clickListener = onItemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainCloudBottomBeanWrap item) {
        // Holders from onCreateViewHolder always have an adapter set in their constructor; the
        // check only guards the cast and refresh if that is absent.
        if (holder.recyclerView.getAdapter() != null) {
            ((MultiTypeAdapter) holder.recyclerView.getAdapter()).setItems(item.getList());
            // The whole list is replaced, so a full refresh is issued instead of item-level
            // notifications.
            holder.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_main_home_grid_bottom_rv, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Non-static so the constructor can hand the outer clickListener to the nested delegate.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            MultiTypeAdapter adapter = new MultiTypeAdapter();
            MainCloudBottomDelegate value = new MainCloudBottomDelegate(clickListener);
            adapter.register(HomeGameCardBean.class, value);
            // Span count 2 puts two cards in each grid row; the manager is typed as
            // LinearLayoutManager, its superclass, which is enough for the prefetch call below.
            final LinearLayoutManager linearLayoutManager = new GridLayoutManager(itemView.getContext(), 2);
            linearLayoutManager.setInitialPrefetchItemCount(10);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    int childAdapterPosition = parent.getChildAdapterPosition(view);
                    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                    // Every cell gets the same insets whatever its position: 8dp left and right,
                    // 10dp top, 7dp bottom, so neighbouring cells are 16dp apart across and rows
                    // 17dp apart.
                    outRect.left = DensityUtils.dp2px(8F);
                    outRect.right = DensityUtils.dp2px(8F);
                    outRect.top = DensityUtils.dp2px(10F);
                    outRect.bottom = DensityUtils.dp2px(7F);

                }
            });
            // Keeps up to 10 off-screen cell views ready for reuse without rebinding.
            recyclerView.setItemViewCacheSize(10);
            recyclerView.setHasFixedSize(true);
            // With nested scrolling off, the inner grid does not scroll on its own and the outer
            // list handles scroll gestures.
            recyclerView.setNestedScrollingEnabled(false);
            // The adapter is attached last, after the layout manager and decoration are in place,
            // and onBindViewHolder relies on it being present.
            recyclerView.setAdapter(adapter);
        }
    }
}
