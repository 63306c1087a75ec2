/*
 * Lists a game's shared archives inside a Lemuroid function window, showing whatever list the
 * activity-scoped ArchiveDetailActivityViewModel publishes. Rows report taps through the
 * ItemActionListener methods: onClear downloads, onInsert overwrites the game's data after
 * confirmation, onSave opens a menu that either edits or unshares, and delete removes the archive
 * on the server. Server results are passed back to the host through funcActivity or
 * funcVerticalActivity, whichever initViews set. If the host is neither type, these calls only
 * show toasts or update the local bean.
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

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.LemuroidArchivePublicFloatWindowDelegate;
import io.melrevan.virtualapp.bean.GameArchiveBean;
import io.melrevan.virtualapp.bean.MyArchiveListBean;
import io.melrevan.virtualapp.callback.ItemActionListener;
import io.melrevan.virtualapp.dialog.GameArchiveEditInfoDialog;
import io.melrevan.virtualapp.http.StringCallback;
import io.melrevan.virtualapp.manager.GameDataUploadManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.lemuroid.LemuroidFuncActivity;
import io.melrevan.virtualapp.ui.lemuroid.LemuroidFuncVerticalActivity;
import io.melrevan.virtualapp.utils.DialogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class LemuroidArchivePublicFloatWindowFragment extends BaseLogicFragment implements ItemActionListener<GameArchiveBean> {


    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout mEmptyView;

    private MyArchiveListBean myArchiveList;

    /**
     * Holds the most recently opened edit dialog; each confirmed share choice replaces it with a
     * new instance.
     */
    private GameArchiveEditInfoDialog editInfoDialog;
    /**
     * initViews sets at most one of these two fields from the host's type; both stay null for any
     * other host.
     */
    private LemuroidFuncActivity funcActivity;
    private LemuroidFuncVerticalActivity funcVerticalActivity;
    private MultiTypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_game_archive_lemuroid;

    }


    @Override
    public void onClear(GameArchiveBean gameArchiveBean) {
        // On a code 200 result the row's needDownload flag is cleared and the list redrawn, so the
        // row reflects the finished download.
        GameDataUploadManager.getInstance().downloadArchive(activity, gameArchiveBean, (info, result) -> {
            if (result == 200) {
                onDownloadConfirmed(gameArchiveBean, info, result);
            }
        });
    }


    @Override
    public void onLoad(GameArchiveBean gameArchiveBean) {

    }

    @Override
    public void onUpdate(GameArchiveBean gameArchiveBean) {

    }

    @Override
    public void onSave(GameArchiveBean gameArchiveBean) {
        // The menu result goes to onShareConfirmed: code 200 opens the edit dialog, and any other
        // code unshares the archive.
        DialogUtils.showArchiveDetailMore(activity, false, (obj, code) -> onShareConfirmed(gameArchiveBean, obj, code));
    }

    @Override
    public void onInsert(GameArchiveBean gameArchiveBean) {
        DialogUtils.showTitleTwoButtonDialog(activity, "温馨提示",
            getString(R.string.override_archive_file_tip),
            "取消",
            "确定覆盖",
            (obj, code) -> {
                if (code == 200) {
                    onOverwriteConfirmed(gameArchiveBean, obj, code);
                }
            });
    }

    @Override
    public void delete(GameArchiveBean archive) {
        // LinkedHashMap keeps the request parameters in insertion order, id then uid.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("id", archive.getId());
        params.put("uid", UserManager.getInstance().getUser().getGlUid());

        ApiClient.upload(activity, ServiceInterface.archiveDs, params, new StringCallback(activity) {
            @Override
            public void onFailure(int code, String msg) {
                // Failure and error each run the base handling first, then toast the message the
                // server returned.
                super.onFailure(code, msg);
                ToastUtils.show(msg);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                ToastUtils.show("删除成功");
                // The response can arrive after the fragment has left its activity; the null check
                // skips updating the host in that case.
                if (getActivity() != null) {
                    if (funcActivity != null) {
                        funcActivity.removeArchive(archive);
                    } else if (funcVerticalActivity != null) {
                        funcVerticalActivity.showArchive(archive);
                    }
                }
            }
        });
    }

    @Override
    protected void initViews() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        LemuroidArchivePublicFloatWindowDelegate archiveDelegate = new LemuroidArchivePublicFloatWindowDelegate(this);
        this.adapter = new MultiTypeAdapter();
        adapter.register(GameArchiveBean.class, archiveDelegate);
        this.recyclerView.setAdapter(adapter);

        this.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DensityUtils.dp2px(5);
            }
        });

        // Two observers on the shared model: the detail is only stored, while each shared archive
        // list replaces the adapter's rows.
        ArchiveDetailActivityViewModel model = ViewModelProviders.of(getActivity()).get(ArchiveDetailActivityViewModel.class);
        model.getDetail().observe(LemuroidArchivePublicFloatWindowFragment.this, myArchiveListBean -> {
            setMyArchiveList(myArchiveListBean);
        });

        model.getSharedArchives().observe(LemuroidArchivePublicFloatWindowFragment.this, gameArchiveBeans -> {
            updateArchiveList(gameArchiveBeans);
        });

        // The host type is checked once here, horizontal activity first; later callbacks use
        // whichever field was set.
        if (getActivity() instanceof LemuroidFuncActivity) {
            funcActivity = (LemuroidFuncActivity) getActivity();
        } else if (getActivity() instanceof LemuroidFuncVerticalActivity)  {
            funcVerticalActivity = (LemuroidFuncVerticalActivity) getActivity();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rows whose beans changed while paused, such as a cleared needDownload flag, are redrawn
        // on return; an empty list is left alone.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    private void onOverwriteConfirmed(GameArchiveBean gameArchiveBean, Object obj, int code) {
        if (code == 200) {
            overwriteArchive(gameArchiveBean);
        }
    }

    private void finishAfterOverwrite(Object obj, int code) {
        if (code == 200) {

            // When the completion dialog is confirmed, the host activity is closed instead of a
            // new screen being opened.
            activity.finish();
        }
    }

    private void setMyArchiveList(MyArchiveListBean myArchiveList) {
        this.myArchiveList = myArchiveList;
    }


    private void updateArchiveList(List<GameArchiveBean> gameArchiveBeans) {
        // The observed list must not be null, because size() is called on it directly. An empty
        // list clears the rows and shows the empty view.
        if (gameArchiveBeans.size() > 0) {
            adapter.setItems(gameArchiveBeans);
            adapter.notifyDataSetChanged();
            mEmptyView.setVisibility(View.GONE);
        } else {
            adapter.setItems(new ArrayList<>());
            adapter.notifyDataSetChanged();
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }


    private void showOverwriteSuccessDialog(Object obj, int code) {
        if (code == 200) {
            // Shown only after prepareArchiveData reports code 200; its confirm button leads to
            // finishAfterOverwrite.
            DialogUtils.showTitleTwoButtonDialog(activity, "温馨提示",
                    "覆盖完成，游戏存档读取成功，马上去体验游戏吧～",
                    "取消",
                    "进入游戏",
                    (obj1, code1) -> {
                        if (code1 == 200) {
                            finishAfterOverwrite(obj1, code1);
                        }
                    });
        }
    }

    private void overwriteArchive(GameArchiveBean gameArchiveBean) {
        // Unlike a local record, a shared archive passes its server id as the data id to
        // prepareArchiveData.
        GameDataUploadManager.getInstance().prepareArchiveData(activity, gameArchiveBean.getGameId(), gameArchiveBean.getId(), (obj, code) -> {
            if (code == 200) {
                showOverwriteSuccessDialog(obj, code);
            }
        });
    }


    private void onDownloadConfirmed(GameArchiveBean gameArchiveBean, Object obj, int code) {
        if (code == 200) {
            // Only the local bean is changed, so the flag lasts until the view model publishes a
            // new list.
            gameArchiveBean.setNeedDownload(false);
            adapter.notifyDataSetChanged();
        }
    }

    private void unshareArchive(GameArchiveBean archive) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("id", archive.getId());
        // Status 0 asks the server to withdraw sharing. On success the local bean gets isShare 0
        // before the host is told to refresh, so redrawn rows match the server.
        params.put("status", 0);
        params.put("uid", UserManager.getInstance().getUser().getGlUid());

        ApiClient.upload(activity, ServiceInterface.archiveSgs, params, new StringCallback(activity) {
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.show(msg);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                if (getActivity() != null) {
                    archive.setIsShare(0);
                    if (funcActivity != null) {
                        funcActivity.refreshArchive();
                    } else if (funcVerticalActivity != null) {
                        funcVerticalActivity.onArchiveLoaded();
                    }
                }
            }
        });
    }

    private void onShareConfirmed(GameArchiveBean gameArchiveBean, Object obj, int code) {
        if (code == 200) {
            editInfoDialog = new GameArchiveEditInfoDialog();
            // The dialog's callback redraws every row whatever code it reports, so edits made to
            // the bean become visible.
            editInfoDialog.setArchiveData(gameArchiveBean, (obj1, code1) -> {
                refreshAdapter(obj1, code1);
            },true);
            editInfoDialog.show(getChildFragmentManager(), GameArchiveEditInfoDialog.class.getSimpleName());
        } else {
            unshareArchive(gameArchiveBean);
        }
    }

    /**
     * Both arguments are ignored; the method always redraws the whole list.
     */
    private void refreshAdapter(Object obj, int code) {
        adapter.notifyDataSetChanged();
    }
}
