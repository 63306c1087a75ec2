/*
 * Shows MemberInterestsBean entries as rows in a MultiType list, each with a name and an icon.
 * onCreateViewHolder inflates the row layout and wraps it in a ViewHolder whose view fields
 * ButterKnife fills. onBindViewHolder then copies the bean's name and icon into those views each
 * time the list shows a row. No click handling is attached to these rows.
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

import io.melrevan.virtualapp.bean.MemberInterestsBean;

import me.drakeet.multitype.ItemViewBinder;

public class MemberComboPermissionDelegate extends ItemViewBinder<MemberInterestsBean, MemberComboPermissionDelegate.ViewHolder> {
    private final OnItemClickListener<MemberInterestsBean> listener;

    public MemberComboPermissionDelegate(OnItemClickListener<MemberInterestsBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected MemberComboPermissionDelegate.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.item_vip_permission, viewGroup, false);
        return new MemberComboPermissionDelegate.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull MemberComboPermissionDelegate.ViewHolder holder, @NonNull MemberInterestsBean item) {
        holder.tvDesc.setText(item.getName());
        // Recycled rows reuse the same ImageView, so the icon is reloaded on every bind rather
        // than kept from an earlier item.
        ImageLoader2.loadImage(item.getIcon(), holder.ivCover);
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        ViewHolder(View itemView) {
            super(itemView);
            // ivCover and tvDesc stay null until this bind runs, so it must come before any bind
            // call touches them.
            ButterKnife.bind(this, itemView);

        }
    }
}
