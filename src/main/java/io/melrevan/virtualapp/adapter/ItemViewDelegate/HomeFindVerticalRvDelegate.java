/*
 * Shows a list of game cards as a horizontal row of pages. onBindViewHolder uses splitIntoGroups
 * to cut the item's cards into groups of three and hands those groups to an inner
 * MultiTypeAdapter, which draws each group with a HomeFindVerticalListDelegate. Each ViewHolder
 * builds its inner adapter, delegate, spacing and horizontal layout once, copying the outer
 * delegate's current listener and hideShadow flag. refreshAdapter later redraws the inner adapter
 * kept from the most recent bind.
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

import io.melrevan.virtualapp.bean.HomeFindVerListBeanWrap;
import io.melrevan.virtualapp.bean.HomeGameCardBean;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class HomeFindVerticalRvDelegate extends ItemViewBinder<HomeFindVerListBeanWrap, HomeFindVerticalRvDelegate.ViewHolder> {

    /**
     * Holds the inner adapter of the last row bound. Only refreshAdapter reads it, and it stays
     * null until the first bind.
     */
    private MultiTypeAdapter adapter;
    private final OnItemClickListener<HomeGameCardBean> onItemClickListener;
    /**
     * Copied into each inner delegate when a ViewHolder is built, so it must be set before rows
     * are created.
     */
    private boolean hideShadow;

    public HomeFindVerticalRvDelegate(OnItemClickListener<HomeGameCardBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    // Splits the cards into pages of three; a trailing partial page holds the one or two cards left.
    private List<HomeFindVerListBeanWrap> splitIntoGroups(HomeFindVerListBeanWrap homeFindVerListBeanWrap) {
        List<HomeFindVerListBeanWrap> groupList = new ArrayList<>();
        // For example, 7 cards give 3 pages (0-2, 3-5 and 6). 2 cards give one page of two, and 0
        // cards give one empty page.
        int groupCount = (homeFindVerListBeanWrap.getHomeGameCardBeans().size() + 2) / 3;
        // This override matters only for 0 cards, where (0 + 2) / 3 is 0 and would give no page at
        // all. For 1 to 3 cards the formula already gives 1.
        if (homeFindVerListBeanWrap.getHomeGameCardBeans().size() <= 3) {
            groupCount = 1;
        }
        for (int i = 0; i < groupCount; i++) {
            List<HomeGameCardBean> group = new ArrayList<>();
            // Page i covers indices 3i to 3i+2. For example, page 2 covers indices 6, 7 and 8.
            for (int j = 3 * i; j < (i + 1) * 3; j++) {
                // Reached on the last page when the card count is not a multiple of three: that
                // partial page ends the list.
                if (j >= homeFindVerListBeanWrap.getHomeGameCardBeans().size()) {
                    groupList.add(new HomeFindVerListBeanWrap(group));
                    return groupList;
                }
                group.add(homeFindVerListBeanWrap.getHomeGameCardBeans().get(j));
            }
            // Only full pages are added here. For example, 6 cards give two full pages and the
            // loop ends normally.
            groupList.add(new HomeFindVerListBeanWrap(group));
        }
        return groupList;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeFindVerListBeanWrap item) {

        // The ViewHolder constructor always sets a MultiTypeAdapter, so this branch runs on each
        // bind.
        if (holder.recyclerView.getAdapter() != null) {
            List<HomeFindVerListBeanWrap> homeFindVerListBeanWraps = splitIntoGroups(item);
            ((MultiTypeAdapter) holder.recyclerView.getAdapter()).setItems(homeFindVerListBeanWraps);
            // The whole inner list is redrawn because both the page count and the page contents
            // can change between binds.
            holder.recyclerView.getAdapter().notifyDataSetChanged();
            adapter = (MultiTypeAdapter) holder.recyclerView.getAdapter();
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_home_horizon_rv, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Non-static, so building a holder reads the outer delegate's listener and hideShadow values
     * as they are at that moment.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
            HomeFindVerticalListDelegate homeFindVerticalListDelegate = new HomeFindVerticalListDelegate(onItemClickListener);
            // Passed on here, before the inner delegate creates any pages, because it reads the
            // flag only then.
            homeFindVerticalListDelegate.setHideShadow(hideShadow);
            multiTypeAdapter.register(HomeFindVerListBeanWrap.class, homeFindVerticalListDelegate);
            // Sets the left offset of each page: 13dp before the first page and 8dp before every
            // later one.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = DensityUtils.dp(13.0F);
                    } else {
                        outRect.left = DensityUtils.dp(8.0F);
                    }
                }
            });
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(10);
            // Turns off nested scrolling so this horizontal list does not take part in the outer
            // list's nested scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            // Lets the layout manager prefetch up to 4 pages while this row is nested in a
            // scrolling outer list.
            linearLayoutManager.setInitialPrefetchItemCount(4);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(multiTypeAdapter);

        }
    }

    public void setHideShadow(boolean hideShadow) {
        this.hideShadow = hideShadow;
    }

    /**
     * Redraws only the inner adapter kept by the last bind, and does nothing before any bind has
     * happened.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
