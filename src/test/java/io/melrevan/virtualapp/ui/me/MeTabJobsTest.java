/*
 * Drives the main screen's me tab and the screens reached from it, each test starting from the app
 * that JobTestSupport prepares and talking to the backend over the app's real network code. Tests
 * open MainActivity through StartScreens, reach the tab by a touch on its button, then read views,
 * poll with await until values loaded over the network appear, and inspect the intents Robolectric
 * records instead of running the next screen. They build a screen themselves only when its content
 * is checked. State shared across steps lives in singletons (UserManager, the OkHttpUtils client,
 * StaticConfigManager) and in the app's files directory, which one test writes into.
 */
package io.melrevan.virtualapp.ui.me;

import static io.melrevan.virtualapp.JobTestSupport.await;
import static io.melrevan.virtualapp.JobTestSupport.find;
import static io.melrevan.virtualapp.JobTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;
import com.zhy.http.okhttp.OkHttpUtils;

import io.melrevan.virtualapp.AppConfig;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.StartScreens;
import io.melrevan.virtualapp.bean.MsgCenterUserFeedbackBean;
import io.melrevan.virtualapp.bean.MyPlayGameBean;
import io.melrevan.virtualapp.dialog.GameDetailMoreDialog;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.MainActivity;
import io.melrevan.virtualapp.ui.archive.MyArchiveActivity;
import io.melrevan.virtualapp.ui.comment.MyCommentActivity;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.feedback.FeedBackActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.gamemenu.MyGameMenuActivity;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.ui.msgcenter.MsgCenterTypeListActivity;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.io.File;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback from the game detail's more sheet, joining the QQ group and the me tab, each
 * from the main screen the launcher opens, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before every test: the app is prepared first so the preference helper exists, and
        // the preference is written before any activity is built.
        app = JobTestSupport.startedApp();
        PreferenceHelper.getInstance().putBoolean("isOpenProtocol", true);
    }

    /**
     * Launching through StartScreens rather than Robolectric.buildActivity; settle then runs
     * pending work so the first tab is in place before callers look. The cast holds only if launch
     * answers the MainActivity it started.
     */
    private MainActivity startMain() throws Exception {
        MainActivity main = (MainActivity) StartScreens.launch(new Intent(app, MainActivity.class));
        StartScreens.settle();
        return main;
    }

    /** Touches the me tab's button, as the user does, and answers the tab's view. */
    private static View openMeTab(MainActivity main) throws Exception {
        // Only an ACTION_DOWN event is sent, at 0,0 inside the button and never followed by an up,
        // so the tab must switch on that event alone.
        long now = SystemClock.uptimeMillis();
        main.findViewById(R.id.rbMine).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        StartScreens.settle();
        // The manager can hold fragments of several tabs, so the first MainMeFragment found is the
        // one whose view is returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMeFragment) {
                return f.getView();
            }
        }
        // Reached when settling after the touch left no MainMeFragment attached.
        throw new AssertionError("the me tab is not shown");
    }

    /**
     * The id must name a TextView under root; any other view type throws ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The sheet opens the feedback screen with the game-feedback types; a sent feedback lists in the message centre. */
    @Test
    public void feedbackFromTheGameDetailIsSentAndListedInTheMessageCentre() throws Exception {
        // Signed in before the main screen starts, so it comes up as a signed-in user.
        JobTestSupport.signIn(app);
        startMain();
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent(app, GameDetailActivity.class).putExtra("id", 1)).setup().get();
        // The name arrives from the detail request for game 1, so it is polled rather than read at
        // once.
        await("detail", () -> "星海远征".contentEquals(((TextView) detail.findViewById(R.id.tv_game_name)).getText()));
        // The share icon opens the more sheet; settle commits its fragment transaction so the
        // lookup by its simple class name finds it.
        detail.findViewById(R.id.img_share).performClick();
        StartScreens.settle();
        GameDetailMoreDialog sheet = (GameDetailMoreDialog) detail.getSupportFragmentManager()
                .findFragmentByTag(GameDetailMoreDialog.class.getSimpleName());
        sheet.getDialog().findViewById(R.id.iv_feedback).performClick();
        // getNextStartedActivity removes the recorded intent, and the feedback screen is then
        // built from that same intent so any extras the sheet put in are kept.
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), open.getComponent().getClassName());

        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class, open).setup().get();
        RadioGroup types = feedback.findViewById(R.id.rg_feedback_type);
        // The radio buttons are added only after the type request answers.
        await("types", () -> types.getChildCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < types.getChildCount(); i++) {
            titles.add(((RadioButton) types.getChildAt(i)).getText().toString());
        }
        // Compared as a list, so both the titles and their order must match.
        assertEquals("the game-feedback types (flag 1), not the report's", List.of("无法启动", "画面卡顿", "其他"), titles);

        View commit = feedback.findViewById(R.id.tv_commit);
        // Validation runs in order: with no type chosen the type prompt shows; with a type but
        // empty content the content prompt shows and the screen stays open.
        commit.performClick();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        ((RadioButton) types.getChildAt(1)).setChecked(true);
        commit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("第二关画面卡顿");
        commit.performClick();
        // The screen finishes only once the send succeeds, so finishing stands for the request
        // completing.
        await("sent", feedback::isFinishing);

        // The list screen reads its title and type from these extras.
        Bundle box = new Bundle();
        box.putString("title", "反馈消息");
        box.putInt("type", 6);
        MsgCenterTypeListActivity mine = Robolectric.buildActivity(MsgCenterTypeListActivity.class,
                new Intent(app, MsgCenterTypeListActivity.class).putExtras(box)).setup().get();
        RecyclerView list = mine.findViewById(R.id.msg_recycler);
        // Polls until the adapter is set and one row carries the exact content sent above, linking
        // the send to the listing.
        await("feedback listed", () -> list.getAdapter() != null && rows(list, MsgCenterUserFeedbackBean.class).stream()
                .anyMatch(f -> "第二关画面卡顿".equals(f.getContent())));
    }

    /** The group button opens QQ with the group link of static config 1022; without QQ it says so. */
    @Test
    public void chatButtonOpensTheConfiguredQqGroupLink() throws Exception {
        MainActivity main = startMain();
        View me = openMeTab(main);
        // The link comes from static config loaded at start; its prefix is checked before it is
        // used as intent data.
        String link = StaticConfigManager.getInstance().getConfigString(StaticConfigManager.QQ_GROUP_CODE);
        assertTrue(link, link.startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));

        // With checkActivities on, starting an activity no installed app resolves throws, which is
        // the path that shows the failure toast and records no intent.
        shadowOf(app).checkActivities(true);
        me.findViewById(R.id.view_chat).performClick();
        assertEquals("加群失败，QQ是否已安装！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // A resolver keyed on an intent whose data is the link, so the click's intent now resolves
        // and is recorded instead of failing.
        ResolveInfo qq = new ResolveInfo();
        qq.activityInfo = new ActivityInfo();
        qq.activityInfo.packageName = "com.tencent.mobileqq";
        qq.activityInfo.name = "com.tencent.mobileqq.JumpActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent().setData(Uri.parse(link)), qq);
        StartScreens.settle();
        me.findViewById(R.id.view_chat).performClick();
        Intent join = shadowOf(main).getNextStartedActivity();
        // The started intent must carry the configured link unchanged as its data.
        assertEquals(Uri.parse(link), join.getData());
    }

    /** Signed out the tab offers the login; signed in it shows the user's name, wallet and played games. */
    @Test
    public void meTabShowsTheLoginEntryThenTheSignedInUsersWalletAndGames() throws Exception {
        MainActivity main = startMain();
        View me = openMeTab(main);
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_login).getVisibility());
        // The wallet reads "0" while signed out.
        assertEquals("0", text(me, R.id.tv_me_yunbi_num));
        me.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginResigterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Signing in after the tab is already shown: the tab has to refresh itself, since it is
        // not reopened.
        JobTestSupport.signIn(app);
        RecyclerView often = me.findViewById(R.id.rv_often_play);
        await("wallet and played games", () -> "120".equals(text(me, R.id.tv_me_yunbi_num))
                && rows(often, MyPlayGameBean.class).size() == 3);
        assertEquals(View.GONE, me.findViewById(R.id.tv_login).getVisibility());
        // The mobile number is masked in the middle, shown as the user's name.
        assertEquals("138****0001", text(me, R.id.tv_name));
        assertEquals("300", text(me, R.id.tv_me_no_vip_time_num));
        assertEquals("600", text(me, R.id.tv_me_vip_time_num));
        assertEquals("已实名", text(me, R.id.tv_auth));
        // the message badge: a reply, her likes and collections (3), an other, a system and a feedback message
        await("message badge", () -> "7".equals(text(me, R.id.tv_me_msg_num)));
        // The expected date comes from epoch second 1900000000 in the device's zone, and
        // LocalDate.toString gives the yyyy-MM-dd form the label must use.
        String end = Instant.ofEpochSecond(1900000000L).atZone(ZoneId.systemDefault()).toLocalDate().toString();
        assertEquals("会员到期时间：" + end, text(me, R.id.tv_vip_des));
        List<String> played = new ArrayList<>();
        for (MyPlayGameBean game : rows(often, MyPlayGameBean.class)) {
            played.add(game.getName());
        }
        assertEquals(List.of("星海远征", "王城守卫", "机甲风暴"), played);

        // The list makes its child views only once measured and laid out; an exact 1000 by 300 is
        // enough for the first row, which holds game 1.
        often.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        often.layout(0, 0, 1000, 300);
        often.getChildAt(0).performClick();
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(1, game.getIntExtra("id", 0));

        me.findViewById(R.id.img_my_game_more).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        // The "more" entry opens FunctionActivity with type 69, and that screen is built from the
        // same intent.
        assertEquals(69, more.getIntExtra("type", 0));
        Activity recent = Robolectric.buildActivity(FunctionActivity.class, more).setup().get();
        RecyclerView all = recent.findViewById(R.id.recyclerView);
        await("the played list", () -> all.getAdapter() != null && all.getAdapter().getItemCount() >= 3);
        // A 3000-pixel height lays out enough rows for the third played game's title to exist as a
        // view that find can reach.
        all.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        all.layout(0, 0, 1000, 3000);
        assertTrue(find(all, TextView.class, "机甲风暴") != null);
    }

    /** Shown signed in, the tab asks for the wallet a few times and then rests; after logout it shows the logged-out state. */
    @Test
    public void meTabRestsOnceTheWalletIsShownAndShowsTheLoggedOutStateAfterLogout() throws Exception {
        // Counts wallet requests by path; the client is rebuilt from the current one so its other
        // settings remain, and initClient makes it the client later requests use.
        AtomicInteger wallet = new AtomicInteger();
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().contains("/user/gub")) {
                wallet.incrementAndGet();
            }
            return chain.proceed(chain.request());
        }).build());
        JobTestSupport.signIn(app);
        View me = openMeTab(startMain());
        await("wallet", () -> "120".equals(text(me, R.id.tv_me_yunbi_num)));
        // Settling after the wallet shows lets queued follow-up requests run, so the bound below
        // catches a tab that keeps asking.
        StartScreens.settle();
        assertTrue(wallet + " wallet requests", wallet.get() < 10);
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_name).getVisibility());

        // Logout is done through the manager, not a screen; the tab, still shown, must switch to
        // the logged-out views and reset the wallet to "0".
        UserManager.getInstance().logout();
        StartScreens.settle();
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_login).getVisibility());
        assertEquals("the login group hides the name", View.GONE, me.findViewById(R.id.tv_name).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.tv_auth).getVisibility());
        assertEquals("0", text(me, R.id.tv_me_yunbi_num));
    }

    /** A user update makes or removes only the member marker: a non-member's saves and recordings stay. */
    @Test
    public void userUpdatesKeepTheUsersFilesAndMarkOnlyAMember() throws Exception {
        // The directory the marker is made in (the files directory of the app as first started in this process).
        File files = new File(AppConfig.FILES_DIR.substring(0, AppConfig.FILES_DIR.lastIndexOf(File.separatorChar)));
        // Both files sit under the parent directory of FILES_DIR, alongside the marker path.
        File save = new File(files, "game_data/com.example.game/save.dat");
        File video = new File(files, "sw_video/clip.mp4");
        save.getParentFile().mkdirs();
        video.getParentFile().mkdirs();
        // The single | runs createNewFile even when the file already exists, and exists keeps the
        // check true when an earlier test in this process made it; && then requires both files.
        assertTrue(save.createNewFile() | save.exists() && video.createNewFile() | video.exists());
        // The marker is FILES_DIR itself, a plain file once made, as isFile checks below.
        File marker = new File(AppConfig.FILES_DIR);

        // bob is a non-member, so a user update must neither create the marker nor delete his
        // files.
        JobTestSupport.signIn(app, "bob", "bob12345");
        openMeTab(startMain());
        // Setting the same user again is the user update under test.
        UserManager.getInstance().setUser(UserManager.getInstance().getUser());
        assertTrue("bob's save and recording", save.exists() && video.exists());
        assertFalse(marker.exists());

        // alice is a member: once her wallet answer is kept, the next user update makes the marker.
        JobTestSupport.signIn(app);
        // Waits until the user kept in UserManager reports time "1", i.e. her wallet answer has
        // been stored.
        await("alice's wallet", () -> "1".equals(UserManager.getInstance().getUser().getTime()));
        // A second update, now with the stored wallet answer, is what makes the marker; settle
        // lets any queued work finish first.
        UserManager.getInstance().setUser(UserManager.getInstance().getUser());
        StartScreens.settle();
        assertTrue(marker.isFile() && save.exists() && video.exists());
    }

    /** Each my-pages entry opens its screen: favourites, game menus, comments, saves and the real-name form. */
    @Test
    public void myPageEntriesOpenTheirScreens() throws Exception {
        JobTestSupport.signIn(app);
        MainActivity main = startMain();
        View me = openMeTab(main);
        // entries and screens are parallel: index i of one must open index i of the other.
        int[] entries = {R.id.view_my_collection, R.id.view_my_game_menu, R.id.view_my_comment, R.id.view_my_archive, R.id.view_real_name};
        List<Class<?>> screens = List.of(MyCollectionActivity.class, MyGameMenuActivity.class, MyCommentActivity.class,
                MyArchiveActivity.class, FunctionActivity.class);
        Intent open = null;
        for (int i = 0; i < entries.length; i++) {
            me.findViewById(entries[i]).performClick();
            // Idling the main looper runs work the click posts, and each getNextStartedActivity
            // takes only that click's intent.
            shadowOf(Looper.getMainLooper()).idle();
            open = shadowOf(main).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), open.getComponent().getClassName());
        }
        // After the loop, open holds the last entry's intent, the real-name one.
        assertEquals("the real-name form", 46, open.getIntExtra("type", 0));
    }

    /** The settings' real-name row, tapped signed out, asks for the login and then opens the real-name form. */
    @Test
    public void settingsRealNameRowOpensTheRealNameFormAfterLogin() throws Exception {
        // Signed out, the settings page is opened directly by its type constant.
        Activity settings = Robolectric.buildActivity(FunctionActivity.class,
                new Intent(app, FunctionActivity.class).putExtra("type", FunctionActivity.TYPE_SETTINGS)).setup().get();
        settings.findViewById(R.id.user_auth_ly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginResigterActivity.class.getName(), login.getComponent().getClassName());
        // The user signs in before the result arrives, so the row's handler sees a logged-in user
        // once RESULT_OK is delivered against the login intent.
        JobTestSupport.signIn(app);
        shadowOf(settings).receiveResult(login, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The next recorded start follows the result, and it is FunctionActivity with type 46.
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(FunctionActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("the real-name form", 46, open.getIntExtra("type", 0));
    }
}
