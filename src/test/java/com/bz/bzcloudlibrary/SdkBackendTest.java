package com.bz.bzcloudlibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;
import com.bz.bzcloudlibrary.utils.SharedPrefUtils;
import com.bz.bzcloudlibrary.websocket.SocketClient;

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
 * The SDK's own calls against the local backend stand-in, as the app runs them (answers' signatures
 * checked): a signed request's answer reaches the callback, a refusal and an answer signed with
 * another key reach onFailure; the play-time socket ticks on past five minutes left and kicks the first
 * device when the same user connects again.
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
        AppConfig.clientSid = "a";
        BackendServer.start();
    }

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
    }

    /** What a gateway call hands its callback: "ok" and the answer, or the code and message. */
    private static Object[] call(java.util.function.Consumer<ResultCallback2<String>> request) throws Exception {
        BlockingQueue<Object[]> results = new ArrayBlockingQueue<>(1);
        request.accept(new ResultCallback2<String>() {
            @Override
            public void onSuccess(String s, int id) {
                results.add(new Object[]{"ok", s});
            }

            @Override
            public void onFailure(int code, String msg) {
                results.add(new Object[]{code, msg});
            }
        });
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Object[] r = results.poll(10, TimeUnit.MILLISECONDS);
            if (r != null) {
                return r;
            }
        }
        throw new AssertionError("no callback");
    }

    @Test
    public void signedRequestsAnswerReachesTheCallback() throws Exception {
        Object[] r = call(cb -> GameCloudApi.getInstance().listUserSessions(app, "zjrx", "a", cb));
        assertEquals("ok", r[0]);
        assertEquals("{\"list\":[]}", r[1]);
    }

    @Test
    public void gatewayRefusalsReachOnFailureWithTheirCodes() throws Exception {
        // a refusal inside a successful answer: its numeric sub_code and sub_msg
        Object[] r = call(cb -> GameCloudApi.getInstance().joinQueue(app, "app-token", 99, "gk-1", 1, 0, cb));
        assertEquals(415, r[0]);
        assertEquals("游戏排队已过期", r[1]);
        // an answer whose signature does not match the app's key is not trusted
        AppConfig.signSuffix = "wrong-key";
        r = call(cb -> GameCloudApi.getInstance().listUserSessions(app, "zjrx", "a", cb));
        assertEquals(40002, r[0]);
        assertEquals("sign校验不一致！", r[1]);
    }

    @Test
    public void playTimeSocketTicksPastFiveMinutesLeftAndKicksTheFirstDevice() throws Exception {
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
        // ticks go on past five minutes left (302 s): the app warns from the ticks, the game is not ended
        for (int tick = 0; tick < 4; tick++) {
            assertEquals("tick " + tick, Integer.valueOf(200), first.poll(10, TimeUnit.SECONDS));
        }

        SocketClient two = new SocketClient(null, GameDurationConfig.getDurationUrl(false), auth, (code, event, data, msg) -> {
        });
        Integer kicked;
        do {
            kicked = first.poll(10, TimeUnit.SECONDS);
        } while (kicked != null && kicked == 200);
        assertEquals("the first device is kicked", Integer.valueOf(408), kicked);
        one.disconnect(1000, "done");
        two.disconnect(1000, "done");
    }
}
