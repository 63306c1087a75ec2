/*
 * Drives paged loading into a RecyclerView through a ListPresenter. start() fixes the adapter,
 * adds a scroll listener unless the caller handles load-more, resets pageIndex to 1 and requests
 * that page. onDataLoaded appends each result, advances pageIndex and sets noData when a page
 * comes back empty. The loading and noData flags stop the scroll listener from requesting while a
 * load runs or after an empty page. Requests are kept in a CompositeDisposable, which onDestroy
 * disposes once bindLifecycle has registered the group.
 */
package io.melrevan.virtualapp.view;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;

import common.ui.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.ui.archive.animtator.RvItemAnimWithoutAlpha;

import java.util.ArrayList;
import java.util.List;

public class SmartListGroup<D> implements LifecycleObserver {
    /**
     * 滚到底自动加载更多分页功能这个外层自己管理
     */
    private boolean customLoadMore;
    /**
     * 隐藏加载更多提示
     */
    private boolean hideLoadMoreTip;
    /**
     * Set by start() or setAdapter; loadPage does nothing while it is null.
     */
    protected GeneralTypeAdapter adapter = null;
    public boolean loading;
    List<Object> dataList = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * 1-based index of the next page to request; it advances only when a page returns items.
     */
    int pageIndex = 1;
    /**
     * Threshold below which a short first page triggers another request; 5000 unless setPageSize
     * or bindRecyclerView changes it.
     */
    private int pageSize = 5000;
    private int serviceReturnPageSize;
    private boolean noData;
    private boolean scrollListenerAdded;
    private RecyclerView recyclerView;
    private ListPresenter<?> listPresenter;
    private boolean clearDataFresh = true;

    /**
     * Runs at subscription, before any result arrives, and clears noData so a new load can reach
     * the end of the list again.
     */
    private void onRequestStart(Disposable disposable) throws Exception {
        loading = true;
        noData = false;
    }

    private void onDataLoaded(int page, List list) throws Exception {
        // With clearDataFresh (true by default), page 1 replaces the existing items instead of
        // appending to them.
        if (page == 1 && clearDataFresh) {
            adapter.clearData();
            adapter.notifyDataSetChanged();
        }
        int size = 0;
        if (list != null) {
            size = list.size();
        }
        // A null list counts as empty: size stays 0, noData is set and pageIndex does not advance.
        if (size > 0) {
            adapter.addData(list);
            pageIndex++;
        } else {
            noData = true;
        }

        if (noData) {
            adapter.setLoadState(2);
        } else {
            adapter.loadMoreComplete();
        }

        // Cleared in either branch so the scroll listener can request again.
        loading = false;
        //第一页开始数据少于一页填充，自动继续请求下一页
        if (page == 1 && size < pageSize && !noData && !hideLoadMoreTip) {
            // Example: with pageSize 20, page 1 returning 8 items moves pageIndex to 2 and
            // requests page 2 at once, without waiting for a scroll. With the default 5000, any
            // non-empty first page under 5000 items does this.
            loadCurrentPage();
        }
        if (hideLoadMoreTip) { //屏蔽加载圈圈
            adapter.hideLoadMore();
        }
    }

    private void onLoadError(Throwable e) throws Exception {
        // pageIndex is left unchanged, so the next loadCurrentPage asks for the same page again.
        ToastUtils.show(e.getMessage());
        loading = false;

    }

