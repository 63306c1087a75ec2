/*
 * Lists the archives stored on the device for the current game, read from GameArchiveLocalRecord
 * rows, and handles the restore, delete and feedback actions from the row delegate. The game
 * detail arrives through the activity-scoped view model. A detail update, every onResume and every
 * DownloadArchiveEvent on the EventBus all rerun refreshList, which does nothing until a detail
 * has arrived. A restore warns first. When the detail's version code is greater than the
 * archive's, it shows an extra notice before extracting by package name and data id. A delete
 * removes the database rows directly, then reloads the list and asks ArchiveDetailActivity to
 * refresh its tabs.
 */
package io.melrevan.virtualapp.ui.archive;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.activeandroid.query.Delete;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameArchiveDownloadDelegate;
import io.melrevan.virtualapp.bean.GameDownloadBean;
import io.melrevan.virtualapp.bean.MyArchiveListBean;
import io.melrevan.virtualapp.bean.event.DownloadArchiveEvent;
import io.melrevan.virtualapp.callback.ItemActionListener;
import io.melrevan.virtualapp.db.GameArchiveLocalRecord;
import io.melrevan.virtualapp.dialog.ArchiveDownloadFeedbackDialog;
import io.melrevan.virtualapp.manager.GameDataUploadManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.view.DefaultLoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本地下载存档
 */
