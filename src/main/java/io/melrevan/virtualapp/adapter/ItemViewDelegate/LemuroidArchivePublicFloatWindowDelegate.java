/*
 * Renders one shared save archive in a list, with its review state, size, version, save time,
 * likes and downloads, and routes the row's buttons to an ItemActionListener. The start button
 * reads download or start, depending on whether the archive must be fetched first. A rejected
 * archive also shows a question icon that opens a dialog with the review remark.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.view.DrawableTextView;

import io.melrevan.virtualapp.bean.GameArchiveBean;
import io.melrevan.virtualapp.callback.ItemActionListener;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class LemuroidArchivePublicFloatWindowDelegate extends ItemViewBinder<GameArchiveBean, LemuroidArchivePublicFloatWindowDelegate.ViewHolder> {

    /**
     * Receives the button actions of the row: onClear is used for download, onInsert for start and
     * onSave for the more button.
     */
    private final ItemActionListener<GameArchiveBean> listener;

    public LemuroidArchivePublicFloatWindowDelegate(ItemActionListener<GameArchiveBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.item_lemuroid_game_archive_public_float_window, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull GameArchiveBean gameArchiveBean) {
        viewHolder.ivStart.setText(gameArchiveBean.isNeedDownload() ? "下载" : "启动");
        // The button is selected only when no download is needed.
        viewHolder.ivStart.setSelected(!gameArchiveBean.isNeedDownload());
        viewHolder.tvName.setText(gameArchiveBean.getTitle());

        // Only the approved case colours part of the text, through a span, so the base gray colour
        // is restored on each bind before the status branches run.
        viewHolder.tvState.setTextColor(viewHolder.tvState.getResources().getColor(R.color.color_999));
        // Statuses 0 and 3 both read as under review, 1 reads as approved with that word in
        // orange, and 2 reads as rejected.
        if (gameArchiveBean.getStatus() == 0) {
            viewHolder.tvState.setText("状态: 审核中");
        } else if (gameArchiveBean.getStatus() == 1) {
            SpanUtils.with(viewHolder.tvState)
                    .append("状态: ")
                    .append("审核通过").setForegroundColor(Color.parseColor("#FFFFAE00"))
                    .create();
        } else if (gameArchiveBean.getStatus() == 2) {
            viewHolder.tvState.setText("状态: 审核不通过");
        } else if (gameArchiveBean.getStatus() == 3) {
            viewHolder.tvState.setText("状态: 审核中");
        }

        // The question icon shows only for status 2, the rejected case, and is hidden for every
        // other value.
        viewHolder.ivQuestion.setVisibility(gameArchiveBean.getStatus() == 2 ? View.VISIBLE : View.GONE);

        // The listeners are set on each bind so that they refer to the archive now shown in this
        // recycled holder.
        viewHolder.ivStart.setOnClickListener(view -> onStartClick(gameArchiveBean, view));
        viewHolder.ivMore.setOnClickListener(view -> onMoreClick(gameArchiveBean, view));

        viewHolder.ivQuestion.setOnClickListener(v -> {
            // The confirm handler does nothing; the dialog only displays the remark.
            DialogUtils.showConfirmDialogDefault(viewHolder.ivQuestion.getContext(), "审核未通过", gameArchiveBean.getRemark(),
                    (dialog, which) -> {
                    });
        });

        viewHolder.tvSize.setText("存档大小: " + gameArchiveBean.getSize());
        viewHolder.tvVersion.setText("版本:" + gameArchiveBean.getBbh());
        viewHolder.tvTime.setText(gameArchiveBean.getSaveTimeFormat());
        viewHolder.tvZan.setText(String.valueOf(gameArchiveBean.getGood()));
        viewHolder.tvDownloadNum.setText(String.valueOf(gameArchiveBean.getDownCount()));
    }

    private void onStartClick(GameArchiveBean bean, View view) {
        // An archive that needs downloading goes to onClear, and one that can start right away
        // goes to onInsert.
        if (bean.isNeedDownload()) {
            //需要下载后启动
            listener.onClear(bean);
        } else {
            //可以直接启动
            listener.onInsert(bean);
        }
    }

    private void onMoreClick(GameArchiveBean bean, View view) {
        listener.onSave(bean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        StrokeTextView tvName;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.iv_start)
        TextView ivStart;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.iv_question)
        ImageView ivQuestion;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_zan)
        DrawableTextView tvZan;
        @BindView(R.id.tv_download_num)
        DrawableTextView tvDownloadNum;
        @BindView(R.id.tv_version)
        TextView tvVersion;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
