/*
 * Shows a section of the home list as a horizontally scrolling RecyclerView of game cards. Each
 * outer holder builds an inner MultiTypeAdapter once, in its constructor, with
 * MainCommonHorizonDelegate registered for HomeGameCardBean and given the click listener passed in
 * here. After that, onBindViewHolder only swaps in the wrap's list and refreshes. ViewHolder is an
 * inner class, so it reads itemClickListener from the enclosing delegate; the constructor sets
 * that field before any holder can exist.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.app.Activity;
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
import io.melrevan.virtualapp.bean.MainHomeHorizonCommonBeanWrap;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;

public class MainHomeHorizonCommonRvDelegate extends ItemViewBinder<MainHomeHorizonCommonBeanWrap,MainHomeHorizonCommonRvDelegate.ViewHolder> {
    private final Activity activity;
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;
    private MultiTypeAdapter rvAdapter;


    public MainHomeHorizonCommonRvDelegate(Activity activity,
                                              OnItemClickListener<HomeGameCardBean> itemClickListener) {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final MainHomeHorizonCommonBeanWrap item) {
        // notifyDataSetChanged redraws the whole inner list after setItems, because no diff
        // between the old and new cards is computed.
        if (holder.adapter != null) {
            holder.adapter.setItems(item.getList());
            holder.adapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View inflate = inflater.inflate(R.layout.item_main_home_horizon_rv,parent,false);
        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        MultiTypeAdapter adapter;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            adapter = new MultiTypeAdapter();
            MainCommonHorizonDelegate mainCommonHorizonDelegate = new MainCommonHorizonDelegate(itemClickListener);
            adapter.register(HomeGameCardBean.class,mainCommonHorizonDelegate);
            // Spacing goes on the right of each card. With five cards, positions 0 to 3 get 14dp
            // and position 4, the last, gets 17.5dp, so the row ends with a slightly wider gap.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int childAdapterPosition = parent.getChildAdapterPosition(view);
                    if (parent.getAdapter() != null
                            && childAdapterPosition == parent.getAdapter().getItemCount() - 1) {
                        outRect.right = DensityUtils.dpToPx(17.5f);
                    } else {
                        outRect.right = DensityUtils.dpToPx(14);
                    }
                }
            });
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(10);
            // Nested scrolling is turned off so this horizontal list does not pass scroll events
            // up to the outer list. The prefetch count below lets the outer list lay out four
            // inner cards ahead of time when this row comes into view.
            recyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            layoutManager.setInitialPrefetchItemCount(4);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

        }
    }
}
