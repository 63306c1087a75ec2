/*
 * Shows each CloudVipBean.InterestsBean as a list row with an icon and a name, as one item type in
 * a multitype RecyclerView adapter. onCreateViewHolder inflates the row, and the ViewHolder
 * resolves its two views through ButterKnife. onBindViewHolder then fills both views from the bean
 * on every bind, including when a row is recycled for another item.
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

import io.melrevan.virtualapp.bean.CloudVipBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Item 显示套餐权益
 */
public class CloudVipPayClosePowerDelegate extends ItemViewBinder<CloudVipBean.InterestsBean, CloudVipPayClosePowerDelegate.ViewHolder> {

    private final OnItemClickListener<CloudVipBean.InterestsBean> onItemClickListener;

    public CloudVipPayClosePowerDelegate(OnItemClickListener<CloudVipBean.InterestsBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the root's layout params are created for it.
        View root = inflater.inflate(R.layout.item_cloud_vip_pay_close_power_content, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(
        @NonNull
            ViewHolder holder, @NonNull CloudVipBean.InterestsBean item) {
        ImageLoader2.loadImage(item.getIcon(),holder.ivIcon);
        holder.tvName.setText(item.getName());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        StrokeTextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            // This must run before onBindViewHolder uses ivIcon or tvName, which stay null until
            // they are bound.
            ButterKnife.bind(this, itemView);

        }
    }

}
