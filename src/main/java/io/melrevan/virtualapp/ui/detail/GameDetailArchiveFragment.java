/*
 * Shows a game's uploaded save archives as a paged list inside a game detail tab and handles what
 * users do with each archive. newInstance puts the game id and cloud flag into the arguments,
 * onCreate reads the flag and starts watching the host activity's view model for the game detail,
 * and the list itself is only built in setupList once the lazy-load callback fires. SmartListGroup
 * asks the ListPresenter for each page; the presenter posts a signed archive request and pushes
 * the parsed rows through an Observable emitter, putting a header row in front of page one. Header
 * clicks change sortOrder and restart the list, while row clicks either toggle a like, which is
 * recorded on the server and in a local table, or lead into the feedback and download dialogs.
 */
package io.melrevan.virtualapp.ui.detail;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.blankj.utilcode.util.ActivityUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameDetailArchiveDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameDetailArchiveEmptyDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameDetailArchiveHeaderDelegate;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.bean.DetailCommentEmptyBean;
import io.melrevan.virtualapp.bean.GameArchiveBean;
import io.melrevan.virtualapp.bean.GameDetailArchiveHeaderBean;
import io.melrevan.virtualapp.bean.GameDetailBean;
import io.melrevan.virtualapp.db.ArchivePraiseModel;
import io.melrevan.virtualapp.dialog.ArchiveDownloadFeedbackDialog;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.http.StringCallback;
import io.melrevan.virtualapp.manager.GameDataUploadManager;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.archive.ArchiveDetailActivity;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameDetailArchiveFragment extends BaseLogicFragment {

    @BindView(R.id.rv_archive)
    RecyclerView rvArchive;

    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView mDefaultLoadingView;
    @BindView(R.id.v_bottom_line)
    View bottomLine;

    /**
     * Read from the arguments in setupList and sent as game_id with every page request.
     */
    private String gameId;
    /**
     * Created in createAdapter; the action handlers use it to redraw one row by finding that row's
     * position in its items.
     */
    private GeneralTypeAdapter adapter;
    private GameDetailArchiveHeaderDelegate headerDelegate;
    private GameDetailArchiveDelegate archiveDelegate;
    private GameDetailArchiveEmptyDelegate emptyDelegate;
    /**
     * Stays null until the host view model emits a detail, and onArchiveAction drops every row
     * click while it is null.
     */
    private GameDetailBean gameDetail;
    /**
     * 每页的游戏存档数量
     */
    private final int pageSize = 21;
    /**
     * 排序方式，请求时作为 order 传给服务器，由列表头部切换
     */
    private int sortOrder = 1;
    /**
     * Null until setupList runs, which is why refreshList and reloadList check it before calling
     * start.
     */
    private SmartListGroup<GameArchiveBean> listGroup;
    /**
     * Read from the arguments in onCreate; when true, initViews hides the bottom divider.
     */
    private boolean isCloud;

    /**
     * The tab position is looked up from the static config under the key "save", and the id and
     * flag go into the arguments so they are still there when the fragment is recreated.
     */
    public static GameDetailArchiveFragment newInstance(String gameId,boolean isCloud) {
        GameDetailArchiveFragment fragment = new GameDetailArchiveFragment();
        fragment.setTabPosition(StaticConfigManager.getInstance().getGameTabPosition("save"));
        fragment.setTabName("存档");
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putBoolean("isCloud", isCloud);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Builds the delegates, adapter and paging list in one pass; without arguments it returns
     * early and leaves the list unbuilt.
     */
    protected void setupList() {
        if (getArguments() == null) {
            return;
        }
        gameId = getArguments().getString("gameId");
        headerDelegate = new GameDetailArchiveHeaderDelegate((model, code) -> onHeaderAction(model, code));
        archiveDelegate = new GameDetailArchiveDelegate((model, code) -> onArchiveAction(model, code));
        emptyDelegate = new GameDetailArchiveEmptyDelegate(new OnItemClickListener<DetailCommentEmptyBean>() {
            @Override
            public void onItemClick(DetailCommentEmptyBean model, int code) {
                // Code -1 comes from the empty-placeholder row and opens the archive detail page
                // with the same extras as openArchiveList.
                if (code == -1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("gameId", String.valueOf(gameId));
                    map.put("isFromGameJump", false);
                    ActivityNavigator.startActivity(ActivityUtils.getTopActivity(), ArchiveDetailActivity.class, map);

                }
            }
        });
        mDefaultLoadingView.setNoDataStyleWithMargin(R.drawable.bz_game_archive_empty_icon,
                "暂时没有存档数据，快去上传吧～",  DensityUtils.dp2px(160), DensityUtils.dp2px(128),  12, 0);
        listGroup = new SmartListGroup<GameArchiveBean>()
                .bindRecyclerView(rvArchive, pageSize)
                .enableItemAnimator()
                .setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false))
                .bindLifecycle(this)
                .addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // On page one, position 0 is the header row, or the lone empty placeholder
                        // when there is no data. Position 1 is therefore the first archive and
                        // gets 5dp, and every later row gets 12dp.
                        int itemPosition = parent.getChildAdapterPosition(view);
                        if (itemPosition == 0) {
                            //第一项的间隔
                            outRect.top = DensityUtils.dp2px(0);
                        } else if (itemPosition == 1) {
                            //第二项的间隔
                            outRect.top = DensityUtils.dp2px(5);
                        } else {
                            //其他项的间隔
                            outRect.top = DensityUtils.dp2px(12);
                        }
                    }
                })
                .setListPresenter(new ListPresenter<GameArchiveBean>() {

                    @Override
                    public GeneralTypeAdapter createAdapter(List<?> dataList) {
                        // Rows are dispatched by bean class, so each of the three row types needs
                        // its own delegate; the retry listener simply restarts the list.
                        adapter = new GeneralTypeAdapter();
                        adapter.register(GameDetailArchiveHeaderBean.class, headerDelegate);
                        adapter.register(GameArchiveBean.class,archiveDelegate);
                        adapter.register(DetailCommentEmptyBean.class,emptyDelegate);
                        adapter.setRetryListener(() -> reloadList());
                        return adapter;
                    }

                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        // Wraps the callback-style request in an Observable, and the callbacks
                        // below end the stream themselves by calling onNext, onComplete or
                        // onError.
                        return Observable.create(emitter -> {
                            requestGameArchiveList(page, emitter);
                        });
                    }

                    private void reloadList() {
                        if (listGroup != null) {
                            listGroup.start();
                        }
                    }

                    private void requestGameArchiveList(final int page, final ObservableEmitter<List<?>> emitter) throws Exception {

                        // The TypeToken carries the generic list type so the callback can parse
                        // the response into GameArchiveBean items.
                        Type type = new TypeToken<ArrayList<GameArchiveBean>>() {
                        }.getType();
                        Map<String, Object> map = new HashMap<>();
                        map.put("game_id", gameId);
                        map.put("list_rows", pageSize);
                        map.put("page", page);
                        // The current sortOrder is read on every request. For example, after a -5
                        // header tap each page is asked for with order 2 until -4 is tapped.
                        map.put("order", sortOrder);

                        ApiClient.requestWithoutCache(context, ServiceInterface.archiveGol, map, new SignedCallback<ArrayList<GameArchiveBean>>(context, type) {
                            @Override
                            public void onFailure(int e, String msg) {
                                // Only the first page switches to the network-failure view. A
                                // failed later page keeps the rows shown and is asked again.
                                if (page == 1 && mDefaultLoadingView != null) {
                                    mDefaultLoadingView.showNetFailed();
                                }
                                // The error is passed down the stream after the view update, so
                                // the paging list learns that this page failed.
                                emitter.onError(new Exception(msg));
                            }

                            @Override
                            public void onNoData(int httpCode, String msg) {
                                // An empty first page shows one placeholder row and no header row,
                                // and the load-more tip is hidden so that no footer appears under
                                // it.
                                if (page == 1) {
                                    if (mDefaultLoadingView != null) {
                                        mDefaultLoadingView.setVisible(View.GONE);
                                    }
                                    List<Object> list = new ArrayList<>();
                                    list.add(new DetailCommentEmptyBean());
                                    listGroup.setHideLoadMoreTip(true);
                                    emitter.onNext(list);
                                } else {
                                    // An empty later page emits no rows and completes, so the rows
                                    // already shown stay as they are.
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onSuccess(ArrayList<GameArchiveBean> list, int id) {
                                // The header row is put in front of page one only. A full page of
                                // 21 archives therefore gives 22 items, and archive rows start at
                                // position 1.
                                if (page == 1) {
                                    List<Object> listData = new ArrayList<>();
                                    listData.add(new GameDetailArchiveHeaderBean());
                                    listData.addAll(list);
                                    emitter.onNext(listData);
                                } else {
                                    emitter.onNext(list);
                                }
                                emitter.onComplete();
                                if (mDefaultLoadingView != null) {
                                    mDefaultLoadingView.setVisible(View.GONE);
                                }
                            }
                        });
                    }
                }).start();
        // The second button on the no-data view opens the archive list page.
        mDefaultLoadingView.setGoSubject2("去存档", v -> openArchiveList(v));
    }

    @Override
    protected void initViews() {
        if(isCloud){
            bottomLine.setVisibility(View.GONE);
        }
        mDefaultLoadingView.setOnDefaultLoadingListener(() -> refreshList());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the flag here, before the views exist, so that initViews can use it.
        isCloud = getArguments().getBoolean("isCloud");
        // The host's game detail, once loaded, is what the archive actions wait for.
        ViewModelProviders.of(getActivity()).get(GameDetailActivityViewModel.class).getDetail().observe(this, detail -> gameDetail = detail);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The list and its first request wait for the base class's lazy-load callback rather than
        // view creation.
        setupList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_detail_archive;
    }

    /**
     * -4 selects order 1 and -5 selects order 2. For example, with order 1 active, a -5 tap sets
     * order 2, switches the header off hot order and restarts the list, while a second -5 tap
     * returns at once. Taps are also ignored while the list is loading.
     */
    private void onHeaderAction(GameDetailArchiveHeaderBean model, int code) {
        // -4、-5 切换排序方式，-9 打开存档列表页
        if (code == -4) {
            if (sortOrder == 1 || listGroup.loading) {
                return;
            }
            sortOrder = 1;
            headerDelegate.setHotOrder(true);
            listGroup.start();
        } else if (code == -5) {
            if (sortOrder == 2 || listGroup.loading) {
                return;
            }
            sortOrder = 2;
            headerDelegate.setHotOrder(false);
            listGroup.start();
        }else if(code == -9){
            Map<String, Object> map = new HashMap<>();
            map.put("gameId", gameId);
            map.put("isFromGameDetail", true);
            // Opens the same page as the empty row does, but with context and the isFromGameDetail
            // extra.
            ActivityNavigator.startActivity(context, ArchiveDetailActivity.class, map);
        }
    }

    /**
     * Until the game detail arrives, every code is dropped; after that only -3 and -12 do
     * anything.
     */
    private void onArchiveAction(GameArchiveBean model, int code) {
        if (gameDetail == null) {
            return;
        }
        // -10、-11 不做处理，-3 点赞，-12 反馈
        if (code != -10 && code != -11) {
            if (code == -3) {
                togglePraise(model);
            } else if (code == -12) {
                showFeedbackDialog(model);
            }
        }
    }

    private void showFeedbackDialog(GameArchiveBean model) {
        if (gameDetail == null) {
            DialogUtils.showTitleTwoButtonDialog(context, "温馨提示",
                    "您还未下载此游戏及游戏存档，请先下载游戏体验存档后再进行反馈哦～",
                    "取消", "启动游戏", (obj, code) -> {

                    });
            return;
        }
        // Cloud-game archives open the feedback dialog straight away. Any other archive first
        // shows a confirm dialog, and a confirmation continues in onDownloadConfirmed.
        if (model.Is_cloud_game()) {
            new ArchiveDownloadFeedbackDialog().show(getChildFragmentManager(), ArchiveDownloadFeedbackDialog.class.getSimpleName());
        } else {
            DialogUtils.showConfirmDialogDefault(context, "温馨提示", "查看您还未下载此存档，请先下载存档体验后在进行反馈哦～",
                    (result, code) -> onDownloadConfirmed(model, result, code));
        }
    }

    private void onDownloadConfirmed(GameArchiveBean model, Object result, int code) {
        // Code 200 is the confirm result. The download is counted on the server, with the uid only
        // when logged in, before the archive package is fetched, and each download callback
        // redraws the row.
        if (code == 200) {
            //下载记录上传
            Map<String, Object> map = new HashMap<>();
            map.put("id", model.getId());
            if (UserManager.getInstance().isLoggedIn()) {
                map.put("uid", UserManager.getInstance().getUser().getGlUid());
            }
            ApiClient.upload(context, ServiceInterface.userDownloadArchiveCount, map, new StringCallback(context));
            //下载存档包
            GameDataUploadManager.getInstance()
                    .downloadArchive(context, model, (obj, status) -> refreshArchiveItem(model, obj, status));
        }
    }

    private void refreshArchiveItem(GameArchiveBean model, Object obj, int code) {
        // The row is found with indexOf on the adapter items, so the header row's offset is
        // already counted in the position.
        adapter.notifyItemChanged(adapter.getItems().indexOf(model));
    }

    /**
     * A local ArchivePraiseModel row for this archive and user decides the direction. With no row,
     * the request sends type 1 to like; with a row, it sends type 0 to unlike.
     */
    private void togglePraise(GameArchiveBean model) {
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().startLoginActivity(getActivity());
            return;
        }
        ArchivePraiseModel praise;
        List<ArchivePraiseModel> modelList = new Select()
                .from(ArchivePraiseModel.class)
                .where("archive_id = ? and uid = ? ", model.getId(), UserManager.getInstance().getUser().getGlUid())
                .execute();
        if (modelList != null && modelList.size() > 0) {
            praise = modelList.get(0);
        } else {
            praise = null;
        }
        // The local table and the displayed count change only in onSuccess, so a failed request
        // leaves both as they were.
        Map<String, Object> map = new HashMap<>();
        map.put("id", model.getId());
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        map.put("type", praise == null ? 1 : 0);

        ApiClient.upload(context, ServiceInterface.archiveLike, map, new StringCallback(context) {
            @Override
            public void onFailure(int e, String msg) {
                super.onFailure(e, msg);
            }

            @Override
            public void onNoData(int httpCode, String msg) {
                super.onNoData(httpCode, msg);
            }

            @Override
            public void onSuccess(String strResult, int id) {
                super.onSuccess(strResult, id);
                // The pre-request lookup is what chooses between saving a new "good" row and
                // deleting the existing one.
                ArchivePraiseModel archive = praise;
                if (praise == null) {
                    archive = new ArchivePraiseModel();
                    archive.setArchiveId(model.getId());
                    archive.setUid(UserManager.getInstance().getUser().getGlUid());
                    archive.setTime(System.currentTimeMillis());
                    archive.setPraise("good");
                    archive.save();
                } else {
                    new Delete().from(ArchivePraiseModel.class).where("archive_id = ? and uid = ? ", archive.getArchiveId(), UserManager.getInstance().getUser().getGlUid()).execute();
                }

                // For example, good 5 becomes 6 on a like and 4 on an unlike. An unlike on 0 would
                // give -1, so the count is clamped back to 0.
                try {
                    if (praise == null) {
                        model.setGood(model.getGood() + 1);
                    } else {
                        model.setGood(model.getGood() - 1);
                        if (model.getGood() < 0) {
                            model.setGood(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyItemChanged(adapter.getItems().indexOf(model));
            }
        });
    }

    private void downloadArchive(GameArchiveBean model) {
        // The archive is identified by package name and archive id, and the extraction result is
        // handed to showEnterGameDialog.
        GameDataUploadManager.getInstance().extractArchive(context, model.getPackageName(), model.getId(),
                (obj, code) -> showEnterGameDialog(model, obj, code));
    }

    private void showEnterGameDialog(GameArchiveBean model, Object obj, int code) {
        // The prompt to enter the game appears only when the extraction reports 200.
        if (code == 200) {
            DialogUtils.showTitleTwoButtonDialog(context, "温馨提示",
                    "覆盖完成，游戏存档读取成功，马上去体验游戏吧～",
                    "取消", "进入游戏", (obj1, code1) -> {
                        onArchiveUpdateResult(model, obj1, code1);
                    });
        }
    }

    private void onArchiveUpdateResult(GameArchiveBean model, Object obj, int code) {
        // Code 200 is the enter-game button. The archive_update preference is set only while a
        // live GameDetailActivity is the host; any other result redraws the row.
        if (code == 200) {
            if(ActivityUtils.isActivityAlive(getActivity())){
                Activity activity = getActivity();
                if(activity instanceof GameDetailActivity){
                    PreferenceHelper.getInstance().putBoolean("archive_update",true);
                }

            }
        } else {
            adapter.notifyItemChanged(adapter.getItems().indexOf(model));
        }
    }

    /**
     * Restarts paging with the current sortOrder.
     */
    private void refreshList() {
        if (listGroup != null) {
            listGroup.start();
        }
    }

    private void openArchiveList(View v) {
        Map<String, Object> map = new HashMap<>();
        map.put("gameId", String.valueOf(gameId));
        map.put("isFromGameJump", false);
        // Uses the top activity as the launch context, and String.valueOf turns a null gameId into
        // the text "null".
        ActivityNavigator.startActivity(ActivityUtils.getTopActivity(), ArchiveDetailActivity.class, map);
    }
}
