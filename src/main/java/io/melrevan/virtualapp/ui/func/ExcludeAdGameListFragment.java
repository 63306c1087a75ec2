/*
 * Shows a searchable, paged list of games from the exclude-ad game endpoint. The search bar writes
 * the current keyword into a field and restarts the list, and each page request reads that field
 * when building its parameters. Every page request goes through ApiClient, and its callback either
 * feeds the page's games into the Observable the list is waiting on or switches the loading view
 * or adapter into an error or empty state. Item clicks from the game delegate go to
 * onGameItemClick.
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
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.CommonGameItemViewDelegate;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ExcludeAdGameSearchTitleBarView;
import io.melrevan.virtualapp.view.SmartListGroup;
import io.melrevan.virtualapp.view.ListPresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExcludeAdGameListFragment extends BaseLogicFragment {

    @BindView(R.id.view_search_bar)
    ExcludeAdGameSearchTitleBarView viewSearchBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.default_loading_view)
    DefaultLoadingView defaultLoadingView;

    private GeneralTypeAdapter adapter;
    private SmartListGroup smartListGroup;
    private CommonGameItemViewDelegate gameItemDelegate;
    /**
     * Used both as the page size given to the list and as the list_rows request parameter, so the
     * two agree.
     */
    private final int pageSize = 20;
    /**
     * Starts empty, so the first load sends no key_word and asks for the unfiltered list.
     */
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exclude_ad_game_list;
    }

    @Override
    protected void initViews() {
        adapter = new GeneralTypeAdapter();
        smartListGroup = new SmartListGroup<>();
        defaultLoadingView.setNoDataText("未找到您查找的游戏～");

        // Both search and keyword-change callbacks store the keyword and call start, so the next
        // request built by getExcludeAdGameList sends the new keyword.
        viewSearchBar.setGameSearchTitleBarListener(new ExcludeAdGameSearchTitleBarView.SearchListener() {
            @Override
            public void onSearch(String kw) {
                keyword = kw;
                if (smartListGroup != null) {
                    smartListGroup.start();
                }
            }

            @Override
            public void onKeywordChanged(String kw) {
                keyword = kw;
                if (smartListGroup != null) {
                    smartListGroup.start();
                }
            }

            @Override
            public void onBack() {
                activity.finish();
            }
        });

        // Routes each item click, with its command code, to onGameItemClick.
        gameItemDelegate = new CommonGameItemViewDelegate((bean, type) -> onGameItemClick(bean, type));

        // The trailing start() call kicks off the first page request once the presenter is in
        // place.
        smartListGroup.bindRecyclerView(recyclerView, pageSize)
                .bindLifecycle(activity)
                .setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
                .setListPresenter(new ListPresenter() {
                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        // Nothing is emitted here; the emitter is handed to the network callback,
                        // which calls onNext and onComplete when the response arrives.
                        return Observable.create(emitter -> getExcludeAdGameList(page, emitter));
                    }

                    @Override
                    public GeneralTypeAdapter createAdapter(List initData) {
                        // Returns the adapter created in initViews, so the field and the list
                        // share one instance.
                        adapter.register(HomeGameCardBean.class, gameItemDelegate);
                        // Retrying calls start on the list again through pageDown.
                        adapter.setRetryListener(() -> pageDown());
                        return adapter;
                    }

                    private void pageDown() {
                        if (smartListGroup != null) {
                            smartListGroup.start();
                        }
                    }

                    private void getExcludeAdGameList(int page, ObservableEmitter emitter) {
                        // LinkedHashMap keeps page, list_rows and key_word in insertion order.
                        Map<String, Object> params = new LinkedHashMap<>();
                        params.put("page", page);
                        params.put("list_rows", pageSize);
                        // TextUtils.isEmpty is true for both null and "", so a cleared search
                        // drops key_word entirely.
                        if (!TextUtils.isEmpty(keyword)) {
                            params.put("key_word", keyword);
                        }
                        // TypeToken keeps the ArrayList<HomeGameCardBean> generic type at runtime,
                        // so the callback can parse the response into that list.
                        Type type = new TypeToken<ArrayList<HomeGameCardBean>>() {}.getType();
                        ApiClient.requestWithoutCache(activity, ServiceInterface.getExcludeAdGameList, params,
                                new SignedCallback<ArrayList<HomeGameCardBean>>(activity, type) {
                            @Override
                            public void onFailure(int code, String msg) {
                                // Page 1 failures replace the screen with the error view; on later
                                // pages the adapter's load state is set to 2 instead, so rows
                                // already shown stay visible.
                                if (page == 1) {
                                    if (defaultLoadingView != null) {
                                        defaultLoadingView.showError();
                                    }
                                } else {
                                    adapter.setLoadState(2);
                                }
                            }

                            @Override
                            public void onNoData(int code, String msg) {
                                if (page == 1) {
                                    if (defaultLoadingView != null) {
                                        defaultLoadingView.showNoData();
                                    }
                                } else {
                                    // On a later page, no data emits an empty list and completes,
                                    // so the list receives a zero-item page.
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onSuccess(ArrayList<HomeGameCardBean> response, int id) {
                                // Filtered games are removed from the list before it is emitted,
                                // so a page can hold fewer than pageSize items, for example 20
                                // fetched and 3 removed gives 17.
                                GameFilterManager.getInstance().removeFilteredItems(response);
                                emitter.onNext(response);
                                emitter.onComplete();
                                if (defaultLoadingView != null) {
                                    // Hiding the loading view is posted to its message queue, so
                                    // it runs after the emitted page has been passed on, not
                                    // inside the callback.
                                    defaultLoadingView.post(() -> r());
                                }
                            }

                            private void r() {
                                if (defaultLoadingView != null) {
                                    defaultLoadingView.setVisible(View.GONE);
                                }
                            }
                        });
                    }
                }).start();
    }

    // Type 5 games do not open the detail page
    private void onGameItemClick(HomeGameCardBean bean, int cmd) {
        // Command 1000 opens the game's detail page; command 1001 leads to no navigation.
        if (cmd == 1000) {
            if (bean.getGameType() != 5) {
                GameDetailActivity.start(activity, bean.getGameId());
            }
        } else if (cmd == 1001) {
            bean.getGameType();
        }
    }
}
