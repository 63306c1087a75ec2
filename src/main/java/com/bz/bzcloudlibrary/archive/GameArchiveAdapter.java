/*
 * Shows each cloud archive as a row with its title, save time, a start button and a menu button.
 * Start asks for confirmation, then calls WhaleCloud.sendRestartGame with the save key and
 * notifies the listener with type 1. The menu opens an EditMenuPopup whose tagged items lead to
 * rename or delete. A confirmed delete calls CloudGameManager.writeArchive and, on success,
 * notifies GameEventDispatcher and removes the entry from the list the adapter was given.
 */
package com.bz.bzcloudlibrary.archive;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;
import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.CloudGameManager;
import com.bz.bzcloudlibrary.entity.CloudGameArchiveBean;
import com.bz.bzcloudlibrary.widget.StrokeTextView;
import com.bz.bzcloudlibrary.dialog.GameEventDispatcher;
import com.bz.bzcloudlibrary.dialog.EditMenuPopup;
import com.bz.bzcloudlibrary.dialog.TipCancelSureDialog;
import com.briteto.jyengine.WhaleCloud;

import java.util.List;

public class GameArchiveAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * The caller's list is stored by reference, so deletions here also change that list.
     */
    private final List<CloudGameArchiveBean> archives;
    private OnArchiveChangedListener listener;
    private EditMenuPopup actionPopup;

    public interface OnArchiveChangedListener {
        void onArchiveUpdated(int type);
    }

    public GameArchiveAdapter(Context context, List<CloudGameArchiveBean> archives) {
        this.context = context;
        this.archives = archives;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return archives != null ? archives.size() : 0;
    }

    public void setListener(OnArchiveChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CloudGameArchiveBean archiveBean = archives.get(position);
        // The cast holds because onCreateViewHolder creates only ArchiveViewHolder.
        ArchiveViewHolder archiveViewHolder = (ArchiveViewHolder) holder;
        archiveViewHolder.nameView.setText(archiveBean.getTitle());
        archiveViewHolder.timeView.setText(archiveBean.getSaveTimeFormat());
        // Click handlers are set again on each bind, so a recycled row always acts on the bean now
        // at its position.
        archiveViewHolder.startView.setOnClickListener(v -> showOverrideDialog(archiveBean, v));
        archiveViewHolder.moreView.setOnClickListener(v -> showItemMenu(archiveBean, v));

    }

    private void showOverrideDialog(CloudGameArchiveBean bean, View v) {

        new TipCancelSureDialog(context,
                "温馨提醒",
                context.getResources().getString(R.string.override_cloud_archive_file_tip),
                "确定覆盖",
                "取消",
                (source, result) -> onOverrideConfirmed(bean, source, result));
    }

    private void onOverrideConfirmed(CloudGameArchiveBean bean, Object source, int result) {
        // Only result 200 restarts the game from this save; the listener gets type 1 afterwards.
        if (result == 200) {
             WhaleCloud.getInstance().sendRestartGame(bean.getSave_key(), true);
            if (listener != null) {
                listener.onArchiveUpdated(1);
            }
        }
    }

    private void showItemMenu(final CloudGameArchiveBean bean, View v) {
        // The popup is kept in a field so its own click handler can dismiss it; each menu open
        // replaces it.
        actionPopup = new EditMenuPopup(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionPopup.dismiss();
                // Items are told apart by view tag: "edit" opens the rename dialog and "delete"
                // asks for confirmation. Any other tag only closes the popup.
                if ("edit".equals(v.getTag())) {
                    new RenameArchiveDialog(context, bean, (source, result) -> {});
                } else if ("delete".equals(v.getTag())) {

                    new TipCancelSureDialog(context, "删除存档", "是否删除该存档，删除后的存档不可复原，请知悉。", (source, result) -> confirmDelete(bean, source, result));
                }
            }

            private void confirmDelete(CloudGameArchiveBean bean, Object source, int result) {
                if (result == 200) {
                    // Runs only on result 200. On success the removal uses equals and drops the
                    // first matching bean, then the whole list is rebound; on failure the server
                    // message is shown as a toast.
                    CloudGameManager.writeArchive(bean.getSave_key(), new ResultCallback2() {
                        @Override
                        public void onSuccess(Object t, int id) {
                            GameEventDispatcher.notifyArchive(1, bean);
                            archives.remove(bean);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        actionPopup.showAtAnchor(v);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_game_archive, parent, false);
        return new ArchiveViewHolder(v);
    }

    static class ArchiveViewHolder extends RecyclerView.ViewHolder {
        TextView startView, timeView;
        StrokeTextView nameView;
        ImageView moreView;

        ArchiveViewHolder(@NonNull View itemView) {
            super(itemView);
            startView = itemView.findViewById(R.id.iv_start);
            nameView = itemView.findViewById(R.id.tv_name);
            moreView = itemView.findViewById(R.id.iv_more);
            timeView = itemView.findViewById(R.id.tv_time);
            // Tints the menu icon light gray with a color filter on every created row.
            moreView.setColorFilter(Color.parseColor("#d8d8d8"));
        }
    }
}
