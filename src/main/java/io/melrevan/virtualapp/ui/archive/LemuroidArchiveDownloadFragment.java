/*
 * Shows the archives stored on this device for the game whose detail the host activity's
 * ArchiveDetailActivityViewModel supplies, newest-looking order first after reversing the
 * manager's list. The list is reloaded from GameDataUploadManager when a detail arrives, on every
 * resume, on each DownloadArchiveEvent and after a delete. Each reload depends on myArchiveList,
 * so nothing is listed until the view model has delivered a detail. Row taps come back from
 * GameArchiveDownloadDelegate through the ItemActionListener methods. onInsert overwrites the
 * game's data after confirmation, delete removes a record and asks the host to refresh its tabs,
 * and onUpdate opens a feedback dialog.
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

import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameArchiveDownloadDelegate;
import io.melrevan.virtualapp.bean.MyArchiveListBean;
import io.melrevan.virtualapp.bean.event.DownloadArchiveEvent;
import io.melrevan.virtualapp.callback.ItemActionListener;
import io.melrevan.virtualapp.db.GameArchiveLocalRecord;
import io.melrevan.virtualapp.dialog.ArchiveDownloadFeedbackDialog;
import io.melrevan.virtualapp.manager.GameDataUploadManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.view.DefaultLoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LemuroidArchiveDownloadFragment extends BaseLogicFragment
    implements ItemActionListener<GameArchiveLocalRecord> {

    /**
     * Current game detail from the activity view model; null until the first observed value, and
     * refreshArchiveList does nothing while it is null.
     */
    private MyArchiveListBean myArchiveList;

    private MultiTypeAdapter adapter;

    /**
     * Built with this fragment as its listener, so taps on a row call back into the
     * ItemActionListener methods of this class.
     */
    private GameArchiveDownloadDelegate archiveDelegate;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView mDefaultLoadingView;

    @Override
    public void onClear(GameArchiveLocalRecord gameArchiveBean) {

    }

    @Override
    public void onLoad(GameArchiveLocalRecord gameArchiveBean) {

    }

    @Override
    public void onUpdate(GameArchiveLocalRecord gameArchiveBean) {
        ArchiveDownloadFeedbackDialog dialog=new ArchiveDownloadFeedbackDialog();
        // The dialog is filled from the current game detail rather than from the tapped record,
        // and its third argument is passed as an empty string.
        dialog.setArchiveInfo(String.valueOf(myArchiveList.getGameId()),myArchiveList.getName(),"");
        dialog.show(getChildFragmentManager(),ArchiveDownloadFeedbackDialog.class.getSimpleName());
    }

    @Override
    public void onSave(GameArchiveLocalRecord gameArchiveBean) {
    }

    @Override
    public void onInsert(GameArchiveLocalRecord gameArchiveBean) {
        // Nothing is overwritten until the dialog callback reports code 200; any other code leaves
        // the data untouched.
        DialogUtils.showTitleTwoButtonDialog(activity, "温馨提示",
                getString(R.string.override_archive_file_tip),
                "取消",
                "确定覆盖",
                (obj, code) -> {
                    if (code == 200) {
                        overwriteArchive(gameArchiveBean);
                    }
                });

    }

    @Override
    public void delete(GameArchiveLocalRecord gameArchiveBean) {
        DialogUtils.showConfirmDialogDefault(activity,"删除存档", "是否删除该存档，删除后的存档不可复原，请知悉。", (obj, code) -> {
            if (code == 200) {
                // The record is deleted before the reload so the fresh read from the manager no
                // longer contains it. The cast that follows requires the host to be
                // ArchiveDetailActivity, otherwise a ClassCastException is thrown.
                GameDataUploadManager.getInstance().deleteArchive(gameArchiveBean.getDataId());
                refreshArchiveList();
                //做一下删除后的ui和其他tab状态修改
                ((ArchiveDetailActivity)getActivity()).refreshArchiveTabs();
            }
        });
    }


    /**
     * EventBus delivers each posted DownloadArchiveEvent on the main thread, so the adapter can be
     * touched directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadarchiveNotice(DownloadArchiveEvent event) {
        refreshArchiveList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_layout;
    }

    @Override
    protected void initViews() {
        // Paired with unregister in onDestroy. EventBus throws if the same subscriber is
        // registered twice, so initViews must run only once between the two.
        EventBus.getDefault().register(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        archiveDelegate=new GameArchiveDownloadDelegate(this);
        adapter = new MultiTypeAdapter();
        adapter.register(GameArchiveLocalRecord.class, archiveDelegate);
        this.recyclerView.setAdapter(adapter);
        //空数据
        mDefaultLoadingView.setNoDataStyleWithMargin(R.drawable.bz_game_archive_empty_icon,"未下载存档,到游戏详情看看别人分享的存档吧～",
                DensityUtils.dp2px(160f),DensityUtils.dp2px(128f),12,0);


        // ViewModelProviders.of(getActivity()) scopes the model to the activity, so sibling
        // fragments share the same detail. Each new value replaces myArchiveList and triggers a
        // reload once this fragment is started.
        ViewModelProviders.of(getActivity()).get(ArchiveDetailActivityViewModel.class).getDetail().observe(this, myArchiveListBean -> {
            setMyArchiveList(myArchiveListBean);
        });

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row, the first included, gets a 15dp top gap; the base call zeroes the
                // rect before the top is set.
                outRect.top = DensityUtils.dp2px(15);
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews; without it the bus would keep calling a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up archives added or removed while another screen was in
        // front.
        refreshArchiveList();
    }

    private void setMyArchiveList(MyArchiveListBean myArchiveList) {
        this.myArchiveList = myArchiveList;
        refreshArchiveList();
    }

    private void refreshArchiveList() {
        if (myArchiveList == null) {
            return;
        }
        List<GameArchiveLocalRecord> list = GameDataUploadManager.getInstance().getLocalArchives(myArchiveList.getPackageName());

        // A null list and an empty list both clear the adapter and show the no-data view.
        if (list == null || list.size() == 0) {
            // A fresh empty list is set instead of keeping old rows, so stale records vanish when
            // the manager returns nothing.
            adapter.setItems(new ArrayList<>());
            adapter.notifyDataSetChanged();
            mDefaultLoadingView.showNoData();
        } else {
            // The returned list is reversed in place, so a result of [a, b, c] is shown as c, b,
            // a.
            Collections.reverse(list);
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
            mDefaultLoadingView.setVisible(View.GONE);
        }
    }

    private void overwriteArchive(GameArchiveLocalRecord gameArchiveBean) {
        // The record's game id and data id are passed to prepareArchiveData; only a code 200
        // result shows the completion dialog.
        GameDataUploadManager.getInstance().prepareArchiveData(activity, gameArchiveBean.getGameId(),gameArchiveBean.getDataId(), (obj, code) -> {
            if (code == 200) {
                DialogUtils.showTitleTwoButtonDialog(activity, "温馨提示",
                        "覆盖完成，游戏存档读取成功，马上去体验游戏吧～",
                        "取消",
                        "进入游戏",
                        (obj1, code1) -> {
                            if (code1 == 200) {
                               // The game id is parsed as an int here, so it must hold a decimal
                               // number or parseInt throws NumberFormatException.
                               GameDetailActivity.start(activity,Integer.parseInt(gameArchiveBean.getGameId()));
                            }
                        });
            }
        });
    }

}
