/*
 * Shows one GameArchiveLocalRecord per row, with its title, time, size and version. Each row
 * exposes three actions. The start button calls onInsert, the delete view calls delete, and the
 * report icon calls onUpdate on the ItemActionListener given at construction. The delegate keeps
 * no state beyond that listener. Everything a click needs is captured from the item at bind time.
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

import io.melrevan.virtualapp.db.GameArchiveLocalRecord;
import io.melrevan.virtualapp.callback.ItemActionListener;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class LemuroidGameArchiveDownloadFloatWindowDelegate extends ItemViewBinder<GameArchiveLocalRecord, LemuroidGameArchiveDownloadFloatWindowDelegate.ViewHolder> {
    /**
     * Called without a null check by all three click handlers, so it must be non-null whenever a
     * row can be clicked.
     */
    private final ItemActionListener<GameArchiveLocalRecord> onItemClickListener;

    public LemuroidGameArchiveDownloadFloatWindowDelegate(ItemActionListener<GameArchiveLocalRecord> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Hands the record to onInsert; the view argument is not used.
     */
    private void onStartClick(GameArchiveLocalRecord item, View v) {
        onItemClickListener.onInsert(item);
    }

    /**
     * Hands the record to delete; the view argument is not used.
     */
    private void onDeleteClick(GameArchiveLocalRecord item, View v) {
        onItemClickListener.delete(item);
    }

    /**
     * The report icon forwards to onUpdate; the view argument is not used.
     */
    private void onReportClick(GameArchiveLocalRecord item, View v) {
        onItemClickListener.onUpdate(item);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameArchiveLocalRecord item) {
        holder.tvName.setText(item.getTitle());
        holder.tvTime.setText(item.getTime());
        // Size and version are appended to fixed Chinese label prefixes by string concatenation,
        // so a null value shows as the text "null".
        holder.tvSize.setText("存档大小：" + item.getSize());
        holder.tvVersion.setText("版本:" + item.getBbh());
        // All three listeners are set again on each bind, so a recycled row never acts on the
        // record it showed earlier.
        holder.tvStart.setOnClickListener(v -> onStartClick(item, v));
        holder.ivDel.setOnClickListener(v -> onDeleteClick(item, v));
        holder.mReportIv.setOnClickListener(view -> onReportClick(item, view));
    }

    @Override
    protected @NonNull
    ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
        View convertView = inflater.inflate(R.layout.item_lemuroid_game_archive_download_floaw_window, viewGroup, false);
        return new ViewHolder(convertView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        StrokeTextView tvName;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_version)
        TextView tvVersion;
        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.iv_del)
        TextView ivDel;
        @BindView(R.id.iv_report)
        ImageView mReportIv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
