/*
 * Tests GameLibraryViewModel under Robolectric by giving it a real activity, calling initialize to
 * load the categories, then calling refresh with a category id to load games, and polling the view
 * model's LiveData until a value arrives. The first test checks the category list and the first
 * page for id -1, including the paging state a short page leaves behind. The second test checks
 * that category id 2 yields only its own games, in order.
 */
package io.melrevan.virtualapp.ui.home.gamelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import io.melrevan.virtualapp.bean.CategoryTabBean;
import io.melrevan.virtualapp.bean.GameDetailBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game library tab: its view model loads the categories and the games of the "all" tab
 * from the backend stand-in into the lists the fragment shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLibraryViewModelTest {
    /**
     * Polls at most 500 times, each time running the queued main-looper tasks and then sleeping 10
     * ms, so it gives up after about five seconds and returns whatever the LiveData holds, which
     * may still be null.
     */
    private static Object await(MutableLiveData<Object> data) throws InterruptedException {
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data.getValue();
    }

    @Test
    public void categoriesAndTheAllTabGamesArriveAsLists() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameLibraryViewModel viewModel = new GameLibraryViewModel();
        viewModel.setActivity(activity);

        viewModel.initialize();
        Object categories = await(viewModel.getCategoryLiveData());
        // The message is the received value as text, so a timeout reports "null" and a non-list
        // answer shows what came instead.
        assertTrue(String.valueOf(categories), categories instanceof List);
        List<?> tabs = (List<?>) categories;
        assertFalse(tabs.isEmpty());
        assertEquals("策略", ((CategoryTabBean) tabs.get(0)).getName());

        // -1 asks for the games of the all tab rather than those of one category.
        viewModel.refresh(-1);
        Object games = await(viewModel.getListLiveData());
        assertTrue(String.valueOf(games), games instanceof List);
        List<?> list = (List<?>) games;
        assertEquals("the stand-in's 12 games fit on the first page", 12, list.size());
        assertEquals("星海远征", ((GameDetailBean) list.get(0)).getName());
        // fewer than a page: no next page is asked for
        assertFalse(viewModel.getHasMore());
        // After the first page loads, the counter reads 2, the page a further load would ask for;
        // with only 12 games and getHasMore false, no such load happens.
        assertEquals(2, viewModel.getPage());
    }

    @Test
    public void aCategoryListsItsOwnGames() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameLibraryViewModel viewModel = new GameLibraryViewModel();
        viewModel.setActivity(activity);
        viewModel.initialize();
        await(viewModel.getCategoryLiveData());
        // 冒险 (id 2), as the category list names it
        viewModel.refresh(2);
        List<String> names = new java.util.ArrayList<>();
        for (Object game : (List<?>) await(viewModel.getListLiveData())) {
            names.add(((GameDetailBean) game).getName());
        }
        // Joining the names into one string checks both which games came back and their order in a
        // single assertion.
        assertEquals("[像素冒险岛, 迷雾侦探]", names.toString());
    }
}
