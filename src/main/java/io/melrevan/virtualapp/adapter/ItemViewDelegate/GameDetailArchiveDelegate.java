/*
 * Renders one save archive in the game detail list and turns taps on its like view, start button
 * and report icon into fixed negative codes sent to the listener given at construction.
 * onBindViewHolder fills the texts and avatar, hides the size, version and split line for cloud
 * games, and sets the start button's text and selected state; onStartClick reads that state back
 * at tap time. bindPraiseState sets the like view from a per-user record in the local
 * ActiveAndroid database. launchable is read during binding, so a change to it shows only after
 * rows are rebound.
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

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.gelaiyun.cloud.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.view.DrawableTextView;

import io.melrevan.virtualapp.bean.GameArchiveBean;
import io.melrevan.virtualapp.db.ArchivePraiseModel;
import io.melrevan.virtualapp.manager.GameDataUploadManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class GameDetailArchiveDelegate extends ItemViewBinder<GameArchiveBean, GameDetailArchiveDelegate.ViewHolder> {

    private final OnItemClickListener<GameArchiveBean> itemClickListener;

    /**
     * Read only for non-cloud archives; while it is false, binding leaves the start button's text
     * and selection as they already were.
     */
    private boolean launchable;

    public GameDetailArchiveDelegate(OnItemClickListener<GameArchiveBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLaunchable(boolean launchable) {
        this.launchable = launchable;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_game_detail_archive, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameArchiveBean item) {
        holder.tvTitle.setText(item.getTitle());
        holder.tvSize.setText("存档大小: " + item.getSize());
        holder.tvVersion.setText("版本:" + item.getBbh());
        // Cloud archives show no size, version or split line. Both branches set visibility because
        // a recycled holder keeps whatever the previous item set.
        boolean Is_cloud_game = item.Is_cloud_game();
        if (Is_cloud_game) {
            holder.tvSize.setVisibility(View.GONE);
            holder.tvVersion.setVisibility(View.GONE);
            holder.view.setVisibility(View.GONE);
        } else {
            holder.tvSize.setVisibility(View.VISIBLE);
            holder.tvVersion.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.VISIBLE);
        }

        holder.tvTime.setText(item.getSaveTimeFormat());
        ImageLoader2.loadImage(item.getAvatar(), holder.ivAuthor);
        holder.tvName.setText(item.getNickname());
        holder.tvZan.setText(String.valueOf(item.getGood()));
        // Listeners are replaced on every bind so that each lambda captures this row's item, not
        // the item a recycled holder showed before.
        holder.tvZan.setOnClickListener(v -> onZanClick(item,v));
        bindPraiseState(holder, item);


        if (Is_cloud_game) {
            holder.tvStart.setText("启动");
            holder.tvStart.setSelected(false);
        } else {
            if (launchable) {
                // Looked up by archive id on each bind. With an archive on the device the button
                // reads as launch and is unselected; otherwise it reads as download and is
                // selected.
                boolean localExist = GameDataUploadManager.getInstance().hasLocalArchive(item.getId());
                if (localExist) {
                    holder.tvStart.setText("启动");
                    holder.tvStart.setSelected(false);
                } else {
                    holder.tvStart.setText("下载");
                    holder.tvStart.setSelected(true);
                }
            }
        }

        holder.tvStart.setOnClickListener(v -> onStartClick(holder, item,v));

        holder.mReport.setOnClickListener(v -> onReportClick(item,v));

    }


    /**
     * Queries the like record for this archive and user only when someone is logged in, so a
     * logged-out user always sees the like view unselected. Only the first matching row is
     * examined, and if it is older than a day every matching row is deleted. Example: a record
     * saved 25 hours ago gives 90,000,000 ms elapsed, which is above 86,400,000, so the record is
     * deleted and the view stays unselected.
     */
    private void bindPraiseState(@NonNull ViewHolder holder, GameArchiveBean bean) {
        Select where = new Select();
        List<ArchivePraiseModel> modelList = null;
        if (UserManager.getInstance().isLoggedIn()) {
            modelList = where.from(ArchivePraiseModel.class)
                    .where("archive_id = ? and uid = ? ", bean.getId(), UserManager.getInstance().getUser().getGlUid())
                    .execute();
        }
        ArchivePraiseModel praiseModel = null;
        if (modelList != null && modelList.size() > 0) {
            praiseModel = modelList.get(0);
        }

        // 对时间进行判断  只要时间在一天之内 才算点赞是有效的
        if (praiseModel != null) {
            // 1000*60*60*24 is 86,400,000 ms, which fits in an int. A record exactly one day old
            // is kept because the test is strictly greater.
            if (System.currentTimeMillis() - praiseModel.getTime() > 1000 * 60 * 60 * 24) {
                new Delete()
                        .from(ArchivePraiseModel.class)
                        .where("archive_id = ? and uid = ? ",
                                bean.getId(),
                                UserManager.getInstance().getUser().getGlUid())
                        .execute();
                // Clearing the list is what makes the selection below false after the delete.
                modelList = null;
            }
        }

        holder.tvZan.setSelected(modelList != null && modelList.size() > 0 && "good".equals(modelList.get(0).getPraise()));
    }

    private void onZanClick(GameArchiveBean bean,View view) {
        itemClickListener.onItemClick(bean, -3);
    }


    private void onStartClick(ViewHolder holder, GameArchiveBean bean,View view) {
        // Selected, as bind sets it when no local archive exists, sends -10; unselected, including
        // every cloud archive, sends -11.
        if (holder.tvStart.isSelected()) {
            // 下载
            itemClickListener.onItemClick(bean, -10);
        } else {
            // 启动
            itemClickListener.onItemClick(bean, -11);
        }
    }


    private void onReportClick(GameArchiveBean bean,View view) {
        itemClickListener.onItemClick(bean, -12);
    }


    /**
     * Its fields are filled by ButterKnife.bind through
     * GameDetailArchiveDelegate$ViewHolder_ViewBinding, which fails if any annotated id is missing
     * from item_game_detail_archive.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        StrokeTextView tvTitle;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.iv_author)
        RoundedImageView ivAuthor;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_zan)
        DrawableTextView tvZan;
        @BindView(R.id.iv_report)
        ImageView mReport;
        @BindView(R.id.tv_version)
        TextView tvVersion;
        @BindView(R.id.tv_split_line)
        View view;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
