/*
 * Shows a searchable, paged list of game cards and opens a game's detail page when a card is
 * clicked. initData wires a SmartListGroup to the RecyclerView. Each time the group starts it
 * calls requestPage, which sends a signed request with the page number, the page size and the
 * current keyword, then emits the filtered result back to the group. The search bar listener
 * updates the shared keyword field and restarts the group, so the next request reads the new term.
 * The DefaultLoadingView handles first-page failure and emptiness, while later pages report
 * through the adapter or an empty emission.
 */
package io.melrevan.virtualapp.ui.func;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.CommonGameItemViewDelegate;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ExcludeAdGameSearchTitleBarView;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GameCoinVlideListFragment extends BaseLogicFragment {

    @BindView(R.id.view_search_bar)
    ExcludeAdGameSearchTitleBarView viewSearchBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.default_loading_view)
    DefaultLoadingView defaultLoadingView;

    private GeneralTypeAdapter adapter;
    private SmartListGroup smartListGroup;
    /**
     * Sent both to bindRecyclerView and as list_rows in each request, so the list and the server
     * use the same 20 rows per page.
     */
    private final int pageSize = 20;
    /**
     * Read inside requestPage when the request is built, not when the group is set up, so a
     * restart after a search uses the latest text; when it is empty no key_word is sent.
     */
    private String keyword = "";
    private CommonGameItemViewDelegate gameItemDelegate;

    /**
     * Card click handler given to the delegate. It acts only when the delegate passes 1000 as
     * position and the card's game type is not 5; every other call is ignored.
     */
    private void onGameItemClick(HomeGameCardBean homeGameCard, int position) {
        if (position != 1000) {
            return;
        }
        if (homeGameCard.getGameType() == 5) {
            return;
        }
        GameDetailActivity.launch(activity, homeGameCard.getGameId());
    }

    @Override
    protected void initData() {
        // Created before the list group so createAdapter can register the delegate on this same
        // instance and the error callback can set its load state.
        adapter = new GeneralTypeAdapter();
        smartListGroup = new SmartListGroup<>();
        defaultLoadingView.setNoDataText("未找到您查找的游戏～");
        viewSearchBar.setGameSearchTitleBarListener(new ExcludeAdGameSearchTitleBarView.SearchListener() {
            @Override
            public void onSearch(String key) {
                // Both search callbacks restart the list from its first request, so every text
                // change triggers a new query, not only an explicit search.
                keyword = key;
                if (smartListGroup != null) {
                    smartListGroup.start();
                }
            }

            @Override
            public void onTextChanged2(String key) {
                keyword = key;
                if (smartListGroup != null) {
                    smartListGroup.start();
                }
            }

            @Override
            public void onBack() {
                activity.finish();
            }
        });
        gameItemDelegate = new CommonGameItemViewDelegate(this::onGameItemClick);
        smartListGroup.bindRecyclerView(recyclerView, pageSize)
                .bindLifecycle(activity)
                .setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
                .setListPresenter(new ListPresenter() {
                    @Override
                    public GeneralTypeAdapter createAdapter(List listData) {
                        // The listData argument is not used; the shared adapter is returned with
                        // the card delegate and a retry hook that restarts the whole list.
                        adapter.register(HomeGameCardBean.class, gameItemDelegate);
                        adapter.setRetryListener(() -> refreshList());
                        return adapter;
                    }

                    private void refreshList() {
                        if (smartListGroup != null) {
                            smartListGroup.start();
                        }
                    }

                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        return Observable.create(emitter -> {

                            LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<>();
                            paramsMap.put("page", page);//当前页码
                            paramsMap.put("list_rows", pageSize);//每页显示条数
                            if (!TextUtils.isEmpty(keyword)) {
                                paramsMap.put("key_word", keyword);//关键词
                            }
                            Type type = new TypeToken<ArrayList<HomeGameCardBean>>() {
                            }.getType();

                            ApiClient.requestWithoutCache(activity, ServiceInterface.game_gtul, paramsMap,
                                    new SignedCallback<ArrayList<HomeGameCardBean>>(activity, type) {
                                        @Override
                                        public void onError(int code, String msg) {
                                            // A first-page failure replaces the list with the
                                            // network-failed view; a later page only sets load
                                            // state 2 on the adapter, and the Observable emits
                                            // nothing.
                                            if (page == 1) {
                                                defaultLoadingView.showNetFailed();
                                            } else {
                                                adapter.setLoadState(2);
                                            }
                                        }

                                        @Override
                                        public void onEmpty(int code, String msg) {
                                            // An empty first page shows the no-data text set in
                                            // initData without emitting. An empty later page emits
                                            // an empty list and completes, so page 3 returning
                                            // nothing hands the group zero rows.
                                            if (page == 1) {
                                                defaultLoadingView.showNoData();
                                            } else {
                                                emitter.onNext(new ArrayList());
                                                emitter.onComplete();
                                            }
                                        }

                                        @Override
                                        public void onSuccess(ArrayList<HomeGameCardBean> response, int id) {
                                            // Filtered items are removed before emitting, so a
                                            // page can hold fewer than pageSize rows.
                                            GameFilterManager.getInstance().removeFilteredItems(response);
                                            emitter.onNext(response);
                                            emitter.onComplete();
                                            // Hidden through post so the change runs from the
                                            // view's message queue after the emission; the null
                                            // check covers the field being cleared by unbinding
                                            // before the task runs.
                                            defaultLoadingView.post(() -> {
                                                if (defaultLoadingView != null) {
                                                    defaultLoadingView.setVisible(View.GONE);
                                                }
                                            });
                                        }
                                    });
                        });
                    }
                }).start();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exclude_ad_game_list;
    }
}
