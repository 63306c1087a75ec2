/*
 * Shows the user's saved archives for one game and handles the actions on each archive: upload,
 * edit, delete, make public, download and restore. The list and the game detail come from an
 * activity-scoped ArchiveDetailActivityViewModel, so loading happens in the hosting
 * ArchiveDetailActivity and reaches this fragment through observers. After deletes, uploads and
 * shares, the fragment calls back into that activity to reload or switch tabs. Each user choice
 * opens a dialog whose callback reports a code, and the next step runs when the code is 200. The
 * game detail kept in archiveList must arrive before uploads, upload feedback and cloud deletes
 * can use it.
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

import com.bz.bzcloudlibrary.AppConfig;
import com.bz.bzcloudlibrary.GameCloudApi;
import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.DensityUtils;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.LocalArchiveDelegate;
import io.melrevan.virtualapp.bean.GameArchiveBean;
import io.melrevan.virtualapp.bean.GameDownloadBean;
import io.melrevan.virtualapp.bean.MyArchiveListBean;
import io.melrevan.virtualapp.callback.ItemActionListener;
import io.melrevan.virtualapp.dialog.GameArchiveEditInfoDialog;
import io.melrevan.virtualapp.dialog.GameArchiveUploadInfoDialog;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.http.StringCallback;
import io.melrevan.virtualapp.manager.GameDataUploadManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.cloud.ArchiveCloudListener;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Row actions from LocalArchiveDelegate come back through the ItemActionListener methods below,
 * because the delegate is built with this fragment as its listener.
 */
public class LocalGameArchiveFragment extends BaseLogicFragment implements ItemActionListener<GameArchiveBean> {

