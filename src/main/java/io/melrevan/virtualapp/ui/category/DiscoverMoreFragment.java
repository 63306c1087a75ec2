/*
 * Shows one page of a category's games in a RecyclerView, laid out as either a vertical list or a
 * two-column grid, with paged results from the game_gmg request handled by a SmartListGroup.
 * Arguments from newInstance set the category, the sort order, and whether an order field is sent.
 * updateViewMode chooses the layout manager, margins, decorations and adapter from the static
 * AppConfig.sessionCount (0 for list, anything else for grid). It then either starts a fresh load
 * or moves the loaded data into the other mode's adapter. lastViewMode holds the mode last
 * applied, so repeated calls with no change do nothing.
 */
package io.melrevan.virtualapp.ui.category;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.SpacingDecoration;
import com.melrevan.base.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.CommonGameGridListDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.CommonGameItemViewDelegate;
import io.melrevan.virtualapp.bean.FootBean;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DiscoverMoreFragment extends BaseLogicFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView mLoadingView;

    private CommonGameGridListDelegate gridItemDelegate;
    private CommonGameItemViewDelegate listItemDelegate;
    /**
     * initGridMode replaces this with a new instance; the initialiser only keeps the field
     * non-null until then.
     */
    private GeneralTypeAdapter gridAdapter = new GeneralTypeAdapter();
    private GeneralTypeAdapter listAdapter = new GeneralTypeAdapter();

    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;

    private int categoryId;
    private int sourceType = 0; // 1: request with the sort order
    /**
     * Rows requested per page; the same 50 is passed to bindRecyclerView.
     */
    private final int pageSize = 50;
    /**
     * Sent as the order field only when sourceType is 1.
     */
    private int sortOrder = 1;
    private int lastViewMode = -1; // view mode last applied, -1 forces a rebuild

    /**
     * Set in initViews from config key 1020; the string "1" turns on shuffling of each received
     * page.
     */
    private boolean shuffleEnabled;

    // Shared by list and grid mode
    private SmartListGroup smartListGroup;

    /**
     * Each mode adds its own decorations, and updateViewMode removes all three before adding any,
     * so switching modes never stacks them.
     */
    private RecyclerView.ItemDecoration gridDecoration;
    private RecyclerView.ItemDecoration spacingDecoration;
    private RecyclerView.ItemDecoration listDecoration;

    /**
     * Opens the detail screen for the tapped card's game id.
     */
    private void openGameDetail(HomeGameCardBean gameCardBean, int position) {
        GameDetailActivity.launch(activity, gameCardBean.getGameId());
    }

    /**
     * Reloads the page SmartListGroup is currently on; used as the grid adapter's retry action.
     */
    private void refreshList() {
        if (smartListGroup != null) {
            smartListGroup.loadCurrentPage();
        }
    }


    /**
     * Stores the values under ID, Sort and From so that onCreate can read them back, including
     * after the fragment is recreated.
     */
    public static DiscoverMoreFragment newInstance(int categoryId, int type, int sortOrder) {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", categoryId);
        bundle.putInt("Sort", sortOrder);
        bundle.putInt("From", type);
        DiscoverMoreFragment fragment = new DiscoverMoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_more;
    }


    public void initGridMode() {
        // Two columns; a FootBean takes both spans and fills a row by itself, while each game card
        // takes one.
        gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the grid adapter's own list, so the lookup is only correct while that
                // adapter is the one attached.
                if (gridAdapter.getDataList().get(position) instanceof FootBean) {
                    return 2;
                }
                return 1;
            }
        });

        gridDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (parent.getLayoutManager() == null) return;
                // Top spacing for the first row
                if (position == 0 || position == 1) {
                    // With two spans, positions 0 and 1 make up the first row and get 3dp above
                    // them; later rows get no top offset from this decoration.
                    outRect.top = DensityUtils.dp2px(3.0F);
                }

            }

        };

        // Used together with gridDecoration, and only in grid mode.
        spacingDecoration = new SpacingDecoration(DensityUtils.dp2px(4.0F), DensityUtils.dp2px(10.0F), true, true, false);
        gridItemDelegate = new CommonGameGridListDelegate((data, position) -> {
            openGameDetail(data, position);
        });

        gridAdapter = new GeneralTypeAdapter();
        gridAdapter.register(HomeGameCardBean.class, gridItemDelegate);
        gridAdapter.setRetryListener(() -> {
            refreshList();
        });
    }

    public void initListMode() {
        linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        // The callback's second argument is compared with the codes 1000 and 1001 instead of being
        // used as a list index. On 1000 the detail screen opens unless the game type is 5.
        listItemDelegate = new CommonGameItemViewDelegate((data, position) -> {
            switch (position) {
                case 1000:
                    if (data.getGameType() != 5) {
                        GameDetailActivity.launch(activity, data.getGameId());
                    }
                    break;
                case 1001:
                    if (data.getGameType() == 5) {
                        // no action for this button
                    }
                    break;
            }
        });
        listAdapter = new GeneralTypeAdapter();
        listAdapter.register(HomeGameCardBean.class, listItemDelegate);

        listAdapter.setRetryListener(() -> {

        });

        // Adds no offset beyond the default, so list mode gets no extra spacing from it.
        listDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

            }
        };
    }

    @Override
    protected void initViews() {

        // Preparing both modes up front means a later switch only swaps managers, decorations and
        // adapters.
        initListMode();
        initGridMode();

        shuffleEnabled = "1".equals(StaticConfigManager.getInstance().getConfigString(1020));

        // Created once per view; mode switches reuse it and change only its layout manager,
        // decorations and adapter.
        smartListGroup = new SmartListGroup<>()
                .bindRecyclerView(recyclerView, 50)
                .bindLifecycle(this);

        // Resetting lastViewMode to -1 makes updateViewMode run in full instead of returning
        // early, which requests again if no data has loaded.
        mLoadingView.setOnDefaultLoadingListener(new DefaultLoadingView.RefreshListener() {
            @Override
            public void onRefresh() {
                if (smartListGroup != null) {
                    lastViewMode = -1;
                    updateViewMode();
                }
            }
        });

        // Load only once this page has been shown
        if (pendingLoad) {
            // The activity sets the flag before this fragment's views exist, so it is acted on
            // here once they are bound; clearing it stops this path from loading twice.
            updateViewMode();
            pendingLoad = false;
        }
    }

    private boolean pendingLoad;

    /**
     * Reports SmartListGroup's loading flag, or false before initViews has created it.
     */
    public boolean isLoading() {
        if (smartListGroup != null) {
            return smartListGroup.loading;
        } else {
            return false;
        }
    }


    /**
     * The null checks build either mode's manager, adapter and decorations if they have not been
     * made yet.
     */
    public void updateViewMode() {
        if (linearLayoutManager == null) {
            initListMode();
        }

        if (gridLayoutManager == null) {
            initGridMode();
        }

        // Example: after the first run lastViewMode holds 0. A toggle to 1 passes this check,
        // applies the grid and stores 1, so a repeated call returns here.
        if (lastViewMode == AppConfig.sessionCount) {
            return;
        }
        lastViewMode = AppConfig.sessionCount;

        // The RecyclerView's parent must give it margin layout params, or this cast fails.
        ViewGroup.MarginLayoutParams linyoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        // List mode uses 24dp side margins and only listDecoration; grid mode uses 10dp margins
        // with the first-row and spacing decorations.
        if (AppConfig.sessionCount == 0) {
            linyoutParams.setMarginStart(DensityUtils.dp2px(24.0F));
            linyoutParams.setMarginEnd(DensityUtils.dp2px(24.0F));

            smartListGroup.setLayoutManager(linearLayoutManager).removeItemDecorations(listDecoration, gridDecoration, spacingDecoration).addItemDecoration(listDecoration);
        } else {
            linyoutParams.setMarginStart(DensityUtils.dp2px(10.0F));
            linyoutParams.setMarginEnd(DensityUtils.dp2px(10.0F));
            smartListGroup.setLayoutManager(gridLayoutManager).removeItemDecorations(listDecoration, gridDecoration, spacingDecoration).addItemDecoration(gridDecoration).addItemDecoration(spacingDecoration);
        }
        // Assigning the params again makes the new margins take effect.
        recyclerView.setLayoutParams(linyoutParams);

        // A list holding one item or fewer counts as not loaded and is requested again from
        // scratch.
        if (smartListGroup.getAdapter() == null || smartListGroup.getData().size() <= 1) {
            // Clear the adapter so the previous mode's data is not shown while loading
            recyclerView.setAdapter(null);

            mLoadingView.showLoading();
            // The presenter chooses the adapter from the mode at the time it is created, and wraps
            // each page request in an Observable.
            smartListGroup.setListPresenter(new ListPresenter<HomeGameCardBean>() {
                        @Override
                        public GeneralTypeAdapter createAdapter(List data) {
                            if (AppConfig.sessionCount == 0) {
                                return listAdapter;
                            }
                            return gridAdapter;
                        }

                        @Override
                        public Observable<List<?>> requestPage(int page) {
                            return Observable.create(emitter -> loadPage(page, emitter));
                        }

                        // Builds the parameters in insertion order. Example: page 2 of the sort-3
                        // tab sends page=2, list_rows=50, mid=categoryId, order=3; an unsorted
                        // page omits order.
                        private void loadPage(int index, ObservableEmitter emitter) throws Exception {
                            // The TypeToken gives the callback the full generic list type to parse
                            // the response into.
                            Type listType = new TypeToken<ArrayList<HomeGameCardBean>>() {
                            }.getType();

                            Map<String, Object> map = new LinkedHashMap<>();
                            map.put("page", index);
                            map.put("list_rows", pageSize);
                            map.put("mid", categoryId);
                            if (sourceType == 1) {
                                map.put("order", sortOrder);
                            }
                            ApiClient.requestWithoutCache(activity, ServiceInterface.game_gmg, map, new SignedCallback<List<HomeGameCardBean>>(activity, listType) {
                                @Override
                                public void onFailure(int code, String result) {
                                    // Only a failed first page switches the view to the
                                    // network-failure state; a later page only errors the stream.
                                    if (index == 1) {
                                        mLoadingView.showNetFailed();
                                    }
                                    emitter.onError(new Exception(result));
                                }

                                @Override
                                public void onNoData(int code, String result) {
                                    // On every page an empty list is emitted and the stream
                                    // completes, which ends paging.
                                    if (index == 1) {
                                        // Only the first page switches the loading view to the
                                        // no-data state.
                                        mLoadingView.showNoData();
                                    }
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                }

                                @Override
                                public void onSuccess(List<HomeGameCardBean> resultInfos, int pageNum) {
                                    // Filtered items are removed before shuffling, so only the
                                    // remaining cards are reordered and emitted.
                                    GameFilterManager.getInstance().removeFilteredItems(resultInfos);
                                    // Show the data in random order when enabled
                                    if (shuffleEnabled)
                                        Collections.shuffle(resultInfos);
                                    // Unlike onNoData, success leaves the stream open.
                                    emitter.onNext(resultInfos);
                                    // The loading view is hidden 100ms after the list has been
                                    // emitted.
                                    recyclerView.postDelayed(() -> {
                                        hideLoading();
                                    }, 100);

                                }
                            });
                        }

                        private void hideLoading() {
                            // The null check covers a view cleared by unbind before the delayed
                            // post runs.
                            if (mLoadingView != null) {
                                mLoadingView.setVisible(View.GONE);
                            }
                        }
                    }).start();
        } else {
            // Data already loaded: only swap the adapter and refill it
            List data = smartListGroup.getData();

            // Moves the rows already loaded into the target mode's adapter without a new request;
            // clearing first avoids duplicating rows left from an earlier time in this mode.
            if (AppConfig.sessionCount == 0) {
                recyclerView.setAdapter(listAdapter);
                smartListGroup.setAdapter(listAdapter);
                listAdapter.getDataList().clear();
                listAdapter.addData(data);
            } else {
                recyclerView.setAdapter(gridAdapter);
                smartListGroup.setAdapter(gridAdapter);
                gridAdapter.getDataList().clear();
                gridAdapter.addData(data);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field defaults stay (sortOrder 1, the others 0); a bundle missing
        // a key gives 0 for it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getInt("ID");
            sortOrder = bundle.getInt("Sort");
            sourceType = bundle.getInt("From");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The activity calls this for the first page only; the flag makes initViews start the load.
     */
    public void markPendingLoad() {
        pendingLoad = true;
    }

    /**
     * Null until the view is bound; the activity checks for null before asking this page to
     * update.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
