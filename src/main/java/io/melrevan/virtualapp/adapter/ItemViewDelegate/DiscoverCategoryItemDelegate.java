/*
 * Renders a DiscoverCategoryBean as an icon with its name, for use inside the nested category
 * grid. The icon loads over a placeholder, and the name goes into a StrokeTextView. A click
 * handler is attached only when a listener was supplied; it reports the item and its position at
 * click time.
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

import io.melrevan.virtualapp.bean.DiscoverCategoryBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class DiscoverCategoryItemDelegate extends ItemViewBinder<DiscoverCategoryBean, DiscoverCategoryItemDelegate.ViewHolder> {
    private final OnItemClickListener<DiscoverCategoryBean> onItemClickListener;

    public DiscoverCategoryItemDelegate(OnItemClickListener<DiscoverCategoryBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with parent but without attaching gives the cell the grid's layout params; the
        // RecyclerView attaches it.
        View root = inflater.inflate(R.layout.item_discover_category_delegate, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DiscoverCategoryBean item) {
        ImageLoader2.loadImage(item.getIcon(), holder.imageView, R.drawable.gl_grid_placeholder);
        holder.title.setText(item.getName());
        // The listener is final, so a given binder either sets a handler on every bind or never
        // does. When set, each bind replaces the handler with one for the current item.
        if (onItemClickListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPosition is evaluated at click time, so it reflects moves made after
                    // binding.
                    onItemClickListener.onItemClick(item, getPosition(holder));
                }
            });

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;

        @BindView(com.gelaiyun.cloud.R.id.title)
        StrokeTextView title;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
