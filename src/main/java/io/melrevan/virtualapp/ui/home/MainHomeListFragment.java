/*
 * Builds the home screen's tabbed pager. It fetches tab descriptors from the server and turns each
 * supported one into a child page fragment. Those pages feed a ViewPager and a CommonNavigator
 * title adapter, which share one index space. initData must run initPagers before loadTabs,
 * because the success callback calls updateTabs, which notifies the adapters that initPagers
 * creates. While the user swipes, scroll offsets blend neighbouring tabs' background colors into
 * the title bar, search row and container. A floating activity view appears on pages flagged as
 * the home tab, slides away while that page's list is dragged, and steps through server activities
 * using a record kept in the disk cache.
 */
package io.melrevan.virtualapp.ui.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.view.AbsFragment;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.HomeFloatActiveRecordBean;
import io.melrevan.virtualapp.bean.MainHomeTabBean;
import io.melrevan.virtualapp.bean.event.MainHomeActiveBean;
import io.melrevan.virtualapp.callback.RecyclerViewProvider;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.common.AppStateManager;
import io.melrevan.virtualapp.ui.search.SearchActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.HomeActiveFloatView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MainHomeListFragment extends BaseLogicFragment {

    @BindView(com.melrevan.base.R.id.coordinator)
    ViewGroup container;

    @BindView(R.id.cl_home_title)
    ViewGroup clHomeTitle;
    @BindView(R.id.cl_search)
    ViewGroup clHomeSearch;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.view_search_top)
    ViewGroup mViewSearchTop;
    @BindView(R.id.tv_search_hint)
    TextView mSearchHintText;
    @BindView(R.id.loading_view)
    DefaultLoadingView mLoadingView;
    @BindView(R.id.home_active_float_view)
    HomeActiveFloatView mHomeActiveFloatView;
    @BindView(R.id.iv_search)
    ImageView ivSearchIcon;
    @BindView(R.id.iv_search_game_icon)
    ImageView ivSearchGameIcon;

    /**
     * Pages for the ViewPager, kept in the same order as the filtered tabs list so that page index
     * i matches tab index i. Created empty in initPagers and appended to by updateTabs.
     */
    private List<AbsFragment> fragments;
    /**
     * Null until the first successful load, which makes the navigator adapter report zero titles.
     * After updateTabs it holds only the tabs that received a page.
     */
    private List<MainHomeTabBean> tabs;
    /**
     * Title text keyed by the tab id converted to a string, filled in updateTabs and read by
     * getTitleView with the same conversion.
     */
    private Map<String, String> tabTitles;

    /**
     * These colors and the two drawables below are assigned in loadTabs before the request is
     * sent, so they are set by the time updateTabs and the page listener compare against them.
     */
    private int defaultBgColor;
    private int lightTextColor;
    private int grayTextColor;
    private int selectedTextColor;
    private int disabledTextColor;
    private int hintTextColor;

    private Drawable searchBackground;
    private Drawable searchBackgroundSelected;

    /**
     * Set on the first successful response. It switches getItemPosition to POSITION_NONE so that
     * notifyDataSetChanged rebuilds every page instead of keeping the empty state.
     */
    private boolean tabsLoaded;

    private CommonNavigator navigator;
    /**
     * Page of the last tab flagged isTab == 1. Its RecyclerView scroll state drives the floating
     * view's slide in and out.
     */
    private AbsFragment tabFragment;

    /**
     * Index of the last selected page, updated in onPageSelected. Scroll blending treats this
     * tab's color as the starting color.
     */
    private int currentPosition = 0;
    private int currentBgColor;
    /**
     * True when any tab in the response has an image and a non-default background. Only then does
     * onPageSelected recolor the search hint and the text titles.
     */
    private boolean hasColoredTabs;

    public static final int REQUEST_CODE = 99;

    /**
     * Interpolates each RGB channel linearly and drops alpha, because Color.rgb returns an opaque
     * color. A ratio of 0 gives color1 and 1 gives color2. Example: 0xFFFFFF to 0x000000 at 0.25
     * gives 255 + 0.25 * (0 - 255) = 191.25 per channel, truncated by the cast to 191, so
     * 0xBFBFBF.
     */
    public static int blendColor(int color1, int color2, float ratio) {
        int r1 = (color1 & 0xff0000) >> 16;
        int g1 = (color1 & 0xff00) >> 8;
        int b1 = color1 & 0xff;
        int r2 = (color2 & 0xff0000) >> 16;
        int g2 = (color2 & 0xff00) >> 8;
        int b2 = color2 & 0xff;

        int newR = (int) (r1 + (ratio * (r2 - r1)));
        int newG = (int) (g1 + (ratio * (g2 - g1)));
        int newB = (int) (b1 + (ratio * (b2 - b1)));
        return Color.rgb(newR, newG, newB);
    }

    public static MainHomeListFragment newInstance() {
        return new MainHomeListFragment();
    }

    /**
     * Bound to two view ids, but only the view_search_top click opens SearchActivity. The other
     * bound view falls through with no action here.
     */
    @OnClick({2131362690, 2131364071})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.view_search_top) {
            ActivityNavigator.startActivity(this, SearchActivity.class);
        }
    }

    /**
     * Example: templates [4, 2, 4] where the third tab has isTab == 1 give two pages. tabs shrinks
     * to the first and third entries and newIndex becomes 1. A type 4 tab whose createFragment
     * returns null is dropped the same way as an unsupported type.
     */
    private synchronized void updateTabs() {
        List<MainHomeTabBean> remove = new ArrayList<>();
        int newIndex = 0;
        boolean hasColored = false;
        // Only template type 4 yields a page and a title. Any tab without a page is dropped from
        // tabs after the loop, so the list is not changed while it is
        // being iterated.
        for (int i = 0; i < tabs.size(); i++) {
            MainHomeTabBean tab = tabs.get(i);
            // The tab id string serves as the fragment tag and as the tabTitles key, so
            // getTitleView must convert the id the same way to find the title.
            final String tag = String.valueOf(tab.getId());
            BaseLogicFragment fragment = null;
            switch (tab.getTemplate_type()) {
                case 4:
                    fragment = BaseMainHomeListFragment.createFragment(tab.getTemplate_type(), tag, tab.getUrl());
                    if (fragment != null) {
                        tabTitles.put(tag, tab.getTitle());
                        fragments.add(fragment);
                    } else {
                        remove.add(tab);
                    }
                    break;
                default:
                    remove.add(tab);
                    break;
            }
            // The last tab flagged isTab == 1 decides the start page and the fragment that drives
            // the floating view. newIndex is its position among the pages.
            if (tab.getIsTab() == 1) {
                if (fragment != null) {
                    tabFragment = fragment;
                    newIndex = fragments.size() - 1;
                }
            }
            // The colored check runs for every tab in the response, including tabs dropped after
            // the loop.
            if (!TextUtils.isEmpty(tab.getImg()) && tab.getBgColor() != defaultBgColor) {
                hasColored = true;
            }
        }
        if (remove.size() > 0) {
            tabs.removeAll(remove);
        }
        // The adapters are notified only after removal, so the navigator's count and the pager's
        // count describe the same list. ViewPager then calls getItemPosition for each existing
        // page.
        mViewPager.getAdapter().notifyDataSetChanged();
        navigator.getAdapter().notifyDataSetChanged();
        // newIndex stays 0 when no surviving tab is flagged isTab == 1, so the first page opens.
        mViewPager.setCurrentItem(newIndex);
        // The offscreen limit equals the page count, so pages are kept when swiped away. With the
        // resume-only-current behavior, only the visible one is resumed.
        mViewPager.setOffscreenPageLimit(fragments.size());
        hasColoredTabs = hasColored;
    }

    /**
     * Creates the empty collections and both adapters before any data arrives. Both adapters read
     * the shared fields on demand, so they show nothing until loadTabs succeeds and updateTabs
     * notifies them.
     */
    private void initPagers() {
        fragments = new ArrayList<>();
        tabTitles = new Hashtable<>();
        navigator = new CommonNavigator(requireContext());
        navigator.setAdjustMode(false);
        navigator.setClipToPadding(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            private void selectPageFromTitle(int index, View view) {
                ViewPager viewPager = mViewPager;
                // mViewPager is copied to a local and null-checked before a title click moves the
                // pager to that title's index.
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }

            private void selectPage(int index, View view) {
                ViewPager viewPager = mViewPager;
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }

            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed-width line, 27dp wide and 6dp tall with a 2dp corner radius, shifted up
                // by its own height. Both gradient colors come from the same hex string, so the
                // line is one solid color.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineWidth(DensityUtils.dp2px(27.0F));
                linePagerIndicator.setLineHeight(DensityUtils.dp2px(6.0F));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setRoundRadius(DensityUtils.dp2px(2.0F));
                linePagerIndicator.setColors(Color.parseColor("#FFE600"), Color.parseColor("#FFE600"));
                linePagerIndicator.setTranslationY(-DensityUtils.dp2px(6.0F));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Tabs flagged as image tabs get an image title and the rest get a text title.
                // Both kinds switch the pager to their index when clicked.
                if (tabs.get(index).isImgBean()) {
                    CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(requireContext());
                    ImageView imageView = new ImageView(requireContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader2.loadImage(tabs.get(index).getImg(), imageView);

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(60.0F), DensityUtils.dp2px(30.0F));
                    layoutParams.gravity = Gravity.CENTER;
                    // The image is scaled up (1.3 idle, 1.7 selected), and scale does not change
                    // layout size. Turning off padding clipping and adding 23dp side padding lets
                    // the enlarged image draw past its 60x30dp box.
                    pagerTitleView.setClipToPadding(false);
                    pagerTitleView.setContentView(imageView, layoutParams);
                    pagerTitleView.setPadding(DensityUtils.dp2px(23.0F), 0, DensityUtils.dp2px(23.0F), 0);

                    imageView.setScaleX(1.3f);
                    imageView.setScaleY(1.3f);
                    pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                        @Override
                        public void onDeselected(int index, int totalCount) {
                            imageView.setScaleX(1.3f);
                            imageView.setScaleY(1.3f);
                        }

                        @Override
                        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                            // While an image title is being entered the line indicator is hidden,
                            // and it is shown again when that title is left, so the line does not
                            // appear under an image.
                            IPagerIndicator indicator = navigator.getPagerIndicator();
                            if (indicator instanceof LinePagerIndicator) {
                                ((LinePagerIndicator) indicator).setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onSelected(int index, int totalCount) {
                            imageView.setScaleX(1.7f);
                            imageView.setScaleY(1.7f);
                        }

                        @Override
                        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                            IPagerIndicator indicator = navigator.getPagerIndicator();
                            if (indicator instanceof LinePagerIndicator) {
                                ((LinePagerIndicator) indicator).setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    pagerTitleView.setOnClickListener(view -> selectPageFromTitle(index, view));
                    return pagerTitleView;
                }
                // Selected text titles become fake-bold at 20sp, and deselected ones return to
                // regular weight at 16sp, on top of the color switch done by the base class.
                SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(requireContext()) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        getPaint().setFakeBoldText(false);
                        setTextSize(16);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        getPaint().setFakeBoldText(true);
                        setTextSize(20);
                    }
                };

                // A 0.5px stroke combined with FILL_AND_STROKE thickens every glyph slightly, even
                // when the title is not bold.
                pagerTitleView.getPaint().setStrokeWidth((float) 0.5);
                pagerTitleView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                pagerTitleView.setNormalColor(grayTextColor);
                pagerTitleView.setSelectedColor(selectedTextColor);
                pagerTitleView.setTextSize(16);
                final MainHomeTabBean tab = tabs.get(index);
                pagerTitleView.setText(tabTitles.get(String.valueOf(tab.getId())));
                // The first title gets 15dp of left padding instead of 12dp, which inserts extra
                // space before the first tab.
                if (index == 0) {
                    pagerTitleView.setPadding(DensityUtils.dp2px(15.0F), 0, DensityUtils.dp2px(12.0F), 0);
                } else {
                    pagerTitleView.setPadding(DensityUtils.dp2px(12.0F), 0, DensityUtils.dp2px(12.0F), 0);
                }
                pagerTitleView.setOnClickListener(view -> selectPage(index, view));
                return pagerTitleView;
            }
        });

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, while the others stay alive up to the offscreen limit.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments == null ? 0 : fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                if (object instanceof BaseLogicFragment) {
                    ((BaseLogicFragment) object).requestReload();
                }
                return tabsLoaded ? POSITION_NONE : POSITION_UNCHANGED;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // An offset of 0 means the pager has settled on a page, so there is nothing to
                // blend.
                if (positionOffset == 0) return;
                // When the reported position differs from currentPosition, the blend moves toward
                // the previous tab (the last tab when currentPosition is 0) with weight 1 -
                // offset. Example: currentPosition 2, position 1, offset 0.7 gives ratio 0.3, so
                // the color is 30% of the way from tab 2's color to tab 1's.
                if (position != currentPosition) {
                    //右侧滑
                    if (currentPosition == 0) {
                        int index = tabs.size() - 1;
                        if (index >= 0) {
                            currentBgColor = blendColor(tabs.get(currentPosition).getBgColor(), tabs.get(index).getBgColor(), (1 - positionOffset));
                        }
                    } else {
                        int preIndex = currentPosition - 1;
                        if (preIndex >= 0) {
                            currentBgColor = blendColor(tabs.get(currentPosition).getBgColor(), tabs.get(preIndex).getBgColor(), (1 - positionOffset));
                        }
                    }
                } else {
                    //左侧滑
                    if (currentPosition == tabs.size() - 1) {
                        currentBgColor = blendColor(tabs.get(currentPosition).getBgColor(), tabs.get(currentPosition - 1).getBgColor(), positionOffset);
                    } else {
                        if (currentPosition + 1 < tabs.size()) {
                            currentBgColor = blendColor(tabs.get(currentPosition).getBgColor(), tabs.get(currentPosition + 1).getBgColor(), positionOffset);
                        }
                    }
                }
                // Only scrolls within one page of currentPosition repaint. The blended color is
                // kept when the offset is from 0.2 to 0.8; outside that band it snaps back to the
                // current tab's own color, so offset 0.1 paints tab currentPosition's color.
                if (position == currentPosition || position == currentPosition - 1 || position == currentPosition + 1) {
                    if (positionOffset >= 0.2 && positionOffset <= 0.8) {//非常用色
                    } else {
                        currentBgColor = tabs.get(currentPosition).getBgColor();
                    }
                    applyBackgroundColor(currentBgColor);
                }

            }

            @Override
            public void onPageSelected(int position) {
                // Shows the float only on a tab flagged isTab == 1 and hides it elsewhere, then
                // records the position for later scroll blending.
                if (tabs == null || tabs.get(position) == null) {
                    return;
                }
                MainHomeTabBean tab = tabs.get(position);
                if (tab.getIsTab() == 1) {
                    showActiveFloat();
                } else {
                    hideActiveFloat();
                }
                currentPosition = position;
                if (hasColoredTabs) {//说明有用颜色的tab
                    // A colored image tab turns the search hint and every text title a light
                    // color. Any other tab restores the disabled hint color and colors the text
                    // titles by comparing each child index with the selected position.
                    if (tab.isImgBean() && tab.getBgColor() != defaultBgColor) {
                        if (mSearchHintText.getTextColors() != ColorStateList.valueOf(hintTextColor)) {
                            mSearchHintText.setTextColor(hintTextColor);
                        }

                        for (int i = 0; i < navigator.getTitleContainer().getChildCount(); i++) {
                            View tabChild = navigator.getTitleContainer().getChildAt(i);
                            if (tabChild instanceof SimplePagerTitleView) {
                                ((SimplePagerTitleView) tabChild).setTextColor(lightTextColor);
                            }
                        }
                    } else {
                        if (mSearchHintText.getTextColors() != ColorStateList.valueOf(disabledTextColor)) {
                            mSearchHintText.setTextColor(disabledTextColor);
                        }
                        for (int i = 0; i < navigator.getTitleContainer().getChildCount(); i++) {
                            View tabChild = navigator.getTitleContainer().getChildAt(i);
                            if (tabChild instanceof SimplePagerTitleView) {
                                if (i == position) {
                                    ((SimplePagerTitleView) tabChild).setTextColor(selectedTextColor);
                                } else
                                    ((SimplePagerTitleView) tabChild).setTextColor(grayTextColor);
                            }
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Retrying from the loading view reruns loadTabs, which reinitialises the colors and sends
        // the request again.
        mLoadingView.setOnDefaultLoadingListener(this::loadTabs);
        mIndicator.setVisibility(View.GONE);
    }

    //处理有悬浮框的效果
    private void attachFloatScrollListener() {
        // A listener is attached only if the home-tab page implements RecyclerViewProvider and
        // returns a RecyclerView at this moment. Otherwise the float never slides. Dragging slides
        // it out and idle slides it back in, both only when the view reports an activity is
        // available; the settling state is ignored.
        if (tabFragment != null && tabFragment instanceof RecyclerViewProvider) {
            RecyclerView recyclerView = ((RecyclerViewProvider) tabFragment).getRecyclerView();
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                                if (mHomeActiveFloatView != null && mHomeActiveFloatView.isActiveAvailable()) {
                                    mHomeActiveFloatView.slideOut();
                                }
                                break;
                            case RecyclerView.SCROLL_STATE_IDLE:
                                if (mHomeActiveFloatView != null && mHomeActiveFloatView.isActiveAvailable()) {
                                    mHomeActiveFloatView.slideIn();
                                }
                                break;
                        }
                    }
                });
            }
        }
    }


    private void loadTabs() {

        defaultBgColor = Color.parseColor("#FFFFFF");
        lightTextColor = Color.parseColor("#C9C5D2");
        grayTextColor = getResources().getColor(R.color.color_666);
        selectedTextColor = getResources().getColor(R.color.color_333);
        disabledTextColor = Color.parseColor("#C2C2C2");
        hintTextColor = Color.parseColor("#CBC8D5");

        searchBackground = getResources().getDrawable(R.drawable.shape_recommend_search);
        searchBackgroundSelected = getResources().getDrawable(R.drawable.shape_recommend_search_2);

        // The TypeToken captures the generic list type so the callback can deserialize a list of
        // MainHomeTabBean.
        Type type = new TypeToken<ArrayList<MainHomeTabBean>>() {
        }.getType();
        Map<String, Object> params = new HashMap<>();
        params.put("agent_code", BaseParams.channel);
        // The request carries the channel as agent_code. A failure shows the network error state
        // and an empty result shows the no-data state, and in both cases the pager stays empty.
        ApiClient.requestWithOptionalCache(activity, false, ServiceInterface.mainHomeListTab, params, new SignedCallback<ArrayList<MainHomeTabBean>>(activity, type) {

            @Override
            public void onFailure(int enCode, String enMessage) {
                mLoadingView.showNetFailed();
            }

            @Override
            public void onNoData(int code, String msg) {
                mLoadingView.showNoData();
            }

            @Override
            public void onSuccess(ArrayList<MainHomeTabBean> beanList, int code) {
                // tabsLoaded is set before updateTabs so that the notify inside it sees
                // POSITION_NONE.
                tabsLoaded = true;
                mLoadingView.setVisible(View.GONE);
                // tabs is a copy, so removals in updateTabs do not change the unfiltered list
                // handed to AppStateManager.
                tabs = new ArrayList<>(beanList);
                AppStateManager.getInstance().setTabList(beanList);
                updateTabs();
                // Runs after updateTabs because tabFragment is only chosen there.
                attachFloatScrollListener();
            }
        });
    }

    public void hideActiveFloat() {
        if (mHomeActiveFloatView != null) {
            mHomeActiveFloatView.setVisibility(View.GONE);
        }
    }

    /**
     * Picks which activity the float shows and persists the choice. With no cached record, or a
     * record for another group, it stores a new record and shows the first item. A record in the
     * same group with mode 1 returns without any change. Otherwise the stored active id advances
     * to the next item, wrapping after the last. Example: ids [7, 8, 9] with 8 stored shows 9, and
     * with 9 stored shows 7.
     */
    public void updateActiveFloat(MainHomeActiveBean event) {
        if (event != null && event.getRightActivity() != null) {
            MainHomeActiveBean.RightActivityBean activity = event.getRightActivity();
            if (activity.getList() != null && activity.getList().size() > 0) {
                HomeFloatActiveRecordBean activeRecordBean = (HomeFloatActiveRecordBean) com.blankj.utilcode.util.CacheDiskUtils.getInstance().getSerializable("sw_home_float_active_record_info");
                if (activeRecordBean != null && activeRecordBean.getId() == activity.getGroupId()) {
                    if (activeRecordBean.getId() == activity.getGroupId() && activeRecordBean.getMode() == 1) {
                        return;
                    }

                    for (int i = 0; i < activity.getList().size(); i++) {
                        if (activeRecordBean.getActiveId() == activity.getList().get(i).getId()) {
                            if (i >= activity.getList().size() - 1) {
                                activeRecordBean.setActiveId(activity.getList().get(0).getId());
                                mHomeActiveFloatView.setData(activity.getList().get(0));
                            } else {
                                activeRecordBean.setActiveId(activity.getList().get(i + 1).getId());
                                mHomeActiveFloatView.setData(activity.getList().get(i + 1));
                            }
                            com.blankj.utilcode.util.CacheDiskUtils.getInstance().put("sw_home_float_active_record_info", activeRecordBean);
                            return;
                        }
                    }
                    // If the stored active id is no longer in the list, the rotation restarts at
                    // the first item.
                    activeRecordBean.setActiveId(activity.getList().get(0).getId());
                    mHomeActiveFloatView.setData(activity.getList().get(0));
                    com.blankj.utilcode.util.CacheDiskUtils.getInstance().put("sw_home_float_active_record_info", activeRecordBean);
                } else {
                    HomeFloatActiveRecordBean recordBean = new HomeFloatActiveRecordBean(activity.getGroupId(), activity.getList().get(0).getId());
                    mHomeActiveFloatView.setData(activity.getList().get(0));
                    com.blankj.utilcode.util.CacheDiskUtils.getInstance().put("sw_home_float_active_record_info", recordBean);
                }
            }
        }
    }

    public void applyBackgroundColor(int newColor) {
        clHomeTitle.setBackgroundColor(newColor);
        clHomeSearch.setBackgroundColor(newColor);
        // Only the exact default color uses the normal search background and unselected icons. Any
        // other color, including intermediate blends during a swipe, switches both icons to
        // selected and uses the alternate background.
        if (newColor == defaultBgColor) {
            mViewSearchTop.setBackground(searchBackground);
            if (ivSearchGameIcon.isSelected() || ivSearchIcon.isSelected()) {
                ivSearchGameIcon.setSelected(false);
                ivSearchIcon.setSelected(false);
            }

        } else {
            mViewSearchTop.setBackground(searchBackgroundSelected);
            if (!ivSearchGameIcon.isSelected() || !ivSearchIcon.isSelected()) {
                ivSearchGameIcon.setSelected(true);
                ivSearchIcon.setSelected(true);
            }
        }
        navigator.setBackgroundColor(newColor);
        container.setBackgroundColor(newColor);
    }

    public void showActiveFloat() {
        // Requiring an available activity keeps a page switch from revealing an empty float.
        if (mHomeActiveFloatView != null && mHomeActiveFloatView.isActiveAvailable()) {
            mHomeActiveFloatView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_home_list;
    }

    @Override
    protected void initData() {
        // initPagers runs before loadTabs because the load callback notifies the adapters it
        // creates. Three item layouts are then pre-inflated through the shared helper, with
        // container as the parent.
        applyStatusBarPadding(container);
        initPagers();
        loadTabs();
        BaseMainHomeListFragment.getSharedHelper().preInflate(container, R.layout.item_main_home_grid_list);
        BaseMainHomeListFragment.getSharedHelper().preInflate(container, R.layout.item_main_cloud_game_bottom);
        BaseMainHomeListFragment.getSharedHelper().preInflate(container, R.layout.item_four_gird);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
