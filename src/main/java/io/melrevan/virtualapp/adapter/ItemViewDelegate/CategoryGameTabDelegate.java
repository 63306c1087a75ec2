/*
 * Renders a chosen category tab with its name and a close icon. Tapping the icon, not the row,
 * reports the tab and its current adapter position to the listener.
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

import io.melrevan.virtualapp.bean.CategoryTabBean;

import me.drakeet.multitype.ItemViewBinder;

public class CategoryGameTabDelegate extends
    ItemViewBinder<CategoryTabBean, CategoryGameTabDelegate.ViewHolder> {
    /**
     * Must not be null, because onItemClick calls it without a check.
     */
    private final OnItemClickListener<CategoryTabBean> itemListener;

    public CategoryGameTabDelegate(OnItemClickListener<CategoryTabBean> onItemClickListener) {
        itemListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tab_name)
        TextView tvTabName;
        @BindView(R.id.iv_close)
        ImageView ivClose;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void onItemClick(CategoryTabBean item, ViewHolder holder, View view) {
        // The position is read when the icon is tapped, so it reflects the row's place after
        // earlier removals. A holder without an adapter position gives -1.
        itemListener.onItemClick(item, holder.getAdapterPosition());
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false; RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_game_category_tab_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CategoryTabBean item) {
        holder.tvTabName.setText(item.getName());
        // Only the close icon gets a listener. It is reset on each bind so that it captures the
        // newly bound tab.
        holder.ivClose.setOnClickListener(view -> onItemClick(item, holder, view));
    }
}
