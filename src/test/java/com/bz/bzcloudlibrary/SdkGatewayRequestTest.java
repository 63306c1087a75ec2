package com.bz.bzcloudlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Calls to the SDK gateway through GameCloudApi, answered by a local server: the signature the
 * request carries, and how the gateway's envelope reaches the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkGatewayRequestTest {

    private HttpServer server;
    private final BlockingQueue<Map<String, String>> requests = new ArrayBlockingQueue<>(10);
    private volatile String reply;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> seen = new HashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> seen.put("h:" + k.toLowerCase(), v.get(0)));
            seen.put("path", exchange.getRequestURI().getPath());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    seen.put("p:" + URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
            requests.add(seen);
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        com.bz.bzcloudlibrary.utils.SharedPrefUtils.init(app);
        AppConfig.context = app;
        AppConfig.appContext = app;
        AppConfig.appId = "app-1";
        AppConfig.appKey = "key-1";
        AppConfig.signSuffix = "key-1";
        AppConfig.did = "dev-1";
        AppConfig.appDid = "dev-1";
        AppConfig.sn = "dev-1";
        AppConfig.versCode = 115;
        AppConfig.clientSid = "user-1";
        GameDurationConfig.testMode = true;
        GameDurationConfig.devBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
    }

    @After
    public void tearDown() {
        server.stop(0);
        GameDurationConfig.testMode = false;
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    private Object[] await(BlockingQueue<Object[]> results) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Object[] r = results.poll(10, TimeUnit.MILLISECONDS);
            if (r != null) {
                return r;
            }
        }
        throw new AssertionError("no callback");
    }

    private BlockingQueue<Object[]> listSessions() {
        BlockingQueue<Object[]> results = new ArrayBlockingQueue<>(1);
        GameCloudApi.getInstance().listUserSessions(RuntimeEnvironment.getApplication(), "zjrx", "user-1",
                new ResultCallback2<String>() {
                    @Override
                    public void onSuccess(String s, int id) {
                        results.add(new Object[]{"ok", s});
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        results.add(new Object[]{code, msg});
                    }
                });
        return results;
    }

    @Test
    public void requestIsSignedAndBizContentReachesCallback() throws Exception {
        reply = "{\"api_usl_response\":{\"list\":[{\"sc_id\":\"9\",\"type\":\"able_recon\"}]},"
                + "\"public_response\":{\"code\":20000,\"msg\":\"ok\"},\"sign\":\"-\"}";
        BlockingQueue<Object[]> results = listSessions();

        Map<String, String> req = requests.poll(5, TimeUnit.SECONDS);
        assertNotNull(req);
        assertEquals("/v1/api/usl", req.get("path"));
        // Signed: the common headers except vers-code and app-did, and the parameters, as sorted
        // key=value pairs joined by '&', with the app key appended.
        List<String> pairs = new ArrayList<>();
        for (String h : new String[]{"app-id", "did", "nonce-str", "version", "time-stamp", "client-sid"}) {
            pairs.add(h + "=" + req.get("h:" + h));
        }
        pairs.add("manufacturer=zjrx");
        pairs.add("client_sid=user-1");
        pairs.add("sn=dev-1");
        Collections.sort(pairs);
        assertEquals(md5(String.join("&", pairs) + "key-1"), req.get("h:sign"));
        assertEquals("115", req.get("h:vers-code"));
        assertEquals(32, req.get("h:nonce-str").length());
        assertFalse(req.containsKey("p:sign"));

        Object[] r = await(results);
        assertEquals("ok", r[0]);
        assertEquals("{\"list\":[{\"sc_id\":\"9\",\"type\":\"able_recon\"}]}", r[1]);
    }

    @Test
    public void gatewayErrorReachesOnFailureWithSubCode() throws Exception {
        reply = "{\"api_usl_response\":{\"sub_code\":\"4001\",\"sub_msg\":\"no such user\"},"
                + "\"public_response\":{\"code\":40002,\"msg\":\"fail\"},\"sign\":\"-\"}";
        Object[] r = await(listSessions());
        assertEquals(40002, r[0]);
        assertEquals("no such user--4001", r[1]);

        reply = "{\"api_usl_response\":{\"sub_code\":\"4102\",\"sub_msg\":\"expired\"},"
                + "\"public_response\":{\"code\":20000,\"msg\":\"ok\"},\"sign\":\"-\"}";
        r = await(listSessions());
        assertEquals(4102, r[0]);
        assertEquals("expired", r[1]);
    }
}
