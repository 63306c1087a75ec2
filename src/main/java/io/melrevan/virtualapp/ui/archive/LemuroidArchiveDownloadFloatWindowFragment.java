/*
 * Lists the locally saved archives of the game shown in the activity's detail LiveData, inside one
 * of the two Lemuroid function activities. The list is rebuilt from GameDataUploadManager whenever
 * the detail changes, the fragment resumes, or a DownloadArchiveEvent arrives over EventBus.
 * Registration happens in initViews and is undone in onDestroy. Delete and override each pass
 * through a confirm dialog where result code 200 means confirmed. A delete also notifies the host
 * activity, and a completed override offers to close the host.
 */
package io.melrevan.virtualapp.ui.archive;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.adapter.ItemViewDelegate.LemuroidGameArchiveDownloadFloatWindowDelegate;
import io.melrevan.virtualapp.bean.MyArchiveListBean;
import io.melrevan.virtualapp.bean.event.DownloadArchiveEvent;
import io.melrevan.virtualapp.callback.ItemActionListener;
import io.melrevan.virtualapp.db.GameArchiveLocalRecord;
import io.melrevan.virtualapp.dialog.ArchiveDownloadFeedbackDialog;
import io.melrevan.virtualapp.manager.GameDataUploadManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.lemuroid.LemuroidFuncActivity;
import io.melrevan.virtualapp.ui.lemuroid.LemuroidFuncVerticalActivity;
import io.melrevan.virtualapp.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LemuroidArchiveDownloadFloatWindowFragment extends BaseLogicFragment implements ItemActionListener<GameArchiveLocalRecord> {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.ll_empty)
  LinearLayout mEmptyView;

  private MultiTypeAdapter adapter;
  private MyArchiveListBean archiveList;
  private LemuroidGameArchiveDownloadFloatWindowDelegate delegate;
  /**
   * At most one of these two fields is set, depending on the host type; with any other host both
   * stay null and a delete notifies nobody.
   */
  private LemuroidFuncActivity funcActivity;
  private LemuroidFuncVerticalActivity funcVerticalActivity;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_local_game_archive_lemuroid;
  }

  @Override
  protected void initViews() {
    // Paired with the unregister in onDestroy so the event subscriber below stops receiving events
    // once the fragment is destroyed.
    EventBus.getDefault().register(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
    delegate = new LemuroidGameArchiveDownloadFloatWindowDelegate(this);
    adapter = new MultiTypeAdapter();
    adapter.register(GameArchiveLocalRecord.class, delegate);
    recyclerView.setAdapter(adapter);
    ArchiveDetailActivityViewModel model = ViewModelProviders
        .of(getActivity())
        .get(ArchiveDetailActivityViewModel.class);
    model.getDetail().observe(this, this::setArchiveList);
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every row, including the first, gets a 5dp top offset.
        outRect.top = DensityUtils.dpToPx(5f);
      }
    });

    if(getActivity() instanceof LemuroidFuncActivity){
      funcActivity = (LemuroidFuncActivity) getActivity();
    }else if(getActivity() instanceof LemuroidFuncVerticalActivity){
      funcVerticalActivity = (LemuroidFuncVerticalActivity) getActivity();
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  private void setArchiveList(MyArchiveListBean archiveList) {
    this.archiveList = archiveList;
    refreshArchiveList();
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshArchiveList();
  }

  /**
   * Three cases: no detail yet, no records for the package, or records. The first two clear the
   * list and show the empty view. In the third case the list returned by the manager is reversed
   * in place, so its last record is shown first; for example [a, b, c] is shown as c, b, a.
   */
  private void refreshArchiveList() {
    if (archiveList == null) {
      adapter.setItems(new ArrayList<>());
      adapter.notifyDataSetChanged();
      mEmptyView.setVisibility(View.VISIBLE);
    } else {
      List<GameArchiveLocalRecord> localArchives = GameDataUploadManager.getInstance().getLocalArchives(archiveList.getPackageName());
      if (localArchives == null || localArchives.size() == 0) {
        adapter.setItems(new ArrayList<>());
        adapter.notifyDataSetChanged();
        mEmptyView.setVisibility(View.VISIBLE);
      } else {
        Collections.reverse(localArchives);
        adapter.setItems(localArchives);
        adapter.notifyDataSetChanged();
        mEmptyView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onItemClicked(GameArchiveLocalRecord gameArchiveLocalRecord) {

  }

  @Override
  public void onItemLongClicked(GameArchiveLocalRecord gameArchiveLocalRecord) {

  }

  @Override
  public void onItemDetail(GameArchiveLocalRecord gameArchiveBean) {

  }

  @Override
  public void delete(GameArchiveLocalRecord gameArchiveLocalRecord) {
    DialogUtils.showConfirmDialogDefault(activity, "删除存档", "是否删除该存档，删除后的存档不可复原，请知悉。", (extra, resultCode) -> onDeleteArchive(gameArchiveLocalRecord, extra, resultCode));
  }

  @Override
  public void onFeedback(GameArchiveLocalRecord gameArchiveLocalRecord) {
    ArchiveDownloadFeedbackDialog feedbackDialog = new ArchiveDownloadFeedbackDialog();
    // The game id and name come from the detail bean, not the record; rows exist only after
    // refreshArchiveList has seen a non-null detail.
    feedbackDialog.setArchiveInfo(String.valueOf(this.archiveList.getGameId()), this.archiveList.getName(), "");
    feedbackDialog.show(getChildFragmentManager(), ArchiveDownloadFeedbackDialog.class.getSimpleName());
  }

  private void onDeleteArchive(GameArchiveLocalRecord gameArchiveLocalRecord, Object extra, int resultCode) {
    if (resultCode == 200) {
      // The record is deleted by its data id, then the list is re-read from the manager. After
      // that the horizontal host is asked to reload, or, failing that, the vertical host is
      // notified.
      GameDataUploadManager.getInstance().deleteArchive(gameArchiveLocalRecord.getDataId());
      refreshArchiveList();
      if(funcActivity!=null){
        funcActivity.loadArchiveData();
      }else{
        if(funcVerticalActivity!=null){
          funcVerticalActivity.notifyArchiveChanged();
        }
      }

    }
  }

  @Override
  public void confirmOverride(GameArchiveLocalRecord gameArchiveLocalRecord) {
    String overrideTip = getString(R.string.override_archive_file_tip);

    DialogUtils.showTitleTwoButtonDialog(activity, "温馨提示", overrideTip, "取消", "确定覆盖", (extra, resultCode) -> onRedownloadConfirmed(gameArchiveLocalRecord, extra, resultCode));
  }

  private void onRedownloadConfirmed(GameArchiveLocalRecord gameArchiveLocalRecord, Object extra, int resultCode) {
    if (resultCode == 200) {
      restoreLocalArchive(gameArchiveLocalRecord);
    }
  }

  private void restoreLocalArchive(GameArchiveLocalRecord gameArchiveLocalRecord) {
    // Restoring uses the record's game id and data id; the callback's result code decides whether
    // the completion dialog appears.
    GameDataUploadManager.getInstance().prepareArchiveData(activity, gameArchiveLocalRecord.getGameId(), gameArchiveLocalRecord.getDataId(), (status, extra) -> {
      onOverrideSuccess(status, extra);
    });
  }

  /**
   * A result other than 200 ends the flow without a message.
   */
  private void onOverrideSuccess(Object status, int result) {
    if (result == 200) {
      DialogUtils.showTitleTwoButtonDialog(activity, "温馨提示", "覆盖完成，游戏存档读取成功，马上去体验游戏吧～", "取消", "进入游戏", (extra, resultCode) -> finishActivity(extra, resultCode));
    }
  }

  /**
   * Choosing to enter the game only closes the host activity.
   */
  private void finishActivity(Object extra, int resultCode) {
    if (resultCode == 200) {
      activity.finish();
    }
  }

  /**
   * Delivered on the main thread, so the adapter can be updated directly; the event's contents are
   * not read.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void downloadarchiveNotice(DownloadArchiveEvent event) {
    refreshArchiveList();
  }
}
