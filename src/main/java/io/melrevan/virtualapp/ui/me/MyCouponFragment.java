/*
 * Coupon screen that sends two page-1 requests (ll_type 1) at once, one to myBenefitCoupon and one
 * to myBenefitCouponNew. Every callback of both requests feeds onCouponsLoaded, which records the
 * result in newCoupon or oldCoupon and counts reports in loadTypes. It renders only after both
 * requests have reported. If either list has items, it adds the receive and expire child fragments
 * as switchable tabs. Otherwise it shows an empty screen listing the hot coupons of both
 * responses, which can be claimed through CouponManager. reload resets the counter and repeats the
 * pair of requests.
 */
package io.melrevan.virtualapp.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.FragmentUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.SpacingDecoration;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MyCouponHotDelegate;
import io.melrevan.virtualapp.bean.CouponInfoBean;
import io.melrevan.virtualapp.bean.MyBenefitCouponBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.CouponManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.SmartListGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 代金券列表
 */
public class MyCouponFragment extends BaseLogicFragment {

    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.tv_expire)
    TextView tvExpire;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_hot_coupon)
    TextView tvHotCoupon;
    @BindView(R.id.rv_hot_coupon)
    RecyclerView rvHotCoupon;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.loading_view)
    DefaultLoadingView loadingView;

    private MyCouponReceiveFragment receiveFragment;

    private MyCouponExpireFragment expireFragment;
    /**
     * Not read or written anywhere in this class.
     */
    private boolean loaded;
    private final int pageSize = 20;
    private GeneralTypeAdapter adapter;
    private SmartListGroup listGroup;

    /**
     * The latest result from each endpoint. Each callback passes the other field's current value
     * back in, so whichever request finishes second carries both results.
     */
    private MyBenefitCouponBean newCoupon, oldCoupon;
    /**
     * Holds one tag per request that has reported. Rendering waits until it contains two entries.
     */
    private final List<String> loadTypes = new ArrayList<>(2);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_coupon;
    }

    @Override
    protected void initViews() {
        receiveFragment = new MyCouponReceiveFragment();
        expireFragment = new MyCouponExpireFragment();
        // The tabs' selected state is what selectReceive and selectExpire check to skip re-showing
        // the tab that is already current.
        tvReceive.setSelected(true);
        loadCoupons();
        loadingView.setOnDefaultLoadingListener(() -> reload());
    }

    private void reload() {
        loadingView.setVisible(View.VISIBLE);
        // Without this clear, the first response after a reload would see two or more entries and
        // render with only half of the new data.
        loadTypes.clear();
        loadCoupons();
    }

    private void selectReceive(View view) {
        // Clicking the tab that is already active does nothing. Otherwise the selection flags flip
        // and FragmentUtils shows the receive fragment and hides the other.
        if (tvReceive.isSelected()) {
            return;
        }
        tvReceive.setSelected(true);
        tvExpire.setSelected(false);
        FragmentUtils.showHide(receiveFragment, expireFragment);
    }

    private void selectExpire(View view) {
        if (tvExpire.isSelected()) {
            return;
        }
        tvExpire.setSelected(true);
        tvReceive.setSelected(false);
        FragmentUtils.showHide(expireFragment, receiveFragment);
    }

    /**
     * After CouponManager finishes claiming the coupon, only the row at that position is redrawn,
     * so the rest of the hot list keeps its state.
     */
    private void refreshHotItem(MultiTypeAdapter adapter, CouponInfoBean itemData, int position) {
        CouponManager.getInstance().receiveCoupon(activity, itemData, ((integer, couponCenterBean) ->
                adapter.notifyItemChanged(position)));
    }

    private void loadCoupons() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("page", 1);
        map.put("list_rows", pageSize);
        map.put("ll_type", 1);
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        Type type = new TypeToken<MyBenefitCouponBean>() {
        }.getType();

        ApiClient.requestWithoutCache(this.activity, ServiceInterface.myBenefitCoupon, map, new SignedCallback<MyBenefitCouponBean>(this.activity, type) {

            @Override
            public void onFailure(int code, String errorMsg) {
                // Failures and errors both count as a report with a null result, so the pair still
                // completes and the other response can be shown alone.
                onCouponsLoaded(null, newCoupon, "old");
            }

            @Override
            public void onError(int code, String errorMsg) {
                onCouponsLoaded(null, newCoupon, "old");
            }

            @Override
            public void onSuccess(MyBenefitCouponBean response, int id) {
                onCouponsLoaded(response, newCoupon, "old");
            }
        });

        Map<String, Object> map1 = new HashMap<>();
        map1.put("page", 1);
        map1.put("list_rows", pageSize);
        map1.put("ll_type", 1);
        map1.put("uid", UserManager.getInstance().getUser().getGlUid());

        ApiClient.requestWithoutCache(this.activity, ServiceInterface.myBenefitCouponNew, map1, new SignedCallback<MyBenefitCouponBean>(this.activity, type) {

            @Override
            public void onFailure(int code, String errorMsg) {
                onCouponsLoaded(oldCoupon, null, "new");
            }

            @Override
            public void onError(int code, String errorMsg) {
                onCouponsLoaded(oldCoupon, null, "new");
            }

            @Override
            public void onSuccess(MyBenefitCouponBean response, int id) {
                onCouponsLoaded(oldCoupon, response, "new");
            }
        });
    }

    // Waits for both the old and the new coupon requests before updating the UI
    private synchronized void onCouponsLoaded(MyBenefitCouponBean myBenefitCouponBean,
                                              MyBenefitCouponBean myBenefitCouponBeanNew, String type){
        this.oldCoupon = myBenefitCouponBean;
        this.newCoupon = myBenefitCouponBeanNew;
        loadTypes.add(type);
        if(loadTypes.size() < 2){
            return;
        }

        // Both requests failed or returned null, so the loading view shows its no-data state,
        // whose listener can trigger reload.
        if(this.oldCoupon == null && this.newCoupon == null){
            loadingView.showNoData();
            return;
        }

        List couponBeanList = new ArrayList();
        // The merged hot list puts the new source's hot coupons before the old source's.
        if(this.newCoupon != null && this.newCoupon.getHot() != null &&
                this.newCoupon.getHot().size() > 0){
            couponBeanList.addAll(this.newCoupon.getHot());
        }
        if(this.oldCoupon != null && this.oldCoupon.getHot() != null &&
                this.oldCoupon.getHot().size() > 0){
            couponBeanList.addAll(this.oldCoupon.getHot());
        }
        // The empty screen is used only when neither response has list items. For example, old
        // with 0 items and new with 3 falls through to the tab layout.
        if(this.oldCoupon == null || this.oldCoupon.getList().size() <= 0){
            if(this.newCoupon == null || this.newCoupon.getList().size() <= 0){
                clContent.setVisibility(View.GONE);
                clEmpty.setVisibility(View.VISIBLE);
                rvHotCoupon.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                rvHotCoupon.addItemDecoration(new SpacingDecoration(0, DensityUtils.dp2px(13.0F), false));
                // With no hot coupons at all, the hot header and list are hidden, but the adapter
                // is still set on the RecyclerView.
                if (couponBeanList.size() == 0) {
                    tvHotCoupon.setVisibility(View.GONE);
                    rvHotCoupon.setVisibility(View.GONE);
                }
                MultiTypeAdapter adapter = new MultiTypeAdapter();
                adapter.register(CouponInfoBean.class, new MyCouponHotDelegate((couponCenterBean, integer) ->
                        refreshHotItem(adapter, couponCenterBean, integer)));
                rvHotCoupon.setAdapter(adapter);
                adapter.setItems(couponBeanList);
                adapter.notifyDataSetChanged();
                loadingView.setVisible(View.GONE);
                return;
            }
        }

        // The receive fragment is added visible and the expire fragment is added hidden, matching
        // the tab selection made below.
        FragmentUtils.add(getChildFragmentManager(), receiveFragment, R.id.fl_my_coupon);
        FragmentUtils.add(getChildFragmentManager(), expireFragment, R.id.fl_my_coupon, true);
        clContent.setVisibility(View.VISIBLE);
        clEmpty.setVisibility(View.GONE);
        tvReceive.setSelected(true);
        tvExpire.setSelected(false);
        // The tab click listeners are installed only on this path, so the empty screen has no tab
        // switching.
        tvReceive.setOnClickListener(this::selectReceive);
        tvExpire.setOnClickListener(this::selectExpire);
        loadingView.setVisible(View.GONE);
    }
}
