/*
 * Shows a single search entry item for a GameDetailStrategySearchBean, and turns a tap anywhere on
 * the item into a call on the listener. The bean's contents are not read. The listener gets null
 * as the item and -1 as the position, so it must act on the click alone. The holder only binds the
 * icon view.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.GameDetailStrategySearchBean;

import me.drakeet.multitype.ItemViewBinder;

public class GameStrategySearchDelegate extends ItemViewBinder<GameDetailStrategySearchBean, GameStrategySearchDelegate.ViewHolder> {
    /**
     * May be null; the click handler checks before calling it.
     */
    private final OnItemClickListener<GameDetailStrategySearchBean> listener;

    public GameStrategySearchDelegate(OnItemClickListener<GameDetailStrategySearchBean> listener) {
        this.listener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        View view = inflater.inflate(R.layout.item_game_strategy_search, root,false);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder,@NonNull final GameDetailStrategySearchBean gameSearchBean) {

        // setOnClickListener replaces any earlier listener, so re-binding a recycled holder leaves
        // exactly one handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The receiver gets no item and a fixed position of -1, whatever row was
                    // tapped.
                    listener.onItemClick(null, -1);
                }
            }
        });

    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_search)
        ImageView ivSearch;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
