/*
 * Shows the games the user has played as a paged list, with a full-screen loading view covering
 * the first load. initViews sets up the loading view and then builds the list. SmartListGroup asks
 * the presenter for pages, and requestPage hands each request's emitter to loadPage, whose
 * callback feeds the results back through that emitter. The loading view shows failure or no-data
 * only for page 1 and is hidden on any success. Its retry calls start() on the whole list, while
 * the adapter's retry reloads just the current page.
 */
package io.melrevan.virtualapp.ui.me;

import android.graphics.Rect;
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
import io.reactivex.ObservableOnSubscribe;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MyGameItemViewDelegate;
import io.melrevan.virtualapp.bean.MyPlayGameBean;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.SmartListGroup;
import io.melrevan.virtualapp.view.ListPresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyGameFragment extends BaseLogicFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView defaultLoadingView;
    /**
     * Assigned by the parenthesised expression in setupRecyclerView; refreshList and loadPage's
     * callback read it later.
     */
    private SmartListGroup<MyPlayGameBean> listGroup;
    private GeneralTypeAdapter adapter;
    private MyGameItemViewDelegate itemDelegate;

    /**
     * Pages hold 20 rows, matching list_rows and the end-of-list check in loadPage.
     */
    private void setupRecyclerView() {
        (listGroup = new SmartListGroup<MyPlayGameBean>()
                .bindRecyclerView(recyclerView, 20)
                .disableItemAnimator()
                .disableItemAnimator()
                .setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
                .bindLifecycle(this)
                .addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        parent.getChildAdapterPosition(view);
                        // Every row, the first one included, gets 10dp above it and 15dp on its
                        // left and right.
                        outRect.top = DensityUtils.dp2px(10f);
                        outRect.left = DensityUtils.dp2px(15f);
                        outRect.right = DensityUtils.dp2px(15f);
                    }
                })
                .setListPresenter(new ListPresenter<MyPlayGameBean>() {
                    @Override
                    public GeneralTypeAdapter createAdapter(List<?> listData) {
                        adapter = new GeneralTypeAdapter();
                        // Row clicks go to openGameDetail with the clicked bean.
                        itemDelegate = new MyGameItemViewDelegate(this::openGameDetail);
                        adapter.register(MyPlayGameBean.class, itemDelegate);
                        // The adapter's retry reloads only the current page, unlike the loading
                        // view's retry, which calls start().
                        adapter.setRetryListener(this::refreshList);
                        return adapter;
                    }


                    private void refreshList() {
                        // Guards against a retry that arrives before listGroup has been assigned.
                        if (listGroup != null) {
                            listGroup.loadCurrentPage();
                        }
                    }

                    @Override
                    public Observable<List<?>> requestPage(int pageIndex) {
                        return Observable.create(new ObservableOnSubscribe<List<?>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<?>> emitter) throws Exception {
                                // Subscribing triggers the network call; each subscription sends
                                // one request for pageIndex.
                                loadGamePage(pageIndex, emitter);
                            }
                        });
                    }

                    private void loadGamePage(int pageIndex, ObservableEmitter<List<?>> emitter) throws Exception {
                        loadPage(pageIndex, emitter);
                    }

                    private void openGameDetail(MyPlayGameBean myPlayGameBean, int position) {
                        GameDetailActivity.startIntent(context, myPlayGameBean.getGameId());
                    }
                }))
                .start();
    }

    /**
     * Called by the loading view's retry; it calls start() again, as setupRecyclerView did,
     * instead of reloading only the current page.
     */
    private void reloadData() {
        listGroup.start();
    }

    /**
     * Sends one request for the given page and turns its callback into either an error or one list
     * followed by completion on the emitter.
     */
    private void loadPage(int page, ObservableEmitter<List<?>> emitter) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("page", page);
        // Must stay equal to the 20 passed to bindRecyclerView and the size check in onSuccess.
        map.put("list_rows", 20);
        // A logged-out user sends an empty uid instead of reading the user object.
        map.put("uid", UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().getGlUid() : "");
        // The body is parsed as a bare list of MyPlayGameBean, with no wrapper object.
        Type type = new TypeToken<ArrayList<MyPlayGameBean>>() {
        }.getType();
        // Sent through ApiClient.upload, while the coupon and gift lists use requestWithoutCache.
        ApiClient.upload(context, ServiceInterface.myGameList, map, new SignedCallback<List<MyPlayGameBean>>(context, type) {
            @Override
            public void onError(int code, String errorMsg) {
                // Only a failed first page swaps the screen to the network-failed view; failures
                // on later pages reach only the list, as an emitter error.
                if (page == 1) {
                    defaultLoadingView.showNetFailed();
                }
                emitter.onError(new Exception(errorMsg));
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                if (page == 1) {
                    defaultLoadingView.showNoData();
                }
                // An empty page then completion ends the list without an error; on page 1 the
                // no-data view shows the image and text set in initViews.
                emitter.onNext(new ArrayList<>(0));
                emitter.onComplete();
            }

            @Override
            public void onSuccess(List<MyPlayGameBean> response, int id) {
                emitter.onNext(response);
                emitter.onComplete();
                // A page under 20 rows is the last one: 12 rows sets no-data, while exactly 20
                // leaves paging open.
                if (response.size() < 20) {
                    listGroup.setNoData(true);
                }
                // Hides the loading view on every success, later pages included.
                defaultLoadingView.setVisible(View.GONE);
            }
        });
    }


    @Override
    protected void initViews() {
        // The no-data image, text, size and spacing are set before the first request so showNoData
        // uses them.
        defaultLoadingView.setNoDataStyleWithMargin(R.drawable.default_no_data, "当前还没有游戏哦～", DensityUtils.dp2px(101f), DensityUtils.dp2px(122f), 12, 0);
        defaultLoadingView.showLoading();
        // A retry from the loading view calls reloadData.
        defaultLoadingView.setOnDefaultLoadingListener(this::reloadData);
        // The list is built after the loading view is already showing, so the first request runs
        // behind it.
        setupRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_game;
    }
}
