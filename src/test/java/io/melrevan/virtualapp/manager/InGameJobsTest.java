package io.melrevan.virtualapp.manager;

import static io.melrevan.virtualapp.manager.CloudGamePlayTest.await;
import static io.melrevan.virtualapp.manager.CloudGamePlayTest.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bz.bzcloudlibrary.GameCloudApi;
import com.bz.bzcloudlibrary.GameDurationConfig;
import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;
import com.bz.bzcloudlibrary.dialog.GameEventDispatcher;
import com.bz.bzcloudlibrary.dialog.ZjrxGameActivity;
import com.bz.bzcloudlibrary.entity.CloudGameStrategy;
import com.bz.bzcloudlibrary.entity.StrategyBean;
import com.bz.bzcloudlibrary.hover.CloudSettingEnterView;
import com.bz.bzcloudlibrary.view.LeftSettingMenuView;
import com.bz.bzcloudlibrary.view.RightSettingMenuView;
import com.bz.bzcloudlibrary.utils.SharedPrefUtils;
import com.bz.bzcloudlibrary.websocket.SocketClient;
import com.briteto.jyengine.JyConfig;
import com.briteto.jyengine.WhaleCloud;
import com.briteto.jyengine.rtc.InputData;
import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.ui.cloud.CloudVipPowerDetailActivity;
import io.melrevan.virtualapp.ui.cloud.HangupSmallWindowView;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import okhttp3.WebSocket;

import standin.backend.BackendServer;

