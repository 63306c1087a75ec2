/*
 * Shows a four-column grid of game cards loaded page by page, choosing one of four list endpoints
 * from the intent extras. initData must run first: it reads the extras, builds the grid layout
 * manager and the shuffle flag, and then calls setupRecyclerView. setupRecyclerView builds a
 * SmartListGroup whose ListPresenter creates the adapter and turns each page request into an
 * Observable fed by a network callback. The callbacks switch the DefaultLoadingView overlay
 * between no-data, failure and hidden states, mostly only for page 1. The back button, item clicks
 * and a MainTabJumpEvent subscription decide how the screen closes; EventBus is registered in
 * initData and unregistered in onDestroy.
 */
package io.melrevan.virtualapp.ui.category;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.SpacingDecoration;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainHomeFourGridVerDelegate;
import io.melrevan.virtualapp.bean.FootBean;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.event.KsDySpreadMainFloatWindowEvent;
import io.melrevan.virtualapp.bean.event.MainTabJumpEvent;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.http.ErrorThrowable;
import io.melrevan.virtualapp.http.StringCallback;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.MainActivity;
import io.melrevan.virtualapp.ui.home.BaseMainHomeListFragment;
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

public class FourGridCommonGameActivity extends BaseLogicActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView mLoadingView;

    /**
     * Id from the "id" extra, sent under a different key in each branch: module_id, ll_second_id,
     * type_id or mid, and lm_id for the title lookup.
     */
    private String targetId;
    /**
     * Title text from the "name" extra; when it is empty, loadTitle may fill the title instead.
     */
    private String categoryName;
    /**
     * Starts as an empty adapter so the decoration and the span lookup have something to query;
     * createAdapter replaces it with the adapter the list actually uses.
     */
    private GeneralTypeAdapter adapter = new GeneralTypeAdapter();
    private MainHomeFourGridVerDelegate gridDelegate;
    private GridLayoutManager gridLayoutManager;
    /**
     * 0 分类
     * 1 tab
     * 2 gmg
     */
    private int type = 0;
    public static final int TYPE_CATEGORY = 0;
    public static final int TYPE_TAB = 1;
    public static final int TYPE_GMG = 2;
    /**
     * Rows requested per page, sent as list_rows and given to bindRecyclerView; the commandType 1
     * branch sets it to 10 only after the list is bound.
     */
    private int pageSize = 50;
    private SmartListGroup listGroup;
    /**
     * When true, the module endpoint is used whatever type holds.
     */
    private boolean fromMainListTab;
    /**
     * Set by every call to start(); it changes item clicks and back navigation, and turns
     * immersive mode off.
     */
    private boolean fromKsDyJump;
    /**
     * From the "wx_command" extra; a value of 1 makes every page come back empty without a
     * request.
     */
    private int commandType;
    /**
     * True only when static config 1020 is exactly "1"; each page is then shuffled on its own, not
     * across pages.
     */
    private boolean shuffleEnabled;

    /**
     * 配置列表
     */
    private void setupRecyclerView() {
        int imgSize = DensityUtils.dp2px(69);
        // Splits the leftover width into five equal gaps, two at the edges and three between four
        // 69dp cells; a 1080 px screen at density 3 gives (1080 - 4*207) / 5 = 50 px, because
        // integer division drops the remainder.
        int space = (ScreenUtils.getScreenWidth() - imgSize * 4) / 5;

        listGroup = new SmartListGroup<HomeGameCardBean>()
            .bindRecyclerView(recyclerView, pageSize)
            .setLayoutManager(gridLayoutManager)
            .addItemDecoration(new SpacingDecoration(space, DensityUtils.dp2px(18), true))
            .addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int adapterPosition = parent.getChildAdapterPosition(view);
                    // Only the adapter's last position gets an extra 12dp right inset. It reads
                    // the adapter field, so it follows the replacement made in createAdapter.
                    if (adapter != null && adapterPosition == adapter.getItemCount() - 1) {
                        outRect.right = DensityUtils.dp2px(12);
                    }
                }
            })
            .setListPresenter(new ListPresenter<HomeGameCardBean>() {
                @Override
                public GeneralTypeAdapter createAdapter(List listData) {
                    // Builds a new delegate and adapter on each call and stores both in fields, so
                    // the span lookup and the decoration above read this adapter.
                    gridDelegate = new MainHomeFourGridVerDelegate((t, position) -> handleGameClick(t, position));
                    adapter = new GeneralTypeAdapter();
                    adapter.register(HomeGameCardBean.class, gridDelegate);
                    // A retry tap on the adapter reloads the current page through the list group.
                    adapter.setRetryListener(() -> refreshList());
                    return adapter;
                }

                // From a start() launch, only game types 5 and -1 open, with code 1001; any other
                // type just closes this screen. Other launches open every game with 1000.
                private void handleGameClick(HomeGameCardBean homeGameCardBean, int position) {
                    int gameType = homeGameCardBean.getGameType();
                    if (fromKsDyJump) {
                        if (gameType == 5 || gameType == -1) {
                            BaseMainHomeListFragment.openGameByPosition(activity, homeGameCardBean, 1001);
                        } else {
                            finish();
                        }
                    } else {
                        BaseMainHomeListFragment.openGameByPosition(activity, homeGameCardBean, 1000);
                    }
                }

                private void refreshList() {
                    // listGroup is assigned only after the builder chain, including start(),
                    // returns, so a retry that arrives earlier does nothing.
                    if (listGroup != null) {
                        listGroup.loadCurrentPage();
                    }
                }

                @Override
                public Observable<List<?>> requestPage(int page) {
                    // Wraps the callback-based request; the Observable emits when the network
                    // callback calls onNext/onComplete or onError on the emitter.
                    return Observable.create(emitter -> {
                        loadPageData(page, emitter);
                    });
                }

                private void loadPageData(final int page, final ObservableEmitter emitter) throws Exception {
                    // In this branch no request is made; pageSize changes to 10 and the list ends
                    // empty, with the no-data view, as an empty reply of the tab branch ends it.
                    if (commandType == 1) {
                        pageSize = 10;
                        emitter.onNext(new ArrayList<>());
                        emitter.onComplete();
                        mLoadingView.showNoData();
                    } else {
                        // The TypeToken captures the generic list type so the callback can parse
                        // the reply into HomeGameCardBean items.
                        Type listType = new TypeToken<ArrayList<HomeGameCardBean>>() {
                        }.getType();
                        // LinkedHashMap keeps page and list_rows first, followed by the branch's
                        // id key, in insertion order.
                        Map<String, Object> map = new LinkedHashMap<>();
                        map.put("page", page);
                        map.put("list_rows", pageSize);
                        // Branch order matters: fromMainListTab wins over type; otherwise a type
                        // of 0, 1 or 2 picks the endpoint and the id key.
                        if (fromMainListTab) {
                            map.put("module_id", targetId);
                            ApiClient.requestWithoutCache(FourGridCommonGameActivity.this, ServiceInterface.mainHomeMoreData, map, new SignedCallback<List<HomeGameCardBean>>(FourGridCommonGameActivity.this, listType) {
                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    // Errors always reach the emitter, but the full-screen failure
                                    // view appears only for page 1, so a later page failure leaves
                                    // the loaded items visible.
                                    emitter.onError(new ErrorThrowable(errorCode, errorMsg));
                                    if (page == 1) {
                                        mLoadingView.showNetFailed();
                                    }
                                }

                                @Override
                                public void onEmpty(int errorCode, String errorMsg) {
                                    // On page 1 this branch shows no-data without emitting
                                    // anything; on later pages it emits an empty list and
                                    // completes.
                                    if (page == 1) {
                                        mLoadingView.showNoData();
                                    } else {
                                        emitter.onNext(new ArrayList<>());
                                        emitter.onComplete();
                                    }
                                }

                                @Override
                                public void onSuccess(List<HomeGameCardBean> result, int id) {
                                    // Filtering runs before the shuffle and the emit, so removed
                                    // items never reach the adapter; the shuffle reorders only
                                    // this page's items.
                                    GameFilterManager.getInstance().removeFilteredItems(result);
                                    if (shuffleEnabled) {
                                        Collections.shuffle(result);
                                    }
                                    emitter.onNext(result);
                                    emitter.onComplete();
                                    // Hides the overlay only after the page has been emitted.
                                    mLoadingView.setVisible(View.GONE);
                                }
                            });
                        } else if (type == 0) {
                            // Handles the callback the same way as the module branch, with the id
                            // sent as ll_second_id.
                            map.put("ll_second_id", targetId);
                            ApiClient.requestWithoutCache(FourGridCommonGameActivity.this, ServiceInterface.commonCategoryGameList, map, new SignedCallback<List<HomeGameCardBean>>(FourGridCommonGameActivity.this, listType) {
                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    emitter.onError(new ErrorThrowable(errorCode, errorMsg));
                                    if (page == 1) {
                                        mLoadingView.showNetFailed();
                                    }
                                }

                                @Override
                                public void onEmpty(int errorCode, String errorMsg) {
                                    if (page == 1) {
                                        mLoadingView.showNoData();
                                    } else {
                                        emitter.onNext(new ArrayList<>());
                                        emitter.onComplete();
                                    }
                                }

                                @Override
                                public void onSuccess(List<HomeGameCardBean> result, int id) {
                                    GameFilterManager.getInstance().removeFilteredItems(result);
                                    if (shuffleEnabled) {
                                        Collections.shuffle(result);
                                    }
                                    emitter.onNext(result);
                                    emitter.onComplete();
                                    mLoadingView.setVisible(View.GONE);
                                }
                            });
                        } else if (type == 1) {
                            // Tab branch: the id is sent as type_id.
                            map.put("type_id", targetId);
                            ApiClient.requestWithoutCache(FourGridCommonGameActivity.this, ServiceInterface.commonTabGameList, map, new SignedCallback<List<HomeGameCardBean>>(FourGridCommonGameActivity.this, listType) {
                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    emitter.onError(new ErrorThrowable(errorCode, errorMsg));
                                    if (page == 1) {
                                        mLoadingView.showNetFailed();
                                    }

                                }

                                @Override
                                public void onEmpty(int errorCode, String errorMsg) {
                                    // Unlike the module and category branches, an empty reply here
                                    // always emits an empty list and completes, and on page 1 it
                                    // also shows no-data.
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                    if (page == 1) {
                                        mLoadingView.showNoData();
                                    }

                                }

                                @Override
                                public void onSuccess(List<HomeGameCardBean> result, int id) {
                                    GameFilterManager.getInstance().removeFilteredItems(result);
                                    if (shuffleEnabled) {
                                        Collections.shuffle(result);
                                    }
                                    emitter.onNext(result);
                                    emitter.onComplete();
                                    mLoadingView.setVisible(View.GONE);
                                }
                            });
                        } else if (type == 2) {
                            // The gmg branch sends the id as mid and handles empty replies the
                            // same way as the tab branch.
                            map.put("mid", targetId);
                            ApiClient.requestWithoutCache(FourGridCommonGameActivity.this, ServiceInterface.game_gmg, map, new SignedCallback<List<HomeGameCardBean>>(FourGridCommonGameActivity.this, listType) {
                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    emitter.onError(new ErrorThrowable(errorCode, errorMsg));
                                    if (page == 1) {
                                        mLoadingView.showNetFailed();
                                    }

                                }

                                @Override
                                public void onEmpty(int errorCode, String errorMsg) {
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                    if (page == 1) {
                                        mLoadingView.showNoData();
                                    }

                                }

                                @Override
                                public void onSuccess(List<HomeGameCardBean> result, int id) {
                                    GameFilterManager.getInstance().removeFilteredItems(result);
                                    if (shuffleEnabled) {
                                        Collections.shuffle(result);
                                    }
                                    emitter.onNext(result);
                                    emitter.onComplete();
                                    mLoadingView.setVisible(View.GONE);

                                }
                            });
                        }
                    }

                }
            })
            .start();

    }

    /**
     * Asks getLmName for lm_id. On success, the title is read from the stored "title" preference
     * rather than from result, and it is set only if non-empty; otherwise the name extra stays.
     */
    private void loadTitle() {
        Map<String, Object> map = new HashMap<>();
        map.put("lm_id", targetId);
        ApiClient.requestWithoutCache(this, ServiceInterface.getLmName, map, new StringCallback(this) {
            @Override
            public void onSuccess(String result, int id) {
                super.onSuccess(result, id);
                String title = SPStaticUtils.getString("title", "");
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    /**
     * Maps the caller's type to extras: 1 sets isFromMainListTab with no "type" extra, so initData
     * reads type 0; 2 gives TYPE_GMG; any other value gives TYPE_TAB. Every call sets
     * isFromKsDyJump.
     */
    public static void start(Activity activity, int id, int type) {
        Map<String, Object> map = new HashMap<>();

        if (type == 1) {
            map.put("isFromMainListTab", true);
        } else if (type == 2) {
            map.put("type", TYPE_GMG);
        } else {
            map.put("type", TYPE_TAB);
        }
        // The id is passed as a String because initData reads it with getStringExtra.
        map.put("id", String.valueOf(id));
        map.put("isFromKsDyJump", true);
        ActivityNavigator.startWithParams(activity, FourGridCommonGameActivity.class, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabToggle(MainTabJumpEvent event) {
        // Only a jump event whose page is 291 closes this screen; all other events are ignored.
        if (event.getPage() == 291) {
            finish();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // For a start() launch, opens MainActivity if it is not in the stack and otherwise posts
        // KsDySpreadMainFloatWindowEvent; in every case the screen then finishes.
        if (fromKsDyJump) {
            if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                ActivityNavigator.startActivity(activity, MainActivity.class);
            } else {
                EventBus.getDefault().post(new KsDySpreadMainFloatWindowEvent());
            }

        }
        finish();

    }

    @Override
    protected void initData() {
        // Registers before anything else, so the tabToggle subscription is active; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // Top padding equal to the status bar height keeps the content below the bar.
        findViewById(com.melrevan.base.R.id.container).setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        // Missing extras fall back to type 0, a null id and name, false flags and command 0.
        type = getIntent().getIntExtra("type", 0);
        targetId = getIntent().getStringExtra("id");
        categoryName = getIntent().getStringExtra("name");
        fromMainListTab = getIntent().getBooleanExtra("isFromMainListTab", false);
        fromKsDyJump = getIntent().getBooleanExtra("isFromKsDyJump", false);
        commandType = getIntent().getIntExtra("wx_command", 0);
        if (fromKsDyJump) {
            setImmersive(false);
        }
        // Caps the title width at the screen width minus 80dp.
        tvTitle.setMaxWidth(ScreenUtils.getScreenWidth() - DensityUtils.dp2px(80));
        tvTitle.setText(categoryName);

        // The layout manager must exist before setupRecyclerView, which passes it to the list
        // group.
        gridLayoutManager = new GridLayoutManager(this, 4);
        // FootBean items span all 4 columns, so the footer fills a whole row; every other item
        // takes one cell.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter field at layout time, so it sees the adapter built in
                // createAdapter.
                Object item = adapter.getItems().get(position);
                if (item instanceof FootBean) {
                    return 4;
                }
                return 1;
            }
        });
        // Set before setupRecyclerView, which builds the presenter whose onSuccess handlers read
        // this flag.
        shuffleEnabled = "1".equals(StaticConfigManager.getInstance().getConfigString(1020));
        setupRecyclerView();

        // The title is fetched only when no name extra was given and one of the two BaseParams
        // channel checks passes.
        if (TextUtils.isEmpty(categoryName) && (BaseParams.isKuaishouChannel() || BaseParams.isDouyinChannel())) {
            loadTitle();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_four_grid_common_game;
    }
}
