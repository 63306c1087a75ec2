/*
 * Opens LemuroidFuncActivity under Robolectric with a "gameId" extra and drives its RecyclerView
 * grid and its quit dialog by clicks. The LemuroidFuncListBean entries are static objects shared
 * by every test in the JVM, so setUp resets VOICE before each test. A tap on the cell at position
 * 3 (VOICE) records the game id under "sw_lemuroid_voice_setting" in GameIdListUtils. The other
 * tests check that the quit dialog finishes the activity only on 退出游戏, and that the cell at
 * position 0 moves the view pager to a signed-in user's save list.
 */
package io.melrevan.virtualapp.ui.lemuroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.bean.LemuroidFuncListBean;
import io.melrevan.virtualapp.manager.AppStatusManager;
import io.melrevan.virtualapp.utils.GameIdListUtils;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The emulator's function panel: opened for a game as the emulator process opens it, it lists the
 * panel's functions, and the sound switch is kept per game.
 */
@RunWith(RobolectricTestRunner.class)
public class LemuroidFuncActivityTest {
    @Before
    public void setUp() throws Exception {
        // Sets the app status singleton to 1 before any panel opens, in every test of this class.
        AppStatusManager.getInstance().setStatus(1);
        // the panel's entries are process-wide constants; sound starts on
        LemuroidFuncListBean.VOICE.setSelect(true);
    }

    @Test
    public void panelListsItsFunctionsAndTogglesSoundForThisGame() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LemuroidFuncActivity.class).putExtra("gameId", "7");
        LemuroidFuncActivity activity = Robolectric.buildActivity(LemuroidFuncActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(com.gelaiyun.cloud.R.id.recyclerView);
        // The items are compared in order, and this order is why the sound cell is found at
        // position 3 and the archive cell at position 0 below.
        assertEquals(Arrays.asList(LemuroidFuncListBean.ARCHIVE, LemuroidFuncListBean.RESTART, LemuroidFuncListBean.SCREENSHOT,
                LemuroidFuncListBean.VOICE, LemuroidFuncListBean.SHOCK, LemuroidFuncListBean.EDIT),
                ((MultiTypeAdapter) grid.getAdapter()).getItems());

        // sound off for game 7
        io.melrevan.virtualapp.JobTestSupport.laidOut(grid);
        // The grid is laid out first because findViewByPosition returns a view only for positions
        // the layout manager has laid out.
        assertTrue(LemuroidFuncListBean.VOICE.isSelect());
        // Position 3 is VOICE: its click clears the shared entry's selection and adds "7" to the
        // list kept under "sw_lemuroid_voice_setting".
        grid.getLayoutManager().findViewByPosition(3).performClick();
        assertFalse(LemuroidFuncListBean.VOICE.isSelect());
        assertTrue(GameIdListUtils.contains("sw_lemuroid_voice_setting", "7"));
    }

    /** Sound turned off in game 7's panel stays off for 7 only: game 8's panel shows it on, and its tap turns 8's off. */
    @Test
    public void soundSwitchShowsAndWritesTheOpenedGamesSetting() {
        // The second pass shows that opening game 8's panel shows VOICE selected again, even
        // though game 7's tap left the shared entry cleared, so the panel sets the switch from the
        // opened game's id.
        for (String gameId : new String[]{"7", "8"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LemuroidFuncActivity.class).putExtra("gameId", gameId);
            LemuroidFuncActivity activity = Robolectric.buildActivity(LemuroidFuncActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView grid = JobTestSupport.laidOut(activity.findViewById(com.gelaiyun.cloud.R.id.recyclerView));
            assertTrue(LemuroidFuncListBean.VOICE.isSelect());
            grid.getLayoutManager().findViewByPosition(3).performClick();
            assertTrue(GameIdListUtils.contains("sw_lemuroid_voice_setting", gameId));
        }
    }

    /** The quit dialog's 取消 keeps the panel, its 退出游戏 closes it. */
    @Test
    public void quitDialogLeavesOnlyOnQuitGame() throws Exception {
        Intent intent = new Intent(JobTestSupport.startedApp(), LemuroidFuncActivity.class).putExtra("gameId", "7");
        LemuroidFuncActivity activity = Robolectric.buildActivity(LemuroidFuncActivity.class, intent).setup().get();
        // 取消 must come first, because it leaves the activity running so that the same panel's quit
        // button can open the dialog a second time.
        for (String word : new String[]{"取消", "退出游戏"}) {
            assertTrue(JobTestSupport.tap(activity.findViewById(com.gelaiyun.cloud.R.id.tv_quit)));
            View quit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(JobTestSupport.tap(JobTestSupport.find(quit, TextView.class, word)));
            assertEquals(word.equals("退出游戏"), activity.isFinishing());
        }
    }

    @Test
    public void archiveCellShowsTheGamesSaves() throws Exception {
        // The archive cell is tried with a user signed in to this started app, on game "1", whose
        // saves include 第一章通关.
        android.app.Application app = io.melrevan.virtualapp.JobTestSupport.startedApp();
        io.melrevan.virtualapp.JobTestSupport.signIn(app);
        Intent intent = new Intent(app, LemuroidFuncActivity.class).putExtra("gameId", "1");
        LemuroidFuncActivity activity = Robolectric.buildActivity(LemuroidFuncActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(com.gelaiyun.cloud.R.id.recyclerView);
        io.melrevan.virtualapp.JobTestSupport.laidOut(grid);
        grid.getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Position 0 is ARCHIVE; its click moves mViewPager to index 1.
        assertEquals(1, activity.mViewPager.getCurrentItem());
        // the archive page lists the game's saves
        io.melrevan.virtualapp.JobTestSupport.await("saves",
                () -> saveTitles(activity.getWindow().getDecorView()).contains("第一章通关"));
    }

    /**
     * Walks the view tree depth first from v and returns the titles of the GameArchiveBean rows of
     * every RecyclerView with a MultiTypeAdapter, so the save list is found without knowing its
     * id. An empty result means no such rows are attached yet, and the await above simply asks
     * again.
     */
    private static java.util.List<String> saveTitles(android.view.View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof MultiTypeAdapter) {
            for (io.melrevan.virtualapp.bean.GameArchiveBean b
                    : io.melrevan.virtualapp.JobTestSupport.rows((RecyclerView) v, io.melrevan.virtualapp.bean.GameArchiveBean.class)) {
                out.add(b.getTitle());
            }
        }
        // Each ViewGroup is searched, including a RecyclerView already read above, so rows in
        // lists nested inside lists are collected too.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(saveTitles(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
