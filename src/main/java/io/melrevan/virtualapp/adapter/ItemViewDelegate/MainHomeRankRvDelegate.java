/*
 * Renders a home-page rank section: a title header, a row of tab titles in a MagicIndicator, and a
 * horizontal five-row grid of game cards. Each holder builds its own inner MultiTypeAdapter once,
 * in its constructor, with a MainHomeRankDelegate that gets the click listener given here. On each
 * bind the grid is filled from the selected tab's list and a new CommonNavigator is built for the
 * tabs. Clicking a tab swaps the grid's items in place. The selected tab index lives on the
 * delegate, so all rank rows bound by one delegate share it.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.MainHomeRankBean;
import io.melrevan.virtualapp.bean.MainHomeRankWrapBean;
import io.melrevan.virtualapp.ui.common.CommonCategoryGameActivity;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MainHomeRankRvDelegate extends ItemViewBinder<MainHomeRankWrapBean, MainHomeRankRvDelegate.ViewHolder> {
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;

    public MainHomeRankRvDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_main_home_rank_title_horizon_rv, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Index of the selected tab, held on the delegate rather than per row, so every holder it
     * binds reads and writes the same value. onBindViewHolder resets it to 0 when it is past the
     * bound list, and onTabClick sets it.
     */
    private int selectedTab = 0;

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainHomeRankWrapBean item) {
        // The grid's adapter is set in the ViewHolder constructor; if it is missing, nothing is
        // bound.
        if (holder.recyclerView.getAdapter() == null) {
            return;
        }
        // The list must be non-null and non-empty. A stored tab beyond this list falls back to the
        // first tab.
        List<MainHomeRankBean> tabList = item.getList();
        // Example: selectedTab is 3, left from a row with five tabs, and this row has two tabs; it
        // is reset to 0 and tab 0's cards are shown.
        if (selectedTab >= tabList.size()) {
            selectedTab = 0;
        }
        MultiTypeAdapter adapter = (MultiTypeAdapter) holder.recyclerView.getAdapter();
        // The grid's items are replaced with the chosen tab's cards, and the whole grid is
        // redrawn.
        adapter.setItems(tabList.get(selectedTab).getList());
        holder.recyclerView.getAdapter().notifyDataSetChanged();
        holder.tvTitle.setText(item.getModel_name());
        // The listener is replaced on each bind, so it captures this item's tab list.
        holder.topTitleView.setOnClickListener(v -> {
            // selectedTab is read at click time, not bind time, and a tab click in another row may
            // have moved it past this list's end in between; the check falls back to tab 0 then.
            // The opened screen gets the section name, the chosen tab's id and the full tab list.
            MainHomeRankBean rankBean = tabList.get(selectedTab < tabList.size() ? selectedTab : 0);
            Bundle bundle = new Bundle();
            bundle.putString("name", item.getModel_name());
            bundle.putString("module_id", rankBean.getId());
            bundle.putParcelableArrayList("rank_list", item.getList());
            // The item view's context is cast to Activity, so the list must be hosted with an
            // Activity context.
            ActivityNavigator.startActivity((Activity) holder.itemView.getContext(), CommonCategoryGameActivity.class, bundle);
        });
        // A new navigator is built on every bind, so the titles and their click handlers match the
        // item just bound.
        CommonNavigator commonNavigator = new CommonNavigator(holder.itemView.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabList != null ? tabList.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Called per tab with its position. The same position is stored as the view's tag,
                // which onTabClick reads.
                MainHomeRankBean bean = tabList.get(index);
                SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context) {

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        // The background drawable follows selection state: one drawable when
                        // deselected, another when selected.
                        setBackgroundResource(R.drawable.c15_222222_bottom_and_right);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setBackgroundResource(R.drawable.c15_2b79fc8b_bottom_and_right);
                    }
                };
                // Filling and stroking the text paint with a 0.5 stroke width draws the title
                // slightly bolder.
                pagerTitleView.getPaint().setStrokeWidth(0.5f);
                pagerTitleView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                pagerTitleView.setNormalColor(Color.WHITE);
                pagerTitleView.setSelectedColor(0xFF69FF7D);
                pagerTitleView.setTextSize(13f);
                pagerTitleView.setText(bean.getName());
                pagerTitleView.setTag(index);
                pagerTitleView.setPadding(DensityUtils.dp2px(14), 0, DensityUtils.dp2px(14), 0);
                pagerTitleView.setOnClickListener(v -> onTabClick(holder, tabList, index, v));
                // Only the tab matching the shared selectedTab starts out selected.
                if (index == selectedTab) {
                    pagerTitleView.setSelected(true);
                }
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Adds a 12dp right margin to every title view the navigator returns. Views whose
                // layout params are not set are skipped.
                for (int i = 0; i < tabList.size(); i++) {
                    TextView textView = (TextView) commonNavigator.getPagerTitleView(i);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.rightMargin = DensityUtils.dp2px(12);
                        textView.setLayoutParams(layoutParams);
                    }
                }
                return null;
            }

            private void onTabClick(ViewHolder holder, List<MainHomeRankBean> tabList, int index, View v) {
                // Tapping the tab that is already selected does nothing. The tag and index hold
                // the same tab position.
                if (selectedTab == (int) v.getTag()) {
                    return;
                }
                selectedTab = (int) v.getTag();
                MultiTypeAdapter adapter = (MultiTypeAdapter) holder.recyclerView.getAdapter();
                adapter.setItems(tabList.get(selectedTab).getList());
                holder.recyclerView.getAdapter().notifyDataSetChanged();
                // The indicator is told about the change directly, since no pager drives it here.
                holder.indicator.onPageSelected(index);
            }

        });
        holder.indicator.setNavigator(commonNavigator);
    }

    /**
     * An inner class, so it can read the enclosing delegate's itemClickListener when it builds the
     * grid's adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.home_rank_indicator)
        MagicIndicator indicator;
        @BindView(R.id.tv_title)
        StrokeTextView tvTitle;
        @BindView(com.melrevan.base.R.id.container)
        View topTitleView;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_more)
        StrokeTextView tvMore;

        /**
         * Created once per holder in the constructor with the delegate's click listener, and
         * registered for HomeGameCardBean in this holder's grid.
         */
        MainHomeRankDelegate rankDelegate;

        ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            rankDelegate = new MainHomeRankDelegate(itemClickListener);
            adapter.register(HomeGameCardBean.class, rankDelegate);
            // Every cell gets 10dp right and 16dp bottom. childCount is the adapter's item count,
            // and index is an adapter position, so the two line up at any scroll offset. With 12
            // items, 12 % 5 = 2, so positions 10 and 11, the last and partial column, get 17.5dp
            // on the right. With 10 items none do. With 5 or fewer, all do.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int index = parent.getChildAdapterPosition(view);
                    int childCount = state.getItemCount();
                    outRect.right = DensityUtils.dp2px(10);
                    outRect.bottom = DensityUtils.dp2px(16);
                    int lastColumnCount = childCount % 5;
                    if (childCount > 5) {
                        if (index >= (childCount - lastColumnCount)) {
                            outRect.right=DensityUtils.dp2px(17.5f);
                        }
                    } else {
                        outRect.right = DensityUtils.dp2px(17.5f);
                    }
                }
            });
            // With nested scrolling off, the grid does not pass its scrolling to an enclosing
            // scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            // Because the orientation is HORIZONTAL, the span count of 5 is the number of rows.
            // Items fill each column top to bottom before the next column starts, which is why the
            // decoration works in groups of 5.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(rootView.getContext(), 5, GridLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
        }


    }
}
