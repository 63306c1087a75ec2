/*
 * Runs the engine's session start against a local WebSocket server playing the message side, then
 * checks the input packets the engine builds. MessageServer records every JSON message and answers
 * login with a config naming control version 2.0 and an offer with a bare SDP answer. beginSession
 * starts that server, hands the engine a play token pointing at it and waits until login, offer
 * and onGameBegin have all arrived; both tests begin with it. tearDown stops the game and then the
 * server after each test.
 */
package com.briteto.jyengine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.InputDeviceBuilder;

import com.briteto.jyengine.input.tController;
import com.briteto.jyengine.rtc.InputData;
import com.briteto.jyengine.rtc.RtcClient;

import io.melrevan.virtualapp.JobTestSupport;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;
import org.robolectric.RobolectricTestRunner;

/**
 * A session opened through WhaleCloud against a local message server: the offer goes out, the
 * answer comes back, and a key press reaches RtcClient's input channel as the engine encodes it.
 */
@RunWith(RobolectricTestRunner.class)
public class WhaleCloudInputTest {

    /**
     * Set by beginSession; tearDown skips stopping it when a test failed before creating it.
     */
    private MessageServer server;

    static class MessageServer extends WebSocketServer {
        /**
         * Holds up to 100 messages, which the tests take in arrival order with poll.
         */
        final BlockingQueue<JSONObject> received = new ArrayBlockingQueue<>(100);
        final CountDownLatch started = new CountDownLatch(1);

        MessageServer() {
            // Port 0 lets the system pick a free port, read back with getPort() when the play
            // token is built.
            super(new InetSocketAddress("127.0.0.1", 0));
            // Reusing the address lets a port still closing after the previous test be bound
            // again.
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            try {
                JSONObject msg = new JSONObject(message);
                received.add(msg);
                // Answers the two requests the session needs: the config reply carries the control
                // version the key test relies on, and the offer gets a one-line SDP answer.
                if ("login".equals(msg.getString("type"))) {
                    conn.send("{\"type\":\"config\",\"control_version\":\"2.0\"}");
                } else if ("offer".equals(msg.getString("type"))) {
                    conn.send(new JSONObject().put("type", "answer").put("sdp", "v=0\r\n").toString());
                }
            } catch (Exception e) {
                // JSON errors leave as unchecked exceptions, since onMessage declares none.
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            // Released once listening, so beginSession does not let the client connect before the
            // server accepts.
            started.countDown();
        }
    }

    @After
    public void tearDown() throws Exception {
        WhaleCloud.getInstance().stopGame();
        if (server != null) {
            server.stop(1000);
        }
    }

