/*
 * Loads the home-list pages of one column. Page 1 fetches the column's sections as HomeBean
 * objects, and later pages fetch more game cards for the selected module. Each request's success
 * callback pushes one list into the emitter that the base list fragment supplies, completes the
 * emitter, and clears the refresh spinner and the loading view. Every callback first checks
 * isVisible() and does nothing once the fragment is hidden.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MainLemuroidGameFragment extends BaseMainHomeListFragment {
    @Override
    protected void loadPageData(int pageNo, ObservableEmitter<List<?>> emitter) {
        Map<String, Object> param = new LinkedHashMap<>();
        if (pageNo == 1) {
            param.put("lm_id", requestId);
            param.put("agent_code", BaseParams.channel);
            Type type = new TypeToken<ArrayList<HomeBean>>() {
            }.getType();
            ApiClient.requestWithoutCache(activity, ServiceInterface.mainHomeListData, param, new SignedCallback<ArrayList<HomeBean>>(activity, type) {
                @Override
                public void onNetError(int code, String msg) {
                    if (!isVisible()) {
                        return;
                    }
                    mRefreshLayout.setRefreshing(false);
                    // The failed view replaces the content only when the adapter holds at most one
                    // item, so an already filled list stays on screen after a failed refresh. An
                    // empty first page is shown the same way as a network failure.
                    if (typeAdapter.getItemCount() <= 1) {
                        mLoadingView.showNetFailed();
                    }
                }

                @Override
                public void onNoData(int code, String msg) {
                    if (!isVisible()) {
                        return;
                    }

                    mRefreshLayout.setRefreshing(false);
                    if (typeAdapter.getItemCount() <= 1) {
                        mLoadingView.showNetFailed();
                    }
                }

                @Override
                public void onSuccess(ArrayList<HomeBean> homeBeans, int id) {
                    if (!isVisible()) {
                        return;
                    }

                    // buildListItems, from the base fragment, turns the sections into adapter
                    // items, and the whole first page is sent as one emission.
                    List<Object> list = buildListItems(homeBeans, id);
                    emitter.onNext(list);
                    emitter.onComplete();
                    if (listGroup != null) {
                        listGroup.setLoading(false);
                    }
                    mRefreshLayout.setRefreshing(false);
                    mLoadingView.setVisible(View.GONE);
                }

            });
        } else {
            // Follow-up pages are scoped to the module in currentTitleId and ask for pageSize
            // cards of page pageNo.
            param.put("module_id", currentTitleId);
            param.put("page", pageNo);
            param.put("list_rows", pageSize);
            param.put("lm_id", requestId);
            Type type = new TypeToken<ArrayList<HomeGameCardBean>>() {
            }.getType();
            ApiClient.requestWithoutCache(activity, ServiceInterface.mainHomeMoreData, param, new SignedCallback<ArrayList<HomeGameCardBean>>(activity, type) {
                @Override
                public void onAfter(int id) {
                    super.onAfter(id);

                    if (!isVisible()) {
                        return;
                    }

                    if (listGroup != null) {
                        listGroup.setLoading(false);
                    }
                }

                @Override
                public void onNetError(int code, String msg) {
                    if (!isVisible()) {
                        return;
                    }

                    mRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onNoData(int code, String msg) {
                    if (!isVisible()) {
                        return;
                    }

                    mRefreshLayout.setRefreshing(false);
                    // Load state 2 is passed to the adapter only for an empty follow-up page; a
                    // network error leaves the load state unchanged.
                    typeAdapter.setLoadState(2);
                }

                @Override
                public void onSuccess(ArrayList<HomeGameCardBean> data, int id) {
                    if (!isVisible()) {
                        return;
                    }

                    // Cards removed by GameFilterManager are dropped first, so the row fill and
                    // the wrapped item both work on the reduced list.
                    GameFilterManager.getInstance().removeFilteredItems(data);

                    // In this branch pageNo is never 1, so every positive page number reaches
                    // fillLastRow.
                    if (pageNo >= 2) {
                        fillLastRow(data);
                    }

                    // wrapListByStyle is called a second time to build the emitted item. If it
                    // returns null, an empty list is emitted so the emitter still receives a value
                    // before completing.
                    if (wrapListByStyle(data) != null) {
                        List<Object> list = new ArrayList<>();
                        list.add(wrapListByStyle(data));
                        emitter.onNext(list);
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
