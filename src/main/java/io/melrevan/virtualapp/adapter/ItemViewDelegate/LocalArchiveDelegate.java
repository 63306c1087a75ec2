/*
 * Binds one GameArchiveBean per row in the archive detail list. The row shows title, save time,
 * size and version, plus start, share and more actions. The label and behaviour of the start
 * action depend on two flags: whether the archive is a cloud game and whether it still needs
 * downloading. Cloud-game rows also hide the version, size and split line. All clicks are
 * forwarded to the ItemActionListener passed to the constructor.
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

public class LocalArchiveDelegate extends ItemViewBinder<GameArchiveBean, LocalArchiveDelegate.ViewHolder> {
    private final ItemActionListener<GameArchiveBean> onItemClickListener;

    public LocalArchiveDelegate(ItemActionListener<GameArchiveBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The download branch runs only for a non-cloud archive that still needs downloading. For
     * example, a cloud game with isNeedDownload() true goes to onInsert, which matches the "启动"
     * label set in onBindViewHolder.
     */
    private void onStartClick(GameArchiveBean item, View v) {
        if (!item.Is_cloud_game() && item.isNeedDownload()) {
            onItemClickListener.onClear(item);
        } else {
            onItemClickListener.onInsert(item);
        }
    }

    /**
     * Only an isShare value of 0 triggers onLoad. A row already shared (1), or holding any other
     * value, ignores the click.
     */
    private void onOpenClick(GameArchiveBean item, View v) {
        if (item.getIsShare() == 0) {
            onItemClickListener.onLoad(item);
        }
    }

    /**
     * The more icon forwards to onSave.
     */
    private void onMoreClick(GameArchiveBean item, View v) {
        onItemClickListener.onSave(item);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameArchiveBean item) {
        // The text uses the same test as onStartClick, but the selected state follows
        // isNeedDownload() alone. So a cloud game that needs downloading reads "启动" yet is drawn
        // selected.
        holder.ivStart.setText(item.Is_cloud_game() || !item.isNeedDownload() ? "启动" : "下载");
        holder.ivStart.setSelected(item.isNeedDownload());
        // Only isShare == 1 gives the shared text and selected state. Every other value shows the
        // unshared text.
        holder.ivOpen.setText(item.getIsShare() == 1 ? "已公开" : "公开");
        holder.ivOpen.setSelected(item.getIsShare() == 1);
        holder.tvName.setText(item.getTitle());
        holder.tvTime.setText(item.getSaveTimeFormat());
        holder.ivStart.setOnClickListener(v -> onStartClick(item, v));
        holder.ivOpen.setOnClickListener(v -> onOpenClick(item, v));
        holder.ivMore.setOnClickListener(v -> onMoreClick(item, v));
        holder.tvSize.setText("存档大小: " + item.getSize());
        holder.tvVersion.setText("版本:" + item.getBbh());

        // Both branches set visibility explicitly. Holders are recycled, so without the else
        // branch a row reused after a cloud game would keep its version, size and split line
        // hidden.
        if(item.Is_cloud_game()){
            holder.tvVersion.setVisibility(View.GONE);
            holder.tvSize.setVisibility(View.GONE);
            holder.view.setVisibility(View.GONE);
        } else {
            holder.tvVersion.setVisibility(View.VISIBLE);
            holder.tvSize.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected @NonNull
    ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        // Inflated without attaching, since RecyclerView adds the row view to the parent itself.
        View convertView = inflater.inflate(R.layout.item_game_archive_detail, viewGroup, false);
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
        /**
         * The divider between rows, shown or hidden together with size and version.
         */
        @BindView(R.id.tv_split_line)
        View view;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
