/*
 * Draws one discovery plate as a tile showing its name and its icon, loaded through ImageLoader2
 * with the grid placeholder drawable passed in. Clicks are optional: the listener field is final
 * and checked on each bind, so with a null listener no tile ever gets a click handler. Otherwise a
 * tap sends the plate and its adapter position at tap time to the listener.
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
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.DiscoverPlateBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class DiscoverPlateItemDelegate extends ItemViewBinder<DiscoverPlateBean, DiscoverPlateItemDelegate.ViewHolder> {

    private final OnItemClickListener<DiscoverPlateBean> itemClickListener;

    public DiscoverPlateItemDelegate(OnItemClickListener<DiscoverPlateBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull final DiscoverPlateBean item) {
        ImageLoader2.loadImage(item.getIcon(), viewHolder.imageView, R.drawable.gl_grid_placeholder);
        viewHolder.title.setText(item.getName());
        // Because the listener is fixed per delegate, a holder gets a fresh click handler on every
        // bind or never gets one. Each handler captures the item of its own bind.
        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(item, getPosition(viewHolder));
                }
            });
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_discover_plate_delegate, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(com.gelaiyun.cloud.R.id.title)
        StrokeTextView title;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
