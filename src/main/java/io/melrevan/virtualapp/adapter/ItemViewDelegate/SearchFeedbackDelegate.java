/*
 * Shows a feedback row for an empty search result, with a feedback text and an optional close
 * icon. Tapping the text passes the item and its adapter position to the listener. Tapping close
 * removes the row's item from the adapter's list and refreshes the whole list. The close icon is
 * visible only when the item's search type is 0.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.SearchEmptyFeedbackBean;

import me.drakeet.multitype.ItemViewBinder;

public class SearchFeedbackDelegate extends ItemViewBinder<SearchEmptyFeedbackBean, SearchFeedbackDelegate.ViewHolder> {

    private final OnItemClickListener<SearchEmptyFeedbackBean> itemClickListener;

    public SearchFeedbackDelegate(OnItemClickListener<SearchEmptyFeedbackBean> clickListener) {
        this.itemClickListener = clickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_feedback, parent, false);
        return new ViewHolder(root);
    }

    private void onFeedbackClick(SearchEmptyFeedbackBean item, ViewHolder holder, View view) {
        // A null listener is allowed; the tap is then ignored.
        if (itemClickListener != null) {
            // The position is read when the tap happens, so it reflects rows moved since binding.
            itemClickListener.onItemClick(item, holder.getAdapterPosition());
        }
    }

    private void onCloseClick(ViewHolder holder, View view) {
        // The position is read when the tap happens rather than captured at bind time, because
        // earlier removals shift later rows. NO_POSITION means the row is no longer in the
        // adapter, so nothing is removed.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // getItems() must return a mutable list for remove(int) to work. notifyDataSetChanged()
        // then rebinds every visible row.
        getAdapter().getItems().remove(position);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchEmptyFeedbackBean item) {
        holder.tvFeedback.setOnClickListener(v -> this.onFeedbackClick(item, holder, v));
        int searchType = item.getSearchType();
        // For example, searchType 0 shows the close icon and 1 hides it. Visibility is set on
        // every bind, so a recycled row matches its current item.
        holder.ivClose.setVisibility(searchType == 0 ? View.VISIBLE : View.GONE);
        holder.ivClose.setOnClickListener(v -> this.onCloseClick(holder, v));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_feedback)
        TextView tvFeedback;
        @BindView(R.id.tv_close)
        ImageView ivClose;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
