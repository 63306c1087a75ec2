/*
 * Shows the player's uploaded archives for one game in a vertical list and handles the row actions
 * that LocalArchiveDelegate reports back through ItemActionListener. The list and the game detail
 * come from the activity-scoped ArchiveDetailActivityViewModel, which initViews observes, so this
 * fragment does not fetch them itself; a retry asks ArchiveDetailActivity to reload. Each action
 * is a chain of callbacks that pass (obj, code), and only code 200 moves to the next step. For
 * example, overwrite leads to a confirm dialog, then prepareArchiveData, then a success dialog,
 * then GameDetailActivity. Share and delete post to the server and, on success, update the host
 * activity only when it is an ArchiveDetailActivity.
 */
package io.melrevan.virtualapp.ui.archive;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.DensityUtils;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.LocalArchiveDelegate;
import io.melrevan.virtualapp.bean.GameArchiveBean;
import io.melrevan.virtualapp.bean.MyArchiveListBean;
import io.melrevan.virtualapp.callback.ItemActionListener;
import io.melrevan.virtualapp.dialog.GameArchiveEditInfoDialog;
import io.melrevan.virtualapp.dialog.GameArchiveUploadInfoDialog;
import io.melrevan.virtualapp.dialog.LemuroidGameArchiveUploadInfoDialog;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.http.StringCallback;
import io.melrevan.virtualapp.manager.GameDataUploadManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class LemuroidGameArchiveFragment extends BaseLogicFragment implements ItemActionListener<GameArchiveBean> {

    @BindView(R.id.tv_upload_game_archive)
    StrokeTextView tvUploadGameArchive;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading_view)
    DefaultLoadingView mDefaultLoadingView;

    /**
     * Created in initViews. Its current item count is also what onClick checks against the
     * ten-archive upload limit.
     */
    private MultiTypeAdapter archiveAdapter;

    private LocalArchiveDelegate archiveDelegate;
    /**
     * Replaced with a new instance each time the edit choice is taken, so it always holds the
     * archive that was picked.
     */
    private GameArchiveEditInfoDialog editInfoDialog;

    /**
     * Created once in initViews and reused for every upload click.
     */
    private LemuroidGameArchiveUploadInfoDialog uploadInfoDialog;

    /**
     * Latest game detail pushed by the shared view model through setArchiveList.
     */
    private MyArchiveListBean archiveList;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_game_archive;
    }

    @Override
    public void download(GameArchiveBean gameArchiveBean) {
        // Only a 200 result clears the bean's needDownload flag, in clearNeedDownload. Any other
        // code leaves the row unchanged.
        GameDataUploadManager.getInstance().downloadArchive(activity, gameArchiveBean, (obj, code) -> {
            clearNeedDownload(gameArchiveBean, obj, code);
        });
    }

    private void clearNeedDownload(GameArchiveBean gameArchiveBean, Object obj, int code) {
        if (code == 200) {
            gameArchiveBean.setNeedDownload(false);
            // The whole list is redrawn because the bean's position in the adapter is not tracked.
            archiveAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void edit(GameArchiveBean gameArchiveBean) {
        // The "more" menu result decides the branch in showEditDialog. Code 200 opens the edit
        // dialog, and any other code leads to the delete confirmation.
        DialogUtils.showArchiveDetailMore(activity, true, (obj, code) -> {
            showEditDialog(gameArchiveBean, obj, code);
        });
    }

    private void showEditDialog(GameArchiveBean gameArchiveBean, Object obj, int code) {
        if (code == 200) {
            editInfoDialog = new GameArchiveEditInfoDialog();
            editInfoDialog.setArchiveData(gameArchiveBean, (obj1, code1) -> {
                refreshAdapter(obj1,code1);
            }, gameArchiveBean.getIsShare() == 1);
            editInfoDialog.show(getChildFragmentManager(), GameArchiveEditInfoDialog.class.getSimpleName());
        } else {
            // Deletion still needs this second confirmation. deleteConfirmed calls delete only on
            // code 200.
            DialogUtils.showConfirmDialogDefault(activity, "删除存档", "是否删除该存档，删除后的存档不可复原，请知悉。", (obj1, code1) -> {
                deleteConfirmed(gameArchiveBean, obj1, code1);
            });
        }
    }

    private void deleteConfirmed(GameArchiveBean gameArchiveBean, Object obj, int code) {
        if (code == 200) {
            delete(gameArchiveBean);
        }
    }

    private void refreshAdapter(Object obj, int code) {
        if (code == 200) {
            // The dialog can report after the fragment has left its activity. In that case the
            // redraw is skipped.
            if (getActivity() != null) {
                archiveAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void share(GameArchiveBean gameArchiveBean) {
        // Sharing asks for confirmation first. requestShare sends the request only when the dialog
        // reports 200.
        DialogUtils.showConfirmDialogDefault(activity, "公开存档", "公开的存档需要进行审核，审核时间为1-2工作日，审核通过的存档将在 游戏详情展示，请您关注审核结果。", (obj, code) -> {
            requestShare(gameArchiveBean, obj, code);
        });
    }

    private void requestShare(GameArchiveBean archive, Object obj, int code) {
        if (code == 200) {
            // A LinkedHashMap keeps the parameters in insertion order: id, status, uid.
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("id", archive.getId());
            // Status 1 is the value this request sends to make the archive public.
            params.put("status", 1);
            params.put("uid", UserManager.getInstance().getUser().getGlUid());
            ApiClient.upload(activity, ServiceInterface.archiveSgs, params, new StringCallback(activity) {

                @Override
                public void onFailure(int statusCode, String msg) {
                    super.onFailure(statusCode, msg);
                    // Failures and errors only show the server message. The bean and the list stay
                    // unchanged.
                    ToastUtils.show(msg);
                }

                @Override
                public void onError(int statusCode, String errorMsg) {
                    super.onError(statusCode, errorMsg);
                    ToastUtils.show(errorMsg);
                }

                @Override
                public void onSuccess(String response, int id) {
                    super.onSuccess(response, id);
                    // On success the bean is marked shared locally, so a later edit dialog opens
                    // in its shared mode. The host then refreshes its tabs and switches to the
                    // public one. None of this happens unless the host is an
                    // ArchiveDetailActivity.
                    if (getActivity() != null && getActivity() instanceof ArchiveDetailActivity) {
                        archive.setIsShare(1);
                        ((ArchiveDetailActivity) getActivity()).refreshArchiveTabs();
                        ((ArchiveDetailActivity) getActivity()).selectPublicTab();
                    }
                }
            });
        }
    }

    @Override
    public void delete(GameArchiveBean archive) {
        // Sends the deletion without asking. The confirming path is showEditDialog, then
        // deleteConfirmed, then this method.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("id", archive.getId());
        params.put("uid", UserManager.getInstance().getUser().getGlUid());
        ApiClient.upload(activity, ServiceInterface.archiveDs, params, new StringCallback(activity) {

            @Override
            public void onFailure(int statusCode, String msg) {
                super.onFailure(statusCode, msg);
                ToastUtils.show(msg);
            }

            @Override
            public void onError(int statusCode, String errorMsg) {
                super.onError(statusCode, errorMsg);
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                // The toast shows on any success, even when the host is not an
                // ArchiveDetailActivity.
                ToastUtils.show("删除成功");
                if (getActivity() != null && getActivity() instanceof ArchiveDetailActivity) {
                    // The local upload record and the activity's row are removed only after the
                    // server confirms the delete.
                    GameDataUploadManager.getInstance().deleteArchiveRecord(archive);
                    ((ArchiveDetailActivity) getActivity()).removeArchive(archive);
                }
            }
        });
    }

    @Override
    public void overwrite(GameArchiveBean gameArchiveBean) {
        // On "确定覆盖", confirmOverwrite receives code 200 and starts restoreArchive. Any other code
        // does nothing.
        DialogUtils.showTitleTwoButtonDialog(activity, "温馨提示", getString(R.string.override_archive_file_tip), "取消", "确定覆盖", (obj, code) -> {
            confirmOverwrite(gameArchiveBean, obj, code);
        });
    }

    private void confirmOverwrite(GameArchiveBean gameArchiveBean, Object obj, int code) {
        if (code == 200) {
            restoreArchive(gameArchiveBean);
        }
    }

    private void restoreArchive(GameArchiveBean gameArchiveBean) {
        // Prepares the archive data from the archive's game id and archive id. Only a 200 result
        // reaches the success dialog.
        GameDataUploadManager.getInstance().prepareArchiveData(activity,
                gameArchiveBean.getGameId(), gameArchiveBean.getId(),
                (obj, code) -> {
                    showRestoreSuccess(gameArchiveBean, obj, code);
                });
    }
    
    private void showRestoreSuccess(GameArchiveBean gameArchiveBean, Object obj, int code) {
        if (code == 200) {
            // Only a 200 result from this two-button dialog opens the game detail page.
            DialogUtils.showTitleTwoButtonDialog(activity, "温馨提示", "覆盖完成，游戏存档读取成功，马上去体验游戏吧～", "取消",
                    "进入游戏", (obj3, code3) -> {
                        openGameDetail(gameArchiveBean, obj3, code3);
                    });
        }
    }

    private void openGameDetail(GameArchiveBean gameArchiveBean, Object obj, int code) {
        if (code == 200) {
            // The game id is held as a string and parsed here. A non-numeric id throws
            // NumberFormatException.
            GameDetailActivity.start(activity, Integer.parseInt(gameArchiveBean.getGameId()));
        }
    }

    @Override
    public void feedback(GameArchiveBean gameArchiveBean) {

    }

    @Override
    protected void initViews() {

        // The adapter is registered and attached before the view-model observers are added, so the
        // first list they deliver finds a ready adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        archiveDelegate = new LocalArchiveDelegate(this);
        archiveAdapter = new MultiTypeAdapter();
        archiveAdapter.register(GameArchiveBean.class, archiveDelegate);
        recyclerView.setAdapter(archiveAdapter);
        uploadInfoDialog = new LemuroidGameArchiveUploadInfoDialog();
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Puts a 15dp gap above every row, the first one included.
                outRect.top = DensityUtils.dp2px(15);

            }
        });

        // The loading view's retry action reloads through the host activity.
        mDefaultLoadingView.setOnDefaultLoadingListener(this::retryLoad);
        mDefaultLoadingView.setNoDataStyleWithMargin(R.drawable.bz_game_archive_empty_icon, "暂时没有存档数据，快去上传吧～", DensityUtils.dp2px(160), DensityUtils.dp2px(128), 12, 0);

        // Scoping to the activity shares one view model with sibling fragments. Passing this
        // fragment as the lifecycle owner stops delivery when the fragment is destroyed.
        ArchiveDetailActivityViewModel viewModel = ViewModelProviders.of(getActivity()).get(ArchiveDetailActivityViewModel.class);
        viewModel.getArchives().observe(this, this::showArchives);
        viewModel.getDetail().observe(this, this::setArchiveList);

    }

    private void retryLoad() {
        // Retry does nothing unless the host is an ArchiveDetailActivity, because loadArchives
        // belongs to that activity.
        if (getActivity() != null && getActivity() instanceof ArchiveDetailActivity) {
            ((ArchiveDetailActivity) getActivity()).loadArchives();
        }
    }

    @OnClick(R.id.tv_upload_game_archive)
    public void onClick() {
        // The limit counts the rows currently in the adapter. At 10 or more, a notice is shown
        // whose callback does nothing, and no upload dialog opens.
        if (archiveAdapter.getItemCount() >= 10) {
            DialogUtils.showConfirmDialogDefault(activity, "温馨提示", "你上传的游戏存档超出限制，最多支持10个",
                    (obj, code) -> {
                        
                    });
        } else {
            // Set before each show, so the upload dialog always opens in landscape mode.
            uploadInfoDialog.setLandScreen(true);
            uploadInfoDialog.show(getChildFragmentManager(), GameArchiveUploadInfoDialog.class.getSimpleName());
        }
    }

    /**
     * An empty list clears the adapter's items and switches to the no-data view.
     */
    private void showArchives(List list) {
        // Both branches hand the same list to the adapter. Only the loading view's state differs:
        // it is hidden when rows exist.
        if (list.size() > 0) {
            archiveAdapter.setItems(list);
            archiveAdapter.notifyDataSetChanged();
            mDefaultLoadingView.setVisible(View.GONE);
        } else {
            archiveAdapter.setItems(list);
            archiveAdapter.notifyDataSetChanged();
            mDefaultLoadingView.showNoData();
        }
    }

    private void setArchiveList(MyArchiveListBean detail) {
        // Only stores the detail. It triggers no redraw.
        archiveList = detail;

    }

    // Sends a feedback entry for the current game together with device and app info
    private void submitFeedback(String content) {
        String manufacturer = Build.MANUFACTURER;
        String device = manufacturer + " " + Build.MODEL.replace(manufacturer, "");
        Map<String, Object> params = new HashMap<>();
        params.put("gameid", archiveList.getGameId());
        params.put("game_name", archiveList.getName());
        params.put("mobile_system_version", "" + Build.VERSION.SDK_INT);
        params.put("uid", UserManager.getInstance().getUser().getGlUid());
        params.put("driver", device);
        params.put("version", AppUtils.getAppVersionName());
        params.put("content", content);
        params.put("flag", 4);
        params.put("feedback_type", 0);
        ApiClient.upload(activity, ServiceInterface.fb, params,
                new SignedCallback<ArrayList<String>>(activity, new TypeToken<ArrayList<String>>() {}.getType()) {

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onSuccess(ArrayList<String> response, int id) {
                        if (response != null && response.size() > 0) {
                            DialogUtils.showFeedbackTip(activity, response.get(0));
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows on return so flags changed while away, such as needDownload, are shown. A
        // null adapter means initViews has not run yet.
        if (archiveAdapter != null && archiveAdapter.getItemCount() > 0) {
            archiveAdapter.notifyDataSetChanged();
        }
    }


}
