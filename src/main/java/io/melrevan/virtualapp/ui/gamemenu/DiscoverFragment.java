/*
 * Builds a scrolling feed in two stages: loadDiscoverData fills the shared adapter with an
 * optional category row, an optional plate row and the explore entries, then refreshSmartList
 * starts the SmartListGroup, which pages more game-style entries into the same adapter through
 * requestServerData. The header load runs on lazy load, on pull-to-refresh, on a
 * GameListRefreshEvent and on the loading view's retry. Row clicks are routed by bean class and by
 * numeric type fields to other screens, or become a posted MainTabJumpEvent. EventBus registration
 * in initViews is paired with unregistration in onDestroy, which also sets destroyed so later
 * header successes are ignored.
 */
package io.melrevan.virtualapp.ui.gamemenu;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ActivityNavigator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.DiscoverCategoryRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.DiscoverGameStyle2RvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.DiscoverGameStyleRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.DiscoverPlateItemGoldAreaDelegate;
import io.melrevan.virtualapp.bean.DiscoverCategoryBean;
import io.melrevan.virtualapp.bean.DiscoverCategoryBeanWrapper;
import io.melrevan.virtualapp.bean.DiscoverDataBean;
import io.melrevan.virtualapp.bean.DiscoverGameBannerBean;
import io.melrevan.virtualapp.bean.DiscoverGameStyleBean;
import io.melrevan.virtualapp.bean.DiscoverPlateBean;
import io.melrevan.virtualapp.bean.DiscoverPlateBeanWrapper;
import io.melrevan.virtualapp.bean.event.GameListRefreshEvent;
import io.melrevan.virtualapp.bean.event.MainTabJumpEvent;
import io.melrevan.virtualapp.footview.FootViewAdapter;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.category.CommonGameActivity;
import io.melrevan.virtualapp.ui.common.CommonCategoryGameActivity;
import io.melrevan.virtualapp.ui.common.TabsSecondSubActivity;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.qqminigame.QQMiniGameActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFragment extends BaseLogicFragment {


    /**
     * These three views are assigned by DiscoverFragment_ViewBinding from the inflated layout and
     * set back to null by its unbind, so they are only usable between those two points.
     */
    @BindView(R.id.rv_discover_game) RecyclerView rvDiscover;
    @BindView(R.id.defaultLoading_view) DefaultLoadingView mLoadingView;
    @BindView(R.id.refreshLayout) SwipeRefreshLayout mRefreshLayout;

    /**
     * One adapter instance holds every row: loadDiscoverData adds header rows to it directly, and
     * the ListPresenter's createAdapter hands the same instance to the SmartListGroup for paged
     * rows.
     */
    private GeneralTypeAdapter adapter;
    /**
     * Used both as the group's page size in bindRecyclerView and as list_rows in
     * requestServerData, so the two stay equal.
     */
    private final int pageSize = 20;
    private SmartListGroup smartListGroup;
    /**
     * Only the header onSuccess checks this flag; the onError and onNoData callbacks still touch
     * the views after onDestroy.
     */
    private boolean destroyed;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_discover;
    }

    @Override
    protected void initViews() {
        // Must stay matched by the unregister in onDestroy; EventBus rejects a second register of
        // the same subscriber, so initViews must not run twice without an onDestroy in between.
        EventBus.getDefault().register(this);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(com.melrevan.base.R.color.appColorAccent));
        rvDiscover.setHasFixedSize(true);
        mLoadingView.setOnDefaultLoadingListener(() -> {
            reloadWithLoading();
        });
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setRecycleChildrenOnDetach(true);
        rvDiscover.setLayoutManager(manager);
        adapter = new GeneralTypeAdapter();
        // The footer is built while smartListGroup is still null, which is why its retry listener
        // checks for null.
        adapter.setFootAdapter(createEndFooter());
        adapter.register(DiscoverCategoryBeanWrapper.class, new DiscoverCategoryRvDelegate(new OnItemClickListener<DiscoverCategoryBean>() {
            @Override
            public void onItemClick(DiscoverCategoryBean bean, int position) {
                // Category clicks open no screen here; they post the fixed code 292 with the
                // category id and name for whichever subscriber handles MainTabJumpEvent.
                MainTabJumpEvent setTabSelectEvent = new MainTabJumpEvent(292, bean.getId(), bean.getName());
                EventBus.getDefault().post(setTabSelectEvent);
            }
        }));
        adapter.register(DiscoverPlateBeanWrapper.class, new DiscoverPlateItemGoldAreaDelegate(new OnItemClickListener<DiscoverPlateBean>() {
            @Override
            public void onItemClick(DiscoverPlateBean bean, int position) {
                // This map is only used by the final else branch, which changes type from 1 to 2
                // and adds module_id; for a plate with id 15 it ends as type 2, id 15, the name,
                // and module_id "15".
                Map<String, Object> map = new HashMap<>();
                map.put("type", 1);
                map.put("id", bean.getId());
                map.put("name", bean.getName());
                // The checks run in order, so assoc_type 1 wins over any banner type: a plate with
                // assoc_type 1 and bannerType 4 opens QQMiniGameActivity, and any plate matching
                // none of them opens CommonCategoryGameActivity.
                if (bean.getAssoc_type() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bean.getName());
                    ActivityNavigator.startWithBundle(activity, QQMiniGameActivity.class, bundle);
                } else if (bean.getBannerType() == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("tabType", 99);
                    bundle.putInt("tabId", bean.getBannerId());
                    ActivityNavigator.startWithBundle(activity, TabsSecondSubActivity.class, bundle);
                } else if (bean.getBannerType() == 6) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", FunctionActivity.TYPE_WEB_PAGE);
                    bundle.putString("content", bean.getName());
                    bundle.putString("url", bean.getBanner_url());
                    ActivityNavigator.startWithBundle(activity, FunctionActivity.class, bundle);
                } else {
                    map.put("module_id", String.valueOf(bean.getId()));
                    map.put("type", 2);
                    ActivityNavigator.startWithMap(activity, CommonCategoryGameActivity.class, map);
                }
            }
        }));
        adapter.register(DiscoverGameBannerBean.class, new DiscoverGameStyleRvDelegate(new OnItemClickListener<DiscoverGameBannerBean>() {
            @Override
            public void onItemClick(DiscoverGameBannerBean bean, int position) {
                // Banner types other than 1, 2 and 3 fall through every branch and the click does
                // nothing.
                if (bean.getBanner_type() == 1) {
                    GameDetailActivity.start(activity, bean.getBanner_id());
                } else if (bean.getBanner_type() == 2) {
                    GameMenuDetailActivity.start(activity, bean.getBanner_id());
                } else if (bean.getBanner_type() == 3) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", 1);
                    // Here the id is passed as a String, while the plate branch above puts the raw
                    // getId value under id.
                    map.put("id", String.valueOf(bean.getBanner_id()));
                    map.put("name", bean.getName());
                    ActivityNavigator.startWithMap(activity, CommonGameActivity.class, map);
                }
            }
        }));
        // Explore entries of style 7 and every paged entry are DiscoverGameStyleBean, so all of
        // them use this delegate; a click on one game inside a row opens its detail page.
        adapter.register(DiscoverGameStyleBean.class, new DiscoverGameStyle2RvDelegate(activity, new OnItemClickListener<DiscoverGameStyleBean.ListGame>() {
            @Override
            public void onItemClick(DiscoverGameStyleBean.ListGame bean, int position) {
                GameDetailActivity.start(activity, bean.getGame_id());
            }
        }));
        rvDiscover.setAdapter(adapter);

        // Refresh is turned off on the group; pull-to-refresh goes through mRefreshLayout, which
        // reloads the header and then restarts paging through refreshSmartList.
        smartListGroup = new SmartListGroup<DiscoverGameStyleBean>().setRefreshEnabled(false).bindRecyclerView(rvDiscover, pageSize)
                .setListPresenter(new ListPresenter<DiscoverGameStyleBean>() {
                    @Override
                    public GeneralTypeAdapter createAdapter(List<?> listData) {
                        return adapter;
                    }

                    @Override
                    public Observable<List<?>> requestPage(int pageIndex) {
                        // Observable.create defers the network call until the group subscribes,
                        // and the emitter is finished from inside the request callbacks.
                        return Observable.create(s -> {
                            requestServerData(pageIndex, s);
                        });
                    }
                });
        // A pull reloads the header only; the paged list restarts after the header succeeds.
        mRefreshLayout.setOnRefreshListener(() -> {
            loadDiscoverData();
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so a header response arriving later returns early in
        // onSuccess.
        destroyed = true;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first header load waits for the lazy-load hook, not initViews.
        loadDiscoverData();
    }

    /**
     * ThreadMode.MAIN makes the reload, and its adapter changes, start on the main thread wherever
     * the event was posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListData(GameListRefreshEvent event) {
        loadDiscoverData();
    }

    /**
     * For pageIndex 3 the request sends list_rows 20 and page 3, and the emitter gets exactly one
     * outcome per call: an error, or one list followed by completion.
     */
    private void requestServerData(int pageIndex, ObservableEmitter<List<?>> s) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("list_rows", pageSize);
        map.put("page", pageIndex);
        // The TypeToken keeps the element type at run time so the callback can parse the body as a
        // list of DiscoverGameStyleBean.
        Type type = new TypeToken<List<DiscoverGameStyleBean>>() {
        }.getType();
        ApiClient.requestWithoutCache(activity, ServiceInterface.game_dgc, map, new SignedCallback<List<DiscoverGameStyleBean>>(activity, type) {
            @Override
            public void onError(int code, String str_code) {
                // The error is forwarded only while the subscriber is attached; RxJava sends an
                // error on a disposed emitter to its global error handler.
                if (!s.isDisposed()) {
                    s.onError(new Exception(str_code));
                }
            }

            @Override
            public void onNoData(int code, String msg) {
                // An empty body becomes an empty page, so paging sees the end of data instead of a
                // failure.
                s.onNext(new ArrayList<>());
                s.onComplete();
            }

            @Override
            public void onSuccess(List<DiscoverGameStyleBean> response, int id) {
                for (DiscoverGameStyleBean gameStyleBean : response) {
                    // Each paged entry gets style -1, so none carries the 7 or 8 the header loop
                    // switches on.
                    gameStyleBean.setStyle(-1);
                }
                // Filtering here acts on the list of entries itself, whereas the header loop
                // filters each entry's inner game list.
                GameFilterManager.getInstance().removeFilteredItems(response);
                s.onNext(response);
                s.onComplete();
            }
        });

    }

    private void loadDiscoverData() {
        // A response whose id is 2 still hides the loading view and stops the spinner, but returns
        // before the adapter is touched.
        ApiClient.requestWithOptionalCache(activity, true, ServiceInterface.game_gdm, new HashMap<>(), new SignedCallback<DiscoverDataBean>(activity, DiscoverDataBean.class) {
            @Override
            public void onError(int code, String str_code) {
                mRefreshLayout.setRefreshing(false);
                if (adapter != null) {
                    // A count of zero or one is treated as an empty feed, so the error view
                    // appears only then; with rows shown, a failed refresh only stops the spinner.
                    if (adapter.getItemCount() <= 1) {
                        mLoadingView.showError();
                    }
                }
            }

            @Override
            public void onNoData(int code, String msg) {
                mRefreshLayout.setRefreshing(false);
                // Unlike onError, this shows the empty view even when rows are already on screen.
                mLoadingView.showEmpty();
            }

            @Override
            public void onSuccess(DiscoverDataBean response, int id) {
                if (destroyed) return;
                mLoadingView.setVisible(View.GONE);
                mRefreshLayout.setRefreshing(false);
                List<DiscoverCategoryBean> cateList = response.getCateList();
                List<DiscoverPlateBean> moduleList = response.getModuleList();
                List<DiscoverGameStyleBean> exploreList = response.getExploreList();
                if (id == 2) {
                    return;
                }
                // Clearing first drops header and paged rows alike, so a refresh rebuilds the
                // whole list instead of appending a second copy.
                adapter.clearData();
                adapter.notifyDataSetChanged();
                if (cateList != null && cateList.size() > 0) {
                    DiscoverCategoryBeanWrapper bean = new DiscoverCategoryBeanWrapper();
                    bean.setList(cateList);
                    // Empty or null category and plate lists add no row, so the feed may start
                    // with explore entries.
                    adapter.addItemAtTop(bean);
                }
                if (moduleList != null && moduleList.size() > 0) {
                    DiscoverPlateBeanWrapper bean = new DiscoverPlateBeanWrapper();
                    bean.setList(moduleList);
                    adapter.addItem(bean);
                }
                if (exploreList != null && exploreList.size() > 0) {
                    for (DiscoverGameStyleBean bean : exploreList) {
                        // Each entry's inner game list is filtered before the entry is added, so
                        // an entry can still appear with fewer games.
                        GameFilterManager.getInstance().removeFilteredItems(bean.getList());
                        int style = bean.getStyle();
                        // Style 8 entries are wrapped as DiscoverGameBannerBean for the banner
                        // delegate, style 7 entries are added as they are, and every other style
                        // is dropped.
                        if (style == 8) {
                            DiscoverGameBannerBean gameListBean = new DiscoverGameBannerBean(bean);
                            adapter.addItem(gameListBean);
                        } else if (style == 7) {
                            adapter.addItem(bean);
                        }
                    }
                }
                // Paging restarts only after the header rows are in place, so paged entries are
                // appended below them.
                refreshSmartList();
            }
        });
    }

    /**
     * Retry reloads the failed page. Tapping the end text scrolls back to the first row. The null
     * check is needed because this footer is built before smartListGroup is assigned in initViews.
     */
    private FootViewAdapter createEndFooter() {
        FootViewAdapter footAdapter = new FootViewAdapter(new FootViewAdapter.RetryListener() {
            @Override
            public void onRetry() {
                if (smartListGroup != null) {
                    smartListGroup.loadCurrentPage();
                }
            }
        });
        footAdapter.setNoDataTip("到底了哦~点击回到顶部");
        footAdapter.setFootClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The footer click jumps straight to the first row without a smooth scroll.
                rvDiscover.scrollToPosition(0);
            }
        });
        return footAdapter;
    }

    private void refreshSmartList() {
        if (smartListGroup != null) {
            // Does nothing before initViews has built the group.
            smartListGroup.start();
        }
    }

    private void reloadWithLoading() {
        // The loading view is shown again before the request; a success hides it, while an error
        // or empty result switches it to the matching state.
        mLoadingView.setVisible(View.VISIBLE);
        loadDiscoverData();
    }

}
