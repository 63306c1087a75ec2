/*
 * Shows one paged list of guide, role, news or video entries for a game, with an optional row of
 * filter tags above it. initViews reads the list type, column id, game id and tags from a
 * GameStrategyListActivity host, builds the tag row, then hands the main RecyclerView to a
 * SmartListGroup whose presenter supplies the row adapter and, per page, an Observable that wraps
 * requestStrategyList. Each response is pushed into that page's emitter, and the loading view is
 * switched to hidden, empty or failed. Tapping a tag changes selectedTagId and restarts the list
 * group, so every later request carries the new tag. Tapping a row opens a detail screen or the
 * video player and reports the view to gamePv. Subclasses supply setupRecyclerView and
 * createLayoutManager.
 */
package io.melrevan.virtualapp.ui.strategy;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.SpacingDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameStrategyBaseRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameStrategyConsultRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameStrategyRoleRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameStrategyTabRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameVideoListRvDelegate;
import io.melrevan.virtualapp.bean.GameDetailStrategyBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.http.StringCallback;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.record.VideoOnlinePlayActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public abstract class GameStrategyListBaseFragment extends BaseLogicFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_strategy_type)
    RecyclerView mTypeRv;
    @BindView(R.id.loading_view)
    DefaultLoadingView loadingView;
    /**
     * Rows per page, used twice: passed to bindRecyclerView and sent as list_rows. The two stay
     * equal because both read this field.
     */
    protected int pageSize = 24;
    protected String gameId;
    /**
     * lmId and gameId are sent with every list request. They stay at 0 and null when the host is
     * not a GameStrategyListActivity.
     */
    protected int lmId;
    /**
     * Chooses the row delegate in createAdapter (1 base, 2 role, 3 news, 4 video) and is sent as
     * the request's type. A value of 4 also gives the page a grey background.
     */
    protected int listType;

    /**
     * Tag taps set the check flags on these items directly, so at most one stays checked after a
     * tap.
     */
    protected List<GameDetailStrategyBean.LmDataBean.TagListBean> tagList;
    protected SmartListGroup listGroup;
    @BindView(com.melrevan.base.R.id.container)
    LinearLayout mContainerView;
    /**
     * 0 means no filter, because only values above 0 are sent. For example, tapping a tag with id
     * 7 makes later pages send tag_id=7.
     */
    protected int selectedTagId;
    /**
     * Replaced with a new adapter each time createAdapter runs.
     */
    protected GeneralTypeAdapter generalAdapter;

    /**
     * Takes the first checked tag as the initial filter. If no tag is checked, selectedTagId keeps
     * its current value. Needs a non-null tagList, which initViews checks before calling.
     */
    private void findCheckedTag() {
        for (int i = 0; i < tagList.size(); i++) {
            GameDetailStrategyBean.LmDataBean.TagListBean tagListBean = tagList.get(i);
            if (tagListBean.isCheck()) {
                selectedTagId = tagListBean.getTagId();
                break;
            }
        }
    }

    /**
     * jumpType 1 or 2 opens the game detail screen for jumpAssocId, and any other value opens
     * jumpAssocUrl as a web page. listType here only picks that page's title: 3 gives the
     * news-detail text and anything else the guide-detail text. For example, a news row with
     * jumpType 0 opens its URL titled as news detail.
     */
    private void openStrategyDetail(int listType, int jumpType, int jumpAssocId, String jumpAssocUrl) {
        if (jumpType == 1 || jumpType == 2)
            GameDetailActivity.start(activity, jumpAssocId);
        else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", FunctionActivity.TYPE_WEB_PAGE);
            bundle.putString("url", jumpAssocUrl);
            if (listType == 3) {
                bundle.putString("content", "资讯详情");

            } else {
                bundle.putString("content", "攻略详情");
            }

            ActivityNavigator.startActivity(activity, FunctionActivity.class, bundle);
        }
    }

    /**
     * Receives the main list before the list group binds it, so subclasses can configure the view
     * first.
     */
    abstract void setupRecyclerView(RecyclerView recyclerView);

    /**
     * Called once in initViews, after setupRecyclerView, and the result is handed to the list
     * group.
     */
    abstract LinearLayoutManager createLayoutManager();

    /**
     * Ignores items that are not tags. The order matters: flags are cleared before the tapped tag
     * is checked, and selectedTagId is stored before listGroup.start(), because the restarted list
     * reads that field when it builds its request.
     */
    private void onTagSelected(MultiTypeAdapter adapter, Object item, int position) {
        if (item instanceof GameDetailStrategyBean.LmDataBean.TagListBean) {
            GameDetailStrategyBean.LmDataBean.TagListBean tagBean = (GameDetailStrategyBean.LmDataBean.TagListBean) item;
            clearTagSelection();
            tagBean.setCheck(true);
            selectedTagId = tagBean.getTagId();
            adapter.notifyDataSetChanged();
            listGroup.start();
        }
    }

    /**
     * Leaves every tag unchecked, so onTagSelected can then check exactly one.
     */
    private void clearTagSelection() {
        for (int i = 0; i < tagList.size(); i++) {
            tagList.get(i).setCheck(false);
        }
    }

    /**
     * Posts one page request and routes the result into the given emitter. A LinkedHashMap keeps
     * the parameters in insertion order. For example, gameId "g", lmId 5, no tag, type 1 and page
     * 2 send game_id, lm_id=5, type=1, page=2 and list_rows=24, with no tag_id. The TypeToken
     * keeps the ArrayList element type so the response can be parsed into DataListBean items.
     */
    private void requestStrategyList(String gameId, int lmId, int type, int page, ObservableEmitter emitter) {
        Map<String, Object> reqData = new LinkedHashMap<>();
        //开始创建请求参数
        reqData.put("game_id", gameId);
        reqData.put("lm_id", lmId);
        if (selectedTagId > 0) {
            reqData.put("tag_id", selectedTagId);
        }
        reqData.put("type", type);
        reqData.put("page", page);
        reqData.put("list_rows", pageSize);
        Type dataType = new TypeToken<ArrayList<GameDetailStrategyBean.LmDataBean.DataListBean>>() {
        }.getType();

        ApiClient.requestWithoutCache(activity, ServiceInterface.getStrategyListData, reqData, new SignedCallback<ArrayList<GameDetailStrategyBean.LmDataBean.DataListBean>>(activity, dataType) {
            @Override
            public void onFailure(int errorCode, String error) {
                // Only the first page swaps the screen to the network-failure state. Later pages
                // keep the rows already shown. The list group toasts the error it is passed.
                if (page == 1) {
                    loadingView.showNetFailed();
                }
                // tryOnError does not route the error to the global RxJava handler when the
                // subscriber is already gone, unlike onError.
                emitter.tryOnError(new Exception(error));
            }

            // An empty first page shows the no-data state. An empty later page emits an empty list
            // and completes, which ends the paging.
            @Override
            public void onNoData(int code, String msg) {
                if (emitter != null) {
                    if (page == 1) {
                        loadingView.showNoData();
                    } else {
                        emitter.onNext(new ArrayList<>());
                        emitter.onComplete();
                    }
                }
            }

            // The loading overlay is hidden on every successful page, not only the first.
            @Override
            public void onSuccess(ArrayList<GameDetailStrategyBean.LmDataBean.DataListBean> data, int id) {
                if (emitter != null) {
                    emitter.onNext(data);
                }
                loadingView.setVisible(View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_strategy_base_list;
    }

    /**
     * Host values are read only from a GameStrategyListActivity; with any other host the fields
     * keep their defaults.
     */
    @Override
    protected void initViews() {
        if (activity instanceof GameStrategyListActivity) {
            listType = ((GameStrategyListActivity) activity).getType();
            lmId = ((GameStrategyListActivity) activity).getLmId();
            gameId = ((GameStrategyListActivity) activity).getGameId();
            tagList = ((GameStrategyListActivity) activity).getTagList();
        }
        if (listType == 4) {
            mContainerView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        }
        // A null or empty tag list hides the tag row. Otherwise the row is set up and
        // findCheckedTag runs before the list group starts, so the first request already uses a
        // preset tag.
        if (tagList == null || tagList.size() == 0) {
            mTypeRv.setVisibility(View.GONE);
        } else {
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            // The lambda captures this adapter so a tap can redraw the tag row.
            GameStrategyTabRvDelegate gameTypeRvDelegate = new GameStrategyTabRvDelegate((obj, position) -> onTagSelected(adapter, obj, position));
            adapter.register(GameDetailStrategyBean.LmDataBean.TagListBean.class, gameTypeRvDelegate);
            findCheckedTag();
            // Tags are laid out four per row.
            mTypeRv.setLayoutManager(new GridLayoutManager(activity, 4));
            mTypeRv.addItemDecoration(new SpacingDecoration(0, DensityUtils.dp2px(6.0F), false));
            mTypeRv.setAdapter(adapter);
            adapter.setItems(tagList);
            adapter.notifyDataSetChanged();
        }

        // Must run before bindRecyclerView so the subclass setup is in place when the list group
        // takes over the view.
        setupRecyclerView(recyclerView);
        // Wires paging with pageSize rows, the subclass layout manager and this fragment's
        // lifecycle. start() is called last, after the presenter is set, and onTagSelected calls
        // it again to reload.
        listGroup = new SmartListGroup<GameDetailStrategyBean.LmDataBean.DataListBean>()
                .bindRecyclerView(recyclerView, pageSize)
                .setLayoutManager(createLayoutManager())
                .bindLifecycle(this)
                .setListPresenter(new ListPresenter() {

                    // Opens the detail screen, then reports the view to gamePv with type 2 and
                    // strategy_type 1.
                    private void onBaseItemClick(Object obj, int position) {
                        if (obj instanceof GameDetailStrategyBean.LmDataBean.DataListBean) {
                            GameDetailStrategyBean.LmDataBean.DataListBean bean = (GameDetailStrategyBean.LmDataBean.DataListBean) obj;

                            openStrategyDetail(1, bean.getJumpType(), bean.getJumpAssocId(), bean.getJumpAssocUrl());
                            Map<String, Object> params = new LinkedHashMap<>();
                            params.put("id", bean.getId());
                            params.put("type", 2);
                            params.put("strategy_type", 1);
                            params.put("game_id", bean.getGameId());
                            params.put("lm_id", bean.getLmId());
                            ApiClient.upload(getContext(), ServiceInterface.gamePv, params,
                                    new StringCallback(getContext()));
                        }
                    }

                    // Same view report as the base rows (strategy_type 1), but passes 2 so a web
                    // page gets the guide-detail title.
                    private void onRoleItemClick(Object obj, int position) {
                        if (obj instanceof GameDetailStrategyBean.LmDataBean.DataListBean) {
                            GameDetailStrategyBean.LmDataBean.DataListBean bean = (GameDetailStrategyBean.LmDataBean.DataListBean) obj;

                            openStrategyDetail(2, bean.getJumpType(), bean.getJumpAssocId(), bean.getJumpAssocUrl());
                            Map<String, Object> params = new LinkedHashMap<>();
                            params.put("id", bean.getId());
                            params.put("type", 2);
                            params.put("strategy_type", 1);
                            params.put("game_id", bean.getGameId());
                            params.put("lm_id", bean.getLmId());
                            ApiClient.upload(getContext(), ServiceInterface.gamePv, params,
                                    new StringCallback(getContext()));
                        }

                    }

                    // Passes 3 so a web page gets the news-detail title, and reports with
                    // strategy_type 2.
                    private void onConsultItemClick(Object obj, int position) {
                        if (obj instanceof GameDetailStrategyBean.LmDataBean.DataListBean) {
                            GameDetailStrategyBean.LmDataBean.DataListBean bean = (GameDetailStrategyBean.LmDataBean.DataListBean) obj;
                            openStrategyDetail(3, bean.getJumpType(), bean.getJumpAssocId(), bean.getJumpAssocUrl());
                            Map<String, Object> params = new LinkedHashMap<>();
                            params.put("id", bean.getId());
                            params.put("type", 2);
                            params.put("strategy_type", 2);
                            params.put("game_id", bean.getGameId());
                            params.put("lm_id", bean.getLmId());
                            ApiClient.upload(getContext(), ServiceInterface.gamePv, params,
                                    new StringCallback(getContext()));
                        }
                    }

                    // Video rows ignore the jump fields and always open the player with the row's
                    // URL and title, then report with strategy_type 3.
                    private void onVideoItemClick(GameDetailStrategyBean.LmDataBean.DataListBean bean, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("videoPath", bean.getVideoUrl());
                        bundle.putString("title", bean.getTitle());
                        ActivityNavigator.startActivity(activity, VideoOnlinePlayActivity.class, bundle);
                        Map<String, Object> params = new LinkedHashMap<>();
                        params.put("id", bean.getId());
                        params.put("type", 2);
                        params.put("strategy_type", 3);
                        params.put("game_id", bean.getGameId());
                        params.put("lm_id", bean.getLmId());
                        ApiClient.upload(getContext(), ServiceInterface.gamePv, params,
                                new StringCallback(getContext()));
                    }

                    // Reads gameId, lmId and listType at call time; selectedTagId is read inside
                    // requestStrategyList.
                    private void fetchPage(int page, ObservableEmitter emitter) throws Exception {
                        requestStrategyList(gameId, lmId, listType, page, emitter);
                    }

                    // Registers exactly one delegate for DataListBean rows, chosen by listType. A
                    // listType outside 1 to 4 registers none.
                    @Override
                    public GeneralTypeAdapter createAdapter(List dataList) {
                        generalAdapter = new GeneralTypeAdapter();
                        generalAdapter.setRetryListener(() -> {
                        });
                        switch (listType) {
                            case 1:
                                GameStrategyBaseRvDelegate gameStrategyBaseRvDelegate = new GameStrategyBaseRvDelegate((obj, position) -> onBaseItemClick(obj, position));
                                generalAdapter.register(GameDetailStrategyBean.LmDataBean.DataListBean.class, gameStrategyBaseRvDelegate);
                                break;
                            case 2:
                                GameStrategyRoleRvDelegate gameStrategyRoleRvDelegate = new GameStrategyRoleRvDelegate((obj, position) -> onRoleItemClick(obj, position));
                                generalAdapter.register(GameDetailStrategyBean.LmDataBean.DataListBean.class, gameStrategyRoleRvDelegate);
                                break;
                            case 3:
                                GameStrategyConsultRvDelegate gameStrategyConsultRvDelegate = new GameStrategyConsultRvDelegate((obj, position) -> onConsultItemClick(obj, position));
                                generalAdapter.register(GameDetailStrategyBean.LmDataBean.DataListBean.class, gameStrategyConsultRvDelegate);
                                break;
                            case 4:
                                GameVideoListRvDelegate gameVideoListRvDelegate = new GameVideoListRvDelegate((obj, position) -> onVideoItemClick(obj, position));
                                generalAdapter.register(GameDetailStrategyBean.LmDataBean.DataListBean.class, gameVideoListRvDelegate);
                                break;
                        }

                        return generalAdapter;
                    }

                    // Observable.create waits for a subscriber, so each subscription sends a fresh
                    // request for the page the list group asks for.
                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        return Observable.create(emitter -> fetchPage(page, emitter));
                    }
                })
                .start();
    }
}
