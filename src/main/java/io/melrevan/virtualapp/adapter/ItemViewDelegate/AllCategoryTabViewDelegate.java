/*
 * Renders a single-choice tab strip of categories. A row is drawn as chosen when its adapter
 * position equals selectedPosition. A tap stores that position, redraws all rows and passes the
 * wrapped CategoryTabBean to the listener. selectTab moves the selection by category id from
 * outside, and setSelectedPosition sets it without redrawing. Only the index is kept, so the
 * selection means whatever item sits at that position.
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
import io.melrevan.virtualapp.bean.CategoryTabTitleBean;

import me.drakeet.multitype.ItemViewBinder;

public class AllCategoryTabViewDelegate extends
        ItemViewBinder<CategoryTabTitleBean, AllCategoryTabViewDelegate.ViewHolder> {

    /**
     * Defaults to 0, so the first row shows as selected until something sets it otherwise.
     */
    private int selectedPosition;

    private final OnItemClickListener<CategoryTabBean> onItemClickListener;

    public AllCategoryTabViewDelegate(OnItemClickListener<CategoryTabBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder,
            @NonNull CategoryTabTitleBean categoryTabTitleBean) {
        viewHolder.tvTab.setText(categoryTabTitleBean.getCategoryTabBean().getName());
        // The selected flag, bold typeface, layout highlight and marker visibility all come from
        // this one comparison, so every cue of a recycled row changes together.
        viewHolder.tvTab.setSelected(viewHolder.getAdapterPosition() == selectedPosition);
        viewHolder.tvTab.setTypeface(viewHolder.getAdapterPosition() == selectedPosition ?
                Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        viewHolder.llLayout.setSelected(viewHolder.tvTab.isSelected());
        viewHolder.ivSelect.setVisibility(viewHolder.tvTab.isSelected() ? View.VISIBLE : View.INVISIBLE);
        viewHolder.itemView.setOnClickListener(v -> onItemClick(viewHolder, categoryTabTitleBean, v));
    }

    private void onItemClick(ViewHolder viewHolder, CategoryTabTitleBean categoryTabTitleBean, View v) {
        selectedPosition = viewHolder.getAdapterPosition();
        // A full refresh is needed because both the old and the new row must be redrawn, and only
        // the new index is remembered.
        getAdapter().notifyDataSetChanged();
        onItemClickListener.onItemClick(categoryTabTitleBean.getCategoryTabBean(), viewHolder.getAdapterPosition());
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_all_category_tab, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    /**
     * Does not notify the adapter, so the change appears only on the next bind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void selectTab(CategoryTabTitleBean categoryTabBean) {
        // Compares ids, not objects. If the requested tab is already the selected one, nothing is
        // redrawn. Items are cast to CategoryTabTitleBean, so the adapter's list must hold only
        // that type.
        if (categoryTabBean.getCategoryTabBean().getId() == ((CategoryTabTitleBean)getAdapter().getItems().get(selectedPosition)).getCategoryTabBean().getId()) {
            return;
        }
        // A linear scan picks the first item whose id matches. If none matches, the selection and
        // the display stay unchanged.
        for (int i = 0; i < getAdapter().getItems().size(); i++) {
            if (((CategoryTabTitleBean)getAdapter().getItems().get(i)).getCategoryTabBean().getId() == categoryTabBean.getCategoryTabBean().getId()) {
                selectedPosition = i;
                getAdapter().notifyDataSetChanged();
                break;
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tab)
        TextView tvTab;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.ll_layout)
        LinearLayout llLayout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
