/*
 * Tests RequestSignUtils.signParams and the path from ApiClient.requestWithoutCache, through a
 * local HttpServer, to the hooks of a JsonCallback. setUp connects AppContext2 and Utils to the
 * test application, gives the package a signing certificate through Robolectric shadows, starts
 * the server on a free loopback port and points AppConfig.apiBaseUrl at it; tearDown stops the
 * server. The server answers every path with the current status and body fields, which each test
 * sets before sending. Because answers are delivered on the main looper, tests block in waitFor
 * until their condition holds.
 */
package com.melrevan.base.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.sun.net.httpserver.HttpServer;
import com.tencent.tinker.loader.app.TinkerApplication;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.CodeResultBean;
import io.melrevan.virtualapp.http.JsonCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Request signing, and a request made through ApiClient and answered by a local server reaching
 * the app's JSON callback as the typed bean, or its error hooks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCallbackTest.TestApp.class)
public class BaseCallbackTest {
    /**
     * Gives Tinker's application base a no-argument constructor that Robolectric can instantiate.
     */
    public static class TestApp extends TinkerApplication {
        public TestApp() {
            super(0);
        }
    }

    private Application app;
    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads these while the test thread sets them.
     */
    private volatile int status = 200;
    private volatile String body = "";

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContext2.application = app;
        AppContext2.sharedPreferences = app.getSharedPreferences("base_test", 0);
        Utils.init(app);
        // The shadow's mutable package info is the one the package manager returns, so code that
        // reads the app's signing info sees this single Signature.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(signingInfo)).setSignatures(new Signature[]{new Signature("30820001")});
        info.signingInfo = signingInfo;
        // Port 0 lets the system choose a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer to send no body (0 would mean chunked), which is how
            // the empty-body answer reaching onNoData is produced.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        server.start();
        AppConfig.apiBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/v3/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 treats the digest as positive, and %032x pads it to 32 hex
        // digits so leading zero bytes are kept.
        return String.format("%032x", new BigInteger(1, d));
    }

    /** Runs the main looper until the condition holds (the callbacks are posted there). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A 10-second deadline; a timeout does not fail by itself, the assertions afterwards do,
        // and the final idle runs anything posted after the last check.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signIsMd5OfSortedNonEmptyPairsOfHeadersAndParams() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("page", 2);
        params.put("empty", "");
        params.put("key_word", "a b");
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("method", "game.search");
        headers.put("vers-code", "99");
        headers.put("app-did", "x");
        headers.put("", "no name");
        headers.put("sign", "old");

        // Worked example: the empty value, the nameless header and sign, vers-code and app-did are
        // left out, and the remaining pairs are sorted by name and joined with &: "key_word=a
        // b&method=game.search&page=2", with the space not encoded.
        Map<String, String> signed = RequestSignUtils.signParams(params, headers);

        assertEquals(md5("key_word=a b&method=game.search&page=2"), signed.get("sign"));
        // The returned map carries the parameter values as strings ("2") next to the computed
        // sign.
        assertEquals("2", signed.get("page"));
        assertFalse("empty values are not sent", signed.containsKey("empty"));
        params.put("page", 3);
        // Signing again with page 3 must give a different sign, so the parameter values are part
        // of the hash.
        assertNotEquals(signed.get("sign"), RequestSignUtils.signParams(params, headers).get("sign"));
    }

    @Test
    public void answerReachesTheCallbackAsTheTypedBean() throws Exception {
        // Status stays at its default of 200; the JSON fields map onto CodeResultBean's codeLength
        // and id.
        body = "{\"codeLength\":6,\"id\":\"v-1\"}";
        final List<Object> got = new ArrayList<>();
        ApiClient.requestWithoutCache(app, ServiceInterface.getVerifyCode, new HashMap<>(),
                new JsonCallback<CodeResultBean>(app, CodeResultBean.class) {
                    @Override
                    public void onSuccess(CodeResultBean response, int id) {
                        got.add(response);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        got.add("error " + errorMsg);
                    }
                });
        waitFor(() -> !got.isEmpty());

        // Exactly one callback arrives and it is the bean, so no error hook fired as well.
        assertEquals(1, got.size());
        CodeResultBean bean = (CodeResultBean) got.get(0);
        assertEquals(6, bean.getCodeLength());
        assertEquals("v-1", bean.getId());
    }

    @Test
    public void failedRequestReachesOnError() throws Exception {
        // A 500 answer must reach onError and never onSuccess.
        status = 500;
        final List<String> got = new ArrayList<>();
        ApiClient.requestWithoutCache(app, ServiceInterface.getVerifyCode, new HashMap<>(),
                new JsonCallback<CodeResultBean>(app, CodeResultBean.class) {
                    @Override
                    public void onSuccess(CodeResultBean response, int id) {
                        got.add("success");
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        got.add("error");
                    }
                });
        waitFor(() -> !got.isEmpty());

        assertEquals("[error]", got.toString());
    }

    @Test
    public void requestErrorsAndEmptyAnswersGoToTheirOwnHooks() throws Exception {
        final Map<String, String> got = new HashMap<>();
        JsonCallback<CodeResultBean> callback = new JsonCallback<CodeResultBean>(app, CodeResultBean.class) {
            @Override
            public void onFailure(int code, String errorMsg) {
                got.put("onFailure", errorMsg);
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                got.put("onNoData", errorMsg);
            }
        };
        // The same callback object is reused for two requests; got is cleared in between so the
        // second check sees only the second outcome.
        status = 500;
        ApiClient.requestWithoutCache(app, ServiceInterface.getVerifyCode, new HashMap<>(), callback);
        waitFor(() -> got.containsKey("onFailure"));
        // A 500 answer goes to onFailure and not to onNoData.
        assertTrue(got.toString(), got.containsKey("onFailure"));
        assertNull(got.get("onNoData"));

        got.clear();
        status = 200;
        body = "";
        ApiClient.requestWithoutCache(app, ServiceInterface.getVerifyCode, new HashMap<>(), callback);
        waitFor(() -> got.containsKey("onNoData"));
        // A 200 answer with no body goes only to onNoData, with the app's fixed message.
        assertEquals("{onNoData=暂无数据！}", got.toString());
    }
}
