/*
 * Renders one selectable category tag and toggles it on tap. Each bind caps the visible name
 * length, copies the bean's check flag into the view's selected state and installs a click
 * handler. A tap flips both the view and the bean, then reports the bean and its adapter position
 * to the listener given at construction. The owner decides whether more tags may be picked through
 * setAllowSelect; this class only reads that flag.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.InputFilter;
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

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.bean.CategoryTabBean;

import me.drakeet.multitype.ItemViewBinder;

public class AllCategoryTabContentViewDelegate extends
        ItemViewBinder<CategoryTabBean, AllCategoryTabContentViewDelegate.ViewHolder> {

    private final OnItemClickListener<CategoryTabBean> onItemClickListener;
    /**
     * Starts true. While it is false, a tap on an unselected tag is refused, but selected tags can
     * still be tapped to deselect them.
     */
    private boolean allowSelect = true;

    public AllCategoryTabContentViewDelegate(OnItemClickListener<CategoryTabBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder,
            @NonNull CategoryTabBean categoryTabBean) {
        // Names starting with "Steam" may show one more character
        if (categoryTabBean.getName().startsWith("Steam")) {
            // TextView applies its filters to setText, so a longer name is cut. For example,
            // "Steamworks" shows as "Steam", and "Adventure" shows as "Adve" under the
            // four-character branch.
            viewHolder.tvContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        } else {
            viewHolder.tvContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        }
        viewHolder.tvContent.setText(categoryTabBean.getName());
        // The selected state is taken from the bean on every bind, so a recycled view never keeps
        // the previous row's highlight.
        viewHolder.tvContent.setSelected(categoryTabBean.isCheck());
        viewHolder.tvContent.setOnClickListener(v -> {
            onTabClick(viewHolder, categoryTabBean, v);
        });
    }

    private void onTabClick(ViewHolder viewHolder, CategoryTabBean categoryTabBean, View v) {
        // Deselecting is always allowed. Only turning a tag on is refused while allowSelect is
        // false, and then the bean and the listener are left untouched.
        if (!viewHolder.tvContent.isSelected() && !allowSelect) {
            ToastUtils.show("最多选择5个标签");
            return;
        }
        viewHolder.tvContent.setSelected(!viewHolder.tvContent.isSelected());
        categoryTabBean.setCheck(viewHolder.tvContent.isSelected());
        onItemClickListener.onItemClick(categoryTabBean, viewHolder.getAdapterPosition());
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup viewGroup) {
        View view = layoutInflater
                .inflate(R.layout.item_all_category_gril_content, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void setAllowSelect(boolean allowSelect) {
        this.allowSelect = allowSelect;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
