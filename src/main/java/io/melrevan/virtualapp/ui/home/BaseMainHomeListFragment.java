/*
 * Builds a paged, multi-style home list, with the item types, spacing and click routing shared by
 * every home tab. initData sets up the pull-to-refresh layout, the loading view, a single
 * GeneralTypeAdapter with one delegate per item class, and a SmartListGroup whose presenter asks
 * the subclass for each page through loadPageData. Subclasses turn server HomeBean sections into
 * flat items with buildListItems, which dispatches on each section's style number. The result is
 * title beans, wrapper beans, plain String headers or individual cards, and the adapter's class
 * linkers and the item decoration then choose a layout and spacing for each item. Card clicks from
 * the delegates go through handleCardClick or openGameByPosition or start another screen. Video
 * sections attach a scroll listener that autoplays the lowest visible video once scrolling stops,
 * and onResume refreshes the last video row that recorded a click.
 */
package io.melrevan.virtualapp.ui.home;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.melrevan.base.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.FindGameTitleViewDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.HomeFindGridBottomRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.HomeFindHorizonListRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.HomeFindVerticalRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.HomeTodayRecommendRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainCloudBottomRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainCloudHorizonRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainCommonVerticalRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainDiscountActiveRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainFourGridRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainHomeBgBottomGridDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainHomeBigImageDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainHomeBigImageWithGridRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainHomeHorizonCommonRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainHomeLemuroidVerDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainHomeMoreImageDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainHomeRankRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainHomeSmallBannerDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainHomeTabRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainHomeThreeImageDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainHomeVerCommonDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainHomeVideoDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainHomeVideoWithGridRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainLemuroidVerticalRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainHomeBannerDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainHomeBannerDelegate2;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.LemuroidGoldDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainNewGameRecentRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainNewGameTitleDelegate;
import io.melrevan.virtualapp.bean.FindGameTitleBean;
import io.melrevan.virtualapp.bean.FootBean;
import io.melrevan.virtualapp.bean.HomeBean;
import io.melrevan.virtualapp.bean.HomeFindGridBottomBeanWrap;
import io.melrevan.virtualapp.bean.HomeFindHorListBeanWrap;
import io.melrevan.virtualapp.bean.HomeFindVerListBeanWrap;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.HomeGameMenuListBeanWrap;
import io.melrevan.virtualapp.bean.HomeTabListBeanWrap;
import io.melrevan.virtualapp.bean.HomeTodayRecommendBeanWrapper;
import io.melrevan.virtualapp.bean.LemuroidGoldAreaListBean;
import io.melrevan.virtualapp.bean.MainCloudBottomBeanWrap;
import io.melrevan.virtualapp.bean.MainCloudHorizonBeanWrap;
import io.melrevan.virtualapp.bean.MainCommonVerticalListWrap;
import io.melrevan.virtualapp.bean.MainFourGridListWrap;
import io.melrevan.virtualapp.bean.MainHomeBannerBean;
import io.melrevan.virtualapp.bean.MainHomeBannerBeanWrap;
import io.melrevan.virtualapp.bean.MainHomeBgBottomBeanWrap;
import io.melrevan.virtualapp.bean.MainHomeBigImageWithGridWrap;
import io.melrevan.virtualapp.bean.MainHomeDiscountActiveBean;
import io.melrevan.virtualapp.bean.MainHomeDiscountActiveWrap;
import io.melrevan.virtualapp.bean.MainHomeHorizonCommonBeanWrap;
import io.melrevan.virtualapp.bean.MainHomeRankWrapBean;
import io.melrevan.virtualapp.bean.MainHomeRecentBeanWrap;
import io.melrevan.virtualapp.bean.MainHomeSmallBannerWrap;
import io.melrevan.virtualapp.bean.MainHomeTodayBigImageBean;
import io.melrevan.virtualapp.bean.MainHomeTodayMoreImageBean;
import io.melrevan.virtualapp.bean.MainHomeTodayThreeImageBean;
import io.melrevan.virtualapp.bean.MainHomeTodayVideoBean;
import io.melrevan.virtualapp.bean.MainHomeVideoWithGridWrap;
import io.melrevan.virtualapp.bean.MainLemuroidGoldWrapBean;
import io.melrevan.virtualapp.bean.MainLemuroidVerticalListWrap;
import io.melrevan.virtualapp.bean.TagListBean;
import io.melrevan.virtualapp.callback.GameListProvider;
import io.melrevan.virtualapp.callback.RecyclerViewProvider;
import io.melrevan.virtualapp.manager.GameBackUpManager;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.manager.RecommendReplaceManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.common.CommonCategoryGameActivity;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.gamemenu.GameMenuDetailActivity;
import io.melrevan.virtualapp.ui.qqminigame.QQMiniGameActivity;
import io.melrevan.virtualapp.utils.HomeGameSortUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.utils.helper.SharedHelper;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.SmartListGroup;
import io.melrevan.virtualapp.view.ListPresenter;

import org.zendevex.artplayer.MediaPlayerManager;
import org.zendevex.artplayer.VideoView;

/**
 * BaseMainHomeListFragment - 首页列表基类
 */
public abstract class BaseMainHomeListFragment extends BaseLogicFragment implements RecyclerViewProvider {

    // ========== 样式常量 ==========
    public static final int STYLE_1 = 1;   // 今日推荐
    /**
     * The style numbers are compared against HomeBean.getStyle() in buildListItems to pick how a
     * server section becomes list items; wrapListByStyle, the class linker and the item decoration
     * reuse some of them.
     */
    public static final int STYLE_2 = 2;   // 竖向游戏列表
    public static final int STYLE_3 = 3;   // 横滑列表
    public static final int STYLE_4 = 4;   // 底部网格
    public static final int STYLE_5 = 5;   // 游戏单
    public static final int STYLE_21 = 21; // 主页大轮播banner
    public static final int STYLE_22 = 22; // 横滑通用样式
    public static final int STYLE_23 = 23; // 竖向游戏列表
    public static final int STYLE_24 = 24; // 竖向通用卡片
    public static final int STYLE_25 = 25; // 限时活动
    public static final int STYLE_26 = 26; // 云游戏横滑
    public static final int STYLE_27 = 27; // 云游戏底部网格
    public static final int STYLE_28 = 28; // 图文/视频
    public static final int STYLE_29 = 29; // 最近游戏分组
    public static final int STYLE_30 = 30; // 分组图文/视频
    public static final int STYLE_31 = 31; // 萌兽竖向卡片
    public static final int STYLE_32 = 32; // 萌兽金币区
    public static final int STYLE_33 = 33; // 视频/图片合集
    public static final int STYLE_34 = 34; // 视频或大图 + 网格
    public static final int STYLE_35 = 35; // 小 Banner
    public static final int STYLE_36 = 36; // 方框游戏区
    public static final int STYLE_37 = 37; // 底部背景样式
    public static final int STYLE_50 = 50; // 不展示
    public static final int STYLE_51 = 51; // 排行榜
    public static final int STYLE_52 = 52;

