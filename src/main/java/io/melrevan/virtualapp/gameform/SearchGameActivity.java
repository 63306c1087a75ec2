/*
 * Shows paged game search results, where the user marks games into a selection that is handed back
 * to the caller. The intent supplies the search word and any earlier selection. SmartListGroup
 * asks the ListPresenter for each page, which calls the searchGame API and emits the returned
 * list. Results already in the selection get addStatus 1. selectedGames is shared by the item
 * delegate's GameSelectionHandler, the result marking, and the result intent that is set once in
 * initData.
 */
package io.melrevan.virtualapp.gameform;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.LastPlayedGameItemViewDelegate;
import io.melrevan.virtualapp.bean.GameSearchListBean;
import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.bean.event.MainTabJumpEvent;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.GameSearchTitleBarView;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchGameActivity extends BaseLogicActivity {

    @BindView(R.id.recycler_search_result)
    RecyclerView mRecyclerSearchResult;
    @BindView(R.id.gameSearch_titleBarView)
    GameSearchTitleBarView gameSearchTitleBarView;
    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView defaultLoadingView;
    /**
     * Read by every page request, so changing it and restarting listGroup searches the new word
     * from scratch.
     */
    private String searchWord;
    private GeneralTypeAdapter typeAdapter;
    private LastPlayedGameItemViewDelegate lastPlayedDelegate;
    private SmartListGroup<HomeGameBean> listGroup;
    /**
     * Set to 20 and used both for binding the RecyclerView and as list_rows in each request.
     */
    private int pageSize;
    private int currentPage;
    /**
     * Starts with the caller's list, changes as the user toggles items, and is what the result
     * intent carries.
     */
    private final List<HomeGameBean> selectedGames = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_game;
    }

    private void initTitleBar() {
        //不需要弹出键盘状态
        gameSearchTitleBarView.setShowSoftInput(false);
        gameSearchTitleBarView.setSearchMsg(searchWord);
        gameSearchTitleBarView.setGameSearchTitleBarListener(new GameSearchTitleBarView.SearchActionListener() {
            @Override
            public void onSearch(String searchMsg) {
                // Blank or unchanged input is ignored; if the current word is "abc", submitting
                // "abc" again does not reload.
                if (!TextUtils.isEmpty(searchMsg) && !searchMsg.equals(searchWord)) {
                    searchWord = searchMsg;
                    listGroup.start();
                }
            }

            @Override
            public void onSearchKeyChanged(String search) {

            }

            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        searchWord = intent.getStringExtra("searchWord");

        // The extra is absent on a first visit, which leaves the selection empty.
        List<HomeGameBean> list = (List<HomeGameBean>) intent.getSerializableExtra("list");

        if (list != null) {
            selectedGames.addAll(list);
        }

        initTitleBar();

        typeAdapter = new GeneralTypeAdapter();
        typeAdapter.setRetryListener(this::reloadList);
        defaultLoadingView.setOnDefaultLoadingListener(this::retryLoad);
        defaultLoadingView.setNoDataText("未找到您查找的游戏～");
        defaultLoadingView.setGoSubject("前往游戏库", this::openGameLibrary);

        // This handler is the only path by which item views change selectedGames.
        lastPlayedDelegate = new LastPlayedGameItemViewDelegate(new GameSelectionHandler() {
            @Override
            public int addGame(HomeGameBean gameBean) {
                selectedGames.add(gameBean);
                return selectedGames.size();
            }

            @Override
            public int getGameCount() {
                return selectedGames.size();
            }

            @Override
            public int removeGame(HomeGameBean gameBean) {
                // Matches by apk name and keeps the last match; when nothing matches, remove(null)
                // is called.
                HomeGameBean removeBean = null;
                for (HomeGameBean selectBean : selectedGames) {
                    if (gameBean.getApkName().equals(selectBean.getApkName())) {
                        removeBean = selectBean;
                    }
                }
                selectedGames.remove(removeBean);
                return selectedGames.size();
            }

        });

        typeAdapter.register(HomeGameBean.class, lastPlayedDelegate);


        mRecyclerSearchResult.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        pageSize = 20;
        listGroup = new SmartListGroup<HomeGameBean>()
                     .bindRecyclerView(mRecyclerSearchResult, pageSize)
                     .bindLifecycle(activity)
                     .setListPresenter(new ListPresenter<HomeGameBean>() {

                         @Override
                         public Observable<List<?>> requestPage(int page) {
                             // The emitter is fed later from the network callback rather than
                             // inside create.
                             return Observable.create(e -> {
                                 searchPage(page, e);
                             });
                         }

                         private void searchPage(int page, ObservableEmitter<? super List<?>> emitter) throws Exception {
                             Map<String, Object> map = new LinkedHashMap<>();
                             map.put("key_word", searchWord);
                             map.put("page", page);
                             map.put("list_rows", pageSize);

                             ApiClient.requestWithoutCache(activity, ServiceInterface.searchGame, map, new SignedCallback<GameSearchListBean>(activity, GameSearchListBean.class) {
                                 @Override
                                 public void onFailure(int code, String msg) {
                                     // A page 1 failure replaces the screen with the
                                     // network-failure view; a later page only changes the
                                     // adapter's load state.
                                     if (page == 1) {
                                         defaultLoadingView.showNetFailed();
                                     } else {
                                         typeAdapter.setLoadState(2);
                                     }
                                 }

                                 @Override
                                 public void onNoData(int code, String msg) {
                                     // An empty page 1 shows the no-data view; for a later page,
                                     // an empty list is emitted and completed, which ends the
                                     // paging.
                                     if (page == 1) {
                                         defaultLoadingView.showNoData();
                                     } else {
                                         emitter.onNext((new ArrayList<HomeGameBean>()));
                                         emitter.onComplete();
                                     }

                                 }

                                 @Override
                                 public void onSuccess(GameSearchListBean bean, int id) {
                                     defaultLoadingView.setVisible(View.GONE);
                                     List<HomeGameBean> list = bean.getList();
                                     // Results are marked by id, whereas removeGame matches by apk
                                     // name; each selected game is checked against every result.
                                     for (HomeGameBean selectGameBean : selectedGames) {
                                         for (HomeGameBean gameBean : list) {
                                             if (selectGameBean.getId() == gameBean.getId()) {
                                                 gameBean.setAddStatus(1);
                                             }
                                         }
                                     }

                                     emitter.onNext(bean.getList());
                                     emitter.onComplete();
                                 }
                             });

                         }

                         @Override
                         public GeneralTypeAdapter createAdapter(List<?> data) {
                             // The same adapter is returned whatever data is given, so
                             // registrations and listeners set above stay in effect.
                             return typeAdapter;
                         }
                     });

        // With no search word, nothing loads until the user submits one through the title bar.
        if (!TextUtils.isEmpty(searchWord)) {
            defaultLoadingView.showLoading();
            listGroup.start();
        }

        // The result is set up front with code 200, so it is in place however the activity
        // finishes.
        Intent data = new Intent();
        data.putExtra("list",(Serializable) selectedGames);
        setResult(200,data);
    }

    /**
     * Retry from the adapter's load-more row; it restarts the list like retryLoad.
     */
    private void reloadList() {
        if (listGroup != null) {
            listGroup.start();
        }
    }

    /**
     * Retry from the full-screen loading view after a page 1 failure.
     */
    private void retryLoad() {
        if (listGroup != null) {
            listGroup.start();
        }
    }

    /**
     * Posts the tab jump event and closes this screen, so the event's receiver shows the game
     * library.
     */
    private void openGameLibrary(View view) {
        EventBus.getDefault().post(new MainTabJumpEvent(291));
        activity.finish();
    }

}
