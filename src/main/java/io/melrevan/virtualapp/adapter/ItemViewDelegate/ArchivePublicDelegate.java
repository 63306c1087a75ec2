/*
 * Renders one entry in a list of publicly shared game saves and routes its buttons to an
 * ItemActionListener. Binding labels the action button as launch or download and shows the review
 * status, highlighting the approved state. A help icon appears for rejected entries only. Size and
 * version are hidden for cloud games, and the time and the getGood and getDownCount counts are
 * filled in. The action button calls onInsert or onClear depending on whether the save is ready to
 * use. The more icon calls onSave, and the help icon opens a dialog with the remark.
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

public class ArchivePublicDelegate extends ItemViewBinder<GameArchiveBean, ArchivePublicDelegate.ViewHolder> {

    private final ItemActionListener<GameArchiveBean> onItemClickListener;

    public ArchivePublicDelegate(ItemActionListener<GameArchiveBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A cloud game, or a save that needs no download, goes to onInsert; a non-cloud save still
     * needing download goes to onClear. This test matches the label chosen in onBindViewHolder, so
     * "启动" always leads to onInsert and "下载" to onClear.
     */
    private void onStartClick(GameArchiveBean gameArchiveBean, View v) {
        if (gameArchiveBean.Is_cloud_game() || !gameArchiveBean.isNeedDownload()) {
            onItemClickListener.onInsert(gameArchiveBean);
            return;
        }
        onItemClickListener.onClear(gameArchiveBean);
    }

    private void onMoreClick(GameArchiveBean gameArchiveBean, View v) {
        onItemClickListener.onSave(gameArchiveBean);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder,
            @NonNull GameArchiveBean gameArchiveBean) {
        viewHolder.ivStart.setText(gameArchiveBean.Is_cloud_game() ||!gameArchiveBean.isNeedDownload()
                ? "启动" : "下载");
        // The selected state depends on isNeedDownload alone. For example, a cloud game with
        // isNeedDownload true shows "启动" but is drawn unselected.
        viewHolder.ivStart.setSelected(gameArchiveBean.isNeedDownload() ? false : true);
        viewHolder.tvName.setText(gameArchiveBean.getTitle());
        // The base colour is reset on every bind. In the approved case only the "审核通过" span is
        // recoloured, and the "状态: " prefix keeps this grey.
        viewHolder.tvState.setTextColor(
                viewHolder.tvState.getResources().getColor(R.color.color_999));
        // Status 0 and 3 both show as under review, 1 as approved and 2 as rejected.
        if (gameArchiveBean.getStatus() == 0) {
            viewHolder.tvState.setText("状态: 审核中");
        } else if (gameArchiveBean.getStatus() == 1) {
            SpanUtils.with(viewHolder.tvState)
                    .append("状态: ")
                    .append("审核通过")
                    .setForegroundColor(Color.parseColor("#FFFFAE00"))
                    .create();
        } else if (gameArchiveBean.getStatus() == 2) {
            viewHolder.tvState.setText("状态: 审核不通过");
        } else if (gameArchiveBean.getStatus() == 3) {
            viewHolder.tvState.setText("状态: 审核中");
        }
        // The help icon is shown only for status 2. Otherwise it is GONE, so it takes no space in
        // the row.
        viewHolder.ivQuestion.setVisibility(gameArchiveBean.getStatus() == 2 ? View.VISIBLE : View.GONE);
        viewHolder.ivStart.setOnClickListener(v -> onStartClick(gameArchiveBean, v));
        viewHolder.ivMore.setOnClickListener(v -> onMoreClick(gameArchiveBean, v));
        viewHolder.ivQuestion.setOnClickListener(v -> {
            // The dialog's callback is empty, so the dialog only displays getRemark.
            DialogUtils.showConfirmDialogDefault(viewHolder.ivQuestion.getContext(), "审核未通过",
                    gameArchiveBean.getRemark(), (tag, i) -> {
                    });
        });
        // Size and version text is set even for cloud games, which then hide it along with the
        // divider. The else branch restores visibility when a recycled row shows a non-cloud save.
        viewHolder.tvSize.setText("存档大小: " + gameArchiveBean.getSize());
        viewHolder.tvVersion.setText("版本:" + gameArchiveBean.getBbh());
        if (gameArchiveBean.Is_cloud_game()) {
            viewHolder.tvSize.setVisibility(View.GONE);
            viewHolder.tvVersion.setVisibility(View.GONE);
            viewHolder.view.setVisibility(View.GONE);
        } else {
            viewHolder.tvSize.setVisibility(View.VISIBLE);
            viewHolder.tvVersion.setVisibility(View.VISIBLE);
            viewHolder.view.setVisibility(View.VISIBLE);
        }
        viewHolder.tvTime.setText(gameArchiveBean.getSaveTimeFormat());
        viewHolder.tvZan.setText(String.valueOf(gameArchiveBean.getGood()));
        viewHolder.tvDownloadNum.setText(String.valueOf(gameArchiveBean.getDownCount()));
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_game_archive_public, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        StrokeTextView tvName;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.tv_state)
        TextView tvState;
        /**
         * This field is a TextView because it carries the launch or download label.
         */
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
        @BindView(R.id.tv_split_line)
        View view;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
