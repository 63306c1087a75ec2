/*
 * Lists the games of one module as a paged vertical list, optionally shuffled within each page.
 * initViews registers with EventBus, reads id and name from the intent, and applies padding and
 * margins. initList then builds a SmartListGroup whose presenter fetches HomeGameCardBean pages
 * from mainHomeMoreData. The adapter is created inside createAdapter, with a retry listener that
 * reloads the current page. The screen closes on its back icon or on a MainTabJumpEvent with page
 * 291. The EventBus registration in initViews is paired with unregister in onDestroy.
 */
package io.melrevan.virtualapp.ui.category;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.QqMoreGameVerticalListDelegate;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.event.MainTabJumpEvent;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QqMoreGameListActivity extends BaseLogicActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView mLoadingView;

    private QqMoreGameVerticalListDelegate delegate;

    /**
     * Overwritten in createAdapter; this initial instance never gets a delegate.
     */
    private GeneralTypeAdapter adapter = new GeneralTypeAdapter();

    private SmartListGroup smartListGroup;

    private String gameModuleId;
    private String gameName;

    /**
     * Read once in initViews, so a later config change does not affect an open list.
     */
    private boolean shuffleEnabled;


    /**
     * The first-page checks compare against firstPage + 1, i.e. page 1.
     */
    private final int firstPage = 0;
    /**
     * Sent as list_rows and given to bindRecyclerView, so both use 50.
     */
    private final int pageSize = 50;

    public static final int TYPE_DEFAULT = 0;

    public static final int TYPE_ALTERNATE = 1;

    @Override
    protected void initViews() {
        // Registered before any event can arrive; undone in onDestroy.
        EventBus.getDefault().register(this);

        // Pushes the content down by the status bar height.
        findViewById(R.id.container).setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        gameModuleId = getIntent().getStringExtra("id");
        gameName = getIntent().getStringExtra("name");

        tvTitle.setText(gameName);

        // Shuffling is on only when config 1020 is exactly the string "1"; null or any other value
        // keeps the server's order.
        shuffleEnabled = "1".equals(StaticConfigManager.getInstance().getConfigString(1020));

        // The cast requires the parent to supply margin-capable params; margins are set in place
        // to 15dp left and 22dp right.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        layoutParams.leftMargin = DensityUtils.dp2px(15);
        layoutParams.rightMargin = DensityUtils.dp2px(22);

        initList();
    }


    private void initList() {
        smartListGroup = new SmartListGroup<>().bindRecyclerView(recyclerView, pageSize)
                .setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false))
                .setListPresenter(new ListPresenter<HomeGameCardBean>() {
                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        // Each subscription makes one network request, and the callback ends the
                        // emission.
                        return Observable.create(emitter -> fetchPage(page, emitter));
                    }

                    private void fetchPage(int page, ObservableEmitter emitter) throws Exception {
                        Type type = new TypeToken<ArrayList<HomeGameCardBean>>() {

                        }.getType();
                        Map<String, Object> map = new LinkedHashMap<>();
                        // Here list_rows goes out as an int, unlike the string used in the rank
                        // list fragment.
                        map.put("page", page);
                        map.put("list_rows", pageSize);
                        map.put("module_id", gameModuleId);
                        ApiClient.requestWithoutCache(QqMoreGameListActivity.this, ServiceInterface.mainHomeMoreData, map,
                                new SignedCallback<List<HomeGameCardBean>>(QqMoreGameListActivity.this, type) {
                                    @Override
                                    public void onFailure(int code, String msg) {
                                        // Page 1 shows the failure on the loading view and leaves
                                        // the emitter unsignalled; later pages raise onError with
                                        // the server message.
                                        if (page == firstPage + 1) {
                                            mLoadingView.showNetFailed();
                                        } else {
                                            emitter.onError(new Exception(msg));
                                        }
                                    }

                                    @Override
                                    public void onNoData(int code, String msg) {
                                        // An empty later page is emitted as an empty list and
                                        // completed, not as an error.
                                        if (page == firstPage + 1) {
                                            mLoadingView.showNoData();
                                        } else {
                                            emitter.onNext(new ArrayList<>());
                                            emitter.onComplete();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(List<HomeGameCardBean> data, int id) {
                                        // Filtering runs before shuffling, and the shuffle stays
                                        // within one page; for example, items 51–100 never mix
                                        // with items 1–50.
                                        GameFilterManager.getInstance().removeFilteredItems(data);
                                        if (shuffleEnabled) {
                                            Collections.shuffle(data);
                                        }
                                        emitter.onNext(data);
                                        emitter.onComplete();
                                    }
                                });
                    }

                    @Override
                    public GeneralTypeAdapter createAdapter(List listData) {
                        // Created on each createAdapter call; row clicks do nothing.
                        delegate = new QqMoreGameVerticalListDelegate((item, position) -> {

                        });

                        adapter = new GeneralTypeAdapter();
                        adapter.register(HomeGameCardBean.class, delegate);
                        // Retry reloads only the current page instead of restarting from the
                        // first.
                        adapter.setRetryListener(() -> {
                            refresh();
                        });
                        return adapter;
                    }

                    private void refresh() {
                        // smartListGroup is assigned only after the whole builder chain, including
                        // start(), returns, so this check covers a retry before then.
                        if (smartListGroup != null) {
                            smartListGroup.loadCurrentPage();
                        }
                    }

                })
                .start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_game;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in initViews; without it the bus would keep this finished
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabToggle(MainTabJumpEvent event) {
        int page = event.getPage();
        // Only page value 291 closes this screen, and ThreadMode.MAIN delivers it on the main
        // thread; other values are ignored.
        if (page == 291) {
            finish();
        }
    }
}
