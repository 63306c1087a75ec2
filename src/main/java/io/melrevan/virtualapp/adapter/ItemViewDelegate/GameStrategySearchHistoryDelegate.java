/*
 * Shows each past search term, a plain String item, in a text row. It reports taps on the text to
 * the listener with the term and the row's current adapter position. onBindViewHolder sets the
 * text and installs the click handler. The handler routes through onItemClick, which reads the
 * position only when the tap happens, not at bind time.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class GameStrategySearchHistoryDelegate extends ItemViewBinder<String, GameStrategySearchHistoryDelegate.ViewHolder> {
    private final OnItemClickListener<String> listener;

    public GameStrategySearchHistoryDelegate(OnItemClickListener<String> listener) {
        this.listener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // attachToRoot is false; the parent RecyclerView attaches the row.
        View view = inflater.inflate(R.layout.item_game_search, root,false);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder,@NonNull final String gameSearchBean) {
        holder.tvName.setText(gameSearchBean);
        // The click handler captures this bind's string and holder, and replaces the handler from
        // any earlier bind of a recycled holder.
        holder.tvName.setOnClickListener(v -> {
            onItemClick(gameSearchBean, holder, v);
        });

    }

    private void onItemClick(String gameSearchBean, ViewHolder holder, View view) {
        // getAdapterPosition is read at click time, so it reflects moves since binding. It can be
        // RecyclerView.NO_POSITION (-1) while the item is being removed. A null listener throws
        // NullPointerException here.
        listener.onItemClick(gameSearchBean, holder.getAdapterPosition());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
