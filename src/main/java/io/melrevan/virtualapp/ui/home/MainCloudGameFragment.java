/*
 * Shows a vertical home list that loads in pages from two endpoints: page 1 fetches home modules,
 * and later pages fetch more game cards for the current module. Each request goes through
 * ApiClient with a SignedCallback. Every handler first checks isVisible(), then either feeds the
 * parsed rows to the RxJava emitter and hides the loading view, or shows a failure state.
 * listGroup, typeAdapter, requestId and the bound views come from the base fragment and are shared
 * by both paths.
 */
package io.melrevan.virtualapp.ui.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.HomeBean;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.GameFilterManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MainCloudGameFragment extends BaseMainHomeListFragment {

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            // Only the end slot, index 1, is set, so about 300dp of items past the bottom are laid
            // out ahead of scrolling. The start slot is left as passed in.
            @Override
            protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state,
                                                     @NonNull int[] extraLayoutSpace) {
                //在列表末尾方向额外预留布局空间
                extraLayoutSpace[1] = SizeUtils.dp2px(300.0F);
            }
        };
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new MainHomeCommonItemDecoration();
    }

    /**
     * The emitter gets onNext and onComplete only on success. Failures report through mLoadingView
     * or the adapter's load state instead.
     */
    @Override
    protected void loadPageData(int page, final ObservableEmitter<List<?>> emitter) {

        Map<String, Object> map = new LinkedHashMap<>();
        if (page == 1) {
            map.put("lm_id", requestId);
            map.put("agent_code", BaseParams.channel);
            // TypeToken keeps the generic ArrayList<HomeBean> type that erasure would otherwise
            // drop, so the response can be parsed into that list.
            final Type type = new TypeToken<ArrayList<HomeBean>>() {
            }.getType();
            ApiClient.requestWithoutCache(context, ServiceInterface.mainHomeListData, map, new SignedCallback<ArrayList<HomeBean>>(context, type) {


                // The requestId parameter shadows the fragment field sent in the map. The page-1
                // handlers stop the refresh spinner only here.
                @Override
                public void onFinish(int requestId) {
                    super.onFinish(requestId);
                    if (!isVisible()) {
                        return;
                    }
                    if (null != listGroup) {
                        listGroup.setLoading(false);
                    }

                    mRefreshLayout.setRefreshing(false);

                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    if (!isVisible()) {
                        return;
                    }
                    // The failure page replaces the list only when the adapter holds at most one
                    // item. A count of 0 or 1 shows it, while a count of 8 keeps the old rows
                    // visible.
                    if (typeAdapter.getItemCount() <= 1) {
                        mLoadingView.showNetFailed();
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (!isVisible()) {
                        return;
                    }
                    if (typeAdapter.getItemCount() <= 1) {
                        mLoadingView.showNetFailed();
                    }
                }

                @Override
                public void onSuccess(ArrayList<HomeBean> response, int requestId) {
                    if (!isVisible()) {
                        return;
                    }
                    List<Object> list = buildListItems(response, requestId);
                    emitter.onNext(list);
                    emitter.onComplete();

                    mLoadingView.setVisible(View.GONE);

                }
            });

        } else {
            // Later pages ask for pageSize cards of module currentTitleId at the given page
            // number. agent_code is sent only with page 1.
            map.put("module_id", currentTitleId);
            map.put("page", page);
            map.put("list_rows", pageSize);
            map.put("lm_id", requestId);
            final Type type = new TypeToken<ArrayList<HomeGameCardBean>>() {
            }.getType();
            ApiClient.requestWithoutCache(context, ServiceInterface.mainHomeMoreData, map, new SignedCallback<ArrayList<HomeGameCardBean>>(context, type) {

                @Override
                public void onFinish(int requestId) {
                    super.onFinish(requestId);
                    if (!isVisible()) {
                        return;
                    }
                    if (null != listGroup) {
                        listGroup.setLoading(false);
                    }

                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    if (!isVisible()) {
                        return;
                    }
                    // When loading more fails, the list stays on screen. The spinner stops and the
                    // adapter's load state becomes 2.
                    mRefreshLayout.setRefreshing(false);
                    typeAdapter.setLoadState(2);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (!isVisible()) {
                        return;
                    }
                    mRefreshLayout.setRefreshing(false);
                    typeAdapter.setLoadState(2);
                }

                @Override
                public void onSuccess(ArrayList<HomeGameCardBean> response, int requestId) {
                    if (!isVisible()) {
                        return;
                    }
                    // The response goes through the filter manager before any row is built from
                    // it.
                    GameFilterManager.getInstance().removeFilteredItems(response);
                    // Inside this branch page is anything but 1, so the test is true for 2 or more
                    // and false only for 0 or negatives. Page 3 calls fillLastRow, and page 0
                    // skips it.
                    if (page >= 2) {
                        fillLastRow(response);
                    }
                    // wrapListByStyle runs twice, and the emitted row comes from the second call.
                    // A null result emits an empty list, so the subscriber still gets onNext
                    // before onComplete.
                    if (null != wrapListByStyle(response)) {
                        List<Object> data = new ArrayList<>();
                        data.add(wrapListByStyle(response));
                        emitter.onNext(data);
                    } else {
                        emitter.onNext(new ArrayList<>());

                    }

                    emitter.onComplete();

                    // This path's onFinish only clears the listGroup flag, so success and failure
                    // each stop the spinner themselves.
                    mRefreshLayout.setRefreshing(false);

                    mLoadingView.setVisible(View.GONE);
                }
            });

        }
    }


}
