/*
 * Shows a paged list of the user's exchange orders in a vertical RecyclerView. initData calls
 * initList, which wires the back button, toasts an optional message, sets up the empty state, then
 * builds and starts a SmartListGroup whose ListPresenter supplies both the adapter and the page
 * loader. Each requestPage wraps an ApiClient call in an Observable: success emits the page and
 * hides the loading view, while failure or no data on page 1 switches the loading view to its
 * net-failed or no-data state. Tapping a row opens ExchangeOrderDetailActivity with the clicked
 * bean as the serializable "data" extra.
 */
package io.melrevan.virtualapp.ui.cloud;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;

import common.ui.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.ExchangeRecordDelegate;
import io.melrevan.virtualapp.bean.ExchangedInfoBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExchangeRecordActivity extends BaseLogicActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R.id.default_loading_view)
    DefaultLoadingView defaultLoadingView;

    /**
     * Kept in a field so the adapter's retry listener can restart loading through start().
     */
    private SmartListGroup listGroup;
    private GeneralTypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_record;
    }

    @Override
    protected void initData() {

        initList();

    }

    private void initList() {

        ivBack.setOnClickListener(this::onBackClicked);

        // The optional "msg" extra is toasted only when it is non-null and non-empty.
        String msg = getIntent().getStringExtra("msg");
        if (!TextUtils.isEmpty(msg)){
            ToastUtils.show(msg);
        }

        // Configures the icon, the text and the dp sizes shown when the first page returns no
        // data.
        defaultLoadingView.setNoDataStyleWithMargin(R.drawable.bz_game_archive_empty_icon,"暂无兑换记录", DensityUtils.dp(160),DensityUtils.dp(128),14,0);

        // One value is passed to bindRecyclerView and also sent as list_rows, so the list and the
        // request agree on page size.
        final int pageSize = 20;

        listGroup = new SmartListGroup()
                .bindRecyclerView(rvRecord, pageSize)
                .setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false)).addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // The first row gets a 17dp top gap and every later row 11dp, giving the
                        // list extra space at its top.
                        if (parent.getChildAdapterPosition(view)==0){
                            outRect.top = DensityUtils.dp(17);
                        }else {
                            outRect.top = DensityUtils.dp(11);
                        }
                    }
                })
                .bindLifecycle(activity).setListPresenter(new ListPresenter<ExchangedInfoBean>() {
                    @Override
                    public GeneralTypeAdapter createAdapter(List<?> list) {
                        GeneralTypeAdapter adapter = new GeneralTypeAdapter();
                        // Rows of ExchangedInfoBean are drawn by ExchangeRecordDelegate, which
                        // reports clicks to openDetail.
                        adapter.register(ExchangedInfoBean.class, new ExchangeRecordDelegate(this::openDetail));
                        adapter.setRetryListener(this::refreshList);
                        return adapter;
                    }

                    private void refreshList() {
                        // Reads the field, which is assigned once the builder chain, including
                        // start(), returns; it runs only from the retry listener, so it is set by
                        // then.
                        listGroup.start();
                    }

                    /**
                     * 打开兑换订单详情
                     */
                    private void openDetail(ExchangedInfoBean exchangedInfoBean, int i) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data",exchangedInfoBean);
                        ActivityNavigator.startActivity(activity, ExchangeOrderDetailActivity.class,bundle);
                    }

                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        // Observable.create defers the request until subscription, so each
                        // subscription to a page sends its own request, and anything thrown by
                        // loadPage reaches the subscriber as an error.
                        return Observable.create(emitter -> {
                            loadPage(page, emitter);
                        });
                    }

                    private void loadPage(int page, ObservableEmitter emitter) throws Exception {
                        Map<String, Object> params = new LinkedHashMap<>();
                        // The uid is sent only for a logged-in user; otherwise the request carries
                        // just page and list_rows.
                        if (UserManager.getInstance().isLoggedIn()) {
                            params.put("uid", UserManager.getInstance().getUser().getGlUid());
                        }
                        params.put("page", page);
                        params.put("list_rows", pageSize);

                        // TypeToken keeps the generic ArrayList<ExchangedInfoBean> type, which
                        // erasure would drop, so the callback can parse the response into a typed
                        // list.
                        Type type = new TypeToken<ArrayList<ExchangedInfoBean>>() {}.getType();
                        ApiClient.requestWithoutCache(activity, ServiceInterface.getExchangeOrderList, params, new SignedCallback<ArrayList<ExchangedInfoBean>>(activity, type) {
                            @Override
                            public void onFailure(int code, String msg) {
                                // Only the first page replaces the screen with the failure view;
                                // later pages report the error through the emitter alone, leaving
                                // the rows already shown.
                                if (page == 1) {
                                    defaultLoadingView.showNetFailed();
                                }
                                emitter.onError(new Exception(msg));
                            }

                            @Override
                            public void onNoData(int code, String msg) {
                                // On page 1 the no-data view is shown; on a later page an empty
                                // list is emitted and the stream completes, marking the end of the
                                // data.
                                if (page == 1) {
                                    defaultLoadingView.showNoData();
                                } else {
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onSuccess(ArrayList<ExchangedInfoBean> response, int id) {
                                emitter.onNext(response);
                                emitter.onComplete();
                                // The loading view is hidden after each successful page, not only
                                // the first.
                                defaultLoadingView.setVisible(View.GONE);
                            }
                        });
                    }
                }).start();

    }

    private void onBackClicked(View view) {

        // The back button only closes this activity.
        activity.finish();
    }
}
