/*
 * Shows a DiscoverCategoryBeanWrapper as one row holding a nested five-column grid of categories.
 * Each ViewHolder sets up its inner RecyclerView once, in its constructor. That setup includes a
 * MultiTypeAdapter that draws DiscoverCategoryBean items with DiscoverCategoryItemDelegate and
 * shares this binder's click listener. Binding then only swaps the grid's items for the wrapper's
 * list and refreshes it.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Rect;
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

import io.melrevan.virtualapp.bean.DiscoverCategoryBean;
import io.melrevan.virtualapp.bean.DiscoverCategoryBeanWrapper;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class DiscoverCategoryRvDelegate extends ItemViewBinder<DiscoverCategoryBeanWrapper, DiscoverCategoryRvDelegate.ViewHolder> {

    private final OnItemClickListener<DiscoverCategoryBean> onItemClickListener;

    public DiscoverCategoryRvDelegate(OnItemClickListener<DiscoverCategoryBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_discover_common_rv, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DiscoverCategoryBeanWrapper item) {
        // The constructor always installs a MultiTypeAdapter, so for holders made here the check
        // passes and the cast holds.
        if (holder.recyclerView.getAdapter() != null) {
            ((MultiTypeAdapter) holder.recyclerView.getAdapter()).setItems(item.getList());
            // A full refresh is used because the whole list may have changed between binds.
            holder.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The holder is an inner class so its constructor can read the enclosing binder's
     * onItemClickListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
            MultiTypeAdapter gridAdapter = new MultiTypeAdapter();
            DiscoverCategoryItemDelegate discoverCategoryItemDelegate = new DiscoverCategoryItemDelegate(onItemClickListener);
            gridAdapter.register(DiscoverCategoryBean.class, discoverCategoryItemDelegate);
            // Each cell gets 5 dp on both sides, so neighbouring cells sit 10 dp apart and the
            // outer cells 5 dp from the edges.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    parent.getChildAdapterPosition(view);
                    //右偏移量
                    outRect.right = DensityUtils.dp2px(5.0F);
                    outRect.left = DensityUtils.dp2px(5.0F);
                }
            });
            // Declares that item changes do not change the grid's own size, so updates skip a full
            // relayout of the RecyclerView.
            recyclerView.setHasFixedSize(true);
            // With nested scrolling off, the inner grid does not take part in the outer list's
            // nested scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            // Five columns per row, so for example 12 categories fill rows of 5, 5 and 2.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(root.getContext(), 5);

            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(gridAdapter);
        }
    }
}
