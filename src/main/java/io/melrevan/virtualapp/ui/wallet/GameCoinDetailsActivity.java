/*
 * Shows the user's game-coin order history as a paged list, filtered by a transaction type chosen
 * in a dialog. SmartListGroup drives paging: for each page it asks the ListPresenter for an
 * Observable. That Observable sends a signed request with the current payType and a page size of
 * 20, and feeds the result into the emitter. Choosing a filter stores its type, updates the label
 * and calls start again, so later requests use the new filter. DefaultLoadingView covers the first
 * page's error and empty states.
 */
package io.melrevan.virtualapp.ui.wallet;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.SpacingDecoration;
import com.melrevan.base.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameCoinOrderItemDelegate;
import io.melrevan.virtualapp.bean.GameCoinOrderBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.SmartListGroup;
import io.melrevan.virtualapp.view.TitleBarTransparentView;
import io.melrevan.virtualapp.view.ListPresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameCoinDetailsActivity extends BaseLogicActivity {
    @BindView(R.id.title_bar)
    TitleBarTransparentView mTitleBar;
    @BindView(R.id.loading_view)
    DefaultLoadingView mDefaultLoadingView;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    /**
     * Header whose background turns white once a page returns rows.
     */
    @BindView(R.id.ll_top_header)
    View view;
    @BindView(R.id.tv_deal_type)
    TextView tvDealType;
    private GeneralTypeAdapter adapter;
    private SmartListGroup listGroup;
    private final int pageSize = 20;
    private OrderFilterDialog dealTypeDialog;
    /**
     * Filter type sent as pay_type; 0 until a dialog item is chosen.
     */
    private int payType = 0;

    /**
     * The clicked view's tag must be an OrderFilterItem. Its type becomes the pay_type for
     * following requests and its name the label, then listGroup.start() runs again.
     */
    private void onDealTypeSelected(View view) {
        payType = ((OrderFilterItem)view.getTag()).getType();
        tvDealType.setText(((OrderFilterItem)view.getTag()).getName());
        listGroup.start();
    }

    /**
     * The first tap only constructs the dialog with the selection callback; later taps call show()
     * on that same instance.
     */
    private void showDealTypeDialog(View view) {
        if (dealTypeDialog == null) {
            dealTypeDialog = new OrderFilterDialog(activity, this::onDealTypeSelected);
        } else {
            dealTypeDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_coin_detail;
    }

    @Override
    protected void initViews() {
        mTitleBar.setCenterTitle("游戏币明细");
        mTitleBar.setFinishAtivity(activity);

        tvDealType.setOnClickListener(this::showDealTypeDialog);

        // Configures the empty state used when the first page has no orders.
        mDefaultLoadingView.setNoDataStyleWithMargin(R.drawable.bz_game_archive_empty_icon, "暂无订单", DensityUtils.dp2px(160), DensityUtils.dp2px(128), 16, 0);
        // The presenter below creates the adapter and supplies each page as an Observable;
        // pageSize is both the bound page size and the list_rows sent.
        listGroup = new SmartListGroup<GameCoinOrderBean>().bindRecyclerView(rvOrder, pageSize)
                .setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
                .bindLifecycle(activity)
                .addItemDecoration(new SpacingDecoration(0, DensityUtils.dp2px(0), false))
                .setListPresenter(new ListPresenter<GameCoinOrderBean>() {

                    @Override
                    public GeneralTypeAdapter createAdapter(List aListData) {
                        adapter = new GeneralTypeAdapter();
                        adapter.register(GameCoinOrderBean.class,new GameCoinOrderItemDelegate());
                        adapter.setRetryListener(() -> {});
                        return adapter;
                    }

                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        // The request is sent when the Observable is subscribed, and results reach
                        // the emitter from the network callback.
                        return Observable.create((ObservableEmitter<List<?>> emitter) -> fetchPage(page, emitter));
                    }

                    private void fetchPage(int page, ObservableEmitter<List<?>> emitter) throws Exception {
                        Type type = new TypeToken<ArrayList<GameCoinOrderBean>>() {
                        }.getType();
                        Map<String, Object> rParams = new LinkedHashMap<>();
                        rParams.put("username", UserManager.getInstance().getUser().getUsername());
                        rParams.put("page", page);
                        rParams.put("list_rows", pageSize);
                        // payType is read when each page is requested, so pages fetched after a
                        // filter change use the new type.
                        rParams.put("pay_type", payType);
                        ApiClient.requestWithoutCache(activity, ServiceInterface.user_ti, rParams, new SignedCallback<List<GameCoinOrderBean>>(activity, type) {
                            @Override
                            public void onError(int error, String msg) {
                                // Errors are shown on page 1; later pages signal the error
                                // through the emitter.
                                if (page == 1) {
                                    mDefaultLoadingView.showError();
                                } else {
                                    emitter.onError(new Exception(msg));
                                }
                            }

                            @Override
                            public void onNoData(int errorType, String msg) {
                                // A first page with no data shows the empty view and leaves the
                                // emitter alone; a later page emits an empty list and completes
                                // the stream.
                                if (page == 1) {
                                    mDefaultLoadingView.showNoData();
                                }else {
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onSuccess(List<GameCoinOrderBean> response, int id) {
                                // Each success emits the response and hides the loading view, but
                                // does not complete the stream; the header turns white only for a
                                // non-empty page.
                                emitter.onNext(response);
                                mDefaultLoadingView.setVisible(View.GONE);
                                if (response != null && response.size() > 0) {
                                    view.setBackgroundColor(Color.WHITE);
                                }
                            }
                        });
                    }
                })
                .start();
    }
}
