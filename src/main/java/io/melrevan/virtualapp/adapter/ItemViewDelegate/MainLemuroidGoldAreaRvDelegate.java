/*
 * Pages the entries of a MainLemuroidGoldWrapBean five at a time through a ViewPager, with one
 * indicator view per page in modContainer marking the selected page. Each bind rebuilds the page
 * layouts into pageViews, rebuilds the indicators, sets a new PagerAdapter over pageViews, and
 * replaces the page-change listener that moves the highlight. A tap on an entry reports its bean
 * and its index in the whole list. pageViews and currentPosition belong to the delegate rather
 * than to a holder, so every holder it binds shares them and each bind resets them.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.LemuroidGoldAreaListBean;
import io.melrevan.virtualapp.bean.MainLemuroidGoldWrapBean;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class MainLemuroidGoldAreaRvDelegate extends ItemViewBinder<MainLemuroidGoldWrapBean, MainLemuroidGoldAreaRvDelegate.ViewHolder> {

    /**
     * The PagerAdapter reads this list at call time, so every adapter this delegate has made
     * returns the pages of the latest bind.
     */
    private final List<View> pageViews = new ArrayList<>();
    /**
     * Index of the highlighted indicator, reset to 0 on each bind to match the first indicator
     * drawn highlighted.
     */
    private int currentPosition = 0;
    private final OnItemClickListener<LemuroidGoldAreaListBean> itemClickListener;

    public MainLemuroidGoldAreaRvDelegate(OnItemClickListener<LemuroidGoldAreaListBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void onAreaClick(LemuroidGoldAreaListBean areaListBean, int index, View view) {
        // index counts across all pages, not within one page.
        this.itemClickListener.onItemClick(areaListBean, index);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull MainLemuroidGoldWrapBean wrapBean) {

        int spanCount = 5;

        List<LemuroidGoldAreaListBean> list = wrapBean.getList();

        // Ceiling division. For example, 12 entries give 12 / 5 = 2 with remainder 2, so 3 pages;
        // 10 entries give exactly 2; an empty list gives 0 pages and the pager shows nothing.
        int pageTotal = list.size() / spanCount;
        if (list.size() % spanCount > 0) {
            pageTotal++;
        }
        currentPosition = 0;
        pageViews.clear();
        // Each entry is 0.2 of ScreenUtils.getScreenWidth(). For example, 1080 gives 216.
        int itemWidth = (int) (ScreenUtils.getScreenWidth() * 0.2);
        for (int pageIndex = 0; pageIndex < pageTotal; pageIndex++) {
            LinearLayout linearLayout = new LinearLayout(viewHolder.itemView.getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int itemIndex = 0; itemIndex < spanCount; itemIndex++) {
                // For example, page 2, slot 1 maps to entry 11, and the last page stops at the end
                // of the list.
                int index = pageIndex * spanCount + itemIndex;
                if (index > list.size() - 1) {
                    break;//防止数组越界
                }
                LemuroidGoldAreaListBean recommendBean = list.get(index);
                View itemView = LayoutInflater.from(viewHolder.itemView.getContext()).inflate(R.layout.item_main_lemuroid_gold_area, linearLayout, false);
                // The cast holds because inflating with linearLayout as parent gives the view
                // LinearLayout layout params, even though the view is not attached.
                LinearLayout.LayoutParams itemViewLayoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                itemViewLayoutParams.width = itemWidth;
                // With a single page the entries also get weight 1, so they share out the row's
                // spare width; with more pages each entry keeps the fixed width.
                if (pageTotal == 1) {
                    itemViewLayoutParams.weight = 1;
                }
                RoundWithWaterImageView ivCover = itemView.findViewById(R.id.video_view);
                TextView tvName = itemView.findViewById(R.id.tv_name);
                ivCover.loadImage(recommendBean.getIconUrl(), "");
                tvName.setText(recommendBean.getName());
                itemView.setOnClickListener(view -> onAreaClick(recommendBean, index, view));
                linearLayout.addView(itemView);
            }
            linearLayout.measure(0, 0);
            pageViews.add(linearLayout);
        }
        if (viewHolder.modContainer != null) {
            // A recycled holder still carries the indicators from its last bind, so they are
            // removed before new ones are added.
            if (viewHolder.modContainer.getChildCount() > 0) {
                viewHolder.modContainer.removeAllViews();
            }

            for (int i = 0; i < pageTotal; i++) {
                ImageView ivMod = new ImageView(viewHolder.itemView.getContext());
                // Only the first indicator starts highlighted, matching currentPosition 0.
                if (i == 0) {
                    ivMod.setBackgroundResource(R.drawable.shape_green_corner_btbox_13dp);
                } else {
                    ivMod.setBackgroundResource(R.drawable.shape_trans_corner_7dp);
                }
                ivMod.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(4.0F)));
                viewHolder.modContainer.addView(ivMod);
            }
            // One page hides the indicators. Zero pages takes the else branch and shows an empty
            // container.
            if (pageTotal == 1) {
                viewHolder.modContainer.setVisibility(View.GONE);
            } else {
                viewHolder.modContainer.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.homeModeTabViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page view itself is the key object, so isViewFromObject is an identity check
                // and destroyItem removes that same view.
                container.addView(pageViews.get(position), 0);
                return pageViews.get(position);
            }
        });

        // Copied because the listener needs an effectively final value.
        int total = pageTotal;
        // Removes listeners left by an earlier bind of this recycled holder, so only the current
        // page count drives the highlight.
        viewHolder.homeModeTabViewpager.clearOnPageChangeListeners();
        viewHolder.homeModeTabViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (viewHolder.modContainer != null) {
                    // Child 0 is cleared on every selection before the selected one is highlighted
                    // below, so selecting page 0 clears it and then highlights it again.
                    if (viewHolder.modContainer.getChildAt(0) != null) {
                        viewHolder.modContainer.getChildAt(0).setBackgroundResource(R.drawable.shape_trans_corner_7dp);
                    }
                    // For example, with 3 pages, selecting position 2 highlights indicator 2 and
                    // clears the one at currentPosition.
                    int current = position % total;
                    View childAt1 = viewHolder.modContainer.getChildAt(currentPosition);
                    View childAt2 = viewHolder.modContainer.getChildAt(current);
                    // If either indicator is missing, nothing changes and currentPosition keeps
                    // its old value.
                    if (childAt1 != null && childAt2 != null) {
                        childAt1.setBackgroundResource(R.drawable.shape_trans_corner_7dp);
                        childAt2.setBackgroundResource(R.drawable.shape_green_corner_btbox_13dp);
                        currentPosition = current;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {

        View view = layoutInflater.inflate(R.layout.item_main_lemurid_gold_area_viewpager, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_mode_tab_viewpager)
        ViewPager homeModeTabViewpager;
        @BindView(R.id.mod_container)
        LinearLayout modContainer;
        @BindView(R.id.header_home_linear_top_tip)
        ConstraintLayout headerHomeLinearTopTip;

        ViewHolder(View view) {

            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
