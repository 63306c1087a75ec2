package io.melrevan.virtualapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.StartScreens;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.bean.FindGameTitleBean;
import io.melrevan.virtualapp.bean.HomeFindVerListBeanWrap;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.MainHomeHorizonCommonBeanWrap;
import io.melrevan.virtualapp.bean.MainCommonVerticalListWrap;
import io.melrevan.virtualapp.bean.MainHomeRankWrapBean;
import io.melrevan.virtualapp.bean.MainHomeSmallBannerWrap;
import io.melrevan.virtualapp.bean.MainLemuroidGoldWrapBean;
import io.melrevan.virtualapp.ui.common.CommonCategoryGameActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.gamemenu.GameMenuDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home feed: the home tab, made as MainActivity makes it, shows the backend stand-in's
 * modules with their games.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    @Before
    public void setUp() throws Exception {
        JobTestSupport.startedApp();
    }

    @Test
    public void homeTabShowsTheModulesAndTheirGames() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // MainActivity's tab 0
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, NewMainCloudGameFragment.newInstance(4, "1", "")).commitNow();
        RecyclerView list = activity.findViewById(com.gelaiyun.cloud.R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        List<String> games = new ArrayList<>();
        for (int i = 0; i < 500 && games.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            if (list.getAdapter() == null) {
                continue;
            }
            for (Object item : ((GeneralTypeAdapter) list.getAdapter()).getDataList()) {
                if (item instanceof FindGameTitleBean) {
                    titles.add(((FindGameTitleBean) item).getTitle());
                } else if (item instanceof String) {
                    titles.add((String) item);
                } else if (item instanceof HomeFindVerListBeanWrap) {
                    for (HomeGameCardBean card : ((HomeFindVerListBeanWrap) item).getHomeGameCardBeans()) {
                        games.add(card.getName());
                    }
                } else if (item instanceof MainHomeHorizonCommonBeanWrap) {
                    for (HomeGameCardBean card : ((MainHomeHorizonCommonBeanWrap) item).getList()) {
                        games.add(card.getName());
                    }
                }
            }
        }
        // the stand-in's modules 热门推荐 (first 4 of its games), 新游上架 (first 3), 热门直播 (a plain title) and the paging 猜你喜欢
        assertEquals(Arrays.asList("热门推荐", "新游上架", "热门直播", "猜你喜欢"), titles);
        assertTrue(games.toString(), games.containsAll(Arrays.asList("王城守卫", "森林物语", "机甲风暴", "迷雾侦探")));
        assertTrue(games.toString(), games.containsAll(Arrays.asList("天空之城", "拳皇对决", "赛道传奇")));

        // the list gets the screen's height beside the search bar and sign-in views, and scrolls
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("list height " + list.getHeight(), list.getHeight() > 0);
        list.scrollBy(0, 50);
        assertTrue(list.computeVerticalScrollOffset() > 0);
        // the 热门推荐 card holds a page of three games within a screen's height
        int card = rowView(list, HomeFindVerListBeanWrap.class).getHeight();
        assertTrue("card height " + card, card <= activity.getWindow().getDecorView().getHeight());
        // its pages of three show all four of its games, the fourth on a page of its own
        List<String> paged = new ArrayList<>();
        RecyclerView pages = rowView(list, HomeFindVerListBeanWrap.class).findViewById(com.gelaiyun.cloud.R.id.recyclerView);
        for (HomeFindVerListBeanWrap page : JobTestSupport.rows(pages, HomeFindVerListBeanWrap.class)) {
            for (HomeGameCardBean game : page.getHomeGameCardBeans()) {
                paged.add(game.getName());
            }
        }
        java.util.Collections.sort(paged);
        assertEquals(Arrays.asList("机甲风暴", "森林物语", "王城守卫", "迷雾侦探"), paged);
    }

    /** The home tab as MainActivity adds it, once its first page is shown. */
    private static RecyclerView openHome(AppCompatActivity activity) throws InterruptedException {
        return openTab(activity, NewMainCloudGameFragment.newInstance(4, "1", ""));
    }

    /** A home tab, once its first page is shown. */
    private static RecyclerView openTab(AppCompatActivity activity, Fragment tab) throws InterruptedException {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = activity.findViewById(com.gelaiyun.cloud.R.id.recyclerView);
        JobTestSupport.await("home modules", () -> JobTestSupport.rows(list, FindGameTitleBean.class).size() == 3);
        return list;
    }

    /** The user drags the list, its end in view, and lets go. */
    private static void dragToEnd(RecyclerView list) {
        JobTestSupport.laidOut(list);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    /** The names of the games in the pages load-more appended. */
    private static List<List<String>> appendedPages(RecyclerView list) {
        List<List<String>> pages = new ArrayList<>();
        for (MainCommonVerticalListWrap page : JobTestSupport.rows(list, MainCommonVerticalListWrap.class)) {
            List<String> names = new ArrayList<>();
            for (HomeGameCardBean card : page.getList()) {
                names.add(card.getName());
            }
            // each page is shown in rank order
            java.util.Collections.sort(names);
            pages.add(names);
        }
        return pages;
    }

    @Test
    public void loadMoreAppendsTheNextPagesOfTheLastModuleAndEndsPastTheLast() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = openHome(activity);
        NewMainCloudGameFragment home = (NewMainCloudGameFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // 猜你喜欢 shows its first 4 games; each load-more brings the next 4
        dragToEnd(list);
        JobTestSupport.await("page 2", () -> appendedPages(list).size() == 1);
        dragToEnd(list);
        JobTestSupport.await("page 3", () -> appendedPages(list).size() == 2);
        List<List<String>> expected = Arrays.asList(Arrays.asList("森林物语", "机甲风暴", "迷雾侦探", "天空之城"),
                Arrays.asList("拳皇对决", "赛道传奇", "三国群英", "农场日记"));
        for (List<String> page : expected) {
            java.util.Collections.sort(page);
        }
        assertEquals(expected, appendedPages(list));
        // a page past the last brings nothing: no row is added and the paging ends
        dragToEnd(list);
        JobTestSupport.await("paging ended", () -> home.groupList.isNoData());
        assertEquals(expected, appendedPages(list));
    }

    @Test
    public void recommendTabSaysSoWhenANextPageFails() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // the tab MainHomeListFragment makes for template type 1
        RecyclerView list = openTab(activity, BaseMainHomeListFragment.createFragment(1, "1", ""));
        StartScreens.settle();
        // the server goes out of reach: the next page fails, the load ends and the user is told
        standin.backend.BackendServer.stop();
        ShadowToast.reset();
        dragToEnd(list);
        JobTestSupport.await("failure told", () -> ShadowToast.getTextOfLatestToast() != null);
    }

    /** The view the list shows for its first row of the given type. */
    private static View rowView(RecyclerView list, Class<?> type) {
        JobTestSupport.laidOut(list);
        int position = ((GeneralTypeAdapter) list.getAdapter()).getDataList().indexOf(JobTestSupport.rows(list, type).get(0));
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void menuBannerRankBoxAndCategoryAreaOpenTheirScreens() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = openHome(activity);

        // the small banner opens a game menu
        JobTestSupport.find(rowView(list, MainHomeSmallBannerWrap.class), ImageView.class, null).performClick();
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameMenuDetailActivity.class.getName(), menu.getComponent().getClassName());
        GameMenuDetailActivity menuScreen = Robolectric.buildActivity(GameMenuDetailActivity.class, menu).setup().get();
        TextView menuTitle = menuScreen.findViewById(com.gelaiyun.cloud.R.id.tv_title);
        JobTestSupport.await("menu", () -> Arrays.asList("周末必玩", "硬核策略").contains(menuTitle.getText().toString()));

        // the rank box's title opens the rank's games, best first
        rowView(list, MainHomeRankWrapBean.class).findViewById(com.melrevan.base.R.id.container).performClick();
        Intent rank = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonCategoryGameActivity.class.getName(), rank.getComponent().getClassName());
        CommonCategoryGameActivity rankScreen = Robolectric.buildActivity(CommonCategoryGameActivity.class, rank).setup().get();
        RecyclerView ranked = rankScreen.findViewById(com.gelaiyun.cloud.R.id.recyclerView);
        JobTestSupport.await("rank games", () -> !JobTestSupport.rows(ranked, HomeGameCardBean.class).isEmpty());
        assertEquals("机甲风暴", JobTestSupport.rows(ranked, HomeGameCardBean.class).get(0).getName());
        assertTrue("list height " + ranked.getHeight(), ranked.getHeight() > 0);
        // its title bar sits above the list, and its back arrow, tapped where it shows, closes it
        TextView rankTitle = rankScreen.findViewById(com.gelaiyun.cloud.R.id.tv_title);
        int[] titleAt = new int[2];
        int[] listAt = new int[2];
        rankTitle.getLocationOnScreen(titleAt);
        ranked.getLocationOnScreen(listAt);
        assertEquals("排行榜", rankTitle.getText().toString());
        assertTrue(titleAt[1] + rankTitle.getHeight() <= listAt[1]);
        assertTrue(JobTestSupport.tap(rankScreen.findViewById(com.gelaiyun.cloud.R.id.iv_back)));
        assertTrue(rankScreen.isFinishing());

        // a cell of the exclusive area opens the category filter on that category
        View cell = JobTestSupport.find(rowView(list, MainLemuroidGoldWrapBean.class), TextView.class, "冒险");
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(FunctionActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(FunctionActivity.TYPE_GAME_CATEGORY, category.getIntExtra("type", 0));
        assertEquals(2, category.getIntExtra("id", 0));
    }
}