    /**
     * Returns silently if no presenter or adapter has been set yet.
     */
    private void loadPage(int page) {
        if (listPresenter == null || adapter == null) {
            return;
        }
        // Requests pageIndex, not the page argument; page only reaches onDataLoaded to recognise
        // the first page. Results are observed on the main thread because onDataLoaded changes the
        // adapter.
        Disposable request = listPresenter.requestPage(pageIndex)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRequestStart)
                .doAfterTerminate(() -> {
                })
                .subscribe(list -> {
                    onDataLoaded(page, list);
                }, e -> {
                    onLoadError(e);
                });
        // Kept so that onDestroy can cancel requests still in flight.
        disposables.add(request);
    }

    public void setHideLoadMoreTip(boolean hideLoadMoreTip) {
        this.hideLoadMoreTip = hideLoadMoreTip;
    }

    public SmartListGroup<D> addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
        return this;
    }

    public SmartListGroup<D> setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        return this;
    }

    public SmartListGroup<D> setListPresenter(ListPresenter<?> listPresenter) {
        this.listPresenter = listPresenter;
        return this;
    }

    /**
     * The group has no pull-to-refresh view of its own; the screens refresh it through refresh().
     */
    public SmartListGroup<D> setRefreshEnabled(boolean refreshEnabled) {
        return this;
    }

    /**
     * Nothing to prepare: start() or refresh() creates the adapter and loads the first page.
     */
    public SmartListGroup<D> setup() {
        return this;
    }

    /**
     * While this is true, the scroll listener starts no request.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 服务器那边数据一页返回的数量
     */
    public void setServiceReturnPageSize(int serviceReturnPageSize) {
        this.serviceReturnPageSize = serviceReturnPageSize;
    }

    public SmartListGroup setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    /**
     * Sets the view and the short-first-page threshold in one call; both must come before start().
     */
    public SmartListGroup<D> bindRecyclerView(RecyclerView rv, int pageSize) {
        this.recyclerView = rv;
        this.pageSize = pageSize;
        return this;
    }

    public SmartListGroup<D> bindLifecycle(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
        return this;
    }

    public SmartListGroup<D> disableItemAnimator() {
        // A null animator turns item animations off entirely.
        recyclerView.setItemAnimator(null);
        return this;
    }

    public SmartListGroup<D> enableItemAnimator() {
        recyclerView.setItemAnimator(new RvItemAnimWithoutAlpha());
        return this;
    }

    public GeneralTypeAdapter getAdapter() {
        return adapter;
    }

    /**
     * Reads from the adapter, so start() or setAdapter must come first.
     */
    public List getData() {
        return adapter.getDataList();
    }

    public int getServiceReturnPageSize() {
        return serviceReturnPageSize;
    }

    /**
     * Requires recyclerView to be set first. If no adapter is held, a GeneralTypeAdapter already on
     * the RecyclerView is used; otherwise a new adapter is created and set on the view.
     */
    public SmartListGroup<D> start() {
        // Without a presenter no adapter is created here, and loadPage then returns without
        // requesting.
        if (listPresenter != null) {
            if (this.recyclerView.getAdapter() == null) {//获取不到设适配器的才会去创建这个列表的适配器
                recyclerView.setAdapter(adapter = listPresenter.createAdapter(dataList));
            }else {//已设置适配器但本地引用为空时沿用或重新创建
                if (adapter == null) {
                    // An adapter of any other type is replaced, since paging calls methods that
                    // only GeneralTypeAdapter has.
                    if (this.recyclerView.getAdapter() instanceof GeneralTypeAdapter) {
                        adapter = (GeneralTypeAdapter) this.recyclerView.getAdapter();
                    } else {
                        recyclerView.setAdapter(adapter = listPresenter.createAdapter(dataList));
                    }
                }
            }
        }
        // scrollListenerAdded keeps repeated start() calls from adding the same listener twice.
        if (!customLoadMore && !scrollListenerAdded) {//当不是自定义加载更多的时候
            recyclerView.addOnScrollListener(scrollListener);
            scrollListenerAdded = true;
        }

        // Restarting at page 1 also makes onDataLoaded clear the old items when clearDataFresh is
        // set.
        pageIndex = 1;
        loadCurrentPage();
        return this;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isNoData() {
        return noData;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Once the set is disposed, any request added to it later is disposed at once, so the
        // group loads nothing after destroy.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        if (refreshRunnable != null) {
            ThreadUtils.getMainHandler().removeCallbacks(refreshRunnable);
            refreshRunnable = null;
        }
    }

    public void loadCurrentPage() {
        loadPage(pageIndex);
    }

    /** Loads again from the first page, as start() does. */
    /** Requests the next page, the one pageIndex points at; also used to retry a failed page. */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!loading) {
                    // Needs a LinearLayoutManager or a subclass of it on the RecyclerView.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) SmartListGroup.this.recyclerView.getLayoutManager();
                    // Loads more only when the last adapter position is visible once scrolling
                    // stops. Example: with 20 items and last visible position 19, the page at
                    // pageIndex is requested.
                    if (layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1 && !noData) {
                        loadCurrentPage();
                    }
                }
            }
        }
    };

    public void nextPage() {
        // Only moves the index; nothing is requested until loadCurrentPage is called.
        pageIndex++;
    }

    public SmartListGroup<D> removeItemDecorations(RecyclerView.ItemDecoration... itemDecoration) {
        for (RecyclerView.ItemDecoration i : itemDecoration) {
            recyclerView.removeItemDecoration(i);
        }

        return this;
    }

    /**
     * 重置到首页
     */
    public void resetPage() {
        pageIndex = 1;
    }

    /**
     * Only stores the reference: if the RecyclerView has no adapter, start() still replaces it
     * with one made by the presenter.
     */
    public void setAdapter(GeneralTypeAdapter adapter) {
        this.adapter = adapter;
    }

    private Runnable refreshRunnable;

    public SmartListGroup<D> setClearDataFresh(boolean clearDataFresh) {
        this.clearDataFresh = clearDataFresh;
        return this;
    }

    /**
     * Must be set before start() to keep the built-in scroll listener off.
     */
    public SmartListGroup<D> setCustomLoadMore(boolean customLoadMore) {
        this.customLoadMore = customLoadMore;
        return this;
    }
}
