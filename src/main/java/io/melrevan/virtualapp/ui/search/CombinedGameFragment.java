/*
 * Lists games that match a search keyword, 20 at a time. search stores the keyword and, once
 * initViews has built the SmartListGroup, restarts the group. For each page the group calls the
 * presenter, which sends the keyword, the page number and the page size and pushes the returned
 * list into an Observable. keyWord is read when each request is made, so every page uses the
 * latest keyword. Tapping an item opens CombinedDetailActivity with the download flag chosen by
 * the tap type.
 */
package io.melrevan.virtualapp.ui.search;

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
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameSearchCombinedViewDelegate;
import io.melrevan.virtualapp.bean.GameSearchListBean;
import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.bean.event.MainTabJumpEvent;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CombinedGameFragment extends BaseLogicFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView defaultLoadingView;

    /**
     * Used both as the list group's page size and as the list_rows parameter, so the two values
     * always match.
     */
    private final int pageSize = 20;

    /**
     * Null until initViews runs; refreshList, reloadList and search do nothing to the list while
     * it is null.
     */
    private SmartListGroup<HomeGameBean> listGroup;
    private GeneralTypeAdapter adapter;
    private GameSearchCombinedViewDelegate delegate;

    private String keyWord;

    private void refreshList() {
        if (listGroup != null) {
            listGroup.start();
        }
    }

    private void jumpToGameLibrary(View v) {
        // The event is posted before the host activity finishes, so a registered subscriber gets
        // it while this screen closes.
        EventBus.getDefault().post(new MainTabJumpEvent(291));
        activity.finish();
    }

    private void onGameClick(HomeGameBean bean, int type) {
        // Type 1000 opens the detail with the download flag false and 1001 with it true; any other
        // type does nothing.
        if (type == 1000) {
            CombinedDetailActivity.start(activity, bean.getId(), bean.getCrack_game(), false);
            // 跳转关联详情页面
        } else if (type == 1001) {
            CombinedDetailActivity.start(activity, bean.getId(), bean.getCrack_game(), true);
        }
    }

    public CombinedGameFragment() {
    }

    /**
     * The arguments are ignored; each call returns a new fragment with no keyword.
     */
    public static CombinedGameFragment newInstance(Object... objects) {
        return new CombinedGameFragment();
    }

    private void reloadList() {
        if (listGroup != null) {
            listGroup.start();
        }
    }

    /**
     * If called before initViews, only the keyword is stored, and initViews starts loading when it
     * is non-empty.
     */
    public void search(String keyWord) {
        this.keyWord = keyWord;
        if (listGroup != null) {
            defaultLoadingView.showLoading();
            listGroup.start();
        }
    }

    @Override
    protected void initViews() {
        adapter = new GeneralTypeAdapter();
        // The adapter's retry and the loading view's retry both end in listGroup.start().
        adapter.setRetryListener(() -> reloadList());

        defaultLoadingView.setOnDefaultLoadingListener(() -> refreshList());
        defaultLoadingView.setNoDataText("未找到您查找的游戏～");
        defaultLoadingView.setGoSubject("前往游戏库", view -> jumpToGameLibrary(view));

        // The delegate passes the tapped bean and a tap type on to onGameClick.
        delegate = new GameSearchCombinedViewDelegate((bean, type) -> onGameClick(bean, type));
        adapter.register(HomeGameBean.class, delegate);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        // bindLifecycle is given the host activity, not this fragment.
        listGroup = new SmartListGroup<HomeGameBean>().bindRecyclerView(recyclerView, pageSize)
                .bindLifecycle(activity)
                .setListPresenter(new ListPresenter<HomeGameBean>() {

                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        // Observable.create does not send the request until something subscribes;
                        // the callback then feeds the emitter.
                        return Observable.create(emitter -> fetchPage(page, emitter));
                    }

                    private void fetchPage(int page, ObservableEmitter emitter) throws Exception {
                        Map<String, Object> params = new LinkedHashMap<>();
                        params.put("key_word", keyWord);
                        params.put("page", page);
                        params.put("list_rows", pageSize);

                        // TypeToken records the full response type so the reply can be parsed into
                        // GameSearchListBean.
                        Type type = new TypeToken<GameSearchListBean>() {}.getType();
                        ApiClient.request(activity, ServiceInterface.getCombinedGameList, params,
                                new SignedCallback<GameSearchListBean>(activity, type) {
                            @Override
                            public void onNoData(int code, String message) {

                                // Only an empty first page switches to the no-data view. An empty
                                // later page, for example page 3, emits an empty list and
                                // completes, so the list group sees the end of the results.
                                if (page == 1) {
                                    if (defaultLoadingView != null) {
                                        defaultLoadingView.showNoData();
                                    }
                                } else {
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onSuccess(GameSearchListBean response, int id) {
                                // Every successful page hides the overlay, including later pages
                                // when it is already hidden.
                                defaultLoadingView.setVisible(View.GONE);
                                List<HomeGameBean> gameBeans = response.getList();
                                emitter.onNext(gameBeans);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                // A failure on page 1 replaces the screen with the retry state; on
                                // later pages only the adapter's load state is set to 2, and the
                                // items already loaded stay visible.
                                if (page == 1) {
                                    defaultLoadingView.showNetFailed();
                                } else {
                                    adapter.setLoadState(2);
                                }
                            }
                        });
                    }

                    @Override
                    public GeneralTypeAdapter createAdapter(List<?> initData) {

                        return adapter;
                    }
                });
        // Covers search being called before initViews: a stored, non-empty keyword starts the
        // first load here.
        if (!TextUtils.isEmpty(keyWord)){
            defaultLoadingView.showLoading();
            listGroup.start();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_game_combined;
    }
}