    @BindView(R.id.tv_upload_game_archive)
    StrokeTextView tvUploadGameArchive;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading_view)
    DefaultLoadingView mDefaultLoadingView;

    /** 存档适配器 */
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Created in initViews with this fragment as its listener and registered for GameArchiveBean
     * rows.
     */
    private LocalArchiveDelegate localArchiveDelegate;
    /** 我的存档列表实体类 */
    private MyArchiveListBean archiveList;
    /** 上传存档弹窗 */
    private GameArchiveUploadInfoDialog uploadInfoDialog;
    /** 存档信息修改弹窗 */
    private GameArchiveEditInfoDialog editInfoDialog;
    /** 云存档启动回调 */
    private ArchiveCloudListener cloudArchiveStartListener;

    /**
     * Receives cloud-game overrides from overrideArchive; if it is never set, a confirmed cloud
     * override does nothing.
     */
    public void setCloudArchiveStartListener(ArchiveCloudListener cloudArchiveStartListener) {
        this.cloudArchiveStartListener = cloudArchiveStartListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_game_archive;
    }

    @Override
    protected void initViews() {
        // A vertical, non-reversed list; the adapter only renders GameArchiveBean items, which is
        // the type registered below.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        localArchiveDelegate = new LocalArchiveDelegate(this);
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(GameArchiveBean.class, localArchiveDelegate);
        recyclerView.setAdapter(multiTypeAdapter);
        uploadInfoDialog = new GameArchiveUploadInfoDialog();

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets a 15dp top gap, including the first row, so the list starts 15dp
                // below its top edge.
                outRect.top = DensityUtils.dp2px(15);
            }
        });

        mDefaultLoadingView.setOnDefaultLoadingListener(() -> {
            // Retrying from the error or empty state asks the host activity to reload, and the
            // result comes back through the archives observer.
            refreshDetailActivity();
        });
        mDefaultLoadingView.setNoDataStyleWithMargin(R.drawable.bz_game_archive_empty_icon, "暂时没有存档数据，快去上传吧～",
                DensityUtils.dp2px(160),DensityUtils.dp2px(128),12,0);

        // The ViewModel is scoped to the activity, so this fragment sees the same LiveData the
        // activity fills; the observers are tied to this fragment's lifecycle.
        ArchiveDetailActivityViewModel viewModel = ViewModelProviders.of(getActivity()).get(ArchiveDetailActivityViewModel.class);
        viewModel.getArchives().observe(this, list -> {
            updateArchiveList(list);
        });

        viewModel.getDetail().observe(this, bean -> {
            // Each detail emission rebinds the upload dialog to the newest game info and stores it
            // in archiveList.
            showUploadDialog(bean);
        });
    }

    /**
     * An empty list clears the adapter's items and switches the loading view to its no-data state.
     */
    private void updateArchiveList(List<GameArchiveBean> list) {
        // Both branches replace the adapter items so stale rows disappear. A non-empty list hides
        // the loading view, and an empty list shows the empty-archive message set up in initViews.
        if (list.size()>0){
            multiTypeAdapter.setItems(list);
            multiTypeAdapter.notifyDataSetChanged();
            mDefaultLoadingView.setVisible(View.GONE);
        }else{
            multiTypeAdapter.setItems(list);
            multiTypeAdapter.notifyDataSetChanged();
            mDefaultLoadingView.showNoData();
        }
    }

    private void refreshDetailActivity() {
        // Reloading only works inside ArchiveDetailActivity; under any other host the retry has no
        // effect.
        if (getActivity()!=null&& getActivity() instanceof ArchiveDetailActivity) {
            ((ArchiveDetailActivity) getActivity()).loadArchives();
        }
    }

    private void showUploadDialog(MyArchiveListBean bean){
        archiveList = bean;
        if (bean.Is_cloud_game()){
            // Cloud games hide the upload button, and nothing in this fragment makes it visible
            // again.
            tvUploadGameArchive.setVisibility(View.GONE);
        }
        // The game id is passed as a string, and the share flag is true only when getShare()
        // equals 1. The upload outcome is handled by onUploadResult.
        uploadInfoDialog.setGameInfo(String.valueOf(archiveList.getGameId()),
                archiveList.getPackageName(),archiveList.getVersionCode(),
                archiveList.getName(), archiveList.getBbh(), archiveList.getShare() == 1, (callData, callCode) -> {
                    onUploadResult(callData,callCode);
                });
    }

    @OnClick(R.id.tv_upload_game_archive)
    public void onClick() {
        // The adapter count limits uploads: with 10 rows the limit dialog appears and nothing is
        // uploaded, while with 9 rows the method goes on.
        if (multiTypeAdapter.getItemCount() >=10) {
            DialogUtils.showConfirmDialogDefault(activity, "温馨提示", "你上传的游戏存档超出限制，最多支持10个", (callData, callCode) -> {
            });
            return;
        }

        // archiveList stays null until the detail observer fires, so an early tap is ignored
        // without feedback.
        if (archiveList==null){
            return;
        }
        uploadInfoDialog.show(getChildFragmentManager(), GameArchiveUploadInfoDialog.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinds the existing rows on return, so fields changed on the beans while away are
        // redrawn.
        if (multiTypeAdapter !=null&&multiTypeAdapter.getItemCount()>0){
            multiTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUpdate(GameArchiveBean bean) {

    }

    @Override
    public void onSave(GameArchiveBean bean) {
        // The menu reports code 200 for edit; any other code leads to the delete confirmation.
        DialogUtils.showArchiveDetailMore(activity, true, (callData, callCode) -> {
            onEditInfoClick(bean, callData, callCode);
        });
    }

    private void onEditInfoClick(GameArchiveBean bean, Object callData, int callCode) {
        //编辑
        if (callCode==200){
            // A fresh edit dialog is built each time. Its result refreshes the rows, and it is
            // told whether the archive is already shared (isShare equals 1).
            editInfoDialog =new GameArchiveEditInfoDialog();
            editInfoDialog.setArchiveData(bean, (callData1, callCode1) -> {
                refreshAdapterOnResult(callData1,callCode1);
            },bean.getIsShare()==1);
            editInfoDialog.show(getChildFragmentManager(), GameArchiveEditInfoDialog.class.getSimpleName());
        }else{//删除
            // This branch is reached by any code other than 200, not only a specific delete code.
            DialogUtils.showTitleDialog(activity, "删除存档",
                    "是否删除该存档，删除后的存档不可复原，请知悉。", (callData1, callCode1) -> {
                        onDeleteConfirmed(bean,callData1,callCode1);
                    });
        }
    }

    private void refreshAdapterOnResult(Object callData, int callCode) {
        // The activity check skips the refresh when the edit finishes after this fragment has been
        // detached.
        if (callCode==200 && getActivity()!=null){
            multiTypeAdapter.notifyDataSetChanged();
        }
    }

    private void onDeleteConfirmed(GameArchiveBean gameArchiveBean, Object callData, int callCode) {
        if (callCode==200){
            delete(gameArchiveBean);
        }
    }

    @Override
    public void delete(GameArchiveBean bean) {
        // Cloud saves are deleted in two steps: first from the cloud game service, then from the
        // app server.
        if (bean.Is_cloud_game()){
            //云存档删除
            String fgKey = archiveList.getCloud_game_conf().getGameKey();
            String userName = UserManager.getInstance().getUser().getUsername();
            // The current username is copied into AppConfig right before the cloud delete request.
            AppConfig.setUserName(userName);
            // The server record is removed only after the cloud delete succeeds; on failure the
            // message is shown and the list is left unchanged.
            GameCloudApi.getInstance().deleteSave(activity, fgKey, bean.getSave_key(), new ResultCallback2() {
                @Override
                public void onSuccess(Object response, int id) {
                    deleteArchiveRemote(bean);
                }

                @Override
                public void onFailure(int code, String message) {
                    ToastUtils.show(message);
                }
            });
        }else{
            deleteArchiveRemote(bean);
        }
    }

    private void deleteArchiveRemote(GameArchiveBean bean) {
        // The request body carries the archive id and the user's uid, in insertion order.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", bean.getId());
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        ApiClient.upload(activity, ServiceInterface.archiveDs, map, new StringCallback(activity) {
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.show(msg);
            }

            @Override
            public void onNoData(int code, String msg) {
                super.onNoData(code, msg);
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                ToastUtils.show("删除成功");
                // The toast shows on success regardless of host, but the local upload record and
                // the list row are removed only when hosted by ArchiveDetailActivity.
                if (getActivity() != null && getActivity() instanceof ArchiveDetailActivity) {
                    GameDataUploadManager.getInstance().deleteArchiveRecord(bean);
                    ((ArchiveDetailActivity) getActivity()).removeArchive(bean);
                }
            }
        });
    }

    /**
     * A confirmation first explains the review step; code 200 then sends the share request through
     * shareArchive.
     */
    @Override
    public void load(GameArchiveBean bean) {
        //公开存档
        DialogUtils.showTitleDialog(activity, "公开存档", "公开的存档需要进行审核，审核时间为1-2工作日，审核通过的存档将在 游戏详情展示，请您关注审核结果。", (callData, callCode) -> {
            shareArchive(bean,callData,callCode);
        });
    }

    private void shareArchive(GameArchiveBean gameArchiveBean, Object callData, int callCode) {
        if (callCode==200){
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", gameArchiveBean.getId());
            // Status 1 is the value sent to request that the archive be made public.
            map.put("status", 1);
            map.put("uid", UserManager.getInstance().getUser().getGlUid());
            ApiClient.upload(activity, ServiceInterface.archiveSgs, map, new StringCallback(activity) {
                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    ToastUtils.show(msg);
                }

                @Override
                public void onNoData(int code, String msg) {
                    super.onNoData(code, msg);
                    ToastUtils.show(msg);
                }

                @Override
                public void onSuccess(String response, int id) {
                    super.onSuccess(response, id);
                    if (getActivity()!=null && getActivity() instanceof ArchiveDetailActivity){
                        // The bean is marked shared locally, and then the activity rebuilds its
                        // tabs and moves to the public tab.
                        gameArchiveBean.setIsShare(1);
                        ((ArchiveDetailActivity) getActivity()).refreshArchiveTabs();
                        ((ArchiveDetailActivity) getActivity()).selectPublicTab();
                    }
                }
            });
        }
    }

    @Override
    public void onClear(GameArchiveBean bean) {
        // Downloads the archive; on code 200 the needDownload flag is cleared and the rows are
        // redrawn so the row reflects the downloaded state.
        GameDataUploadManager.getInstance().downloadArchive(activity, bean, (callData, callCode) -> {
            onUpgradeResult(bean,callData,callCode);
        });
    }

    private void onUpgradeResult(GameArchiveBean bean, Object callData, int callCode) {
        if (callCode==200){
            bean.setNeedDownload(false);
            multiTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onInsert(GameArchiveBean bean) {
        String message = getString(R.string.override_archive_file_tip);
        boolean isCloudGame = bean.Is_cloud_game();
        if (isCloudGame) {
            // Cloud games use a separate override warning, chosen before the dialog opens.
            message = getString(R.string.override_cloud_archive_file_tip);
        }
        DialogUtils.showTitleTwoButtonDialog(activity, "温馨提示", message,
                "取消", "确定覆盖", (callData, callCode) -> {
                    overrideArchive(isCloudGame,bean,callData,callCode);
                });
    }

    private void overrideArchive(boolean isCloudGame, GameArchiveBean bean, Object callData, int callCode) {
        if (callCode==200){
            //覆盖
            if (isCloudGame) {
                // Cloud overrides are handed to the listener, and the return skips the local
                // restore path entirely.
                if (cloudArchiveStartListener != null) {
                    cloudArchiveStartListener.onArchive(bean);
                }
                return;
            }
            // A local archive that is not the latest version first shows a warning, and the
            // restore runs when that dialog calls back.
            boolean isLatestVersion = GameDataUploadManager.getInstance().isLatestVersion(bean);
            if (!isLatestVersion) {
                DialogUtils.showConfirmDialogDefault(activity, "温馨提示", getString(R.string.last_archive_version_tip),
                        (callData1, callCode1) -> {
                            restoreAfterWarning(bean,callData1,callCode1);
                        });
                return;
            }
            restoreArchive(bean);
        }
    }

    private void restoreAfterWarning(GameArchiveBean bean, Object callData, int callCode) {
        // The restore goes ahead whatever code the warning dialog reports.
        restoreArchive(bean);
    }

    private void restoreArchive(GameArchiveBean gameArchiveBean) {
        // Applies the archive by package name and archive id; code 200 opens the success dialog
        // with its second button leading into launchGameAfterRestore.
        GameDataUploadManager.getInstance().applyArchive(activity, gameArchiveBean.getPackageName(), gameArchiveBean.getId(), (callData, callCode) -> {
            showRestoreSuccess(gameArchiveBean,callData,callCode);
        });
    }

    private void showRestoreSuccess(GameArchiveBean gameArchiveBean, Object callData, int callCode) {
        if (callCode==200){
            DialogUtils.showTitleTwoButtonDialog(activity, "温馨提示",
                    "覆盖完成，游戏存档读取成功，马上去体验游戏吧～",
                    "取消", "进入游戏", (callData1, callCode1) -> {
                        launchGameAfterRestore(gameArchiveBean,callData1,callCode1);
                    });
        }
    }

    private void launchGameAfterRestore(GameArchiveBean gameArchiveBean, Object callData, int callCode) {
        // Only the second button's code 200 continues past the success dialog.
        if (callCode==200){
            if (activity instanceof ArchiveDetailActivity) {
                ((ArchiveDetailActivity) activity).isFromGameJump();
            }
            GameDownloadBean gameDownloadBean = new GameDownloadBean();
            gameDownloadBean.setGameId(Integer.parseInt(gameArchiveBean.getGameId()));
            gameDownloadBean.setPackageName(gameArchiveBean.getPackageName());
        }
    }

    private void onUploadResult(Object callData, int callCode) {
        // A successful upload asks ArchiveDetailActivity to reload, and the new list arrives
        // through the archives observer.
        if (callCode==200 ){
            if (getActivity() !=null && getActivity() instanceof ArchiveDetailActivity){
                ((ArchiveDetailActivity) getActivity()).loadArchives();
            }
        }else{//上传失败
            // A failed upload offers a feedback form, and its text is passed to submitFeedback
            // when the form returns 200.
            DialogUtils.showUploadFailFeedback(activity, (callData1, callCode1) -> {
                onFeedbackResult(callData1,callCode1);
            });
        }
    }

    private void onFeedbackResult(String feedbackText, int callCode) {
        if (callCode==200){
            submitFeedback(feedbackText);
        }
    }

    /**
     * 上传失败，提交到后台
     */
    private void submitFeedback(String feedback) {
        // This is the app's version name, sent to the server under the "version" key.
        String phone = com.blankj.utilcode.util.AppUtils.getAppVersionName();
        String brand = Build.MANUFACTURER;
        String name = Build.MODEL;
        // The model is stripped of the brand so it is not repeated; for example, brand "ABC" and
        // model "ABC 12" give "ABC  12", with the leftover space kept.
        String myDriver = brand + " " + name.replace(brand, "");

        Map<String, Object> map = new HashMap<>();
        // archiveList is set here because the feedback path starts from the upload dialog, which
        // onClick opens only after archiveList is non-null.
        map.put("gameid", archiveList.getGameId());
        map.put("game_name", archiveList.getName());
        map.put("mobile_system_version", Build.VERSION.SDK_INT + "");
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        map.put("driver", myDriver);
        map.put("version", phone);
        map.put("content", feedback);
        map.put("flag", 4);
        map.put("feedback_type", 0);
        ApiClient.upload(activity, ServiceInterface.fb, map, new SignedCallback<ArrayList<String>>(activity,new TypeToken<ArrayList<String>>(){}.getType()) {

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onNoData(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(ArrayList<String> response, int id) {
                // Only the first returned string is shown; a null or empty response shows nothing.
                if (response != null && response.size() > 0) {
                    DialogUtils.showFeedbackTip(activity, response.get(0));
                }
            }
        });
    }
}
