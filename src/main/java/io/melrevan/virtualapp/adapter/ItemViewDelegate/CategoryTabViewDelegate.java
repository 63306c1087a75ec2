/*
 * Renders a list of category tabs in which one position, held in selectedPosition, is marked as
 * selected. A tap or a call to selectPosition updates that index, informs the listener and
 * refreshes the whole adapter. Every row then rebinds and compares its own position with the
 * index. The matching row gets bold text, a selected state on both the text and its container, and
 * a visible marker.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.CategoryTabBean;

import me.drakeet.multitype.ItemViewBinder;

public class CategoryTabViewDelegate extends ItemViewBinder<CategoryTabBean, CategoryTabViewDelegate.ViewHolder> {
    private final OnItemClickListener<CategoryTabBean> itemListener;
    /**
     * Index into the adapter's items. It starts at 0, so the first tab shows as selected before
     * any tap.
     */
    private int selectedPosition;

    public CategoryTabViewDelegate(OnItemClickListener<CategoryTabBean> onItemClickListener) {
        itemListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_tab)
        TextView tvTab;
        @BindView(R.id.ll_layout)
        LinearLayout llLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    private void onItemClick(ViewHolder holder, CategoryTabBean item, View v) {
        // Stored before the listener runs, so the listener can already read getSelectedPosition.
        // notifyDataSetChanged then rebinds every row, which clears the old highlight and draws
        // the new one.
        selectedPosition = holder.getAdapterPosition();
        itemListener.onItemClick(item, holder.getAdapterPosition());
        getAdapter().notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_all_category_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CategoryTabBean item) {
        holder.tvTab.setText(item.getName());
        // Example: with selectedPosition 2, the row at position 2 gets bold selected text and a
        // visible marker. Every other row gets normal text and an INVISIBLE marker, which still
        // keeps its space in the layout.
        holder.tvTab.setSelected(holder.getAdapterPosition() == selectedPosition);
        holder.tvTab.setTypeface(holder.getAdapterPosition() == selectedPosition ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        // The container and the marker follow the text's selected state, so all three stay in
        // step.
        holder.llLayout.setSelected(holder.tvTab.isSelected());
        holder.ivSelect.setVisibility(holder.tvTab.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> onItemClick(holder, item, v));
    }

    /**
     * position must be a valid index into the adapter's items, and the item there must be a
     * CategoryTabBean, or get or the cast throws. The binder must already be registered with an
     * adapter for getAdapter to be usable.
     */
    public void selectPosition(int position) {
        selectedPosition = position;
        itemListener.onItemClick((CategoryTabBean) getAdapter().getItems().get(position), position);
        getAdapter().notifyDataSetChanged();
    }
}
