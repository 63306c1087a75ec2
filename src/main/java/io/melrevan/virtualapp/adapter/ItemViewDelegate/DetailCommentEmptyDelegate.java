/*
 * Inflates a fixed empty-comment row for a multitype list and reports taps on it. The tap handler
 * passes the bound item and the row's current adapter position to the listener supplied at
 * construction. The holder keeps no child views, so binding only installs the click handler.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.DetailCommentEmptyBean;

import me.drakeet.multitype.ItemViewBinder;

public class DetailCommentEmptyDelegate extends ItemViewBinder<DetailCommentEmptyBean, DetailCommentEmptyDelegate.DetailCommentEmptyViewHolder> {

    /**
     * Receives every tap on the row; onItemClick calls it directly, so the delegate must be built
     * with a non-null listener.
     */
    protected OnItemClickListener<DetailCommentEmptyBean> listener;


    public DetailCommentEmptyDelegate(OnItemClickListener<DetailCommentEmptyBean> listener) {
        this.listener = listener;
    }

    class DetailCommentEmptyViewHolder extends RecyclerView.ViewHolder {

        DetailCommentEmptyViewHolder(View view) {
            super(view);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull DetailCommentEmptyViewHolder holder, @NonNull DetailCommentEmptyBean item) {
        // The lambda captures the item from this bind, so a recycled row reports whichever item it
        // was last bound to.
        holder.itemView.setOnClickListener(view -> onItemClick(item, holder, view));
    }

    @NonNull
    @Override
    protected DetailCommentEmptyViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_game_detail_comment_empty, parent, false);
        return new DetailCommentEmptyViewHolder(rootView);
    }

    private void onItemClick(DetailCommentEmptyBean item, DetailCommentEmptyViewHolder holder, View itemView) {
        // getAdapterPosition is read at tap time, not bind time; it is RecyclerView.NO_POSITION
        // (-1) if the row has left the adapter but is still on screen.
        listener.onItemClick(item, holder.getAdapterPosition());
    }
}