    /**
     * These views are bound by ButterKnife from the layout returned by getLayoutId, so a subclass
     * that supplies its own layout must keep all four ids.
     */
    @BindView(R.id.container)
    ViewGroup mContainerView;
    @BindView(com.gelaiyun.cloud.R.id.loading_view)
    DefaultLoadingView mLoadingView;
    @BindView(com.gelaiyun.cloud.R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(com.gelaiyun.cloud.R.id.recyclerView)
    RecyclerView recyclerView;

    // ========== 子类可配置的字段 ==========
    protected int startPage = 1;
    /**
     * Overwritten in buildListItems with the last section's getOriginListNum, so the initial 20
     * only holds until the first page has been built.
     */
    protected int pageSize = 20;
    /**
     * Set to the style of every section that buildListItems visits, including ones the new-game
     * filter skips, so after a build it holds the last section's style; wrapListByStyle reads it.
     */
    protected int currentStyle;
    /**
     * Like currentStyle, this ends up holding the id of the last section visited in
     * buildListItems.
     */
    protected String currentTitleId;
    /**
     * Read in initData from the "requestId" argument that createFragment puts in the bundle.
     */
    protected String requestId;

    /**
     * One adapter per fragment, created in initData; the ListPresenter returns this same instance
     * from every createAdapter call, so the delegates registered once in registerDelegates serve
     * every list the group builds.
     */
    protected GeneralTypeAdapter typeAdapter;

    // ========== 子类需要实现的抽象方法 ==========

    /**
     * 加载页面数据，子类实现具体的接口调用
     * @param pageIndex 页码
     * @param emitter SmartListGroup的异步发射器
     */
    protected abstract void loadPageData(int pageIndex, ObservableEmitter<java.util.List<?>> emitter);

    /**
     * 提供每个tab专属的ItemDecoration
     */
    protected abstract RecyclerView.ItemDecoration createItemDecoration();

    /**
     * 获取Layout ID，子类可覆盖以使用不同的布局
     */
    @Override
    protected int getLayoutId() {
        return com.gelaiyun.cloud.R.layout.fragment_main_home_list_base;
    }

    /**
     * 是否支持加载更多，初始化时开启
     */
    protected boolean loadMoreEnabled;

    // ========== 初始化 ==========

    @Override
    protected void initData() {
        // Without arguments the method returns here, so none of the listeners, the adapter or
        // listGroup get set up; createFragment always attaches a bundle to the fragments it
        // creates.
        if (null == getArguments()) {
            return;
        }
        // When the key is missing the value is an empty string, not null.
        requestId = getArguments().getString("requestId", "");

        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.appColorAccent));
        // Pull-to-refresh starts disabled, and nothing in this class enables it again, so
        // refreshData is reached only if a subclass calls setEnabled(true).
        mRefreshLayout.setEnabled(false);
        // A pull reaches refreshData, which ignores the gesture while a page load is still
        // running.
        mRefreshLayout.setOnRefreshListener(() -> {
            refreshData();
        });

        // Retry from the loading view: it calls setVisible(0) on the loading view and then starts
        // the list group again.
        mLoadingView.setOnDefaultLoadingListener(() -> {
            mLoadingView.setVisible(0);
            listGroup.start();
        });

        // This is set before registerDelegates runs, so a subclass can still turn it off in its
        // override before the retry listener check below.
        loadMoreEnabled = true;

        // 初始化 RecyclerView
        recyclerView.setItemViewCacheSize(getItemCacheSize());
        // The cast assumes the RecyclerView still has its default animator, which is a
        // SimpleItemAnimator. Turning off change animations stops the notifyItemChanged calls in
        // onResume and fillLastRow from cross-fading the row.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        // 注册适配器
        typeAdapter = new GeneralTypeAdapter();
        // Delegates must be registered before the adapter is handed to the list group through
        // createAdapter; a subclass override replaces the whole set unless it calls super.
        registerDelegates(typeAdapter);
        if (loadMoreEnabled) {
            // The adapter's retry action reloads only the current page through resetListGroup,
            // while the loading view's retry restarts the whole list.
            typeAdapter.setRetryListener(() -> resetListGroup());
        }

