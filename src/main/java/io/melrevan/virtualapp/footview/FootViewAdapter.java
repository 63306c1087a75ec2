/*
 * Binds a footer row in a multi-type RecyclerView list that shows a loading, failed, no-data or
 * hidden state taken from a FootBean. The adapter holds the retry callback, an optional no-data
 * text and an optional row click listener. onCreateViewHolder hands the first two to each new
 * holder. onBindViewHolder calls update, which sets child view visibility from the bean's load
 * type and load result. Tapping the retry text in a failed state calls RetryListener.onRetry.
 */
package io.melrevan.virtualapp.footview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.bean.FootBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 底部加载更多View的条目适配器
 */
public class FootViewAdapter extends ItemViewBinder<FootBean, FootViewAdapter.FootViewHolder> {
    /**
     * Read only when a holder is created, so setNoDataTip must run before rows are built; holders
     * made earlier keep the old value.
     */
    private String noDataTip;
    private final RetryListener retryListener;
    /**
     * Applied to the whole footer row on each bind; while it is null, no row listener is set.
     */
    private View.OnClickListener itemClickListener;

    public FootViewAdapter(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull FootViewHolder holder, @NonNull FootBean item) {
        holder.update(item);

        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    @NonNull
    @Override
    protected FootViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.general_footview, parent, false);
        return new FootViewHolder(view, retryListener, noDataTip);
    }

    public void setFootClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    public void setNoDataTip(String noDataTip) {
        this.noDataTip = noDataTip;
    }

    /**
     * Invoked by the footer's retry tap; the footer never changes the bean itself, so the caller
     * must supply the next state.
     */
    public interface RetryListener {
        void onRetry();
    }

    static class FootViewHolder extends RecyclerView.ViewHolder {
        private final TextView loadingText;//加载中文本
        private final ProgressBar loadingProgress;
        private final LinearLayout loadingResultLayout;//数据对应View
        private final LinearLayout noDataLayout;
        private final LinearLayout netFailedLayout;
        private final View loadingContentLayout;
        private final RetryListener retryListener;
        private final TextView refreshText, contactsText;
        private final String noDataTip;

        public FootViewHolder(@NonNull View itemView, RetryListener retryListener, String noDataTip) {
            super(itemView);
            this.retryListener = retryListener;
            this.noDataTip = noDataTip;
            // The row stays hidden until update gets load type 1 or 2, and load type 3 hides it
            // again.
            itemView.setVisibility(View.GONE);
            loadingText = itemView.findViewById(R.id.textView2);
            loadingProgress = itemView.findViewById(R.id.progressBar);
            loadingResultLayout = itemView.findViewById(R.id.footview_loading_result);
            loadingContentLayout = itemView.findViewById(R.id.footview_loading_content);
            noDataLayout = itemView.findViewById(R.id.footview_nodata_content);
            refreshText = itemView.findViewById(R.id.footview_netFailed_text_refresh);
            contactsText = itemView.findViewById(R.id.footview_netFailed_contacts);
            netFailedLayout = itemView.findViewById(R.id.footview_netFailed_content);
        }

        public void update(FootBean bean) {
            // Type 1 fills the area with one panel, and each result branch shows exactly one of
            // the four layouts; a load result other than 1, 2 or 3 only makes the row visible and
            // leaves the panels as they were.
            if (bean.getLoadType() == 1) {//整体加载提示框
                itemView.setVisibility(View.VISIBLE);
                if (bean.getLoadResult() == 1) {//加载中
                    loadingResultLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    netFailedLayout.setVisibility(View.GONE);
                    loadingContentLayout.setVisibility(View.GONE);
                } else if (bean.getLoadResult() == 2) {//加载失败，点击刷新
                    loadingResultLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                    netFailedLayout.setVisibility(View.VISIBLE);
                    loadingContentLayout.setVisibility(View.GONE);
                    // Each bind replaces the listener, so it reads the bean bound last.
                    refreshText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The result is checked again at click time, so a tap does nothing
                            // once this bean's load result is no longer 2; the loading panel
                            // replaces the failure panel before the callback runs, so feedback
                            // appears at once.
                            if (retryListener != null && bean.getLoadResult() == 2) {
                                loadingContentLayout.setVisibility(View.VISIBLE);
                                netFailedLayout.setVisibility(View.GONE);
                                retryListener.onRetry();
                            }
                        }
                    });
                } else if (bean.getLoadResult() == 3) {//无数据
                    loadingResultLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    netFailedLayout.setVisibility(View.GONE);
                    loadingContentLayout.setVisibility(View.GONE);
                }
            } else if (bean.getLoadType() == 2) {//列表尾部加载更多提示框
                itemView.setVisibility(View.VISIBLE);
                loadingResultLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                netFailedLayout.setVisibility(View.GONE);
                if (bean.getLoadResult() == 1) {//加载中
                    loadingProgress.setVisibility(View.VISIBLE);
                    loadingText.setText("正在加载");
                } else if (bean.getLoadResult() == 2) {//加载失败，点击刷新
                    loadingProgress.setVisibility(View.GONE);
                    loadingText.setText("加载失败，点击重新加载！");
                    // Uses the same guard as the type 1 retry; a tap brings back the progress bar
                    // and loading text before onRetry runs.
                    loadingText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (retryListener != null && bean.getLoadResult() == 2) {
                                loadingProgress.setVisibility(View.VISIBLE);
                                loadingText.setText("正在加载");
                                retryListener.onRetry();
                            }
                        }
                    });
                } else if (bean.getLoadResult() == 3) {//无数据
                    loadingProgress.setVisibility(View.GONE);
                    // Uses the tip captured when this holder was created, or the default text when
                    // that tip is null or empty.
                    if (TextUtils.isEmpty(noDataTip)) {
                        loadingText.setText("没有啦~");
                    } else {
                        loadingText.setText(noDataTip);
                    }
                }
            } else if (bean.getLoadType() == 3) {
                itemView.setVisibility(View.GONE);
            }
        }
    }
}
