package io.melrevan.virtualapp.ui.search;

import static io.melrevan.virtualapp.JobTestSupport.await;
import static io.melrevan.virtualapp.JobTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.bean.CorrelativeItemBean;
import io.melrevan.virtualapp.db.SearchHistory;

import java.util.ArrayList;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Search and the wanted-game report, driven on SearchActivity as a user does: typing a
 * keyword and pressing search, then the history word, then "my wanted game".
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = JobTestSupport.startedApp();
    }

    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    private static List<String> names(List<Object> items) {
        List<String> out = new ArrayList<>();
        for (Object o : items) {
            for (String getter : new String[]{"getName", "getSearchName", "getGameName"}) {
                try {
                    out.add(String.valueOf(o.getClass().getMethod(getter).invoke(o)));
                    break;
                } catch (ReflectiveOperationException ignored) {
                }
            }
        }
        return out;
    }

    @Test
    public void searchShowsResultsAndKeepsTheWordInHistory() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView history = activity.findViewById(com.gelaiyun.cloud.R.id.rv_history_word);
        RecyclerView hot = activity.findViewById(com.gelaiyun.cloud.R.id.rv_search_hot_game);
        await("hot games", () -> !rows(hot, Object.class).isEmpty());

        EditText box = find(activity.getWindow().getDecorView(), EditText.class).get(0);
        box.setText("星海");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();

        // the word is kept (one row per word) and shown in the history
        assertEquals("星海", ((SearchHistory) rows(history, Object.class).get(0)).getSearchName());
        // the result page lists the stand-in's game whose name holds the word
        List<RecyclerView> lists = new ArrayList<>();
        await("results", () -> {
            lists.clear();
            // the list of the result page (the pager of the result view)
            View pager = activity.findViewById(com.gelaiyun.cloud.R.id.viewPager);
            for (RecyclerView rv : find(pager, RecyclerView.class)) {
                if (names(rows(rv, Object.class)).contains("星海远征")) {
                    lists.add(rv);
                }
            }
            return !lists.isEmpty();
        });
        for (String name : names(rows(lists.get(0), Object.class))) {
            assertTrue(name, name.contains("星海"));
        }

        // searching the same word again keeps one history row
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows(history, Object.class).size());
    }

    @Test
    public void historyTagsPastTheSecondLineAreLeftOut() throws Exception {
        // ten earlier searches of long names: more tags than two lines hold
        for (int i = 0; i < 10; i++) {
            SearchHistory word = new SearchHistory();
            word.setSearchName("第" + i + "次搜索的游戏名字很长很长很长很长很长很长很长很长很长很长很长很长很长很长");
            word.setTime(i);
            word.save();
        }
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView history = activity.findViewById(com.gelaiyun.cloud.R.id.rv_history_word);
        shadowOf(Looper.getMainLooper()).idle();

        // the oldest words, past the second line, are left out instead of squeezed into it
        assertEquals(10, rows(history, Object.class).size());
        assertTrue(history.getChildCount() < 10);
    }

    @Test
    public void wantedGameIsReportedOnlyWhenLoggedIn() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View want = activity.findViewById(com.gelaiyun.cloud.R.id.tv_my_want_game);

        want.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.gelaiyun.cloud.R.id.edit_content)).setText("星际争霸");
        dialog.findViewById(com.gelaiyun.cloud.R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());

        JobTestSupport.signIn(app);
        assertTrue(JobTestSupport.tap(want));
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.gelaiyun.cloud.R.id.edit_content)).setText("星际争霸");
        assertTrue(JobTestSupport.tap(dialog.findViewById(com.gelaiyun.cloud.R.id.btn_sure)));
        await("report sent", () -> "您的心愿单已提交".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The names the shown suggestion list (the list beside the view_empty strip) holds. */
    private static List<String> suggestions(SearchActivity activity) {
        List<String> out = new ArrayList<>();
        for (RecyclerView rv : find(activity.getWindow().getDecorView(), RecyclerView.class)) {
            if (rv.isShown() && ((View) rv.getParent()).findViewById(com.gelaiyun.cloud.R.id.view_empty) != null) {
                for (CorrelativeItemBean row : rows(rv, CorrelativeItemBean.class)) {
                    out.add(row.getName());
                }
            }
        }
        return out;
    }

    @Test
    public void suggestionsFollowTheTypedWord() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = find(activity.getWindow().getDecorView(), EditText.class).get(0);
        box.setText("星海");
        await("suggestions", () -> suggestions(activity).contains("星海远征"));

        // a word no game holds leaves no suggestion of the last word
        box.setText("无此游戏");
        await("no suggestions", () -> suggestions(activity).isEmpty());
    }

    @Test
    public void delistedCombinedGameKeepsItsPageOnAPermissionTap() throws Exception {
        // the stand-in has no detail of this game, so the page says it is delisted
        CombinedDetailActivity detail = Robolectric.buildActivity(CombinedDetailActivity.class,
                new Intent(app, CombinedDetailActivity.class).putExtra("id", "1")).setup().get();
        await("delisted", () -> JobTestSupport.find(detail.getWindow().getDecorView(), TextView.class, "该游戏已下架").isShown());

        // the permission line lies below the fold: scrolled to, as a finger does
        View permission = detail.findViewById(com.gelaiyun.cloud.R.id.tv_permission_des);
        find(detail.getWindow().getDecorView(), NestedScrollView.class).get(0).scrollTo(0, permission.getTop());
        assertTrue(JobTestSupport.tap(permission));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void combinedGameDetailThatCannotBeFetchedSaysTheNetworkFailed() throws Exception {
        // the server is out of reach, so the detail request fails: the page says so and stops loading
        standin.backend.BackendServer.stop();
        CombinedDetailActivity detail = Robolectric.buildActivity(CombinedDetailActivity.class,
                new Intent(app, CombinedDetailActivity.class).putExtra("id", "1")).setup().get();
        View failed = detail.findViewById(com.gelaiyun.cloud.R.id.defaultLoading_netFailed_content);
        await("network failure shown", () -> failed.isShown());
    }
}
