package io.melrevan.virtualapp.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bz.bzcloudlibrary.dialog.ZjrxGameActivity;
import com.briteto.jyengine.WhaleCloud;
import com.bz.bzcloudlibrary.GameCloudApi;
import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;
import com.bz.bzcloudlibrary.entity.zjrx.GamePara;
import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.detail.GameStartWaitActivity;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.view.CloudQueueProgressView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Playing a cloud game: the start button on the game detail page runs the gates, the
 * SDK gets a token and queues against the backend stand-in until a poll grants a slot, the user
 * enters, and the game screen opens the granted session. Without a login the start button only
 * opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudGamePlayTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppStatusManager.getInstance().setStatus(1);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private GameDetailActivity openDetail(int gameId) throws Exception {
        Intent intent = new Intent(app, GameDetailActivity.class).putExtra("id", gameId);
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        // the page is filled from the stand-in's game detail
        await(() -> ((TextView) detail.findViewById(R.id.tv_game_name)).getText().length() > 0);
        // the device id and the SDK, as the splash screen sets them up once the protocol is accepted
        BaseParams.initDeviceIds(detail, (id, code) -> {
            com.bz.bzcloudlibrary.CloudGameManager.init(app, BaseParams.phoneImei, AppConfig.DEBUG_FLAG);
            com.bz.bzcloudlibrary.CloudGameManager.setDeviceId(BaseParams.phoneImei);
        });
        return detail;
    }

    /**
     * Another device's player takes one of the stand-in's play slots through the SDK's play call
     * (or, with none free, queues); returns the gateway's answer.
     */
    private String takeASlot(String player) throws Exception {
        com.bz.bzcloudlibrary.AppConfig.clientSid = player;
        GamePara para = new GamePara();
        para.setGame_key("gk-2");
        String[] answer = new String[1];
        GameCloudApi.getInstance().startPlay(app, para, "token-" + player, 30, new ResultCallback2<String>() {
            @Override
            public void onSuccess(String response, int id) {
                answer[0] = response;
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        await(() -> answer[0] != null);
        return answer[0];
    }

    /** The next activity started with the given class, from the app's start queue. */
    public static Intent awaitStarted(Application app, Class<?> type) throws Exception {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null) {
                if (type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void loggedInUserQueuesAndEntersTheGame() throws Exception {
        // both play slots are taken, so the next player queues
        startGame1AsAlice("p1", "p2");

        // queued: the waiting page opens with the rank
        Intent wait = awaitStarted(app, GameStartWaitActivity.class);
        assertEquals("1", wait.getStringExtra("queuePosition"));
        assertEquals(1, CloudGameManager.getInstance().getGameId());
        // a poll grants the slot: the app asks to enter within the countdown
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null
                && String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText()).contains("排队成功"));
        assertEquals(291, CloudGameManager.getInstance().getQueueStatus());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();

        // the game screen opens with the play token of the granted session and reaches its message server
        Intent game = awaitStarted(app, ZjrxGameActivity.class);
        JSONObject play = new JSONObject(game.getStringExtra("Play_token"));
        assertEquals("gk-1", play.getString("game_key"));
        // the game screen is landscape in the manifest: the phone turns as it opens
        RuntimeEnvironment.setQualifiers("+land");
        ActivityController<ZjrxGameActivity> controller = Robolectric.buildActivity(ZjrxGameActivity.class, game).setup();
        ZjrxGameActivity screen = controller.get();
        await(() -> WhaleCloud.getInstance().bStart);
        // the first frame size hides the loading screen: the game is shown
        await(() -> screen.findViewById(com.bz.bzcloudlibrary.R.id.loading_layout).getVisibility() == View.GONE);
        // the play-time socket was authorised (without it the screen exits at once)
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        WhaleCloud.getInstance().stopGame();
        // the screen closes, and its play-time socket with it (left open, it would reconnect to the next test's server)
        controller.pause().stop().destroy();
    }

    /** Alice starts game 1 from its detail page after the given players asked to play; returns the page. */
    private GameDetailActivity startGame1AsAlice(String... before) throws Exception {
        JobTestSupport.signIn(app, "alice", "alice123");
        GameDetailActivity detail = openDetail(1);
        for (String player : before) {
            lastAnswer = takeASlot(player);
        }
        detail.findViewById(R.id.tv_start).performClick();
        goOnMobileNetwork();
        return detail;
    }

    private String lastAnswer;

    /** On a mobile network the app asks before playing; the user goes on. */
    private static void goOnMobileNetwork() throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        assertTrue(JobTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure)));
    }

    /** On mobile data the start first says that playing uses data traffic; 取消 stops there. */
    @Test
    public void onMobileDataTheStartAsksFirstAndCancelStops() throws Exception {
        JobTestSupport.signIn(app, "alice", "alice123");
        GameDetailActivity detail = openDetail(1);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(JobTestSupport.tap(detail.findViewById(R.id.tv_start)));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        View window = tip.getWindow().getDecorView();
        // the sentence, 取消 and 继续 show whole
        for (String word : new String[] {"继续游戏将使用移动数据流量", "取消", "继续"}) {
            TextView shown = JobTestSupport.find(window, TextView.class, word);
            Rect seen = new Rect();
            assertTrue(word, shown.getGlobalVisibleRect(seen) && seen.width() == shown.getWidth()
                    && seen.height() == shown.getHeight() && shown.getLayout().getHeight() <= shown.getHeight());
        }
        assertTrue(JobTestSupport.tap(tip.findViewById(R.id.btn_cancel)));
        assertFalse(tip.isShowing());
        assertEquals("no game started", 0, CloudGameManager.getInstance().getGameId());
    }

    @Test
    public void leavingTheQueueFreesItAndANewStartQueuesAgain() throws Exception {
        // both play slots are taken and another player waits ahead
        GameDetailActivity detail = startGame1AsAlice("p1", "p2", "p3");
        Intent wait = awaitStarted(app, GameStartWaitActivity.class);
        RuntimeEnvironment.setQualifiers("+land");
        ActivityController<GameStartWaitActivity> waiting = Robolectric.buildActivity(GameStartWaitActivity.class, wait).setup();
        GameStartWaitActivity page = waiting.get();
        // the page brought back by a newer launch shows that launch's position
        waiting.newIntent(new Intent(wait).putExtra("queuePosition", "9"));
        Field rank = CloudQueueProgressView.class.getDeclaredField("rankText");
        rank.setAccessible(true);
        assertEquals("9", rank.get(page.findViewById(R.id.cloud_progress)));

        // the user leaves the queue from the waiting page and confirms
        page.findViewById(R.id.iv_active_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(page.isFinishing());
        waiting.pause().stop().destroy();
        // the gateway drops the entry and the app takes the cancel
        await(() -> CloudGameManager.getInstance().getQueueStatus() == 294);
        assertEquals("已取消当前游戏排队", ShadowToast.getTextOfLatestToast());

        // the player ahead leaves too; a new start queues again (the waiting page opens) and its
        // first poll is granted the slot
        int ahead = new JSONObject(lastAnswer).getJSONObject("data").getInt("play_queue_id");
        boolean[] left = new boolean[1];
        GameCloudApi.getInstance().checkQueue(app, "gk-2", ahead, new ResultCallback2() {
            @Override
            public void onSuccess(Object response, int id) {
                left[0] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        await(() -> left[0]);
        detail.findViewById(R.id.tv_start).performClick();
        goOnMobileNetwork();
        awaitStarted(app, GameStartWaitActivity.class);
        await(() -> CloudGameManager.getInstance().getQueueStatus() == 291);
    }

    @Test
    public void startWithoutLoginOpensTheLoginScreen() throws Exception {
        GameDetailActivity detail = openDetail(1);
        detail.findViewById(R.id.tv_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginResigterActivity.class.getName(), next.getComponent().getClassName());
    }
}