    /** Opens a session against a local message server and waits until the game has begun. */
    private void beginSession() throws Exception {
        server = new MessageServer();
        server.start();
        assertTrue(server.started.await(5, TimeUnit.SECONDS));
        JyConfig.getInstance().mApplication = RuntimeEnvironment.getApplication();

        CountDownLatch begun = new CountDownLatch(1);
        // The token names the scene id and the message server's url and token; the login checks
        // below expect exactly these values back.
        String playToken = new JSONObject()
                .put("sc_id", "7")
                .put("message_server", new JSONObject().put("url", "ws://127.0.0.1:" + server.getPort() + "/").put("token", "t1"))
                .toString();
        WhaleCloud.getInstance().start(playToken, new JyGameStatusListener() {
            @Override
            public void onGameStarting() {
            }

            @Override
            public void onGameBegin() {
                WhaleCloud.getInstance().bStart = true; // as the game screen sets it
                begun.countDown();
            }

            @Override
            public void onGameStop() {
            }

            @Override
            public void onEvent(int eventCode, String msg) {
            }

            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onGameQos(Map<String, String> map) {
            }

            @Override
            public void onForwardMsgFromGs(String msg) {
            }

            @Override
            public void onGameFeedBack(JyFeedBackEvent event) {
            }
        });

        // Login must arrive first and carry the token's values, then the offer; each wait is
        // capped at 5 seconds.
        JSONObject login = server.received.poll(5, TimeUnit.SECONDS);
        assertEquals("login", login.getString("type"));
        assertEquals("t1", login.getString("token"));
        assertEquals("7", login.getString("sc_id"));
        assertEquals("offer", server.received.poll(5, TimeUnit.SECONDS).getString("type"));
        assertTrue("session did not begin", begun.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void keyPressReachesInputChannelEncoded() throws Exception {
        beginSession();
        // A single ACTION_DOWN with no matching ACTION_UP, so key A stays held.
        WhaleCloud.getInstance().sendKeyBoardStatus(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));

        // A held key stays queued for resending (control version 2.0 from the server); the
        // keyboard device 1 is sent as 6.
        RtcClient client = WhaleCloud.getInstance().getRtcClient();
        // peek leaves the packet in the queue for resending; the comparison skips its first byte
        // and checks the remaining eight.
        InputData queued = client.queueData.peek();
        assertNotNull(queued);
        assertArrayEquals(new byte[]{7, 6, 1, 1, 0, 1, (byte) KeyEvent.KEYCODE_A, 0},
                Arrays.copyOfRange(queued.array, 1, queued.array.length));

        // The stand-in peer counts what its channels send; the held key keeps being resent (a
        // tick counts the packet before it sends it: at the third count two sends are done).
        JobTestSupport.await("two sends of the held key", () -> queued.count > 2);
        BlockingQueue<RTCStatsReport> reports = new ArrayBlockingQueue<>(1);
        // getStats answers through a callback, so the report is handed over in a one-slot queue
        // and waited for up to 5 seconds.
        client.mPeerConnection.getStats(reports::offer);
        Map<String, Object> input = null;
        // Picks the input channel's entry by its label member; all other stats entries are
        // ignored.
        for (RTCStats stats : reports.poll(5, TimeUnit.SECONDS).getStatsMap().values()) {
            if ("GeekPlayXop".equals(stats.getMembers().get("label"))) {
                input = stats.getMembers();
            }
        }
        assertNotNull(input);
        long sent = ((Number) input.get("messagesSent")).longValue();
        assertTrue("resent while held: " + sent, sent > 1);
        // Each send carries the whole 9-byte packet, the leading byte plus the eight compared
        // above, so two sends give 18 bytes.
        assertEquals(sent * 9, ((Number) input.get("bytesSent")).longValue());
    }

    @Test
    public void stickMotionKeepsDpadKeyHeldOnPadWithoutHat() throws Exception {
        beginSession();
        WhaleCloud cloud = WhaleCloud.getInstance();
        cloud.handleKeyEvent(KeyEvent.KEYCODE_DPAD_UP,
                new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP, 0, 0, 7, 0, 0, InputDevice.SOURCE_GAMEPAD), true);
        RtcClient client = cloud.getRtcClient();
        client.repeatTimer.stop(); // the last packet stays queued

        MotionEvent.PointerCoords stick = new MotionEvent.PointerCoords();
        // Half deflection to the right on X only: a stick move, not a d-pad press.
        stick.setAxisValue(MotionEvent.AXIS_X, 0.5f);
        MotionEvent motion = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1,
                new MotionEvent.PointerProperties[]{new MotionEvent.PointerProperties()}, new MotionEvent.PointerCoords[]{stick},
                0, 0, 1, 1, 7, 0, InputDevice.SOURCE_JOYSTICK, 0);
        // The pad registers only an X range from -1 to 1 and no hat axes, so nothing in this
        // motion reports the d-pad; the held up key is expected to survive it.
        shadowOf(motion).setDevice(InputDeviceBuilder.newBuilder().setId(7).setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK)
                .addMotionRange(MotionEvent.AXIS_X, InputDevice.SOURCE_JOYSTICK, -1, 1, 0, 0, 0).build());
        // The queue head read below shows the packet state after this motion.
        cloud.dispatchGenericMotionEvent(motion);

        // Buttons at 5 (low byte): d-pad up is still held.
        assertEquals(tController.DPAD_UP, client.queueData.peek().array[5]);
    }
}
