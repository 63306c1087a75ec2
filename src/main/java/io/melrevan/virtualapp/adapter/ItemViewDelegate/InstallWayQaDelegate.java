/*
 * Shows one question-and-answer entry of the install instructions in a multi-type list. The
 * question goes into a stroked title with the answer below it, and a divider separates the
 * entries.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.bean.DeviceInstallInfoBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class InstallWayQaDelegate extends ItemViewBinder<DeviceInstallInfoBean, InstallWayQaDelegate.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DeviceInstallInfoBean item) {
        holder.tvTitle.setText(item.getQuestion());
        holder.tvContent.setText(item.getAnswer());
        // Hides the divider under the final entry only. With 5 items, the holder at position 4
        // gets GONE and positions 0 to 3 stay VISIBLE. The visibility is set both ways on every
        // bind because holders are recycled.
        holder.viewDivider.setVisibility(holder.getAdapterPosition() == getAdapter().getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_install_way_question_and_answer, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        StrokeTextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.view_divider)
        View viewDivider;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
