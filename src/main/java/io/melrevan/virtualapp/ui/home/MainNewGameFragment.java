/*
 * Shows the new-games list as three titled sections, with tabs above the list that track and jump
 * between them. loadPageData fetches all sections in one request and builds the adapter items.
 * bindSectionTitles then records where each String title sits and copies the titles onto the tabs,
 * and 50 ms later the Today tab is clicked so the list scrolls to that section. A scroll listener
 * keeps the selected tab in step with the first visible item and, once scrolling stops, starts the
 * video nearest the bottom of the screen.
 */
package io.melrevan.virtualapp.ui.home;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.DensityUtils;

import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainNewGameRecentRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainNewGameTitleDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainNewGameTodayBigImageDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainNewGameTodayMoreImageDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainNewGameTodayThreeImageDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainNewGameTodayVideoDelegate;
import io.melrevan.virtualapp.bean.HomeBean;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.MainHomeRecentBeanWrap;
import io.melrevan.virtualapp.bean.MainHomeRecentListWrap;
import io.melrevan.virtualapp.bean.MainHomeTodayBigImageBean;
import io.melrevan.virtualapp.bean.MainHomeTodayMoreImageBean;
import io.melrevan.virtualapp.bean.MainHomeTodayThreeImageBean;
import io.melrevan.virtualapp.bean.MainHomeTodayVideoBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.zendevex.artplayer.VideoView;

