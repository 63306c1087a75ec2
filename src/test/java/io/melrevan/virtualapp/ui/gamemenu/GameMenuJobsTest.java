package io.melrevan.virtualapp.ui.gamemenu;

import static io.melrevan.virtualapp.JobTestSupport.await;
import static io.melrevan.virtualapp.JobTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.bean.GameDetailBean;
import io.melrevan.virtualapp.bean.MyGameMenubean;

import java.util.ArrayList;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Game menus: a menu's detail with its games, liking and collecting it, and the collected
 * menu then listed in "我的游戏单" from where it opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMenuJobsTest {
    /**
     * Set anew by setUp for each test; used as the context for intents and sign-in.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = JobTestSupport.startedApp();
    }

    @Test
    public void menuShowsItsGamesAndACollectedMenuIsListedAsMine() throws Exception {
        JobTestSupport.signIn(app);
        GameMenuDetailActivity menu = Robolectric.buildActivity(GameMenuDetailActivity.class,
                new Intent(app, GameMenuDetailActivity.class).putExtra("id", 902)).setup().get();
        RecyclerView games = menu.findViewById(R.id.recyclerView);
        // Rows are read as Object and the wait ends only once one is a GameDetailBean, so rows of
        // other types alone don't end it.
        await("menu games", () -> rows(games, Object.class).stream().anyMatch(o -> o instanceof GameDetailBean));
        assertTrue("list height " + games.getHeight(), games.getHeight() > 0);
        assertEquals("硬核策略", ((TextView) menu.findViewById(R.id.tv_title)).getText().toString());
        TextView likes = menu.findViewById(R.id.tv_praise_num);
        TextView favourites = menu.findViewById(R.id.tv_collect_num);
        assertEquals("9", likes.getText().toString());
        assertEquals("4", favourites.getText().toString());

        menu.findViewById(R.id.iv_praise).performClick();
        await("liked", () -> "10".equals(likes.getText().toString()));
        menu.findViewById(R.id.iv_collect).performClick();
        await("collected", () -> "5".equals(favourites.getText().toString()));

        // alice's own menu and the one she collected
        MyGameMenuActivity mine = Robolectric.buildActivity(MyGameMenuActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_my_menu);
        // Exactly two rows only if the collect tap above was recorded, so this check depends on
        // the earlier steps of the same test.
        await("my menus", () -> rows(list, Object.class).size() == 2);
        List<String> names = new ArrayList<>();
        for (Object o : rows(list, Object.class)) {
            names.add(((MyGameMenubean) o).getName());
        }
        assertTrue(names.toString(), names.contains("周末必玩") && names.contains("硬核策略"));

        // The list is laid out first because findViewByPosition returns only views that are laid
        // out; the position assumes the row order matches the order of names.
        JobTestSupport.laidOut(list);
        list.getLayoutManager().findViewByPosition(names.indexOf("硬核策略")).performClick();
        Intent opened = shadowOf(mine).getNextStartedActivity();
        assertEquals(GameMenuDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(902, opened.getIntExtra("id", 0));
    }

    @Test
    public void menuIntroductionOpensWithTheMenusText() throws Exception {
        GameMenuDetailActivity menu = Robolectric.buildActivity(GameMenuDetailActivity.class,
                new Intent(app, GameMenuDetailActivity.class).putExtra("id", 902)).setup().get();
        await("menu", () -> "硬核策略".equals(((TextView) menu.findViewById(R.id.tv_title)).getText().toString()));
        // the header's introduction (the game rows use the same id)
        menu.tvIntroduction.performClick();
        Intent opened = shadowOf(menu).getNextStartedActivity();
        // Built from the intent the tap recorded, so the text shown comes only from what the
        // detail screen put into that intent.
        GameMenuIntroductionActivity intro = Robolectric.buildActivity(GameMenuIntroductionActivity.class, opened).setup().get();
        assertEquals("简介:烧脑", ((TextView) intro.findViewById(R.id.tv_introduction)).getText().toString());
    }
}
