/*
 * Loads the home list for one module into the inherited list, choosing the request by page number.
 * Page 1 asks the main home list endpoint with the module id and channel, and buildListItems turns
 * the HomeBean answer into adapter items. Later pages ask the "more" endpoint with paging values
 * and wrap the HomeGameCardBean answer into a single styled item. Each callback first returns when
 * the fragment is no longer visible. It then feeds the emitter supplied by the base class and
 * resets the shared listGroup, mRefreshLayout and mLoadingView state.
 */
package io.melrevan.virtualapp.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.HomeBean;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.view.SmartListGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MainQQFragment extends BaseMainHomeListFragment {

    @Override
    protected void loadPageData(int page, ObservableEmitter<List<?>> emitter) {
        Map<String, Object> params = new LinkedHashMap<>();
        // Page 1 sends only lm_id and agent_code; the paging keys module_id, page and list_rows
        // are added only for later pages.
        if (page == 1) {
            params.put("lm_id", requestId);
            params.put("agent_code", BaseParams.channel);
            Type type = new TypeToken<ArrayList<HomeBean>>() {
            }.getType();
            ApiClient.requestWithoutCache(activity, ServiceInterface.mainHomeListData, params, new SignedCallback<ArrayList<HomeBean>>(activity, type) {
                @Override
                public void onError(int what, String error) {
                    // Once the fragment is off screen, a late answer returns here without touching
                    // views or the emitter.
                    if (!isVisible()) {
                        return;
                    }
                    emitter.onComplete();
                    if (listGroup != null) {
                        listGroup.setLoading(false);
                    }
                    mRefreshLayout.setRefreshing(false);
                    // The error view replaces the list only when the adapter holds at most one
                    // item, so a failed refresh keeps rows that are already shown.
                    if (typeAdapter.getItemCount() <= 1) {
                        mLoadingView.showError();
                    }
                }

                @Override
                public void onNoData(int what, String ret) {
                    if (!isVisible()) {
                        return;
                    }
                    emitter.onComplete();
                    if (listGroup != null) {
                        listGroup.setLoading(false);
                    }
                    mRefreshLayout.setRefreshing(false);
                    if (typeAdapter.getItemCount() <= 1) {
                        mLoadingView.showError();
                    }
                }

                @Override
                public void onSuccess(ArrayList<HomeBean> pageBaseDataList, int what) {
                    if (!isVisible()) {
                        return;
                    }
                    List<Object> dataList = buildListItems(pageBaseDataList, what);

                    // Only the success path emits data. On error or no data this emitter only
                    // gets onComplete.
                    emitter.onNext(dataList);
                    emitter.onComplete();

                    // The field is read once into a local, so the null check and the call act on
                    // the same reference.
                    SmartListGroup listGroup1 = listGroup;
                    if (listGroup1 != null) {
                        listGroup1.setLoading(false);
                    }

                    mRefreshLayout.setRefreshing(false);
                    mLoadingView.setVisible(View.GONE);
                }
            });
        } else {
            params.put("module_id", currentTitleId);
            params.put("page", page);
            params.put("list_rows", pageSize);
            params.put("lm_id", requestId);
            Type type = new TypeToken<ArrayList<HomeGameCardBean>>() {
            }.getType();
            ApiClient.requestWithoutCache(activity, ServiceInterface.mainHomeMoreData, params, new SignedCallback<ArrayList<HomeGameCardBean>>(activity, type) {

                @Override
                public void onFinish(int id) {
                    super.onFinish(id);
                    if (!isVisible()) {
                        return;
                    }
                    SmartListGroup listGroup = MainQQFragment.this.listGroup;
                    if (listGroup != null) {
                        listGroup.setLoading(false);
                    }

                }

                @Override
                public void onError(int what, String error) {
                    if (!isVisible()) {
                        return;
                    }
                    // A failed later page completes the emitter without sending any items.
                    emitter.onComplete();
                    mRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onNoData(int what, String ret) {
                    if (!isVisible()) {
                        return;
                    }
                    mRefreshLayout.setRefreshing(false);
                    // Load state 2 is the no-more-data state, the same one MainRecommendFragment
                    // sets when its first page falls short.
                    typeAdapter.setLoadState(2);
                }

                @Override
                public void onSuccess(ArrayList<HomeGameCardBean> pageBaseDataList, int what) {
                    if (!isVisible()) {
                        return;
                    }
                    // Filtered games are removed from the list in place, so fillLastRow and
                    // wrapListByStyle see only games that will be shown.
                    GameFilterManager.getInstance().removeFilteredItems(pageBaseDataList);
                    // The else branch also takes page values below 1; this check limits
                    // fillLastRow to page 2 and later.
                    if (page >= 2) {
                        fillLastRow(pageBaseDataList);
                    }

                    // A null result from wrapListByStyle means nothing to show. An empty list is
                    // then emitted, so the subscriber still gets one onNext before onComplete.
                    if (wrapListByStyle(pageBaseDataList) != null) {
                        List<Object> dataList = new ArrayList<>();
                        dataList.add(wrapListByStyle(pageBaseDataList));
                        emitter.onNext(dataList);
                    } else {
                        emitter.onNext(new ArrayList<>());
                    }
                    emitter.onComplete();
                    mRefreshLayout.setRefreshing(false);
                    mLoadingView.setVisible(View.GONE);
                }
            });
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new MainHomeCommonItemDecoration();
    }
}
