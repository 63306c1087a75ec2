/*
 * Shows a horizontal strip of tag chips as one row of an outer list. Each holder sets up, once in
 * its constructor, a MultiTypeAdapter with MainHomeTabDelegate, edge spacing and a horizontal
 * linear layout. Each bind only swaps in the item's tag list and redraws. Tag taps go from the
 * inner binder straight to the listener given here.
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

import io.melrevan.virtualapp.bean.HomeTabListBeanWrap;
import io.melrevan.virtualapp.bean.TagListBean;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class MainHomeTabRvDelegate extends ItemViewBinder<HomeTabListBeanWrap, MainHomeTabRvDelegate.ViewHolder> {
    private final OnItemClickListener<TagListBean> itemClickListener;

    public MainHomeTabRvDelegate(OnItemClickListener<TagListBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_main_home_horizon_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeTabListBeanWrap item) {
        // The adapter is set in the ViewHolder constructor; if it is missing, nothing is bound.
        if (holder.recyclerView.getAdapter() == null) {
            return;
        }
        MultiTypeAdapter adapter = (MultiTypeAdapter) holder.recyclerView.getAdapter();
        // The item's list is handed to the adapter and the whole strip is redrawn.
        adapter.setItems(item.getList());
        holder.recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * An inner class, so it can pass the enclosing delegate's itemClickListener to the chip
     * binder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.register(TagListBean.class, new MainHomeTabDelegate(itemClickListener));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Example with three tags: position 0 gets 17dp on the left, position 1 gets
                    // 8dp on the left, and position 2 gets 8dp on the left and 8dp on the right.
                    // The strip starts with 17dp of space and ends with 8dp.
                    int position = parent.getChildAdapterPosition(view);
                    if (position == 0) {
                        outRect.left = DensityUtils.dp2px(17);
                    } else {
                        outRect.left = DensityUtils.dp2px(8);
                    }


                    // Compared with the inner adapter's count, so only the last chip gets right
                    // spacing.
                    if (position == adapter.getItemCount() - 1) {
                        outRect.right = DensityUtils.dp2px(8);
                    }

                }
            });
            recyclerView.setNestedScrollingEnabled(false);
            // Keeps up to five off-screen chip views ready to reuse without rebinding.
            recyclerView.setItemViewCacheSize(5);
            recyclerView.setHasFixedSize(true);
            // 创建一个线性布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            // Asks the layout manager to prefetch 4 chips when this nested strip is about to come
            // into view.
            layoutManager.setInitialPrefetchItemCount(4);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }

    }
}