        // 构建 SmartListGroup
        listGroup = new SmartListGroup<Object>()
                .bindRecyclerView(recyclerView, startPage)
                .setLayoutManager(createLayoutManager())
                .disableItemAnimator()
                .bindLifecycle(this)
                .addItemDecoration(createItemDecoration())
                .setListPresenter(new ListPresenter<Object>() {
                    // The list argument is ignored: the shared typeAdapter is returned every time.
                    @Override
                    public GeneralTypeAdapter createAdapter(java.util.List<?> list) {
                        return typeAdapter;
                    }

                    // Observable.create is cold, so loadPageData runs once per subscription and
                    // not when requestPage is called. The page's items reach the group only
                    // through what the subclass emits on the emitter.
                    @Override
                    public Observable<java.util.List<?>> requestPage(int pageIndex) {
                        return Observable.create(emitter -> loadPageData(pageIndex, emitter));
                    }
                });
    }

    // 下拉刷新
    private void refreshData() {
        // Does nothing while a load is in progress. Otherwise it sets shuffleOnRefresh, which
        // nothing in this class clears, so every later build on the recommend tab passes its
        // recommended lists through GameBackUpManager.
        if (!listGroup.isLoading()) {
            shuffleOnRefresh = true;
            // Only the recommend tab asks RecommendReplaceManager to refresh, and it does so
            // before the reload, so the STYLE_1 list built in buildListItems can use the refreshed
            // state.
            if (this instanceof MainRecommendFragment) {
                RecommendReplaceManager.getInstance().refresh();
            }
            listGroup.start();
        }
    }

    // 加载下一页
    private void resetListGroup() {
        // The field is read once into a local; the null check covers a retry that arrives before
        // initData has built the group. loadCurrentPage re-requests the page that failed instead
        // of restarting from startPage.
        SmartListGroup<Object> group = this.listGroup;
        if (group != null) {
            group.loadCurrentPage();
        }
    }

    /**
     * Applied to setItemViewCacheSize in initData, so an override must return its value before
     * initData runs. The 80 cached row views keep off-screen rows bound while scrolling back and
     * forth.
     */
    protected int getItemCacheSize() {
        return 80;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player when the fragment leaves the foreground. onResume does not
        // resume it; playback restarts only through the scroll listener when scrolling settles.
        MediaPlayerManager.instance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A value of 0 counts as nothing recorded, so a recorded click on the first row is not
        // refreshed. The value is never cleared, so every later resume refreshes the same row
        // again.
        if (lastClickedPosition != 0) {
            // 刷新之前点击过的项
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                // A non-null payload marks this as a partial change, so the delegate's payload
                // bind is used instead of a full rebind, and change animations are already off.
                recyclerView.getAdapter().notifyItemChanged(lastClickedPosition, new Object());
            }
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first load starts here, when the base class calls onLazyLoad, and not in initData;
        // it depends on initData having built listGroup first.
        listGroup.start();
    }

    // ========== 构建数据列表 ==========

    /**
     * 根据响应数据构建列表项，可在子类中重写以自定义
     */
    protected java.util.List<Object> buildListItems(java.util.ArrayList<HomeBean> response, int tabId) {
        java.util.List<Object> list = new java.util.ArrayList<>();

        // Walks the sections in server order, and each section adds zero or more flat items,
        // usually a FindGameTitleBean header followed by one wrapper or by separate cards.
        // Example: a STYLE_22 section and then a STYLE_24 section with three cards gives title,
        // horizontal wrap, title, card, card, card.
        for (int i = 0; i < response.size(); i++) {
            HomeBean bean = response.get(i);
            FindGameTitleBean titleBean = new FindGameTitleBean(String.valueOf(bean.getId()), bean.getName(), false);
            // Both fields are updated before the new-game filter below, so skipped sections still
            // overwrite them.
            currentTitleId = titleBean.getId();
            currentStyle = bean.getStyle();

            if (i == response.size() - 1) {
                // Only the last section sets pageSize, from its original list count; the earlier
                // sections have no effect on it.
                pageSize = bean.getOriginListNum();
            }

            // 新游页面特殊过滤
            if (this instanceof MainNewGameFragment) {
                // The new-game tab keeps only styles 28, 29 and 30. Every other section is dropped
                // before any item is added.
                if (!(bean.getStyle() == STYLE_29 || bean.getStyle() == STYLE_28 || bean.getStyle() == STYLE_30)) {
                    continue;
                }
            }

            // ========== 根据 style 选择渲染类型 ==========
            if (bean.getStyle() == STYLE_21) {
                // The banner delegate is chosen later by the class linker in registerDelegates
                // from the wrap's isSmallBanner().
                list.add(new MainHomeBannerBeanWrap(bean.getBanner_list(), true));
            } else if (bean.getStyle() == STYLE_25) {
                list.add(titleBean);
                // As in most card styles here, the cards are reordered by
                // HomeGameSortUtils.sortCardsByRank before they are wrapped.
                list.add(new MainHomeDiscountActiveWrap(HomeGameSortUtils.sortCardsByRank(bean.getList())));
            } else if (bean.getStyle() == STYLE_23 || bean.getStyle() == STYLE_2) {
                list.add(titleBean);
                for (HomeGameCardBean cardBean : bean.getList()) {
                    Log.i("11111111112--1--", "gameid:" + cardBean.getGameId() + "--name:" + cardBean.getName() + "--rank:" + cardBean.getRank());
                }
                Log.i("11111111112----", "*********************--" + tabId);
                // shuffleRecommendList can swap in cards from GameBackUpManager on the recommend
                // tab after a refresh; the logs around it print each card's id, name and rank
                // before and after, and the result is then sorted by rank.
                java.util.List<HomeGameCardBean> recommendList = shuffleRecommendList(bean.getList(), tabId);
                for (HomeGameCardBean cardBean : recommendList) {
                    Log.i("11111111112--2--", "gameid:" + cardBean.getGameId() + "--name:" + cardBean.getName() + "--rank:" + cardBean.getRank());
                }
                Log.i("11111111112----", "*********************");
                java.util.List<HomeGameCardBean> sortedList = HomeGameSortUtils.sortCardsByRank(recommendList);
                list.add(new HomeFindVerListBeanWrap(sortedList));
            } else if (bean.getStyle() == STYLE_22) {
                // A wxCommand of 1 turns the section into placeholder cards, and only on the
                // MainQQFragment tab; on other tabs such a section adds nothing, not even its
                // title.
                if (bean.getWxCommand() == 1) {
                    if (this instanceof MainQQFragment) {
                        list.add(titleBean);
                        // Builds getDisplayCount placeholder cards, each with an empty name and
                        // the same corner image. A count of 0 or less leaves the wrap empty, but
                        // the title is still added.
                        int wxTemplateSize = bean.getDisplayCount();
                        java.util.List<HomeGameCardBean> templateList = new java.util.ArrayList<>();
                        for (int j = 0; j < wxTemplateSize; j++) {
                            HomeGameCardBean cardBean = new HomeGameCardBean();
                            cardBean.setName("");
                            cardBean.setCorner("http://images-cdn.example/archive/game_corner/20240612/acbd11d77c24b67837366c0b1aab642220240612wFvnz4.png");
                            templateList.add(cardBean);
                        }
                        list.size();
                        list.add(new MainHomeHorizonCommonBeanWrap(templateList));
                    }
                } else {
                    list.add(titleBean);
                    // Without the command, the section's real cards are sorted by rank and shown
                    // in the horizontal wrap.
                    list.add(new MainHomeHorizonCommonBeanWrap(HomeGameSortUtils.sortCardsByRank(bean.getList())));
                }
            } else if (bean.getStyle() == STYLE_24) {
                list.add(titleBean);
                // STYLE_24 cards are added one by one, not wrapped. Each card is tagged with its
                // section style so that the HomeGameCardBean class linker sends it to
                // MainHomeVerCommonDelegate.
                java.util.List<HomeGameCardBean> itemList = HomeGameSortUtils.sortCardsByRank(bean.getList());
                for (HomeGameCardBean cardBean : itemList) {
                    cardBean.setMainHomeStyle(bean.getStyle());
                }
                list.addAll(itemList);
            } else if (bean.getStyle() == STYLE_29) {
                // Titles longer than four characters are cut to their first four, so a
                // six-character name keeps characters 0 to 3. The plain String item is drawn by
                // MainNewGameTitleDelegate and gets no spacing from the decoration.
                String title = titleBean.getTitle();
                if (title.length() > 4) {
                    title = title.substring(0, 4);
                }
                list.add(title);
                // Each group of the recent map is run through GameFilterManager, and the size
                // check reads the group after that. Empty groups are dropped, the LinkedHashMap
                // keeps the server's group order, and the wrap is added only when at least one
                // group remains, while the title is always added.
                if (bean.getRecentList() != null && bean.getRecentList().size() > 0) {
                    java.util.Map<String, java.util.List<HomeGameCardBean>> recentMap = new java.util.LinkedHashMap<>();
                    for (java.util.Map.Entry<String, java.util.List<HomeGameCardBean>> entry : bean.getRecentList().entrySet()) {
                        GameFilterManager.getInstance().removeFilteredItems(entry.getValue());
                        if (entry.getValue().size() <= 0) {
                            continue;
                        }
                        recentMap.put(entry.getKey(), entry.getValue());
                    }
                    if (recentMap.size() > 0) {
                        list.add(new MainHomeRecentBeanWrap(title, recentMap));
                    }
                }
            } else if (bean.getStyle() == STYLE_28) {
                String title = titleBean.getTitle();
                if (title.length() > 4) {
                    title = title.substring(0, 4);
                }
                list.add(title);
                // Each card contributes the bean for its styleType: 1 gives a video, 2 a big
                // image, and 3 an image set. For type 3, more than three logos picks the
                // more-image layout and one to three the three-image layout; other types, or type
                // 3 with no logos, add nothing. Example: four logos gives
                // MainHomeTodayMoreImageBean.
                if (bean.getList() != null && bean.getList().size() > 0) {
                    for (HomeGameCardBean cardBean : bean.getList()) {
                        if (cardBean.getStyleType() == 1) {
                            list.add(cardBean.getMainHomeTodayVideoBean());
                        } else if (cardBean.getStyleType() == 2) {
                            list.add(cardBean.getMainHomeTodayBigImageBean());
                        } else if (cardBean.getStyleType() == 3 && cardBean.getLlLogob() != null && cardBean.getLlLogob().size() > 0) {
                            if (cardBean.getLlLogob().size() > 3) {
                                list.add(cardBean.getMainHomeTodayMoreImageBean());
                            } else {
                                list.add(cardBean.getMainHomeTodayThreeImageBean());
                            }
                        }
                    }
                }
            } else if (bean.getStyle() == STYLE_26) {
                // Cloud horizontal section: title plus a rank-sorted wrap, the same pattern used
                // for STYLE_36.
                list.add(titleBean);
                list.add(new MainCloudHorizonBeanWrap(HomeGameSortUtils.sortCardsByRank(bean.getList())));
            } else if (bean.getStyle() == STYLE_27) {
                list.add(titleBean);
                java.util.List<HomeGameCardBean> itemList = bean.getList();
                // An odd count drops the last card so that the cards fill rows of two: 7 cards
                // become 6. The card is removed from the section's own list before sorting.
                if (itemList.size() > 0 && itemList.size() % 2 != 0) {
                    itemList.remove(itemList.size() - 1);
                }
                list.add(new MainCloudBottomBeanWrap(HomeGameSortUtils.sortCardsByRank(itemList)));
            } else if (bean.getStyle() == STYLE_30) {
                if (bean.getRecentList() != null && bean.getRecentList().size() > 0) {
                    // Works like STYLE_28, but for each group: every non-empty group adds its key
                    // as a String header followed by its media beans, and no section title is
                    // added. Filtering and the empty-group skip match STYLE_29.
                    for (java.util.Map.Entry<String, java.util.List<HomeGameCardBean>> entry : bean.getRecentList().entrySet()) {
                        GameFilterManager.getInstance().removeFilteredItems(entry.getValue());
                        if (entry.getValue().size() <= 0) {
                            continue;
                        }
                        list.add(entry.getKey());
                        for (HomeGameCardBean cardBean : entry.getValue()) {
                            if (cardBean.getStyleType() == 1) {
                                list.add(cardBean.getMainHomeTodayVideoBean());
                            } else if (cardBean.getStyleType() == 2) {
                                list.add(cardBean.getMainHomeTodayBigImageBean());
                            } else if (cardBean.getStyleType() == 3 && cardBean.getLlLogob() != null && cardBean.getLlLogob().size() > 0) {
                                if (cardBean.getLlLogob().size() > 3) {
                                    list.add(cardBean.getMainHomeTodayMoreImageBean());
                                } else {
                                    list.add(cardBean.getMainHomeTodayThreeImageBean());
                                }
                            }
                        }
                    }
                }
            } else if (bean.getStyle() == STYLE_32) {
                // The gold area gets no title item; spacing comes from the decoration's gold-area
                // branch.
                list.add(new MainLemuroidGoldWrapBean(bean.getGoldAreaList()));
            } else if (bean.getStyle() == STYLE_31) {
                list.add(titleBean);
                // Each card is tagged with STYLE_31 and the sorted list is stored back on the bean
                // before the cards are added one by one. The linker sends them to
                // MainHomeLemuroidVerDelegate, and the decoration gives each a 23dp top.
                for (HomeGameCardBean cardBean : bean.getList()) {
                    cardBean.setMainHomeStyle(bean.getStyle());
                }
                bean.setList(HomeGameSortUtils.sortCardsByRank(bean.getList()));
                list.addAll(bean.getList());
            } else if (bean.getStyle() == STYLE_36) {
                list.add(titleBean);
                list.add(new MainFourGridListWrap(HomeGameSortUtils.sortCardsByRank(bean.getList())));
            } else if (bean.getStyle() == STYLE_33) {
                // The same media selection as STYLE_28 with no title. Each video card calls
                // attachScrollListener, which adds the autoplay listener only once per fragment.
                if (bean.getList() != null && bean.getList().size() > 0) {
                    for (HomeGameCardBean cardBean : bean.getList()) {
                        if (cardBean.getStyleType() == 1) {
                            attachScrollListener();
                            list.add(cardBean.getMainHomeTodayVideoBean());
                        } else if (cardBean.getStyleType() == 2) {
                            list.add(cardBean.getMainHomeTodayBigImageBean());
                        } else if (cardBean.getStyleType() == 3 && cardBean.getLlLogob() != null && cardBean.getLlLogob().size() > 0) {
                            if (cardBean.getLlLogob().size() > 3) {
                                list.add(cardBean.getMainHomeTodayMoreImageBean());
                            } else {
                                list.add(cardBean.getMainHomeTodayThreeImageBean());
                            }
                        }
                    }
                }
            } else if (bean.getStyle() == STYLE_35) {
                list.add(new MainHomeSmallBannerWrap(bean.getBanner_list()));
            } else if (bean.getStyle() == STYLE_34) {
                // A null or empty list adds nothing, not even the title. The first card's
                // styleType decides the layout for the whole section: 1 gives video plus grid and
                // enables autoplay, and anything else gives big image plus grid.
                java.util.List<HomeGameCardBean> itemList = bean.getList();
                if (itemList != null && itemList.size() > 0) {
                    list.add(titleBean);
                    if (itemList.get(0).getStyleType() == 1) {
                        attachScrollListener();
                        list.add(new MainHomeVideoWithGridWrap(itemList));
                    } else {
                        list.add(new MainHomeBigImageWithGridWrap(itemList));
                    }
                }
            } else if (bean.getStyle() == STYLE_37) {
                // The same placeholder rule as STYLE_22, but with the background grid wrap.
                if (bean.getWxCommand() == 1) {
                    if (this instanceof MainQQFragment) {
                        list.add(titleBean);
                        int wxTemplateSize = bean.getDisplayCount();
                        java.util.List<HomeGameCardBean> templateList = new java.util.ArrayList<>();
                        for (int j = 0; j < wxTemplateSize; j++) {
                            HomeGameCardBean cardBean = new HomeGameCardBean();
                            cardBean.setName("");
                            cardBean.setCorner("http://images-cdn.example/archive/game_corner/20240612/acbd11d77c24b67837366c0b1aab642220240612wFvnz4.png");
                            templateList.add(cardBean);
                        }
                        list.size();
                        list.add(new MainHomeBgBottomBeanWrap(templateList));
                    }
                } else {
                    list.add(titleBean);
                    // Unlike the other grids, this branch filters the cards through
                    // GameFilterManager and keeps the server's order rather than sorting by rank.
                    GameFilterManager.getInstance().removeFilteredItems(bean.getList());
                    list.add(new MainHomeBgBottomBeanWrap(bean.getList()));
                }
            } else if (bean.getStyle() == STYLE_1) {
                // RecommendReplaceManager decides the today-recommend cards from this fragment,
                // the section's cards and the tab id; its refresh is triggered by refreshData on
                // the recommend tab.
                java.util.List<HomeGameCardBean> recommendList = RecommendReplaceManager.getInstance().getRecommendList(this, bean.getList(), tabId);
                list.add(new HomeTodayRecommendBeanWrapper(recommendList));
            } else if (bean.getStyle() == STYLE_3) {
                list.add(titleBean);
                // The same shuffle-then-sort path as STYLE_2 and STYLE_23, but wrapped as a
                // horizontal list.
                java.util.List<HomeGameCardBean> itemList = shuffleRecommendList(bean.getList(), tabId);
                itemList = HomeGameSortUtils.sortCardsByRank(itemList);
                list.add(new HomeFindHorListBeanWrap(itemList));
            } else if (bean.getStyle() == STYLE_4) {
                list.add(titleBean);
                java.util.List<HomeGameCardBean> itemList = bean.getList();
                // The same odd-count trimming as STYLE_27: 5 cards become 4 before sorting.
                if (itemList.size() > 0 && itemList.size() % 2 != 0) {
                    itemList.remove(itemList.size() - 1);
                }
                list.add(new HomeFindGridBottomBeanWrap(HomeGameSortUtils.sortCardsByRank(itemList)));
            } else if (bean.getStyle() == STYLE_5) {
                // Game collections appear only on the recommend tab and are ordered with
                // sortMenusByRank; other tabs add nothing for this style.
                if (this instanceof MainRecommendFragment) {
                    list.add(titleBean);
                    list.add(new HomeGameMenuListBeanWrap(HomeGameSortUtils.sortMenusByRank(bean.getCollectionList())));
                }
            } else if (bean.getStyle() == STYLE_50) {
                // 不展示
            } else if (bean.getStyle() == STYLE_51) {
                // The ranking wrap carries the section name itself instead of a separate title
                // item. Style numbers with no branch here add nothing.
                list.add(new MainHomeRankWrapBean(bean.getRankingList(), bean.getName()));
            }
        }
        return list;
    }

    /**
     * Returns the input as it is unless this is the recommend tab, a pull-to-refresh has happened,
     * and tabId is not 1; only then does GameBackUpManager.replaceCards supply the list. Example:
     * tabId 2 after a refresh goes through replaceCards, while tabId 1 never does.
     */
    private java.util.List<HomeGameCardBean> shuffleRecommendList(java.util.List<HomeGameCardBean> list, int tabId) {
        if (this instanceof MainRecommendFragment) {
            if (shuffleOnRefresh && tabId != 1) {
                return GameBackUpManager.getInstance().replaceCards(list);
            }
        }
        return list;
    }

    // 标记是否已下拉刷新过
    protected boolean shuffleOnRefresh;

    /**
     * Vertical (orientation 1), non-reversed layout manager. playVisibleVideo and the scroll
     * listener cast the manager to LinearLayoutManager, so an override must still return one.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), 1, false) {
            @Override
            protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
                // The framework's value for index 0 (the start side) is kept, while index 1 (the
                // end side) is forced to 1000dp, so rows below the screen are laid out before the
                // user scrolls to them.
                super.calculateExtraLayoutSpace(state, extraLayoutSpace);
                // 额外预布局屏幕外的区域
                extraLayoutSpace[1] = DensityUtils.dp2px(1000F);
            }
        };
    }

    /**
     * 根据 currentStyle 包装卡片列表
     */
    protected Object wrapListByStyle(java.util.ArrayList<HomeGameCardBean> list) {
        // Uses the currentStyle left by the last buildListItems call, so the cards are wrapped for
        // the section that ended the previous page. Any style other than 31, 24, 27, 36 or 4
        // returns null.
        if (currentStyle == STYLE_31) {
            return new MainLemuroidVerticalListWrap(HomeGameSortUtils.sortCardsByRank(list));
        } else if (currentStyle == STYLE_24) {
            return new MainCommonVerticalListWrap(HomeGameSortUtils.sortCardsByRank(list));
        } else if (currentStyle == STYLE_27) {
            return new MainCloudBottomBeanWrap(HomeGameSortUtils.sortCardsByRank(list));
        } else if (currentStyle == STYLE_36) {
            return new MainFourGridListWrap(HomeGameSortUtils.sortCardsByRank(list));
        } else if (currentStyle == STYLE_4) {
            return new HomeFindGridBottomBeanWrap(HomeGameSortUtils.sortCardsByRank(list));
        }
        return null;
    }

    /**
     * 用新数据补齐列表中最后一行
     * @param newlyParsedList 新解析到的卡片列表，被取用的项会从中移除
     */
    protected void fillLastRow(java.util.List<HomeGameCardBean> newlyParsedList) {
        // index is the item one before the last adapter item, so the final item, such as a footer,
        // is skipped. Example: a wrapper at index 8 holding 7 cards in 3 columns has remainder 1,
        // so 2 cards are taken, it ends with 9, and position 8 is rebound.
        int size = typeAdapter.getItemCount();
        int index = size - 2;
        Object item = index > 0 ? typeAdapter.getItems().get(index) : null;
        // Nothing happens when index is 0 or less, which is the case for lists with fewer than
        // three items, or when that item is not a GameListProvider.
        if (index <= 0 || !(item instanceof GameListProvider)) {
            return;
        }
        GameListProvider gameListProvider = (GameListProvider) item;
        java.util.List<HomeGameCardBean> itemList = gameListProvider.getList();
        int columnNum = gameListProvider.getColumnNum();
        int remainderNum = itemList.size() % columnNum;
        // A last row that is already full needs nothing, and newlyParsedList is left unchanged.
        if (remainderNum == 0) {
            return;
        }
        int needAddNum = columnNum - remainderNum;
        java.util.List<HomeGameCardBean> addItemList = new java.util.ArrayList<>();
        java.util.Iterator<HomeGameCardBean> iterator = newlyParsedList.iterator();
        // Takes cards from the front and removes each one from the caller's list. It stops at
        // needAddNum or when newlyParsedList runs out, so the row can stay short.
        while (iterator.hasNext()) {
            HomeGameCardBean next = iterator.next();
            addItemList.add(next);
            iterator.remove();
            if (addItemList.size() == needAddNum) {
                break;
            }
        }
        // The cards are added to the list returned by getList, and the row is then rebound with
        // notifyItemChanged(index).
        itemList.addAll(addItemList);
        typeAdapter.notifyItemChanged(index);
    }

    /**
     * 注册所有 Delegate 的点击与适配，子类可覆盖以使用不同的 Delegate
     */
    protected void registerDelegates(GeneralTypeAdapter adapter) {
        // ========== 标题 ==========
        adapter.register(FindGameTitleBean.class, new FindGameTitleViewDelegate((item, code) -> onFindTitleClick(item, code)));

        // ========== 轮播图 Banner ==========
        adapter.register(MainHomeBannerBeanWrap.class).to(
                new MainHomeBannerDelegate((item, code) -> {}),
                new MainHomeBannerDelegate2((item, code) -> {})
        ).withClassLinker((i, item) -> {
            // Each MainHomeBannerBeanWrap is routed by isSmallBanner(): true goes to
            // MainHomeBannerDelegate2, and false to the large banner delegate. Both have empty
            // click handlers.
            if (item.isSmallBanner()) {
                return MainHomeBannerDelegate2.class;
            } else {
                return MainHomeBannerDelegate.class;
            }
        });

        // ========== 限时活动 ==========
        adapter.register(MainHomeDiscountActiveWrap.class,
                new MainDiscountActiveRvDelegate((item, code) -> onDiscountActiveClick(item, code)));

        // ========== 横滑通用样式 ==========
        adapter.register(MainHomeHorizonCommonBeanWrap.class, new MainHomeHorizonCommonRvDelegate(activity, new OnItemClickListener<HomeGameCardBean>() {
            @Override
            public void onItemClick(HomeGameCardBean itemBean, int position) {
                // Horizontal cards go straight to handleCardClick with this fragment's activity.
                BaseMainHomeListFragment.this.handleCardClick(activity, itemBean, position);
            }
        }));

        // ========== 垂直列表（普通游戏卡片）==========
        HomeFindVerticalRvDelegate verticalDelegate = new HomeFindVerticalRvDelegate((item, code) -> onFindVerticalClick(item, code));
        // This keeps the card shadows on for the vertical list delegate.
        verticalDelegate.setHideShadow(false);
        adapter.register(HomeFindVerListBeanWrap.class, verticalDelegate);

        // ========== 通用竖向列表 ==========
        adapter.register(MainCommonVerticalListWrap.class, new MainCommonVerticalRvDelegate((item, code) -> onCommonVerticalClick(item, code)));

        // ========== 萌兽样式 ==========
        adapter.register(MainLemuroidVerticalListWrap.class, new MainLemuroidVerticalRvDelegate((item, code) -> onLemuroidVerticalClick(item, code)));

        // ========== 云游戏底部 ==========
        adapter.register(MainCloudBottomBeanWrap.class, new MainCloudBottomRvDelegate((item, code) -> onCloudBottomClick(item, code)));

        // ========== 横滑列表 ==========
        adapter.register(HomeFindHorListBeanWrap.class, new HomeFindHorizonListRvDelegate((item, code) -> onFindHorizonClick(item, code)));

        // ========== 图片样式 ==========
        adapter.register(MainHomeTodayBigImageBean.class, new MainHomeBigImageDelegate((item, code) -> onBigImageClick(item, code)));
        adapter.register(MainHomeTodayThreeImageBean.class, new MainHomeThreeImageDelegate((item, code) -> onThreeImageClick(item, code)));
        adapter.register(MainHomeTodayMoreImageBean.class, new MainHomeMoreImageDelegate((item, code) -> onMoreImageClick(item, code)));

        // ========== 云游横滑 ==========
        adapter.register(MainCloudHorizonBeanWrap.class, new MainCloudHorizonRvDelegate((item, code) -> onCloudHorizonClick(item, code)));

        // ========== 今日推荐 ==========
        adapter.register(HomeTodayRecommendBeanWrapper.class, new HomeTodayRecommendRvDelegate((item, code) -> onTodayRecommendBeanClick(item, code)));

        // ========== 金币区 ==========
        adapter.register(MainLemuroidGoldWrapBean.class, new LemuroidGoldDelegate((item, code) -> onGoldAreaClick(item, code)));

        // ========== 四宫格 ==========
        adapter.register(MainFourGridListWrap.class, new MainFourGridRvDelegate((item, code) -> onFourGridClick(item, code)));

        // ========== 视频 ==========
        MainHomeVideoDelegate mainVideoDelegate = new MainHomeVideoDelegate((item, code) -> onVideoClick(item, code));
        // The video delegate is given VideoView::release as its view handler, so any VideoView it
        // passes back is released.
        adapter.register(MainHomeTodayVideoBean.class, mainVideoDelegate);
        mainVideoDelegate.setVideoViewHandler(VideoView::release);

        // ========== 小 Banner ==========
        adapter.register(MainHomeSmallBannerWrap.class, new MainHomeSmallBannerDelegate((item, code) -> onSmallBannerClick(item, code)));

        // ========== 大图 + 网格 ==========
        adapter.register(MainHomeBigImageWithGridWrap.class, new MainHomeBigImageWithGridRvDelegate((item, code) -> onBigImageGridClick(item, code)));

        // ========== 背景底部网格 ==========
        adapter.register(MainHomeBgBottomBeanWrap.class, new MainHomeBgBottomGridDelegate((item, code) -> onBgBottomGridClick(item, code)));

        // ========== 底部网格 ==========
        adapter.register(HomeFindGridBottomBeanWrap.class, new HomeFindGridBottomRvDelegate((item, code) -> onFindGridBottomClick(item, code)));

        // ========== 横滑 ==========
        adapter.register(HomeFindHorListBeanWrap.class, new HomeFindHorizonListRvDelegate((item, code) -> onFindHorizonListClick(item, code)));

        // ========== 今日推荐 ==========
        adapter.register(HomeTodayRecommendBeanWrapper.class, new HomeTodayRecommendRvDelegate((item, code) -> onTodayRecommendCardClick(item, code)));

        // ========== 视频 + 网格 ==========
        adapter.register(MainHomeVideoWithGridWrap.class, new MainHomeVideoWithGridRvDelegate((item, code) -> onVideoGridClick(item, code)));

        // ========== 普通垂直卡片 ==========
        adapter.register(HomeGameCardBean.class).to(
                new MainHomeLemuroidVerDelegate((item, code) -> onLemuroidCardClick(item, code)).setMargin(19),
                new MainHomeVerCommonDelegate((item, code) -> onVerCommonCardClick(item, code)).setMarginDp(19)
        ).withClassLinker((i, item) -> {
            // Cards tagged STYLE_24 by buildListItems use MainHomeVerCommonDelegate. Every other
            // card, including STYLE_31 cards and untagged ones, uses MainHomeLemuroidVerDelegate;
            // both have a 19 margin.
            if (item.getMainHomeStyle() == STYLE_24) {
                return MainHomeVerCommonDelegate.class;
            } else {
                return MainHomeLemuroidVerDelegate.class;
            }
        });

        // ========== 标签列表 ==========
        adapter.register(HomeTabListBeanWrap.class, new MainHomeTabRvDelegate((item, code) -> onTagClick(item, code)));

        // ========== 排行榜样式 ==========
        adapter.register(MainHomeRankWrapBean.class, new MainHomeRankRvDelegate((item, code) -> onRankCardClick(item, code)));

        // ========== 最近在玩 / 热门直播 的 String 标题与最近在玩列表 ==========
        adapter.register(String.class, new MainNewGameTitleDelegate());
        // String items are the shortened titles and group keys produced by styles 28, 29 and 30.
        // Clicks in the recent list go to handleCardClick.
        adapter.register(MainHomeRecentBeanWrap.class, new MainNewGameRecentRvDelegate((item, code) -> handleCardClick(activity, item, code)));
    }

    // ========== 公共点击处理方法 ==========

    private void onFindTitleClick(FindGameTitleBean titleBean, int pos) {
        // Starts two screens one after the other: FunctionActivity with TYPE_GAME_CATEGORY, then
        // CommonCategoryGameActivity with type 1, the tab flag, the title's id and name, and
        // module_id set to that id.
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("type", 1);
        params.put("isFromMainListTab", true);
        params.put("id", titleBean.getId());
        params.put("name", titleBean.getTitle());

        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_GAME_CATEGORY);
        ActivityNavigator.startWithBundle(activity, FunctionActivity.class, bundle);

        String id = String.valueOf(titleBean.getId());
        params.put("module_id", id);

        ActivityNavigator.startWithParams(activity, CommonCategoryGameActivity.class, params);
    }

    private void onTagClick(TagListBean item, int pos) {
        // Opens the category list with type 0 and only the tag name, with no id.
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("type", 0);
        params.put("name", item.getName());
        ActivityNavigator.startWithParams(activity, CommonCategoryGameActivity.class, params);
    }

    private void onRankCardClick(HomeGameCardBean item, int pos) {
        handleCardClick(activity, item, pos);
    }

    private void onDiscountActiveClick(MainHomeDiscountActiveBean item, int code) {
        // Game type 5 opens QQMiniGameActivity with the game's detail bean; every other type opens
        // the detail page by game id.
        if (item.getGame_type() == 5) {
            QQMiniGameActivity.launch(activity, item.getGameDetailBean());
        } else {
            GameDetailActivity.start(activity, item.getGame_id());
        }
    }

    private void onCommonVerticalClick(HomeGameCardBean item, int code) {
        handleCardClick(activity, item, code);
    }

    private void onLemuroidVerticalClick(HomeGameCardBean item, int code) {
        handleCardClick(activity, item, code);
    }

    private void onCloudBottomClick(HomeGameCardBean item, int code) {
        handleCardClick(activity, item, code);
    }

    private void onFindVerticalClick(HomeGameCardBean item, int code) {
        handleCardClick(activity, item, code);
    }

    private void onFindHorizonClick(HomeGameCardBean item, int code) {
        handleCardClick(activity, item, code);
    }

    private void onBigImageClick(MainHomeTodayBigImageBean item, int code) {
        handleCardClick(activity, item, code);
    }

    private void onThreeImageClick(MainHomeTodayThreeImageBean item, int code) {
        handleCardClick(activity, item, code);
    }

    private void onMoreImageClick(HomeGameCardBean item, int code) {
        handleCardClick(activity, item, code);
    }

    private void onCloudHorizonClick(HomeGameCardBean item, int code) {
        handleCardClick(activity, item, code);
    }

    private void onTodayRecommendBeanClick(HomeGameCardBean item, int code) {
        handleCardClick(activity, item, code);
    }

    private void onGoldAreaClick(LemuroidGoldAreaListBean item, int code) {
        // Routing by jump_type: 7 does nothing; 10 opens FunctionActivity as a category with the
        // jump id; 11 or 0 opens CommonCategoryGameActivity with module_type "miniGame" and the
        // area id as module_id. Any other value does nothing.
        if (item.getJump_type() == 7) {
            // 不处理
        } else if (item.getJump_type() == 10) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", FunctionActivity.TYPE_GAME_CATEGORY);
            bundle.putInt("id", item.getJumpId());
            ActivityNavigator.startWithBundle(activity, FunctionActivity.class, bundle);
        } else if (item.getJump_type() == 11 || item.getJump_type() == 0) {
            java.util.Map<String, Object> params = new java.util.HashMap<>();
            params.put("type", 0);
            params.put("id", item.getJumpId());
            params.put("module_id", String.valueOf(item.getId()));
            params.put("name", item.getName());
            params.put("module_type", "miniGame");
            ActivityNavigator.startWithParams(activity, CommonCategoryGameActivity.class, params);
        }
    }

    private void onFourGridClick(HomeGameCardBean item, int code) {
        // Game type 5 does nothing in this grid, and every other type opens the detail page.
        if (item.getGameType() == 5) {
            // 不处理
        } else {
            GameDetailActivity.start(activity, item.getGameId());
        }
    }

    private void onVideoClick(HomeGameCardBean item, int code) {
        if (code == -100) { // 记录位置，返回时刷新该项
            // indexOf searches the whole listGroup data with equals, and the resulting index is
            // what onResume later refreshes.
            lastClickedPosition = listGroup.getData().indexOf(item);
        } else {
            openGameByPosition(activity, item, code);
        }
    }

    private void onSmallBannerClick(MainHomeBannerBean item, int code) {
        // Routing by jump_type: 1 opens game detail, 2 opens the game menu, and 4 or 5 open a web
        // page with the banner title and URL. Any other value does nothing.
        if (item.getJump_type() == 1) {
            GameDetailActivity.start(activity, item.getJump_assoc_id());
        } else if (item.getJump_type() == 2) {
            GameMenuDetailActivity.start(activity, item.getJump_assoc_id());
        } else if (item.getJump_type() == 4 || item.getJump_type() == 5) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", FunctionActivity.TYPE_WEB_PAGE);
            bundle.putString("content", item.getTitle());
            bundle.putString("url", item.getJump_assoc_url());
            ActivityNavigator.startWithBundle(activity, FunctionActivity.class, bundle);
        }
    }

    private void onBigImageGridClick(HomeGameCardBean item, int code) {
        openGameByPosition(activity, item, code);
    }

    private void onBgBottomGridClick(HomeGameCardBean item, int code) {
        openGameByPosition(activity, item, code);
    }

    private void onFindGridBottomClick(HomeGameCardBean item, int code) {
        handleCardClick(activity, item, code);
    }

    private void onFindHorizonListClick(HomeGameCardBean item, int code) {
        handleCardClick(activity, item, code);
    }

    private void onTodayRecommendCardClick(HomeGameCardBean item, int code) {
        handleCardClick(activity, item, code);
    }

    private void onVideoGridClick(HomeGameCardBean item, int code) {
        // A null item marks a record-only call: code is stored as the position that onResume
        // refreshes.
        if (item == null) {
            lastClickedPosition = code;
        } else {
            openGameByPosition(activity, item, code);
        }
    }

    private void onLemuroidCardClick(HomeGameCardBean item, int code) {
        handleCardClick(activity, item, code);
    }

    private void onVerCommonCardClick(HomeGameCardBean item, int code) {
        handleCardClick(activity, item, code);
    }

    // ========== 点击跳转统一处理 ==========
    private int lastClickedPosition;

    /**
     * Shared entry point for card clicks from the delegates; whether anything is launched is
     * decided in openGameByPosition.
     */
    private void handleCardClick(AppCompatActivity activity, HomeGameCardBean item, int code) {
        openGameByPosition(activity, item, code);
        if (this instanceof MainDiscountFragment) {
        } else if (this instanceof MainRecommendFragment) {
        }
    }

    /**
     * Created at most once by attachScrollListener, and null until a video section is built.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Returns the ButterKnife-bound view, so it can be null before the view is bound.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Built in initData. Every user of it assumes that getData() positions match adapter
     * positions: onLazyLoad, refreshData, the item decoration and playVisibleVideo.
     */
    protected SmartListGroup<Object> listGroup;

    // 上次自动播放时的可见位置
    private int lastVideoPosition = -1;

    // 按点击位置打开游戏
    public static void openGameByPosition(Activity activity, HomeGameCardBean item, int code) {
        // code is the click source. 1005 does nothing, and 1004 does nothing for booking games.
        // 1001 opens the detail page for game types 5, -1 and 3. Any other code or type launches
        // nothing.
        if (code == 1005) {
        } else if (item.getBookingGame() == 1 && code == 1004) {
        } else {
            // item is dereferenced for the booking check whenever code is not 1005, so any other
            // code needs a non-null item.
            if (code == 1001) {
                int gameType = item.getGameType();
                if (gameType == 5 || gameType == -1) {
                    GameDetailActivity.start(activity, item.getGameId());
                } else if (gameType == 3) {
                    GameDetailActivity.start(activity, item.getGameId());
                }
            } else {
                item.getGameType();
            }
        }
    }

    // 添加滚动监听，停止滚动时自动播放可见视频
    private void attachScrollListener() {
        // The null guard means each fragment adds one listener no matter how many video sections
        // or pages buildListItems handles.
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    super.onScrollStateChanged(rv, newState);
                    // This cast relies on createLayoutManager returning a LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                    // Autoplay is checked only once scrolling settles, not on every scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        playVisibleVideo(layoutManager);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    public void playVisibleVideo(LinearLayoutManager layoutManager) {
        // The target is the last partly visible row if it holds a video-plus-grid wrap, and the
        // last fully visible row otherwise. Example: rows 3 to 7 on screen, with 7 cut off and
        // holding a plain card, gives row 6.
        if (layoutManager != null) {
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int completelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            if (listGroup != null && listGroup.getData().size() > lastVisibleItem) {
                Object dataItem = listGroup.getData().get(lastVisibleItem);
                if (!(dataItem instanceof MainHomeVideoWithGridWrap)) {
                    lastVisibleItem = completelyVisibleItemPosition;
                }
            } else {
                lastVisibleItem = completelyVisibleItemPosition;
            }
            // If the target equals the previous one, the method returns early, so a small scroll
            // that keeps the same bottom row does not restart playback.
            if (lastVisibleItem == lastVideoPosition) {
                return;
            }
            lastVideoPosition = lastVisibleItem;
            // Child index is adapter position minus the first visible position. Example: first
            // visible 3 and target 6 checks children 3, 2, 1 and 0. Only the first row found with
            // a salientVideoView counts: video_mode 0 plays it, 1 plays it only on Wi-Fi, any
            // other value never does. The method returns even when nothing is played, and a target
            // of -1 checks no children.
            for (int i = lastVisibleItem - layoutManager.findFirstVisibleItemPosition(); i >= 0; i--) {
                if (layoutManager.getChildAt(i) != null && layoutManager.getChildAt(i).findViewById(com.gelaiyun.cloud.R.id.salientVideoView) != null) {
                    VideoView videoView = layoutManager.getChildAt(i).findViewById(com.gelaiyun.cloud.R.id.salientVideoView);
                    if (PreferenceHelper.getInstance().getInt("video_mode") == 0) { // 始终自动播放
                        videoView.play();
                    } else if (PreferenceHelper.getInstance().getInt("video_mode") == 1 && NetworkUtils.isWifiConnected()) { // 满足网络条件时自动播放
                        videoView.play();
                    }
                    return;
                }
            }
        }
    }

    /**
     * 首页列表通用间距
     */
    protected class MainHomeCommonItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Offsets depend on the item's type, and footer items get none. previousItem is the
            // item just before this one, or null at position 0.
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            // Indexes listGroup data with the adapter position, so the two must stay aligned.
            // previousItem is a fragment field that is rewritten on every call.
            Object dataItem = listGroup.getData().get(childAdapterPosition);
            if (childAdapterPosition > 0) {
                previousItem = listGroup.getData().get(childAdapterPosition - 1);
            } else {
                previousItem = null;
            }
            // Footer items keep the zero offsets set by super.
            if (dataItem instanceof FootBean) {
                return;
            }

            // Most types get only a top offset. The exceptions are the gold area (23dp top, 7dp
            // bottom), the lemuroid vertical wrap (19dp sides only) and the four-grid (13dp top,
            // 16dp sides). Types with no branch, including String headers, get no offsets.
            if (dataItem instanceof FindGameTitleBean) {
                outRect.top = DensityUtils.dp2px(5F);
            } else if (dataItem instanceof MainHomeDiscountActiveWrap) {
                outRect.top = DensityUtils.dp2px(10F);
            } else if (dataItem instanceof HomeFindVerListBeanWrap) {
                outRect.top = DensityUtils.dp2px(10F);
            } else if (dataItem instanceof MainHomeHorizonCommonBeanWrap) {
                outRect.top = DensityUtils.dp2px(10F);
            } else if (dataItem instanceof MainHomeBannerBeanWrap) {
                outRect.top = DensityUtils.dp2px(16F);
            } else if (dataItem instanceof MainCloudHorizonBeanWrap) {
                outRect.top = DensityUtils.dp2px(10F);
            } else if (dataItem instanceof MainHomeSmallBannerWrap) { // 小 Banner
                outRect.top = DensityUtils.dp2px(20F);
            } else if (dataItem instanceof MainLemuroidGoldWrapBean) {
                outRect.top = DensityUtils.dp2px(23);
                outRect.bottom = DensityUtils.dp2px(7);
            } else if (dataItem instanceof MainLemuroidVerticalListWrap) {
                outRect.left = DensityUtils.dp2px(19);
                outRect.right = DensityUtils.dp2px(19);
            } else if (dataItem instanceof MainHomeTodayVideoBean
                    || dataItem instanceof MainHomeTodayBigImageBean
                    || dataItem instanceof MainHomeTodayThreeImageBean
                    || dataItem instanceof MainHomeTodayMoreImageBean) {

                // A media bean that follows another media bean gets 10dp; after anything else, or
                // at position 0, it gets 23dp. Example: title, video, big image gives the video
                // 23dp and the big image 10dp.
                if (previousItem != null) {
                    if (previousItem instanceof MainHomeTodayVideoBean
                            || previousItem instanceof MainHomeTodayBigImageBean
                            || previousItem instanceof MainHomeTodayThreeImageBean
                            || previousItem instanceof MainHomeTodayMoreImageBean) {
                        outRect.top = DensityUtils.dp2px(10F);
                    } else {
                        outRect.top = DensityUtils.dp2px(23F);
                    }
                } else {
                    outRect.top = DensityUtils.dp2px(23F);
                }
            } else if (dataItem instanceof MainHomeBigImageWithGridWrap
                    || dataItem instanceof MainHomeVideoWithGridWrap) {
                // 视频或大图 + 网格
                outRect.top = DensityUtils.dp2px(13);
            } else if (dataItem instanceof HomeGameCardBean) {
                // Only STYLE_31 cards get the 23dp top; STYLE_24 cards and untagged cards get no
                // offset.
                if (((HomeGameCardBean) dataItem).getMainHomeStyle() == STYLE_31) {
                    outRect.top = DensityUtils.dp2px(23);
                }
            } else if (dataItem instanceof HomeTodayRecommendBeanWrapper) {
                outRect.top = DensityUtils.dp2px(13F);
            } else if (dataItem instanceof MainFourGridListWrap) { // 方框游戏区
                outRect.top = DensityUtils.dp2px(13F);

                outRect.left = DensityUtils.dp2px(16F);
                outRect.right = DensityUtils.dp2px(16F);
            } else if (dataItem instanceof MainHomeRankWrapBean) { // 排行榜样式
                outRect.top = DensityUtils.dp2px(23F);
            } else if (dataItem instanceof HomeTabListBeanWrap) { // 标签样式
                outRect.top = DensityUtils.dp2px(9F);
            }
        }
    }

    /**
     * Always reassigned in getItemOffsets before it is read, so no value carries over between
     * calls.
     */
    private Object previousItem;

    /**
     * SharedHelper 单例持有者
     */
    private static final class SingletonHolder {
        /**
         * Holder idiom: the JVM initialises SingletonHolder, and so creates the SharedHelper, on
         * the first getSharedHelper call, and class-initialisation locking makes this happen only
         * once.
         */
        static final SharedHelper helper = new SharedHelper();
    }

    // 获取单例
    public static SharedHelper getSharedHelper() {
        return SingletonHolder.helper;
    }

    /**
     * Maps the tab tag to a subclass, and each one gets only requestId in its arguments. Tag 6, or
     * any value other than 1 to 5 and 7, returns null.
     */
    public static BaseLogicFragment createFragment(int matchTag, String requestId, String requestUrl) {
        Bundle bundle = new Bundle();

        // initData reads this key; each subclass created below needs it there, because a fragment
        // with no arguments skips all of its setup.
        bundle.putString("requestId", requestId);
        switch (matchTag) {
            case 1:
                MainRecommendFragment mainHomeFragment = new MainRecommendFragment();
                mainHomeFragment.setArguments(bundle);
                return mainHomeFragment;
            case 2:
                MainDiscountFragment mainDiscountFragment = new MainDiscountFragment();
                mainDiscountFragment.setArguments(bundle);
                return mainDiscountFragment;
            case 3:
                MainNewGameFragment mainNewGameFragment = new MainNewGameFragment();
                mainNewGameFragment.setArguments(bundle);
                return mainNewGameFragment;
            case 4:
                MainCloudGameFragment mainCloudGameFragment = new MainCloudGameFragment();
                mainCloudGameFragment.setArguments(bundle);
                return mainCloudGameFragment;
            case 5:
                MainQQFragment mainQQFragment = new MainQQFragment();
                mainQQFragment.setArguments(bundle);
                return mainQQFragment;
            case 7:
                MainLemuroidGameFragment mainLemuroidGameFragment = new MainLemuroidGameFragment();
                mainLemuroidGameFragment.setArguments(bundle);
                return mainLemuroidGameFragment;
        }
        return null;
    }
}
