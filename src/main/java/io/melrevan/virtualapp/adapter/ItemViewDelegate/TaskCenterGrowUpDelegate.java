/*
 * Shows a growth task row with the same layout and logic as TaskCenterEveryDayDelegate: an icon, a
 * title, a reward tip, a divider hidden on the last row, and a state button styled by exec status.
 * Taps on the state button reach the optional listener with the item and its adapter position.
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

import io.melrevan.virtualapp.bean.TaskCenterBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class TaskCenterGrowUpDelegate extends ItemViewBinder<TaskCenterBean.DayTaskListBean, TaskCenterGrowUpDelegate.ViewHolder> {

    private final OnItemClickListener<TaskCenterBean.DayTaskListBean> clickListener;

    public TaskCenterGrowUpDelegate(OnItemClickListener<TaskCenterBean.DayTaskListBean> clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflates item_every_day_task, the same layout as the daily task rows, so both binders
        // bind the same view ids.
        View view = layoutInflater.inflate(R.layout.item_every_day_task, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TaskCenterBean.DayTaskListBean item) {

        ImageLoader2.loadImage(item.getIcon(), holder.ivTaskIcon);
        holder.tvTitle.setText(item.getTaskName());
        holder.tvShanbNum.setText(item.getAwardTips());

        // Made visible first so that a recycled holder which was once the last row shows its
        // divider again; with 3 items, only position 2 hides it.
        holder.dividerView.setVisibility(View.VISIBLE);
        if (holder.getAdapterPosition() == getAdapter().getItemCount()-1){
            holder.dividerView.setVisibility(View.GONE);
        }

        //执行状态（0未完成 1完成但未领取 2已完成）
        if ("0".equals(item.getExecStatus())) {
            // Statuses "0", "1" and "2" (not done, done but not claimed, done) map to three labels
            // and backgrounds. Because the literal is on the left, a null status matches nothing,
            // and an unknown status keeps the previous binding's text and background.
            holder.tvTaskState.setText("去完成");
            holder.tvTaskState.setBackground(holder.tvTaskState.getResources().getDrawable(R.drawable.c17_yellow));
        } else if ("1".equals(item.getExecStatus())) {
            holder.tvTaskState.setText("可领取");
            holder.tvTaskState.setBackground(holder.tvTaskState.getResources().getDrawable(R.drawable.c17_feb143));
        } else if ("2".equals(item.getExecStatus())) {
            holder.tvTaskState.setText("已完成");
            holder.tvTaskState.setBackground(holder.tvTaskState.getResources().getDrawable(R.drawable.c17_f2f2f2));
        }

        holder.tvTaskState.setOnClickListener((view) -> onItemClick(item, holder, view));
    }

    private void onItemClick(TaskCenterBean.DayTaskListBean item, ViewHolder holder, View view) {

        // With a null listener, taps do nothing. The position is read at tap time, so it reflects
        // moves made after the bind.
        if (clickListener != null){
            clickListener.onItemClick(item, holder.getAdapterPosition());
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_task_icon)
        ImageView ivTaskIcon;

        @BindView(R.id.tv_title)
        StrokeTextView tvTitle;

        @BindView(R.id.tv_shanb_num)
        TextView tvShanbNum;

        @BindView(R.id.tv_task_state)
        TextView tvTaskState;

        @BindView(R.id.view_divider)
        View dividerView;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
