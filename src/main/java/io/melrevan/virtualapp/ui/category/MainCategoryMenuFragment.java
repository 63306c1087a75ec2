/*
 * Hosts three swipeable pages (discover, category and game list) under a tab strip, and switches
 * among them on title taps, swipes and bus events. initViews registers with EventBus, builds the
 * pages, and attaches a state-saving pager adapter and a navigator whose titles grow and turn bold
 * when selected, with a fixed-width underline. ViewPagerHelper keeps the indicator and the pager
 * in step. tabToggle handles MainTabJumpEvent: one page code opens the game list, and another
 * opens the category page and passes it a name and id to select. onDestroy undoes the registration
 * made in initViews.
 */
package io.melrevan.virtualapp.ui.category;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsFragment;

import io.melrevan.virtualapp.bean.event.MainTabJumpEvent;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.gamemenu.DiscoverFragment;
import io.melrevan.virtualapp.ui.gamemenu.GameMenuListFragment;
import io.melrevan.virtualapp.ui.search.SearchActivity;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class MainCategoryMenuFragment extends BaseLogicFragment {

    @BindView(butterknife.R.id.title)
    RelativeLayout title;
    @BindView(R.id.iv_game)
    ImageView ivGame;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * The order must match pages: index 0 is discover, 1 category and 2 the game list; tabToggle
     * relies on indices 1 and 2.
     */
    private final String[] tabTitles = new String[]{"发现", "分类", "游戏单"};

    private List<AbsFragment> pages;
    private MainCategoryFragment categoryFragment;
    private GameMenuListFragment gameMenuFragment;
    private DiscoverFragment discoverFragment;

    /**
     * Compared with the event's second page in tabToggle to pick the game-list page.
     */
    public static final int SUB_PAGE_GAME_MENU = 100;

    public static MainCategoryMenuFragment newInstance() {
        return new MainCategoryMenuFragment();
    }

    @Override
    protected void initViews() {
        // Paired with unregister in onDestroy, so tabToggle only receives events between the two.
        EventBus.getDefault().register(this);
        setContainerView(findView(com.melrevan.base.R.id.container));

        pages = new ArrayList<>();
        categoryFragment = MainCategoryFragment.newInstance();
        gameMenuFragment = GameMenuListFragment.newInstance();
        discoverFragment = DiscoverFragment.newInstance();
        // The order added here sets each page's index and must follow tabTitles.
        pages.add(discoverFragment);
        pages.add(categoryFragment);
        pages.add(gameMenuFragment);
        // Only the visible page is resumed. getItem hands back the instances made above, but after
        // a restore the adapter keeps the restored pages, so tabToggle asks the adapter for its page.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Fragment getItem(int position) {
                return (Fragment) pages.get(position);
            }
        });

        CommonNavigator navigator = new CommonNavigator(activity);
        // With adjust mode off, titles keep their own width plus 14dp of side padding instead of
        // splitting the strip evenly, and the strip can scroll.
        navigator.setAdjustMode(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(DensityUtils.dp2px(29));
                // MODE_EXACTLY draws the line at the set 29dp whatever the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(DensityUtils.dp2px(2));
                indicator.setColors(Color.parseColor("#FFE600"), Color.parseColor("#FFE600"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Deselected titles are 17sp and regular, selected ones 20sp and fake bold; the
                // initial size of 17 matches the deselected state.
                SimplePagerTitleView titleView = new SimplePagerTitleView(activity) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTextSize(17);
                        getPaint().setFakeBoldText(false);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setTextSize(20);
                        getPaint().setFakeBoldText(true);
                    }
                };

                // A thin stroke drawn with FILL_AND_STROKE thickens the glyphs slightly on top of
                // the fill.
                titleView.getPaint().setStrokeWidth(0.5f);
                titleView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                titleView.setNormalColor(getResources().getColor(R.color.color_666));
                titleView.setSelectedColor(getResources().getColor(R.color.color_333));
                titleView.setTextSize(17);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(DensityUtils.dp2px(14), 0, DensityUtils.dp2px(14), 0);
                titleView.setText(tabTitles[index]);
                // The captured index moves the pager, and ViewPagerHelper then updates the
                // indicator.
                titleView.setOnClickListener(view -> selectPage(index, view));
                return titleView;
            }

            private void selectPage(int position, View view) {
                // Skips the move when no pager is bound.
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                }
            }
        });
        mIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
        // A limit of 3 with three pages keeps every page alive once created, so switching tabs
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(tabTitles.length);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_game_menu;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_game, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Opens search; the game icon tap reaches this method but matches no case.
                ActivityNavigator.startActivity(activity, SearchActivity.class);
                break;
        }
    }

    /**
     * Delivered on the main thread, as the pager calls below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabToggle(MainTabJumpEvent event) {
        // Page code 291 with sub-page SUB_PAGE_GAME_MENU selects the game list at index 2; the
        // other case checks only page code 292.
        if (event.getPage() == 291 && event.getSecondPage() == SUB_PAGE_GAME_MENU) {
            mViewPager.setCurrentItem(2);
        } else if (event.getPage() == 292) {
            // instantiateItem returns the fragment the adapter already holds at index 1, or
            // creates one through getItem inside the transaction that finishUpdate commits, so
            // selectCategory reaches the attached instance.
            PagerAdapter adapter = mViewPager.getAdapter();
            adapter.startUpdate(mViewPager);
            categoryFragment = (MainCategoryFragment) adapter.instantiateItem(mViewPager, 1);
            adapter.finishUpdate(mViewPager);
            // The category is selected before the page switch, so the page shows the new choice
            // when it appears.
            categoryFragment.selectCategory(event.getName(), event.getId());
            mViewPager.setCurrentItem(1);
        }
    }

}
