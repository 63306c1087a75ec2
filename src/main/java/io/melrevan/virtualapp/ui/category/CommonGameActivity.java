/*
 * Shows a paged list of game cards for one category, tab, GMG module or home-list module, chosen
 * by the intent extras that initData reads. AppConfig.sessionCount picks the layout: 0 gives a
 * single-column linear list and any other value gives a two-column grid. The preview toggle flips
 * that shared static value and calls refreshContent. refreshContent rewires the SmartListGroup's
 * layout manager, margins and decorations, then either copies the rows already loaded into the
 * other mode's adapter or installs a ListPresenter whose requestPage wraps one API call per page
 * in an Observable. The activity registers with EventBus in initData and unregisters in onDestroy,
 * and it finishes itself on a MainTabJumpEvent for page 291.
 */
package io.melrevan.virtualapp.ui.category;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.SpacingDecoration;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.DrawableTextView;

import io.reactivex.Observable;
import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.CommonGameGridListDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.CommonGameItemViewDelegate;
import io.melrevan.virtualapp.bean.FootBean;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.event.KsDySpreadMainFloatWindowEvent;
import io.melrevan.virtualapp.bean.event.MainTabJumpEvent;
import io.melrevan.virtualapp.http.ErrorThrowable;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.http.StringCallback;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.MainActivity;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.SmartListGroup;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.ListPresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonGameActivity extends BaseLogicActivity {
    /**
     * Values of the "type" extra. When fromMainListTab is false, the type decides which endpoint
     * requestPage calls and under which key categoryId is sent.
     */
    public static final int TYPE_CATEGORY = 0;
    public static final int TYPE_TAB = 1;
    public static final int TYPE_GMG = 2;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView mLoadingView;
    @BindView(R.id.tv_preview_mode)
    DrawableTextView mPreviewDrawableTv;

    /**
     * topDecoration and spacingDecoration are used only in grid mode, and firstItemDecoration only
     * in list mode. On each switch refreshContent removes one set and adds the other.
     */
    private RecyclerView.ItemDecoration topDecoration;
    private RecyclerView.ItemDecoration spacingDecoration;
    private RecyclerView.ItemDecoration firstItemDecoration;

    /**
     * Each delegate is created by its mode's init method and registered for HomeGameCardBean on
     * that mode's adapter.
     */
    private CommonGameItemViewDelegate itemDelegate;
    private CommonGameGridListDelegate gridDelegate;

    /**
     * Each layout manager stays null until its init method runs, and the preview toggle relies on
     * that null to build the other mode lazily.
     */
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;

    /**
     * initGridMode and initListMode replace these with new instances, so the adapter in use is
     * whichever instance the last init call created.
     */
    private GeneralTypeAdapter gridAdapter = new GeneralTypeAdapter();
    private GeneralTypeAdapter listAdapter = new GeneralTypeAdapter();

    /**
     * Set in initData from the "type" extra, which defaults to 0 (TYPE_CATEGORY) when absent.
     */
    private int type = TYPE_CATEGORY;
    /**
     * The id is sent under a key that depends on the source: module_id, ll_second_id, type_id or
     * mid in requestPage, and lm_id in loadLmName.
     */
    private String categoryId;
    private String categoryName;
    /**
     * When true, swipe-back is disabled, opening a game finishes this screen, and the back button
     * may start MainActivity.
     */
    private boolean fromKsDyJump;
    /**
     * 配置 1020 为 "1" 时，结果乱序展示。
     */
    private boolean shuffleEnabled;
    /**
     * 是否从主页列表Tab跳转而来
     */
    private boolean fromMainListTab;

    /**
     * Used twice: as the list_rows request parameter and as the page size given to
     * bindRecyclerView.
     */
    private final int pageSize = 50;
    /**
     * Created in initData after the initial mode is initialised. refreshContent, the retry
     * listener and firstItemDecoration read it, and firstItemDecoration reads it at layout time.
     */
    private SmartListGroup listGroup;

    /**
     * Builds everything grid mode needs: a two-span GridLayoutManager, the span lookup, both grid
     * decorations, the card delegate and a fresh gridAdapter. It must run before refreshContent
     * switches to grid mode.
     */
    private void initGridMode() {
        // 处理网格布局管理器
        gridLayoutManager = new GridLayoutManager(this, 2);
        // The lookup reads the gridAdapter field at layout time, so it always follows the current
        // instance rather than the one that existed when it was created.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object item = gridAdapter.getItems().get(position);
                // A FootBean takes both spans so the footer fills the row. Every other item takes
                // one span, which puts two cards side by side.
                if (item instanceof FootBean) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        topDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // With two spans, positions 0 and 1 form the first row. Both get an 18dp top gap
                // so the row lines up; later rows get no extra top offset from this decoration.
                int position = parent.getChildAdapterPosition(view);
                // 添加顶部间距的逻辑
                if (parent.getLayoutManager() != null && (position == 0 || position == 1)) {
                    outRect.top = DensityUtils.dp2px(18f);
                }
            }
        };
        // Horizontal and vertical spacing of 4dp and 10dp; how the boolean flags are used is
        // decided inside SpacingDecoration.
        spacingDecoration = new SpacingDecoration(DensityUtils.dp2px(4f), DensityUtils.dp2px(10f), true, false, false);
        // Grid card taps go through onGameClicked, which opens the detail screen for the card's
        // game id.
        gridDelegate = new CommonGameGridListDelegate((homeGameCardBean, position) -> {
            onGameClicked(homeGameCardBean, position);
        });
        gridAdapter = new GeneralTypeAdapter(); // 重新创建适配器实例
        // 将代理注册到适配器中
        gridAdapter.register(HomeGameCardBean.class, gridDelegate);
        // A retry from the grid adapter reloads the current page through listGroup.
        gridAdapter.setRetryListener(() -> {
            refreshListGroup();
        });
    }

    /**
     * Builds list-mode objects: a vertical LinearLayoutManager, the list delegate, a fresh
     * listAdapter and the first-item decoration.
     */
    private void initListMode() {
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        itemDelegate = new CommonGameItemViewDelegate((bean, position) -> {

        });
        listAdapter = new GeneralTypeAdapter(); // 重新创建适配器实例
        // 将代理注册到适配器中
        listAdapter.register(HomeGameCardBean.class, itemDelegate);
        listAdapter.setRetryListener(() -> {
        });
        firstItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // RecyclerView.NO_POSITION maps to null so the index lookup is skipped. The item
                // is taken from listGroup's data, not from listAdapter.
                Object item = position == RecyclerView.NO_POSITION ? null : listGroup.getData().get(position);
                // Only a game card at position 0 gets a 5dp top gap, which keeps the first card
                // off the top edge. Every other position gets 0.
                if (position == 0 && item instanceof HomeGameCardBean) {
                    outRect.top = DensityUtils.dp2px(5f);
                } else {
                    outRect.top = 0;
                }
            }
        };

    }

    /**
     * Both branches open the detail screen for the game id. A KsDy launch also finishes this
     * screen, so back from the detail screen does not return here.
     */
    private void onGameClicked(HomeGameCardBean homeGameCardBean, int position) {
        if (fromKsDyJump) {
            GameDetailActivity.start(activity, homeGameCardBean.getGameId());
            finish();
        } else {
            GameDetailActivity.start(activity, homeGameCardBean.getGameId());
        }
    }

    /**
     * Reloads the current page. Before listGroup exists this does nothing.
     */
    private void refreshListGroup() {
        if (listGroup != null) {
            listGroup.loadCurrentPage();
        }
    }

    /**
     * Applies the current mode, then reuses the loaded data or starts a fresh load. It is called
     * for the first load, by the preview toggle and by the loading view's retry.
     */
    private void refreshContent() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        // sessionCount 0 means list mode: 24dp side margins, the linear manager and only the
        // first-item decoration. Any other value means grid mode: 10dp margins, the grid manager
        // and the top and spacing decorations.
        if (AppConfig.sessionCount == 0) {
            layoutParams.setMarginStart(DensityUtils.dp2px(24));
            layoutParams.setMarginEnd(DensityUtils.dp2px(24));
            listGroup.setLayoutManager(linearLayoutManager)
                    .removeItemDecorations(topDecoration, spacingDecoration)
                    .addItemDecoration(firstItemDecoration);
        } else {
            layoutParams.setMarginStart(DensityUtils.dp2px(10));
            layoutParams.setMarginEnd(DensityUtils.dp2px(10));
            listGroup.setLayoutManager(gridLayoutManager)
                    .removeItemDecorations(firstItemDecoration)
                    .addItemDecoration(topDecoration)
                    .addItemDecoration(spacingDecoration);
        }
        // Margin changes on the layout params only take effect once the params are set back on the
        // view.
        recyclerView.setLayoutParams(layoutParams);
        // With more than one loaded item, the rows are moved into the target mode's adapter
        // without a new request, and the method returns. With 0 or 1 items it falls through to a
        // fresh load through a new presenter.
        if (listGroup.getAdapter() != null && listGroup.getData().size() > 1) {
            List list = listGroup.getData();
            if (AppConfig.sessionCount == 0) {
                recyclerView.setAdapter(listAdapter);
                listGroup.setAdapter(listAdapter);
                listAdapter.getItems().clear();
                listAdapter.addData(list);
            } else {
                recyclerView.setAdapter(gridAdapter);
                listGroup.setAdapter(gridAdapter);
                gridAdapter.getItems().clear();
                gridAdapter.addData(list);
            }
            return;
        }
        // The adapter is detached and the loading view is shown before the new presenter starts
        // requesting.
        recyclerView.setAdapter(null);
        mLoadingView.showLoading();
        listGroup.setListPresenter(new ListPresenter<HomeGameCardBean>() {


            @Override
            public GeneralTypeAdapter createAdapter(List listData) {
                if (AppConfig.sessionCount == 0) {
                    return listAdapter;
                } else {
                    return gridAdapter;
                }
            }

            @Override
            public Observable<List<?>> requestPage(int page) {
                return Observable.create(emitter -> {
                    // The TypeToken keeps the generic ArrayList<HomeGameCardBean> type at runtime,
                    // which SignedCallback needs to parse the response array into cards.
                    Type listType = new TypeToken<ArrayList<HomeGameCardBean>>() {
                    }.getType();
                    // LinkedHashMap keeps the parameters in insertion order: page, list_rows, then
                    // the source-specific id key.
                    Map<String, Object> params = new LinkedHashMap<>();
                    params.put("page", page);
                    params.put("list_rows", pageSize);
                    if (fromMainListTab) {
                        params.put("module_id", categoryId);
                        // Home-list module source: categoryId is sent as module_id.
                        ApiClient.requestWithoutCache(CommonGameActivity.this, ServiceInterface.mainHomeMoreData, params, new SignedCallback<List<HomeGameCardBean>>(CommonGameActivity.this, listType) {
                            private void hideLoading() {
                                DefaultLoadingView loadingView = mLoadingView;
                                if (loadingView != null) {
                                    loadingView.setVisible(View.GONE);
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // A failure errors the stream. Only page 1 switches the loading
                                // view to its network-failed state; a later page keeps the rows
                                // already shown.
                                emitter.onError(new ErrorThrowable(code, msg));
                                if (page == 1) {
                                    mLoadingView.showNetFailed();
                                }
                            }

                            @Override
                            public void onNoData(int code, String msg) {
                                // An empty page emits an empty list and completes. The no-data
                                // view is shown only for page 1.
                                emitter.onNext(new ArrayList<>());
                                emitter.onComplete();
                                if (page == 1) {
                                    mLoadingView.showNoData();
                                }
                            }

                            @Override
                            public void onSuccess(List<HomeGameCardBean> bean, int id) {
                                // Filtered items are removed from the page before the optional
                                // shuffle. Shuffling reorders items only within this page; for
                                // example, page 2 items never mix with page 1.
                                GameFilterManager.getInstance().removeFilteredItems(bean);
                                if (shuffleEnabled) Collections.shuffle(bean);
                                emitter.onNext(bean);
                                emitter.onComplete();
                                // Hiding is posted to the view's message queue, so it runs after
                                // the emitted rows are handled. hideLoading rechecks the field
                                // because unbinding clears mLoadingView.
                                mLoadingView.post(() -> hideLoading());
                            }
                        });
                    } else {
                        // type is consulted only when fromMainListTab is false. The three branches
                        // differ only in endpoint and id key.
                        if (type == TYPE_CATEGORY) {
                            // Category source: categoryId is sent as ll_second_id.
                            params.put("ll_second_id", categoryId);
                            ApiClient.requestWithoutCache(CommonGameActivity.this, ServiceInterface.commonCategoryGameList, params, new SignedCallback<List<HomeGameCardBean>>(CommonGameActivity.this, listType) {
                                private void hideLoading() {
                                    DefaultLoadingView loadingView = mLoadingView;
                                    if (loadingView != null) {
                                        loadingView.setVisible(View.GONE);
                                    }
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    emitter.onError(new ErrorThrowable(code, msg));
                                    if (page == 1) {
                                        mLoadingView.showNetFailed();
                                    }
                                }

                                @Override
                                public void onNoData(int code, String msg) {
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                    if (page == 1) {
                                        mLoadingView.showNoData();
                                    }
                                }

                                @Override
                                public void onSuccess(List<HomeGameCardBean> bean, int id) {
                                    GameFilterManager.getInstance().removeFilteredItems(bean);
                                    if (shuffleEnabled) Collections.shuffle(bean);
                                    emitter.onNext(bean);
                                    emitter.onComplete();
                                    mLoadingView.post(() -> hideLoading());

                                }
                            });
                        } else if (type == TYPE_TAB) {
                            // Tab source: categoryId is sent as type_id.
                            params.put("type_id", categoryId);
                            ApiClient.requestWithoutCache(CommonGameActivity.this, ServiceInterface.commonTabGameList, params, new SignedCallback<List<HomeGameCardBean>>(CommonGameActivity.this, listType) {
                                private void hideLoading() {
                                    DefaultLoadingView loadingView = mLoadingView;
                                    if (loadingView != null) {
                                        loadingView.setVisible(View.GONE);
                                    }
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    emitter.onError(new ErrorThrowable(code, msg));
                                    if (page == 1) {
                                        mLoadingView.showNetFailed();
                                    }
                                }

                                @Override
                                public void onNoData(int code, String msg) {
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                    if (page == 1) {
                                        mLoadingView.showNoData();
                                    }
                                }

                                @Override
                                public void onSuccess(List<HomeGameCardBean> bean, int id) {
                                    GameFilterManager.getInstance().removeFilteredItems(bean);

                                    if (shuffleEnabled) Collections.shuffle(bean);
                                    emitter.onNext(bean);
                                    emitter.onComplete();
                                    mLoadingView.post(() -> hideLoading());
                                }
                            });
                        } else if (type == TYPE_GMG) {
                            // GMG source: categoryId is sent as mid.
                            params.put("mid", categoryId);
                            ApiClient.requestWithoutCache(CommonGameActivity.this, ServiceInterface.game_gmg, params, new SignedCallback<List<HomeGameCardBean>>(CommonGameActivity.this, listType) {
                                private void hideLoading() {
                                    DefaultLoadingView loadingView = mLoadingView;
                                    if (loadingView != null) {
                                        loadingView.setVisible(View.GONE);
                                    }
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    emitter.onError(new ErrorThrowable(code, msg));
                                    if (page == 1) {
                                        mLoadingView.showNetFailed();
                                    }
                                }

                                @Override
                                public void onNoData(int code, String msg) {
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                    if (page == 1) {
                                        mLoadingView.showNoData();
                                    }
                                }

                                @Override
                                public void onSuccess(List<HomeGameCardBean> bean, int id) {
                                    GameFilterManager.getInstance().removeFilteredItems(bean);

                                    if (shuffleEnabled) Collections.shuffle(bean);
                                    emitter.onNext(bean);
                                    emitter.onComplete();
                                    mLoadingView.post(() -> hideLoading());
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Requests a title for categoryId (sent as lm_id). The title view changes only when the
     * response has a non-empty "title" field, so otherwise the name from the intent stays.
     */
    private void loadLmName() {
        Map<String, Object> params = new HashMap<>();
        params.put("lm_id", categoryId);
        ApiClient.requestWithoutCache(this, ServiceInterface.getLmName, params, new StringCallback(this) {
            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                String title = JsonUtils.getString(response, "title");
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    /**
     * Maps the caller's type: 1 sets the main-list-tab flag and leaves "type" absent, so initData
     * reads 0; 2 sends TYPE_GMG; any other value sends TYPE_TAB (1). For example, start(a, 7, 2)
     * puts type=2, id="7" and isFromKsDyJump=true.
     */
    public static void start(Activity activity, int gameId, int type) {
        Map<String, Object> params = new HashMap<>();
        if (type == 1) {
            params.put("isFromMainListTab", true);
        } else if (type == 2) {
            params.put("type", TYPE_GMG);
        } else {
            params.put("type", 1);
        }
        params.put("id", String.valueOf(gameId));
        // Every launch made through start is marked as a KsDy jump.
        params.put("isFromKsDyJump", true);
        ActivityNavigator.startActivityWithExtras(activity, CommonGameActivity.class, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_game;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Pads the container's top by the status bar height so content starts below the status
        // bar.
        findViewById(com.melrevan.base.R.id.container).setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        type = getIntent().getIntExtra("type", 0);
        categoryId = getIntent().getStringExtra("id");
        categoryName = getIntent().getStringExtra("name");
        fromMainListTab = getIntent().getBooleanExtra("isFromMainListTab", false);
        fromKsDyJump = getIntent().getBooleanExtra("isFromKsDyJump", false);
        if (fromKsDyJump) {
            setSwipeBackEnable(false);
        }
        // Caps the title at screen width minus 174dp; for example, a 1080px screen at density 3
        // gives 1080 - 522 = 558px.
        tvTitle.setMaxWidth(ScreenUtils.getAppScreenWidth() - DensityUtils.dp2px(174f));
        tvTitle.setText(categoryName);

        // Only the starting mode is built here; the toggle builds the other one on first use.
        if (AppConfig.sessionCount == 0) {
            mPreviewDrawableTv.setText("大图");
            initListMode();
        } else {
            mPreviewDrawableTv.setText("列表");
            initGridMode();
        }
        shuffleEnabled = "1".equals(StaticConfigManager.getInstance().getConfigString(1020));
        // The title is fetched only when no name extra was passed and one of the two BaseParams
        // channel checks is true.
        if (TextUtils.isEmpty(categoryName) && (BaseParams.isKuaishouChannel() || BaseParams.isDouyinChannel())) {
            loadLmName();
        }
        mPreviewDrawableTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until listGroup exists and while it reports loading.
                if (listGroup != null && !listGroup.loading) {
                    if (AppConfig.sessionCount == 0) {
                        // sessionCount is a static AppConfig field, so the chosen mode persists
                        // beyond this instance and is what the next screen opened reads.
                        AppConfig.sessionCount = 1;
                        mPreviewDrawableTv.setText("列表");
                        if (gridLayoutManager == null) {
                            initGridMode();
                        }
                    } else {
                        AppConfig.sessionCount = 0;
                        mPreviewDrawableTv.setText("大图");
                        if (linearLayoutManager == null) {
                            initListMode();
                        }
                    }
                    refreshContent();
                }
            }
        });

        // Binds to recyclerView with pageSize and ties to this activity's lifecycle.
        listGroup = new SmartListGroup<>()
                .bindRecyclerView(recyclerView, pageSize)
                .bindLifecycle(this);
        // A retry from the loading view shows loading again and reruns refreshContent. With at
        // most one loaded item, that installs a new presenter.
        mLoadingView.setOnDefaultLoadingListener(new DefaultLoadingView.RefreshListener() {
            @Override
            public void onRefresh() {
                // 重新加载数据
                if (mLoadingView != null) {
                    mLoadingView.showLoading();
                    if (listGroup != null) {
                        refreshContent();
                    }
                }
            }
        });
        // First load, using the mode chosen above.
        refreshContent();
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        // For KsDy-jump launches, MainActivity is started when ActivityUtils.isActivityExistsInStack reports false for it.
        // Otherwise a KsDySpreadMainFloatWindowEvent is posted. The screen finishes in every case.
        if (fromKsDyJump) {
            if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                ActivityNavigator.startActivity(activity, MainActivity.class);
            } else {
                EventBus.getDefault().post(new KsDySpreadMainFloatWindowEvent());
            }
        }
        finish();
    }

    /**
     * Delivered on the main thread. Only page 291 finishes this screen; any other page is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabToggle(MainTabJumpEvent mainTabJumpEvent) {
        if (mainTabJumpEvent.getPage() == 291) {
            finish();
        }
    }
}
