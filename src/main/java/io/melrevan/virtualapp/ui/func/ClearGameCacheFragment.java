/*
 * Lists locally stored games for cache clearing and shows the automatic clean-up period. initViews
 * sets up the RecyclerView, then loads the game list from MyGameManager on an io thread and hands
 * it to the main thread. It also asks the server for the default clean-up days. The games field
 * holds the current list, and the selection, delete and refresh paths all read it. The period text
 * combines a locally stored setting with the server default and is rebuilt on every resume, so a
 * value stored while another screen was in front shows on return.
 */
package io.melrevan.virtualapp.ui.func;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.ActivityNavigator;

import common.ui.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.ClearGameCacheViewDelegate;
import io.melrevan.virtualapp.bean.SpaceClearTimeBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.db.MyGameBean;
import io.melrevan.virtualapp.footview.FootViewAdapter;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.MyGameManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 空间清理
 */
public class ClearGameCacheFragment extends BaseLogicFragment {
    @BindView(R.id.general_recyclerview)
    RecyclerView generalRecyclerview;
    @BindView(R.id.btn_delete_game_cache)
    StrokeTextView btnDeleteGameCache;
    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView defaultLoadingView;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.iv_narrow)
    ImageView ivNarrow;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.view_space_clear_click_area)
    View spaceClearClickArea;

    private GeneralTypeAdapter gameAdapter;
    /**
     * Assigned on the io thread by queryInstalledGames and again on the main thread by
     * onGamesLoaded; it is null until the first query runs.
     */
    private List<MyGameBean> games;
    /**
     * Created in subscribeGameList and disposed in onDestroy, so a list result still pending at
     * destruction is never delivered to the views.
     */
    private CompositeDisposable disposables;
    /**
     * Server default in days, as a string; null until loadSpaceClearTime succeeds.
     */
    private String spaceClearDefault;

    public ClearGameCacheFragment() {
    }

    /**
     * 1:查询本地游戏列表
     */
    private void queryInstalledGames(ObservableEmitter<List<MyGameBean>> emitter) throws Exception {
        MyGameManager gameManager = MyGameManager.getInstance();
        games = new ArrayList<>(gameManager.loadLocalGames());

        List<MyGameBean> removes = new ArrayList<>();
        for (MyGameBean game : games) {
        }
        games.removeAll(removes);
        removes.clear();
        emitter.onNext(games);
    }

    /**
     * 2:获取清理缓存的列表
     */
    private void onGamesLoaded(Object o) throws Exception {
        games = (List<MyGameBean>) o;
        if (games.size() > 0) {
            defaultLoadingView.setVisible(View.GONE);
            gameAdapter.setItems(games);
            gameAdapter.setLoadState(2);
        } else {
            defaultLoadingView.showNoData();
            defaultLoadingView.setVisible(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clear_game_cache;
    }


    /**
     * Recomputes the selection only for its side effect of relabelling the delete button.
     */
    private void onCheckChanged(CompoundButton button, boolean isChecked) {
        getSelectedGames();
    }

    /**
     * Opens the space-clear settings screen. Nothing comes back from it; onResume picks up any
     * stored change through refreshClearTimeText.
     */
    private void onOpenFunction(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", FunctionActivity.TYPE_SPACE_CLEAR_SETTING);
        ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
    }

    /**
     * Forwards the click to ivNarrow so the wider area opens the same settings screen.
     */
    private void onSpaceAreaClicked(View v) {
        ivNarrow.performClick();
    }

    public static ClearGameCacheFragment newInstance() {
        Bundle args = new Bundle();
        ClearGameCacheFragment fragment = new ClearGameCacheFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadSpaceClearTime() {
        // The anonymous TypeToken subclass captures the full generic type for Gson to read at
        // runtime.
        Type type = new TypeToken<SpaceClearTimeBean>() {
        }.getType();
        // Errors and failures only toast, leaving spaceClearDefault unchanged, null if no earlier
        // call succeeded.
        ApiClient.requestWithoutCache(context, ServiceInterface.spaceClearTime, new HashMap<>(), new SignedCallback<SpaceClearTimeBean>(context, type) {
            @Override
            public void onError(int id, String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(SpaceClearTimeBean response, int id) {
                spaceClearDefault = response.getSpaceClearDefault();
                refreshClearTimeText();
            }
        });
    }

    /**
     * Called from the network success and from onResume, because either may happen first. No
     * stored setting with a default of "7" shows "7天", and the description is built from that
     * label. A stored "-1" means no automatic clean-up, and "30" shows "30天". With neither a
     * setting nor a default, both texts keep what they had.
     */
    private void refreshClearTimeText() {
        String settingDays = PreferenceHelper.getInstance().getString("space_clear_setting_time");
        if (TextUtils.isEmpty(settingDays)) {// 未设置
            if (!TextUtils.isEmpty(spaceClearDefault)) {
                tvTime.setText(spaceClearDefault + "天");
                tvDes.setText("针对您" + tvTime.getText().toString() + "未进行启动的游戏，我们会自动为您清理安装包。");
            }
        } else if (settingDays.equals("-1")) {// 不自动清理
            tvTime.setText("未设置");
            tvDes.setText("您未设置定期管理的时间，我们将不会自动为您清理安装包");
        } else {
            tvTime.setText(settingDays + "天");
            tvDes.setText("针对您" + tvTime.getText().toString() + "未进行启动的游戏，我们会自动为您清理安装包。");
        }
    }

    /**
     * 删除后刷新列表
     */
    final void refreshAfterDelete(List<MyGameBean> deletedResults) {
        for (MyGameBean myGameBean : deletedResults) {
        }
        gameAdapter.setItems(games);
        if (games.size() == 0) {
            if (defaultLoadingView != null) {
                defaultLoadingView.showNoData();
                defaultLoadingView.setVisible(View.VISIBLE);
            }
        }
        if (btnDeleteGameCache != null) {
            btnDeleteGameCache.setText("删除");
        }
        MyGameManager.getInstance().loadLocalGames();
    }

    /** The title's select-all toggle; the rows keep no selection state, so the list is redrawn. */
    public void notifyAdapter(boolean selectAll) {
        if (gameAdapter != null) {
            gameAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Also relabels the delete button each time it is called: the plain label when nothing is
     * selected, otherwise the count of selected games.
     */
    private List<MyGameBean> getSelectedGames() {
        List<MyGameBean> selectGames = new ArrayList<>();
        for (MyGameBean game : games) {
        }
        if (selectGames.size() == 0) {
            btnDeleteGameCache.setText("删除");
        } else {
            btnDeleteGameCache.setText("删除（" + selectGames.size() + "个，共" + ConvertUtils.byte2FitMemorySize(0L, 1) + "）");

        }
        return selectGames;
    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Child views are handed back to the recycled pool when the RecyclerView detaches from its
        // window.
        layoutManager.setRecycleChildrenOnDetach(true);

        gameAdapter = new GeneralTypeAdapter();
        // The delegate reports each checkbox change back through onCheckChanged.
        gameAdapter.register(MyGameBean.class, new ClearGameCacheViewDelegate((button, isChecked) -> onCheckChanged(button, isChecked)));
        gameAdapter.setRetryListener(new FootViewAdapter.RetryListener() {
            @Override
            public void onRetry() {

            }
        });

        generalRecyclerview.setLayoutManager(layoutManager);
        generalRecyclerview.setAdapter(gameAdapter);

        // The list query and the server request run independently; either may finish first.
        subscribeGameList();
        loadSpaceClearTime();

        ivNarrow.setOnClickListener((v) -> onOpenFunction(v));
        spaceClearClickArea.setOnClickListener((v) -> onSpaceAreaClicked(v));
    }


    private void subscribeGameList() {
        // A fresh composite is made on every call; onDestroy disposes only the one held last, so
        // this should run once per view.
        disposables = new CompositeDisposable();
        // 查询本地游戏列表
        Disposable disposable = Observable
                .<List<MyGameBean>>create((emitter) -> queryInstalledGames(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 获取清理缓存的列表
                .subscribe((o) -> onGamesLoaded(o));

        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        // Disposal comes before super so no pending list result reaches views that are being torn
        // down.
        disposables.dispose();
        super.onDestroy();
    }

    @OnClick(R.id.btn_delete_game_cache)
    public void onViewClicked(View view) {
        List<MyGameBean> deleteList = getSelectedGames();
        // An empty selection does nothing, so no dialog opens.
        if (deleteList.size() > 0) {
            deleteList = getSelectedGames();
            for (MyGameBean myGameBean : deleteList) {
            }
            // This listener passes the dialog's list to refreshAfterDelete for any progress value
            // it reports.
            DialogUtils.clearGameCaches(deleteList, new ItemProgressListener<List<MyGameBean>>() {
                @Override
                public void onItemProgress(List<MyGameBean> data, int progress) {
                    refreshAfterDelete(data);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the period text each time the fragment returns to the foreground, using the
        // latest stored setting.
        refreshClearTimeText();
    }

    private long getCacheSize(String packageName) {
        return 0L;
    }
}
