/*
 * Displays one rebate claim record as a list row with the application number, a status label, the
 * name, the content and a copy action. onCreateViewHolder inflates the row and onBindViewHolder
 * fills it, using getStatusText to turn the numeric status into a label. The binder keeps no state
 * and takes no listener, so the copy action is handled entirely inside the row.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.bean.GameDetailRebateRecordBean;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class GameDetailRebateRecordDelegate extends ItemViewBinder<GameDetailRebateRecordBean, GameDetailRebateRecordDelegate.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameDetailRebateRecordBean item) {
        // Puts the 申请单号 (application number) label in front of the apply id.
        holder.tvOrderCode.setText("申请单号: " + item.getApply_id());
        holder.tvStatus.setText(getStatusText(item.getStatus()));
        holder.tvName.setText(item.getName());
        // The time view shows the record's content, which is the same text the copy button copies.
        holder.tvTime.setText(item.getContent());
        // INVISIBLE, rather than GONE, keeps the button's space in the layout, so rows with and
        // without content line up.
        holder.tvCopy.setVisibility(TextUtils.isEmpty(item.getContent()) ? View.INVISIBLE : View.VISIBLE);
        // Copies the content to the clipboard and confirms with a 复制成功 (copied) toast.
        holder.tvCopy.setOnClickListener(v -> {
            AppUtils.copyToClipboard(item.getContent());
            ToastUtils.show("复制成功");
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_game_detail_rebate_record, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Maps 0 to 审核中 (under review) and 1 to 已发放 (issued). Any other value, such as 2 or -1, falls
     * through to 信息有误 (information incorrect).
     */
    private String getStatusText(int status) {
        if (status == 0) {
            return "审核中";
        }
        if (status == 1) {
            return "已发放";
        }
        return "信息有误";
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_code)
        TextView tvOrderCode;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_name)
        StrokeTextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_copy)
        TextView tvCopy;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
