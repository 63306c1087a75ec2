/*
 * Drives the cloud start from a saved game through the real screens: the user signs in, her wealth
 * is loaded, my archives opens the cloud game, and a save on the local tab is started past the
 * overwrite warning. The started game screen's intent is then read for the game key, the save key
 * and source, and the queue grade. Two shorter cases check that cancelling the warning on the
 * shared tab shows no further dialog, and that opening archives while signed out asks for login
 * and closes when the login is cancelled. Every wait goes through the local polling helper, and
 * tabs are found by fragment type.
 */
package io.melrevan.virtualapp.ui.archive;

import static io.melrevan.virtualapp.JobTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bz.bzcloudlibrary.dialog.ZjrxGameActivity;
import com.bz.bzcloudlibrary.entity.zjrx.GamePara;
import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.bean.GameArchiveBean;
import io.melrevan.virtualapp.bean.MyArchiveListBean;
import io.melrevan.virtualapp.manager.CloudGamePlayTest;
import io.melrevan.virtualapp.manager.AppStatusManager;
import io.melrevan.virtualapp.manager.CloudGameManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.manager.UserWealthManager;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;

import java.time.Duration;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/**
 * Starting a cloud game from one of my saves, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveCloudStartTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppStatusManager.getInstance().setStatus(AppStatusManager.STATUS_NORMAL);
    }

    @Test
    public void startingACloudSaveOpensTheGameWithThatSave() throws Exception {
        JobTestSupport.signIn(app);
        // the Me tab, from which the user opens my archives, loads her wealth
        UserWealthManager.getInstance().fetchUserWealth(app, null);
        // Waits until the wealth answer is stored on the user, so that the screens opened
        // afterwards see it.
        await(() -> UserManager.getInstance().getUser().getWealthBean() != null);
        // my archives: 王城守卫 is a cloud game (its saves start in the cloud)
        MyArchiveActivity mine = Robolectric.buildActivity(MyArchiveActivity.class).setup().get();
        // the device id and the SDK, as the splash screen sets them up
        BaseParams.initDeviceIds(mine, (id, code) -> {
            // Runs in the device-id callback, so the SDK is set up with the id that initDeviceIds
            // has just filled in.
            com.bz.bzcloudlibrary.CloudGameManager.init(app, BaseParams.phoneImei, AppConfig.DEBUG_FLAG);
            com.bz.bzcloudlibrary.CloudGameManager.setDeviceId(BaseParams.phoneImei);
        });
        RecyclerView games = mine.findViewById(R.id.recyclerView);
        // The list must hold both games before row 1, the cloud game, can be tapped.
        await(() -> rows(games, MyArchiveListBean.class).size() == 2);
        // View holders exist only after a layout pass; without it findViewHolderForAdapterPosition
        // would return null.
        JobTestSupport.laidOut(games);
        games.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        // Only the cloud game's row should open the detail with isCloud set.
        assertTrue(open.getBooleanExtra("isCloud", false));

        ArchiveDetailActivity detail = Robolectric.buildActivity(ArchiveDetailActivity.class, open).setup().get();
        RecyclerView local = tab(detail, LocalGameArchiveFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> rows(local, GameArchiveBean.class).size() == 1);
        GameArchiveBean save = rows(local, GameArchiveBean.class).get(0);
        JobTestSupport.laidOut(local);
        TextView start = local.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_start);
        assertEquals("启动", start.getText().toString());
        start.performClick();
        // the overwrite warning; the user goes on
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();

        Intent play = CloudGamePlayTest.awaitStarted(app, ZjrxGameActivity.class);
        assertEquals("gk-4", new JSONObject(play.getStringExtra("Play_token")).getString("game_key"));
        GamePara para = play.getParcelableExtra("gameInfo");
        // The save's key goes to the SDK as its save time, so the game opens with that very save.
        assertEquals(save.getSave_key(), para.getSave_time());
        assertEquals("10001", para.getSave_from());
        // a member queues with the member grade
        assertEquals(2, para.getQueue_grade());
        // The app's own cloud manager also records the game being played, here game 4.
        assertEquals(4, CloudGameManager.getInstance().getGameId());
    }

    @Test
    public void cancellingTheOverwriteOfASharedCloudSaveStartsNothing() throws Exception {
        JobTestSupport.signIn(app);
        Intent open = new Intent(app, ArchiveDetailActivity.class).putExtra("gameId", "4").putExtra("isCloud", true);
        ArchiveDetailActivity detail = Robolectric.buildActivity(ArchiveDetailActivity.class, open).setup().get();
        detail.selectPublicTab();
        // Idling the main looper lets the tab switch finish, so the public fragment has a view to
        // search.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView shared = tab(detail, ArchivePublicFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> rows(shared, GameArchiveBean.class).size() == 1);
        JobTestSupport.laidOut(shared);
        shared.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_start).performClick();
        // the overwrite warning; the user cancels: no start (whose loading dialog would follow)
        android.app.Dialog warning = ShadowDialog.getLatestDialog();
        warning.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Had the start gone ahead, its loading dialog would be the latest one; the same warning,
        // now closed, shows nothing came after it.
        assertSame(warning, ShadowDialog.getLatestDialog());
        assertFalse(warning.isShowing());
    }

    @Test
    public void archivesWithoutLoginAskForLoginAndCloseWhenNoneFollows() throws Exception {
        JobTestSupport.startedApp();
        Intent open = new Intent(app, ArchiveDetailActivity.class).putExtra("gameId", "4").putExtra("isCloud", true);
        ArchiveDetailActivity detail = Robolectric.buildActivity(ArchiveDetailActivity.class, open).setup().get();
        // The login screen is opened for a result, and that result decides whether the detail
        // screen stays open.
        Intent login = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(LoginResigterActivity.class.getName(), login.getComponent().getClassName());
        // A cancelled result stands for a login that never happened, after which the detail
        // finishes itself.
        shadowOf(detail).receiveResult(login, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(detail.isFinishing());
    }

    /**
     * Each pass advances the Robolectric clock by 10 ms and also sleeps 10 ms for background
     * threads, for up to 1500 passes (about 15 s of real time); the condition is then checked once
     * more and asserted.
     */
    private static void await(ThrowingSupplier done) throws Exception {
        for (int i = 0; i < 1500 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.get());
    }

    private interface ThrowingSupplier {
        boolean get() throws Exception;
    }

    /**
     * Returns the first fragment of the type whose view has been created, so a tab that exists but
     * has no view yet is skipped; it fails the test when none is found.
     */
    private static Fragment tab(ArchiveDetailActivity detail, Class<? extends Fragment> type) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " tab");
    }
}
