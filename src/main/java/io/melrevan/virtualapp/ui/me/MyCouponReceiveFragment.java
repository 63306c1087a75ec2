/*
 * Shows the signed-in user's received coupons as a paged list. It asks a newer coupon service
 * first and moves to an older one when the newer one fails, has no data or returns a short page.
 * SmartListGroup calls requestPage with a page number, and each call wraps one signed request in
 * an Observable whose emitter the callback fills. The currentService field is shared by all pages
 * and callbacks, and once it points at the older service nothing shown switches it back. Every
 * switch resets paging and reloads the current page. Items of type 4 get a save-money row; other
 * items get a normal coupon row that opens a dialog.
 */
package io.melrevan.virtualapp.ui.me;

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
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MyCouponReceiveDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MyCouponReceiveSaveMoneyDelegate;
import io.melrevan.virtualapp.bean.CouponInfoBean;
import io.melrevan.virtualapp.bean.MyBenefitCouponBean;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.view.SmartListGroup;
import io.melrevan.virtualapp.view.ListPresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyCouponReceiveFragment extends BaseLogicFragment {

    /**
     * 我的福利-礼包优惠券-数据请求列表
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Used inside the network callbacks as well as at setup: they reset and reload pages when the
     * service changes and mark the end of the list.
     */
    private SmartListGroup listGroup;
    /**
     * Rows asked for per page; a page returning fewer rows than this counts as the last page of
     * the current service.
     */
    private final int pageSize = 20;
    /**
     * Which coupon service the next request goes to; it is switched to the older service by any of
     * the three fallback paths below.
     */
    private ServiceInterface currentService;

    @Override
    protected void initViews() {
        // Reset here so that each time the views are built the list begins with the newer service.
        currentService = ServiceInterface.myBenefitCouponNew;
        listGroup = new SmartListGroup<CouponInfoBean>()
                .bindRecyclerView(rv, pageSize)
                .enableItemAnimator()
                .setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
                .bindLifecycle(context)
                .setClearDataFresh(false)
                .addItemDecoration(new SpacingDecoration(0, DensityUtils.dp2px(14f), false))
                .setListPresenter(new ListPresenter<CouponInfoBean>() {

                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        return Observable.create(new ObservableOnSubscribe<List<?>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<?>> emitter) throws Exception {
                                // LinkedHashMap keeps the parameters in insertion order: page,
                                // list_rows, ll_type, uid.
                                Map<String, Object> map = new LinkedHashMap<>();
                                map.put("page", page);
                                map.put("list_rows", pageSize);
                                // This list always sends ll_type 1, where MyGiftExpireFragment
                                // sends 2.
                                map.put("ll_type", 1);
                                // Reads the user with no login check, so this list expects a
                                // signed-in user; MyGameFragment instead sends an empty uid when
                                // logged out.
                                map.put("uid", UserManager.getInstance().getUser().getGlUid());
                                // The anonymous TypeToken subclass captures the generic type so
                                // SignedCallback can parse the body into MyBenefitCouponBean.
                                Type type = new TypeToken<MyBenefitCouponBean>() {
                                }.getType();
                                // currentService is read when the Observable is subscribed, so any
                                // page requested after a switch goes to the older service.
                                ApiClient.requestWithoutCache(context, currentService, map, new SignedCallback<MyBenefitCouponBean>(context, type) {

                                    @Override
                                    public void onError(int code, String errorMsg) {
                                        // fall back to the old coupon service once
                                        if (!currentService.equals(ServiceInterface.myBenefitCoupon)) {
                                            // On the first failure the page completes with no
                                            // items instead of failing, and the error is not
                                            // shown; then the service switches.
                                            emitter.onComplete();
                                            currentService = ServiceInterface.myBenefitCoupon;
                                            // Paging is reset before the reload so the older
                                            // service does not continue from the page number the
                                            // newer one had reached.
                                            listGroup.resetPage();
                                            listGroup.loadCurrentPage();
                                        } else {
                                            // Only the older service's errors reach the list as
                                            // failures, so a second error ends the fallback.
                                            emitter.onError(new Exception(errorMsg));
                                        }
                                    }

                                    @Override
                                    public void onNoData(int code, String errorMsg) {
                                        if (!currentService.equals(ServiceInterface.myBenefitCoupon)) {
                                            emitter.onComplete();
                                            // The load-more tip stays hidden while the list moves
                                            // over to the older service.
                                            listGroup.setHideLoadMoreTip(true);
                                            currentService = ServiceInterface.myBenefitCoupon;
                                            listGroup.resetPage();
                                            listGroup.loadCurrentPage();
                                        } else {
                                            // Older service with no data: an empty page followed
                                            // by completion ends the list without an error.
                                            emitter.onNext(new ArrayList<CouponInfoBean>());
                                            emitter.onComplete();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(MyBenefitCouponBean response, int id) {
                                        // A null or empty list takes the else branch, so every
                                        // response yields exactly one onNext before the onComplete
                                        // below.
                                        if (response.getList() != null && response.getList().size() > 0) {
                                            emitter.onNext(response.getList());
                                            // With 20 per page, a page of 7 rows sets no-data and
                                            // hides the tip; a full page of 20 leaves paging open.
                                            if (response.getList().size() < pageSize) {
                                                listGroup.setNoData(true);
                                                listGroup.setHideLoadMoreTip(true);
                                            }
                                        } else {
                                            ArrayList<CouponInfoBean> objects = new ArrayList<>();
                                            emitter.onNext(objects);
                                        }
                                        // The page is completed before any switch, so its rows are
                                        // delivered before the older service is asked.
                                        emitter.onComplete();
                                        // new service exhausted: continue with the old coupon service
                                        if (!currentService.equals(ServiceInterface.myBenefitCoupon) && (response.getList() == null || response.getList().size() < pageSize)) {
                                            // If the newer service came back empty or short, the
                                            // older service is loaded after 500 ms with the tip
                                            // shown again. For example, 7 rows on page 1 are
                                            // emitted, then the older service's pages follow. The
                                            // condition uses the raw list, so a full page of 20
                                            // skips this and the next page still goes to the newer
                                            // service.
                                            rv.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    listGroup.setHideLoadMoreTip(false);
                                                    currentService = ServiceInterface.myBenefitCoupon;
                                                    listGroup.resetPage();
                                                    listGroup.loadCurrentPage();
                                                }
                                            }, 500);
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public GeneralTypeAdapter createAdapter(List listData) {
                        // Also stored in the fragment's adapter field, not only returned.
                        adapter = new GeneralTypeAdapter();
                        // One bean class maps to two row delegates; the class linker below picks
                        // one for each item. The save-money row's click handler is empty.
                        adapter.register(CouponInfoBean.class)
                                .to(new MyCouponReceiveDelegate(this::showCouponDialog), new MyCouponReceiveSaveMoneyDelegate((bean, position) -> {
                                }))
                                .withClassLinker((position, item) -> {
                                    // Items of type 4 use the save-money row; every other type
                                    // value uses the normal coupon row, whose click opens the
                                    // dialog.
                                    if (item.getType() == 4) {
                                        return MyCouponReceiveSaveMoneyDelegate.class;
                                    } else {
                                        return MyCouponReceiveDelegate.class;
                                    }
                                });
                        // Retry tapped in the adapter's error row has no action in this list.
                        adapter.setRetryListener(() -> {

                        });
                        return adapter;
                    }

                    private void showCouponDialog(CouponInfoBean couponInfoBean, int position) {
                        // Shows the received-coupon dialog with the coupon and its size text, and
                        // passes the dialog's button result on to openDetail.
                        DialogUtils.showCouponReceiveSuccess(context, couponInfoBean, false, couponInfoBean.getSizeTxt(), (dialog, which) -> {
                            openDetail(couponInfoBean, dialog, which);
                        });
                    }

                    private void openDetail(CouponInfoBean couponInfoBean, Object dialog, int which) {
                        switch (which) {
                            // Only result 200 opens the game detail screen for the coupon's game;
                            // any other value does nothing.
                            case 200:
                                GameDetailActivity.startIntent(context, couponInfoBean.getGameId());
                                break;
                        }
                    }

                })
                .start();
    }

    /**
     * Assigned by createAdapter.
     */
    private GeneralTypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        // Same layout as MyGiftExpireFragment, but only rv is bound here.
        return R.layout.layout_my_benefit_gift_coupon_rv;
    }
}
