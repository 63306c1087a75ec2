/*
 * Shows the discount home list with the same two-step paging as the cloud game list. Page 1
 * fetches home modules, later pages fetch more game cards for the current module, and each visible
 * success sends rows to the RxJava emitter. It keeps the base class's layout manager and only
 * supplies the common item decoration. Unlike the cloud list, the page-1 handlers stop the refresh
 * spinner themselves and clear the listGroup loading flag only on success.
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

public class MainDiscountFragment extends BaseMainHomeListFragment {


    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new MainHomeCommonItemDecoration();
    }

    @Override
    protected void loadPageData(int page, final ObservableEmitter<List<?>> emitter) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (page == 1) {
            map.put("lm_id", requestId);
            map.put("agent_code", BaseParams.channel);
            final Type type = new TypeToken<ArrayList<HomeBean>>() {
            }.getType();
            // This page-1 callback has no onFinish override, so a failure leaves the listGroup
            // loading flag untouched.
            ApiClient.requestWithoutCache(context, ServiceInterface.mainHomeListData, map, new SignedCallback<ArrayList<HomeBean>>(context, type) {


                @Override
                public void onFailure(int errorCode, String msg) {
                    if (!isVisible()) {
                        return;
                    }
                    mRefreshLayout.setRefreshing(false);
                    // The failure page appears only when the adapter holds 0 or 1 items. With
                    // existing rows the list stays on screen.
                    if (typeAdapter.getItemCount() <= 1) {
                        mLoadingView.showNetFailed();
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (!isVisible()) {
                        return;
                    }
                    mRefreshLayout.setRefreshing(false);
                    if (typeAdapter.getItemCount() <= 1) {
                        mLoadingView.showNetFailed();
                    }
                }

                @Override
                public void onSuccess(ArrayList<HomeBean> response, int requestId) {
                    if (!isVisible()) {
                        return;
                    }
                    // buildListItems receives the callback's requestId, which shadows the fragment
                    // field sent in the map.
                    List<Object> list = buildListItems(response, requestId);
                    emitter.onNext(list);
                    emitter.onComplete();

                    if (null != listGroup) {
                        listGroup.setLoading(false);
                    }

                    mRefreshLayout.setRefreshing(false);

                    mLoadingView.setVisible(View.GONE);

                }

            });

        } else {
            // Pages after the first send the module, the page number and pageSize rows, and omit
            // agent_code.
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
                    mRefreshLayout.setRefreshing(false);
                    // A failed later page keeps the list and sets the adapter's load state to 2
                    // instead of showing the failure page.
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
                    GameFilterManager.getInstance().removeFilteredItems(response);
                    // In this else branch page is never 1, so 2 or more calls fillLastRow, while 0
                    // or below skips it.
                    if (page >= 2) {
                        fillLastRow(response);
                    }
                    // The second wrapListByStyle call supplies the emitted row. A null result
                    // still emits an empty list before onComplete.
                    if (null != wrapListByStyle(response)) {
                        List<Object> data = new ArrayList<>();
                        data.add(wrapListByStyle(response));
                        emitter.onNext(data);
                    } else {
                        emitter.onNext(new ArrayList<>());

                    }

                    emitter.onComplete();

                    // onFinish here only clears listGroup's loading flag, so success has to stop
                    // the spinner itself.
                    mRefreshLayout.setRefreshing(false);

                    mLoadingView.setVisible(View.GONE);
                }
            });

        }
    }
}
