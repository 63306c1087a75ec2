/*
 * Shows one category's games in a ViewPager of DiscoverMoreFragment pages, with an optional tab
 * strip and a button that switches every page between list and grid display. initViews reads the
 * type, id and name extras. It then builds either three sort-order pages (type 1) or a single
 * unsorted page, and binds the indicator tabs to the pager. The display mode is kept in the static
 * AppConfig.sessionCount, which the fragments also read: the activity flips it, then asks the
 * current fragment to rebuild its layout. currentFragment tracks the selected page so that toggles
 * and page changes reach the right fragment.
 */
package io.melrevan.virtualapp.ui.category;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.DrawableTextView;

import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class DiscoverMoreActivity extends BaseLogicActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.tv_preview_mode)
    DrawableTextView mPreviewDrawableTv;

    /**
     * Starts as page 0 and is replaced in onPageSelected; the toggle button only updates this
     * fragment.
     */
    private DiscoverMoreFragment currentFragment;
    /**
     * Filled once in initViews; the pager adapter and the page listener both index into it, so
     * with three pages its order matches tabTitles.
     */
    private List<DiscoverMoreFragment> fragments;

    /**
     * Any value other than 1 gives a single page with the indicator hidden.
     */
    private int type = 0; // 1: show the sort tabs
    private int categoryId;
    private String categoryName;
    private final int pageSize = 20;

    private final int sortMode = 1;

    /**
     * The navigator always reports these three tabs, even when only one page exists; in that case
     * the indicator is hidden.
     */
    private final String[] tabTitles = {"\u63a8\u8350", "\u6700\u65b0", "\u6700\u70ed"};

    /**
     * Flips the shared mode between 0 and 1 and sets the button text to the label that initViews
     * uses for the new value. Only the current fragment is updated here; other pages apply the
     * change when they are selected.
     */
    private void toggleViewMode(View view) {
        // Ignore toggles while a page is loading
        if (currentFragment.isLoading()) {
            return;
        }

        // Example: from 0 (list) the value becomes 1, and the current page switches to its
        // two-column grid.
        if (AppConfig.sessionCount == 0) {
            AppConfig.sessionCount = 1;
            mPreviewDrawableTv.setText("\u5217\u8868");
        } else {
            AppConfig.sessionCount = 0;
            mPreviewDrawableTv.setText("\u5927\u56fe");
        }

        // The fragment compares the mode with the one it last applied, so a call with no change
        // does nothing.
        currentFragment.updateViewMode();
    }

    /**
     * Only the back arrow is routed here; the binding class attaches it through a debounced
     * listener.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_more;
    }

    @Override
    protected void initViews() {
        // Padding the container by the status bar height keeps the content below the bar.
        View containerView = findViewById(com.melrevan.base.R.id.container);
        containerView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        // Missing extras give 0 for type and id and null for the name.
        type = getIntent().getIntExtra("type", 0);
        categoryId = getIntent().getIntExtra("id", 0);
        categoryName = getIntent().getStringExtra("name");

        // The label follows the mode already stored in AppConfig, a static field that outlives
        // this activity.
        if (AppConfig.sessionCount == 0) {
            mPreviewDrawableTv.setText("\u5927\u56fe");
        } else {
            mPreviewDrawableTv.setText("\u5217\u8868");
        }

        // Title width is the screen width minus 174dp; for example, a 1080px screen at density 3
        // gives 1080 − 522 = 558px.
        int maxWidth = ScreenUtils.getAppScreenWidth() - DensityUtils.dp2px(174.0F);
        tvTitle.setMaxWidth(maxWidth);
        tvTitle.setText(categoryName);

        fragments = new ArrayList<>();
        // Type 1 gives three pages with sort orders 1, 2 and 3 in tab order. Any other type gives
        // one page with type and sort 0, so its request carries no order field.
        if (type == 1) {
            mIndicator.setVisibility(View.VISIBLE);
            fragments.add(DiscoverMoreFragment.newInstance(categoryId, type, 1));
            fragments.add(DiscoverMoreFragment.newInstance(categoryId, type, 2));
            fragments.add(DiscoverMoreFragment.newInstance(categoryId, type, 3));
        } else {
            mIndicator.setVisibility(View.GONE);
            fragments.add(DiscoverMoreFragment.newInstance(categoryId, 0, 0));
        }
        // The first page loads its data once its view is ready
        currentFragment = fragments.get(0);
        // The fragment checks this flag in its own initViews, so only page 0 loads on creation;
        // the other pages load when onPageSelected first reaches them.
        currentFragment.markPendingLoad();

        // Only the selected page is resumed, and getItem hands back the prebuilt instances instead
        // of creating new ones.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // The null check covers a pager field already cleared by unbind; ViewPagerHelper then
            // moves the indicator to match the new page.
            private void onTitleClicked(int index, View view) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(index);
                }
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // A rounded 29dp line in a single colour marks the selected tab.
                linePagerIndicator.setLineWidth(DensityUtils.dp2px(29.0F));
                linePagerIndicator.setMode(2);
                linePagerIndicator.setRoundRadius(DensityUtils.dp2px(2.0F));
                linePagerIndicator.setColors(Color.parseColor("#FFE600"), Color.parseColor("#FFE600"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(activity) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                    }
                };
                simplePagerTitleView.getPaint().setStrokeWidth(0.5F);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_9a9a9a));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_ffae00));
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setPadding(DensityUtils.dp2px(6.0F), DensityUtils.dp2px(3.0F), DensityUtils.dp2px(6.0F), DensityUtils.dp2px(3.0F));
                simplePagerTitleView.setText(tabTitles[index]);
                // Each listener captures its own index, so a tap selects the matching page.
                simplePagerTitleView.setOnClickListener(view -> {
                    onTitleClicked(index, view);
                });
                return simplePagerTitleView;
            }
        });

        mIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the line follows
        // swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        // Keeping every page alive means each fragment's views exist after creation, which lets
        // onPageSelected call updateViewMode on them.
        mViewPager.setOffscreenPageLimit(fragments.size());

        mPreviewDrawableTv.setOnClickListener(view -> {
            toggleViewMode(view);
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page shown for the first time still has lastViewMode -1, so this call starts
                // its first load; a page already in the current mode returns early.
                currentFragment = fragments.get(position);
                // Skips a page whose views are not bound yet.
                if (currentFragment.getRecyclerView() != null) {
                    currentFragment.updateViewMode();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
