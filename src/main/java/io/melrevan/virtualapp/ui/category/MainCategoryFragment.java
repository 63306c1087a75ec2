/*
 * Fragment that browses games by category. A vertical category list on the left drives a
 * three-column game grid. Sort and size toggles open a shared condition panel, and an all-category
 * panel lets the user pick tags that appear as removable chips in a horizontal row. initViews
 * wires the adapters and listeners and calls loadCategoryTabs; on success that request picks
 * currentCategory and calls loadGames, and its onAfter step fetches the tag set into
 * allCategoryBean. loadGames chooses one of three endpoints from isTabMode and the category type,
 * and every response it displays passes through showGameResults into gameList. Each handler that
 * changes sort, size, category or tags sets page back to 1 before calling loadGames, and pulling
 * past the top or the end of the grid moves to the previous or next category.
 */
package io.melrevan.virtualapp.ui.category;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.RxLifecycleUtils;
import com.melrevan.base.utils.SpacingDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.CategoryGameTabDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.CategoryTabViewDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.HomeItemViewDelegate;
import io.melrevan.virtualapp.bean.AllCategoryBean;
import io.melrevan.virtualapp.bean.CategoryTabBean;
import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.dialog.AllCategoryDialog;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.view.CustomClassicsFooter;
import io.melrevan.virtualapp.view.DefaultLoadingView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

public class MainCategoryFragment extends BaseLogicFragment {