/**
 * The jobs of the game screen's menus and its strategy list, played
 * against the backend stand-in: the user enters game 1 from its detail page (a slot is free),
 * skips the first-run guide, opens the side menus with the floating setting button and uses
 * their buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class InGameJobsTest {
    private Application app;
    private ActivityController<GameDetailActivity> detail;
    private ActivityController<ZjrxGameActivity> game;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppStatusManager.getInstance().setStatus(1);
        // a new process: no game screen of an earlier test still talking to the backend (its
        // play-time socket would reconnect and stop the shared engine), no open screens in the
        // app's list (TestVirtualApplication starts the game manager, engine and SDK anew)
        Field validTime = GameCloudApi.class.getDeclaredField("validTimeListener");
        validTime.setAccessible(true);
        Object screenListener = validTime.get(GameCloudApi.getInstance());
        if (screenListener != null) {
            Field outer = screenListener.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            ZjrxGameActivity old = (ZjrxGameActivity) outer.get(screenListener);
            Field socket = ZjrxGameActivity.class.getDeclaredField("sessionHelper");
            socket.setAccessible(true);
            if (socket.get(old) != null) {
                ((SocketClient) socket.get(old)).disconnect(3000, "");
            }
        }
        Class<?> lifecycle = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
        Field activities = lifecycle.getDeclaredField("mActivityList");
        activities.setAccessible(true);
        Field lifecycleInstance = lifecycle.getDeclaredField("INSTANCE");
        lifecycleInstance.setAccessible(true);
        ((List<?>) activities.get(lifecycleInstance.get(null))).clear();
        GameDurationConfig.customBaseUrl = null;
    }

    @After
    public void tearDown() {
        WhaleCloud.getInstance().stopGame("", false);
        // the activities end with the test's process (the app keeps its own list of them)
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a failed test may leave the screen half-closed
            }
        }
    }

    /** The views an activity's window manager holds of the given type (floating windows). */
    private static <T extends View> T floating(Activity activity, Class<T> type) {
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getWindowManager());
        for (View v : wm.getViews()) {
            if (type.isInstance(v) && v.getContext() == activity) {
                return type.cast(v);
            }
        }
        return null;
    }

    /** Alice (a member) starts game 1 from its detail page and the game screen shows the game, past its guide. */
    private ZjrxGameActivity enterGame() throws Exception {
        return enterGame(1);
    }

    private ZjrxGameActivity enterGame(int gameId) throws Exception {
        JobTestSupport.signIn(app, "alice", "alice123");
        detail = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent(app, GameDetailActivity.class).putExtra("id", gameId)).setup();
        started.add(detail);
        GameDetailActivity page = detail.get();
        await(() -> ((TextView) page.findViewById(R.id.tv_game_name)).getText().length() > 0);
        // the device id and the SDK, as the splash screen sets them up
        BaseParams.initDeviceIds(page, (id, code) -> {
            com.bz.bzcloudlibrary.CloudGameManager.init(app, BaseParams.phoneImei, AppConfig.DEBUG_FLAG);
            com.bz.bzcloudlibrary.CloudGameManager.setDeviceId(BaseParams.phoneImei);
        });
        page.findViewById(R.id.tv_start).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // the game screen is landscape in the manifest: the phone turns as it opens
        RuntimeEnvironment.setQualifiers("+land");
        game = Robolectric.buildActivity(ZjrxGameActivity.class, awaitStarted(app, ZjrxGameActivity.class)).setup();
        started.add(game);
        ZjrxGameActivity screen = game.get();
        await(() -> screen.findViewById(com.bz.bzcloudlibrary.R.id.loading_layout).getVisibility() == View.GONE);
        // on the first run the function guide shows; the user skips it
        View skip = screen.findViewById(com.bz.bzcloudlibrary.R.id.tv_guide_skip);
        if (skip != null) {
            skip.performClick();
        }
        return screen;
    }

    /** A tap on the floating setting button: the side menus slide in. */
    private void openMenu(ZjrxGameActivity screen) throws Exception {
        await(() -> floating(screen, CloudSettingEnterView.class) != null
                && floating(screen, CloudSettingEnterView.class).getVisibility() == View.VISIBLE);
        CloudSettingEnterView enter = floating(screen, CloudSettingEnterView.class);
        JobTestSupport.tapAt(enter, 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, screen.findViewById(com.bz.bzcloudlibrary.R.id.setting_contain).getVisibility());
    }

    /** The user's sessions the SDK gateway lists. */
    private String sessions() throws Exception {
        String[] list = new String[1];
        GameCloudApi.getInstance().listUserSessions(app, "zjrx", "alice", new ResultCallback2<String>() {
            @Override
            public void onSuccess(String response, int id) {
                list[0] = response;
            }

            @Override
            public void onFailure(int code, String msg) {
                list[0] = "failed " + code;
            }
        });
        await(() -> list[0] != null);
        return new JSONObject(list[0]).getJSONArray("list").toString();
    }

    @Test
    public void restartReconnectAndExit() throws Exception {
        ZjrxGameActivity screen = enterGame();
        View waiting = screen.findViewById(com.bz.bzcloudlibrary.R.id.connect_waiting);
        openMenu(screen);
        // restart: the refresh dialog asks, the cloud PC restarts the game and the screen says so
        screen.findViewById(com.bz.bzcloudlibrary.R.id.img_refresh).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.bz.bzcloudlibrary.R.id.dialog_alert_refresh).performClick();
        assertEquals(View.VISIBLE, waiting.getVisibility());
        await(() -> ShadowToast.showedToast("游戏重启成功"));
        assertEquals(View.GONE, waiting.getVisibility());

        // the connection drops (the gateway sees it before the app asks whether the session can
        // be reconnected): the screen offers to reconnect and opens the same session again
        String scId = new JSONObject(screen.getIntent().getStringExtra("Play_token")).getString("sc_id");
        BackendServer.dropStream(scId);
        Field signal = WhaleCloud.class.getDeclaredField("signal");
        signal.setAccessible(true);
        ((WebSocket) signal.get(WhaleCloud.getInstance())).cancel();
        await(() -> ShadowDialog.getLatestDialog().findViewById(com.bz.bzcloudlibrary.R.id.tv_content) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(com.bz.bzcloudlibrary.R.id.tv_content)).getText().toString().contains("重新链接"));
        ShadowDialog.getLatestDialog().findViewById(com.bz.bzcloudlibrary.R.id.btn_sure).performClick();
        Intent again = awaitStarted(app, ZjrxGameActivity.class);
        assertEquals(JyConfig.START_GAME_MODE.GAME_MODE_RECONNECT, again.getSerializableExtra("start_game_mode"));
        assertEquals(scId, new JSONObject(again.getStringExtra("Play_token")).getString("sc_id"));
        assertTrue(screen.isFinishing());
        game.pause().stop().destroy();
        ActivityController<ZjrxGameActivity> reconnected = Robolectric.buildActivity(ZjrxGameActivity.class, again).setup();
        started.add(reconnected);
        ZjrxGameActivity back = reconnected.get();
        await(() -> back.findViewById(com.bz.bzcloudlibrary.R.id.connect_waiting).getVisibility() == View.GONE);

        // exit: confirmed in the exit dialog, the screen closes and the gateway ends the session
        openMenu(back);
        back.findViewById(com.bz.bzcloudlibrary.R.id.img_exist).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.bz.bzcloudlibrary.R.id.dialog_alert_exit).performClick();
        assertTrue(back.isFinishing());
        assertFalse(WhaleCloud.getInstance().bStart);
        await(() -> {
            try {
                return "[]".equals(sessions());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void hangUpKeepsTheSessionAndTheSmallWindowBringsTheGameBack() throws Exception {
        ZjrxGameActivity screen = enterGame();
        openMenu(screen);
        // the member picks how long the game stays hung up (10 minutes): the gateway takes the
        // hang-up, the cloud PC confirms it and the screen closes
        screen.findViewById(com.bz.bzcloudlibrary.R.id.img_hang_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment standby = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("GameStandbyDialogFragment");
        RadioGroup times = standby.getDialog().findViewById(com.bz.bzcloudlibrary.R.id.standby_time_setting);
        times.getChildAt(1).findViewById(com.bz.bzcloudlibrary.R.id.standby_time).performClick();
        // the answer's thread shows the toast first, then hands the hang-up to the app and closes the screen
        await(() -> ShadowToast.showedToast("挂机游戏成功") && screen.isFinishing());
        assertTrue(screen.isFinishing());
        game.pause().stop().destroy();
        String session = sessions();
        assertTrue(session, session.contains("able_recon"));

        // back on the detail page the hang-up small window shows; its reconnect brings the game back
        detail.pause().resume();
        HangupSmallWindowView window = floating(detail.get(), HangupSmallWindowView.class);
        window.findViewById(R.id.img_recon_game).performClick();
        Intent back = awaitStarted(app, ZjrxGameActivity.class);
        assertEquals(JyConfig.START_GAME_MODE.GAME_MODE_RECONNECT, back.getSerializableExtra("start_game_mode"));
        assertTrue(session.contains(new JSONObject(back.getStringExtra("Play_token")).getString("sc_id")));
    }

    @Test
    public void pictureGradeChangeReachesTheCloudPcAndIsShown() throws Exception {
        ZjrxGameActivity screen = enterGame();
        openMenu(screen);
        screen.findViewById(com.bz.bzcloudlibrary.R.id.img_display_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment set = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("GameScreenSetDialogFragment");
        RadioGroup grades = set.getDialog().findViewById(com.bz.bzcloudlibrary.R.id.display_grade_set);
        CompoundButton sd = grades.getChildAt(0).findViewById(com.bz.bzcloudlibrary.R.id.item_name);
        CompoundButton hd = grades.getChildAt(1).findViewById(com.bz.bzcloudlibrary.R.id.item_name);
        assertTrue("the game started in 高清", hd.isChecked());
        // 标清: the gateway gives its level config, the cloud PC takes it and the screen says so
        sd.performClick();
        // the answer's thread shows the toast first, then keeps the grade
        String grade = "displayGrade" + com.bz.bzcloudlibrary.AppConfig.clientSid;
        await(() -> ShadowToast.showedToast("游戏画质修改成功") && SharedPrefUtils.getIntOrLong(grade, -1) == 0);
        assertTrue(sd.isChecked());
        assertFalse(hd.isChecked());
        // kept where the next start reads it
        assertEquals(0, SharedPrefUtils.getIntOrLong(grade, -1));
    }

    @Test
    public void officialGamepadLayoutIsShownInPlay() throws Exception {
        ZjrxGameActivity screen = enterGame();
        // game 1 starts in gamepad mode: the official layout's sticks and buttons are on the pad
        await(() -> JobTestSupport.find(screen.getWindow().getDecorView(), com.bz.bzcloudlibrary.view.VirtualGamePadView.class, null) != null
                && JobTestSupport.find(screen.getWindow().getDecorView(), com.bz.bzcloudlibrary.view.VirtualGamePadView.class, null).getChildCount() > 8);
        assertFalse(ShadowToast.showedToast("40004暂无配置信息!暂无配置信息"));

        // a finger on A, then on B: each press reaches the input channel, then its release
        List<Byte> buttons = new ArrayList<>();
        WhaleCloud.getInstance().getRtcClient().queueData = new ArrayBlockingQueue<InputData>(1000) {
            @Override
            public boolean add(InputData sent) {
                buttons.add(sent.array[6]);
                return super.add(sent);
            }
        };
        View pad = JobTestSupport.find(screen.getWindow().getDecorView(), com.bz.bzcloudlibrary.view.VirtualGamePadView.class, null);
        for (String key : new String[]{"A", "B"}) {
            assertTrue(key, JobTestSupport.tap((View) JobTestSupport.find(pad, TextView.class, key).getParent()));
        }
        assertEquals(Arrays.asList((byte) 0x10, (byte) 0, (byte) 0x20, (byte) 0), buttons);

        // the side menus close by a tap between them
        openMenu(screen);
        View menus = screen.findViewById(com.bz.bzcloudlibrary.R.id.setting_contain);
        float x = (JobTestSupport.find(menus, LeftSettingMenuView.class, null).getRight()
                + JobTestSupport.find(menus, RightSettingMenuView.class, null).getLeft()) / 2f;
        JobTestSupport.tapAt(screen.getWindow().getDecorView(), x, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, menus.getVisibility());
    }

    @Test
    public void pictureSettingsOpenOnAnotherGameWithItsScreenMode() throws Exception {
        ZjrxGameActivity screen = enterGame(2);
        openMenu(screen);
        screen.findViewById(com.bz.bzcloudlibrary.R.id.img_display_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment set = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("GameScreenSetDialogFragment");
        // game 2 is shown centre-extended
        assertTrue(((CompoundButton) set.getDialog().findViewById(com.bz.bzcloudlibrary.R.id.display_center_extend)).isChecked());
        // the screen is rebuilt from its saved state while the dialog is open: the dialog, which
        // lost the screen's listener, closes, and the menu opens it again
        game.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.get().getSupportFragmentManager().findFragmentByTag("GameScreenSetDialogFragment") == null);
        openMenu(game.get());
        game.get().findViewById(com.bz.bzcloudlibrary.R.id.img_display_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((DialogFragment) game.get().getSupportFragmentManager().findFragmentByTag("GameScreenSetDialogFragment")).getDialog().isShowing());
    }

    /** The archive list dialog, opened from the side menu, once it shows its saves. */
    private RecyclerView archiveList(ZjrxGameActivity screen) throws Exception {
        openMenu(screen);
        screen.findViewById(com.bz.bzcloudlibrary.R.id.img_archive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment list = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("GameArchiveListDialogFragment");
        RecyclerView saves = list.getDialog().findViewById(com.bz.bzcloudlibrary.R.id.recyclerview_archive);
        await(() -> saves.getAdapter().getItemCount() > 0 && saves.getChildCount() > 0);
        return saves;
    }

    private static List<String> names(RecyclerView saves) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < saves.getChildCount(); i++) {
            names.add(((TextView) saves.getChildAt(i).findViewById(com.bz.bzcloudlibrary.R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void aListedSaveIsDeletedAndANewSaveIsListed() throws Exception {
        ZjrxGameActivity screen = enterGame();
        RecyclerView saves = archiveList(screen);
        assertEquals("第一章通关", names(saves).get(0));
        // delete: the item's menu, 删除, confirmed
        saves.getChildAt(0).findViewById(com.bz.bzcloudlibrary.R.id.iv_more).performClick();
        ShadowWindowManagerImpl wm = Shadow.extract(screen.getWindowManager());
        TextView delete = null;
        for (View v : wm.getViews()) {
            delete = delete != null ? delete : JobTestSupport.find(v, TextView.class, "删除");
        }
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.bz.bzcloudlibrary.R.id.btn_sure).performClick();
        await(() -> saves.getAdapter().getItemCount() == 0);

        // a manual save, then the list opened again shows it
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("GameArchiveListDialogFragment")).getDialog()
                .findViewById(com.bz.bzcloudlibrary.R.id.tv_upload).performClick();
        await(() -> ShadowToast.showedToast("手动存档成功"));
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("GameArchiveListDialogFragment")).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView again = archiveList(screen);
        assertTrue(names(again).toString(), names(again).get(0).startsWith("我的存档-"));
    }

    @Test
    public void cloudSavesAreListedSavedAndLoadedDuringPlay() throws Exception {
        ZjrxGameActivity screen = enterGame();
        // the app's save list of this game: alice's own and the shared ones
        RecyclerView saves = archiveList(screen);
        DialogFragment list = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("GameArchiveListDialogFragment");
        assertEquals("第一章通关", ((TextView) saves.getChildAt(0).findViewById(com.bz.bzcloudlibrary.R.id.tv_name)).getText().toString());

        // save: the gateway names the save and the cloud PC writes it
        list.getDialog().findViewById(com.bz.bzcloudlibrary.R.id.tv_upload).performClick();
        await(() -> ShadowToast.showedToast("手动存档成功"));

        // load: confirmed, the game restarts from the save and the list closes
        saves.getChildAt(0).findViewById(com.bz.bzcloudlibrary.R.id.iv_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.bz.bzcloudlibrary.R.id.btn_sure).performClick();
        await(() -> ShadowToast.showedToast("游戏重启成功"));
        assertFalse(list.isAdded());
    }

    @Test
    public void physicalKeyboardKeyReachesTheCloudPcAsItsVirtualKey() throws Exception {
        ZjrxGameActivity screen = enterGame();
        long t = SystemClock.uptimeMillis();
        screen.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, 0,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0, InputDevice.SOURCE_KEYBOARD));
        // the held key waits on the input channel as the app's own keyboards send it: A is 65
        InputData held = WhaleCloud.getInstance().getRtcClient().queueData.peek();
        assertEquals(65, held.array[7]);
    }

    /** The blu-ray trial's end (the SDK's action 5) opens the benefit page, which lists the benefits. */
    @Test
    public void trialEndOpensTheBenefitPageWithTheBenefits() throws Exception {
        enterGame();
        GameEventDispatcher.notifyStart(5, null, null);
        Intent page = awaitStarted(app, CloudVipPowerDetailActivity.class);
        ActivityController<CloudVipPowerDetailActivity> power = Robolectric.buildActivity(CloudVipPowerDetailActivity.class, page).setup();
        started.add(power);
        ViewPager pages = power.get().findViewById(R.id.viewPager);
        // the stand-in's two benefits, one page each; the asked page 2 is past the end, so the last shows
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
    }

    /**
     * No view of the game screen asks for the strategy list (the SDK carries is_show_strategy but
     * shows none), so the request goes as the SDK sends it: a "switch" 2 to the app's listener.
     */
    @Test
    public void strategyListOfTheRunningGameComesFromTheApp() throws Exception {
        enterGame();
        Bundle request = new Bundle();
        request.putInt("switch", 2);
        CloudGameStrategy[] answer = new CloudGameStrategy[1];
        GameEventDispatcher.notifySwitch(request, new ResultCallback2<CloudGameStrategy>() {
            @Override
            public void onSuccess(CloudGameStrategy response, int id) {
                answer[0] = response;
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        await(() -> answer[0] != null);
        List<String> titles = new ArrayList<>();
        for (StrategyBean s : answer[0].getList()) {
            titles.add(s.getTitle());
        }
        assertEquals(Arrays.asList("星海远征新手攻略", "星海远征资源分配"), titles);
    }
}
