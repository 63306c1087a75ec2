/*
 * Lists the current user's saved archive entries, twenty per page, and lets the loaded rows be
 * narrowed by name. SmartListGroup drives paging: each page request becomes an Observable whose
 * emitter is fed by the server callback in loadPageData, and the GeneralTypeAdapter it creates
 * holds the loaded rows. Typing or pressing search copies matching rows into a separate search
 * list that is shown in place of the main one. Tapping a row in either list goes through
 * onArchiveItemClick to open ArchiveDetailActivity.
 */
package io.melrevan.virtualapp.ui.archive;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.ActivityNavigator;

import common.ui.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MyArchiveListDelegate;
import io.melrevan.virtualapp.bean.MyArchiveListBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 我的存档
 */
public class MyArchiveActivity extends BaseLogicActivity {
    @BindView(R.id.title_bar)
    TitleBarTransparentView titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading_view)
    DefaultLoadingView loadingView;
    /**
     * Sent to the server as list_rows and also given to the list group as its page size.
     */
    private final int pageSize = 20;
    /** 数据请求的相关方法 */
    private SmartListGroup<MyArchiveListBean> listGroup;
    /** 主列表适配器 */
    private GeneralTypeAdapter generalAdapter;
    /** 搜索列表适配器 */
    private MultiTypeAdapter searchAdapter;

    @BindView(R.id.rv_search)
    RecyclerView mSearchRv;

    @BindView(R.id.gameSearch_title_bar_edit_msg)
    EditText gameSearchTitleBarEditMsg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_archive;
    }

    @Override
    protected void initViews() {
        titleBar.setFinishAtivity(activity);
        titleBar.setCenterTitle("我的存档");
        initSearchAdapter();

        // start() at the end of the chain triggers the first page load; refreshList calls it again
        // to reload.
        listGroup = new SmartListGroup<MyArchiveListBean>().bindRecyclerView(recyclerView, pageSize)
                .setLayoutManager(new LinearLayoutManager(activity))
                .bindLifecycle(this)
                .setListPresenter(new ListPresenter<MyArchiveListBean>() {
                    @Override
                    public GeneralTypeAdapter createAdapter(List<?> data) {
                        // The adapter is kept in generalAdapter because filterArchives and
                        // loadPageData read its items and item count.
                        generalAdapter = new GeneralTypeAdapter();
                        generalAdapter.register(MyArchiveListBean.class, new MyArchiveListDelegate((bean, position) -> onArchiveItemClick(bean, position)));
                        generalAdapter.setRetryListener(() -> {
                            refreshList();
                        });
                        return generalAdapter;
                    }

                    @Override
                    public Observable<List<?>> requestPage(int pageIndex) {
                        // Each page gets a new Observable, and its emitter is completed from the
                        // server callback in loadPageData.
                        return Observable.create(e -> {
                            loadPageData(pageIndex, e);
                        });
                    }
                }).start();

        loadingView.setOnDefaultLoadingListener(() -> {
            refreshList();
        });

        gameSearchTitleBarEditMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed, and the keyword is trimmed before filtering.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 按下“搜索”键
                    String keyword = gameSearchTitleBarEditMsg.getText().toString().trim();
                    filterArchives(keyword);
                    return true; // 表示事件已被处理
                }
                return false; // 表示事件未被处理
            }
        });

        gameSearchTitleBarEditMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit without trimming, so a trailing space becomes part of the
                // match.
                String keyword = gameSearchTitleBarEditMsg.getText().toString();
                filterArchives(keyword);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Search results open the detail page through onArchiveItemClick, which checks state and passes
     * isCloud.
     */
    private void initSearchAdapter() {
        searchAdapter = new MultiTypeAdapter();
        searchAdapter.register(MyArchiveListBean.class, new MyArchiveListDelegate((bean, position) -> {
            onArchiveItemClick(bean, position);
        }));
        mSearchRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        mSearchRv.setAdapter(searchAdapter);
    }

    private void openArchiveDetail(MyArchiveListBean bean, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("gameId", String.valueOf(bean.getGameId()));
        map.put("isLemuroid",bean.isLemuroid());
        ActivityNavigator.startActivity(activity, ArchiveDetailActivity.class, map);
    }

    private void refreshList() {
        if (listGroup!=null){
            listGroup.start();
        }
    }
    private void filterArchives(String keyword) {
        // Filtering needs a non-empty keyword and more than one adapter item; otherwise the search
        // list is hidden and the main list shown again.
        if (keyword.length() > 0 && generalAdapter.getItemCount()>1) {
            ArrayList<MyArchiveListBean> data = new ArrayList<>();

            for (Object obj : generalAdapter.getItems()) {
                if (obj instanceof MyArchiveListBean) {
                    MyArchiveListBean archiveBean = (MyArchiveListBean) obj;
                    String name = archiveBean.getName();
                    // Matching is a case-sensitive substring test: keyword "Al" keeps "Alpha" and
                    // drops "Beta" and "alpha".
                    if (name.contains(keyword)){
                        data.add(archiveBean);
                    }
                }
            }
            // When nothing matches, the previous search results and visibility are left as they
            // were.
            if (data.size() > 0) {
                searchAdapter.setItems(data);
                searchAdapter.notifyDataSetChanged();
                mSearchRv.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            mSearchRv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载我的存档列表
     */
    private void loadPageData(int pageIndex, ObservableEmitter<List<?>> e) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("page", pageIndex);
        map.put("list_rows", pageSize);
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        Type type = new TypeToken<ArrayList<MyArchiveListBean>>() {
        }.getType();
        ApiClient.requestWithoutCache(activity, ServiceInterface.archiveMgs, map, new SignedCallback<ArrayList<MyArchiveListBean>>(activity, type) {

            @Override
            public void onFailure(int code, String msg) {
                // The error view replaces the list only when the adapter holds at most one item.
                // Load state 2 is set on the adapter, and the emitter completes without emitting
                // items.
                if (generalAdapter.getItemCount()<=1){
                    loadingView.showError();
                }
                generalAdapter.setLoadState(2);
                e.onComplete();
            }

            @Override
            public void onNoData(int code, String msg) {
                // With at most one item the empty view is shown; otherwise an empty page is
                // emitted so the list group still receives a result before completion.
                if (generalAdapter.getItemCount()<=1){
                    loadingView.showNoData();
                    e.onComplete();
                }else{
                    e.onNext(new ArrayList<>());
                    e.onComplete();
                }
            }

            @Override
            public void onSuccess(ArrayList<MyArchiveListBean> data, int id) {
                // Filtered entries are removed before emission, so a page can contain fewer than
                // twenty rows.
                GameFilterManager.getInstance().removeFilteredItems(data);
                e.onNext(data);
                e.onComplete();
                loadingView.setVisible(View.GONE);
            }
        });
    }

    /**
     * 进入存档详情页
     */
    private void onArchiveItemClick(MyArchiveListBean bean, int position) {
        // Any state other than 0 blocks navigation with a toast.
        if (bean.getState() != 0) {
            ToastUtils.show("该游戏已下架");
            return;
        }
        // The detail page receives the game id as a string plus the isLemuroid and isCloud flags.
        Map<String, Object> map = new HashMap<>();
        map.put("gameId", String.valueOf(bean.getGameId()));
        map.put("isLemuroid",bean.isLemuroid());
        map.put("isCloud",bean.Is_cloud_game());
        ActivityNavigator.startActivity(activity, ArchiveDetailActivity.class, map);
    }

}
