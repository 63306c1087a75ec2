/*
 * Shows the shared archives of the archive detail screen as a vertical list and handles the
 * actions its rows report. The list and the detail bean come from the activity-scoped
 * ArchiveDetailActivityViewModel, so this fragment only renders what the host activity publishes
 * and asks the activity to reload, remove or refresh tabs after a change. ArchivePublicDelegate
 * calls back through ItemActionListener. The detail menu leads either to the edit dialog or to an
 * unshare request. Delete posts to the server. Override runs a chain of dialogs that ends in
 * GameDataUploadManager extracting the archive. In every dialog and extraction callback, a result
 * code of 200 means confirmed or succeeded, and any other value ends the chain.
 */
package io.melrevan.virtualapp.ui.archive;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.ArchivePublicDelegate;
import io.melrevan.virtualapp.bean.GameArchiveBean;
import io.melrevan.virtualapp.bean.GameDownloadBean;
import io.melrevan.virtualapp.bean.MyArchiveListBean;
import io.melrevan.virtualapp.callback.ItemActionListener;
import io.melrevan.virtualapp.dialog.GameArchiveEditInfoDialog;
import io.melrevan.virtualapp.http.StringCallback;
import io.melrevan.virtualapp.manager.GameDataUploadManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.cloud.ArchiveCloudListener;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.view.DefaultLoadingView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class ArchivePublicFragment extends BaseLogicFragment implements ItemActionListener<GameArchiveBean> {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.defaultLoading_view)
  DefaultLoadingView mDefaultLoadingView;

  private MultiTypeAdapter adapter;
  private MyArchiveListBean archiveList;
  private GameArchiveEditInfoDialog editInfoDialog;
  /**
   * Set from outside through setCloudStartListener; while it is null, a confirmed override of a
   * cloud-game archive does nothing.
   */
  private ArchiveCloudListener cloudStartListener;

  @Override
  protected int getLayoutId() {
    return R.layout.common_recyclerview_layout;
  }

  @Override
  protected void initViews() {
    recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
    ArchivePublicDelegate delegate = new ArchivePublicDelegate(this);
    adapter = new MultiTypeAdapter();
    adapter.register(GameArchiveBean.class, delegate);
    recyclerView.setAdapter(adapter);
    // Adds a 15dp top offset to every row, including the first, so the first row is also spaced
    // from the top of the list.
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = DensityUtils.dpToPx(15f);
      }
    });
    // Retry on the loading view does not fetch anything itself; the activity reloads and the new
    // data arrives through the observers below.
    mDefaultLoadingView.setOnDefaultLoadingListener(() -> notifyDetailActivity());
    mDefaultLoadingView.setNoDataStyleWithMargin(
        R.drawable.bz_game_archive_empty_icon,
        "暂时没有存档数据，快去上传吧～", DensityUtils.dpToPx(160f),
        DensityUtils.dpToPx(128f), 12, 0);
    // Scoping the ViewModel to the activity lets this fragment see the same LiveData the host
    // activity fills; observing with the fragment as owner stops updates once the fragment is
    // destroyed.
    ArchiveDetailActivityViewModel model = ViewModelProviders
        .of(getActivity())
        .get(ArchiveDetailActivityViewModel.class);
    model.getDetail().observe(this, this::setArchiveList);
    model.getSharedArchives().observe(this, this::showArchives);
  }

  /**
   * The null check covers calls after the fragment has left its activity; the cast requires the
   * host to be ArchiveDetailActivity.
   */
  private void notifyDetailActivity() {
    if (getActivity() != null) {
      ((ArchiveDetailActivity) getActivity()).loadArchives();
    }
  }

  private void setArchiveList(MyArchiveListBean archiveList) {
    this.archiveList = archiveList;
  }

  /**
   * A non-empty list replaces the adapter items and hides the loading view; an empty list switches
   * the view to its no-data style.
   */
  private void showArchives(List archives) {
    if (archives.size() > 0) {
      adapter.setItems(archives);
      adapter.notifyDataSetChanged();
      mDefaultLoadingView.setVisible(View.GONE);
    } else {
      mDefaultLoadingView.showNoData();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Rebinds the existing rows on each resume; nothing happens before initViews has created the
    // adapter or while the list is empty.
    if (adapter != null && adapter.getItemCount() > 0) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onItemClicked(GameArchiveBean gameArchiveBean) {

  }

  @Override
  public void onItemLongClicked(GameArchiveBean gameArchiveBean) {

  }

  @Override
  public void onItemDetail(GameArchiveBean gameArchiveBean) {
    // The menu's result code picks the action in editArchiveInfo.
    DialogUtils.showArchiveDetailMore(activity, false, (extra, resultCode) -> editArchiveInfo(gameArchiveBean, extra, resultCode));
  }

  @Override
  public void onFeedback(GameArchiveBean gameArchiveBean) {
  }

  private void editArchiveInfo(GameArchiveBean gameArchiveBean, Object extra, int resultCode) {
    // Code 200 opens the edit dialog; any other code, for example a 0, unshares the archive.
    if (resultCode == 200) {
      editInfoDialog = new GameArchiveEditInfoDialog();
      // When the dialog reports back, refreshList only redraws the rows already held; nothing is
      // reloaded from the server.
      editInfoDialog.setArchiveData(gameArchiveBean, (obj, code) -> refreshList(obj, code), true);
      editInfoDialog.show(getChildFragmentManager(), GameArchiveEditInfoDialog.class.getSimpleName());
    } else {
      unshareArchive(gameArchiveBean);
    }
  }

  private void refreshList(Object obj, int code) {
    adapter.notifyDataSetChanged();
  }

  private void unshareArchive(GameArchiveBean archive) {
    // A LinkedHashMap keeps the parameters in insertion order: id, status, uid. A status of 0
    // matches the local setIsShare(0) done on success.
    Map<String, Object> map = new LinkedHashMap();
    map.put("id", archive.getId());
    map.put("status", 0);
    map.put("uid", UserManager.getInstance().getUser().getGlUid());

    ApiClient.upload(
        activity,
        ServiceInterface.archiveSgs,
        map,
        new StringCallback(activity) {
          @Override
          public void onError(int failCode, String msg) {
            // Each override calls the base callback first, then shows the server message, so error
            // and failure look the same to the user.
            super.onError(failCode, msg);
            ToastUtils.show(msg);
          }

          @Override
          public void onFailed(int failCode, String msg) {
            super.onFailed(failCode, msg);
            ToastUtils.show(msg);
          }

          @Override
          public void onSuccess(String data, int code) {
            super.onSuccess(data, code);
            // The local update and tab refresh run only if the fragment is still attached to an
            // ArchiveDetailActivity when the response arrives; otherwise the server change is not
            // reflected here.
            if (ArchivePublicFragment.this.getActivity() != null
                && ArchivePublicFragment.this.getActivity() instanceof ArchiveDetailActivity) {
              archive.setIsShare(0);
              ((ArchiveDetailActivity) ArchivePublicFragment.this.getActivity()).refreshArchiveTabs();
            }
          }
        });

  }

  /**
   * 删除存档
   */
  @Override
  public void delete(GameArchiveBean archive) {
    // Same request shape as unshare but without a status field, and sent to the delete endpoint.
    Map<String, Object> map = new LinkedHashMap();
    map.put("id", archive.getId());
    map.put("uid", UserManager.getInstance().getUser().getGlUid());

    ApiClient.upload(
        activity,
        ServiceInterface.archiveDs,
        map,
        new StringCallback(activity) {
          @Override
          public void onError(int failCode, String msg) {
            super.onError(failCode, msg);
            ToastUtils.show(msg);
          }

          @Override
          public void onFailed(int failCode, String msg) {
            super.onFailed(failCode, msg);
            ToastUtils.show(msg);
          }

          @Override
          public void onSuccess(String data, int code) {
            super.onSuccess(data, code);
            // The success toast appears even when the fragment has been detached; only the
            // activity update is skipped then, and the cast requires the host to be
            // ArchiveDetailActivity.
            ToastUtils.show("删除成功");
            if (ArchivePublicFragment.this.getActivity() != null) {
              ((ArchiveDetailActivity) ArchivePublicFragment.this.getActivity()).removeArchive(archive);
            }
          }
        });
  }

  @Override
  public void confirmOverride(GameArchiveBean gameArchiveBean) {
    String tip = getString(R.string.override_archive_file_tip);
    // The cloud flag is read once and captured by the dialog callback, so the branch taken matches
    // the tip text that was shown.
    boolean cloudGame = gameArchiveBean.Is_cloud_game();
    if (cloudGame) {
      tip = getString(R.string.override_cloud_archive_file_tip);
    }
    DialogUtils.showTitleTwoButtonDialog(activity, "温馨提示", tip, "取消", "确定覆盖", (extra, resultCode) -> onOverrideConfirmed(cloudGame, gameArchiveBean, extra, resultCode));
  }

  /**
   * Cancel, meaning any code other than 200, does nothing in either branch. Cloud archives go
   * straight to the listener, while local archives are checked against the latest version before
   * they are restored.
   */
  private void onOverrideConfirmed(boolean isCloudGame, GameArchiveBean gameArchiveBean, Object extra, int resultCode) {
    // cloud game archives are handed to the cloud start listener on the confirm code
    if (isCloudGame) {
      if (resultCode == 200 && cloudStartListener != null) {
        cloudStartListener.onArchive(gameArchiveBean);
      }
    } else {
      if (resultCode == 200) {
        boolean lastVersion = GameDataUploadManager.getInstance().isLatestVersion(gameArchiveBean);
        // For an older archive a warning dialog comes first; onOverrideArchive ignores its result,
        // so closing that dialog in any way still restores the archive.
        if (!lastVersion) {
          DialogUtils.showTitleDialog(activity, "温馨提示", getString(R.string.last_archive_version_tip),
              (status, extra2) -> {
                onOverrideArchive(gameArchiveBean, status, extra2);
              });
        } else {
          restoreArchive(gameArchiveBean);
        }
      }
    }
  }

  private void onOverrideArchive(GameArchiveBean gameArchiveBean, Object status, int result) {
    restoreArchive(gameArchiveBean);
  }

  public void setCloudStartListener(ArchiveCloudListener cloudStartListener) {
    this.cloudStartListener = cloudStartListener;
  }

  /**
   * Extraction is keyed by the archive's package name and id; its callback result decides whether
   * the success dialog appears.
   */
  private void restoreArchive(GameArchiveBean gameArchiveBean) {
    String packageName = gameArchiveBean.getPackageName();
    String archiveId = gameArchiveBean.getId();
    GameDataUploadManager.getInstance().extractArchive(activity, packageName, archiveId, (status, extra) -> {
      onOverrideSuccess(gameArchiveBean, status, extra);
    });
  }

  /**
   * A result other than 200 ends the flow without any message.
   */
  private void onOverrideSuccess(GameArchiveBean gameArchiveBean, Object status, int result) {
    if (result == 200) {
      DialogUtils.showTitleTwoButtonDialog(activity, "温馨提示", "覆盖完成，游戏存档读取成功，马上去体验游戏吧～", "取消", "进入游戏", (extra, resultCode) -> onEnterGameConfirmed(gameArchiveBean, extra, resultCode));
    }
  }

  private void onEnterGameConfirmed(GameArchiveBean gameArchiveBean, Object extra, int resultCode) {
    if (resultCode == 200) {
      addInstalledGame(gameArchiveBean);
    }
  }

  /**
   * Builds a download bean from the archive; Integer.parseInt throws NumberFormatException if the
   * game id is not a decimal integer.
   */
  private void addInstalledGame(GameArchiveBean gameArchiveBean) {
    boolean onRefreshMyGame = activity instanceof ArchiveDetailActivity;
    GameDownloadBean gameDownloadBean = new GameDownloadBean();
    gameDownloadBean.setGameId(Integer.parseInt(gameArchiveBean.getGameId()));
    gameDownloadBean.setPackageName(gameArchiveBean.getPackageName());
  }

}
