/*
 * Supplies the list row for a MyGameBean in a MultiType adapter: an icon, a name, a size label and
 * two checkboxes. onCreateViewHolder inflates the row and builds a ViewHolder that receives the
 * one OnCheckedChangeListener given to this delegate. The holder hooks both checkboxes to that
 * listener, so a caller tells them apart by the buttonView argument. onBindViewHolder passes each
 * item to the holder's bind.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.db.MyGameBean;
import io.melrevan.virtualapp.view.CircleProgressImageView;

import me.drakeet.multitype.ItemViewBinder;

public class ClearGameCacheViewDelegate extends ItemViewBinder<MyGameBean, ClearGameCacheViewDelegate.ViewHolder> {
    /**
     * Shared by every row this delegate creates; it must be non-null before any checkbox is
     * toggled, because each toggle calls it directly.
     */
    private final OnCheckedChangeListener checkedListener;

    public ClearGameCacheViewDelegate(OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyGameBean item) {
        holder.bind(item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_clear_game_cache, parent, false);
        return new ViewHolder(view, checkedListener);
    }

    /**
     * Static, so the listener arrives through the constructor rather than from the enclosing
     * delegate.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.game_icon)
        CircleProgressImageView gameIcon;
        @BindView(R.id.clear_cache_game_name)
        TextView clearCacheGameName;
        @BindView(R.id.clear_cache_occur_size)
        TextView clearCacheOccurSize;
        @BindView(R.id.checkbox_game_apk_package)
        CheckBox checkboxGameApkPackage;
        @BindView(R.id.checkbox_game_data)
        CheckBox checkboxGameData;
        private MyGameBean item;

        public ViewHolder(@NonNull View itemView, OnCheckedChangeListener checkedListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Listeners are attached once per holder, not on each bind, so they stay in place when
            // the holder is recycled for another item. The listener receives only the CheckBox,
            // not the MyGameBean. Android also fires these on programmatic setChecked calls, so
            // any checked state set while binding would reach checkedListener as well.
            checkboxGameApkPackage.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkedListener.onCheckedChanged(buttonView, isChecked);
                }
            });
            checkboxGameData.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkedListener.onCheckedChanged(buttonView, isChecked);
                }
            });
        }

        public void bind(MyGameBean item) {
        }
    }
}