public class MainNewGameFragment extends BaseMainHomeListFragment {
    @BindView(R.id.view_circle_recent)
    View viewCircleRecent;
    @BindView(R.id.view_circle_today)
    View viewCircleToday;
    @BindView(R.id.view_circle_soon)
    View viewCircleSoon;
    @BindView(R.id.tv_recent)
    TextView tvRecent;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_soon)
    TextView tvSoon;

    /**
     * List indices of the String title items, in list order; entries 0, 1 and 2 belong to the
     * Recent, Today and Soon tabs. The field stays null until the first successful load.
     */
    private List<Integer> sectionPositions;
    /**
     * List index of the card last clicked with position -100; onResume redraws that item while
     * this value is non-zero.
     */
    private int clickedItemPosition;

    /**
     * Each of the five card-click handlers below forwards its card and position unchanged to
     * onGameCardClick.
     */
    private void onVideoItemClick(HomeGameCardBean homeGameCardBean, int position) {
        onGameCardClick(homeGameCardBean, position);
    }

    private void onRecentItemClick(HomeGameCardBean homeGameCardBean, int position) {
        onGameCardClick(homeGameCardBean, position);
    }

    private void onBigImageItemClick(HomeGameCardBean homeGameCardBean, int position) {
        onGameCardClick(homeGameCardBean, position);
    }

    private void onThreeImageItemClick(HomeGameCardBean homeGameCardBean, int position) {
        onGameCardClick(homeGameCardBean, position);
    }

    private void onMoreImageItemClick(HomeGameCardBean homeGameCardBean, int position) {
        onGameCardClick(homeGameCardBean, position);
    }



    private void onRecentTabClick(View view) {
        selectSection(0, true);
    }

    private void onTodayTabClick(View view) {
        selectSection(1, true);
    }

    private void onSoonTabClick(View view) {
        selectSection(2, true);
    }

    /**
     * Last completely visible position for which a video scan ran; starting at -1 lets the first
     * scan with a real position proceed.
     */
    private int lastCompletelyVisiblePosition = -1;

    private void playVisibleVideoDelayed(LinearLayoutManager layoutManager) {
        playVisibleVideo(layoutManager);
    }

    /**
     * Clears all three tabs and highlights the one for index, so at most one tab is selected; an
     * index outside 0 to 2 leaves none selected. Scrolling happens only when isScroll is true and
     * sectionPositions has an entry for index, which lets syncSectionWithScroll update the
     * highlight without moving the list.
     */
    private void selectSection(int index, boolean isScroll) {
        tvRecent.setSelected(false);
        tvToday.setSelected(false);
        tvSoon.setSelected(false);
        viewCircleRecent.setSelected(false);
        viewCircleToday.setSelected(false);
        viewCircleSoon.setSelected(false);
        switch (index) {
            case 0:
                tvRecent.setSelected(true);
                viewCircleRecent.setSelected(true);
                break;
            case 1:
                tvToday.setSelected(true);
                viewCircleToday.setSelected(true);
                break;
            case 2:
                tvSoon.setSelected(true);
                viewCircleSoon.setSelected(true);
                break;
        }
        if (sectionPositions == null || sectionPositions.size() <= 0) {
            return;
        }

        if (index >= sectionPositions.size()) {
            return;
        }

        if (sectionPositions.get(index) == null) {
            return;
        }

        if (!isScroll) {
            return;
        }

        int position = sectionPositions.get(index);
        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
        llm.scrollToPositionWithOffset(position, 0);
        // Offset 0 puts the section title at the top edge. The 50 ms post gives the list time to
        // lay out after the jump before the video scan reads its children.
        recyclerView.postDelayed(() -> playVisibleVideoDelayed(llm), 50);
    }

    /**
     * Chooses the tab from the first visible item: before the second title selects Recent, before
     * the third selects Today, and otherwise Soon. For titles at 0, 5 and 12, firstVisible 7
     * selects Today and firstVisible 12 selects Soon. With only two titles the loop ends before
     * the Today and Soon checks. A tab is selected only if it is not already highlighted, and
     * always without scrolling.
     */
    private void syncSectionWithScroll(int firstVisible) {
        if (sectionPositions == null || sectionPositions.size() <= 0) {
            return;
        }
        for (int i = 0; i < sectionPositions.size(); i++) {
            if (i == 1 && firstVisible < sectionPositions.get(1)) {
                if (!tvRecent.isSelected()) {
                    selectSection(0, false);
                }
                break;
            }

            if (i == 2 && firstVisible < sectionPositions.get(2)) {
                if (!tvToday.isSelected()) {
                    selectSection(1, false);
                }
                break;
            } else if (i == 2 && firstVisible >= sectionPositions.get(2)) {
                if (!tvSoon.isSelected()) {
                    selectSection(2, false);
                }
                break;
            }
        }
    }

    /**
     * Clicks reporting position 1004, 1005 or 1001 do nothing. Position -100 does not navigate;
     * instead it stores the card's index in listGroup's data for onResume, or -1 if the card is
     * absent. Any other position opens GameDetailActivity for the card's game id.
     */
    private void onGameCardClick(HomeGameCardBean homeGameCardBean, int position) {
        if (position == 1004
                || position == 1005
                || position == 1001) {
            return;
        }

        if (position == -100) {
            clickedItemPosition = listGroup.getData().indexOf(homeGameCardBean);
        } else {
            GameDetailActivity.start(activity, homeGameCardBean.getGameId());
        }
    }

    /**
     * Skips the scan when the last completely visible position is the same as on the previous
     * call, so repeated idle events with the same bottom item do not scan again. Otherwise it
     * walks layout children from index lastCompletelyVisible minus firstVisible down to 0 and acts
     * on the first child holding a salientVideoView. For example, with first 3 and last complete 6
     * it checks children 3, 2, 1 and 0.
     */
    @Override
    public void playVisibleVideo(LinearLayoutManager layoutManager) {
        if (null == layoutManager) {
            return;
        }
        layoutManager.findLastVisibleItemPosition();
        int lastCompletelyVisible = layoutManager.findLastCompletelyVisibleItemPosition();
        if (lastCompletelyVisible == lastCompletelyVisiblePosition) {
            return;
        }
        lastCompletelyVisiblePosition = lastCompletelyVisible;
        // 查找可播放项
        int firstVisible = layoutManager.findFirstVisibleItemPosition();

        // 从最后一个完全可见的条目向前查找视频
        int targetVisibleIndex = lastCompletelyVisible - firstVisible;
        for (int i = targetVisibleIndex; i >= 0; i--) {
            if (layoutManager.getChildAt(i) == null) {
                continue;
            }
            if (layoutManager.getChildAt(i).findViewById(R.id.salientVideoView) == null) {
                continue;
            }
            VideoView videoView = layoutManager.getChildAt(i).findViewById(R.id.salientVideoView);
            // In video_mode 0 the video always plays, and in mode 1 only when NetworkUtils.isWifiConnected() is
            // true. Any other value never plays. In every case the scan stops at the first video
            // found.
            if (PreferenceHelper.getInstance().getInt("video_mode") == 0) {
                videoView.play();
            } else if (PreferenceHelper.getInstance().getInt("video_mode") == 1) {
                if (NetworkUtils.isWifiConnected()) {
                    videoView.play();
                }
            }
            return;
        }
    }

    /**
     * Title items are plain Strings in the built list. For items Recent title, recent row, Today
     * title, video, image, Soon title, the recorded positions are 0, 2 and 5. Only the first three
     * titles reach the tabs; a fourth is recorded in sectionPositions but has no tab.
     */
    private void bindSectionTitles(List<Object> allData) {
        sectionPositions = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < allData.size(); i++) {
            Object o = allData.get(i);
            if (o instanceof String) {
                sectionPositions.add(i);
                titles.add((String) allData.get(i));
            }
        }


        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);
            if (i == 0) {
                tvRecent.setText(title);
            } else if (i == 1) {
                tvToday.setText(title);
            } else if (i == 2) {
                tvSoon.setText(title);
            }
        }
    }

    /**
     * pageIndex is not used, so every call requests the full section list from mainHomeListData
     * with no page parameters. On success the list is emitted once, listGroup gets
     * setLoading(false) and setNoData(true), and onLoadFinished runs 50 ms later on the UI thread.
     */
    @Override
    protected void loadPageData(int pageIndex, ObservableEmitter<List<?>> emitter) {
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("lm_id", requestId);
        param.put("agent_code", BaseParams.channel);
        Type type = new TypeToken<ArrayList<HomeBean>>() {
        }.getType();
        ApiClient.requestWithoutCache(activity, ServiceInterface.mainHomeListData, param, new SignedCallback<ArrayList<HomeBean>>(activity, type) {
            // performClick goes through the Today tab's listener, so the highlight, the scroll to
            // that title and the delayed video scan all run as they do for a user tap.
            private void onLoadFinished() {
                tvToday.performClick();
                mLoadingView.setVisible(View.GONE);
            }

            @Override
            public void onNetError(int code, String msg) {
                if (!isVisible()) {
                    return;
                }

                // Refresh is disabled for this list, so errors only switch the loading view, and
                // only while the adapter holds at most one item.
                if (typeAdapter.getItemCount() <= 1) {
                    mLoadingView.showNetFailed();
                }

            }

            @Override
            public void onNoData(int code, String msg) {
                if (!isVisible()) {
                    return;
                }
                if (typeAdapter.getItemCount() <= 1) {
                    // An empty result shows the no-data view rather than the network-failure view.
                    mLoadingView.showNoData();
                }
            }

            @Override
            public void onSuccess(ArrayList<HomeBean> homeBeans, int id) {
                if (!isVisible()) {
                    return;
                }

                List<Object> list = buildListItems(homeBeans, id);
                // Section positions are recorded before emitting, so they are already set when the
                // delayed Today click reads them.
                bindSectionTitles(list);

                emitter.onNext(list);
                emitter.onComplete();
                if (listGroup != null) {
                    listGroup.setLoading(false);
                    listGroup.setNoData(true);
                }
                ThreadUtils.runOnUiThreadDelayed(() -> onLoadFinished(), 50);
            }

        });
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Adds an 8 dp top gap above MainHomeRecentListWrap items, and all other items keep the
        // default offsets. The adapter position indexes listGroup's data directly.
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                Object o = listGroup.getData().get(position);
                if (o instanceof MainHomeRecentListWrap) {
                    outRect.top = DensityUtils.dp2px(8f);
                }
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
                // extraLayoutSpace[1] is the end side, so 300 dp beyond the bottom edge is laid
                // out ahead of scrolling.
                extraLayoutSpace[1] = SizeUtils.dp2px(300.0f);
            }
        };
    }

    @Override
    protected void registerDelegates(GeneralTypeAdapter typeAdapter) {
        mRefreshLayout.setEnabled(false);
        // Each bean class gets its own delegate, and String items, registered last, render the
        // section titles.
        typeAdapter.register(MainHomeTodayVideoBean.class, new MainNewGameTodayVideoDelegate((homeGameCardBean, position) -> onVideoItemClick(homeGameCardBean, position)));
        typeAdapter.register(MainHomeRecentBeanWrap.class, new MainNewGameRecentRvDelegate((homeGameCardBean, position) -> onRecentItemClick(homeGameCardBean, position)));
        typeAdapter.register(MainHomeTodayBigImageBean.class, new MainNewGameTodayBigImageDelegate((homeGameCardBean, position) -> onBigImageItemClick(homeGameCardBean, position)));
        typeAdapter.register(MainHomeTodayThreeImageBean.class, new MainNewGameTodayThreeImageDelegate((homeGameCardBean, position) -> onThreeImageItemClick(homeGameCardBean, position)));
        typeAdapter.register(MainHomeTodayMoreImageBean.class, new MainNewGameTodayMoreImageDelegate((homeGameCardBean, position) -> onMoreImageItemClick(homeGameCardBean, position)));

        typeAdapter.register(String.class, new MainNewGameTitleDelegate());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The tab is synced on every scroll state change, but the video scan runs only
                // once the list is idle.
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisible = llm.findFirstVisibleItemPosition();
                syncSectionWithScroll(firstVisible);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisibleVideo(llm);
                }
            }
        });

        tvRecent.setOnClickListener(view -> onRecentTabClick(view));
        tvToday.setOnClickListener(view -> onTodayTabClick(view));
        tvSoon.setOnClickListener(view -> onSoonTabClick(view));

        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_game;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The empty payload asks for a partial rebind of the clicked card, rather than a full
        // redraw, when the user returns to this screen.
        if (clickedItemPosition != 0 && recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemChanged(clickedItemPosition, new Object());
        }
    }

    @Override
    protected int getItemCacheSize() {
        return 50;
    }
}
