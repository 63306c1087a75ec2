package io.melrevan.virtualapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.bean.FindGameTitleBean;
import io.melrevan.virtualapp.bean.HomeFindVerListBeanWrap;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.MainCommonVerticalListWrap;
import io.melrevan.virtualapp.bean.MainHomeHorizonCommonBeanWrap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home feed (C1): the home tab, made as MainActivity makes it, shows the backend stand-in's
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
        // the stand-in's modules 热门推荐 (first 4 of its games) and 新游上架 (first 3)
        assertEquals(Arrays.asList("热门推荐", "新游上架"), titles);
        assertTrue(games.toString(), games.containsAll(Arrays.asList("王城守卫", "森林物语", "机甲风暴", "迷雾侦探")));
        assertTrue(games.toString(), games.containsAll(Arrays.asList("天空之城", "拳皇对决", "赛道传奇")));

        // the list gets the screen's height beside the search bar and sign-in views, and scrolls
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("list height " + list.getHeight(), list.getHeight() > 0);
        list.scrollBy(0, 50);
        assertTrue(list.computeVerticalScrollOffset() > 0);
    }

    @Test
    public void loadMorePastTheLastPageAddsNoRowAndEndsPaging() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewMainCloudGameFragment home = (NewMainCloudGameFragment) NewMainCloudGameFragment.newInstance(4, "1", "");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        RecyclerView list = activity.findViewById(com.gelaiyun.cloud.R.id.recyclerView);
        JobTestSupport.await("feed", () -> !JobTestSupport.rows(list, FindGameTitleBean.class).isEmpty()
                && !home.groupList.isLoading());
        // as if the last module were 热门推荐 (12 games) in the style 常规竖滑, 4 cards a page
        home.listStyle = NewMainCloudGameFragment.STYLE_COMMON_VERTICAL;
        home.moduleId = "2";
        home.pageSize = 4;
        for (int i = 0; i < 6 && !home.groupList.isNoData(); i++) {
            home.groupList.loadMore();
            JobTestSupport.await("page", () -> !home.groupList.isLoading());
        }
        assertTrue("paging ended", home.groupList.isNoData());
        List<MainCommonVerticalListWrap> pages = JobTestSupport.rows(list, MainCommonVerticalListWrap.class);
        assertEquals(2, pages.size());
        for (MainCommonVerticalListWrap page : pages) {
            assertTrue(!page.getList().isEmpty());
        }
    }
}
