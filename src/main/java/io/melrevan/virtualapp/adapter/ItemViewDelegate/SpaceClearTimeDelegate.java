/*
 * Shows a list of clean-up intervals and marks one row as selected. Each interval is a string of
 * days, or "-1" for none. The owner sets defaultTime, which changes only the label, and
 * selectedPosition, the adapter position that gets the checked state. Tapping a row's marker moves
 * the selection, saves the choice to preferences and redraws the whole list.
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

import io.melrevan.virtualapp.utils.PreferenceHelper;

import me.drakeet.multitype.ItemViewBinder;

public class SpaceClearTimeDelegate extends ItemViewBinder<String, SpaceClearTimeDelegate.ViewHolder> {

    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition is called or a row
     * is tapped.
     */
    private int selectedPosition;
    private String defaultTime;

    public void setDefaultTime(String defaultTime) {
        this.defaultTime = defaultTime;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {

        View view = layoutInflater.inflate(R.layout.item_space_clear_setting, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {

        // While defaultTime is unset (null), no row matches and none gets the default suffix. "-1"
        // reads as not set; with "7" as the default, that row reads "7天(默认)".
        if (item.equals(defaultTime)){
            if (item.equals("-1")){
                holder.tvTime.setText("不设置(默认)");
            }else {
                holder.tvTime.setText(item+"天(默认)");
            }
        }else {
            if (item.equals("-1")){
                holder.tvTime.setText("不设置");
            }else {
                holder.tvTime.setText(item+"天");
            }
        }

        holder.checkboxTimeSelect.setSelected(holder.getAdapterPosition() == selectedPosition);
        holder.checkboxTimeSelect.setOnClickListener((view) -> onTimeClick(holder, item, view));
    }


    private void onTimeClick(ViewHolder holder, String item, View view) {

        selectedPosition = holder.getAdapterPosition();
        //清理时间存储到本地
        saveTime(item);
        // Rebinding every row is what clears the marker on the row selected before, since only the
        // tapped row's state changed.
        getAdapter().notifyDataSetChanged();
    }

    /**
     * 存储清理时间
     */
    private void saveTime(String item) {

        if (item.equals("-1")){//不设置
            PreferenceHelper.getInstance().putString("space_clear_setting_time", "-1");
            PreferenceHelper.getInstance().removeKeys("space_clear_setting_timestamp");
        }else {
            PreferenceHelper.getInstance().putString("space_clear_setting_time", item);
            // Days become milliseconds in long arithmetic through 24L, so "7" gives 604800000; a
            // non-numeric item makes parseInt throw.
            long afterMillis = Integer.parseInt(item) * 24L * 60 * 60 * 1000L;
            PreferenceHelper.getInstance().putLong("space_clear_setting_timestamp", afterMillis);
        }

    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.checkbox_time_select)
        ImageView checkboxTimeSelect;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
