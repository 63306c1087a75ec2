/*
 * Shows each CloudVipBean.InterestsBean as a row with an icon, a name and a short description, and
 * reports taps on the whole row to the listener given at construction. Views are inflated and
 * bound once per ViewHolder. On every bind, onBindViewHolder refills the views and replaces the
 * click handler, so a recycled row never reports the item it showed before.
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

import io.melrevan.virtualapp.bean.CloudVipBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class CloudVipPowerDelegate extends ItemViewBinder<CloudVipBean.InterestsBean, CloudVipPowerDelegate.ViewHolder> {

    private final OnItemClickListener<CloudVipBean.InterestsBean> listener;

    public CloudVipPowerDelegate(OnItemClickListener<CloudVipBean.InterestsBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_cloud_vip_power_content, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(
        @NonNull
            ViewHolder holder,
        @NonNull
            CloudVipBean.InterestsBean item) {
        ImageLoader2.loadImage(item.getIcon(),holder.ivIcon);
        holder.tvName.setText(item.getName());
        holder.tvDes.setText(item.getPhrase());

        // The lambda captures the holder, so the position is read when the tap happens rather than
        // at bind time; after the row is removed it can be RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener
            (view -> handleItemClick(item, holder, view));
        // 处理点击事件
    }

    private void handleItemClick(CloudVipBean.InterestsBean item, ViewHolder holder
        , View view) {
        // With a null listener, row taps do nothing instead of failing.
        if (listener != null) {
            listener.onItemClick(item, holder.getAdapterPosition());
        }
    }



    class ViewHolder
        extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        StrokeTextView tvName;
        @BindView(R.id.tv_des)
        TextView tvDes;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
