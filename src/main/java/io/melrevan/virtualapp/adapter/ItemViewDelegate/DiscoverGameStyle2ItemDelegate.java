/*
 * Draws one game of a discovery section as a tile. onCreateViewHolder inflates the tile layout,
 * and Butter Knife fills the holder's title and logo views. onBindViewHolder then puts the game's
 * name and logo into them and routes taps to the listener given at construction.
 * DiscoverGameStyle2RvDelegate registers this binder for the horizontal list inside each section.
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

import io.melrevan.virtualapp.bean.DiscoverGameStyleBean;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;

import me.drakeet.multitype.ItemViewBinder;

public class DiscoverGameStyle2ItemDelegate extends ItemViewBinder<DiscoverGameStyleBean.ListGame, DiscoverGameStyle2ItemDelegate.ViewHolder> {

    /**
     * Called on every tile tap without a null check, so it must be non-null.
     */
    private final OnItemClickListener<DiscoverGameStyleBean.ListGame> itemClickListener;

    public DiscoverGameStyle2ItemDelegate(OnItemClickListener<DiscoverGameStyleBean.ListGame> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull final DiscoverGameStyleBean.ListGame item) {
        viewHolder.title.setText(item.getName());
        viewHolder.imageView.loadImage(item.getLl_logo(), item.getCorner(), R.drawable.gl_grid_placeholder);

        // The listener is set again on each bind, so a recycled holder reports the game it
        // currently shows, captured as item, together with the adapter position looked up at tap
        // time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(item, getPosition(viewHolder));
            }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false gives the tile the parent's layout params and
        // leaves attaching to RecyclerView.
        View view = layoutInflater.inflate(R.layout.item_discover_game_hori_item, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.gelaiyun.cloud.R.id.title)
        TextView title;
        @BindView(R.id.imageView)
        RoundWithWaterImageView imageView;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
