/*
 * Shows a SingleFunctionListBean as a row with an icon and a name, and reports taps on the row to
 * the listener given at construction. The binder inflates the row layout, and the ViewHolder binds
 * its two views through ButterKnife. Each bind loads the item's icon and text and attaches a click
 * handler that passes the item and its position to the listener.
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
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.SingleFunctionListBean;

import me.drakeet.multitype.ItemViewBinder;

public class SingleFuncItemViewDelegate extends ItemViewBinder<SingleFunctionListBean, SingleFuncItemViewDelegate.ViewHolder> {

    private final OnItemClickListener<SingleFunctionListBean> clickListener;

    public SingleFuncItemViewDelegate(OnItemClickListener<SingleFunctionListBean> clickListener) {

        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the root's layout params apply.
        View view = layoutInflater.inflate(R.layout.item_main_me_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SingleFunctionListBean item) {


        ImageLoader2.loadImage(item.getIcon(), holder.ivIcon);

        holder.tvName.setText(item.getName());
        // The handler is set again on every bind, so a recycled holder reports its current item,
        // not the one it showed before.
        holder.itemView.setOnClickListener((view) -> onItemClick(item, holder, view));
    }


    private void onItemClick(SingleFunctionListBean item, ViewHolder holder, View view) {
        clickListener.onItemClick(item, getPosition(holder));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
