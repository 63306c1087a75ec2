package io.melrevan.virtualapp.ui.msgcenter;

import static io.melrevan.virtualapp.JobTestSupport.await;
import static io.melrevan.virtualapp.JobTestSupport.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.bean.MsgCenterGameDynamicBean;
import io.melrevan.virtualapp.bean.MsgCenterGameDynamicDetailBean;
import io.melrevan.virtualapp.bean.MsgCenterGoodCommentArchiveBean;
import io.melrevan.virtualapp.bean.MsgCenterItemBean;
import io.melrevan.virtualapp.bean.MsgCenterOfficialSystemBean;
import io.melrevan.virtualapp.bean.MsgCenterUserFeedbackDetailBean;
import io.melrevan.virtualapp.manager.AppStatusManager;
import io.melrevan.virtualapp.manager.MessageCountManager;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Message centre for a signed-in user, against the backend stand-in: the boxes with their
 * unread counts (messagebox_gnbmc), a box opening its message list, and the likes on her comments
 * (messagebox_gmcg) filling the comment tab's list.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = JobTestSupport.startedApp();
        JobTestSupport.signIn(app);
    }

    @Test
    public void centreShowsUnreadCountsAndOpensTheSystemMessages() throws Exception {
        AppStatusManager.getInstance().setStatus(AppStatusManager.STATUS_NORMAL);
        MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        RecyclerView boxes = centre.findViewById(R.id.msg_recycler);
        // unread for alice: one reply, three likes and collections (her save, her comment, bob's praise of
        // her game list 901), one other message, one system message, one feedback reply
        await(() -> rows(boxes, MsgCenterItemBean.class).size() == 6
                && rows(boxes, MsgCenterItemBean.class).get(4).getMsgNum() == 1);
        List<MsgCenterItemBean> shown = rows(boxes, MsgCenterItemBean.class);
        assertEquals("系统消息", shown.get(4).getTitle());
        int[] unread = new int[6];
        for (int i = 0; i < 6; i++) {
            unread[i] = shown.get(i).getMsgNum();
        }
        assertArrayEquals(new int[]{1, 3, 0, 1, 1, 1}, unread);

        JobTestSupport.laidOut(boxes);
        boxes.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(MsgCenterTypeListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(5, open.getIntExtra("type", 0));

        MsgCenterTypeListActivity system = Robolectric.buildActivity(MsgCenterTypeListActivity.class, open).setup().get();
        RecyclerView list = system.findViewById(R.id.msg_recycler);
        await(() -> !rows(list, MsgCenterOfficialSystemBean.class).isEmpty());
        assertEquals("欢迎使用云游戏。", rows(list, MsgCenterOfficialSystemBean.class).get(0).getContent());
    }

    /**
     * 点赞/收藏我的: the game-list and archive tabs carry their unread counts; each tab, tapped by finger,
     * shows its row on screen; the game-list and archive rows open what they name; once read, the box counts 0.
     */
    @Test
    public void commentTabListsTheLikesOnMyComments() throws Exception {
        AppStatusManager.getInstance().setStatus(AppStatusManager.STATUS_NORMAL);
        ActivityController<MsgCenterActivity> opened = Robolectric.buildActivity(MsgCenterActivity.class).setup();
        MsgCenterActivity centre = opened.get();
        AppCompatActivity activity = openLikes(centre);
        View tabs = activity.findViewById(R.id.magic_indicator);
        for (String tab : new String[]{"游戏单", "存档"}) {
            // the badge stands beside the title in its BadgePagerTitleView
            ViewGroup badged = (ViewGroup) JobTestSupport.find(tabs, TextView.class, tab).getParent();
            assertEquals(tab, "1", ((TextView) badged.getChildAt(1)).getText().toString());
        }
        RecyclerView list = activity.findViewById(R.id.msg_recycler);
        await(() -> !rows(list, MsgCenterGoodCommentArchiveBean.class).isEmpty());
        List<MsgCenterGoodCommentArchiveBean> likes = rows(list, MsgCenterGoodCommentArchiveBean.class);
        assertEquals("alice has one like on a comment", 1, likes.size());
        assertEquals("2023-11-20", likes.get(0).getNewtime());
        assertTrue("the comment row on screen", JobTestSupport.tap(shownRow(activity, "评论", "点赞了你的评论")));
        assertTrue(JobTestSupport.tap(shownRow(activity, "游戏单", "点赞了你的游戏单")));
        assertEquals(901, shadowOf(activity).getNextStartedActivity().getIntExtra("id", 0));
        assertTrue(JobTestSupport.tap(shownRow(activity, "存档", "点赞了你的存档")));
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("gameId"));

        opened.pause().resume();
        RecyclerView boxes = centre.findViewById(R.id.msg_recycler);
        await("all read", () -> rows(boxes, MsgCenterItemBean.class).get(1).getMsgNum() == 0);
        assertEquals(0, MessageCountManager.getInstance().getMessageCount().getCollection_good_count());
        assertEquals(0, MessageCountManager.getInstance().getMessageCount().getSave_good_count());
    }

    /** 点赞/收藏我的 for bob, whom no one has liked: each tab, tapped by finger, shows 暂无数据. */
    @Test
    public void emptyTabsShowNoData() throws Exception {
        JobTestSupport.signIn(app, "bob", "bob12345");
        AppCompatActivity activity = openLikes(Robolectric.buildActivity(MsgCenterActivity.class).setup().get());
        String[] tabs = {"评论", "游戏单", "存档"};
        for (int i = 0; i < tabs.length; i++) {
            assertTrue(tabs[i], JobTestSupport.tap(JobTestSupport.find(activity.findViewById(R.id.magic_indicator), TextView.class, tabs[i])));
            JobTestSupport.slideIn(activity.findViewById(R.id.viewPager));
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + i);
            await(tabs[i] + " empty", () -> {
                TextView empty = page.getView() == null ? null : JobTestSupport.find(page.getView(), TextView.class, "暂无数据");
                return empty != null && empty.isShown() && empty.getGlobalVisibleRect(new Rect());
            });
        }
    }

    /** The 点赞/收藏我的 screen, opened by finger from the centre once the counts have come. */
    private static AppCompatActivity openLikes(MsgCenterActivity centre) throws Exception {
        await("counts", () -> MessageCountManager.getInstance().getMessageCount() != null);
        assertTrue(JobTestSupport.tap(shown(centre.getWindow().getDecorView(), "点赞/收藏我的")));
        return Robolectric.buildActivity(MsgCenterGoodCollectListActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
    }

    /** The row with the given words, once its tab is tapped by finger and the pager has slid to it. */
    private static TextView shownRow(AppCompatActivity screen, String tab, String words) throws Exception {
        assertTrue(tab, JobTestSupport.tap(JobTestSupport.find(screen.findViewById(R.id.magic_indicator), TextView.class, tab)));
        return shown(screen.findViewById(R.id.viewPager), words);
    }

    /** The view under root with the given words, once it has come and been laid out, and what slides has slid. */
    private static TextView shown(View root, String words) throws Exception {
        await(words, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return JobTestSupport.find(root, TextView.class, words) != null;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return JobTestSupport.find(root, TextView.class, words);
    }

    /** The game news box (type 3): its row opens that game's news (type 7) under the game's name. */
    @Test
    public void gameNewsRowOpensItsGamesNews() throws Exception {
        Intent box = new Intent(app, MsgCenterTypeListActivity.class).putExtra("type", 3).putExtra("title", "游戏动态");
        MsgCenterTypeListActivity games = Robolectric.buildActivity(MsgCenterTypeListActivity.class, box).setup().get();
        RecyclerView list = games.findViewById(R.id.msg_recycler);
        await("news rows", () -> !rows(list, MsgCenterGameDynamicBean.class).isEmpty());
        JobTestSupport.laidOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(games).getNextStartedActivity();
        assertEquals(7, open.getIntExtra("type", 0));
        assertEquals(1, open.getIntExtra("game_id", 0));
        assertEquals("星海远征", open.getStringExtra("title"));

        MsgCenterTypeListActivity news = Robolectric.buildActivity(MsgCenterTypeListActivity.class, open).setup().get();
        RecyclerView items = news.findViewById(R.id.msg_recycler);
        await("the game's news", () -> !rows(items, MsgCenterGameDynamicDetailBean.class).isEmpty());
        assertEquals("星海远征 1.1 更新说明。", rows(items, MsgCenterGameDynamicDetailBean.class).get(0).getContent());
    }

    /** A feedback thread (type 8, fid): the staff answer is shown, a sent reply is added and listed again when the thread reopens. */
    @Test
    public void feedbackReplyIsShownAndKeptInTheThread() throws Exception {
        Intent thread = new Intent(app, MsgCenterTypeListActivity.class).putExtra("type", 8).putExtra("fid", 1008).putExtra("title", "反馈消息");
        MsgCenterTypeListActivity screen = Robolectric.buildActivity(MsgCenterTypeListActivity.class, thread).setup().get();
        RecyclerView list = screen.findViewById(R.id.msg_recycler);
        await("staff answer", () -> rows(list, MsgCenterUserFeedbackDetailBean.class).size() == 1);
        assertEquals("已修复，请重试。", rows(list, MsgCenterUserFeedbackDetailBean.class).get(0).getContent());

        ((EditText) screen.findViewById(R.id.edit_msg_content)).setText("还是进不去");
        screen.findViewById(R.id.tv_send).performClick();
        await("reply shown", () -> rows(list, MsgCenterUserFeedbackDetailBean.class).size() == 2);
        assertEquals("", ((EditText) screen.findViewById(R.id.edit_msg_content)).getText().toString());

        MsgCenterTypeListActivity again = Robolectric.buildActivity(MsgCenterTypeListActivity.class, thread).setup().get();
        RecyclerView kept = again.findViewById(R.id.msg_recycler);
        await("reply kept", () -> rows(kept, MsgCenterUserFeedbackDetailBean.class).size() == 2);
        assertEquals("还是进不去", rows(kept, MsgCenterUserFeedbackDetailBean.class).get(1).getContent());
    }

    /** The message settings: a switch turned off is read back off from the server on the next visit. */
    @Test
    public void switchTurnedOffIsReadBack() throws Exception {
        AppCompatActivity first = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        first.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MsgSettingFrament()).commitNow();
        CompoundButton likes = first.findViewById(R.id.switch_zan);
        await("switches loaded", likes::isChecked);
        likes.setChecked(false);
        await("turned off", () -> "已关闭".equals(ShadowToast.getTextOfLatestToast()));

        AppCompatActivity second = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        second.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MsgSettingFrament()).commitNow();
        // every switch shows on (the default) until the server's copy comes
        await("switches loaded", () -> !((CompoundButton) second.findViewById(R.id.switch_zan)).isChecked());
        assertEquals(false, ((CompoundButton) second.findViewById(R.id.switch_zan)).isChecked());
    }

    /** The message settings reopened: before the server's copy comes, each switch shows as it was left. */
    @Test
    public void switchesReopenAsTheyWereLeft() throws Exception {
        ActivityController<AppCompatActivity> first = Robolectric.buildActivity(AppCompatActivity.class).setup();
        first.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MsgSettingFrament()).commitNow();
        CompoundButton likes = first.get().findViewById(R.id.switch_zan);
        await("switches loaded", likes::isChecked);
        likes.setChecked(false);
        await("turned off", () -> "已关闭".equals(ShadowToast.getTextOfLatestToast()));
        boolean left = likes.isChecked();
        first.pause().stop().destroy();

        AppCompatActivity second = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        second.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MsgSettingFrament()).commitNow();
        assertEquals(left, ((CompoundButton) second.findViewById(R.id.switch_zan)).isChecked());
        assertTrue(((CompoundButton) second.findViewById(R.id.switch_system_msg)).isChecked());
    }
}
