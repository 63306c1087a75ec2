/*
 * Renders a game save-archive entry in a multitype RecyclerView list and forwards button taps to
 * an ItemActionListener. onCreateViewHolder inflates the row, and the ViewHolder binds its views.
 * onBindViewHolder then fills the text from the GameArchiveBean, picks the review-status label and
 * wires three click handlers on every bind. The start and more buttons go through onStartClick and
 * onMoreClick, which choose the listener callback for the item, while the question icon opens a
 * dialog showing the item's remark.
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

public class ArchivePublicFloatWindowDelegate extends ItemViewBinder<GameArchiveBean, ArchivePublicFloatWindowDelegate.ViewHolder> {
    /**
     * Required, because both click paths call it without a null check; a null listener throws on
     * the first tap.
     */
    private final ItemActionListener<GameArchiveBean> itemListener;

    public ArchivePublicFloatWindowDelegate(ItemActionListener<GameArchiveBean> onItemClickListener) {
        itemListener = onItemClickListener;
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

    /**
     * Chooses the callback from isNeedDownload: onClear when it is true, onInsert otherwise.
     */
    private void onStartClick(GameArchiveBean bean,  View view) {
        if (bean.isNeedDownload()) {
            itemListener.onClear(bean);
        } else {
            itemListener.onInsert(bean);
        }
    }

    /**
     * Every tap on the more icon goes to onSave with the item captured at bind time.
     */
    private void onMoreClick(GameArchiveBean bean, View view) {
        itemListener.onSave(bean);
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_game_archive_public_float_window, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameArchiveBean item) {
        // The label and the selected state both follow isNeedDownload. A row needing a download
        // shows the download label unselected, and any other row shows the start label selected.
        holder.ivStart.setText(item.isNeedDownload() ? "下载" : "启动");
        holder.ivStart.setSelected(!item.isNeedDownload());
        holder.tvName.setText(item.getTitle());

        // The grey colour is reset on each bind because the view is recycled. Status 1 colours
        // only the second span and relies on this reset for the prefix.
        holder.tvState.setTextColor(holder.tvState.getResources().getColor(R.color.color_999));
            // Status 0 and status 3 show the same in-review text, and status 2 shows the rejected
            // text. Status 1 builds a two-part span in which only the approved word is drawn in
            // #FFFFAE00, parsed as ARGB.
            if (item.getStatus() == 0) {
                holder.tvState.setText("状态: 审核中");
            } else if (item.getStatus() == 1) {
                SpanUtils.with(holder.tvState).append("状态: ").append("审核通过").setForegroundColor(Color.parseColor("#FFFFAE00")).create();
            } else if (item.getStatus() == 2) {
                holder.tvState.setText("状态: 审核不通过");
            } else if (item.getStatus() == 3) {
                holder.tvState.setText("状态: 审核中");
            }


        // The help icon is visible only for status 2 and is GONE otherwise, so it takes no space
        // in other rows.
        holder.ivQuestion.setVisibility(item.getStatus() == 2 ? View.VISIBLE : View.GONE);
        // Listeners are replaced on every bind and capture the current item, so a recycled row
        // never reports the item it showed before.
        holder.ivStart.setOnClickListener(view -> onStartClick(item, view));
        holder.ivMore.setOnClickListener(view -> onMoreClick(item, view));
        // Opens a dialog whose title is the rejected text and whose body is the item's remark. The
        // handler passed for its button does nothing.
        holder.ivQuestion.setOnClickListener(view -> DialogUtils.showConfirmDialogDefault(holder.ivQuestion.getContext(), "审核未通过", item.getRemark(), (dialog, which) -> {
        }));
        // The size and version values are concatenated exactly as the bean returns them, with no
        // formatting done here.
        holder.tvSize.setText("存档大小: " + item.getSize());
        holder.tvVersion.setText("版本:" + item.getBbh());
        holder.tvTime.setText(item.getSaveTimeFormat());
        // String.valueOf makes setText receive text; if an int were passed directly, setText would
        // treat it as a string resource id.
        holder.tvZan.setText(String.valueOf(item.getGood()));
        holder.tvDownloadNum.setText(String.valueOf(item.getDownCount()));
    }
}
