/*
 * Lists cloud pay orders, 20 per page, through SmartListGroup, filtered with type 3 and status 0.
 * The ListPresenter creates the adapter, and for each page it wraps a signed API request in an
 * Observable whose emitter receives the result. DefaultLoadingView shows the error and empty
 * states for the first page; its retry action restarts the whole list through refreshList. The
 * fragment lifecycle is bound to the activity, and the request is sent with the activity as its
 * context.
 */
package io.melrevan.virtualapp.ui.cloud;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.SpacingDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.SaveMoneyOrderDelegate;
import io.melrevan.virtualapp.bean.CloudPayOrderBean;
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

public class SaveMoneyPayOrderFragment extends BaseLogicFragment {

    @BindView(R.id.loading_view)
    DefaultLoadingView mDefaultLoadingView;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;

    /**
     * Used both as the list's page size and as the list_rows request parameter, so the two always
     * agree.
     */
    private final int pageSize = 20;
    private final int initialPage = 0;
    private SmartListGroup smartListGroup;
    private GeneralTypeAdapter orderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_save_money_pay_order;
    }

    @Override
    protected void initData() {
        initList();
    }

    private void initList() {
        // The retry listener is set before smartListGroup exists, so refreshList guards against
        // null.
        mDefaultLoadingView.setOnDefaultLoadingListener(() -> refreshList());
        // Empty state shows the archive-empty icon and "暂无订单" with a 160dp by 128dp image.
        mDefaultLoadingView.setNoDataStyleWithMargin(R.drawable.bz_game_archive_empty_icon, "暂无订单",
                DensityUtils.dp2px(160), DensityUtils.dp2px(128), 16, 0);
        smartListGroup = new SmartListGroup<CloudPayOrderBean>()
                .bindRecyclerView(rvOrder, pageSize)
                .setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false))
                .bindLifecycle(activity)
                .addItemDecoration(new SpacingDecoration(0, DensityUtils.dp2px(8), false))
                .setListPresenter(new ListPresenter<CloudPayOrderBean>() {
                    @Override
                    public GeneralTypeAdapter createAdapter(List<?> listData) {
                        orderAdapter = new GeneralTypeAdapter();
                        orderAdapter.register(CloudPayOrderBean.class, new SaveMoneyOrderDelegate((bean, position) -> {
                        }));
                        orderAdapter.setRetryListener(() -> {
                        });
                        return orderAdapter;
                    }

                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        // Each page subscription issues one request; the callback decides whether
                        // the stream gets data, completion or an error.
                        return Observable.create(emitter -> {
                            requestOrders(page, emitter);
                        });
                    }

                    // The TypeToken keeps the generic ArrayList<CloudPayOrderBean> type so the
                    // response body parses into a list.
                    private void requestOrders(int page, ObservableEmitter emitter) throws Exception {
                        Type type = new TypeToken<ArrayList<CloudPayOrderBean>>() {
                        }.getType();
                        Map<String, Object> params = new LinkedHashMap<>();
                        params.put("page", page);
                        params.put("list_rows", pageSize);
                        params.put("type", 3);
                        params.put("status", 0);
                        ApiClient.requestWithoutCache(activity, ServiceInterface.cloudOrder, params, new SignedCallback<List<CloudPayOrderBean>>(activity, type) {
                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                // Only page 1 switches to the error view; every failure is
                                // passed on to the stream as an error.
                                if (page == 1) {
                                    mDefaultLoadingView.showErrorView();
                                }
                                emitter.onError(new Exception(errorMsg));
                            }

                            @Override
                            public void onNoData(int errorCode, String errorMsg) {
                                // An empty first page shows the no-data view and emits nothing. An
                                // empty later page emits an empty list and completes, which ends
                                // paging.
                                if (page == 1) {
                                    mDefaultLoadingView.showNoDataView();
                                } else {
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onSuccess(List<CloudPayOrderBean> receive, int id) {
                                // Emits the page and hides the loading view so the list shows
                                // through.
                                emitter.onNext(receive);
                                mDefaultLoadingView.setVisible(View.GONE);
                            }
                        });
                    }
                })
                .start();
    }

    /**
     * Restarts paging from the beginning instead of reloading a single page.
     */
    private void refreshList() {
        if (smartListGroup != null) {
            smartListGroup.start();
        }
    }

}
