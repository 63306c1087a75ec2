/*
 * Search tab for game menus. It swaps in its own list presenter so each page comes from the
 * searchGameMenu endpoint instead of the shared flow. Every page request is an Observable whose
 * emitter is handed to the HTTP callback, and the callback later pushes the filtered list and
 * completes it. An empty first page turns into a single feedback item tagged with this tab's
 * filter type. Taps open the menu detail screen by id.
 */
package io.melrevan.virtualapp.ui.search;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.SearchGameMenuDelegate;
import io.melrevan.virtualapp.bean.SearchEmptyFeedbackBean;
import io.melrevan.virtualapp.bean.SearchGameMenuBean;
import io.melrevan.virtualapp.bean.SearchGameMenuWrapBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.ui.gamemenu.GameMenuDetailActivity;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏单搜索 fragment
 */
public class MenuSearchFragment extends AbsSearchFragment {

    /**
     * Left empty because the menu delegate is registered in the presenter's createAdapter below.
     */
    @Override
    void bindAdapterDelegates(GeneralTypeAdapter adapter) {
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The method stops quietly when the base class built no list group, so no presenter is
        // installed.
        SmartListGroup listGroup = this.listGroup;
        if (listGroup == null) {
            return;
        }
        listGroup.setListPresenter(new ListPresenter() {

            @Override
            public GeneralTypeAdapter createAdapter(List listData) {
                // The adapter field is reused and returned, and the incoming listData is not used.
                adapter.register(SearchGameMenuBean.class, new SearchGameMenuDelegate(MenuSearchFragment.this::openMenuDetail));
                return adapter;
            }

            @Override
            public Observable<List<?>> requestPage(int page) {

                // The request is only sent when the Observable is subscribed, and it ends when the
                // callback calls onNext and onComplete.
                return Observable.create(new ObservableOnSubscribe<List<?>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<?>> emitter) throws Exception {
                        requestMenuPage(page, emitter);
                    }
                });
            }
        });

    }

    /**
     * 请求一页搜索结果
     */
    private void requestMenuPage(int page, ObservableEmitter<List<?>> emitter) throws Exception {
        // LinkedHashMap keeps the parameters in the order they are put.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("key_word", keyword);
        params.put("hl", 1);
        params.put("page", page);
        params.put("list_rows", pageSize);

        // The TypeToken keeps the full generic type so the callback can parse the response into
        // SearchGameMenuWrapBean.
        Type type = new TypeToken<SearchGameMenuWrapBean>() {
        }.getType();
        ApiClient.requestWithoutCache(activity, ServiceInterface.searchGameMenu, params, new SignedCallback<SearchGameMenuWrapBean>(activity, type) {
            @Override
            public void onError(int code, String errorMsg) {
                // A failed first page replaces the list with the error view. A failed later page
                // only sets the adapter's load state to 2.
                if (page == 1) {
                    defaultLoadingView.showError();
                } else {
                    adapter.setLoadState(2);
                }
            }

            @Override
            public void onEmpty(int code, String msg) {
                // For an empty first page, one SearchEmptyFeedbackBean built with filter type 4 is
                // emitted, and the loading view and the load-more tip are hidden. An empty page 3
                // instead emits [], which adds nothing.
                if (page == 1) {
                    List<Object> emptyDataList = new ArrayList<>();
                    emptyDataList.add(new SearchEmptyFeedbackBean(getFilterType()));
                    emitter.onNext(emptyDataList);
                    defaultLoadingView.setVisible(View.GONE);
                    listGroup.setHideLoadMoreTip(true);
                } else {
                    emitter.onNext(new ArrayList<>());
                }
                // Both empty branches end the stream, so each page request finishes after one
                // emission.
                emitter.onComplete();
            }

            @Override
            public void onSuccess(SearchGameMenuWrapBean menuWrapBean, int id) {
                //过滤
                GameFilterManager.getInstance().removeFilteredItems(menuWrapBean.getList());
                emitter.onNext(menuWrapBean.getList());
                emitter.onComplete();
                defaultLoadingView.setVisible(View.GONE);
            }
        });
    }

    /**
     * 打开游戏单详情
     */
    private void openMenuDetail(SearchGameMenuBean item, int position) {
        // Only the menu id is passed, and the list position is not used.
        GameMenuDetailActivity.start(activity, item.getId());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // The first menu item gets 17dp above it and every later item gets 27dp. No side
                // inset is set here.
                if (childAdapterPosition == 0) {
                    outRect.top = DensityUtils.dp2px(17.0F);
                } else {
                    outRect.top = DensityUtils.dp2px(27.0F);
                }
            }
        };
    }

    @Override
    protected int getFilterType() {
        return 4;
    }
}
