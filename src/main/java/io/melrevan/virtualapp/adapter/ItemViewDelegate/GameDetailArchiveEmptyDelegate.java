/*
 * Renders the placeholder row shown when a game has no archives and forwards its two kinds of tap
 * to the listener given at construction. A tap on the button sends code -1, while a tap elsewhere
 * on the row sends the row's adapter position, so the listener can tell them apart only by that
 * integer.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.DetailCommentEmptyBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class GameDetailArchiveEmptyDelegate extends ItemViewBinder<DetailCommentEmptyBean, GameDetailArchiveEmptyDelegate.ViewHolder> {

    protected OnItemClickListener<DetailCommentEmptyBean> itemClickListener;

    public GameDetailArchiveEmptyDelegate(OnItemClickListener<DetailCommentEmptyBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_game_detail_archive_empty_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DetailCommentEmptyBean item) {
        // Both listeners are set again on each bind so that they hold the current item.
        holder.itemView.setOnClickListener(v -> onItemViewClick(item, holder, v));
        holder.tvArchive.setOnClickListener(v-> onArchiveClick(item,v));
    }

    private void onArchiveClick(DetailCommentEmptyBean bean,View view) {
        itemClickListener.onItemClick(bean, -1);
    }


    private void onItemViewClick(DetailCommentEmptyBean item, ViewHolder holder, View v) {
        // The position is read when the row is tapped rather than at bind, so it follows later
        // inserts or removals above this row.
        itemClickListener.onItemClick(item, holder.getAdapterPosition());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_go_subject2)
        StrokeTextView tvArchive;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
