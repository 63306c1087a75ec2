/*
 * Shows a paged coupon list (request flag ll_type 2) in a RecyclerView driven by SmartListGroup,
 * whose ListPresenter builds the adapter and turns each page request into an Observable backed by
 * a signed HTTP call. Paging starts against myBenefitCouponNew. When that source fails, errors, or
 * returns a page shorter than pageSize, the shared service field switches to myBenefitCoupon and
 * paging restarts from the reset page, so items from the new source come first and items from the
 * old source follow. The empty layout replaces the list only when the old source's first page is
 * empty and the adapter holds nothing.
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

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MyCouponExpireDelegate;
import io.melrevan.virtualapp.bean.CouponInfoBean;
import io.melrevan.virtualapp.bean.MyBenefitCouponBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyCouponExpireFragment extends BaseLogicFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    /**
     * Used both as list_rows in the request and as the end-of-data test: any page with fewer items
     * than this is treated as the last one from its source.
     */
    private final int pageSize = 20;
    private SmartListGroup listGroup;
    /**
     * Endpoint for the next page request. It starts at myBenefitCouponNew and the callbacks only
     * ever move it to myBenefitCoupon, so it switches at most once per fragment instance.
     */
    private ServiceInterface service;
    private GeneralTypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_benefit_gift_coupon_rv;
    }

    @Override
    protected void initViews() {
        service = ServiceInterface.myBenefitCouponNew;
        listGroup = new SmartListGroup<>()
                .bindRecyclerView(rv, pageSize)
                .setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
                .bindLifecycle(activity)
                .setClearDataFresh(false)
                .addItemDecoration(new SpacingDecoration(0, DensityUtils.dp2px(14.0F), false))
                .setListPresenter(new ListPresenter() {

                    @Override
                    public GeneralTypeAdapter createAdapter(List listData) {
                        // Stored in a field because onSuccess reads its item count to decide
                        // whether to show the empty layout.
                        adapter = new GeneralTypeAdapter();
                        adapter.register(CouponInfoBean.class, new MyCouponExpireDelegate((bean, position) -> {
                        }));
                        adapter.setRetryListener(() -> {
                        });
                        return adapter;
                    }

                    // Builds the form for one page, with the first page numbered 1 as the page ==
                    // 1 check below assumes, and reads the current service field at call time, so
                    // a switch made by an earlier callback affects this request.
                    private void requestPage(int page, ObservableEmitter<List<?>> emitter) throws Exception {
                        Map<String, Object> map = new LinkedHashMap<>();
                        map.put("page", page);
                        map.put("list_rows", pageSize);
                        map.put("ll_type", 2);
                        // Needs a logged-in user, because getUser() is dereferenced directly.
                        map.put("uid", UserManager.getInstance().getUser().getGlUid());
                        Type type = new TypeToken<MyBenefitCouponBean>() {
                        }.getType();

                        ApiClient.requestWithoutCache(activity, service, map, new SignedCallback<MyBenefitCouponBean>(activity, type) {
                            @Override
                            public void onFailure(int code, String errorMsg) {
                                // While still on the new source, a failure is not reported;
                                // instead the old source is loaded from its first page.
                                if (!service.equals(ServiceInterface.myBenefitCoupon)) {
                                    service = ServiceInterface.myBenefitCoupon;
                                    listGroup.resetPage();
                                    listGroup.loadCurrentPage();
                                } else {
                                    // Once the old source is in use, failures reach the list as an
                                    // Observable error.
                                    emitter.onError(new Exception(errorMsg));
                                }
                            }

                            @Override
                            public void onError(int code, String errorMsg) {
                                // Same switch as in onFailure, but it also hides the load-more tip
                                // before restarting on the old source.
                                if (!service.equals(ServiceInterface.myBenefitCoupon)) {
                                    listGroup.setHideLoadMoreTip(true);
                                    service = ServiceInterface.myBenefitCoupon;
                                    listGroup.resetPage();
                                    listGroup.loadCurrentPage();
                                } else {
                                    emitter.onError(new Exception(errorMsg));
                                }
                            }

                            @Override
                            public void onSuccess(MyBenefitCouponBean response, int id) {
                                // A non-empty page is emitted. For example, 7 items against a
                                // pageSize of 20 marks the end of this source with setNoData and
                                // hides the load-more tip.
                                if(response.getList() != null && response.getList().size() > 0){
                                    emitter.onNext(response.getList());
                                    if (response.getList().size() < pageSize) {
                                        listGroup.setNoData(true);
                                        listGroup.setHideLoadMoreTip(true);
                                    }
                                } else if(page == 1 && adapter.getItemCount() == 0
                                        && service.equals(ServiceInterface.myBenefitCoupon)){
                                    // Empty case: this is the first page, the old source is
                                    // active, and nothing was loaded earlier, so the new source
                                    // gave nothing either.
                                    rv.setVisibility(View.GONE);
                                    clEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    // An empty emission still gives the subscriber an onNext
                                    // before onComplete for later pages or while the new source is
                                    // active.
                                    emitter.onNext(new ArrayList<>());
                                }

                                // Completes the Observable on every success path, including the
                                // empty-layout branch, which emits nothing.
                                emitter.onComplete();

                                // After the new coupon source runs out, continue with the old one
                                if(!service.equals(ServiceInterface.myBenefitCoupon)
                                && (response.getList() == null || response.getList().size() < pageSize)){
                                    // Example: the new source returns 12 of 20 on page 2, so the
                                    // items are emitted and then, 500 ms later on the UI thread,
                                    // paging restarts at the old source's first page.
                                    rv.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Shows the load-more tip again, since it may have
                                            // been hidden at the end of the new source and the old
                                            // source may have more pages.
                                            listGroup.setHideLoadMoreTip(false);
                                            service = ServiceInterface.myBenefitCoupon;
                                            listGroup.resetPage();
                                            listGroup.loadCurrentPage();
                                        }
                                    }, 500);
                                }
                            }
                        });
                    }

                    @Override
                    public Observable<List<?>> requestPage(int i) {
                        // Observable.create routes any exception thrown while the request is being
                        // built to onError. Each subscription issues its own request.
                        return Observable.create(b1 -> requestPage(i, b1));
                    }
                }).start();
    }
}
