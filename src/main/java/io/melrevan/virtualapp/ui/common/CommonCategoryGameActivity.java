/*
 * Shows a paged, tabbed list of games for the module or tag passed in the launching intent.
 * initViews reads the extras, builds the tab strip, then starts a SmartListGroup whose presenter
 * fetches each page from one of two endpoints, chosen by the from extra. Selecting a tab rewrites
 * moduleId and sortOrder and restarts the list, and every request reads these shared fields when
 * it is made. The loading view shows failure or empty states only for page one, and both item
 * types go through one adapter.
 */
package io.melrevan.virtualapp.ui.common;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.melrevan.base.R;
import com.melrevan.base.utils.DensityUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.CommonCategoryDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.CommonGameLandscapeItemViewDelegate;
import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.MainHomeRankBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 类型/标签游戏列表。
 */
public class CommonCategoryGameActivity extends BaseLogicActivity {

    public static final int TYPE_MODULE = 0;
    public static final int TYPE_TAG = 1;

    /**
     * Sent as list_rows on every page request.
     */
    private final int pageSize = 20;
    @BindView(com.gelaiyun.cloud.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gelaiyun.cloud.R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(com.gelaiyun.cloud.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.gelaiyun.cloud.R.id.defaultLoading_view)
    DefaultLoadingView mLoadingView;
    @BindView(com.gelaiyun.cloud.R.id.indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.container)
    View container;

    private SmartListGroup listGroup;
    private RecyclerView.ItemDecoration itemDecoration;

    private String title;
    private String moduleId;
    private String tagId;
    /**
     * Initial sort value. Clicking the first default tab also sets it, so the first load and that
     * tab ask for the same order.
     */
    private String sortOrder = "2";
    /**
     * Starts empty so that the first click on any tab, including the preselected one, passes the
     * duplicate check and reloads.
     */
    private String selectedRankName = "";
    private List<MainHomeRankBean> rankList;
    private LinearLayoutManager layoutManager;
    /**
     * Picks the endpoint in requestPage: only the value "game_detail" routes to the common game
     * list.
     */
    private String from;

    /**
     * Replaced in initCategoryTabs. createAdapter hands out whatever this field holds at that
     * moment, which is the adapter with registered delegates, because initCategoryTabs runs before
     * initSmartList.
     */
    private GeneralTypeAdapter adapter = new GeneralTypeAdapter();

    /**
     * Requests one page of card items. It always ends the emitter with exactly one list followed
     * by completion, so the Observable from requestPage completes on success, failure and empty
     * results alike. module_id and tag are sent only when non-empty, and the sort value goes out
     * under the key order.
     */
    private void requestGameCardPage(int page, @NonNull ObservableEmitter<List<?>> emitter) {
        Type type = new TypeToken<ArrayList<HomeGameCardBean>>() {
        }.getType();
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("page", page);
        params.put("list_rows", pageSize);
        params.put("order", sortOrder);
        if (!TextUtils.isEmpty(moduleId)) {
            params.put("module_id", moduleId);
        }
        if (!TextUtils.isEmpty(tagId)) {
            params.put("tag", tagId);
        }
        ApiClient.requestWithoutCache(this, ServiceInterface.mainHomeMoreData, params,
                new SignedCallback<List<HomeGameCardBean>>(this, type) {
                    @Override
                    public void onFailure(int code, String message) {
                        // Only the first page swaps the list for the failure view; a failure on a
                        // later page just yields an empty list.
                        if (page == 1) {
                            mLoadingView.showNetFailed();
                        }
                        emitter.onNext(new ArrayList<>());
                        emitter.onComplete();
                    }

                    @Override
                    public void onNoData(int code, String message) {
                        if (page == 1) {
                            mLoadingView.showNoData();
                        }
                        emitter.onNext(new ArrayList<>());
                        emitter.onComplete();
                    }

                    @Override
                    public void onSuccess(List<HomeGameCardBean> response, int id) {
                        // Filtered games are removed from the response before it is emitted, so
                        // the list never shows them. The loading view is hidden only after the
                        // data has been handed on.
                        GameFilterManager.getInstance().removeFilteredItems(response);
                        emitter.onNext(response);
                        emitter.onComplete();
                        mLoadingView.setVisible(View.GONE);
                    }
                });
    }

    /**
     * Same contract as requestGameCardPage, but for plain game items. The sort value goes out
     * under the key sort and moduleId is never sent, so in this path a tab click changes only the
     * sort.
     */
    private void requestCommonGameListPage(int page, @NonNull ObservableEmitter<List<?>> emitter) {
        Type type = new TypeToken<ArrayList<HomeGameBean>>() {
        }.getType();
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("page", page);
        params.put("list_rows", pageSize);
        params.put("sort", sortOrder);
        if (!TextUtils.isEmpty(tagId)) {
            params.put("tag", tagId);
        }
        ApiClient.requestWithoutCache(this, ServiceInterface.getCommonGameList, params,
                new SignedCallback<List<HomeGameBean>>(this, type) {
                    @Override
                    public void onFailure(int code, String message) {
                        if (page == 1) {
                            mLoadingView.showNetFailed();
                        }
                        emitter.onNext(new ArrayList<>());
                        emitter.onComplete();
                    }

                    @Override
                    public void onNoData(int code, String message) {
                        if (page == 1) {
                            mLoadingView.showNoData();
                        }
                        emitter.onNext(new ArrayList<>());
                        emitter.onComplete();
                    }

                    @Override
                    public void onSuccess(List<HomeGameBean> response, int id) {
                        GameFilterManager.getInstance().removeFilteredItems(response);
                        emitter.onNext(response);
                        emitter.onComplete();
                        mLoadingView.setVisible(View.GONE);
                    }
                });
    }

    /**
     * Builds the layout manager, adapter, item decoration and tab navigator; initSmartList needs
     * the first three, so this must run before it. Card items open details by their game id, and
     * plain items by their own id.
     */
    private void initCategoryTabs() {
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        CommonGameLandscapeItemViewDelegate gameListDelegate = new CommonGameLandscapeItemViewDelegate((item, position) ->
                openCardGameDetail(item, position));
        CommonCategoryDelegate gameListLeftRightDelegate = new CommonCategoryDelegate((item, position) ->
                openGameDetail(item, position));

        adapter = new GeneralTypeAdapter();
        // Each response type maps to its own row delegate, so the list from either endpoint binds
        // through the same adapter.
        adapter.register(HomeGameCardBean.class, gameListDelegate);
        adapter.register(HomeGameBean.class, gameListLeftRightDelegate);
        adapter.setRetryListener(() -> {
        });

        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Example: a card item in the first row gets a 14dp top inset. Every other row,
                // including a first row holding a plain item, gets 18dp, and all rows get fixed
                // insets of 19dp left and 16dp right.
                int pos = parent.getChildAdapterPosition(view);
                Object data = listGroup.getData().get(pos);
                if (pos == 0 && data instanceof HomeGameCardBean) {
                    outRect.top = DensityUtils.dpToPx(14f);
                } else {
                    outRect.top = DensityUtils.dpToPx(18f);
                }
                outRect.right = DensityUtils.dpToPx(16f);
                outRect.left = DensityUtils.dpToPx(19f);
            }
        };

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return rankList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Supplies no indicator view. The loop only gives each existing title view a 12dp
                // right margin, skipping any view without linear layout params.
                for (int i = 0; i < rankList.size(); i++) {
                    TextView tv = (TextView) commonNavigator.getPagerTitleView(i);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.rightMargin = DensityUtils.dpToPx(12f);
                        tv.setLayoutParams(layoutParams);
                    }
                }
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                MainHomeRankBean bean = rankList.get(index);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setBackgroundResource(com.gelaiyun.cloud.R.drawable.c15_222222_bottom_and_right);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setBackgroundResource(com.gelaiyun.cloud.R.drawable.c15_2b79fc8b_bottom_and_right);
                    }
                };
                // Fill-and-stroke with a half-pixel stroke thickens the title text.
                simplePagerTitleView.getPaint().setStrokeWidth(0.5F);
                simplePagerTitleView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                simplePagerTitleView.setNormalColor(0xffffffff);
                simplePagerTitleView.setSelectedColor(0xff69ff7d);
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setText(bean.getName());
                // The bean is stored as the view tag so the click handler reads the tab's data
                // from the clicked view.
                simplePagerTitleView.setTag(bean);
                simplePagerTitleView.setPadding(DensityUtils.dpToPx(14f), 0,
                        DensityUtils.dpToPx(14f), 0);
                simplePagerTitleView.setOnClickListener(v -> {
                    MainHomeRankBean tagBean = (MainHomeRankBean) v.getTag();
                    // Clicking the tab that is already selected does nothing, which avoids a
                    // redundant reload.
                    if (tagBean.getName().equals(selectedRankName)) {
                        return;
                    }
                    moduleId = tagBean.getId();
                    selectedRankName = tagBean.getName();
                    // Maps the tab name to a sort value: the first default label gives "2", the
                    // second gives "3" and any other name gives "1". For example, a rank_list tab
                    // with another name and id 7 sets moduleId to 7 and sortOrder to "1".
                    if ("最新".equals(selectedRankName)) {
                        sortOrder = "2";
                    } else if ("最热".equals(selectedRankName)) {
                        sortOrder = "3";
                    } else {
                        sortOrder = "1";
                    }
                    // Moves the highlight by hand, since no pager drives this navigator, then
                    // restarts paging with the new field values.
                    magicIndicator.onPageSelected(index);
                    listGroup.start();
                });
                // A tab whose id equals the current moduleId starts out selected.
                if (TextUtils.equals(bean.getId(), moduleId)) {
                    simplePagerTitleView.setSelected(true);
                }
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * The null check covers a retry from the loading view before the list exists, since that
     * listener is set before initSmartList runs.
     */
    private void reloadList() {
        if (listGroup != null) {
            listGroup.start();
        }
    }

    private void openCardGameDetail(HomeGameCardBean item, int position) {
        GameDetailActivity.launch(context, item.getGameId());
    }

    private void openGameDetail(HomeGameBean item, int position) {
        GameDetailActivity.launch(context, item.getId());
    }

    private void initSmartList() {
        mLoadingView.showLoading();
        // The 20 passed here equals pageSize.
        listGroup = new SmartListGroup<>()
                .bindRecyclerView(recyclerView, 20)
                .bindLifecycle(this)
                .setLayoutManager(layoutManager)
                .addItemDecoration(itemDecoration)
                .setListPresenter(new ListPresenter<HomeGameCardBean>() {

                    @Override
                    public GeneralTypeAdapter createAdapter(List listData) {
                        return adapter;
                    }

                    @Override
                    public Observable<List<?>> requestPage(int pageIndex) {
                        return Observable.create(emitter -> {
                            if ("game_detail".equals(from)) {
                                requestCommonGameListPage(pageIndex, emitter);
                            } else {
                                requestGameCardPage(pageIndex, emitter);
                            }
                        });
                    }
                });
        listGroup.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return com.gelaiyun.cloud.R.layout.activity_common_category_game;
    }

    @OnClick(com.gelaiyun.cloud.R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        applyStatusBarPadding(container);
        title = getIntent().getStringExtra("name");
        moduleId = getIntent().getStringExtra("module_id");
        tagId = getIntent().getStringExtra("tag_id");
        rankList = getIntent().getParcelableArrayListExtra("rank_list");
        from = getIntent().getStringExtra("from");

        // With no item animator, rows reloaded on a tab switch appear without change animations.
        recyclerView.setItemAnimator(null);
        tvTitle.setText(title);
        mLoadingView.setOnDefaultLoadingListener(this::reloadList);

        // Without a rank_list extra, two default tabs are made. Both carry tagId when it is set
        // and moduleId otherwise, so clicking either sets moduleId to that shared id and the two
        // differ only in sort.
        if (rankList == null) {
            rankList = new ArrayList<>();
            rankList.add(new MainHomeRankBean("最新", TextUtils.isEmpty(tagId) ? moduleId : tagId, null));
            rankList.add(new MainHomeRankBean("最热", TextUtils.isEmpty(tagId) ? moduleId : tagId, null));
        }

        // The extras must be read before these calls because the tab adapter reads rankList and
        // moduleId. The tabs must be built before the list, which takes the layout manager and
        // decoration they create.
        initCategoryTabs();
        initSmartList();
    }
}
