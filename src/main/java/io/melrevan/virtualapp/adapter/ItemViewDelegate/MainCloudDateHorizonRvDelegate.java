/*
 * Renders a MainCloudHorizonBeanWrap as one outer list row holding a horizontally scrolling strip
 * of dated game cards. Each holder builds once, in its constructor, a MultiTypeAdapter with
 * MainCloudHorizonDelegate registered for HomeGameCardBean, a horizontal LinearLayoutManager and a
 * right-edge spacing rule. Binding only replaces the strip's items and refreshes it. Card taps
 * reach the click listener passed to this delegate.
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

public class MainCloudDateHorizonRvDelegate extends ItemViewBinder<MainCloudHorizonBeanWrap, MainCloudDateHorizonRvDelegate.ViewHolder> {
    /**
     * Passed to each nested MainCloudHorizonDelegate so all strips share one callback.
     */
    private final OnItemClickListener<HomeGameCardBean> clickListener;

    public MainCloudDateHorizonRvDelegate(OnItemClickListener<HomeGameCardBean> onItemClickListener) {
        clickListener = onItemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainCloudHorizonBeanWrap item) {
        // The adapter is always set in the holder constructor; the null check only protects the
        // cast and refresh below.
        if (holder.recyclerView.getAdapter() != null) {
            ((MultiTypeAdapter) holder.recyclerView.getAdapter()).setItems(item.getMainCloudHorizonBeans());
            // The item list is swapped wholesale, so the whole strip is refreshed.
            holder.recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_main_home_date_horizon_rv, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Non-static so the constructor can reach the outer clickListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


            MultiTypeAdapter adapter = new MultiTypeAdapter();
            MainCloudHorizonDelegate mainCloudHorizonDelegate = new MainCloudHorizonDelegate(clickListener);
            adapter.register(HomeGameCardBean.class, mainCloudHorizonDelegate);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Only the right inset is set. With 5 cards, position 4 is last and gets
                    // 17.5dp, while positions 0 to 3 get 14dp, giving the strip a slightly wider
                    // trailing margin.
                    int childAdapterPosition = parent.getChildAdapterPosition(view);
                    // Without an adapter there is no item count to compare against, so the card is
                    // treated as not last and gets the regular 14dp.
                    if (parent.getAdapter() != null) {
                        if (childAdapterPosition == parent.getAdapter().getItemCount() - 1) {
                            outRect.right = DensityUtils.dp2px(17.5F);
                        } else {
                            outRect.right = DensityUtils.dp2px(14F);
                        }
                    } else {
                        outRect.right = DensityUtils.dp2px(14F);
                    }


                }
            });
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(10);
            // Nested scrolling is off so scrolling inside the strip does not drive the outer
            // list's nested scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            // Horizontal and not reversed, so the first card sits at the start edge.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            // Lets RecyclerView prefetch up to 4 cards when this strip is laid out inside the
            // outer list.
            layoutManager.setInitialPrefetchItemCount(4);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }
}
