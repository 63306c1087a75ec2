/*
 * Drives the game detail's extra screens in Robolectric. Each test builds a FunctionActivity page
 * from its type extra, or a GameDetailActivity from a game id, and waits with await until the
 * asynchronous answer is drawn. It then taps views and checks the texts, started intents and
 * dialogs that follow. The helpers reach a server's reminder toggle, or a menu entry's clickable
 * view, by climbing from a found TextView to the right ancestor. Only the tests that need a user
 * call signIn after setUp; the login test asserts that no user is signed in.
 */
package io.melrevan.virtualapp.ui.detail;

import static io.melrevan.virtualapp.JobTestSupport.await;
import static io.melrevan.virtualapp.JobTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gelaiyun.cloud.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.bean.GameDetailRebateRecordBean;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Game detail extras: the open-server list with reminders and the rebate pages, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailExtrasTest {
    /**
     * Set by setUp before each test; every page and intent in the test is built against it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The login test asserts no user is logged in right after this, so the tests depend on a
        // start with no one signed in.
        app = JobTestSupport.startedApp();
    }

    /** A FunctionActivity page of the given type for game 1, with the extras its cases read. */
    private Activity page(int type) {
        // The game id goes in as the String "1" here, while the detail tests pass
        // GameDetailActivity an int id extra.
        Intent intent = new Intent(app, FunctionActivity.class).putExtra("type", type).putExtra("gameId", "1");
        // setup() takes the page through create, start and resume, so it is visible when returned;
        // its list content can still arrive later, which is why callers await.
        return Robolectric.buildActivity(FunctionActivity.class, intent).setup().get();
    }

    private static View root(Activity activity) {
        // The decor view covers the whole window, title bar included, so find reaches menu entries
        // as well as list rows.
        return activity.getWindow().getDecorView();
    }

    /**
     * The reminder toggle of the row showing the server, once the list shows it and a redrawn row's
     * change animation has ended (the redrawn row is a new view).
     */
    private static TextView tip(Activity list, String server) throws InterruptedException {
        // The list fills asynchronously, so this waits until some TextView in the window shows the
        // server name before looking for its row.
        await(server, () -> find(root(list), TextView.class, server) != null);
        return shownTip(list, server);
    }

    private static TextView shownTip(Activity list, String server) {
        // Advancing the main looper's clock one second lets a pending change animation end, so the
        // row found next is the one left on screen and not the old view being replaced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = find(root(list), TextView.class, server);
        // Climbs from the name text to the first ancestor that contains a tv_tip, which keeps the
        // toggle in the same row as that name.
        while (row.findViewById(R.id.tv_tip) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.tv_tip);
    }

    private static boolean reminded(Activity list, String server) {
        TextView tip = shownTip(list, server);
        // Counts as reminded only when the toggle is both selected and reads 取消; either state on
        // its own does not count.
        return tip.isSelected() && "取消".equals(tip.getText().toString());
    }

    /** The activity the last tap started, once started. */
    private static Intent started(Activity activity) throws InterruptedException {
        // peek leaves the intent queued so the next line can take it; get removes it, so a second
        // call waits for a new start.
        await("started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The title-bar menu entry with the text, as the user taps it. */
    private static void tapMenu(Activity activity, String text) {
        // The found text may be a child of the clickable entry, so the loop climbs to the nearest
        // ancestor with a click listener and taps that, as a touch would.
        View v = find(root(activity), TextView.class, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Open servers: the game's servers show; a reminder is added and cancelled through the endpoints. */
    @Test
    public void openServerListShowsTheServersAndTheReminderToggles() throws Exception {
        // Reminders are kept per user, so the test signs in before any page is built.
        JobTestSupport.signIn(app);
        Activity list = page(FunctionActivity.TYPE_OPEN_SERVER_LIST);
        // Both servers must be listed first; 二区 is checked later as the row that must keep reading
        // 提醒.
        assertNotNull(tip(list, "二区"));
        TextView first = tip(list, "一区");
        assertEquals("提醒", first.getText().toString());

        first.performClick();
        // Uses await rather than an assert because the toggle changes only once the add request
        // answers.
        await("added", () -> reminded(list, "一区"));
        // A second page loads the list again, so the 取消 it shows proves the reminder was stored
        // and not only drawn.
        Activity reloaded = page(FunctionActivity.TYPE_OPEN_SERVER_LIST);
        assertEquals("the server keeps the reminder", "取消", tip(reloaded, "一区").getText().toString());
        assertEquals("提醒", tip(reloaded, "二区").getText().toString());

        tip(reloaded, "一区").performClick();
        await("cancelled", () -> !reminded(reloaded, "一区"));
        // A third page confirms the cancel was stored as well.
        assertEquals("提醒", tip(page(FunctionActivity.TYPE_OPEN_SERVER_LIST), "一区").getText().toString());
    }

    /** The apply ids a record tab lists, once its answer came. */
    private static String applications(Fragment tab) throws InterruptedException {
        // A tab's view exists only once the pager has created it, and loadingView going GONE marks
        // its answer as drawn; an empty answer also passes here and gives [].
        await("records", () -> tab.getView() != null
                && tab.getView().findViewById(R.id.loadingView).getVisibility() == View.GONE);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        List<String> ids = new ArrayList<>();
        // Items are read from the adapter, not from child views, so rows off screen count too;
        // each item must be a GameDetailRebateRecordBean.
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            ids.add(((GameDetailRebateRecordBean) item).getApply_id());
        }
        // List.toString yields the form [A41, A42] that the tests compare against.
        return ids.toString();
    }

    /** Logged out, a reminder tap and the rebate record entry both lead to login instead. */
    @Test
    public void reminderAndRebateRecordNeedLogin() throws Exception {
        assertFalse(UserManager.getInstance().isLoggedIn());
        Activity list = page(FunctionActivity.TYPE_OPEN_SERVER_LIST);
        TextView first = tip(list, "一区");
        first.performClick();
        // The tap starts login instead of sending the reminder.
        assertEquals(LoginResigterActivity.class.getName(), started(list).getComponent().getClassName());
        // The unchanged text shows that the refused tap drew no reminder state.
        assertEquals("提醒", first.getText().toString());

        Activity rebates = page(FunctionActivity.TYPE_REBATE_ACTIVITY);
        tapMenu(rebates, "返利记录");
        assertEquals(LoginResigterActivity.class.getName(),
                started(rebates).getComponent().getClassName());
    }

    /** Rebates: the game's rebate activities show, and a tap opens that activity's detail. */
    @Test
    public void rebateActivitiesShowAndATapOpensTheDetail() throws Exception {
        // No sign-in here: the rebate activities list must show to a logged-out user.
        Activity rebates = page(FunctionActivity.TYPE_REBATE_ACTIVITY);
        await("rebates", () -> find(root(rebates), TextView.class, "首充返利") != null);
        assertNotNull(find(root(rebates), TextView.class, "返还10%"));

        // The first 申请 text is tapped directly, so it must carry its own click listener, unlike
        // the menu entries.
        find(root(rebates), TextView.class, "申请").performClick();
        // Taken without await, so the start has to happen inside the click itself.
        Intent open = shadowOf(rebates).getNextStartedActivity();
        assertEquals(FunctionActivity.TYPE_REBATE_DETAIL, open.getIntExtra("type", 0));
        // The started intent is replayed into a new FunctionActivity, as the system would launch
        // it.
        Activity detail = Robolectric.buildActivity(FunctionActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        await("detail", () -> "首充返利".equals(title.getText().toString()));
        // Checked with contains because the minimum amount text holds more than the 6元 figure.
        assertTrue(((TextView) detail.findViewById(R.id.tv_lowest_money)).getText().toString().contains("6元"));
        assertEquals("发放方式: 礼包码", ((TextView) detail.findViewById(R.id.tv_way)).getText().toString());
    }

    /** Rebate records: the record page lists the user's applications for the game (not bob's), each tab by its status. */
    @Test
    public void rebateRecordsListTheUsersApplicationsByStatus() throws Exception {
        JobTestSupport.signIn(app);
        Activity rebates = page(FunctionActivity.TYPE_REBATE_ACTIVITY);
        tapMenu(rebates, "返利记录");
        Intent open = started(rebates);
        assertEquals(FunctionActivity.TYPE_REBATE_RECORD, open.getIntExtra("type", 0));
        Activity records = Robolectric.buildActivity(FunctionActivity.class, open).setup().get();
        ViewPager pager = records.findViewById(R.id.viewPager);
        FragmentStatePagerAdapter tabs = (FragmentStatePagerAdapter) pager.getAdapter();
        // A pager with zero height would lay out no tab views, so its height is checked before the
        // tabs are read.
        assertTrue("pager height " + pager.getHeight(), pager.getHeight() > 0);

        // Tab 0 lists all of the game's applications, and tabs 1 and 2 split them by status, each
        // id showing in one of the two.
        assertEquals("[A41, A42]", applications(tabs.getItem(0)));
        assertEquals("under review", "[A42]", applications(tabs.getItem(1)));
        assertEquals("issued", "[A41]", applications(tabs.getItem(2)));
    }

    /** The detail's picture wall shows the game's pictures, and a version in the version sheet opens that version's game. */
    @Test
    public void picturesShowAndAVersionOpensItsOwnGame() throws Exception {
        // Game 2 is used because its detail carries pictures and other versions.
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent(app, GameDetailActivity.class).putExtra("id", 2)).setup().get();
        TextView name = detail.findViewById(R.id.tv_game_name);
        await("detail", () -> "像素冒险岛".contentEquals(name.getText()));
        List<String> pictures = new ArrayList<>();
        for (Object item : ((MultiTypeAdapter) ((RecyclerView) detail.findViewById(R.id.picture_video_recyclerview)).getAdapter()).getItems()) {
            pictures.add(((io.melrevan.virtualapp.bean.PictureWallBean) item).getPicUrl().replaceAll(".*/", ""));
        }
        assertEquals("[shot-2-1.png, shot-2-2.png, shot-2-3.png]", pictures.toString());
        assertEquals("a dot per picture", 3, ((android.view.ViewGroup) detail.findViewById(R.id.circleIndicator)).getChildCount());

        detail.findViewById(R.id.tv_game_all_ver).performClick();
        find(detail.findViewById(R.id.ll_other_version), TextView.class, "1.2.1").performClick();
        Intent version = shadowOf(detail).getNextStartedActivity();
        GameDetailActivity opened = Robolectric.buildActivity(GameDetailActivity.class, version).setup().get();
        TextView openedName = opened.findViewById(R.id.tv_game_name);
        // Waits for any name and then asserts it, so a wrong game fails with a clear message
        // rather than a timeout.
        await("version detail", () -> openedName.getText().length() > 0);
        assertEquals("像素冒险岛", openedName.getText().toString());
    }

    /** With the picture wall scrolled halfway, a tap on the second picture opens the viewer at that picture. */
    @Test
    public void aTappedPictureOpensTheViewerAtIt() throws Exception {
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent(app, GameDetailActivity.class).putExtra("id", 2)).setup().get();
        TextView name = detail.findViewById(R.id.tv_game_name);
        await("detail", () -> "像素冒险岛".contentEquals(name.getText()));
        // laidOut gives the wall a size; after scrolling half its width, picture 1 is found by
        // adapter position, since its child index no longer matches.
        RecyclerView wall = JobTestSupport.laidOut(detail.findViewById(R.id.picture_video_recyclerview));
        wall.scrollBy(wall.getWidth() / 2, 0);
        wall.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video_view).performClick();
        android.view.ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The viewer's ViewPager is expected as the first child of the first child of the latest
        // dialog's content frame.
        ViewPager viewer = (ViewPager) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0);
        // Index 1 is the second picture, the one tapped.
        assertEquals("the viewer opens at the tapped picture", 1, viewer.getCurrentItem());
    }

    /** The prompt before a local game opens shows that game, with the icon given to it, and no close button when asked for none. */
    @Test
    public void pluginTipShowsTheGameGivenToIt() throws Exception {
        // A bare AppCompatActivity hosts the dialog, so no app page is involved.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        io.melrevan.virtualapp.dialog.GamePluginTipDialog tip = new io.melrevan.virtualapp.dialog.GamePluginTipDialog();
        // Only the name is filled from the JSON; the two booleans as passed here must leave
        // img_close hidden, as asserted below.
        tip.setGameInfo(new com.google.gson.Gson().fromJson("{\"name\":\"像素冒险岛\"}", io.melrevan.virtualapp.bean.GameDetailBean.class), null, false, true);
        tip.setLocalIcon(new android.graphics.drawable.ColorDrawable(android.graphics.Color.RED));
        tip.show(host.getSupportFragmentManager(), "tip");
        // Idling runs the fragment transaction so the dialog exists before getDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        View shown = tip.getDialog().getWindow().getDecorView();
        assertNotNull(find(shown, TextView.class, "像素冒险岛"));
        assertFalse(shown.findViewById(R.id.img_close).isShown());
        // Awaited because the icon may be set after the dialog is shown.
        await("icon", () -> ((android.widget.ImageView) shown.findViewById(R.id.game_icon)).getDrawable() != null);
    }
}
