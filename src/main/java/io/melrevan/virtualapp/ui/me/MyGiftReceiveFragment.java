/*
 * Shows the user's received gifts as a paged list driven by SmartListGroup. The ListPresenter
 * supplies the adapter through createAdapter and each page through requestPage. requestPage wraps
 * the myBenefitGift call in an Observable that emits one list per page. Tapping an item opens
 * either a gift detail dialog or one of two receive dialogs. Which receive dialog appears depends
 * on game type, Qq_appid and the receive flag. A page shorter than pageSize hides the load-more
 * tip.
 */
package io.melrevan.virtualapp.ui.me;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.SpacingDecoration;

import io.reactivex.Observable;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MyGiftReceiveDelegate;
import io.melrevan.virtualapp.bean.GameDetailBean;
import io.melrevan.virtualapp.bean.GiftInfoBean;
import io.melrevan.virtualapp.bean.MyBenefitGiftBean;
import io.melrevan.virtualapp.dialog.GameGiftDetailDialog;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyGiftReceiveFragment extends BaseLogicFragment {

    @BindView(R.id.rv)
    RecyclerView rv;

    private SmartListGroup listGroup;
    /**
     * Passed both to bindRecyclerView and as list_rows, and compared with each page's size to
     * detect the last page.
     */
    private final int pageSize = 20;

    /**
     * Assigned inside createAdapter rather than at construction.
     */
    private GeneralTypeAdapter adapter;

    @Override
    protected void initViews() {
        // The builder sets the presenter before start, so the adapter factory and page request
        // exist when the list begins.
        listGroup = new SmartListGroup<>()
                .bindRecyclerView(rv, pageSize)
                .setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
                .bindLifecycle(activity)
                .addItemDecoration(new SpacingDecoration(0, DensityUtils.dp2px(14.0F), false))
                .setListPresenter(new ListPresenter() {
                    @Override
                    public GeneralTypeAdapter createAdapter(List listData) {
                        adapter = new GeneralTypeAdapter();
                        // The delegate callback uses position -1 for the detail action; any other
                        // value is handled as a receive tap.
                        adapter.register(GiftInfoBean.class, new MyGiftReceiveDelegate((bean, position) -> {
                            if (position == -1) {//礼包详情
                                // Sets the receive flag to 1 on the tapped bean before showing its
                                // details; the receive branch below checks isReceive().
                                bean.setReceive(1);
                                GameGiftDetailDialog gameGiftDetailDialog = new GameGiftDetailDialog();
                                gameGiftDetailDialog.setGiftData(bean.getGameName(), bean, (o, pos) -> {
                                    // 199 is the code the dialog passes for its game-detail
                                    // action; only when Qq_appid is empty does this open
                                    // GameDetailActivity by game id.
                                    if (pos == 199) {//游戏详情
                                        if (!TextUtils.isEmpty(bean.getQq_appid())) {
                                            GameDetailBean gameDetailBean = new GameDetailBean();
                                        } else {
                                            GameDetailActivity.start(activity, bean.getGameId());
                                        }
                                    }
                                });
                                gameGiftDetailDialog.show(getChildFragmentManager(), GameGiftDetailDialog.class.getSimpleName());

                            } else {
                                // Uninstalled dialog when the gift is not received, or when
                                // gameType is not 3 and Qq_appid is empty. For example, gameType
                                // 3, received, goes to the installed dialog; gameType 1 with empty
                                // Qq_appid always gets the uninstalled one.
                                if ((bean.getGameType() != 3 && TextUtils.isEmpty(bean.getQq_appid()))
                                        || !bean.isReceive()) {
                                    DialogUtils.showGiftReceiveUninstalled(activity,
                                            bean.getIcon(), bean.getGameName(), bean.getSizeTxt(), (o, pos) -> {


                                            });
                                } else {

                                    // The installed dialog is given the gift code.
                                    DialogUtils.showGiftReceiveInstalled(activity, bean.getGiftCode(), (o, pos) -> {

                                    });
                                }
                            }
                        }));
                        adapter.setRetryListener(() -> {
                        });
                        return adapter;
                    }


                    @Override
                    public Observable<List<?>> requestPage(int pageIndex) {
                        // The request runs when the Observable is subscribed. Each call emits one
                        // list and then completes, or signals an error if the request fails.
                        return Observable.create(s -> {
                            Map<String, Object> params = new LinkedHashMap<>();
                            // pageIndex comes from SmartListGroup, unlike MyGiftFragment, which
                            // always asks for page 1.
                            params.put("page", pageIndex);
                            params.put("list_rows", pageSize);
                            params.put("ll_type", 1);
                            params.put("uid", UserManager.getInstance().getUser().getGlUid());
                            Type type = new TypeToken<MyBenefitGiftBean>() {
                            }.getType();
                            ApiClient.requestWithoutCache(activity, ServiceInterface.myBenefitGift, params, new SignedCallback<MyBenefitGiftBean>(activity, type) {
                                @Override
                                public void onSuccess(MyBenefitGiftBean response, int id) {
                                    // For example, a page of 7 entries (fewer than 20) hides the
                                    // load-more tip; a full page of 20 keeps it, and the next page
                                    // may come back empty.
                                    if (response.getList() != null && response.getList().size() > 0) {
                                        s.onNext(response.getList());
                                        if (response.getList().size() < pageSize) {
                                            listGroup.setHideLoadMoreTip(true);
                                        }
                                    } else {
                                        // A null or empty list is still emitted as an empty page,
                                        // so the stream completes normally.
                                        s.onNext(new ArrayList<>());
                                    }
                                    s.onComplete();
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    // Only onFailure ends the stream with an error; onError below
                                    // is treated as an empty page.
                                    s.onError(new Exception(msg));
                                }

                                @Override
                                public void onError(int errorCode, String msg) {
                                    s.onNext(new ArrayList<>());
                                    s.onComplete();
                                }
                            });
                        });
                    }
                })
                .start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_benefit_gift_coupon_rv;
    }

}
