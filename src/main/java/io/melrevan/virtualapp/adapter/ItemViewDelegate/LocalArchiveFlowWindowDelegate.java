/*
 * Binds GameArchiveBean rows for the float window archive list, using its own row layout. It
 * routes start, share and more clicks to the ItemActionListener the same way as the detail list.
 * Unlike that list, it ignores the cloud-game flag entirely: the start action and its label depend
 * only on isNeedDownload(). The version and size are always shown.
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

import io.melrevan.virtualapp.bean.GameArchiveBean;
import io.melrevan.virtualapp.callback.ItemActionListener;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class LocalArchiveFlowWindowDelegate extends ItemViewBinder<GameArchiveBean, LocalArchiveFlowWindowDelegate.ViewHolder> {
    private final ItemActionListener<GameArchiveBean> onItemClickListener;

    public LocalArchiveFlowWindowDelegate(ItemActionListener<GameArchiveBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Any archive that needs downloading goes to onClear, including cloud games; every other
     * archive goes to onInsert.
     */
    private void onStartClick(GameArchiveBean item, View v) {
        if (item.isNeedDownload()) {
            onItemClickListener.onClear(item);
        } else {
            onItemClickListener.onInsert(item);
        }
    }

    /**
     * As in the detail list, only an isShare value of 0 reaches onLoad; every other value leaves
     * the click without effect.
     */
    private void onOpenClick(GameArchiveBean item, View v) {
        if (item.getIsShare() == 0) {
            onItemClickListener.onLoad(item);
        }
    }

    /**
     * Forwards to onSave; the clicked view is not used.
     */
    private void onMoreClick(GameArchiveBean item, View v) {
        onItemClickListener.onSave(item);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameArchiveBean item) {
        // The text and the selected state both come from isNeedDownload(), so they always agree.
        // For example, true gives "下载" and selected, false gives "启动" and not selected.
        holder.ivStart.setText(item.isNeedDownload() ? "下载" : "启动");
        holder.ivStart.setSelected(item.isNeedDownload());
        holder.ivOpen.setText(item.getIsShare() == 1 ? "已公开" : "公开");
        holder.ivOpen.setSelected(item.getIsShare() == 1);
        holder.tvName.setText(item.getTitle());
        holder.tvTime.setText(item.getSaveTimeFormat());
        // The listeners are rebound on every bind so each one captures the current item of a
        // recycled row.
        holder.ivStart.setOnClickListener(v -> onStartClick(item, v));
        holder.ivOpen.setOnClickListener(v -> onOpenClick(item, v));
        holder.ivMore.setOnClickListener(v -> onMoreClick(item, v));
        // No visibility is set on size or version, so they keep whatever the float window layout
        // declares.
        holder.tvSize.setText("存档大小: " + item.getSize());
        holder.tvVersion.setText("版本:" + item.getBbh());
    }

    @Override
    protected @NonNull
    ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        // This layout must contain every id the holder binds, or ButterKnife.bind throws while the
        // holder is being built.
        View convertView = inflater.inflate(R.layout.item_game_archive_detail_float_window, viewGroup, false);
        return new ViewHolder(convertView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        StrokeTextView tvName;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_start)
        TextView ivStart;
        @BindView(R.id.iv_open)
        TextView ivOpen;
        @BindView(R.id.tv_version)
        TextView tvVersion;

        @BindView(R.id.iv_more)
        ImageView ivMore;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
