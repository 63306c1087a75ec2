/*
 * A searchable, paged list of "save money" games. SmartListGroup drives the paging: it calls
 * ListPresenter.requestPage, which wraps one signed HTTP request in an Observable and emits the
 * page once. The keyword field is shared by the search bar callbacks and the request builder, and
 * each search or text change restarts the list group. Results pass through GameFilterManager
 * before they are emitted. A failure on page 1 is shown on the loading view. On later pages, a
 * network error sets the adapter's load state and any other failure emits an empty page.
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
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.SaveMoneyGameItemViewDelegate;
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
import java.util.Map;

public class SaveMoneyGameListFragment extends BaseLogicFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_search_bar)
    ExcludeAdGameSearchTitleBarView viewSearchBar;
    @BindView(R.id.default_loading_view)
    DefaultLoadingView defaultLoadingView;

    private SmartListGroup listGroup;
    private GeneralTypeAdapter adapter;
    private SaveMoneyGameItemViewDelegate itemDelegate;
    /**
     * This page size is given to bindRecyclerView, but the request sends a literal list_rows of
     * 20, so the two must be changed together.
     */
    private final int pageSize = 20;


    /**
     * While the keyword is empty, no key_word parameter is sent and the request is not filtered by
     * name.
     */
    private String keyword = "";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exclude_ad_game_list;
    }

    private void refreshList() {
        if (listGroup != null) {
            listGroup.start();
        }
    }



    /**
     * Type 1000 opens the game detail page for every game type except 5. No other type leads to
     * navigation here.
     */
    private void onGameItemAction(HomeGameCardBean model, int type) {
        if (type == 1000) {
            if (model.getGameType() != 5) {
                GameDetailActivity.launch(activity, model.getGameId());
            }
        } else if (type == 1001) {
            model.getGameType();
        }
    }

    @Override
    protected void initViews() {
        adapter = new GeneralTypeAdapter();
        listGroup = new SmartListGroup();
        defaultLoadingView.setNoDataText("未找到您查找的游戏～");
        // Retry restarts the list group instead of reloading only the failed page.
        defaultLoadingView.setOnDefaultLoadingListener(() -> refreshList());

        viewSearchBar.setGameSearchTitleBarListener(new ExcludeAdGameSearchTitleBarView.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                // onSearch and onTextChanged2 both store the keyword before restarting, so the
                // next request reads the new value.
                SaveMoneyGameListFragment.this.keyword = keyword;
                if (listGroup != null) {
                    listGroup.start();
                }
            }

            @Override
            public void onTextChanged2(String keyword) {
                SaveMoneyGameListFragment.this.keyword = keyword;
                if (listGroup != null) {
                    listGroup.start();
                }
            }

            @Override
            public void onBack() {
                activity.finish();
            }
        });

        itemDelegate = new SaveMoneyGameItemViewDelegate((model, type) -> onGameItemAction(model, type));
        // The chain binds the RecyclerView with the page size, ties the list group to the
        // activity's lifecycle, sets the layout manager and presenter, and then start() triggers
        // the first load.
        listGroup.bindRecyclerView(recyclerView, pageSize).bindLifecycle(activity)
                .setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false))
                .setListPresenter(new ListPresenter() {


                    private void refresh() {
                        if (listGroup != null) {
                            listGroup.start();
                        }
                    }

                    private void requestTopRankPage(int page, ObservableEmitter s) throws Exception {
                        Map<String, Object> params = new LinkedHashMap<>();
                        params.put("page", page);
                        params.put("list_rows", 20);
                        if (!TextUtils.isEmpty(keyword)) {
                            params.put("key_word", keyword);
                        }

                        Type typeToken = new TypeToken<ArrayList<HomeGameCardBean>>() {}.getType();
                        ApiClient.requestWithoutCache(activity, ServiceInterface.saveMoneyGameList, params, new SignedCallback<ArrayList<HomeGameCardBean>>(activity, typeToken) {
                            @Override
                            public void onNetError(int code, String errorMsg) {
                                // A network error on page 1 shows the net-failed view over the
                                // whole list. On later pages it only sets the adapter's load state
                                // to 2, so the rows already loaded stay visible.
                                if (page == 1) {
                                    defaultLoadingView.showNetFailed();
                                } else {
                                    adapter.setLoadState(2);
                                }
                            }

                            @Override
                            public void onFailure(int code, String errorMsg) {
                                if (page == 1) {
                                    defaultLoadingView.showNoData();
                                } else {
                                    // After page 1, a non-network failure emits an empty page and
                                    // completes instead of signalling an error.
                                    s.onNext(new ArrayList<>());
                                    s.onComplete();
                                }
                            }

                            @Override
                            public void onSuccess(ArrayList<HomeGameCardBean> response, int id) {
                                // Filtering changes the response before it is emitted, so a page
                                // can hold fewer than 20 games even when more pages follow.
                                GameFilterManager.getInstance().removeFilteredItems(response);
                                s.onNext(response);
                                s.onComplete();
                                // Posting to the view makes the loading view hide on the main
                                // thread, after the page has been emitted.
                                defaultLoadingView.post(() -> {
                                    hideLoadingView();
                                });
                            }
                        });
                    }

                    private void hideLoadingView() {
                        if (defaultLoadingView != null) {
                            defaultLoadingView.setVisible(View.GONE);
                        }
                    }

                    @Override
                    public GeneralTypeAdapter createAdapter(List listData) {
                        adapter.register(HomeGameCardBean.class, itemDelegate);
                        adapter.setRetryListener(() -> refresh());
                        return adapter;
                    }

                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        // Each subscription sends one request. An exception thrown inside
                        // requestTopRankPage goes to the subscriber as an error through RxJava's
                        // create.
                        return Observable.create(s -> requestTopRankPage(page, s));
                    }
                }).start();
    }


}
