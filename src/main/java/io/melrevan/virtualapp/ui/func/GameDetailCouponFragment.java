/*
 * Lists a game's coupons and lets the user claim them. newInstance stores the GameDetailBean in
 * the arguments; initData reads it back, sets up a spaced vertical list and calls loadBenefits,
 * which fetches the vouchers for that game id. Clicking a coupon claims it when logged in, or
 * opens login and reloads the list once the user returns logged in. A successful claim marks the
 * coupon received, redraws the list and posts a CouponReceiveIdEvent.
 */
package io.melrevan.virtualapp.ui.func;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.bean.ActivityResult;
import com.melrevan.base.utils.RxLifecycleUtils;
import com.melrevan.base.utils.ActivityResultHelper;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameDetailCouponDelegate;
import io.melrevan.virtualapp.bean.BenefitInfoBean;
import io.melrevan.virtualapp.bean.CouponInfoBean;
import io.melrevan.virtualapp.bean.GameDetailBean;
import io.melrevan.virtualapp.bean.event.CouponReceiveIdEvent;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.CouponManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class GameDetailCouponFragment extends BaseLogicFragment {

    @BindView(R.id.loading_view)
    DefaultLoadingView mLoadingView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private GameDetailBean gameDetail;

    private MultiTypeAdapter adapter;

    /**
     * The key written here must match the one initData reads, or the fragment finishes its
     * activity.
     */
    public static GameDetailCouponFragment newInstance(GameDetailBean gameDetailBean) {
        Bundle args = new Bundle();
        args.putSerializable("gameDetailBean", gameDetailBean);
        GameDetailCouponFragment fragment = new GameDetailCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Without arguments or a game detail there is no game id to query, so the host activity is
        // closed instead of showing an empty page.
        if (getArguments() == null) {
            activity.finish();
            return;
        }

        gameDetail = (GameDetailBean) getArguments().getSerializable("gameDetailBean");
        if (gameDetail == null) {
            activity.finish();
            return;
        }

        adapter = new MultiTypeAdapter();
        adapter.register(CouponInfoBean.class, new GameDetailCouponDelegate(this::onCouponClick));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // The first row gets 21dp of top space and later rows 18dp; every row gets 16dp on
                // both sides.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DensityUtils.dp2px(21.0F);
                } else {
                    outRect.top = DensityUtils.dp2px(18.0F);
                }
                outRect.left = DensityUtils.dp2px(16.0F);
                outRect.right = DensityUtils.dp2px(16.0F);
            }
        });
        recyclerView.setAdapter(adapter);

        loadBenefits();
    }

    /**
     * After a login the coupon is not claimed automatically; the list is reloaded and the user
     * must tap again.
     */
    private void onCouponClick(CouponInfoBean data, int position) {
        if (UserManager.getInstance().isLoggedIn()) {
            // 已登录 可直接领取
            receiveCoupon(data);
        } else {
            // 未登录 跳转登录
            Intent intent = new Intent(activity, LoginResigterActivity.class);
            ActivityResultHelper.startForResult(getChildFragmentManager(), intent)
                .as(RxLifecycleUtils.bindToLifecycle(activity))
                .subscribe(response -> {
                    onLoginResult(response);
                });
        }
    }

    private void onLoginResult(ActivityResult activityResult) throws Exception {
        // 页面返回 如果用户已登录刷新数据
        if (UserManager.getInstance().isLoggedIn()) {
            loadBenefits();
        }
    }

    private void loadBenefits() {
        LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<>();
        if (UserManager.getInstance().isLoggedIn()) {
            // The uid is added only for a logged-in user; a logged-out request still sends
            // game_id.
            paramsMap.put("uid", UserManager.getInstance().getUser().getGlUid());
        }
        paramsMap.put("game_id", gameDetail.getGameId());
        Type type = new TypeToken<BenefitInfoBean>() {
        }.getType();
        ApiClient.requestWithoutCache(activity, ServiceInterface.gameDetailBenefit, paramsMap, new SignedCallback<BenefitInfoBean>(activity, type) {
            @Override
            public void onError(int code, String msg) {
                mLoadingView.showNetFailed();
            }

            @Override
            public void onEmpty(int code, String msg) {
                mLoadingView.showNoData();
            }

            @Override
            public void onSuccess(BenefitInfoBean benefitInfoBean, int id) {
                // A null or empty voucher list leaves the adapter's previous items in place, yet
                // the loading view is still hidden.
                if (benefitInfoBean.getVoucher() != null && benefitInfoBean.getVoucher().size() > 0) {
                    adapter.setItems(benefitInfoBean.getVoucher());
                    adapter.notifyDataSetChanged();
                }
                mLoadingView.setVisible(View.GONE);
            }
        });
    }

    /**
     * 优惠券领取
     *
     * @param couponInfoBean 优惠券信息
     */
    public void receiveCoupon(CouponInfoBean couponInfoBean) {
        // Checked again because this public method can be reached without going through
        // onCouponClick; a coupon already received makes no request.
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().startLoginActivity(activity);
            return;
        }
        if (couponInfoBean.isReceive()) {
            return;
        }
        CouponManager.getInstance().receiveCoupon(activity,
            couponInfoBean, (object, code) -> {
                onCouponReceived(couponInfoBean, object, code);
            }
        );
    }

    private void onCouponReceived(CouponInfoBean couponInfoBean, Object object, int code) {
        // Only code 200 changes state; any other code leaves the coupon unclaimed. The event
        // carries the coupon id and the constant 292.
        if (code == 200) {
            couponInfoBean.setReceive(1);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new CouponReceiveIdEvent(couponInfoBean.getId(), 292));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_detail_coupon;
    }
}
