package io.melrevan.virtualapp.ui.category;

import static io.melrevan.virtualapp.JobTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.StartScreens;
import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.bean.RankTabBean;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.qqminigame.QQMiniGameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Category filter and rankings: FunctionActivity opened with types 59 and 68, as the home
 * cards open it, loads the backend stand-in's games into the screen's lists; the QQ mini games screen loads its list.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverScreensTest {
    @Before
    public void setUp() throws Exception {
        JobTestSupport.startedApp();
    }

    private static FunctionActivity open(Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FunctionActivity.class).putExtras(extras);
        return Robolectric.buildActivity(FunctionActivity.class, intent).setup().get();
    }

    /** The names of the games a list shows, in order. */
    private static List<String> games(RecyclerView list) {
        List<String> names = new ArrayList<>();
        List<?> items = ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems();
        for (Object item : items) {
            if (item instanceof HomeGameBean) {
                names.add(((HomeGameBean) item).getName());
            }
        }
        return names;
    }

    @Test
    public void categoryScreenShowsTheGamesOfTheChosenCategory() throws Exception {
        // a card asks for the category 冒险 (id 2)
        Bundle extras = new Bundle();
        extras.putInt("type", FunctionActivity.TYPE_GAME_CATEGORY);
        extras.putInt("id", 2);
        FunctionActivity activity = open(extras);
        RecyclerView categories = activity.findViewById(com.gelaiyun.cloud.R.id.rv_category);
        RecyclerView games = activity.findViewById(com.gelaiyun.cloud.R.id.rv_game);
        List<String> adventure = Arrays.asList("像素冒险岛", "迷雾侦探");
        await(() -> !games(games).isEmpty());
        assertEquals(sorted(adventure), sorted(games(games)));
        // the game grid takes the room the filter row leaves beside the category column
        assertTrue("list height " + games.getHeight(), games.getHeight() > activity.getWindow().getDecorView().getHeight() / 2);

        // choosing the first category (策略) shows its games only: the stand-in's games 1, 4 and 11
        JobTestSupport.laidOut(categories);
        categories.getLayoutManager().findViewByPosition(0).performClick();
        List<String> strategy = Arrays.asList("星海远征", "王城守卫", "三国群英");
        await(() -> !games(games).isEmpty() && strategy.containsAll(games(games)));
        assertEquals(sorted(strategy), sorted(games(games)));
    }

    @Test
    public void tagsChosenInTheFilterPanelNarrowTheCategorysGames() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("type", FunctionActivity.TYPE_GAME_CATEGORY);
        extras.putInt("id", 1);
        FunctionActivity activity = open(extras);
        RecyclerView games = activity.findViewById(com.gelaiyun.cloud.R.id.rv_game);
        await(() -> games(games).size() == 3);
        // the panel opens only once its tags, asked for after the category tabs, are in
        StartScreens.settle();

        // 全部分类: the user checks 三国 and 联机 and confirms; only 策略 games with both tags stay
        activity.findViewById(com.gelaiyun.cloud.R.id.tv_all_category).performClick();
        await(() -> activity.findViewById(com.gelaiyun.cloud.R.id.rv_content) != null
                && ((RecyclerView) activity.findViewById(com.gelaiyun.cloud.R.id.rv_content)).getAdapter().getItemCount() > 0);
        RecyclerView panel = activity.findViewById(com.gelaiyun.cloud.R.id.rv_content);
        JobTestSupport.laidOut(panel);
        JobTestSupport.find(panel, TextView.class, "三国").performClick();
        JobTestSupport.find(panel, TextView.class, "联机").performClick();
        activity.findViewById(com.gelaiyun.cloud.R.id.tv_confirm).performClick();
        await(() -> games(games).equals(Arrays.asList("三国群英")));
    }

    @Test
    public void rankListShowsTheRankedGamesBestFirst() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("type", FunctionActivity.TYPE_RANK_LIST);
        extras.putSerializable("tabBean", new Gson().fromJson("{\"flag\":1,\"title\":\"热门榜\",\"desc\":\"最多人在玩\"}", RankTabBean.class));
        FunctionActivity activity = open(extras);
        RecyclerView list = activity.findViewById(com.gelaiyun.cloud.R.id.recyclerView);
        await(() -> !games(list).isEmpty());
        // the stand-in's 热门榜 ranks games 6, 1, 9, 3, 4 in that order
        assertEquals(Arrays.asList("机甲风暴", "星海远征", "拳皇对决", "极速狂飙", "王城守卫"), games(list));
        // the page's list takes the screen's width and the height the title bar leaves
        assertEquals(activity.getWindow().getDecorView().getWidth(), list.getWidth());
        assertTrue("list height " + list.getHeight(), list.getHeight() > 0);

        // a tap on a row opens that game's detail
        JobTestSupport.laidOut(list);
        List<?> items = ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems();
        list.getLayoutManager().findViewByPosition(items.indexOf(JobTestSupport.rows(list, HomeGameBean.class).get(0))).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("id", 0));
    }

    /** The QQ mini games screen, as discover's plate opens it: the list loads, no error panel (its rows are not checked). */
    @Test
    public void qqMiniGameListLoadsWithoutItsErrorPanel() throws Exception {
        QQMiniGameActivity screen = Robolectric.buildActivity(QQMiniGameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QQMiniGameActivity.class).putExtra("title", "QQ小游戏")).setup().get();
        View loading = screen.findViewById(com.gelaiyun.cloud.R.id.defaultLoading_view);
        await("list loaded", () -> loading.getVisibility() == View.GONE);
    }

    /** The four-grid game list opened with command type 1 asks for no games: it ends empty, not loading. */
    @Test
    public void fourGridListWithCommandTypeOneEndsEmpty() throws Exception {
        FourGridCommonGameActivity screen = Robolectric.buildActivity(FourGridCommonGameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FourGridCommonGameActivity.class)
                        .putExtra("type", FourGridCommonGameActivity.TYPE_TAB).putExtra("id", "2").putExtra("wx_command", 1)).setup().get();
        View noData = screen.findViewById(com.gelaiyun.cloud.R.id.defaultLoading_nodata_content);
        await("empty list shown", () -> noData.isShown());
    }

    private static List<String> sorted(List<String> names) {
        List<String> copy = new ArrayList<>(names);
        java.util.Collections.sort(copy);
        return copy;
    }
}
