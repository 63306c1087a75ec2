/*
 * Renders one sign-in day in a task center list. ButterKnife fills the holder's views when the
 * holder is created. Binding then picks the icon, label, background and text color from the item's
 * state code. A tap passes the item and its adapter position to the listener.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Color;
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

import io.melrevan.virtualapp.bean.TaskSignItemBean;

import me.drakeet.multitype.ItemViewBinder;

public class TaskCenterSignDelegate extends ItemViewBinder<TaskSignItemBean, TaskCenterSignDelegate.ViewHolder> {

    /**
     * May be null; onItemClick checks it before calling it.
     */
    private final OnItemClickListener<TaskSignItemBean> listener;

    public TaskCenterSignDelegate(OnItemClickListener<TaskSignItemBean> listener) {
        this.listener = listener;
    }

    /**
     * An inner class, not a static one, so each holder keeps a reference to its delegate.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(com.melrevan.base.R.id.container)
        LinearLayout container;

        /**
         * Binding in the constructor fills all three fields before onBindViewHolder first runs.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_task_state, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     * The position is read when the row is tapped, so it stays correct after items above it are
     * inserted or removed.
     */
    private void onItemClick(TaskSignItemBean item, ViewHolder holder, View view) {
        if (listener != null) {
            listener.onItemClick(item, holder.getAdapterPosition());
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TaskSignItemBean item) {
        // State 1 shows the "missed" icon and label, with grey text on a grey background.
        if (item.getState() == 1) {
            holder.ivIcon.setImageResource(R.drawable.bz_task_miss_icon);
            holder.tvName.setText("错过");
            holder.container.setBackground(holder.container.getContext().getDrawable(R.drawable.c7_f6f6f6));
            holder.tvName.setTextColor(Color.parseColor("#A2A2A2"));
        } else if (item.getState() == 3) {
            holder.ivIcon.setImageResource(R.drawable.bz_task_un_start_icon);
            holder.tvName.setText("+" + item.getShanbNum());
            holder.container.setBackground(holder.container.getContext().getDrawable(R.drawable.c7_fef4d0));
            if(item.isLast()) {
                holder.container.setBackground(holder.container.getContext().getDrawable(R.drawable.c7_fad570));
            }
            holder.tvName.setTextColor(Color.parseColor("#7B3A19"));
        } else if (item.getState() == 2) {
            holder.ivIcon.setImageResource(R.drawable.bz_task_finish_icon);
            holder.tvName.setText("已签");
            holder.container.setBackground(holder.container.getContext().getDrawable(R.drawable.c7_fef4d0));
            holder.tvName.setTextColor(Color.parseColor("#7B3A19"));
        }
        // Any state other than 1, 2 or 3 skips every branch above and leaves the views as the
        // recycled holder last showed them; the click handler is still installed.
        holder.itemView.setOnClickListener(view -> onItemClick(item, holder, view));
    }
}
