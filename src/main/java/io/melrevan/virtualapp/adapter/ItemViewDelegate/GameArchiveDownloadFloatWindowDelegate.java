/*
 * Shows a GameArchiveLocalRecord as a row in the item_game_archive_download_floaw_window layout.
 * The binding uses the same view ids and the same action wiring as GameArchiveDownloadDelegate.
 * onBindViewHolder fills the title, time, size and version, then attaches three click handlers.
 * Start, delete and report call onInsert, delete and onUpdate on the listener passed to the
 * constructor, each with the bound record.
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

import io.melrevan.virtualapp.callback.ItemActionListener;
import io.melrevan.virtualapp.db.GameArchiveLocalRecord;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class GameArchiveDownloadFloatWindowDelegate extends ItemViewBinder<GameArchiveLocalRecord, GameArchiveDownloadFloatWindowDelegate.ViewHolder> {

    private final ItemActionListener<GameArchiveLocalRecord> itemClickListener;

    public GameArchiveDownloadFloatWindowDelegate(ItemActionListener<GameArchiveLocalRecord> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The inflated layout must contain all seven ids the binding requires, or the ViewHolder
        // constructor throws during binding.
        View view = layoutInflater.inflate(R.layout.item_game_archive_download_floaw_window, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameArchiveLocalRecord serverRecord) {
        holder.tvName.setText(serverRecord.getTitle());
        holder.tvTime.setText(serverRecord.getTime());
        // The size and version follow fixed label prefixes. The getter results are concatenated as
        // they are, without formatting.
        holder.tvSize.setText("存档大小：" + serverRecord.getSize());
        holder.tvVersion.setText("版本:"+serverRecord.getBbh());
        // The lambdas capture the record itself, so each action reaches the listener with that
        // record whatever the row's position is later.
        holder.tvStart.setOnClickListener(view -> onStartClick(serverRecord, view));
        holder.ivDel.setOnClickListener(view -> onDeleteClick(serverRecord, view));
        holder.mReportIv.setOnClickListener(view -> onReportClick(serverRecord, view));
    }

    private void onStartClick(GameArchiveLocalRecord serverRecord, View view) {
        // Start calls onInsert; the clicked view is ignored.
        itemClickListener.onInsert(serverRecord);
    }

    private void onDeleteClick(GameArchiveLocalRecord serverRecord, View view) {
        // Delete calls the listener's delete with the record.
        itemClickListener.delete(serverRecord);
    }

    private void onReportClick(GameArchiveLocalRecord serverRecord, View view) {
        // Report calls onUpdate with the record.
        itemClickListener.onUpdate(serverRecord);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        StrokeTextView tvName;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.iv_del)
        TextView ivDel;
        @BindView(R.id.iv_report)
        ImageView mReportIv;
        @BindView(R.id.tv_version)
        TextView tvVersion;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
