/*
 * Renders a section heading row in a multi-type RecyclerView list. onCreateViewHolder inflates the
 * heading layout and binds its text view, and onBindViewHolder writes into it the name of the
 * category wrapped in a CategoryTabTitleBean. The holder sets no click listener, so heading rows
 * are display only.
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

import io.melrevan.virtualapp.bean.CategoryTabTitleBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class AllCategoryTabContentTitleViewDelegate extends
        ItemViewBinder<CategoryTabTitleBean, AllCategoryTabContentTitleViewDelegate.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder,
            @NonNull CategoryTabTitleBean categoryTabTitleBean) {
        viewHolder.tvContent.setText(categoryTabTitleBean.getCategoryTabBean().getName());
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView and leaves attaching the row to the RecyclerView.
        View view = layoutInflater.inflate(R.layout.item_all_category_gril_tab, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        StrokeTextView tvContent;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
