/*
 * Renders one saved game archive as a row in a MultiType list and routes its three buttons to one
 * shared ItemActionListener. onCreateViewHolder inflates the float-window row layout and
 * ButterKnife binds its views. onBindViewHolder then sets labels, selected states and click
 * handlers from the GameArchiveBean each time a row is reused. The start button sends a download
 * or a start action depending on isNeedDownload, the open button sends a share action only while
 * isShare is 0, and the more button forwards to onMore.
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

public class LocalLemuroidArchiveFlowWindowDelegate extends ItemViewBinder<GameArchiveBean, LocalLemuroidArchiveFlowWindowDelegate.ViewHolder> {
    /**
     * Receives every action from every row this delegate binds.
     */
    private final ItemActionListener<GameArchiveBean> clickListener;

    public LocalLemuroidArchiveFlowWindowDelegate(ItemActionListener<GameArchiveBean> onItemClickListener) {
        clickListener = onItemClickListener;
    }

    private void onStartClick(GameArchiveBean data, View view) {
        // The same flag chooses the button label in onBindViewHolder, so a row labelled 下载 calls
        // onDownload and a row labelled 启动 calls onStart.
        if (data.isNeedDownload()) {
            clickListener.onDownload(data);
        } else {
            clickListener.onStart(data);
        }
    }

    private void onOpenClick(GameArchiveBean data, View view) {
        // Only isShare == 0 calls onShare; with 1, shown as 已公开, the click does nothing.
        if (data.getIsShare() == 0) {
            clickListener.onShare(data);
        }
    }

    private void onMoreClick(GameArchiveBean data, View view) {
        clickListener.onMore(data);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameArchiveBean item) {
        // Text and selected state both follow isNeedDownload, so the button's drawable state
        // differs between the download and start cases.
        holder.ivStart.setText(item.isNeedDownload() ? "下载" : "启动");
        holder.ivStart.setSelected(item.isNeedDownload());
        // The label and selected state test isShare == 1 while onOpenClick tests == 0; for 0 the
        // row shows 公开 and a click shares, for 1 it shows 已公开 and a click is ignored.
        holder.ivOpen.setText(item.getIsShare() == 1 ? "已公开" : "公开");
        holder.ivOpen.setSelected(item.getIsShare() == 1);

        holder.tvName.setText(item.getTitle());
        holder.tvTime.setText(item.getSaveTimeFormat());
        // Listeners are set again on every bind because a recycled holder may show a different
        // archive; each lambda captures the item bound at that moment.
        holder.ivStart.setOnClickListener(v -> onStartClick(item, v));
        holder.ivOpen.setOnClickListener(v -> onOpenClick(item, v));
        holder.ivMore.setOnClickListener(v -> onMoreClick(item, v));
        // The size is appended as returned, so a size of 12MB reads 存档大小: 12MB.
        holder.tvSize.setText("存档大小: " + item.getSize());
        holder.tvVersion.setText("版本:" + item.getBbh());
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View view = inflater.inflate(R.layout.item_lemuroid_game_archive_detail_float_window, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A non-static inner class; ButterKnife.bind fills its annotated fields through the matching
     * binding class.
     */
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
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.tv_version)
        TextView tvVersion;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
