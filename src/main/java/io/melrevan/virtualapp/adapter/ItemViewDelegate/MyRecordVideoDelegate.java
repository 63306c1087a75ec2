/*
 * Shows each locally recorded video as a list row and forwards delete, share and cover taps to a
 * single listener. `onBindViewHolder` loads a preview from the video's file path and fills in the
 * time, the shortened game name, the size and the formatted duration. It installs the click
 * listeners again on every bind. The listener gets the item plus an int: the fixed codes 1002 for
 * delete and 1000 for cover, and the adapter position for share. Those codes and real positions
 * share the same parameter.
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
import com.melrevan.base.utils.TimeUtils;

import io.melrevan.virtualapp.db.RecordVideoModel;
import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

public class MyRecordVideoDelegate extends ItemViewBinder<RecordVideoModel, MyRecordVideoDelegate.ViewHolder> {

    private final OnItemClickListener<RecordVideoModel> itemClickListener;

    public MyRecordVideoDelegate(OnItemClickListener<RecordVideoModel> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_my_record_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull RecordVideoModel item) {
        // The image source is a `File` built from the stored path rather than a URL, so the
        // preview comes from the recording on local storage.
        ImageLoader2.loadImage(new File(item.getVideoPath()), viewHolder.ivCover);
        viewHolder.ivDel.setOnClickListener(view -> {
            onDeleteClicked(item, view);
        });
        viewHolder.tvTime.setText(item.getRecordTimeFormat());
        String gameName = item.getGameName();
        // Names over 10 chars are cut to their first 10 chars plus "...". For example, a 12-char
        // name shows 10 chars then the dots, while a name of exactly 10 chars stays whole.
        if (gameName.length() > 10) {
            gameName = gameName.substring(0, 10) + "...";
        }
        viewHolder.tvTitle.setText(gameName);
        // The duration is stored as a string and parsed as a long before formatting. A value that
        // is not a decimal long throws `NumberFormatException` out of the bind. The size is shown
        // as stored, after a "Video size:" label, with "Duration:" after three spaces.
        viewHolder.tvVideoSize.setText("视频大小:" + item.getVideoSize() + "   " + "时长:" + TimeUtils.formatDuration(Long.parseLong(item.getVideoDuration())));
        viewHolder.tvShare.setOnClickListener(view -> {
            onShareClicked(item, viewHolder, view);
        });

        viewHolder.ivCover.setOnClickListener(view -> {
            onCoverClicked(item, view);
        });
    }

    private void onDeleteClicked(RecordVideoModel item, View view) {
        // 1002 is a fixed code, not a position, so the listener must read this case by value.
        itemClickListener.onItemClick(item, 1002);
    }

    private void onShareClicked(RecordVideoModel item, ViewHolder viewHolder, View view) {
        // The position is read at tap time, so it matches the row's current place in the adapter.
        itemClickListener.onItemClick(item, viewHolder.getAdapterPosition());
    }

    private void onCoverClicked(RecordVideoModel item, View view) {
        // The code 1000 marks a cover tap, as opposed to the delete code 1002 or a real position
        // from share.
        itemClickListener.onItemClick(item, 1000);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.video_view)
        CircleProgressImageView ivCover;
        @BindView(R.id.tv_title)
        StrokeTextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_video_size)
        TextView tvVideoSize;
        @BindView(R.id.tv_share)
        StrokeTextView tvShare;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
