/*
 * Loads the first page of the user's benefit gifts from myBenefitGift and uses it only to choose
 * between two layouts. A non-empty list adds the receive and expire child fragments to one
 * container and wires the two tab labels to switch between them. An empty list shows the empty
 * layout with a list of hot gifts, each of which can open a gift detail dialog. The loading view
 * covers the screen until a response arrives, and its retry action runs reloadGifts. initViews
 * must create both child fragments before loadGifts, because the success callback adds them.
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
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.SpacingDecoration;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MyGiftHotDelegate;
import io.melrevan.virtualapp.bean.GiftInfoBean;
import io.melrevan.virtualapp.bean.MyBenefitGiftBean;
import io.melrevan.virtualapp.dialog.GameGiftDetailDialog;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.view.DefaultLoadingView;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class MyGiftFragment extends BaseLogicFragment {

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
    @BindView(R.id.tv_hot_gift)
    TextView tvHotGift;
    @BindView(R.id.rv_hot_gift)
    RecyclerView rvHotGift;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.loading_view)
    DefaultLoadingView loadingView;

    /**
     * Sent as list_rows for page 1 only; the receive tab does its own paging with the same size.
     */
    private final int pageSize = 20;

    /**
     * Created once in initViews and attached to fl_my_gift_container only when the first page has
     * entries.
     */
    private MyGiftReceiveFragment receiveFragment;
    private MyGiftExpireFragment expireFragment;


    private void reloadGifts() {
        // Resets the loading view before repeating the request, so a retry shows progress again
        // rather than the old failure state.
        loadingView.setVisible(0);
        loadGifts();
    }

    private void loadGifts() {
        // Same parameters MyGiftReceiveFragment sends for its first page, so both see the same
        // list.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("page", 1);
        params.put("list_rows", pageSize);
        params.put("ll_type", 1);
        params.put("uid", UserManager.getInstance().getUser().getGlUid());
        // The anonymous TypeToken subclass keeps the generic type, so SignedCallback can parse the
        // body into MyBenefitGiftBean.
        Type type = new TypeToken<MyBenefitGiftBean>() {
        }.getType();
        ApiClient.requestWithoutCache(activity, ServiceInterface.myBenefitGift, params, new SignedCallback<MyBenefitGiftBean>(activity, type) {
            @Override
            public void onFailure(int code, String msg) {
                // onFailure shows the network-failed state, from which the user can retry; onError
                // below shows the no-data state instead.
                loadingView.showNetFailed();
            }

            @Override
            public void onError(int errorCode, String msg) {
                loadingView.showNoData();
            }

            @Override
            public void onSuccess(MyBenefitGiftBean response, int id) {
                loadingView.setVisibility(View.GONE);
                // A null list and an empty list both take the empty-layout branch; a list of, for
                // example, 3 gifts shows the tabs.
                if (response.getList() != null && response.getList().size() > 0) {
                    FragmentUtils.add(getChildFragmentManager(), receiveFragment, R.id.fl_my_gift_container);
                    // The trailing true adds the expire fragment hidden, so the receive tab is the
                    // visible one, matching the selected state set below.
                    FragmentUtils.add(getChildFragmentManager(), expireFragment, R.id.fl_my_gift_container, true);
                    clContent.setVisibility(View.VISIBLE);
                    clEmpty.setVisibility(View.GONE);

                    // The selected flag records which child is showing; each click listener
                    // returns early when its tab is already selected, so showHide is not rerun.
                    tvReceive.setSelected(true);
                    tvExpire.setSelected(false);
                    tvReceive.setOnClickListener(v -> {
                        if (tvReceive.isSelected()) {
                            return;
                        }
                        tvReceive.setSelected(true);
                        tvExpire.setSelected(false);
                        // showHide shows its first argument and hides the second.
                        FragmentUtils.showHide(receiveFragment, expireFragment);
                    });

                    tvExpire.setOnClickListener(v -> {
                        if (tvExpire.isSelected()) {
                            return;
                        }
                        tvExpire.setSelected(true);
                        tvReceive.setSelected(false);
                        FragmentUtils.showHide(expireFragment, receiveFragment);
                    });
                } else {
                    clContent.setVisibility(View.GONE);
                    clEmpty.setVisibility(View.VISIBLE);
                    // With no hot gifts only the heading is hidden, and the RecyclerView gets no
                    // adapter.
                    if (response.getHot() == null || response.getHot().size() == 0) {
                        tvHotGift.setVisibility(View.GONE);
                    } else {
                        rvHotGift.setLayoutManager(new LinearLayoutManager(MyGiftFragment.this.activity, RecyclerView.VERTICAL, false));
                        // Puts a 13dp vertical gap between the hot gift rows.
                        rvHotGift.addItemDecoration(new SpacingDecoration(0, DensityUtils.dp2px(13.0F), false));
                        MultiTypeAdapter giftAdapter = new MultiTypeAdapter();
                        giftAdapter.register(GiftInfoBean.class, new MyGiftHotDelegate((bean, position) -> {
                            // The delegate reports position -1 for the detail action; other
                            // positions are ignored here.
                            if (position == -1) {//礼包详情
                                GameGiftDetailDialog gameGiftDetailDialog = new GameGiftDetailDialog();
                                gameGiftDetailDialog.setGiftData(bean.getGameName(), bean, (o, pos) -> {

                                });
                                // Shown through the child fragment manager, so the dialog is tied
                                // to this fragment rather than the activity.
                                gameGiftDetailDialog.show(getChildFragmentManager(), GameGiftDetailDialog.class.getSimpleName());
                            }
                        }));
                        giftAdapter.setItems(response.getHot());
                        rvHotGift.setAdapter(giftAdapter);
                    }
                }
            }
        });
    }


    @Override
    protected void initViews() {
        // Both children must exist before loadGifts, since its success branch adds them to the
        // container.
        receiveFragment = new MyGiftReceiveFragment();
        expireFragment = new MyGiftExpireFragment();
        loadGifts();
        // A retry from the loading view repeats the request through reloadGifts.
        loadingView.setOnDefaultLoadingListener(this::reloadGifts);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_gift;
    }

}
