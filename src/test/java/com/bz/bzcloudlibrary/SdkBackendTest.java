package com.bz.bzcloudlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.briteto.jyengine.JyConfig;
import com.briteto.jyengine.JyFeedBackEvent;
import com.briteto.jyengine.JyGameStatusListener;
import com.briteto.jyengine.WhaleCloud;
import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;
import com.bz.bzcloudlibrary.entity.zjrx.GamePara;
import com.bz.bzcloudlibrary.utils.SharedPrefUtils;
import com.bz.bzcloudlibrary.websocket.SocketClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.backend.BackendServer;

/**
 * The SDK's own calls against the local backend stand-in: a full gateway queues the player, the
 * queue advances on each poll until play is granted, the play answer's message server takes the
 * engine's login and offer (D1, D2); the play-time socket ticks, warns at five minutes left and
 * kicks the first device when the same user connects again (D9).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkBackendTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        SharedPrefUtils.init(app);
        AppConfig.context = app;
        AppConfig.appContext = app;
        AppConfig.appId = "standin-app";
        AppConfig.agentId = "standin-app";
        AppConfig.signSuffix = "standin-app-key";
        AppConfig.secret = "standin-app-key";
        AppConfig.did = "dev-1";
        AppConfig.appDid = "dev-1";
        AppConfig.deviceId = "dev-1";
        AppConfig.sn = "dev-1";
        GameDurationConfig.testMode = false;
        BackendServer.start();
    }

    @After
    public void tearDown() throws Exception {
        WhaleCloud.getInstance().stopGame();
        BackendServer.stop();
    }

    private static Object[] await(BlockingQueue<Object[]> results) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Object[] r = results.poll(10, TimeUnit.MILLISECONDS);
            if (r != null) {
                return r;
            }
        }
        throw new AssertionError("no answer");
    }

    private static ResultCallback2<String> into(BlockingQueue<Object[]> results) {
        return new ResultCallback2<String>() {
            @Override
            public void onSuccess(String s, int id) {
                results.add(new Object[]{s});
            }

            @Override
            public void onFailure(int code, String msg) {
                results.add(new Object[]{null, code, msg});
            }
        };
    }

    private JSONObject play(String user) throws Exception {
        AppConfig.clientSid = user;
        GamePara para = new GamePara();
        para.setGame_key("gk-1");
        BlockingQueue<Object[]> results = new ArrayBlockingQueue<>(1);
        GameCloudApi.getInstance().startPlay(app, para, "app-token", 30, into(results));
        Object[] r = await(results);
        assertTrue("play refused: " + (r.length > 2 ? r[2] : ""), r[0] != null);
        return new JSONObject((String) r[0]);
    }

    @Test
    public void queuedPlayerAdvancesAndReachesTheMessageServer() throws Exception {
        // two slots: the first two players start at once, the next two queue behind each other
        assertEquals(200, play("a").getInt("code"));
        assertEquals(200, play("b").getInt("code"));
        assertEquals(0, play("c").getJSONObject("data").getInt("queue_pos"));
        JSONObject queued = play("d");
        assertEquals(201, queued.getInt("code"));
        int queueId = queued.getJSONObject("data").getInt("play_queue_id");
        assertEquals(1, queued.getJSONObject("data").getInt("queue_pos"));

        BlockingQueue<Object[]> results = new ArrayBlockingQueue<>(1);
        GameCloudApi.getInstance().joinQueue(app, "app-token", queueId, "gk-1", 1, 0, into(results));
        JSONObject poll = new JSONObject((String) await(results)[0]);
        assertEquals(201, poll.getInt("code"));
        assertEquals(0, poll.getJSONObject("data").getInt("queue_pos"));
        GameCloudApi.getInstance().joinQueue(app, "app-token", queueId, "gk-1", 1, 0, into(results));
        assertEquals(200, new JSONObject((String) await(results)[0]).getInt("code"));

        JSONObject granted = play("d");
        assertEquals(200, granted.getInt("code"));
        String playToken = granted.getString("data");

        JyConfig.getInstance().mApplication = app;
        BlockingQueue<Integer> events = new ArrayBlockingQueue<>(10);
        WhaleCloud.getInstance().start(playToken, new JyGameStatusListener() {
            public void onGameStarting() {
            }

            public void onGameBegin() {
            }

            public void onGameStop() {
            }

            public void onEvent(int eventCode, String msg) {
                events.add(eventCode);
            }

            public void onError(int errorCode, String msg) {
                events.add(-errorCode);
            }

            public void onGameQos(Map<String, String> map) {
            }

            public void onForwardMsgFromGs(String msg) {
            }

            public void onGameFeedBack(JyFeedBackEvent event) {
            }
        });
        Integer event = null;
        for (int i = 0; i < 500 && event == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            event = events.poll(10, TimeUnit.MILLISECONDS);
        }
        assertEquals("the message server took the login and offer", Integer.valueOf(54101), event);
        assertEquals("2.0", JyConfig.getInstance().control_version);
    }

    @Test
    public void playTimeSocketTicksWarnsAndKicksTheFirstDevice() throws Exception {
        AppConfig.clientSid = "a";
        Map<String, Object> tokenParams = new HashMap<>();
        tokenParams.put("uid", "a");
        GameDurationConfig.customBaseUrl = null;
        GameCloudApi.getInstance().generateToken(app, tokenParams);
        for (int i = 0; i < 500 && GameDurationConfig.customBaseUrl == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        BackendServer.setTickSeconds(1);
        Map<String, String> auth = new HashMap<>();
        auth.put("agent_id", AppConfig.agentId);
        auth.put("game_id", "gk-1");
        auth.put("uid", "open-a");
        auth.put("duration", "302");
        BlockingQueue<Integer> first = new ArrayBlockingQueue<>(20);
        SocketClient one = new SocketClient(null, GameDurationConfig.getDurationUrl(false), auth, (code, event, data, msg) -> first.add(code));
        assertEquals("a tick", Integer.valueOf(200), first.poll(10, TimeUnit.SECONDS));
        Integer next = first.poll(10, TimeUnit.SECONDS);
        if (next == 200) {
            next = first.poll(10, TimeUnit.SECONDS);
        }
        assertEquals("five minutes left", Integer.valueOf(202), next);

        SocketClient two = new SocketClient(null, GameDurationConfig.getDurationUrl(false), auth, (code, event, data, msg) -> {
        });
        Integer kicked;
        do {
            kicked = first.poll(10, TimeUnit.SECONDS);
        } while (kicked != null && kicked == 200);
        assertEquals("the first device is kicked", Integer.valueOf(408), kicked);
        one.disconnect2(1000, "done");
        two.disconnect2(1000, "done");
    }
}
