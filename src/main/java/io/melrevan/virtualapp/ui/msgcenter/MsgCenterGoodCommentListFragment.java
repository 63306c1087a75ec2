/*
 * Shows a paged list of comment entries for the signed-in user. A SmartListGroup drives the
 * RecyclerView and asks the ListPresenter for each page, which wraps one signed request to
 * messagebox_gmcg in an Observable. The callback picks the screen state: first-page failures or
 * empty results take over the DefaultLoadingView, a short page stops further loading, and parsed
 * rows are emitted to the list. Rows use MsgCenterGoodCommentArchiveBean and
 * MsgCenterGoodCommentArchiveDelegate, the same pair the archive tab registers.
 */
package io.melrevan.virtualapp.ui.msgcenter;

import android.graphics.Rect;
import android.view.View;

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
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MsgCenterGoodCommentArchiveDelegate;
import io.melrevan.virtualapp.bean.MsgCenterGoodCommentArchiveBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgCenterGoodCommentListFragment extends BaseLogicFragment {
    @BindView(R.id.msg_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView defaultLoadingView;
    /**
     * Set once in initViews; the refresh listener registered earlier only dereferences it when a
     * refresh fires.
     */
    private SmartListGroup listGroup;

    /**
     * Page size sent as list_rows and used to detect the final page.
     */
    int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_center_good_collect_type_list;
    }

    @Override
    protected void initViews() {
        defaultLoadingView.setOnDefaultLoadingListener(new DefaultLoadingView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Re-runs the same start call that loads the list at the end of initViews.
                listGroup.start();
            }
        });
        listGroup = new SmartListGroup<>()
                .bindRecyclerView(mRecyclerView, pageSize)
                .setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
                .bindLifecycle(this)
                .addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Adds a 9dp gap above the first row only; rows at other positions keep
                        // super's offsets.
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.top = DensityUtils.dp(9.0f);
                        }
                    }
                })
                .setListPresenter(new ListPresenter() {
                    @Override
                    public GeneralTypeAdapter createAdapter(List listData) {
                        GeneralTypeAdapter generalTypeAdapter = new GeneralTypeAdapter();
                        generalTypeAdapter.setRetryListener(() -> {
                        });
                        // Every MsgCenterGoodCommentArchiveBean in the data is drawn by this
                        // delegate, whose callback receives the bean and its position.
                        generalTypeAdapter.register(MsgCenterGoodCommentArchiveBean.class, new MsgCenterGoodCommentArchiveDelegate(((bean, position) -> {
                            bean.getParent_comment_id();
                        })));
                        return generalTypeAdapter;
                    }

                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        // Observable.create adapts the callback request; an exception thrown while
                        // building it reaches subscribers as onError.
                        return Observable.create(emitter -> {
                            requestCommentList(page, emitter);
                        });
                    }

                    private void requestCommentList(int page, ObservableEmitter<List<?>> emitter) throws Exception {
                        Map<String, Object> params = new HashMap<>();
                        // Sends the signed-in user's uid, the page number (page 1 is the first, as
                        // checked below) and list_rows = pageSize.
                        params.put("uid", UserManager.getInstance().getUser().getGlUid());
                        params.put("page", page);
                        params.put("list_rows", pageSize);
                        // An anonymous TypeToken keeps List<MsgCenterGoodCommentArchiveBean> at
                        // runtime so the callback can parse the response into beans.
                        TypeToken<List<MsgCenterGoodCommentArchiveBean> > typeDynamic = new TypeToken<List<MsgCenterGoodCommentArchiveBean> >() {
                        };
                        ApiClient.requestWithoutCache(activity, ServiceInterface.messagebox_gmcg, params, new SignedCallback<List<MsgCenterGoodCommentArchiveBean> >(activity, typeDynamic.getType()) {

                            @Override
                            public void onError(int code, String msg) {
                                // Later pages leave the rows already on screen and only fail the
                                // emitter; the full-screen failure view is for page 1.
                                if (page == 1) {
                                    defaultLoadingView.showNetFailed();
                                }
                                emitter.onError(new Exception(msg));
                            }

                            @Override
                            public void onNoData(int code, String msg) {
                                // An empty page 1 shows the no-data image and text; an empty later
                                // page emits an empty list and completes, so paging stops
                                // normally.
                                if (page == 1) {
                                    defaultLoadingView.setNoData(R.mipmap.ic_nodata, "暂无数据");
                                    defaultLoadingView.showNoData();
                                } else {
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onSuccess(List<MsgCenterGoodCommentArchiveBean>  response, int id) {
                                // Hides the overlay on every successful page.
                                defaultLoadingView.setVisible(View.GONE);
                                // Fewer rows than pageSize means no more pages: with pageSize 20,
                                // a first page of 12 rows hides the load-more tip and sets
                                // no-data, while the same count on page 4 only sets no-data.
                                if (response.size() < pageSize) {
                                    if (page == 1) {
                                        listGroup.setHideLoadMoreTip(true);
                                    }
                                    listGroup.setNoData(true);
                                }
                                // The cast widens the typed list for the List<?> emitter; there is
                                // one onNext, then onComplete, per request.
                                emitter.onNext((List<?>) response);
                                emitter.onComplete();
                            }
                        });
                    }
                });
        // Triggers the first page once the presenter and views are wired.
        listGroup.start();
    }
}
