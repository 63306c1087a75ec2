/*
 * Lists game gifts in a two-column grid, paging them from the server and letting a logged-in user
 * receive a gift or open its game. initData first requires a login, then wires a SmartListGroup.
 * Its ListPresenter supplies the shared adapter and turns each page request into an Observable fed
 * by fetchGiftPage's API callback. Tapping an item opens a reused detail dialog or the game detail
 * page. The dialog's action leads to onGiftClicked, which checks installation, then shows an
 * already received code or asks CouponManager to receive the gift. A successful receive marks the
 * bean, refreshes the grid and posts a GiftReceiveIdEvent.
 */
package io.melrevan.virtualapp.ui.category;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.SpacingDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.VipGameGiftDelegate;
import io.melrevan.virtualapp.bean.FootBean;
import io.melrevan.virtualapp.bean.VipGameGiftBean;
import io.melrevan.virtualapp.bean.event.GiftReceiveIdEvent;
import io.melrevan.virtualapp.dialog.VipGameGiftDetailDialog;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.CouponManager;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VipGameGiftListFragment extends BaseLogicFragment {
    /**
     * Used both for the list group and as the list_rows request parameter, so each request asks
     * for 20 items.
     */
    private final int pageSize;
    /**
     * Created once in the constructor and returned from createAdapter, so click and retry
     * callbacks all work on this same instance.
     */
    private final GeneralTypeAdapter adapter;
    @BindView(R.id.default_loading_view)
    DefaultLoadingView defaultLoadingView;
    @BindView(R.id.rv_game_gift)
    RecyclerView rvGameGift;
    private SmartListGroup listGroup;
    private GridLayoutManager layoutManager;
    /**
     * Created on the first item click and reused for later clicks.
     */
    private VipGameGiftDetailDialog detailDialog;
    private VipGameGiftDelegate delegate;

    public VipGameGiftListFragment() {
        pageSize = 20;
        adapter = new GeneralTypeAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_game_gift_list;
    }

    private void onGiftClicked(VipGameGiftBean bean) {
        // For games with game_type other than 3 and no QQ app id, the uninstalled dialog is shown
        // when neither isBlackStart nor AppUtils.isAppInstalled(apk name) holds. The gift is then not received.
        if (bean.getGame_type() != 3 && TextUtils.isEmpty(bean.getQq_appid())) {
            if (!bean.isBlackStart() && !AppUtils.isAppInstalled(bean.getApk_name())) {
                DialogUtils.showGiftReceiveUninstalled(activity, bean.getLl_logo(), bean.getGame_name(), bean.getSize_txt(),
                        (result, resultCode) -> onGameCheckResult(bean, result, resultCode));
                return;
            }
        }

        // Once past the install check, an already received gift shows its code dialog directly.
        // Otherwise a receive request is made, and onGiftReceived handles its result.
        if (bean.isReceive()) {
            DialogUtils.showGiftReceiveInstalled(activity, bean.getGiftCode(),
                    (result, resultCode) -> onReceivedGiftResult(bean, result, resultCode));
        } else {
            CouponManager.getInstance().receiveGift(activity, bean, (result, resultCode) ->
                    onGiftReceived(bean, result, resultCode));
        }
    }

    /**
     * This handler and the two below behave alike: only result code 200 opens the game's detail
     * page, and any other code does nothing.
     */
    private void onReceivedGiftResult(VipGameGiftBean bean, Object result, int resultCode) {
        if (resultCode == 200) {
            GameDetailActivity.start(activity, bean.getGame_id());
        }
    }

    private void onGameCheckResult(VipGameGiftBean bean, Object result, int resultCode) {
        if (resultCode == 200) {
            GameDetailActivity.start(activity, bean.getGame_id());
        }
    }

    private void onGiftCodeResult(VipGameGiftBean bean, Object result, int resultCode) {
        if (resultCode == 200) {
            GameDetailActivity.start(activity, bean.getGame_id());
        }
    }

    private void onGiftReceived(VipGameGiftBean bean, Object result, int resultCode) {
        if (resultCode == 200) {
            // Marking the bean received and redrawing the adapter makes a later tap take the
            // isReceive path in onGiftClicked instead of requesting again.
            bean.setReceive(1);
            adapter.notifyDataSetChanged();
            // The event carries the gift id with the constant 292 to subscribers of the default
            // EventBus.
            EventBus.getDefault().post(new GiftReceiveIdEvent(bean.getId(), 292));
            DialogUtils.showGiftReceiveInstalled(activity, bean.getGiftCode(),
                    (result1, resultCode1) -> onGiftCodeResult(bean, result1, resultCode1));
        }
    }

    @Override
    protected void initData() {
        // A logged-out user is sent to login with request code 1638 and the activity is finished.
        // The return keeps the list from being set up without a user, whom fetchGiftPage needs for
        // the uid.
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().startLoginActivityForResult(activity, 1638);
            activity.finish();
            return;
        }

        // This retry listener is replaced inside createAdapter once the list group builds its
        // adapter.
        adapter.setRetryListener(() -> refreshList());

        layoutManager = new GridLayoutManager(activity, 2);
        rvGameGift.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 在设置了分页加载后，Footer也会被放置到adapter的list中
                List<?> items = adapter.getItems();
                // With two spans per row, a footer spanning 2 takes the full width while each gift
                // takes one column. For example, [gift, gift, gift, footer] lays out as two gifts,
                // then one gift alone, then the footer on its own row.
                return (items.get(position) instanceof FootBean) ? 2 : 1;
            }
        });

        rvGameGift.addItemDecoration(new SpacingDecoration(DensityUtils.dp2px(5f), DensityUtils.dp2px(5f),
                false, true, false));

        listGroup = new SmartListGroup<VipGameGiftBean>()
                .bindRecyclerView(rvGameGift, pageSize)
                .bindLifecycle(this)
                .setLayoutManager(layoutManager)
                .setListPresenter(new ListPresenter<VipGameGiftBean>() {
                    @Override
                    public GeneralTypeAdapter createAdapter(List<?> list) {
                        delegate = new VipGameGiftDelegate((bean, i) ->
                                onGiftItemClick(bean, i));
                        adapter.register(VipGameGiftBean.class, delegate);
                        adapter.setRetryListener(() -> reloadGroup());
                        return adapter;
                    }

                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        // Observable.create runs fetchGiftPage only when the Observable is
                        // subscribed, so each subscription makes a new request for that page.
                        return Observable.create(emitter -> fetchGiftPage(page, emitter));
                    }
                })
                .start();
    }

    private void onGiftItemClick(VipGameGiftBean bean, int position) {

        // When FileUtils.isFileExists(AppConfig.FILES_DIR) is true, one detail dialog is reused across clicks.
        // Otherwise the game detail page opens directly.
        if (FileUtils.isFileExists(AppConfig.FILES_DIR)) {
            // Lazily created, so one dialog instance is reused for every later click.
            if (detailDialog == null) {
                detailDialog = new VipGameGiftDetailDialog();
            }
            detailDialog.setGiftData(bean.getGame_name(), bean, (result, resultCode) ->
                    onGiftItemAction(bean, result, resultCode));
            detailDialog.show(getChildFragmentManager(), VipGameGiftDetailDialog.class.getSimpleName());
        } else {
            GameDetailActivity.start(activity, bean.getGame_id());
        }

    }

    private void onGiftItemAction(VipGameGiftBean bean, Object result, int resultCode) {
        // Code 199 from the dialog opens the game's detail page. Any other code starts the receive
        // flow, but only after checking that the user is still logged in.
        if (resultCode == 199) {
            GameDetailActivity.start(activity, bean.getGame_id());
        } else {
            if (UserManager.getInstance().isLoggedIn()) {
                onGiftClicked(bean);
            } else {
                UserManager.getInstance().startLoginActivity(activity);
            }
        }
    }

    private void fetchGiftPage(int page, ObservableEmitter emitter) throws Exception {
        // LinkedHashMap keeps the parameters in the order page, list_rows, uid.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("page", page);
        map.put("list_rows", pageSize);
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        // TypeToken keeps the generic element type that erasure would drop, so the callback
        // receives a typed list of VipGameGiftBean.
        Type type = new TypeToken<ArrayList<VipGameGiftBean>>() {
        }.getType();
        ApiClient.requestWithoutCache(activity, ServiceInterface.getVipGameGiftList, map,
                new SignedCallback<ArrayList<VipGameGiftBean>>(activity, type) {

                    @Override
                    public void onSuccess(ArrayList<VipGameGiftBean> dataArray, int id) {
                        // Filtered games are removed before emitting, so a page can hold fewer
                        // than pageSize items.
                        GameFilterManager.getInstance().removeFilteredItems(dataArray);
                        emitter.onNext(dataArray);
                        emitter.onComplete();
                        // Hiding the loading view is posted through the view's message queue, so
                        // it runs on the UI thread after this callback.
                        defaultLoadingView.post(() -> hideLoading());
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // A failed first page shows the empty state and emits nothing. Later pages
                        // emit an empty list and complete.
                        if (page == 1) {
                            defaultLoadingView.showEmpty();
                        } else {
                            emitter.onNext(new ArrayList<VipGameGiftBean>());
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // An error on the first page shows the error view. On later pages the
                        // adapter's load state is set to 2, and the emitter receives nothing.
                        if (page == 1) {
                            defaultLoadingView.showError();
                        } else {
                            adapter.setLoadState(2);
                        }
                    }

                    private void hideLoading() {
                        if (defaultLoadingView != null) {
                            defaultLoadingView.setVisible(View.GONE);
                        }
                    }
                });
    }


    /**
     * Restarts the whole list group; createAdapter sets it as the adapter's retry action.
     */
    private void reloadGroup() {
        if (listGroup != null) {
            listGroup.start();
        }
    }

    /**
     * Reloads only the current page through the list group; set as the retry action in initData
     * until createAdapter replaces it.
     */
    private void refreshList() {
        if (listGroup != null) {
            listGroup.loadCurrentPage();
        }
    }
}
