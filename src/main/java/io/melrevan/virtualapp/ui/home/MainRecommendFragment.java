/*
 * Builds the recommended home tab: a horizontal strip of the user's local games above the paged
 * list inherited from BaseMainHomeListFragment. initData registers for EventBus events and sets up
 * the strip. onLazyLoad attaches an observer to MyGameManager and starts a local load, and the
 * observer redraws the strip on the UI thread. loadPageData fetches page 1 from the home list
 * endpoint, where a cached answer is allowed, and later pages from the "more" endpoint; results go
 * to the adapter or to the emitter supplied by the base class. onDestroy removes the observer and
 * the EventBus registration, and a tap counter on the strip's title opens a ProxySwitchDialog.
 */
package io.melrevan.virtualapp.ui.home;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ThreadUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.DensityUtils;

import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.HomeGameMenuHorizonListRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.OftenPlayNarrowDelegate;
import io.melrevan.virtualapp.bean.HomeBean;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.HomeGameMenuBean;
import io.melrevan.virtualapp.bean.HomeGameMenuListBeanWrap;
import io.melrevan.virtualapp.bean.LocalMyGameObserver;
import io.melrevan.virtualapp.bean.OftenPlayerNarrowBean;
import io.melrevan.virtualapp.bean.event.GameListRefreshEvent;
import io.melrevan.virtualapp.db.MyGameBean;
import io.melrevan.virtualapp.dialog.ProxySwitchDialog;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.AppRefreshManager;
import io.melrevan.virtualapp.manager.GameBackUpManager;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.manager.MyGameManager;
import io.melrevan.virtualapp.manager.RecommendReplaceManager;
import io.melrevan.virtualapp.ui.gamemenu.GameMenuDetailActivity;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.view.SmartListGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class MainRecommendFragment extends BaseMainHomeListFragment {


    @BindView(R.id.rv_my_games)
    RecyclerView rvMyGames;
    @BindView(R.id.iv_my_game_list)
    ImageView ivMyGameList;
    @BindView(R.id.tv_myGame)
    ImageView mRecentGameTv;
    @BindView(R.id.ll_my_game)
    View mOftenGameView;

    /**
     * Set from AppUtils.isFirstInstall in initData; when true, shuffleOnRefresh starts out false.
     */
    private boolean isSimpleMode;

    private LocalMyGameObserver myGameObserver;
    private MultiTypeAdapter myGameAdapter;
    private OftenPlayNarrowDelegate oftenPlayDelegate;

    /**
     * clickCount and lastClickTime hold the tap streak for onViewClicked; a count of 0 means no
     * streak is in progress.
     */
    private int clickCount;
    private long lastClickTime;


    /**
     * Uses rvMyGames, so the view binding must already have run. The item click handler does
     * nothing, and OftenPlayerNarrowBean is the only type registered here.
     */
    private void initMyGameList() {
        myGameAdapter = new MultiTypeAdapter();
        oftenPlayDelegate = new OftenPlayNarrowDelegate((data, pos) -> {
        });
        myGameAdapter.register(OftenPlayerNarrowBean.class, oftenPlayDelegate);
        rvMyGames.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));

        rvMyGames.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item, the first one included, gets a 13 dp left gap and no other offset.
                outRect.left = DensityUtils.dp2px(13.0F);
            }
        });

        rvMyGames.setAdapter(myGameAdapter);
    }

    @Override
    protected void registerDelegates(GeneralTypeAdapter recommendTypeAdapter) {
        super.registerDelegates(recommendTypeAdapter);
        typeAdapter.register(HomeGameMenuListBeanWrap.class, new HomeGameMenuHorizonListRvDelegate((data, pos) -> onGameMenuClicked(data, pos)));
    }

    @Override
    protected void initData() {
        super.initData();

        // On a first install the list is not shuffled on refresh; on any other start it is.
        isSimpleMode = AppUtils.isFirstInstall();
        shuffleOnRefresh = !isSimpleMode;

        // Paired with the unregister call in onDestroy; refreshListData is the subscriber.
        EventBus.getDefault().register(this);

        initMyGameList();

        GameBackUpManager.getInstance().fetchBackUpMap(activity);

        RecommendReplaceManager.getInstance().increaseRefreshCount();
    }


    private void onGameMenuClicked(HomeGameMenuBean data, int pos) {
        // Positions -1 and -2 are ignored; any other position opens the detail page for the menu's
        // cid.
        if (pos != -1 && pos != -2) {
            GameMenuDetailActivity.start(activity, data.getCid());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_recommend;
    }

    @Override
    protected void loadPageData(int page, ObservableEmitter<List<?>> emitter) {
        Map<String, Object> params = new HashMap<>();
        // Page 1 may be answered from cache through requestWithOptionalCache with true, while
        // later pages always use requestWithoutCache.
        if (page == 1) {
            params.put("lm_id", requestId);
            params.put("agent_code", BaseParams.channel);
            Type type = new TypeToken<ArrayList<HomeBean>>() {
            }.getType();
            ApiClient.requestWithOptionalCache(activity, true, ServiceInterface.mainHomeListData, params, new SignedCallback<ArrayList<HomeBean>>(activity, type) {

                @Override
                public void onFinish(int id) {
                    super.onFinish(id);
                    if (!isVisible()) return;
                    if (listGroup != null) {
                        listGroup.setLoading(false);
                    }
                    mRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onError(int what, String error) {
                    if (!isVisible()) {
                        return;
                    }
                    // A failed first page clears shuffleOnRefresh, and the error view appears only
                    // if the adapter holds at most one item.
                    shuffleOnRefresh = false;
                    if (typeAdapter.getItemCount() <= 1) {
                        mLoadingView.showError();
                    }
                }

                @Override
                public void onNoData(int what, String ret) {
                    if (!isVisible()) {
                        return;
                    }
                    shuffleOnRefresh = false;
                    if (typeAdapter.getItemCount() <= 1) {
                        // Unlike an error, an empty answer shows the empty view, and load state 2
                        // marks that there are no more pages.
                        mLoadingView.showEmpty();
                    }
                    typeAdapter.setLoadState(2);
                }

                @Override
                public void onSuccess(ArrayList<HomeBean> pageBaseDataList, int what) {
                    if (!isVisible()) {
                        return;
                    }

                    List<Object> dataList = buildListItems(pageBaseDataList, what);

                    // When what is 1, the items go straight into the adapter, and only if it holds
                    // at most one item, so rows already shown are not replaced. The emitter is not
                    // signalled on that path. Any other what value passes the items through the
                    // emitter like a normal page.
                    if (what == 1) {
                        if (typeAdapter.getItemCount() <= 1) {
                            typeAdapter.clearData();
                            typeAdapter.addData(dataList);
                            // 第一页数据不足时设置成没有更多数据
                            if (dataList.size() < startPage) {
                                typeAdapter.setLoadState(2);
                            } else {
                                typeAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        emitter.onNext(dataList);
                        emitter.onComplete();
                    }

                    mLoadingView.setVisible(View.GONE);
                    // shuffleOnRefresh stays as it is after a what value of 1 and is cleared after
                    // any other value.
                    if (what != 1) {
                        shuffleOnRefresh = false;
                    }
                }
            });
        } else {
            params.put("module_id", currentTitleId);
            params.put("page", page);
            params.put("list_rows", pageSize);
            params.put("lm_id", requestId);
            Type type = new TypeToken<ArrayList<HomeGameCardBean>>() {
            }.getType();
            ApiClient.requestWithoutCache(activity, ServiceInterface.mainHomeMoreData, params, new SignedCallback<ArrayList<HomeGameCardBean>>(activity, type) {

                @Override
                public void onFinish(int id) {
                    super.onFinish(id);
                    if (!isVisible()) return;
                    if (listGroup != null) {
                        listGroup.setLoading(false);
                    }
                    mRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onError(int what, String error) {
                    if (!isVisible()) {
                        return;
                    }
                    // A failed later page ends the stream with an exception, whereas
                    // MainQQFragment only completes it.
                    emitter.onError(new Exception(error));
                }

                @Override
                public void onNoData(int what, String ret) {
                    if (!isVisible()) {
                        return;
                    }
                    // No data only marks the list as having no more pages; the emitter is not
                    // signalled.
                    typeAdapter.setLoadState(2);
                }

                @Override
                public void onSuccess(ArrayList<HomeGameCardBean> pageBaseDataList, int what) {
                    if (!isVisible()) {
                        return;
                    }
                    GameFilterManager.getInstance().removeFilteredItems(pageBaseDataList);
                    // The else branch also takes page values below 1; this check limits
                    // fillLastRow to page 2 and later.
                    if (page >= 2) {
                        fillLastRow(pageBaseDataList);
                    }
                    // A null wrapper leads to an empty list being emitted, so onNext still comes
                    // before onComplete.
                    if (wrapListByStyle(pageBaseDataList) != null) {
                        List<Object> dataList = new ArrayList<>();
                        dataList.add(wrapListByStyle(pageBaseDataList));
                        emitter.onNext(dataList);
                    } else {
                        emitter.onNext(new ArrayList<>());
                    }
                    emitter.onComplete();

                    mLoadingView.setVisible(View.GONE);
                }
            });
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new MainHomeCommonItemDecoration();
    }

    /**
     * Called from onLazyLoad before MyGameManager loads the local games.
     */
    private void registerMyGameObserver() {
        myGameObserver = new LocalMyGameObserver() {
            @Override
            public void update(List<MyGameBean> list) {
                // Updates are posted to the UI thread before any view is touched.
                ThreadUtils.runOnUiThread(() -> updateMyGameList(list));
            }


            private void updateMyGameList(List<MyGameBean> list) {
                // A null or empty list hides the whole strip and leaves the adapter's items as
                // they were. The null checks on views cover bindings that unbind has already
                // cleared.
                if (list == null || list.size() == 0) {
                    if (mOftenGameView != null) {
                        mOftenGameView.setVisibility(View.GONE);
                    }
                    return;
                } else {
                    if (mOftenGameView != null) {
                        mOftenGameView.setVisibility(View.VISIBLE);
                    }
                }
                List<Object> resultList = new ArrayList<>();
                if (list.size() == 0) {
                    if (mOftenGameView != null) {
                        mOftenGameView.setVisibility(View.GONE);
                    }
                } else {
                    resultList.addAll(list);
                    // More than four games adds a trailing OftenPlayerNarrowBean and hides the
                    // list icon. For example, 5 games give 6 items with the icon hidden, while 4
                    // games give 4 items with the icon shown.
                    if (resultList.size() > 4) {
                        OftenPlayerNarrowBean bean = new OftenPlayerNarrowBean();
                        resultList.add(bean);
                        if (ivMyGameList != null) {
                            ivMyGameList.setVisibility(View.GONE);
                        }
                    } else {
                        if (ivMyGameList != null) {
                            ivMyGameList.setVisibility(View.VISIBLE);
                        }
                    }
                }
                myGameAdapter.setItems(resultList);
                myGameAdapter.notifyDataSetChanged();
            }

        };
        MyGameManager.getInstance().addLocalGameObserver(myGameObserver);
    }

    @Override
    public void onDestroy() {
        // Undoes the observer added in onLazyLoad and the EventBus registration from initData.
        super.onDestroy();
        if (myGameObserver != null) {
            MyGameManager.getInstance().removeLocalGameObserver(myGameObserver);
        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_myGame, R.id.iv_my_game_list})
    public void onViewClicked(View view) {
        // 3秒内连续点击10次弹出隐藏对话框
        if (view.getId() == R.id.tv_myGame) {
            if (clickCount == 0) {
                lastClickTime = System.currentTimeMillis();
            } else {
                long now = System.currentTimeMillis();
                // A tap more than 3000 ms after the streak began restarts the streak from that
                // tap. For example, taps at 0, 300, …, 2700 ms make the tenth tap at 2700 ms and
                // open the dialog. If the fifth tap came at 3100 ms instead, the count would
                // restart and that tap would be the first of a new streak.
                if (now - lastClickTime > 3000) {
                    clickCount = 0;
                    lastClickTime = now;
                }
            }
            clickCount += 1;
            if (clickCount == 10) {
                long now = System.currentTimeMillis();
                // The count returns to 0 on the tenth tap whether or not the dialog opens, for
                // example when the tenth tap lands exactly 3000 ms after the first.
                clickCount = 0;
                if (now - lastClickTime < 3000) {
                    ProxySwitchDialog dialog = (ProxySwitchDialog) new ProxySwitchDialog.Builder(activity).create();
                    dialog.show();
                }
            }
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The observer is registered before loadLocalGames, so it is already attached when the
        // local games are loaded.
        registerMyGameObserver();
        MyGameManager.getInstance().loadLocalGames();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListData(GameListRefreshEvent event) {
        // Rows are redrawn only while listGroup exists and is not loading.
        if (listGroup != null && !listGroup.loading) {
            typeAdapter.notifyDataSetChanged();
        }
        // setNeedRefresh(false) right after the refresh call means one event triggers the refresh
        // at most once until the flag is set again.
        if (AppRefreshManager.getInstance().isNeedRefresh()) {
            AppRefreshManager.getInstance().refresh(activity, false);
            AppRefreshManager.getInstance().setNeedRefresh(false);
        }
    }

}
