/*
 * Shows one ranking's games as a paged vertical list. newInstance puts the rank id in the
 * arguments, and initData reads it back. initRecyclerView then builds the adapter and
 * SmartListGroup, and loadRankList attaches a presenter and starts loading. Each page request
 * posts list_rows, page and module_id to mainHomeMoreData, passes the result through
 * GameFilterManager and emits it. First-page problems are shown on the loading view, whose refresh
 * restarts the SmartListGroup. initRecyclerView must run before loadRankList, because the
 * presenter uses smartListGroup and the adapter built there.
 */
package io.melrevan.virtualapp.ui.category;

import android.os.Bundle;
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
import io.melrevan.virtualapp.adapter.ItemViewDelegate.HomeItemViewDelegate;
import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MainHomeRankListFragment extends BaseLogicFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingView)
    DefaultLoadingView mLoadingView;
    private LinearLayoutManager layoutManager;
    /**
     * Replaced in initRecyclerView; createAdapter returns whichever instance is held here at that
     * moment.
     */
    private GeneralTypeAdapter adapter = new GeneralTypeAdapter();

    /**
     * Sent as list_rows and also passed to bindRecyclerView, so the server's page size and the
     * list's page size agree.
     */
    private final int pageSize = 20;

    private String rankId;

    private SmartListGroup smartListGroup;

    /**
     * Needs smartListGroup from initRecyclerView, or setListPresenter is called on null.
     */
    private void loadRankList() {
        smartListGroup.setListPresenter(new ListPresenter<HomeGameBean>() {

            @Override
            public Observable<List<?>> requestPage(int page) {
                // A request is made each time the observable is subscribed, and the emitter is
                // finished from the network callback.
                return Observable.create(emitter -> requestPage(page, emitter));
            }

            private void requestPage(int page, ObservableEmitter emitter) throws Exception {
                Map<String, Object> map = new LinkedHashMap<>();
                // list_rows goes out as a string, e.g. "20", while page is put as an int.
                map.put("list_rows", pageSize + "");
                map.put("page", page);
                map.put("module_id", rankId);

                Type type = new TypeToken<List<HomeGameBean>>() {
                }.getType();

                ApiClient.requestWithoutCache(activity, ServiceInterface.mainHomeMoreData, map, new SignedCallback<List<HomeGameBean>>(activity, type) {
                    @Override
                    public void onFailure(int code, String msg) {
                        // The first page reports on the loading view; later pages end with an empty list.
                        if (page == 1) {
                            // For page 1 the emitter gets neither onNext nor onComplete; recovery
                            // goes through the loading view's refresh listener.
                            mLoadingView.showNetFailed();
                        } else {
                            emitter.onNext(new ArrayList());
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onNoData(int code, String msg) {
                        if (page == 1) {
                            // Same split as onFailure: an empty first page shows the no-data state
                            // instead of an empty list.
                            mLoadingView.showNoData();
                        } else {
                            emitter.onNext(new ArrayList());
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onSuccess(List<HomeGameBean> data, int id) {
                        // Runs before onNext, so the adapter receives the list as
                        // GameFilterManager leaves it.
                        GameFilterManager.getInstance().removeFilteredItems(data);
                        emitter.onNext(data);
                        emitter.onComplete();
                        // Hidden after every successful page, not only the first.
                        mLoadingView.setVisible(View.GONE);
                    }
                });
            }

            @Override
            public GeneralTypeAdapter createAdapter(List listData) {
                // Returns the field instance, so the delegate registered in initRecyclerView
                // renders the rows; listData is not used.
                return adapter;
            }
        }).start();
    }

    /**
     * The rank id travels in the arguments Bundle, which Android restores when the fragment is
     * re-created.
     */
    public static MainHomeRankListFragment newInstance(String rankId) {

        Bundle args = new Bundle();
        args.putString("rankId", rankId);
        MainHomeRankListFragment fragment = new MainHomeRankListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_only_ver_rv_view;
    }

    @Override
    protected void initData() {
        // Without arguments nothing is built and the list stays empty.
        if (getArguments() != null) {
            rankId = getArguments().getString("rankId");
            initRecyclerView();
            loadRankList();
        }
    }

    public void initRecyclerView() {
        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        // Replaces the adapter from the field initializer; this is the instance createAdapter
        // later hands over.
        adapter = new GeneralTypeAdapter();
        // Tapping a row opens the detail screen for that game's id.
        adapter.register(HomeGameBean.class, new HomeItemViewDelegate((item, position) -> GameDetailActivity.start(activity, item.getId())));
        adapter.setRetryListener(() -> {

        });

        // Uses the same pageSize that the request sends as list_rows.
        smartListGroup = new SmartListGroup<>().bindRecyclerView(recyclerView, pageSize).bindLifecycle(this).setLayoutManager(layoutManager);

        // Retrying from the failure or no-data state restarts loading through the same presenter.
        mLoadingView.setOnDefaultLoadingListener(new DefaultLoadingView.RefreshListener() {
            @Override
            public void onRefresh() {
                if (smartListGroup != null) {
                    smartListGroup.start();
                }
            }
        });
    }

}
