/*
 * Base fragment for a search-results tab that pages through the search API for the current
 * keyword. initViews builds a SmartListGroup whose ListPresenter reuses one GeneralTypeAdapter.
 * For each page it requests the keyword, brand, page number and page size, and adds a filter when
 * the subclass's filter type is non-zero. Replies whose keyword no longer matches the fragment's
 * current keyword are ignored. For the unfiltered type the first page is rearranged into a mixed
 * list with a top card, a collection menu and an optional topBean card; other pages pass the game
 * list through unchanged.
 */
package io.melrevan.virtualapp.ui.search;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.bean.GameSearchListBean2;
import io.melrevan.virtualapp.bean.SearchZhGameMenuWrapBean;
import io.melrevan.virtualapp.bean.SearchZhGameTopBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class AbsSearchFragment extends BaseLogicFragment implements GameSearchResultView.KeywordReceiver {

    @BindView(R.id.default_loading_view)
    DefaultLoadingView defaultLoadingView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Used both as the page size given to SmartListGroup and as the list_rows request parameter,
     * so the list and the server agree on page length.
     */
    protected int pageSize = 20;
    protected int currentPage = 0;

    protected GeneralTypeAdapter adapter;
    /**
     * When non-null, inserted into the first unfiltered page at its own position. When null, that
     * page is handed to emitResults instead.
     */
    protected SearchZhGameTopBean topBean;
    protected String keyword;

    /**
     * Cached from getFilterType in initViews. Zero means no filter parameter is sent and the first
     * page gets the mixed layout; any other value is sent as filter.
     */
    private int filterType;

    /**
     * Rebuilt on each first unfiltered page. It is the list emitted when topBean is set, and it
     * stays in this field when emitResults is called instead.
     */
    protected List<Object> searchItems;
    protected SmartListGroup listGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.item_vertical_rv_with_loading;
    }

    abstract void bindAdapterDelegates(GeneralTypeAdapter operator);

    protected abstract int getFilterType();

    /**
     * Retry from the adapter's failure row: calls start() on the list again with the same keyword,
     * without scrolling or showing the loading view.
     */
    private void reloadList() {
        if (listGroup != null) {
            listGroup.start();
        }
    }

    /**
     * Retry from the loading view. The unfiltered tab goes through setKeyword with the current
     * keyword, which also shows loading, re-enables the load-more tip and scrolls to the top.
     * Other tabs only start the list again.
     */
    private void reloadSearch() {
        if (filterType == 0) {
            setKeyword(keyword);
        } else {
            if (listGroup != null) {
                listGroup.start();
            }
        }
    }

    @Override
    public void setKeyword(String keyword) {
        if (defaultLoadingView!=null)
        defaultLoadingView.showLoading();
        this.keyword = keyword;
        // Before initViews, listGroup is null and the keyword is only stored. onLazyLoad then
        // starts the first request with it.
        if (listGroup != null) {
            // Re-enables the load-more tip that an empty first page may have hidden, and returns
            // to the top before the new results load.
            listGroup.setHideLoadMoreTip(false);
            recyclerView.scrollToPosition(0);
            listGroup.start();
        }
    }

    @Override
    protected void initViews() {

        defaultLoadingView.setNoDataStyleWithMargin(R.drawable.default_no_data, "没有你搜索的游戏哦～", DensityUtils.dp2px(101), DensityUtils.dp2px(122), 12, 0);
        defaultLoadingView.setOnDefaultLoadingListener(() -> reloadSearch());
        adapter = new GeneralTypeAdapter();
        adapter.setRetryListener(() -> reloadList());

        // Must be set before the list starts, since requestPage reads it for every page.
        filterType = getFilterType();

        recyclerView.setItemViewCacheSize(20);
        recyclerView.setHasFixedSize(true);

        listGroup = new SmartListGroup<>().bindRecyclerView(recyclerView, pageSize).setLayoutManager(new LinearLayoutManager(getContext())).disableItemAnimator()
                .addItemDecoration(createItemDecoration()).bindLifecycle(this).setListPresenter(new ListPresenter() {

                    // Ignores the initial data and returns the adapter created above, after the
                    // subclass registers its item delegates on it.
                    @Override
                    public GeneralTypeAdapter createAdapter(List datas) {
                        bindAdapterDelegates(adapter);
                        return adapter;
                    }

                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        return Observable.create(emitter -> {
                            // A LinkedHashMap keeps the parameters in the order they are put.
                            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                            params.put("key_word", keyword);
                            // A late reply for an earlier keyword is dropped, as in
                            // SearchGameFragment.loadTopBean.
                            final String requestKeyword = keyword;
                            if (filterType != 0) {
                                params.put("filter", filterType);
                            }
                            params.put("brand", BaseParams.brand);
                            params.put("page", page);
                            params.put("list_rows", pageSize);
                            Type type = new TypeToken<GameSearchListBean2>() {
                            }.getType();
                            ApiClient.requestWithoutCache(activity, ServiceInterface.searchGame, params, new SignedCallback<GameSearchListBean2>(activity, type) {

                                // A failed first page replaces the list with the network-failure
                                // view. A failed later page only sets the adapter's load state to
                                // 2 and keeps the rows already shown.
                                @Override
                                public void onFailure(int errorCode, String errorMsg) {
                                    if (!TextUtils.equals(requestKeyword, keyword)) {
                                        return;
                                    }
                                    if (page == 1) {
                                        defaultLoadingView.showNetFailed();
                                    } else {
                                        adapter.setLoadState(2);
                                    }
                                }

                                // A server error on the first page shows the no-data view, and on
                                // a later page an empty page is emitted. Either way the stream
                                // completes.
                                @Override
                                public void onError(int returnCode, String errorMsg) {
                                    if (!TextUtils.equals(requestKeyword, keyword)) {
                                        return;
                                    }
                                    if (page == 1) {
                                        defaultLoadingView.showNoData();
                                    } else {
                                        emitter.onNext(new ArrayList());
                                    }
                                    emitter.onComplete();
                                }

                                @Override
                                public void onSuccess(GameSearchListBean2 response, int returnCode) {
                                    if (!TextUtils.equals(requestKeyword, keyword)) {
                                        return;
                                    }
                                    // The list is passed to GameFilterManager before any size or
                                    // index below is taken.
                                    GameFilterManager.getInstance().filterGames(response.getList());
                                    // Only page 1 of the unfiltered tab is rearranged; every other
                                    // page takes the plain path below.
                                    if (filterType == 0 && page < 2) {
                                        searchItems = new ArrayList<>();
                                        int start = 0;
                                        int realSize = response.getList().size();
                                        // If the first game carries a top card, that card leads
                                        // the list, and start records that game 0 is skipped in
                                        // the long case.
                                        if (response.getList().size() > 0 && response.getList().get(0).getSearchZhGameTopBean() != null) {
                                            searchItems.add(response.getList().get(0).getSearchZhGameTopBean());
                                            start = 1;
                                        }
                                        // Long lists are split around the collection menu. Example
                                        // with 12 games and a top card on game 0: the card, games
                                        // 1 to 7, the menu if the collection list is non-empty,
                                        // then games 8 to 11, giving 13 items, or 12 without the
                                        // menu. Without a top card, the first eight games come
                                        // before the menu. Lists of eight or fewer games are added
                                        // whole, followed by the menu.
                                        if (response.getList().size() > 8) {
                                            if (start != 0) {
                                                searchItems.addAll(response.getList().subList(1, 8));
                                            } else {
                                                searchItems.addAll(response.getList().subList(0, 8));
                                            }
                                            if (response.getCollection_list() != null && response.getCollection_list().size() > 0) {
                                                searchItems.add(new SearchZhGameMenuWrapBean(response.getCollection_list()));
                                            }
                                            if (response.getList().size() > 16) {
                                                searchItems.addAll(response.getList().subList(8, 16));
                                                searchItems.addAll(response.getList().subList(16, realSize));
                                            } else {
                                                searchItems.addAll(response.getList().subList(8, realSize));
                                            }
                                        } else {
                                            searchItems.addAll(response.getList());
                                            if (response.getCollection_list() != null && response.getCollection_list().size() > 0) {
                                                searchItems.add(new SearchZhGameMenuWrapBean(response.getCollection_list()));
                                            }
                                        }
                                        // topBean is inserted only if its position is below the
                                        // game count and it has game info. If at least one of its
                                        // info, custom or tool lists is non-empty, the whole bean
                                        // is inserted; otherwise just its game info is. For
                                        // example, position 3 puts it at index 3 and shifts later
                                        // items down one.
                                        if (topBean != null) {
                                            if (topBean.getPosition() < realSize && topBean.getGameInfo() != null) {
                                                boolean isValid = topBean.getInfoList() != null && topBean.getInfoList().size() != 0 || topBean.getCustomList() != null && topBean.getCustomList().size() != 0 || topBean.getToolList() != null && topBean.getToolList().size() != 0;
                                                if (isValid) {
                                                    searchItems.add(topBean.getPosition(), topBean);
                                                } else {
                                                    searchItems.add(topBean.getPosition(), topBean.getGameInfo());
                                                }
                                            }
                                            emitter.onNext(searchItems);
                                            emitter.onComplete();
                                            defaultLoadingView.setVisible(View.GONE);
                                        } else {
                                            // Without a topBean the built list is not emitted
                                            // here; emitResults receives the emitter and
                                            // searchItems stays readable in the field.
                                            emitResults(emitter);
                                        }
                                    } else {
                                        // An empty first page on a filtered tab hides the
                                        // load-more tip and emits an empty list.
                                        if (page == 1 && response.getList().size() == 0) {
                                            ArrayList temps = new ArrayList();
                                            listGroup.setHideLoadMoreTip(true);
                                            emitter.onNext(temps);
                                        } else {
                                            // Later pages, and non-empty first pages of filtered
                                            // tabs, emit a copy of the game list.
                                            List items = new ArrayList();
                                            items.addAll(response.getList());
                                            if (AbsSearchFragment.this instanceof SearchGameFragment) {
                                                if (!FileUtils.isFileExists(AppConfig.FILES_DIR)) {
                                                    int totalCount = adapter.getItemCount();
                                                    int pageUp = currentPage;
                                                    int pageDown = items.size();
                                                }
                                            }
                                            emitter.onNext(items);
                                        }
                                        emitter.onComplete();
                                        defaultLoadingView.setVisible(View.GONE);
                                    }
                                }
                            });
                        });
                    }
                });
    }

    protected abstract RecyclerView.ItemDecoration createItemDecoration();

    protected void emitResults(ObservableEmitter<List<?>> emitter) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Starts the first request once the fragment is lazily shown, using whatever keyword
     * setKeyword stored earlier. Nothing happens if the views are not built yet.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        if (listGroup != null) {
            listGroup.start();
        }
    }
}
