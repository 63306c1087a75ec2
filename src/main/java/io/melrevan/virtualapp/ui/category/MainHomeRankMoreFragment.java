/*
 * Shows several rankings as swipeable pages, one MainHomeRankListFragment per tab, with a row of
 * pill-shaped tab titles above them. newInstance stores the selected rank id, a module id and the
 * serialized tab list. initData reads them back and finishes the host activity if the arguments or
 * the rank id are missing. initTabs builds the titles and child fragments in tab order and records
 * which tab matches the rank id. initPagerAndIndicator then wires the ViewPager and
 * MagicIndicator, and the matching tab is selected afterwards. fragments and tabTitles are
 * index-aligned.
 */
package io.melrevan.virtualapp.ui.category;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ThreadUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.MainHomeRankInfoBean;
import io.melrevan.virtualapp.ui.BaseLogicFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MainHomeRankMoreFragment extends BaseLogicFragment {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;

    /**
     * Same order and length as tabTitles; the pager adapter reads this list and the navigator
     * reads the titles.
     */
    private List<BaseLogicFragment> fragments;
    private List<String> tabTitles;

    /**
     * Cast back from the Serializable argument; initTabs iterates it directly, so the tab list
     * argument must be non-null.
     */
    private List<MainHomeRankInfoBean> tabInfos;

    private String rankId;
    /**
     * Read from the arguments, but the child fragments are created from each tab's own id.
     */
    private String moduleId;

    /**
     * Stays 0 when no tab id equals rankId, so the first tab is shown.
     */
    private int selectedIndex = 0;

    public static MainHomeRankMoreFragment newInstance(String rankId, String moduleId, List<MainHomeRankInfoBean> list) {

        Bundle args = new Bundle();
        args.putString("rankId", rankId);
        args.putString("moduleId", moduleId);
        // The passed list must be Serializable at runtime for this cast to succeed; an ArrayList,
        // for example, is.
        args.putSerializable("tabList", (Serializable) list);
        MainHomeRankMoreFragment fragment = new MainHomeRankMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_home_rank_more;
    }

    @Override
    protected void initData() {
        // Missing input closes the host activity, not just this fragment.
        if (getArguments() == null) {
            activity.finish();
            return;
        }

        rankId = getArguments().getString("rankId");
        moduleId = getArguments().getString("moduleId");
        tabInfos = (List<MainHomeRankInfoBean>) getArguments().getSerializable("tabList");

        // A null or empty rankId also closes the activity.
        if (TextUtils.isEmpty(rankId)) {
            activity.finish();
            return;
        }

        // Created before initTabs, which appends to both lists.
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();

        initTabs();
    }

    private void initPagerAndIndicator() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed. getItem
        // hands back the pre-built fragment at that index rather than creating a new one.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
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
        // With adjust mode off, titles keep their own widths and the row can scroll instead of
        // splitting the width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Normal and selected colors are the same, so selection shows only through the
                // background swap in IndicatorTitleContainer.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(requireContext());
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333));
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setText(tabTitles.get(index));
                // The starting background matches the one onDeselected sets.
                simplePagerTitleView.setBackgroundResource(R.drawable.c13_f6f6f6);
                simplePagerTitleView.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(4), DensityUtils.dp2px(10), DensityUtils.dp2px(4));
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DensityUtils.dp2px(4);
                params.leftMargin = DensityUtils.dp2px(4);
                simplePagerTitleView.setLayoutParams(params);

                // The title is wrapped so the container receives the navigator's selection
                // callbacks and restyles its child. The title's 4dp side margins space the pills
                // apart.
                IndicatorTitleContainer container = new IndicatorTitleContainer(context);
                container.addView(simplePagerTitleView);

                // Clicks reach the title, not the container; the resulting page change drives
                // selection through ViewPagerHelper.
                simplePagerTitleView.setOnClickListener(v -> {
                    onTabClicked(index, v);
                });

                return container;
            }

            private void onTabClicked(int index, View v) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(index);
                }
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; the selected tab is marked by its background alone.
                return null;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Keeps the title row in step with page scrolls and selections.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        // A limit equal to the tab count keeps every page's fragment alive; for example, 5 tabs
        // give a limit of 5, so switching tabs does not rebuild the lists.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    // Wraps a tab title and swaps its background between the normal and the selected state.
    class IndicatorTitleContainer extends FrameLayout implements IMeasurablePagerTitleView {


        public IndicatorTitleContainer(@NonNull Context context) {
            super(context);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            // Only the first child, the title added in getTitleView, is styled; an empty container
            // is ignored.
            View child = getChildAt(0);
            if (child == null) return;
            child.setBackgroundResource(R.drawable.c13_f6f6f6);
            if (child instanceof SimplePagerTitleView) {
                ((SimplePagerTitleView) child).onDeselected(index, totalCount);
            }
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean isLeftToRight) {
        }

        @Override
        public void onSelected(int index, int totalCount) {
            View child = getChildAt(0);
            if (child == null) return;
            // Switches to c13_yellow, then lets the title apply its own selected state.
            child.setBackgroundResource(R.drawable.c13_yellow);
            if (child instanceof SimplePagerTitleView) {
                ((SimplePagerTitleView) child).onSelected(index, totalCount);
            }
        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean isLeftToRight) {
        }

        /**
         * Returns the same 4dp used for the title's side margins; top and bottom report 0.
         */
        @Override
        public int getContentLeft() {
            return DensityUtils.dp2px(4);
        }

        @Override
        public int getContentTop() {
            return 0;
        }

        @Override
        public int getContentRight() {
            return DensityUtils.dp2px(4);
        }

        @Override
        public int getContentBottom() {
            return 0;
        }
    }

    /**
     * Skipped when the pager is not bound; it runs only after the adapter has been set.
     */
    private void selectInitialTab() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(selectedIndex);
        }
    }

    public void initTabs() {
        // Index i is shared by both lists and the pager, so title i labels fragment i.
        for (int i = 0; i < tabInfos.size(); i++) {
            MainHomeRankInfoBean bean = tabInfos.get(i);
            tabTitles.add(bean.getName());
            fragments.add(MainHomeRankListFragment.newInstance(bean.getId()));

            // Each bean id must be non-null or equals throws. For example, tab ids a, b, c with
            // rankId b give selectedIndex 1; if several ids match, the last one wins.
            if (bean.getId().equals(rankId)) {
                selectedIndex = i;
            }
        }

        initPagerAndIndicator();
        // Selection goes through ThreadUtils only after the pager and navigator are set up.
        ThreadUtils.runOnUiThread(this::selectInitialTab);
    }
}
