/*
 * Robolectric tests of a game's detail page, its guide list and the guide search with its history.
 * setUp starts the app before every test. Each test builds its activity from an intent whose
 * extras name the game, then polls with await until the backend's data is bound to the views.
 * titles turns a list's guide rows into their titles, and the assertions compare those titles.
 */
package io.melrevan.virtualapp.ui.strategy;

import static io.melrevan.virtualapp.JobTestSupport.await;
import static io.melrevan.virtualapp.JobTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.bean.GameDetailStrategyBean;
import io.melrevan.virtualapp.bean.GameStrategyListInfoBean;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.search.SearchJobsTest;
import io.melrevan.virtualapp.utils.WordSetStore;

import java.util.ArrayList;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Game detail and guides: the detail page of a game, a game's guide list, and the guide
 * search with its history.
 */
@RunWith(RobolectricTestRunner.class)
public class StrategyJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = JobTestSupport.startedApp();
    }

    /**
     * Collects the title of each guide row in list order, so the assertions can check a count,
     * membership or the exact list.
     */
    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (GameDetailStrategyBean.LmDataBean.DataListBean row : rows(rv, GameDetailStrategyBean.LmDataBean.DataListBean.class)) {
            out.add(row.getTitle());
        }
        return out;
    }

    @Test
    public void gameDetailShowsTheGame() throws Exception {
        // The detail page takes its id extra as an int, here game 1.
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent(app, GameDetailActivity.class).putExtra("id", 1)).setup().get();
        TextView name = detail.findViewById(R.id.tv_game_name);
        // contentEquals compares the string with the TextView's CharSequence without converting
        // it, so this polls until the name has been bound.
        await("detail", () -> "星海远征".contentEquals(name.getText()));
    }

    @Test
    public void guideListShowsTheGamesGuidesAndSearchKeepsHistory() throws Exception {
        // The list bean is built with the consult-list type, the value 7, game id "1" and the
        // title "攻略".
        Intent list = new Intent(app, GameStrategyListActivity.class).putExtra("data",
                new GameStrategyListInfoBean(GameStrategyListActivity.TYPE_CONSULT_LIST, 7, "1", null, "攻略"));
        GameStrategyListActivity activity = Robolectric.buildActivity(GameStrategyListActivity.class, list).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // The guides load asynchronously; the test waits until exactly two are shown, then checks
        // one of them by its title.
        await("guides", () -> titles(rv).size() == 2);
        assertTrue(titles(rv).toString(), titles(rv).contains("星海远征新手攻略"));

        GameStrategySearchActivity search = Robolectric.buildActivity(GameStrategySearchActivity.class,
                new Intent(app, GameStrategySearchActivity.class).putExtra("game_id", "1")).setup().get();
        EditText box = SearchJobsTest.find(search.getWindow().getDecorView(), EditText.class).get(0);
        box.setText("资源");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        // The searched word is stored under the game_strategy_search_record key and read back at
        // index 0.
        assertEquals("资源", WordSetStore.getWords("game_strategy_search_record")[0]);
        RecyclerView results = search.findViewById(R.id.rv_strategy_result);
        await("guide results", () -> !titles(results).isEmpty());
        // Only the one guide that matches "资源" is expected among the results.
        assertEquals(List.of("星海远征资源分配"), titles(results));
    }
}
