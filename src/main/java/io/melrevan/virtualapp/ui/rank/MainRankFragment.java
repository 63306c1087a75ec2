/*
 * Shows ranking tabs, each a paged list fragment, under a horizontal tab strip. initViews requests
 * the tab list from the server once views are bound. setupTabs builds the ViewPager and its
 * CommonNavigator tab strip, and it is called both from onLazyLoad and from the request's success
 * callback. The tabsRequested flag lets whichever of those two comes second do the build, so the
 * order of the network reply and the lazy load does not matter. Failures are shown on the loading
 * view, whose retry listener sends the request again.
 */
package io.melrevan.virtualapp.ui.rank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsFragment;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.RankTabBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.search.SearchActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MainRankFragment extends BaseLogicFragment {

    @BindView(R.id.iv_game)
    ImageView mIvGame;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.view_search)
    View mSearchView;
    @BindView(R.id.loading_view)
    DefaultLoadingView mLoadingView;

    /**
     * setupTabs fills this and titles in one loop over rankTabs, so index i in all three lists
     * refers to the same tab.
     */
    private List<AbsFragment> fragments;
    private List<String> titles;
    private List<RankTabBean> rankTabs;
    /**
     * Set by the first setupTabs call, even when no tabs exist yet; after that, a tab reply builds
     * the pager itself.
     */
    private boolean tabsRequested;

    public static MainRankFragment newInstance() {
        return new MainRankFragment();
    }

    /**
     * Fetches the tabs without cache. On success it stores the list and hides the loading view,
     * and it builds the pager only if lazy load has already happened; otherwise onLazyLoad later
     * builds it from the stored list.
     */
    private void loadRankTabs(){
        Type listType = new TypeToken<ArrayList<RankTabBean>>() {}.getType();
        ApiClient.requestWithoutCache(activity, ServiceInterface.rankTab, new HashMap<>(), new SignedCallback<ArrayList<RankTabBean>>(activity, listType) {
            @Override
            public void onRequestError(int i, String s) {
                // Error and failure leave rankTabs untouched. The loading view's retry listener,
                // set in initViews, repeats this request through reloadRankTabs.
                mLoadingView.showError();
            }

            @Override
            public void onRequestFailure(int i, String s) {
                mLoadingView.showFailure();
            }

            @Override
            public void onRequestSuccess(ArrayList<RankTabBean> response, int id) {
                rankTabs = response;
                mLoadingView.setVisible(8);
                // Example: if the reply arrives before lazy load, tabsRequested is still false and
                // nothing is built; onLazyLoad then calls setupTabs with the stored list. If lazy
                // load came first, its setupTabs returned early on a null list, and this call does
                // the build.
                if (tabsRequested) {
                    setupTabs();
                }
            }
        });
    }

    private void reloadRankTabs() {
        loadRankTabs();
    }

    @Override
    protected void initViews() {
        applyStatusBarPadding(mRootView);
        loadRankTabs();
        // A retry that succeeds after lazy load calls setupTabs again, which builds a fresh
        // adapter and navigator over the new list.
        mLoadingView.setOnDefaultLoadingListener(this::reloadRankTabs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_rank;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both the game icon and the search view are routed here, but only the search id has a case,
     * which opens SearchActivity.
     */
    @OnClick({R.id.iv_game, R.id.view_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_search:
                ActivityNavigator.startActivity(this, SearchActivity.class);
                break;
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        setupTabs();
    }

    /**
     * Marks tabs as requested before the empty check, so a missing or empty list still lets a
     * later reply trigger the build. While rankTabs is null or empty, the pager is left untouched.
     */
    protected void setupTabs() {
        tabsRequested = true;
        if (rankTabs == null || rankTabs.size() == 0) {
            return;
        }
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        for (int i = 0; i < rankTabs.size(); i++) {
            RankTabBean rankTab = rankTabs.get(i);
            // Each list fragment gets its tab bean and the tab description, which
            // MainRankListFragment shows as a header row on its first page.
            fragments.add(MainRankListFragment.newInstance(rankTab, rankTab.getDesc()));
            titles.add(rankTab.getTitle());
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, so
        // MainRankListFragment.onResume records the path only for the tab on screen.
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
        CommonNavigator commonNavigator = new CommonNavigator(requireContext());
        commonNavigator.setLeftPadding(DensityUtils.dp2px(14.0F));

        // With adjust mode off, tabs keep their own wrapped widths in a scrolling strip instead of
        // being spread evenly across the width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied. Normal and selected text colours are the same, so the
                // selected tab is shown only by the background swap in TabItemView.
                return null;
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(requireContext());
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333));
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setBackgroundResource(R.drawable.c13_f6f6f6);
                simplePagerTitleView.setPadding(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(4.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(4.0F));
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                params.rightMargin = DensityUtils.dp2px(4.0F);
                params.leftMargin = DensityUtils.dp2px(4.0F);
                simplePagerTitleView.setLayoutParams(params);
                // The title is wrapped so that selection callbacks reach TabItemView, which
                // changes the title's background before passing the call on.
                TabItemView tabView = new TabItemView(context);
                tabView.addView(simplePagerTitleView);
                // The null check covers a tap after the view bindings have been cleared.
                simplePagerTitleView.setOnClickListener(view -> {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return tabView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
        // A limit equal to the tab count keeps every page alive once it is created, so switching
        // tabs does not destroy and recreate list pages.
        mViewPager.setOffscreenPageLimit(titles.size());
        mViewPager.setCurrentItem(0);
    }


    // Wraps a title view and swaps its background between the normal and selected state.
    class TabItemView extends FrameLayout implements IMeasurablePagerTitleView {

        public TabItemView(@NonNull Context context) {
            super(context);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            // Child 0 is the SimplePagerTitleView added in getTitleView; the null check covers a
            // wrapper with no child.
            View contentView = getChildAt(0);
            if (contentView != null) {
                contentView.setBackgroundResource(R.drawable.c13_f6f6f6);
                if (contentView instanceof SimplePagerTitleView) {
                    ((SimplePagerTitleView) contentView).onDeselected(index, totalCount);
                }
            }
        }

        /**
         * No swipe progress is drawn; only the discrete select and deselect callbacks change the
         * look.
         */
        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        }

        @Override
        public void onSelected(int index, int totalCount) {
            View contentView = getChildAt(0);
            if (contentView != null) {
                contentView.setBackgroundResource(R.drawable.c13_yellow);
                if (contentView instanceof SimplePagerTitleView) {
                    ((SimplePagerTitleView) contentView).onSelected(index, totalCount);
                }
            }
        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

        }

        /**
         * Reports the 4dp side margin set on the title view in getTitleView; the right edge
         * reports the same constant, and top and bottom report 0.
         */
        @Override
        public int getContentLeft() {
            return DensityUtils.dp2px(4.0F);
        }

        @Override
        public int getContentTop() {
            return 0;
        }

        @Override
        public int getContentRight() {
            return DensityUtils.dp2px(4.0F);
        }

        @Override
        public int getContentBottom() {
            return 0;
        }

    }
}
