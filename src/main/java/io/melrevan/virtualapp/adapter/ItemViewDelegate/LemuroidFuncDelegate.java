/*
 * Renders one row of a function list per LemuroidFuncListBean inside a MultiType adapter.
 * onCreateViewHolder inflates the row and binds its icon and label. onBindViewHolder picks the
 * icon and text from the item's selected state, depending on which constant the item is. Row
 * clicks go through onItemClick to the listener passed into the constructor, along with the row's
 * adapter position.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.LemuroidFuncListBean;

import me.drakeet.multitype.ItemViewBinder;

public class LemuroidFuncDelegate extends ItemViewBinder<LemuroidFuncListBean, LemuroidFuncDelegate.ViewHolder> {
    /**
     * May be null, and clicks are then ignored.
     */
    private final OnItemClickListener<LemuroidFuncListBean> onItemClickListener;
    private int position;

    public LemuroidFuncDelegate(OnItemClickListener<LemuroidFuncListBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The position is read when the click happens, not when the row is bound, so it follows later
     * inserts and removals. RecyclerView reports NO_POSITION (-1) if the holder has already been
     * detached.
     */
    private void onItemClick(LemuroidFuncListBean item, ViewHolder holder, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item, holder.getAdapterPosition());
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LemuroidFuncListBean item) {
        // Items are compared by reference with the VOICE and SHOCK constants. VOICE switches both
        // icon and label on isSelect(). SHOCK always shows the selected icon but switches the
        // label. Every other item shows the selected icon and name whatever isSelect() returns.
        if (item == LemuroidFuncListBean.VOICE) {
            holder.ivIcon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), item.isSelect() ? item.getSelectIcon() : item.getUnSelectIcon()));
            holder.tvName.setText(item.isSelect() ? item.getSelectName() : item.getUnSelectName());
        }else  if (item == LemuroidFuncListBean.SHOCK) {
            holder.ivIcon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(),  item.getSelectIcon() ));
            holder.tvName.setText(item.isSelect() ?  item.getSelectName() : item.getUnSelectName());
        } else {
            holder.ivIcon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), item.getSelectIcon()));
            holder.tvName.setText(item.getSelectName());
        }

        // The click listener is replaced on every bind, so a recycled row view always acts on the
        // item it currently shows.
        holder.itemView.setOnClickListener(v -> onItemClick(item, holder, v));
    }


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The parent is passed so the layout params resolve against it, and attachToRoot is false
        // because RecyclerView adds the view itself.
        View convertView = layoutInflater.inflate(R.layout.item_lemuroid_func, viewGroup, false);
        return new ViewHolder(convertView);
    }

    /**
     * ButterKnife.bind fills the two annotated fields from the row view. They are non-null once
     * the constructor returns.
     */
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
