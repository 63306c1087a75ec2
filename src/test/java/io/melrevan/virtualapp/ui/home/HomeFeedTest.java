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
}
