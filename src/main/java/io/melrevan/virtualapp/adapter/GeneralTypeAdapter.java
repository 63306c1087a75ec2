package io.melrevan.virtualapp.adapter;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import io.melrevan.virtualapp.bean.FootBean;
import io.melrevan.virtualapp.footview.FootViewAdapter;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.OneToManyFlow;

/**
 * 通用多类型列表适配器: a MultiTypeAdapter whose list always ends in one footer row (a FootBean drawn
 * by FootViewAdapter) that shows the load-more state. Data is added and cleared in front of the
 * footer, so getItemCount() is the number of data rows plus one.
 * Load states: 1 loading (more can come), 2 no more data, 3 load failed; a tap on the failed
 * footer calls the retry listener. The screens use several names for the same calls (setLoadState,
 * setLoadMoreState, ... and setOnRetryListener, setOnReloadListener, ...).
 */
public class GeneralTypeAdapter extends MultiTypeAdapter {
    public static final int LOAD_STATE_LOADING = 1;
    public static final int LOAD_STATE_NO_MORE = 2;
    public static final int LOAD_STATE_FAILED = 3;

    private final List<Object> dataList = new ArrayList<>();
    private final FootBean footBean = new FootBean();
    private FootViewAdapter.RetryListener retryListener;

    public GeneralTypeAdapter() {
        footBean.setLoadType(2);
        footBean.setLoadResult(1);
        dataList.add(footBean);
        setItems(dataList);
        setFootAdapter(new FootViewAdapter(this::retry));
    }

    private void retry() {
        footBean.setLoadResult(1);
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    /** Draws the footer row with the given binder instead of the default one. */
    public void setFootAdapter(FootViewAdapter footAdapter) {
        register(FootBean.class, footAdapter);
    }

    /** The rows, the footer row last. */
    public List<Object> getDataList() {
        return dataList;
    }

    /** Where the footer row is; a caller that cleared getDataList() gets it back at the end. */
    private int footerIndex() {
        int index = dataList.indexOf(footBean);
        if (index < 0) {
            dataList.add(footBean);
            index = dataList.size() - 1;
            notifyItemInserted(index);
        }
        return index;
    }

    public void addData(List<?> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = footerIndex();
        dataList.addAll(start, list);
        notifyItemRangeInserted(start, list.size());
    }

    public void addItem(Object item) {
        insertItem(item, Integer.MAX_VALUE);
    }

    public void addItemAtTop(Object item) {
        insertItem(item, 0);
    }

    public void insertItem(Object item, int position) {
        int index = Math.max(0, Math.min(position, footerIndex()));
        dataList.add(index, item);
        notifyItemInserted(index);
    }

    /** Removes every row but the footer. */
    public void clearData() {
        setDataList(null);
    }

    /** Empties the list and puts the footer back to loading. */
    public void reset() {
        footBean.setLoadType(2);
        footBean.setLoadResult(1);
        clearData();
    }

    public void setDataList(Object list) {
        dataList.clear();
        dataList.add(footBean);
        if (list instanceof List) {
            dataList.addAll(0, (List<?>) list);
        }
        notifyDataSetChanged();
    }

    /**
     * Shows the given rows in place of the current ones and redraws; as with MultiTypeAdapter they
     * are the whole list, until a load state puts the footer row back at the end.
     */
    @Override
    public void setItems(@NonNull List<?> items) {
        if (items != dataList) {
            dataList.clear();
            dataList.addAll(items);
        }
        super.setItems(dataList);
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setLoadState(int state) {
        footBean.setLoadType(2);
        // The footer row's own numbering: 1 loading, 2 failed, 3 no data.
        footBean.setLoadResult(state == LOAD_STATE_NO_MORE ? 3 : state == LOAD_STATE_FAILED ? 2 : 1);
        notifyItemChanged(footerIndex());
    }

    public void loadMoreComplete() {
        setLoadState(LOAD_STATE_LOADING);
    }

    public void onLoadFailed() {
        setLoadState(LOAD_STATE_FAILED);
    }

    public void hideLoadMore() {
        footBean.setLoadType(3);
        notifyItemChanged(footerIndex());
    }

    public void setRetryListener(FootViewAdapter.RetryListener listener) {
        retryListener = listener;
    }
}
