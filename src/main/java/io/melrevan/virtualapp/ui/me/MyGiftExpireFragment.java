/*
 * Shows the user's expired gifts as a paged list fetched from the gift benefit service with
 * ll_type 2. SmartListGroup calls requestPage for each page; each call sends one signed request,
 * and its callback emits the page into the list. An empty first page is not emitted: the list view
 * is hidden and the empty-state layout is shown instead. A short page hides the load-more tip, and
 * errors fail the page unless the emitter is already disposed.
 */
package io.melrevan.virtualapp.ui.me;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.SpacingDecoration;
import com.melrevan.base.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MyGiftExpireDelegate;
import io.melrevan.virtualapp.bean.GiftInfoBean;
import io.melrevan.virtualapp.bean.MyBenefitGiftBean;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.view.SmartListGroup;
import io.melrevan.virtualapp.view.ListPresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyGiftExpireFragment extends BaseLogicFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Empty-state layout, made visible only when page 1 comes back with no rows.
     */
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    /**
     * Rows asked for per page; a smaller page hides the load-more tip.
     */
    private final int pageSize = 20;
    private GeneralTypeAdapter adapter;
    /**
     * Kept so the success callback can hide the load-more tip.
     */
    private SmartListGroup listGroup;

    @Override
    protected void initViews() {
        listGroup = new SmartListGroup<GiftInfoBean>()
                .bindRecyclerView(rv, pageSize)
                .setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
                .bindLifecycle(context)
                .addItemDecoration(new SpacingDecoration(0, DensityUtils.dp2px(14f), false))
                .setListPresenter(new ListPresenter<GiftInfoBean>() {

                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        return Observable.create(new ObservableOnSubscribe<List<?>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<?>> emitter) throws Exception {
                                Map<String, Object> map = new LinkedHashMap<>();
                                map.put("page", page);
                                map.put("list_rows", pageSize);
                                // This list sends ll_type 2, where MyCouponReceiveFragment sends
                                // 1.
                                map.put("ll_type", 2);
                                // Reads the uid with no login check, so a signed-in user is
                                // expected.
                                map.put("uid", UserManager.getInstance().getUser().getGlUid());
                                Type type = new TypeToken<MyBenefitGiftBean>() {
                                }.getType();
                                // Always the myBenefitGift service, with no fallback as in the
                                // coupon list.
                                ApiClient.requestWithoutCache(context, ServiceInterface.myBenefitGift, map, new SignedCallback<MyBenefitGiftBean>(context, type) {

                                    @Override
                                    public void onError(int code, String errorMsg) {
                                        // Skips the error when the subscription is already
                                        // disposed, so nothing is emitted to a cancelled
                                        // subscriber.
                                        if (!emitter.isDisposed()) {
                                            emitter.onError(new Exception(errorMsg));
                                        }
                                    }

                                    @Override
                                    public void onNoData(int code, String errorMsg) {
                                        // No data on any page ends the list with an empty page,
                                        // not an error; unlike the empty case in onSuccess, it
                                        // does not show the empty layout.
                                        emitter.onNext(new ArrayList<GiftInfoBean>());
                                        emitter.onComplete();
                                    }

                                    @Override
                                    public void onSuccess(MyBenefitGiftBean response, int id) {
                                        if (response.getList() != null && response.getList().size() > 0) {
                                            emitter.onNext(response.getList());
                                            // With 20 per page, a page of 8 rows hides the
                                            // load-more tip; a full page of 20 keeps it.
                                            if (response.getList().size() < pageSize) {
                                                listGroup.setHideLoadMoreTip(true);
                                            }
                                        } else {
                                            // Page 1 with no rows swaps the list for the empty
                                            // layout and completes without emitting anything; a
                                            // later empty page emits an empty list instead.
                                            if (page == 1) {
                                                rv.setVisibility(View.GONE);
                                                clEmpty.setVisibility(View.VISIBLE);
                                            } else {
                                                ArrayList<GiftInfoBean> objects = new ArrayList<>();
                                                emitter.onNext(objects);
                                            }
                                        }
                                        // Each success path ends the page here, including the
                                        // page-1 empty case that emitted no items.
                                        emitter.onComplete();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public GeneralTypeAdapter createAdapter(List listData) {
                        adapter = new GeneralTypeAdapter();
                        // Row clicks have no action in this list.
                        adapter.register(GiftInfoBean.class, new MyGiftExpireDelegate((position, item) -> {

                        }));
                        // Retry from the adapter does nothing.
                        adapter.setRetryListener(() -> {

                        });
                        return adapter;
                    }
                })
                .start();
    }

    @Override
    protected int getLayoutId() {
        // This layout contains both rv and cl_empty, since the binder looks up both of them.
        return R.layout.layout_my_benefit_gift_coupon_rv;
    }
}