    /**
     * Hot and New are mutually exclusive sort toggles; the game-size pair and the hot-category
     * pair below each open the shared condition panel, and only one of those two pairs looks
     * selected at a time.
     */
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_game_size)
    TextView tvGameSize;
    @BindView(R.id.iv_game_size)
    ImageView ivGameSize;
    @BindView(R.id.tv_hot_category)
    TextView tvHotCategory;
    @BindView(R.id.iv_hot_category)
    ImageView ivHotCategory;
    @BindView(R.id.tv_all_category)
    TextView tvAllCategory;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_game)
    RecyclerView rvGame;
    /**
     * Host for the condition panel; the container below hosts the all-category panel.
     */
    @BindView(R.id.tab_content_container)
    FrameLayout tabContentContainer;
    @BindView(R.id.all_category_container)
    FrameLayout allTabContentContainer;
    @BindView(R.id.iv_all_category)
    ImageView ivAllCategory;
    /**
     * The same view as refreshLayout below; this reference is used only for its layout params and
     * padding.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView mDefaultLoadingView;

    /**
     * Fetched again through findView in initViews; the header and footer are cast to their
     * concrete classes so their finish timing and no-more-data state can be set or read.
     */
    private RefreshLayout refreshLayout;
    private ClassicsHeader refreshHeader;
    private CustomClassicsFooter refreshFooter;

    /**
     * categoryAdapter feeds the left list and gameAdapter the grid; categoryTabDelegate holds
     * which category position is selected.
     */
    private MultiTypeAdapter categoryAdapter;
    private MultiTypeAdapter gameAdapter;
    private CategoryTabViewDelegate categoryTabDelegate;
    private HomeItemViewDelegate gameItemDelegate;
    /**
     * Tags chosen in the all-category panel; their ids form the tag parameter of the game request
     * whenever isTabMode is set.
     */
    private List<CategoryTabBean> selectedTabs = new ArrayList<>();
    /**
     * Category id asked for through selectCategory; 0 means none, and loadCategoryTabs uses a
     * non-zero value to preselect a category once the list arrives.
     */
    private int categoryId;
    private String categoryName;


    @BindView(R.id.cl_tab_container)
    ConstraintLayout clTabContainer;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    /**
     * Page of the game grid, starting at 1. Load-more raises it before its request, and
     * onGamesLoadFailed lowers it after a failed later page.
     */
    private int page =1;


    private CategoryConditionViewHolder conditionViewHolder;
    private MainAllCategoryView allCategoryView;
    private GridLayoutManager gridLayoutManager;
    /**
     * Sort order, sent as both order and sort: Hot sets 1, New sets 2 and the condition panel sets
     * 1 to 3. It starts at 0 while Hot already looks selected, so the first tap on Hot still
     * passes its guard and reloads with 1.
     */
    private int sortOrder =0;
    /**
     * Size option as the server receives it; the condition panel works with the same value offset
     * by 4, so option 1 travels as 5.
     */
    private int sizeFilter;
    /**
     * Last delayed hide posted by showGameResults. Keeping this exact instance lets loadGames
     * cancel it with removeCallbacks, because each method reference creates a new Runnable.
     */
    private Runnable pendingRunnable;
    /**
     * Backing list handed to gameAdapter; a first-page request clears it and later pages append to
     * it.
     */
    private List<HomeGameBean> gameList;
    private CategoryTabBean currentCategory;
    private boolean loadFailed;
    /**
     * Position of the category preselected by loadCategoryTabs; kept in a field so the posted
     * scroll can read it.
     */
    int selectedTabIndex;
    /**
     * Selects the tag endpoint in loadGames. It is set when tags are chosen or some remain after a
     * removal, and cleared when a category is picked or the last tag goes.
     */
    private boolean isTabMode;
    private final MultiTypeAdapter tabAdapter = new MultiTypeAdapter();
    /**
     * Tag set for the current category, replaced by each successful loadAllCategory. It is null
     * until the first fetch succeeds, and the all-category button does nothing while it is null or
     * empty.
     */
    private AllCategoryBean allCategoryBean;
    private  AllCategoryDialog allCategoryDialog;

    /**
     * When the filter row is shown, the list sits flush and keeps 16dp of inner top padding;
     * otherwise it moves down by a 36dp margin and drops the padding. setLayoutParams is needed
     * for the changed margin to take effect.
     */
    private void setRefreshTopOffset(boolean hasFilterTab) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mSmartRefreshLayout.getLayoutParams();

        if (hasFilterTab) {

            params.topMargin = 0;
            mSmartRefreshLayout.setPadding(0,DensityUtils.dp2px(16),0,0);

        } else {

            params.topMargin = DensityUtils.dp2px(36);
            mSmartRefreshLayout.setPadding(0,0,0,0);

        }

        mSmartRefreshLayout.setLayoutParams(params);
    }

    /**
     * Scroll target computed by selectCategory and read later by the Runnable it posts.
     */
    int scrollTargetIndex = 0;


    public static MainCategoryFragment newInstance() {
        return new MainCategoryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    /**
     * Sets up the two overlay panels, the three adapters and the refresh listener, then starts the
     * category request; games load only after that request succeeds.
     */
    @Override
    protected void initViews() {
        tvHot.setSelected(true);
        gameList = new ArrayList<>();
        conditionViewHolder = new CategoryConditionViewHolder(context, tabContentContainer);

        allCategoryView = new MainAllCategoryView(context, allTabContentContainer);

        // The sort mode and the size mode of the panel both report through this one listener;
        // onFilterSelected tells them apart by value.
        conditionViewHolder.setOnConditionSelectListener((s, i) -> {

            onFilterSelected(s, i);
        });

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        // These casts throw unless the refresh layout holds a ClassicsHeader and a
        // CustomClassicsFooter.
        refreshHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        refreshFooter = (CustomClassicsFooter) refreshLayout.getRefreshFooter();

        // A zero finish duration ends the header and footer at once, so switching category by
        // pulling does not wait on a finished state.
        refreshHeader.setFinishDuration(0);
        refreshFooter.setFinishDuration(0);

        categoryAdapter = new MultiTypeAdapter();
        gameAdapter = new MultiTypeAdapter();
        categoryTabDelegate = new CategoryTabViewDelegate((item, position) -> {

            onCategorySelected(item, position);

        });

        gameItemDelegate = new HomeItemViewDelegate((item, position) -> {});
        categoryAdapter.register(CategoryTabBean.class, categoryTabDelegate);
        gameAdapter.register(HomeGameBean.class, gameItemDelegate);

        rvCategory.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Three columns; the manager is also kept in gridLayoutManager.
        rvGame.setLayoutManager(gridLayoutManager = new GridLayoutManager(context, 3));

        rvGame.addItemDecoration(new SpacingDecoration(DensityUtils.dp2px(18), DensityUtils.dp2px(28), true,false,false));

        rvCategory.setAdapter(categoryAdapter);
        rvGame.setAdapter(gameAdapter);

        // 刷新与加载更多监听
        refreshLayout.setOnMultiListener(refreshListener);
        // Without an item animator, the full-list notifies after each page redraw without change
        // animations.
        rvGame.setItemAnimator(null);
        // A pull-down selects the previous category, so it starts disabled for the first one;
        // onCategorySelected enables it for later positions.
        refreshLayout.setEnableRefresh(false);


        rvTab.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // Tapping a chip removes that tag and reloads the grid.
        CategoryGameTabDelegate tabDelegate = new CategoryGameTabDelegate((item, position) -> {

            onTabRemoved(item, position);

        });

        tabAdapter.register(CategoryTabBean.class, tabDelegate);
        rvTab.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // 18dp before the first chip and 8dp before each of the others.
                int position = parent.getChildAdapterPosition(view);

                if(position ==0){
                    outRect.left = DensityUtils.dp2px(18);
                }else{
                    outRect.left = DensityUtils.dp2px(8);
                }
            }
        });
        rvTab.setAdapter(tabAdapter);




        // 加载失败后重试
        mDefaultLoadingView.setOnDefaultLoadingListener(() -> {

            onRetryLoad();
        });

        // Starts the load chain; the game grid stays empty until a category is chosen from the
        // response.
        loadCategoryTabs();

    }

    @OnClick({R.id.tv_hot, R.id.tv_new, R.id.tv_game_size, R.id.iv_game_size, R.id.tv_hot_category, R.id.iv_hot_category, R.id.tv_all_category, R.id.iv_all_category})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hot://点击热门按钮
                if (sortOrder == 1) { // 如果当前已经是热门，则不做任何操作
                    return;
                }

                tvHot.setSelected(true); // 设置热门按钮为选中状态
                tvNew.setSelected(false); // 设置最新按钮为未选中状态
                sortOrder = 1; // 更新排序类型为热门

                // page goes back to 1 first because loadGames reads the field to decide whether to
                // clear the grid and show loading.
                page = 1;
                loadGames(1, sizeFilter, 1);
                break;
            case R.id.tv_new: // 点击最新按钮
                if (sortOrder == 2) {
                    return;
                }

                tvHot.setSelected(false);
                tvNew.setSelected(true);
                sortOrder = 2;
                // 加载分类游戏
                page = 1;
                loadGames(2, sizeFilter, 1);

                break;

            case R.id.tv_game_size: // 点击游戏大小
            case R.id.iv_game_size: // 点击游戏大小图标
                // 在同一时间只能选中一个筛选条件
                tvHotCategory.setSelected(false);
                ivHotCategory.setSelected(false);

                // Toggling means a second tap on the same pair closes the panel.
                tvGameSize.setSelected(!tvGameSize.isSelected());
                ivGameSize.setSelected(!ivGameSize.isSelected());

                // Puts the panel in size mode with the current size offset by 4, the encoding that
                // onFilterSelected decodes.
                conditionViewHolder.setConditions(false, sizeFilter + 4);
                if (tvGameSize.isSelected()) {
                    if (!conditionViewHolder.isShowing) {
                        conditionViewHolder.show();
                    }

                } else {
                    if (conditionViewHolder.isShowing) {
                        conditionViewHolder.hide();
                    }
                }

                break;
            case R.id.tv_hot_category: // 点击热门分类
            case R.id.iv_hot_category: // 点击热门分类图标

                // 在同一时间只能选中一个筛选条件
                tvGameSize.setSelected(false);
                ivGameSize.setSelected(false);

                tvHotCategory.setSelected(!tvHotCategory.isSelected());
                ivHotCategory.setSelected(!ivHotCategory.isSelected());

                // Sort mode uses sortOrder unchanged, so the Hot/New toggles and this panel share
                // one value.
                conditionViewHolder.setConditions(true, sortOrder);
                if (tvHotCategory.isSelected()) {
                    if (!conditionViewHolder.isShowing) {
                        conditionViewHolder.show();
                    }
                } else {
                    if (conditionViewHolder.isShowing) {
                        conditionViewHolder.hide();
                    }
                }
                break;

            case R.id.tv_all_category:
            case R.id.iv_all_category:

                // The panel opens only after a fresh fetch of the tag set succeeds, and that fetch
                // is tried only if an earlier one already produced a non-empty set; otherwise the
                // tap does nothing.
                if (!allCategoryView.isShowing) {
                    // 全部分类

                    if (allCategoryBean != null&&allCategoryBean.getAll().size() !=0) {

                        loadAllCategory((itemResult, position) -> {
                            showAllCategoryView(itemResult, position);
                        });
                    }

                }
                break;
        }
    }


    // 当点击了三个筛选视图中的任何一个 则把那个视图gone
    private void onFilterSelected(String msgStr, int filterType) {

        // Values up to 3 are sort orders and larger ones are sizes offset by 4: 2 sets sortOrder
        // to 2, while 6 sets sizeFilter to 2. Picking the value already in force only clears the
        // toggles' selected look and sends no request.
        if(filterType<=3){

            if (sortOrder != filterType) {
                sortOrder = filterType;

                tvHotCategory.setText(msgStr);
                tvHotCategory.setSelected(false );
                ivHotCategory.setSelected(false );
                page = 1;

                loadGames(sortOrder, sizeFilter, 1);
            } else {

                tvHotCategory.setSelected(false );
                ivHotCategory.setSelected(false );
            }

        }else{

            int newSize = filterType-4;

            if (sizeFilter != newSize) {
                sizeFilter = newSize;

                tvGameSize.setText(msgStr);
                tvGameSize.setSelected(false );
                ivGameSize.setSelected(false );
                page = 1;

                loadGames(sortOrder, sizeFilter, 1);
            } else {
                tvGameSize.setSelected(false );
                ivGameSize.setSelected(false );
            }

        }

        conditionViewHolder.hide();
    }

    /**
     * Fetches the tag set of currentCategory, replaces allCategoryBean, then calls the listener
     * with fixed arguments. Nothing is sent when no category is selected, and on failure or no
     * data the old set stays and the listener is not called.
     */
    private void loadAllCategory(ItemProgressListener  listener) {

        if (currentCategory != null) {
            Type beanType = new TypeToken<AllCategoryBean>() {}.getType();
            Map<String, Object> params = new HashMap<>();
            params.put("category_id", String.valueOf(currentCategory.getId()));

            ApiClient.requestWithoutCache(context, ServiceInterface.getGameCategoryTab, params, new SignedCallback<AllCategoryBean>(context, beanType) {

                @Override
                public void onSuccess(AllCategoryBean data, int id) {
                    allCategoryBean = data;

                    if (listener != null) {
                        listener.onItemProgress("", 200);
                    }
                }

                @Override
                public void onFailed(int id, String msg) {

                }

                @Override
                public void onNoData(int id, String msg) {

                }
            });
        }

    }

    /**
     * 加载左边分类
     */
    private void loadCategoryTabs() {

        Type categoryTabBeanListType = new TypeToken<ArrayList<CategoryTabBean>>() {
        }.getType();

        Map<String, Object> params = new HashMap<>();
        // The category list request carries no parameters.
        ApiClient.requestWithoutCache(context, ServiceInterface.getCategoryGameList, params, new SignedCallback<ArrayList<CategoryTabBean>>(context, categoryTabBeanListType) {

            // After the category request, the tag set is fetched with an empty callback only to
            // fill allCategoryBean; loadAllCategory sends nothing while currentCategory is still
            // null.
            @Override
            public void onAfter(int id) {
                super.onAfter(id);

                loadAllCategory((itemResult, position) -> {

                });
            }

            @Override
            public void onFailed(int id, String msg) {
                // The retry button then reaches onRetryLoad, which requests the categories again
                // while currentCategory is null.
                mDefaultLoadingView.showNetFailed();
            }

            @Override
            public void onNoData(int id, String msg) {
                mDefaultLoadingView.showNoData();

            }

            @Override
            public void onSuccess(ArrayList<CategoryTabBean> categoryTabBeans, int id) {

                mDefaultLoadingView.setVisible(View.GONE);
                categoryAdapter.setItems(categoryTabBeans);
                categoryAdapter.notifyDataSetChanged();

                // With a requested id, the list is scanned while selectedTabIndex counts positions
                // up to the match. When no id matches, currentCategory is not assigned here, and
                // loadGames below returns early if it is still null.
                if (categoryId != 0) {

                    selectedTabIndex = 0;
                    for (CategoryTabBean categoryTab : categoryTabBeans) {
                        // 找到需要选中的分类
                        if (categoryId == categoryTab.getId()) {

                            currentCategory = categoryTab;
                            categoryTabDelegate.selectPosition(selectedTabIndex);

                            // Posted so the scroll runs after the adapter lays out the new items.
                            // It aims five rows past the selection, capped at the list size: index
                            // 2 of 10 scrolls to 7, and index 8 of 10 scrolls to 10.
                            rvCategory.post(new Runnable() {
                                @Override
                                public void run() {
                                    int size = categoryTabBeans.size();

                                    int target = 0;
                                    if (selectedTabIndex + 5 <= size) {
                                        target = selectedTabIndex + 5;
                                    } else {
                                        target = size;
                                    }

                                    rvCategory.scrollToPosition(target);
                                }
                            });


                            break;
                        }

                        selectedTabIndex++;
                    }

                } else {
                    // No id was requested, so the first category is used.
                    currentCategory = categoryTabBeans.get(0);
                }

                // Loads the chosen category with the current sort, size and page.
                loadGames(sortOrder, sizeFilter, page);
            }
        });
    }


    /**
     * A failed first page with nothing shown switches to the network-failure view. The load-more
     * footer stops, and a failed later page is stepped back so the next load asks for it again.
     */
    private void onGamesLoadFailed() {
        if (page == 1 && gameAdapter.getItemCount() < 1) {
            mDefaultLoadingView.showNetFailed();
        }
        refreshLayout.finishLoadMore(false);
        // A failed page 3 leaves page at 2, so the next load-more asks for page 3 again.
        if (page > 1) {
            page -= 1;
        }
    }

    /**
     * 加载数据
     *
     * @param order      排序方式
     * @param sizeFilter 游戏大小筛选
     * @param page       页数
     */
    private void loadGames(int order, int sizeFilter, int page) {
        // Nothing can be requested before a category is chosen.
        if (currentCategory == null) {
            return;
        }

        Map<String, Object> params = new LinkedHashMap<>();
        // The same value goes out as both order and sort.
        params.put("order", String.valueOf(order));
        params.put("sort", String.valueOf(order));
        params.put("size", String.valueOf(sizeFilter));
        params.put("page", String.valueOf(page));
        // 60 rows for the category named 精选 and 24 for every other category.
        if (currentCategory.getName().equals("精选")) {
            params.put("list_rows", "60");
        } else {
            params.put("list_rows", "24");
        }
        // Reads the field, not the page parameter, so callers must set this.page first. A first
        // page clears the grid and shows loading before the request goes out.
        if (this.page == 1) {
            gameList.clear();
            gameAdapter.notifyDataSetChanged();
            mDefaultLoadingView.showLoading();
        }

        Type gameListType = new TypeToken<ArrayList<HomeGameBean>>() {
        }.getType();

        // Cancels a hide still pending from an earlier response, so it cannot remove the loading
        // view just shown.
        if (pendingRunnable != null) {
            refreshLayout.getLayout().removeCallbacks(pendingRunnable);
        }

        // Tag mode takes precedence over the category type. Otherwise type 1 sends type_id and
        // type 2 sends category_id, and any other type sends no request.
        if (isTabMode) {

            // Selected tag ids joined by commas.
            params.put("tag", buildTabTagParam());

            if(currentCategory!=null){

                params.put("category_id", currentCategory.getId()+"");
            }

            ApiClient.requestWithoutCache(context, ServiceInterface.getCommonGameList, params, new SignedCallback<ArrayList<HomeGameBean>>(context, gameListType) {
                @Override
                public void onFailed(int id, String msg) {
                    onGamesLoadFailed();
                }

                @Override
                public void onNoData(int id, String msg) {

                    // No data ends load-more for this query; the empty view appears only when page
                    // 1 left the grid empty.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    loadFailed = true;
                    if (MainCategoryFragment.this.page == 1 && gameAdapter.getItemCount() < 1) {
                        mDefaultLoadingView.showNoData();
                    }
                }

                @Override
                public void onSuccess(ArrayList<HomeGameBean> gameBeans, int id) {

                    GameFilterManager.getInstance().removeFilteredItems(gameBeans);

                    ArrayList<HomeGameBean> dataList = gameBeans;
                    // order is this call's argument, so each response is ordered by the sort it
                    // was requested with even if sortOrder has changed since. Orders 0 and 1 are
                    // regrouped by rank.
                    if (order == 0 || order == 1) {
                        // 如果排序方式为热门，则对游戏列表进行排序
                        dataList = sortGamesByRank(gameBeans);
                    }

                    showGameResults(dataList, id);
                }
            });

        } else if (currentCategory.getType() == 1) {
            params.put("type_id", String.valueOf(currentCategory.getId()));
            // Unlike the tag branch, these two branches go through requestWithOptionalCache with
            // true.
            ApiClient.requestWithOptionalCache(context, true, ServiceInterface.commonTabGameList, params, new SignedCallback<ArrayList<HomeGameBean>>(context, gameListType) {
                @Override
                public void onFailed(int id, String msg) {
                    onGamesLoadFailed();
                }

                @Override
                public void onNoData(int id, String msg) {

                    refreshLayout.finishLoadMoreWithNoMoreData();
                    loadFailed = true;
                    if (MainCategoryFragment.this.page== 1 && gameAdapter.getItemCount() < 1) {
                        mDefaultLoadingView.showNoData();
                    }
                }

                @Override
                public void onSuccess(ArrayList<HomeGameBean> gameBeans, int id) {

                    GameFilterManager.getInstance().removeFilteredItems(gameBeans);

                    ArrayList<HomeGameBean> dataList = gameBeans;
                    if (order == 0 || order == 1) {
                        // 如果排序方式为热门，则对游戏列表进行排序
                        dataList = sortGamesByRank(gameBeans);
                    }

                    showGameResults(dataList, id);

                }
            });
        } else if (currentCategory.getType() == 2) {
            params.put("category_id", String.valueOf(currentCategory.getId()));
            ApiClient.requestWithOptionalCache(context, true, ServiceInterface.commonCategoryGameList, params, new SignedCallback<ArrayList<HomeGameBean>>(context, gameListType) {
                @Override
                public void onFailed(int id, String msg) {
                    onGamesLoadFailed();
                }

                @Override
                public void onNoData(int id, String msg) {

                    refreshLayout.finishLoadMoreWithNoMoreData();
                    loadFailed = true;
                    if (MainCategoryFragment.this.page== 1 && gameAdapter.getItemCount() < 1) {
                        mDefaultLoadingView.showNoData();
                    }
                }

                @Override
                public void onSuccess(ArrayList<HomeGameBean> gameBeans, int id) {

                    GameFilterManager.getInstance().removeFilteredItems(gameBeans);

                    ArrayList<HomeGameBean> dataList = gameBeans;
                    if (order == 0 || order == 1) {
                        // 如果排序方式为热门，则对游戏列表进行排序
                        dataList = sortGamesByRank(gameBeans);
                    }

                    // Only this branch checks visibility; a response that arrives while the
                    // fragment is not visible is not shown.
                    if(MainCategoryFragment.this.isVisible()){
                        showGameResults(dataList, id);
                    }

                }
            });
        }
    }


    /**
     * 刷新监听
     */
    private final OnMultiListener refreshListener = new OnMultiListener() {
        // Only footer movement, refresh and load-more do work in this listener; every other
        // callback is empty.
        @Override
        public void onHeaderMoving(@NonNull RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

        }

        @Override
        public void onHeaderReleased(@NonNull RefreshHeader header, int headerHeight, int maxDragHeight) {

        }

        @Override
        public void onHeaderFinish(RefreshHeader header, boolean success) {

        }

        @Override
        public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

        }


        @Override
        public void onFooterFinish(RefreshFooter footer, boolean success) {

        }

        // When all pages are loaded and the user lets go of a footer dragged past 1.3 times its
        // height, the next category is selected after 100ms on the main thread. The timer is bound
        // to the context's lifecycle. For example, a 50px footer dragged to 70px gives a percent
        // of 1.4.
        @Override
        public void onFooterMoving(@NonNull RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            //如果最后一个则不需要
            if (refreshFooter.isNoMoreData() && !isDragging && Math.abs(percent) > 1.3f) {

                int id = categoryTabDelegate.getSelectedPosition();
                // A next category exists while the selected position is below the last index.
                // onCategorySelected turns footer follow back on after it has been turned off
                // here.
                if (id < categoryAdapter.getItemCount() - 1) {

                    // setEnableFooterFollowWhenNoMoreData gets true while a next category exists and false on the last one.
                    refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
                    // 切换下一个
                    int newId = id + 1;
                    Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.<Long>bindToLifecycle(context)).subscribe(it -> {

                        selectNextTab(newId, it);

                    });
                } else {
                    //已经是最后一个

                    refreshLayout.setEnableFooterFollowWhenNoMoreData(false);

                }
            } else if (refreshFooter.isNoMoreData() && categoryTabDelegate.getSelectedPosition() == categoryAdapter.getItemCount() - 1) {
                //已经是最后一个

                refreshLayout.setEnableFooterFollowWhenNoMoreData(false);
            }
        }

        // Hands the next position to the tab delegate.
        private void selectNextTab(int nextId, Long aLong) throws Exception {

            categoryTabDelegate.selectPosition(nextId);

        }

        @Override
        public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

        }

        @Override
        public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

        }

        // A pull-down selects the previous category after the same 100ms delay. At position 0
        // nothing is selected, and showGameResults is what finishes the refresh animation.
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            int id = categoryTabDelegate.getSelectedPosition();

            if (id > 0) {
                // 切换上一个
                int newId = id - 1;
                Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.<Long>bindToLifecycle(context)).subscribe(it -> selectPreviousTab(newId, it));
            }
        }

        private void selectPreviousTab(int previousId, Long aLong) throws Exception {

            categoryTabDelegate.selectPosition(previousId);
        }

        // page rises before the request; onGamesLoadFailed lowers it again if the request fails.
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            page += 1;
            loadGames(sortOrder, sizeFilter, page);
        }
    };


    /*
        1. 根据Rank对游戏列表进行分组
        2. 对每个分组中的游戏进行随机打乱
        3. 根据Rank对分组进行排序（Rank越大，分组在前）
        4. 合并所有分组，生成最终结果列表
           - 分组内的游戏顺序是随机的，但分组间的顺序是根据Rank降序排列的
     */
    private ArrayList<HomeGameBean> sortGamesByRank(List<HomeGameBean> homeGameBeanList) {
        // 根据rank分组
        Map<Integer, List<HomeGameBean>> rankedGroups = new HashMap<>();
        // Ranks 3, 1, 3 and 2 give a rank-3 group of two games in random order, followed by the
        // rank-2 game and then the rank-1 game. A new list is returned and the input keeps its
        // order.
        ArrayList<HomeGameBean> sortedGameList = new ArrayList<>();

        for (HomeGameBean game : homeGameBeanList) {
            List<HomeGameBean> group = rankedGroups.get(game.getRank());
            if (group == null) {
                group = new ArrayList<>();
                group.add(game);
                rankedGroups.put(game.getRank(), group);
            } else {
                // The group is reshuffled on every addition, so its final order is random whatever
                // order the games arrived in.
                group.add(game);
                // 对rank相同的数据进行随机打乱
                Collections.shuffle(group);
            }
        }

        // 根据rank重新排序
        List<Map.Entry<Integer, List<HomeGameBean>>> entryList = new ArrayList<>(rankedGroups.entrySet());
        // Integer.compare with the keys swapped gives descending rank without the overflow a
        // subtraction could hit.
        Collections.sort(entryList, (entry1, entry2) -> {
            // 根据键进行降序排列
            return Integer.compare(entry2.getKey(), entry1.getKey());
        });

        for (Map.Entry<Integer, List<HomeGameBean>> entry : entryList) {
            sortedGameList.addAll(entry.getValue());
        }

        return sortedGameList;
    }

    /**
     * Switches the grid to a category from the left list. Reselecting the current category is
     * ignored only outside tag mode; inside it, the same tap leaves tag mode and reloads that
     * category without tags.
     */
    private void onCategorySelected(CategoryTabBean items, int position) {
        // 分类tab和 筛选tab只能存在一个
        if (!isTabMode) {
            // 同一个分类不需要再刷新了
            if (items == currentCategory) {
                return;
            }
        }

        // tab 当前显示要隐藏
        if (conditionViewHolder.isShowing) {
            conditionViewHolder.hide();
        }

        // Hides the chip row and clears the filter toggles' selected look; selectedTabs itself is
        // kept.
        resetFilterViews();

        // 筛选条件切换不在tab
        isTabMode = false;
        currentCategory = items;

        page = 1;
        loadGames(sortOrder, sizeFilter, 1);

        // A pull-down moves to the previous category, so it is enabled at every position except
        // the first.
        if (categoryTabDelegate.getSelectedPosition() == 0) {
            refreshLayout.setEnableRefresh(false);
        } else {
            refreshLayout.setEnableRefresh(true);
        }

        // Undoes the footer-follow switch that onFooterMoving turns off on the last category.
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        rvCategory.scrollToPosition(categoryTabDelegate.getSelectedPosition());
    }

    /**
     * Drops a chip, resets the panel's check flags to match, and reloads from page 1. With no tags
     * left it hides the row and returns to the plain category query; otherwise it queries the
     * remaining tags.
     */
    private void onTabRemoved(CategoryTabBean item, int position) {
        selectedTabs.remove(item);
        syncSelectedTabChecks();

        if (selectedTabs.size() == 0) {
            page = 1;
            isTabMode = false;
            rvTab.setVisibility(View.GONE);
            loadGames(sortOrder, sizeFilter, page);
        } else {
            isTabMode = true;
            tabAdapter.setItems(selectedTabs);
            tabAdapter.notifyDataSetChanged();
            page = 1;
            loadGames(sortOrder, sizeFilter, 1);
        }
    }

    /**
     * A null currentCategory means the category list never loaded, so the whole chain restarts;
     * otherwise the current page is requested again.
     */
    private void onRetryLoad() {

        if(currentCategory ==null){
            loadCategoryTabs();

        }else{
            loadGames(sortOrder, sizeFilter, page);
        }
    }

    /**
     * Applies the tags chosen in the panel, keeping the given list itself rather than a copy. An
     * empty choice unchecks every tag and returns to the category query. Otherwise the filter
     * toggles are cleared, the chip row and the all-category button show the selection, and tag
     * mode loads from page 1.
     */
    private void onTabsChosen(List<CategoryTabBean> items) {

        selectedTabs = items;
        syncSelectedTabChecks();

        if (items.size() == 0) {
            for (CategoryTabBean beanAll : allCategoryBean.getAll()) {
                beanAll.setCheck(false);
            }
            selectedTabs.clear();
            tabAdapter.notifyDataSetChanged();
            rvTab.setVisibility(View.GONE);
            isTabMode = false;
            page = 1;
            loadGames(sortOrder, sizeFilter, page);
            return;
        }

        resetFilterViews();


        rvTab.setVisibility(View.VISIBLE);
        tvAllCategory.setSelected(true);
        ivAllCategory.setImageLevel(2);
        tabAdapter.setItems(selectedTabs);
        tabAdapter.notifyDataSetChanged();
        rvTab.setVisibility(View.VISIBLE);
        isTabMode = true;
        page = 1;
        loadGames(sortOrder, sizeFilter, 1);
    }


    /**
     * Gives the panel the latest tag set and listener each time it opens, and closes the condition
     * panel so that only one overlay shows.
     */
    private void showAllCategoryView(Object itemResult, int position) {

        allCategoryView.setData(allCategoryBean);
        allCategoryView.setOnTabSelectListener(items -> {

            onTabsChosen(items);
        });

        if (!allCategoryView.isShowing) {
            allCategoryView.show();
        }

        if (conditionViewHolder.isShowing) {
            conditionViewHolder.hide();
        }
    }

    /**
     * 隐藏加载视图。
     */
    private void hideLoadingView() {
        // Null-checked because it runs from a delayed post.
        if (mDefaultLoadingView != null) {
            mDefaultLoadingView.setVisible(View.GONE);
        }
    }

    /**
     * 滚动到游戏列表的顶部。
     */
    private void scrollGameListToTop() {
        if (rvGame != null) {
            rvGame.scrollToPosition(0);
        }
    }

    private void hideLoadingViewDelayed() {
        if (mDefaultLoadingView != null) {
            mDefaultLoadingView.setVisible(View.GONE);
        }
    }

    /**
     * 隐藏滤镜tab 占用的位置 和 筛选tab
     */
    private void resetFilterViews() {
        // Leaves selectedTabs and isTabMode unchanged; callers set those themselves.
        rvTab.setVisibility(View.GONE);
        tvGameSize.setSelected(false);
        ivGameSize.setSelected(false);
        tvHotCategory.setSelected(false);
        ivHotCategory.setSelected(false);
    }

    /**
     * 将解析后的游戏数据显示在列表中。
     *
     * @param responseData 从 API 响应中解析出的游戏列表。
     * @param requestFlag  请求标志位。
     */
    private void showGameResults(ArrayList<HomeGameBean> responseData, int requestFlag) {
        // Ends the refresh and load-more animations and allows load-more again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(true);

        // 标志位为 2 且是第一页时，只延迟隐藏加载视图
        if (requestFlag == 2 && page == 1) {
            // Returns before touching gameList, so the grid stays as loadGames cleared it. The
            // hide is stored in pendingRunnable so the next loadGames can cancel it.
            refreshLayout.getLayout().postDelayed(pendingRunnable = this::hideLoadingView, 100);
            return;
        }

        // 标志位不为 1 且是第一页，则清空旧列表
        if (requestFlag != 1 && page == 1) {
            // By flag: page 1 with flag 1 appends and scrolls to the top but posts no hide; page 1
            // with flag 0 clears, appends, scrolls and hides after 100ms; a later page appends
            // without scrolling and posts a hide unless the flag is 1.
            gameList.clear();
        }

        // 将新数据添加到列表并刷新UI
        gameList.addAll(responseData);
        // setItems receives the same gameList every time, so the adapter and this field share one
        // list.
        gameAdapter.setItems(gameList);
        gameAdapter.notifyDataSetChanged();
        loadFailed = false;

        // 如果是第一页，滚动到顶部
        if (page == 1) {
            // Delayed so the scroll happens after the grid lays out the new items.
            rvGame.postDelayed(this::scrollGameListToTop, 100);
        }

        // 标志位不为 1 时，在一段延迟后隐藏加载视图
        if (requestFlag != 1) {
            refreshLayout.getLayout().postDelayed(pendingRunnable = this::hideLoadingViewDelayed, 100);
        }
    }

    /**
     * 选中并定位到指定的分类。
     *
     * @param categoryName 要选中的分类名称。
     * @param categoryId   要选中的分类 ID。
     */
    public void selectCategory(String categoryName, int categoryId) {

        this.categoryName = categoryName;
        this.categoryId = categoryId;
        if (currentCategory == null) {
            // 分类数据尚未加载，加载完成后再按记录的 ID 选中
            return;
        }
        // The visible range decides how far to scroll around the match.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvCategory.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        List items = categoryAdapter.getItems();
        if (categoryId == 0) { // 如果传入 ID 为 0，则选中第一个分类
            categoryTabDelegate.selectPosition(0);
            return;
        }

        int index = 0;
        for (CategoryTabBean item : (List<CategoryTabBean>) items) {
            // 查找匹配的分类
            if (item.getId() == categoryId) {

                // The delegate is told only when the match is not already the current category.
                if (currentCategory.getId() != this.categoryId) {
                    categoryTabDelegate.selectPosition(index);
                }
                // Scrolls to five rows before the match if that row is above the visible range, or
                // to five rows after it if that row is below the visible range, clamped to the
                // list ends; otherwise it scrolls to the match itself. With rows 10 to 15 visible
                // and 30 items, index 12 scrolls to 7. With rows 4 to 9 visible, index 12 of 30
                // scrolls to 17, index 18 of 20 scrolls to 19, and index 3 scrolls to 0.
                int targetBefore = index - 5;

                if (targetBefore > 0 && targetBefore < firstVisibleItem) {

                    scrollTargetIndex = targetBefore;
                } else if (targetBefore <= 0) {

                    scrollTargetIndex = 0;
                } else {
                    int targetAfter = index + 5;

                    if (targetAfter < items.size() && targetAfter > lastVisibleItem) {
                        scrollTargetIndex = targetAfter;

                    } else if (targetAfter >= items.size()) {

                        scrollTargetIndex = items.size() - 1;
                    } else {
                        scrollTargetIndex = index;
                    }
                }

                // Posted so the scroll runs after any pending layout; scrollTargetIndex is read
                // only when the post runs.
                rvCategory.post(new Runnable() {
                    @Override
                    public void run() {

                        rvCategory.scrollToPosition(scrollTargetIndex);
                    }
                });

                break;
            }
            index++;
        }
    }

    /**
     * Rebuilds the check flags of the tag set from selectedTabs by id. It unchecks every tag
     * first, then checks each tag whose id appears in selectedTabs. It returns without change when
     * the tag set is missing and leaves every tag unchecked when nothing is selected.
     */
    private void syncSelectedTabChecks() {
        if (allCategoryBean == null || allCategoryBean.getAll() == null) {
            return;
        }

        for (CategoryTabBean item : allCategoryBean.getAll()) {
            item.setCheck(false);
        }

        if (selectedTabs == null || selectedTabs.isEmpty()) {
            return;
        }

        for (CategoryTabBean item : allCategoryBean.getAll()) {
            for (CategoryTabBean selectedTab : selectedTabs) {
                if (selectedTab.getId() == item.getId()) {
                    item.setCheck(true);
                }
            }
        }
    }

    /**
     * Joins the selected tag ids with commas and removes the trailing one, so ids 5 and 9 give
     * "5,9". It returns an empty string when the tag set is missing.
     */
    private String buildTabTagParam() {
        if (allCategoryBean == null || allCategoryBean.getAll() == null) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (CategoryTabBean selectedTab : selectedTabs) {
            stringBuilder.append(selectedTab.getId()).append(",");
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }


}