public class LocalArchiveDownloadFragment extends BaseLogicFragment implements ItemActionListener<GameArchiveLocalRecord> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView mDefaultLoadingView;
    private MultiTypeAdapter archiveAdapter;
    private GameArchiveDownloadDelegate downloadDelegate;

    /**
     * Null until the view model delivers a detail. refreshList, the version check and feedback all
     * read it.
     */
    private MyArchiveListBean archiveList;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_layout;
    }

    @Override
    public void download(GameArchiveLocalRecord gameArchiveBean) {

    }


    @Override
    public void overwrite(GameArchiveLocalRecord gameArchiveBean) {
        // Only a 200 result from the overwrite warning reaches the version check.
        DialogUtils.showTitleTwoButtonDialog(activity, "温馨提示", getString(R.string.override_archive_file_tip), "取消", "确定覆盖", (obj, code) -> {
            checkVersionBeforeRestore(gameArchiveBean, obj, code);
        });
    }

    /**
     * Both version strings are parsed as longs. For example, archive "12" and detail "15" give 15
     * > 12, so the extra notice is shown first. Equal versions restore at once.
     */
    private void checkVersionBeforeRestore(GameArchiveLocalRecord gameArchiveBean, Object obj, int code) {
        if (code == 200) {
            boolean hasNewVersion = false;
            try {
                long archiveVersion = Long.parseLong(gameArchiveBean.getVersion());
                long usingVersion = Long.parseLong(archiveList.getVersionCode());
                if (usingVersion > archiveVersion) {
                    hasNewVersion = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (hasNewVersion) {
                DialogUtils.showConfirmDialogDefault(activity, "温馨提示", getString(R.string.last_archive_version_tip), (obj2, code2) -> {
                    restoreAfterConfirm(gameArchiveBean, obj2, code2);
                });
            } else {
                restoreRecord(gameArchiveBean);
            }
        }
    }

    /**
     * Restores whatever the code is, because the single-button warning only informs and offers no
     * cancel.
     */
    private void restoreAfterConfirm(GameArchiveLocalRecord gameArchiveBean, Object obj, int code) {
        restoreRecord(gameArchiveBean);
    }


    private void restoreRecord(GameArchiveLocalRecord gameArchiveLocalRecord) {
        // Extracts the archive found by package name and data id. Only a 200 result shows the
        // success dialog.
        GameDataUploadManager.getInstance().extractArchive(activity,
                gameArchiveLocalRecord.getPkgName(),
                gameArchiveLocalRecord.getDataId(),
                (obj, code) -> {
                    showRestoreSuccess(gameArchiveLocalRecord, obj, code);
                });


    }

    private void showRestoreSuccess(GameArchiveLocalRecord gameArchiveLocalRecord, Object obj, int code) {
        if (code == 200) {
            DialogUtils.showTitleTwoButtonDialog(activity, "温馨提示", "覆盖完成，游戏存档读取成功，马上去体验游戏吧～", "取消",
                    "进入游戏", (obj3, code3) -> {
                        launchGameAfterRestore(gameArchiveLocalRecord, obj3, code3);
                    });
        }
    }

    private void launchGameAfterRestore(GameArchiveLocalRecord gameArchiveLocalRecord, Object obj, int code) {
        if (code == 200) {
            AppCompatActivity activity = this.activity;
            if (activity instanceof ArchiveDetailActivity) {
                ((ArchiveDetailActivity) activity).isFromGameJump();
            }
            GameDownloadBean bean = new GameDownloadBean();
            bean.setGameId(Integer.parseInt(gameArchiveLocalRecord.getGameId()));
            bean.setPackageName(gameArchiveLocalRecord.getPkgName());
        }
    }

    @Override
    public void feedback(GameArchiveLocalRecord gameArchiveBean) {
        ArchiveDownloadFeedbackDialog archiveDownloadFeedbackDialog = new ArchiveDownloadFeedbackDialog();
        // The game id and name come from the view-model detail, and the data id comes from the
        // tapped record.
        archiveDownloadFeedbackDialog.setArchiveInfo(String.valueOf(archiveList.getGameId()), archiveList.getName(), gameArchiveBean.getDataId());
        archiveDownloadFeedbackDialog.show(getChildFragmentManager(), ArchiveDownloadFeedbackDialog.class.getSimpleName());
    }

    @Override
    public void share(GameArchiveLocalRecord gameArchiveBean) {

    }

    @Override
    public void edit(GameArchiveLocalRecord gameArchiveBean) {

    }


    @Override
    public void delete(GameArchiveLocalRecord gameArchiveBean) {
        // Only a 200 result from this confirmation deletes the rows.
        DialogUtils.showConfirmDialogDefault(activity, "删除存档", "是否删除该存档，删除后的存档不可复原，请知悉。", (obj, code) -> {
            deleteRecord(gameArchiveBean, obj, code);
        });
    }

    private void deleteRecord(GameArchiveLocalRecord gameArchiveBean, Object obj, int code) {
        if (code == 200) {
            // Deletes every local row whose dataId matches, not only the row that was tapped.
            // refreshList then rereads the table.
            new Delete().from(GameArchiveLocalRecord.class)
                    .where("dataId = ?", gameArchiveBean.getDataId())
                    .execute();
            refreshList();
            ((ArchiveDetailActivity) getActivity()).refreshArchiveTabs();
        }
    }


    private void setArchiveList(MyArchiveListBean detail) {
        // Each new detail reloads the list, because the records are looked up by the detail's
        // package name.
        archiveList = detail;
        refreshList();
    }

    /**
     * Delivered on the main thread, so refreshList can touch the adapter and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadarchiveNotice(DownloadArchiveEvent downloadFinished) {
        refreshList();
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so download events reach the fragment for
        // as long as it exists.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        downloadDelegate = new GameArchiveDownloadDelegate(this);
        archiveAdapter = new MultiTypeAdapter();
        archiveAdapter.register(GameArchiveLocalRecord.class, downloadDelegate);
        recyclerView.setAdapter(archiveAdapter);
        mDefaultLoadingView.setNoDataStyleWithMargin(R.drawable.bz_game_archive_empty_icon, "未下载存档,到游戏详情看看别人分享的存档吧～", DensityUtils.dp2px(160), DensityUtils.dp2px(128), 12, 0);

        // Observing with this fragment as owner stops updates once the fragment is destroyed.
        ViewModelProviders.of(getActivity()).get(ArchiveDetailActivityViewModel.class).getDetail().observe(this, detail -> {
            setArchiveList(detail);
        });

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DensityUtils.dp2px(15);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews. Without it, the EventBus would keep a
        // reference to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the database on each return, so records added or removed while away appear.
        refreshList();
    }

    private void refreshList() {
        // Returns before any lookup when no detail has arrived yet. The adapter keeps its current
        // items.
        if (archiveList == null) {
            return;
        }
        List<GameArchiveLocalRecord> localArchives = GameDataUploadManager.getInstance().getLocalArchives(archiveList.getPackageName());
        if (localArchives != null && localArchives.size() != 0) {
            // Reverses, in place, the order returned by getLocalArchives. A null or empty result
            // clears the adapter and shows the no-data view.
            Collections.reverse(localArchives);
            archiveAdapter.setItems(localArchives);
            archiveAdapter.notifyDataSetChanged();
            mDefaultLoadingView.setVisible(View.GONE);
        } else {
            archiveAdapter.setItems(new ArrayList<>());
            archiveAdapter.notifyDataSetChanged();
            mDefaultLoadingView.showNoData();
        }
    }
}
