/*
 * Search results area: a ViewPager of result fragments with a MagicIndicator tab strip. onInit
 * builds a single page, a CloudSearchFragment titled "云游戏", and hides the tab strip because there
 * is only one page. search(word) passes the keyword to each page that implements KeywordReceiver,
 * reloads every page after the first, goes back to page 0 and records the search in PathTrace.
 * fragments and titles match by index: the pager adapter reads fragments and the navigator reads
 * titles.
 */
package io.melrevan.virtualapp.ui.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsViewHolder;

import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.utils.PathTrace;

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

public class GameSearchResultView extends AbsViewHolder {

    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Filled only in onInit, so calling search before onInit throws NullPointerException here.
     */
    private List<BaseLogicFragment> fragments;
    @BindView(R.id.view_divider)
    View mDividerView;

    private List<String> titles;
    private CommonNavigator navigator;
    private CloudSearchFragment searchFragment;

    public GameSearchResultView(Context context,
                                ViewGroup viewGroup,
                                Object... params) {
        super(context, viewGroup, params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_game_search_result;
    }

    @Override
    protected void onInit() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        titles.add("云游戏");

        searchFragment = new CloudSearchFragment();

        fragments.add(searchFragment);


        // With one page the tab strip is hidden, but the code below still builds it.
        if (fragments.size() == 1) {
            mIndicator.setVisibility(View.GONE);
        }

        // Uses the activity's support FragmentManager, so context must be an AppCompatActivity.
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the current page is resumed; the others
        // stay started.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(((AppCompatActivity) context).getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });


        navigator = new CommonNavigator(context);

        // Adjust mode makes the titles share the strip's width instead of scrolling.
        navigator.setAdjustMode(true);

        CommonNavigator commonNavigator = navigator;

        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {


            private void selectPage(int position,
                                    View view) {
                // Guards against a tap after unbind has nulled the pager.
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                }
            }

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at this fixed 22dp width. Both colours are the same,
                // so the line has no gradient.
                linePagerIndicator.setLineWidth(DensityUtils.dpToPx(22.0F));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setRoundRadius(DensityUtils.dpToPx(2.0F));
                linePagerIndicator.setColors(Color.parseColor("#FFE600"),
                        Color.parseColor("#FFE600"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context,
                                                final int index) {
                // Built with this view's context rather than the context parameter.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(GameSearchResultView.this.context) {

                    @Override
                    public void onDeselected(int index,
                                  int totalCount) {
                        super.onDeselected(index,
                                totalCount);
                        // Unselected titles go back to 15sp, and the selected one grows to 17sp.
                        setTextSize(15);
                    }

                    @Override
                    public void onSelected(int index,
                                  int totalCount) {
                        super.onSelected(index,
                                totalCount);
                        setTextSize(17);
                    }

                };
                // A 0.5px stroke with FILL_AND_STROKE makes the title text look a little bolder.
                simplePagerTitleView.getPaint().setStrokeWidth(0.5F);
                simplePagerTitleView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                simplePagerTitleView.setNormalColor(Color.parseColor("#72666666"));
                simplePagerTitleView.setSelectedColor(GameSearchResultView.this.context.getResources().getColor(R.color.color_333));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setPadding(0,0,0,DensityUtils.dpToPx(6.0F));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener((v) -> {
                    selectPage(index, v);
                });
                return simplePagerTitleView;
            }
        };

        commonNavigator.setAdapter(commonNavigatorAdapter);

        mIndicator.setNavigator(navigator);

        // Feeds pager scroll and selection events into the indicator, so swiping and tapping stay
        // in sync.
        ViewPagerHelper.bind(mIndicator,
                mViewPager);

        // Setting the limit to the title count keeps every page alive; with one page the value is
        // 1.
        mViewPager.setOffscreenPageLimit(titles.size());

        commonNavigatorAdapter.notifyDataSetChanged();
    }


    public interface KeywordReceiver {

        void setKeyword(String keyword);
    }

    /**
     * Example with a second page: search("abc") gives page 0 the keyword without a reload, while
     * page 1 is reloaded first and then gets setKeyword("abc").
     */
    public void search(String word) {
        for (int i = 0; i < fragments.size(); i++) {
            BaseLogicFragment fragment = fragments.get(i);
            //每次搜索时刷新除第一页外的页面数据
            if(i!=0) {
                fragment.requestReload();
            }
            if (fragment instanceof KeywordReceiver) {
                ((KeywordReceiver) fragment).setKeyword(word);
            }
        }
        // Goes back to the first page on each new search.
        mViewPager.setCurrentItem(0);
        // Records a path such as "搜索:abc".
        PathTrace.recordPath("搜索:" +word);
    }
}
