/*
 * Shows one ranking tab as a paged list of games, with an optional rule-description header row.
 * newInstance stores the tab and description as arguments; initViews reads them and registers with
 * EventBus. onLazyLoad builds a SmartListGroup whose presenter fetches each page through loadPage.
 * Each page reply is filtered, gets the header prepended on page one, and is passed to the list
 * through an RxJava emitter, while first-load errors appear on the full-screen loading view
 * instead. Refresh events restart the list, and reservation updates only rebind rows.
 */
package io.melrevan.virtualapp.ui.rank;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.HomeItemViewDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.RankTopDelegate;
import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.bean.RankTabBean;
import io.melrevan.virtualapp.bean.RankTitleBean;
import io.melrevan.virtualapp.bean.event.GameListRefreshEvent;
import io.melrevan.virtualapp.bean.event.ReservationUpdateEvent;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.utils.PathTrace;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.SmartListGroup;
import io.melrevan.virtualapp.view.ListPresenter;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainRankListFragment extends BaseLogicFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView mLoadingView;

    private SmartListGroup listGroup;

    /**
     * A successful reply carrying this id adds nothing to the list: loadPage skips emitting the
     * page but still hides the loading view.
     */
    public static final int ID_SKIP_EMIT = 2;
    public static final int ID_THREE = 3;
    public static final int ID_FOUR = 4;

    /**
     * Sent as list_rows; the same 20 is passed to bindRecyclerView.
     */
    private final int PAGE_SIZE = 20;

    /**
     * Replaced by createAdapter when the list is built. loadPage reads its item count to tell a
     * first-load failure from a later one.
     */
    private GeneralTypeAdapter adapter = new GeneralTypeAdapter();

    private RankTabBean rankTab;


    private List<Object> dataList;

    @Override
    protected void initViews() {
        MainRankListFragment fragment = this;
        // Paired with unregister in onDestroy; both subscriber methods at the end of the class
        // depend on this registration.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            rankTab = (RankTabBean) getArguments().getSerializable("type");
            // An empty or missing description leaves rankTitle null, so no header row is added to
            // page 1.
            if (!TextUtils.isEmpty(getArguments().getString("rule_desc"))) {
                rankTitle = new RankTitleBean(getArguments().getString("rule_desc"));
            }
        }
        mLoadingView.setOnDefaultLoadingListener(() -> fragment.reloadList());
    }

    private RankTitleBean rankTitle;
    private int currentPage;

    /**
     * Expects value[0] to be the RankTabBean and an optional String description in value[1]. At
     * least one argument must be passed, and a non-String second argument throws
     * ClassCastException. The keys "type" and "rule_desc" must match those read in initViews.
     */
    public static MainRankListFragment newInstance(Object ... value) {
        MainRankListFragment fragment = new MainRankListFragment();
        Bundle args = new Bundle();
        if (value[0] instanceof RankTabBean){
            args.putSerializable("type",(Serializable) value[0]);
        }
        if (value.length > 1){
            String s = (String) value[1];
            if (!TextUtils.isEmpty(s)){
                args.putString("rule_desc", s);
            }
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With the parent pager resuming only its current page, this records the title of the tab
        // on screen.
        if (rankTab != null){
            PathTrace.recordPath(rankTab.getTitle());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_rank_list;
    }
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        setupList();
    }

    /**
     * Does nothing before onLazyLoad has created listGroup; otherwise it shows the loading view
     * again and restarts the list.
     */
    private void reloadList(){
        if (listGroup != null){
            if (mLoadingView != null) {
                mLoadingView.setVisible(View.VISIBLE);
            }
            listGroup.start();
        }
    }

    private void setupList(){
        // Pages are requested through the presenter, and requestPage wraps loadPage so that each
        // page becomes one Observable.
        listGroup = new SmartListGroup()
                .bindRecyclerView(recyclerView, 20)
                .setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false))
                .addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Adds 5dp above the first row only when that row is a game; when the
                        // description header is first, no offset is added.
                        int index = parent.getChildAdapterPosition(view);
                        Object data = listGroup.getData().get(index);
                        if (index == 0 && data instanceof HomeGameBean) {
                            outRect.top = DensityUtils.dp2px(5.0F);
                        }else {
                            outRect.top = 0;
                        }
                    }
                })
                .setListPresenter(new ListPresenter() {
                    @Override
                    public GeneralTypeAdapter createAdapter(List dataList) {
                        adapter = new GeneralTypeAdapter();
                        adapter.register(RankTitleBean.class, new RankTopDelegate());
                        adapter.register(HomeGameBean.class, new HomeItemViewDelegate((item, position) -> GameDetailActivity.start(activity, item.getId())));
                        adapter.setRetryListener(() -> {

                        });
                        return adapter;
                    }

                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        return Observable.create(emitter -> loadPage(page, emitter));
                    }
                }).start();
    }

    /**
     * Sends the page, list_rows and the tab's flag. rankTab must be non-null here, which holds
     * only when the fragment was created through newInstance with a RankTabBean.
     */
    private void loadPage(int page, ObservableEmitter<List<?>> emitter) throws Exception{
        Type listType = new TypeToken<ArrayList<HomeGameBean>>() {}.getType();
        Map<String, Object> params = new HashMap<>();
        params.put("page",page);
        params.put("list_rows",PAGE_SIZE);
        params.put("flag",rankTab.getFlag());
        ApiClient.requestWithOptionalCache(activity, true, ServiceInterface.rank, params, new SignedCallback<List<HomeGameBean>>(activity, listType) {
            @Override
            public void onRequestError(int code, String errorMsg) {
                // Example: an error on page 1 while the adapter holds at most one row (nothing, or
                // only the header) switches to the full-screen error view; the same error on page
                // 3 is passed to the emitter as an exception.
                if (page == 1 && adapter.getItemCount() <= 1) {
                    if (mLoadingView != null) {
                        mLoadingView.showError();
                    }
                }else {
                    emitter.onError(new Exception(errorMsg));
                }
            }

            @Override
            public void onRequestFailure(int i, String s) {
                // A failure after the first load emits an empty page and completes, rather than
                // raising an error on the list.
                if (page == 1 && adapter.getItemCount() <= 1) {
                    if (mLoadingView != null) {
                        mLoadingView.showFailure();
                    }
                }else {
                    emitter.onNext(new ArrayList<>());
                    emitter.onComplete();
                }
            }

            @Override
            public void onRequestSuccess(List<HomeGameBean> response, int id) {
                // Filtering runs before the header is added, so it sees only game beans, and a
                // page can come back shorter than PAGE_SIZE.
                GameFilterManager.getInstance().removeFilteredItems(response);
                List<Object> data = new ArrayList<>();
                // The header goes only on page 1, ahead of the games, which is why the item
                // decoration checks the type at position 0.
                if (rankTitle != null && page == 1) {
                    data.add(rankTitle);
                }
                rankTab.getFlag();
                data.addAll(response);
                if (id != ID_SKIP_EMIT) {
                    emitter.onNext(data);
                }
                if (mLoadingView != null) {
                    mLoadingView.setVisible(View.GONE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListData(GameListRefreshEvent event) {
        if (listGroup != null) {
            // A refresh that arrives while a load is running is ignored.
            if (!listGroup.loading) {
                if (rankTab != null && rankTab.getFlag() == 6) {
                    listGroup.start();
                } else {
                    listGroup.start();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshReservationData(ReservationUpdateEvent event) {
        // Only rebinds existing rows so reservation state is redrawn; no request is made.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
