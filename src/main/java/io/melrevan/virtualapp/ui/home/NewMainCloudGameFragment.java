/*
 * Builds a paged home-screen list from server data. The page-1 request fetches the module list for
 * requestId, and buildItems turns each module into title and content rows according to its style
 * code. Every later page fetches more cards for the last module, and buildWrapper wraps them in
 * that module's row type. SmartListGroup calls requestPage, which hands an emitter to loadPage;
 * the request callbacks emit the rows, complete the emitter and clear the group's loading flag.
 * buildItems leaves moduleId, listStyle and pageSize set from the last module, and later pages
 * read those three fields, so page 1 must succeed before any further page can be built. Row
 * delegates report clicks that open detail, category, menu or web screens, and video modules add
 * an idle-scroll listener that starts the bottom-most visible video view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.FindGameTitleViewDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.HomeFindGridBottomRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.HomeFindHorizonListRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.HomeFindVerticalRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.HomeTodayRecommendRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainCloudBottomRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainCloudDateHorizonRvDelegate;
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
import io.melrevan.virtualapp.bean.HomeBean;
import io.melrevan.virtualapp.bean.HomeFindGridBottomBeanWrap;
import io.melrevan.virtualapp.bean.HomeFindHorListBeanWrap;
import io.melrevan.virtualapp.bean.HomeFindVerListBeanWrap;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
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
import io.melrevan.virtualapp.bean.event.ReInitEvent;
import io.melrevan.virtualapp.callback.GameListProvider;
import io.melrevan.virtualapp.callback.RecyclerViewProvider;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.manager.RecommendReplaceManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.common.CommonCategoryGameActivity;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.gamemenu.GameMenuDetailActivity;
import io.melrevan.virtualapp.ui.qqminigame.QQMiniGameActivity;
import io.melrevan.virtualapp.ui.search.SearchActivity;
import io.melrevan.virtualapp.utils.HomeGameSortUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.utils.SignDialogHelper;
import io.melrevan.virtualapp.utils.helper.SharedHelper;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.SmartListGroup;
import io.melrevan.virtualapp.view.ListPresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.zendevex.artplayer.MediaPlayerManager;
import org.zendevex.artplayer.VideoView;

public class NewMainCloudGameFragment extends BaseLogicFragment implements RecyclerViewProvider {

    /**
     * Style codes compared with HomeBean.getStyle() in buildItems, with listStyle in buildWrapper
     * and with getMainHomeStyle() in the HomeGameCardBean class linker. Codes 5 and 50 reach a
     * branch that adds no rows, and a code that no branch matches is passed over without adding
     * rows either.
     */
    public static final int STYLE_TODAY_RECOMMEND = 1;// 精选页
    public static final int STYLE_COMMON_PAGE = 2;// 常规页
    public static final int STYLE_COMMON_HEADER = 3;// 常规头部
    public static final int STYLE_COMMON_BOTTOM = 4;// 常规底部
    public static final int STYLE_COMMON_AD = 5;// 常规广告
    public static final int STYLE_BANNER = 21;// 首页banner
    public static final int STYLE_COMMON_SINGLE_ROW = 22;// 常规单行
    public static final int STYLE_COMMON_RECOMMEND = 23;// 常规推荐
    public static final int STYLE_COMMON_VERTICAL = 24;// 常规竖滑
    public static final int STYLE_COMMON_DISCOUNT = 25;// 常规优惠
    public static final int STYLE_CLOUD_SCENE = 26;// 新云游 - 场景
    public static final int STYLE_CLOUD_EXPLORE = 27;// 新云游 - 探索
    public static final int STYLE_CLOUD_HOT_LIVE = 28;// 新云游 - 热门直播
    public static final int STYLE_CLOUD_RECENT_PLAY = 29;// 新云游 - 最近在玩
    public static final int STYLE_CLOUD_NEW_GAME = 30;// 新云游 - 新游上架
    public static final int STYLE_CLOUD_QUALITY_GAME = 31;// 新云游 - 优质大作
    public static final int STYLE_CLOUD_EXCLUSIVE_GAME = 32;// 新云游 - 专属游戏
    public static final int STYLE_CLOUD_VIDEO_FEED = 33;// 新云游 - 一场游戏一场梦
    public static final int STYLE_SMALL_BANNER = 35;// 首页小banner
    public static final int STYLE_DAILY_NEW = 34;// 每日上新
    public static final int STYLE_BG_BOTTOM_GRID = 37;// 首页大图推荐底部九宫格大图banner
    public static final int STYLE_RANK_SUB_MODULE = 50;// 排行榜子模块
    public static final int STYLE_MINI_GAME_RANK = 52;// 小游戏的排行榜
    public static final int STYLE_FOUR_GRID = 36;// 三行四个游戏
    public static final int STYLE_RANK_BOX = 51;// 框框排行榜
    @BindView(com.gelaiyun.cloud.R.id.cl_search)
    ConstraintLayout mSearchLayout;
    @BindView(com.gelaiyun.cloud.R.id.sing_in_ly)
    View mSingInLy;
    @BindView(com.gelaiyun.cloud.R.id.view_search_top)
    View mViewSearchTop;

    /**
     * Lazy holder: the JVM creates the SharedHelper only when getHelper first touches this nested
     * class, and class initialization runs once under the JVM's lock, so concurrent first calls
     * still share one instance.
     */
    private static final class CloudHelperHolder {
        static final SharedHelper helper = new SharedHelper();
    }

    public static SharedHelper getHelper() {
        return NewMainCloudGameFragment.CloudHelperHolder.helper;
    }

    @BindView(com.gelaiyun.cloud.R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(com.gelaiyun.cloud.R.id.loading_view)
    DefaultLoadingView mLoadingView;

    @BindView(com.gelaiyun.cloud.R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Bound with the base module's R id, while the other bound views use the app module's R ids.
     */
    @BindView(R.id.container)
    ViewGroup mContainerView;

    /**
     * Adapter position that onResume re-notifies; the two video click handlers set it. Zero counts
     * as unset, and nothing here clears it, so every later resume notifies the same position
     * again.
     */
    private int notifyPosition;

    /**
     * 列表纵向滚动的累计距离
     */
    int scrollOffset = 0;


    /**
     * Only title is put into the arguments, under the "requestId" key; initViews reads it back
     * into requestId and loadPage sends it as lm_id on every request.
     */
    public static BaseLogicFragment newInstance(int type, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("requestId", title);
        NewMainCloudGameFragment fragment = new NewMainCloudGameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 列表数据
     */
    protected SmartListGroup<Object> groupList;
    /**
     * One adapter instance for the whole fragment: createAdapter returns it to SmartListGroup, and
     * the rows from buildItems and buildWrapper render through the delegates that
     * registerDelegates attaches to it.
     */
    protected GeneralTypeAdapter adapter;
    /**
     * Passed to bindRecyclerView; createLayoutManager still supplies a one-column vertical
     * LinearLayoutManager.
     */
    protected int spanCount = 1;
    /**
     * Sent as list_rows for more pages. buildItems replaces the default of 20 with the last
     * module's getOriginListNum().
     */
    protected int pageSize = 20;
    /**
     * 加载更多的moduleId
     */
    protected String moduleId;

    /**
     * 请求参数 lm_id
     */
    protected String requestId;
    /**
     * 当前的列表样式，用于加载更多时生成对应的列表包装
     */
    protected int listStyle;
    /**
     * Idle-scroll listener for video autoplay. It stays null until attachScrollListener first runs
     * and stays non-null afterwards, so the listener is added at most once.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Position that autoPlayVideo last acted on. The start value of -1 matches no real position,
     * so the first idle event always searches for a video.
     */
    private int lastVideoPosition = -1;

    @Override
    protected int getLayoutId() {
        return com.gelaiyun.cloud.R.layout.fragment_main_home_cloud;
    }

    @Override
    protected void initViews() {
        // With no arguments the method returns at once, so padding, refresh handling, the adapter
        // and the list group are all left unconfigured.
        if (getArguments() == null) {
            return;
        }
        // The top padding is the status bar height plus 12dp, which places the search bar below
        // the status bar; the bottom padding is a plain 12dp.
        mSearchLayout.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight() + DensityUtils.dp2px(12.0F), 0, DensityUtils.dp2px(12.0F));
        // A missing key gives an empty requestId, and that empty value is still sent as lm_id.
        requestId = getArguments().getString("requestId", "");

        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.appColorAccent));
        mRefreshLayout.setEnabled(true);
        // A pull-to-refresh goes through refreshList, and the loading view's retry action goes
        // through reloadData.
        mRefreshLayout.setOnRefreshListener(this::refreshList);
        mLoadingView.setOnDefaultLoadingListener(this::reloadData);

        // Keeps up to getPageCacheSize() off-screen rows bound instead of rebinding them when they
        // scroll back. Change animations are turned off on the next line, so the notifyItemChanged
        // calls in onResume and appendToLastGroup rebind a row in place without a crossfade.
        recyclerView.setItemViewCacheSize(getPageCacheSize());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter = new GeneralTypeAdapter();
        // Registration happens right after the adapter is built and before SmartListGroup receives
        // it. Every row class that buildItems or buildWrapper produces therefore has a delegate by
        // the time rows bind.
        registerDelegates(adapter);

        // The group owns paging: start() begins loading, and each page request goes through
        // requestPage to loadPage. bindLifecycle ties the group to this fragment's lifecycle.
        groupList = new SmartListGroup<Object>()
                .bindRecyclerView(recyclerView, spanCount)
                .setLayoutManager(createLayoutManager())
                .disableItemAnimator()
                .bindLifecycle(this)
                .addItemDecoration(createItemDecoration())
                .setListPresenter(new ListPresenter<Object>() {
                    @Override
                    public GeneralTypeAdapter createAdapter(List<?> dataList) {
                        return adapter;
                    }

                    @Override
                    public Observable<List<?>> requestPage(final int pageIndex) {
                        // The callback-based request is wrapped in an Observable. The group
                        // receives rows only when loadPage calls onNext on this emitter. Both
                        // success paths then call onComplete; the error paths emit nothing.
                        return Observable.create(emitter -> loadPage(pageIndex, emitter));
                    }
                });

        // Adds every vertical scroll delta, so scrollOffset holds the net distance. For example,
        // scrolling down 300px and then up 100px leaves 200.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared MediaPlayerManager, so a playing feed video stops when the fragment
        // leaves the foreground.
        MediaPlayerManager.instance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-null payload makes RecyclerView call the payload form of onBindViewHolder for that
        // row, which lets the delegate update the row without a full rebind. A notifyPosition of
        // zero is skipped as unset.
        if (notifyPosition != 0 && recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemChanged(notifyPosition, new Object());
        }
    }

    @OnClick({com.gelaiyun.cloud.R.id.view_search_top, com.gelaiyun.cloud.R.id.sing_in_ly})
    public void onViewClick(View view) {
        // Handles only the two bound ids; any other view id does nothing.
        switch (view.getId()) {
            case com.gelaiyun.cloud.R.id.view_search_top: {
                ActivityNavigator.startActivity(this, SearchActivity.class);
                break;
            }
            case com.gelaiyun.cloud.R.id.sing_in_ly: {
                SignDialogHelper.signIn(requireActivity(), true, true, true, null);
                break;
            }
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first request waits for the base class's lazy-load point; start() then asks the
        // presenter for its first page through requestPage.
        groupList.start();
    }

    /**
     * 页面缓存大小
     *
     * @return size
     */
    protected int getPageCacheSize() {
        // Passed to setItemViewCacheSize in initViews; subclasses can override it to cache more or
        // fewer rows.
        return 80;
    }

    /**
     * 追加至最后一排
     */
    protected void appendToLastGroup(List<HomeGameCardBean> list) {
        // The adapter item at itemCount - 2 is treated as the last card group, skipping the final
        // adapter item. Cards from the new page top up this group before the rest become a new
        // row.
        int lastGroupIndex = adapter.getItemCount() - 2;
        Object obj = adapter.getItems().get(lastGroupIndex);
        // Only a GameListProvider row that is not at index 0 is topped up; any other row leaves
        // the incoming list untouched.
        if (lastGroupIndex > 0 && obj instanceof GameListProvider) {
            GameListProvider lastGroup = (GameListProvider) obj;
            List lastGroupList = lastGroup.getList();
            int groupMaxSize = lastGroup.getColumnNum();
            // The remainder is how full the group's last row is. Example: 10 cards in 4 columns
            // give 10 % 4 = 2, so 4 - 2 = 2 more cards are needed. With 12 cards the remainder is
            // 0 and nothing moves.
            int lastGroupLast = lastGroupList.size() % groupMaxSize;
            if (lastGroupLast != 0) {
                int lastGroupMore = groupMaxSize - lastGroupLast;
                List<HomeGameCardBean> tempList = new ArrayList<>();
                // Moves cards from the front of the incoming page into tempList and removes them
                // from list, so loadPage wraps only what is left. The loop stops at lastGroupMore
                // or when the page runs out. Example: taking 2 from 20 leaves 18.
                for (Iterator<HomeGameCardBean> iterator = list.iterator(); iterator.hasNext(); ) {
                    HomeGameCardBean bean = iterator.next();
                    tempList.add(bean);
                    iterator.remove();
                    if (tempList.size() == lastGroupMore) {
                        break;
                    }
                }
                // The group's own list is extended in place, and only that one row is rebound.
                lastGroupList.addAll(tempList);
                adapter.notifyItemChanged(lastGroupIndex);
            }
        }
    }


    /**
     * 刷新列表
     */
    private void refreshList() {
        // A swipe that arrives while a page is loading is ignored. Otherwise pendingRefresh is set
        // and the group is restarted with start(), the same call that onLazyLoad uses for the
        // first load.
        if (!groupList.loading) {
            pendingRefresh = true;
            groupList.start();
        }
    }

    protected boolean pendingRefresh;

    /**
     * Retry action of the loading view: it shows the loading view again, restarts the group and
     * posts a ReInitEvent to EventBus subscribers.
     */
    private void reloadData() {
        mLoadingView.setVisible(View.VISIBLE);
        groupList.start();
        EventBus.getDefault().post(new ReInitEvent());
    }


    /**
     * 加载数据
     * @param pageNo
     * @param observer
     */
    @SuppressWarnings("unchecked")
    protected void loadPage(final int pageNo, final ObservableEmitter<List<?>> observer) {
        // Page 1 and later pages call different endpoints with different parameters and result
        // types; this map is the only thing the two paths share.
        Map<String, Object> paramMap = new HashMap<>();

        // Page 1 asks for the whole module list for requestId and the channel's agent_code. Its
        // result feeds buildItems, which also sets moduleId, listStyle and pageSize for every
        // later page.
        if (pageNo == 1) {
            paramMap.put("lm_id", requestId);
            paramMap.put("agent_code", BaseParams.channel);
            Type type = new TypeToken<ArrayList<HomeBean>>() {
            }.getType();
            // The TypeToken's Type carries the full generic result type, because Java erases
            // generic type arguments at runtime and the callback could not otherwise parse the
            // body into ArrayList<HomeBean>.
            ApiClient.requestWithoutCache(activity, ServiceInterface.mainHomeListData, paramMap,
                    new SignedCallback<ArrayList<HomeBean>>(activity, type) {

                        // Given to the adapter as its retry action; it reloads the group's current
                        // page instead of restarting from the beginning.
                        private void reloadGroup() {
                            if (groupList != null) {
                                groupList.loadCurrentPage();
                            }
                        }

                        @Override
                        public void onFinish(int id) {
                            super.onFinish(id);
                            // The loading flag is cleared even while the fragment is not visible;
                            // the view updates below are skipped in that case.
                            if (groupList != null) {
                                groupList.setLoading(false);
                            }

                            if (!isVisible()) return;

                            mRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            if (!isVisible()) return;

                            // The failure view appears only when the adapter holds at most one
                            // item, so a failed reload leaves rows that are already on screen in
                            // place. onFailure below follows the same rule.
                            if (adapter.getItemCount() <= 1) {
                                mLoadingView.showNetFailed();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            if (!isVisible()) return;

                            if (adapter.getItemCount() <= 1) {
                                mLoadingView.showNetFailed();
                            }
                        }

                        @Override
                        public void onSuccess(ArrayList<HomeBean> pageData, int id) {
                            // This checks getView() rather than isVisible(), so a page that
                            // arrives while the fragment is hidden but still has its view is
                            // emitted anyway.
                            if (getView() == null) return;

                            List<Object> data = buildItems(pageData, id);

                            // 回调当前页的数据
                            observer.onNext(data);
                            observer.onComplete();

                            mLoadingView.setVisible(View.GONE);
                            // The retry listener is set again after every successful page-1 load.
                            adapter.setRetryListener(this::reloadGroup);
                        }
                    });

            return;
        }

        // Later pages target the module that buildItems processed last, sending its moduleId, the
        // page number, pageSize rows and lm_id. Example: if that module had id 88 and
        // originListNum 10, page 2 asks module 88 for 10 rows.
        paramMap.put("module_id", moduleId);
        paramMap.put("page", pageNo);
        paramMap.put("list_rows", pageSize);
        paramMap.put("lm_id", requestId);

        Type type = new TypeToken<ArrayList<HomeGameCardBean>>() {
        }.getType();
        // Same request pattern as page 1, but with a different endpoint and with the body parsed
        // as a flat list of HomeGameCardBean cards.
        ApiClient.requestWithoutCache(activity, ServiceInterface.mainHomeMoreData, paramMap,
                new SignedCallback<ArrayList<HomeGameCardBean>>(activity, type) {

                    @Override
                    public void onFinish(int id) {
                        // The loading flag is cleared on every outcome and even while hidden, so
                        // refreshList is not blocked afterwards. The refresh spinner is stopped in
                        // the other callbacks instead.
                        super.onFinish(id);
                        if (groupList != null) {
                            groupList.setLoading(false);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (!isVisible()) return;

                        // onError only stops the refresh spinner. onFailure below also sets
                        // adapter load state 2.
                        mRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isVisible()) return;

                        mRefreshLayout.setRefreshing(false);
                        adapter.setLoadState(2);
                    }

                    @Override
                    public void onSuccess(ArrayList<HomeGameCardBean> pageData, int id) {
                        if (!isVisible()) {
                            return;
                        }

                        // Filtered games are removed from pageData in place before the last row is
                        // topped up and the rest is wrapped, so removed cards never reach the
                        // list.
                        GameFilterManager.getInstance().removeFilteredItems(pageData);

                        if (pageNo >= 2) {
                            // 追加数据 如果填不满一排，优先填满不生成新一排
                            appendToLastGroup(pageData);
                        }

                        // A page left with no cards, or a style buildWrapper does not map (null),
                        // emits an empty list: the page completes, adds no row and ends the paging.
                        if (!pageData.isEmpty() && buildWrapper(pageData) != null) {
                            // The remaining cards are wrapped in the row class for the current
                            // listStyle and emitted as a single new row.
                            List<Object> lemuroidVerticalListWraps = new ArrayList<>();
                            lemuroidVerticalListWraps.add(buildWrapper(pageData));
                            // 回调当前页的数据
                            observer.onNext(lemuroidVerticalListWraps);
                        } else {
                            // 回调当前页的数据
                            observer.onNext(new ArrayList<>());
                        }
                        observer.onComplete();

                        mRefreshLayout.setRefreshing(false);
                        mLoadingView.setVisible(View.GONE);
                    }
                });
    }

    /**
     * Protected so subclasses can supply other spacing; the default decoration reads groupList's
     * data by adapter position.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new MainHomeCommonItemDecoration();
    }

    /**
     * Returns a one-column vertical LinearLayoutManager. autoPlayVideo and the autoplay listener
     * cast the layout manager to this type.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            // 在列表底部预留额外的布局空间，提前加载后面的 Item
            @Override
            protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
                // Index 1 is the end side in the layout direction, so rows up to 300dp below the
                // viewport are laid out before the user scrolls to them. Index 0, the start side,
                // is not set here.
                extraLayoutSpace[1] = SizeUtils.dp2px(300.0F);
            }
        };
    }

    /**
     * Maps the current listStyle to the row class for more pages: quality game, common vertical,
     * explore, four grid and common bottom. Any other style returns null, and loadPage then adds
     * no row. Each wrap receives the cards after HomeGameSortUtils.sortCardsByRank.
     */
    protected Object buildWrapper(ArrayList<HomeGameCardBean> pageData) {
        Object listWrap = null;
        if (listStyle == STYLE_CLOUD_QUALITY_GAME) {
            listWrap = new MainLemuroidVerticalListWrap(HomeGameSortUtils.sortCardsByRank(pageData));
        } else if (listStyle == STYLE_COMMON_VERTICAL) {
            listWrap = new MainCommonVerticalListWrap(HomeGameSortUtils.sortCardsByRank(pageData));
        } else if (listStyle == STYLE_CLOUD_EXPLORE) {
            listWrap = new MainCloudBottomBeanWrap(HomeGameSortUtils.sortCardsByRank(pageData));
        } else if (listStyle == STYLE_FOUR_GRID) {
            listWrap = new MainFourGridListWrap(HomeGameSortUtils.sortCardsByRank(pageData));
        } else if (listStyle == STYLE_COMMON_BOTTOM) {
            listWrap = new HomeFindGridBottomBeanWrap(HomeGameSortUtils.sortCardsByRank(pageData));
        }
        return listWrap;
    }

    /**
     * Each row class that buildItems or buildWrapper produces is bound here to a delegate, and
     * each delegate gets the matching click handler defined below.
     */
    protected void registerDelegates(GeneralTypeAdapter adapter) {
        adapter.register(FindGameTitleBean.class, new FindGameTitleViewDelegate(this::onTitleClick));
        // One row class has two delegates here: the class linker picks a delegate for each item
        // from isSmallBanner().
        adapter.register(MainHomeBannerBeanWrap.class)
                .to(new MainHomeBannerDelegate(this::onBannerGameClick),
                        new MainHomeBannerDelegate2(this::onSmallBannerGameClick))
                .withClassLinker((i, data) -> {
                    if (data.isSmallBanner()) {
                        return MainHomeBannerDelegate2.class;
                    } else {
                        return MainHomeBannerDelegate.class;
                    }
                });
        adapter.register(MainHomeDiscountActiveWrap.class, new MainDiscountActiveRvDelegate(this::onDiscountClick));
        adapter.register(MainHomeHorizonCommonBeanWrap.class, new MainHomeHorizonCommonRvDelegate(activity, new OnItemClickListener<HomeGameCardBean>() {
            @Override
            public void onItemClick(HomeGameCardBean data, int position) {
                openGameCard(activity, data, position);
            }
        }));

        HomeFindVerticalRvDelegate verticalRvDelegate = new HomeFindVerticalRvDelegate(this::onFindVerticalClick);
        verticalRvDelegate.setHideShadow(false);
        adapter.register(HomeFindVerListBeanWrap.class, verticalRvDelegate);
        adapter.register(MainCommonVerticalListWrap.class, new MainCommonVerticalRvDelegate(this::onCommonVerticalClick));
        adapter.register(MainLemuroidVerticalListWrap.class, new MainLemuroidVerticalRvDelegate(this::onLemuroidVerticalClick));
        adapter.register(MainCloudBottomBeanWrap.class, new MainCloudBottomRvDelegate(this::onCloudBottomClick));
        adapter.register(HomeFindHorListBeanWrap.class, new HomeFindHorizonListRvDelegate(this::onFindHorizonClick));
        adapter.register(MainHomeTodayBigImageBean.class, new MainHomeBigImageDelegate(this::onBigImageClick));
        adapter.register(MainHomeTodayThreeImageBean.class, new MainHomeThreeImageDelegate(this::onThreeImageClick));
        adapter.register(MainHomeTodayMoreImageBean.class, new MainHomeMoreImageDelegate(this::onMoreImageClick));
        adapter.register(MainCloudHorizonBeanWrap.class, new MainCloudDateHorizonRvDelegate(this::onDateHorizonClick));
        adapter.register(HomeTodayRecommendBeanWrapper.class, new HomeTodayRecommendRvDelegate(this::onTodayRecommendClick));
        adapter.register(MainLemuroidGoldWrapBean.class, new LemuroidGoldDelegate(this::onGoldAreaClick));
        adapter.register(MainFourGridListWrap.class, new MainFourGridRvDelegate(this::onFourGridClick));
        MainHomeVideoDelegate videoDelegate = new MainHomeVideoDelegate(this::onVideoClick);
        adapter.register(MainHomeTodayVideoBean.class, videoDelegate);
        videoDelegate.setVideoViewConfig(VideoView::release);
        adapter.register(MainHomeSmallBannerWrap.class, new MainHomeSmallBannerDelegate(this::onSmallBannerClick));
        adapter.register(MainHomeBigImageWithGridWrap.class, new MainHomeBigImageWithGridRvDelegate(this::onBigImageWithGridClick));
        adapter.register(MainHomeBgBottomBeanWrap.class, new MainHomeBgBottomGridDelegate(this::onBgBottomGridClick));
        adapter.register(HomeFindGridBottomBeanWrap.class, new HomeFindGridBottomRvDelegate(this::onFindGridBottomClick));
        adapter.register(HomeFindHorListBeanWrap.class, new HomeFindHorizonListRvDelegate(this::onFindHorizonSecondClick));
        adapter.register(HomeTodayRecommendBeanWrapper.class, new HomeTodayRecommendRvDelegate(this::onTodayRecommendSecondClick));
        adapter.register(MainHomeVideoWithGridWrap.class, new MainHomeVideoWithGridRvDelegate(this::onVideoWithGridClick));
        // Single HomeGameCardBean rows come from the common vertical and quality game modules.
        // Both delegates get 19 as their margin, one through setMargin and the other through
        // setMarginDp.
        adapter.register(HomeGameCardBean.class).to(
                new MainHomeLemuroidVerDelegate(this::onLemuroidVerClick).setMargin(19),
                new MainHomeVerCommonDelegate(this::onCommonVerClick).setMarginDp(19))
                .withClassLinker((position, bean) -> {
                    // Cards that buildItems stamped with style 24 render as common vertical rows.
                    // Every other card, including quality game cards stamped with 31, uses
                    // MainHomeLemuroidVerDelegate.
                    if (bean.getMainHomeStyle() == STYLE_COMMON_VERTICAL) {
                        return MainHomeVerCommonDelegate.class;
                    } else {
                        return MainHomeLemuroidVerDelegate.class;
                    }
                });
        adapter.register(HomeTabListBeanWrap.class, new MainHomeTabRvDelegate(this::onTagClick));
        adapter.register(MainHomeRankWrapBean.class, new MainHomeRankRvDelegate(this::onRankCardClick));
        // The recent-play, hot-live and new-game modules add plain String titles and recent wraps.
        adapter.register(String.class, new MainNewGameTitleDelegate());
        // Recent-play cards open the same detail screen as other cards, through openGameCard.
        adapter.register(MainHomeRecentBeanWrap.class, new MainNewGameRecentRvDelegate((data, position) -> openGameCard(activity, data, position)));
    }

    private void onRankCardClick(HomeGameCardBean data, int position) {
        openGameCard(activity, data, position);
    }

    private void onTagClick(TagListBean data, int position) {
        Map<String, Object> map = new HashMap<>();
        // Opens the category list by tag name with type 0; unlike onTitleClick, no module id is
        // sent.
        map.put("type", 0);
        map.put("name", data.getName());
        ActivityNavigator.startActivityWithMap(activity, CommonCategoryGameActivity.class, map);
    }

    private void onBannerGameClick(MainHomeBannerBean data, int position) {
        // Opens game detail by jump_assoc_id whatever the banner's jump type is, unlike
        // onSmallBannerClick, which branches on it.
        GameDetailActivity.launch(activity, data.getJump_assoc_id());
    }

    private void onSmallBannerGameClick(MainHomeBannerBean data, int position) {
        GameDetailActivity.launch(activity, data.getJump_assoc_id());
    }

    private void onLemuroidVerClick(HomeGameCardBean data, int position) {
        openGameCard(activity, data, position);
    }

    private void onCommonVerClick(HomeGameCardBean data, int position) {
        openGameCard(activity, data, position);
    }

    private void onDateHorizonClick(HomeGameCardBean data, int position) {
        openGameCard(activity, data, position);
    }

    /**
     * Card clicks funnel through here into openGameDetail.
     */
    private void openGameCard(AppCompatActivity activity, HomeGameCardBean data, int position) {
        openGameDetail(activity, data, position);
    }

    private void onCloudBottomClick(HomeGameCardBean data, int position) {
        openGameCard(activity, data, position);
    }

    private void onCommonVerticalClick(HomeGameCardBean data, int position) {
        openGameCard(activity, data, position);
    }

    private void onBigImageClick(MainHomeTodayBigImageBean data, int position) {
        openGameCard(activity, data, position);
    }

    private void onLemuroidVerticalClick(HomeGameCardBean data, int position) {
        openGameCard(activity, data, position);
    }

    private void onThreeImageClick(MainHomeTodayThreeImageBean data, int position) {
        openGameCard(activity, data, position);
    }

    private void onMoreImageClick(HomeGameCardBean data, int position) {
        openGameCard(activity, data, position);
    }

    private void onFindVerticalClick(HomeGameCardBean data, int position) {
        openGameCard(activity, data, position);
    }

    private void onFindHorizonClick(HomeGameCardBean data, int position) {
        openGameCard(activity, data, position);
    }

    private void onFindHorizonSecondClick(HomeGameCardBean data, int position) {
        openGameCard(activity, data, position);
    }

    private void onTodayRecommendSecondClick(HomeGameCardBean data, int position) {
        openGameCard(activity, data, position);
    }

    private void onTodayRecommendClick(HomeGameCardBean data, int position) {
        openGameCard(activity, data, position);
    }

    private void onGoldAreaClick(LemuroidGoldAreaListBean data, int position) {
        // Jump type 10 opens FunctionActivity on the game category page for getJumpId(). Types 11
        // and 0 open CommonCategoryGameActivity with the jump id, the area id as module_id, the
        // name and module_type miniGame. Any other type opens nothing.
        if (data.getJump_type() == 10) {
            Bundle mBundle = new Bundle();
            mBundle.putInt("type", FunctionActivity.TYPE_GAME_CATEGORY);
            mBundle.putInt("id", data.getJumpId());
            ActivityNavigator.startActivityWithBundle(activity, FunctionActivity.class, mBundle);

        } else if (data.getJump_type() == 11 || data.getJump_type() == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", 0);
            map.put("id", data.getJumpId());
            map.put("module_id", String.valueOf(data.getId()));
            map.put("name", data.getName());
            map.put("module_type", "miniGame");
            ActivityNavigator.startActivityWithMap(activity, CommonCategoryGameActivity.class, map);
        }

        Map map = new HashMap<>();
        map.put("gold_id", String.valueOf(data.getId()));
        map.put("name", data.getName());
    }

    private void onFourGridClick(HomeGameCardBean data, int position) {
        openGameCard(activity, data, position);
    }

    private void onDiscountClick(MainHomeDiscountActiveBean data, int position) {
        // Game type 5 launches QQMiniGameActivity with the attached detail bean; every other type
        // opens GameDetailActivity by game id.
        if (data.getGame_type() == 5) {
            QQMiniGameActivity.launch(activity, data.getGameDetailBean());
        } else {
            GameDetailActivity.launch(activity, data.getGame_id());
        }
    }

    private void onVideoClick(HomeGameCardBean data, int position) {
        // A position of -100 from the video delegate is not a row. It stores the card's index in
        // the group's data as notifyPosition so that onResume can refresh that row. Any other
        // position opens the detail screen.
        if (position == -100) {
            notifyPosition = groupList.getData().indexOf(data);
        } else {
            openGameDetail(activity, data, position);
        }
    }

    private void onVideoWithGridClick(HomeGameCardBean data, int position) {
        // 没有数据时记录需要刷新的位置
        if (data == null) {
            // Unlike onVideoClick, the reported position is stored as given rather than looked up
            // in the group's data.
            notifyPosition = position;
        } else {
            openGameDetail(activity, data, position);
        }
    }

    private void onTitleClick(FindGameTitleBean data, int position) {
        Map<String, Object> map = new HashMap<>();
        // Opens the module's full list; the id is the module id that buildItems put into the
        // FindGameTitleBean.
        map.put("name", data.getTitle());
        map.put("module_id", data.getId());
        ActivityNavigator.startActivityWithMap(activity, CommonCategoryGameActivity.class, map);
    }

    private void onSmallBannerClick(MainHomeBannerBean data, int position) {
        // 点击小图
        if (data.getJump_type() == 1) {
            // Jump type 1 opens game detail and type 2 a game menu, both by jump_assoc_id. Types 4
            // and 5 open a web page in FunctionActivity with the banner's title and
            // jump_assoc_url. Any other type does nothing.
            GameDetailActivity.launch(activity, data.getJump_assoc_id());
        } else if (data.getJump_type() == 2) {
            GameMenuDetailActivity.start(activity, data.getJump_assoc_id());
        } else if (data.getJump_type() == 4 || data.getJump_type() == 5) {
            // 专题活动   h5公告
            Bundle mBundle = new Bundle();
            mBundle.putInt("type", FunctionActivity.TYPE_WEB_PAGE);
            mBundle.putString("content", data.getTitle());
            mBundle.putString("url", data.getJump_assoc_url());
            ActivityNavigator.startActivityWithBundle(activity, FunctionActivity.class, mBundle);
        }
    }

    private void onBigImageWithGridClick(HomeGameCardBean data, int position) {
        openGameDetail(activity, data, position);
    }

    private void onBgBottomGridClick(HomeGameCardBean data, int position) {
        openGameDetail(activity, data, position);
    }

    private void onFindGridBottomClick(HomeGameCardBean data, int position) {
        openGameCard(activity, data, position);
    }

    /**
     * Static, so it works without a fragment instance; only the card's game id is read, and
     * position is ignored.
     */
    public static void openGameDetail(Activity activity, HomeGameCardBean data, int position) {
        GameDetailActivity.launch(activity, data.getGameId());
    }

    private void attachScrollListener() {
        // The null check keeps this to one listener, even though buildItems calls this method for
        // video cards on every page-1 load.
        if (scrollListener == null) {
            recyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // The cast depends on createLayoutManager returning a LinearLayoutManager; a
                    // subclass override that returns another type would break it here.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        autoPlayVideo(layoutManager);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });
        }
    }

    public void autoPlayVideo(LinearLayoutManager layoutManager) {
        if (layoutManager != null) {
            // The two positions may differ when the bottom row is only partly on screen; in that
            // case the last fully visible position is used, apart from the exception below.
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int lastCompleteVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();

            // A video-with-grid row counts even when it is only partly visible: its position
            // replaces the last fully visible one, so the search starts from that row.
            if (groupList != null && groupList.getData().size() > lastVisibleItem &&
                    groupList.getData().get(lastVisibleItem) instanceof MainHomeVideoWithGridWrap) {
                lastCompleteVisibleItem = lastVisibleItem;
            }

            // Repeated idle events with the same bottom position return here, so no new video is
            // started until the bottom row changes.
            if (lastCompleteVisibleItem == lastVideoPosition) {
                return;
            }
            lastVideoPosition = lastCompleteVisibleItem;

            // 从后往前找第一个带视频控件的可见 Item
            int count = lastCompleteVisibleItem - layoutManager.findFirstVisibleItemPosition();
            // getChildAt takes an index among the attached children, and the loop treats index 0
            // as the first visible position. Example: first visible 3 and last fully visible 6
            // give count 3, so children 3, 2, 1 and 0 are checked, which are positions 6 down to
            // 3. The first child that holds a salientVideoView is used.
            while (count >= 0) {
                if (layoutManager.getChildAt(count) == null ||
                        layoutManager.getChildAt(count).findViewById(com.gelaiyun.cloud.R.id.salientVideoView) == null) {
                    count--;
                    continue;
                }
                VideoView videoView = layoutManager.getChildAt(count).findViewById(com.gelaiyun.cloud.R.id.salientVideoView);
                // With video_mode 0, the video always starts. With 1, it starts only when
                // NetworkUtils.isWifiConnected() returns true. Any other value starts nothing.
                if (PreferenceHelper.getInstance().getInt("video_mode") == 0) {
                    videoView.play();
                } else if (PreferenceHelper.getInstance().getInt("video_mode") == 1) {
                    if (NetworkUtils.isWifiConnected()) {
                        videoView.play();
                    }
                }
                // Returns after the first video view it finds, whether or not that video played,
                // so at most one video is started per idle event.
                return;
            }
        }
    }

    /**
     * Spacing for each row: every row except the first gets 10dp on top. Four-grid rows get 17.5dp
     * on both sides, while scene, rank and horizontal common rows get 17.5dp on the left only.
     */
    protected class MainHomeCommonItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // The adapter position indexes groupList's data directly, so the decoration relies on
            // the data list and the adapter items lining up one to one.
            Object obj = groupList.getData().get(position);
            if (position > 0) {
                outRect.top = DensityUtils.dp2px(10.0F);
            }
            if (obj instanceof MainFourGridListWrap) {
                outRect.right = DensityUtils.dp2px(17.5f);
                outRect.left = DensityUtils.dp2px(17.5f);
            } else if (obj instanceof MainCloudHorizonBeanWrap) {
                outRect.left = DensityUtils.dp2px(17.5f);
            } else if (obj instanceof MainHomeRankWrapBean || obj instanceof MainHomeHorizonCommonBeanWrap) {
                outRect.left = DensityUtils.dp2px(17.5f);
            }
        }
    }

    /**
     * @param data 每项模块所返回的列表数据
     * @param id   请求回调返回的 id
     */
    protected List<Object> buildItems(ArrayList<HomeBean> data, int id) {
        List<Object> list = new ArrayList<>();
        // Modules become rows in the order the server sent them, and each style branch adds zero
        // or more rows.
        for (int i = 0; i < data.size(); i++) {
            HomeBean homeBean = data.get(i);

            // The title row carries the module's id and name. It is built for every module, but
            // only the branches that show a title add it.
            FindGameTitleBean titleBean = new FindGameTitleBean(String.valueOf(homeBean.getId()), homeBean.getName(), false);
            // moduleId and listStyle are overwritten on each pass, so after the loop they describe
            // the last module; that is the module later pages extend through loadPage and
            // buildWrapper.
            moduleId = titleBean.getId();
            listStyle = homeBean.getStyle();
            // pageSize is likewise taken from the last module only, as its getOriginListNum().
            if (i == data.size() - 1) {
                pageSize = homeBean.getOriginListNum();
            }

            // 新云游主页轮播图
            if (homeBean.getStyle() == STYLE_BANNER) {
                list.add(new MainHomeBannerBeanWrap(homeBean.getBanner_list(), true));
            } else if (homeBean.getStyle() == STYLE_COMMON_DISCOUNT) {
                // 大标题优惠活动模块
                list.add(titleBean);
                MainHomeDiscountActiveWrap discountActiveWrap = new MainHomeDiscountActiveWrap(HomeGameSortUtils.sortCardsByRank(homeBean.getList()));
                list.add(discountActiveWrap);
            } else if (homeBean.getStyle() == STYLE_COMMON_RECOMMEND || homeBean.getStyle() == STYLE_COMMON_PAGE) {
                // 常规页 常规推荐
                list.add(titleBean);
                // Logs every card before and after filterList with its game id, name and rank,
                // with the request id on the separator line.
                for (HomeGameCardBean homeGameCardBean : homeBean.getList()) {
                    Log.i("11111111112--1--", "gameid:"+homeGameCardBean.getGameId()+"--name:"+homeGameCardBean.getName()+"--rank:"+homeGameCardBean.getRank());
                }
                Log.i("11111111112----", "*********************"+"--"+id);
                List<HomeGameCardBean> homeGameCardBeanList = filterList(homeBean.getList(), id);
                for (HomeGameCardBean homeGameCardBean : homeGameCardBeanList) {
                    Log.i("11111111112--2--", "gameid:"+homeGameCardBean.getGameId()+"--name:"+homeGameCardBean.getName()+"--rank:"+homeGameCardBean.getRank());
                }
                Log.i("11111111112----", "*********************");
                List<HomeGameCardBean> sortCardList = HomeGameSortUtils.sortCardsByRank(homeGameCardBeanList);
                list.add(new HomeFindVerListBeanWrap(sortCardList));
            } else if (homeBean.getStyle() == STYLE_COMMON_SINGLE_ROW) {
                // 常规页 常规单行
                list.add(titleBean);
                MainHomeHorizonCommonBeanWrap commonBeanWrap = new MainHomeHorizonCommonBeanWrap(HomeGameSortUtils.sortCardsByRank(homeBean.getList()));
                list.add(commonBeanWrap);
            } else if (homeBean.getStyle() == STYLE_COMMON_VERTICAL) {
                // 常规页 常规竖滑
                list.add(titleBean);
                // These cards are added one per row rather than wrapped. Each card is stamped with
                // style 24 so that the HomeGameCardBean class linker picks
                // MainHomeVerCommonDelegate.
                List<HomeGameCardBean> verList = HomeGameSortUtils.sortCardsByRank(homeBean.getList());
                for (HomeGameCardBean verGameBean : verList) {
                    verGameBean.setMainHomeStyle(homeBean.getStyle());
                }
                list.addAll(verList);
            } else if (homeBean.getStyle() == STYLE_CLOUD_RECENT_PLAY) {
                // 新云游  最近在玩
                String name = titleBean.getTitle();
                // The title is cut to its first four characters; for example, a six-character
                // title keeps four. It is added as a plain String row, which
                // MainNewGameTitleDelegate renders.
                if (name.length() > 4) {
                    name = name.substring(0, 4);
                }
                list.add(name);

                if (homeBean.getRecentList() != null && homeBean.getRecentList().size() > 0) {
                    // A LinkedHashMap keeps the server's group order. Groups that the filter
                    // empties are dropped, and the wrap is added only when some group remains, so
                    // the title row can appear with no content row below it.
                    Map<String, List<HomeGameCardBean>> map = new LinkedHashMap<>();
                    for (Map.Entry<String, List<HomeGameCardBean>> entry : homeBean.getRecentList().entrySet()) {
                        GameFilterManager.getInstance().removeFilteredItems(entry.getValue());
                        if (entry.getValue().size() > 0) {
                            map.put(entry.getKey(), entry.getValue());
                        }
                    }

                    if (map.size() > 0) {
                        MainHomeRecentBeanWrap wrapBean = new MainHomeRecentBeanWrap(name, map);
                        list.add(wrapBean);
                    }
                }
            } else if (homeBean.getStyle() == STYLE_CLOUD_HOT_LIVE) {
                // 新云游 热门直播
                String name = titleBean.getTitle();
                if (name.length() > 4) {
                    name = name.substring(0, 4);
                }
                list.add(name);
                // Each card becomes one row by styleType: 1 gives a video row, 2 a big-image row,
                // and 3 a three-image row or, with more than three logos, a more-image row.
                // Example: 5 logos give the more-image row and 3 give the three-image row.
                // styleType 3 with no logos adds nothing, and so does any other styleType.
                if (homeBean.getList() != null && homeBean.getList().size() > 0) {
                    for (HomeGameCardBean liveBean : homeBean.getList()) {
                        if (liveBean.getStyleType() == 1) {
                            list.add(liveBean.getMainHomeTodayVideoBean());
                        } else if (liveBean.getStyleType() == 2) {
                            list.add(liveBean.getMainHomeTodayBigImageBean());
                        } else if (liveBean.getStyleType() == 3) {

                            if (liveBean.getLlLogob() != null && liveBean.getLlLogob().size() > 0) {
                                if (liveBean.getLlLogob().size() > 3) {
                                    list.add(liveBean.getMainHomeTodayMoreImageBean());
                                } else {
                                    list.add(liveBean.getMainHomeTodayThreeImageBean());
                                }
                            }
                        }
                    }
                }
            } else if (homeBean.getStyle() == STYLE_CLOUD_SCENE) {
                // Scene modules show a title and one horizontal row of sorted cards.
                list.add(titleBean);
                MainCloudHorizonBeanWrap beanWrap = new MainCloudHorizonBeanWrap(HomeGameSortUtils.sortCardsByRank(homeBean.getList()));
                list.add(beanWrap);
            } else if (homeBean.getStyle() == STYLE_CLOUD_EXPLORE) {
                list.add(titleBean);
                List<HomeGameCardBean> cardList = homeBean.getList();
                // An odd count loses its last card so the count is even: 7 cards become 6, and 0
                // cards stay 0. The card is removed from the module's own list.
                if (cardList.size() > 0 && cardList.size() % 2 != 0) {
                    cardList.remove(cardList.size() - 1);
                }
                MainCloudBottomBeanWrap beanWrap = new MainCloudBottomBeanWrap(HomeGameSortUtils.sortCardsByRank(cardList));
                list.add(beanWrap);
            } else if (homeBean.getStyle() == STYLE_CLOUD_NEW_GAME) {
                // 新云游 新游上架
                if (homeBean.getRecentList() != null && homeBean.getRecentList().size() > 0) {
                    // Each group key whose list is still non-empty after filtering adds the key as
                    // a String title row, then one row per card using the same styleType mapping
                    // as the hot-live module.
                    for (Map.Entry<String, List<HomeGameCardBean>> entry : homeBean.getRecentList().entrySet()) {
                        GameFilterManager.getInstance().removeFilteredItems(entry.getValue());
                        if (entry.getValue().size() > 0) {
                            list.add(entry.getKey());
                            for (HomeGameCardBean liveBean : entry.getValue()) {
                                if (liveBean.getStyleType() == 1) {
                                    list.add(liveBean.getMainHomeTodayVideoBean());
                                } else if (liveBean.getStyleType() == 2) {
                                    list.add(liveBean.getMainHomeTodayBigImageBean());
                                } else if (liveBean.getStyleType() == 3) {
                                    if (liveBean.getLlLogob() != null && liveBean.getLlLogob().size() > 0) {
                                        if (liveBean.getLlLogob().size() > 3) {
                                            list.add(liveBean.getMainHomeTodayMoreImageBean());
                                        } else {
                                            list.add(liveBean.getMainHomeTodayThreeImageBean());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (homeBean.getStyle() == STYLE_CLOUD_EXCLUSIVE_GAME) {
                // The exclusive area adds a single gold-area row with no title row; clicks on it
                // go to onGoldAreaClick.
                list.add(new MainLemuroidGoldWrapBean(homeBean.getGoldAreaList()));
            } else if (homeBean.getStyle() == STYLE_CLOUD_QUALITY_GAME) {
                // Quality game cards are stamped with style 31, which the class linker maps to
                // MainHomeLemuroidVerDelegate. The sorted list is stored back on the module, and
                // then each card is added as its own row.
                list.add(titleBean);
                for (HomeGameCardBean homeGameCardBean : homeBean.getList()) {
                    homeGameCardBean.setMainHomeStyle(homeBean.getStyle());
                }
                homeBean.setList(HomeGameSortUtils.sortCardsByRank(homeBean.getList()));
                list.addAll(homeBean.getList());
            } else if (homeBean.getStyle() == STYLE_FOUR_GRID) {
                list.add(titleBean);
                // Four-grid modules add the title and one wrap; later pages for this style are
                // wrapped the same way by buildWrapper.
                List<HomeGameCardBean> dataList = homeBean.getList();
                MainFourGridListWrap wrapBean = new MainFourGridListWrap(HomeGameSortUtils.sortCardsByRank(dataList));
                list.add(wrapBean);
            } else if (homeBean.getStyle() == STYLE_CLOUD_VIDEO_FEED) {
                // 一场游戏一场梦  视频
                if (homeBean.getList() != null && homeBean.getList().size() > 0) {
                    for (HomeGameCardBean liveBean : homeBean.getList()) {
                        if (liveBean.getStyleType() == 1) {
                            // Video cards here also register the autoplay listener;
                            // attachScrollListener adds it only the first time it runs.
                            attachScrollListener();
                            list.add(liveBean.getMainHomeTodayVideoBean());
                        } else if (liveBean.getStyleType() == 2) {
                            list.add(liveBean.getMainHomeTodayBigImageBean());
                        } else if (liveBean.getStyleType() == 3) {
                            if (liveBean.getLlLogob() != null && liveBean.getLlLogob().size() > 0) {
                                if (liveBean.getLlLogob().size() > 3) {
                                    list.add(liveBean.getMainHomeTodayMoreImageBean());
                                } else {
                                    list.add(liveBean.getMainHomeTodayThreeImageBean());
                                }
                            }
                        }
                    }
                }
            } else if (homeBean.getStyle() == STYLE_SMALL_BANNER) {
                // 首页小banner
                list.add(new MainHomeSmallBannerWrap(homeBean.getBanner_list()));
            } else if (homeBean.getStyle() == STYLE_DAILY_NEW) {
                // A missing or empty list adds nothing, not even the title. The first card's
                // styleType alone picks the row: 1 gives a video-with-grid row and registers the
                // autoplay listener, and any other value gives a big-image-with-grid row.
                List<HomeGameCardBean> jpTodayList = homeBean.getList();
                if (jpTodayList != null && jpTodayList.size() > 0) {
                    list.add(titleBean);

                    if (jpTodayList.get(0).getStyleType() == 1) {
                        attachScrollListener();
                        list.add(new MainHomeVideoWithGridWrap(jpTodayList));
                    } else {
                        list.add(new MainHomeBigImageWithGridWrap(jpTodayList));
                    }
                }
            } else if (homeBean.getStyle() == STYLE_BG_BOTTOM_GRID) {
                // 九宫格大图banner
                list.add(titleBean);
                // Filtered games are removed from the module's list before it is wrapped, and this
                // row is not passed through sortCardsByRank.
                GameFilterManager.getInstance().removeFilteredItems(homeBean.getList());
                list.add(new MainHomeBgBottomBeanWrap(homeBean.getList()));
            } else if (homeBean.getStyle() == STYLE_TODAY_RECOMMEND) {
                // 精选页 今日推荐
                list.add(new HomeTodayRecommendBeanWrapper(RecommendReplaceManager.getInstance().getRecommendList(this, homeBean.getList(), id)));
            } else if (homeBean.getStyle() == STYLE_COMMON_HEADER) {
                // 精选页  常规头部
                list.add(titleBean);
                // Header cards go through filterList and then sortCardsByRank before they become
                // one horizontal row under the title.
                List<HomeGameCardBean> homeGameCardBeans = HomeGameSortUtils.sortCardsByRank(filterList(homeBean.getList(), id));
                HomeFindHorListBeanWrap horListBeanWrap = new HomeFindHorListBeanWrap(homeGameCardBeans);
                list.add(horListBeanWrap);
            } else if (homeBean.getStyle() == STYLE_COMMON_BOTTOM) {
                // 常规底部
                list.add(titleBean);
                List<HomeGameCardBean> homeGameCardBeans = homeBean.getList();
                // Same rule as the explore module: an odd card count is cut by one before sorting,
                // for example 5 becomes 4.
                if (homeGameCardBeans.size() > 0 && homeGameCardBeans.size() % 2 != 0) {
                    homeGameCardBeans.remove(homeGameCardBeans.size() - 1);
                }
                HomeFindGridBottomBeanWrap gridBottomBeanWrap = new HomeFindGridBottomBeanWrap(HomeGameSortUtils.sortCardsByRank(homeGameCardBeans));
                list.add(gridBottomBeanWrap);
            } else if (homeBean.getStyle() == STYLE_COMMON_AD
                    || homeBean.getStyle() == STYLE_RANK_SUB_MODULE) {
                // 常规广告和排行榜子模块不展示
            } else if (homeBean.getStyle() == STYLE_RANK_BOX) {
                // 框框排行榜
                list.add(new MainHomeRankWrapBean(homeBean.getRankingList(), homeBean.getName()));
            }
        }
        // Rows are returned in module order, and loadPage emits them as page 1.
        return list;
    }

    /**
     * Returns the list it is given unchanged and does not read id, so callers go on to sort and
     * show that same list.
     */
    private List<HomeGameCardBean> filterList(List<HomeGameCardBean> list, int id) {
        return list;
    }

}
