/*
 * Tests ApiClient against a loopback HttpServer that records each request's path, header values
 * and method plus body, answers "{}" with status 200 and counts down a one-shot latch. Tests wait
 * on that latch, then inspect the first recorded request. They cover parameters encoded as path
 * segments after the model and action, the header set with a sign recomputed through
 * RequestSignUtils.sign, postToUrl bodies, the token header taken from UserManager, a cached
 * answer delivered before any network call, and a login that persists across singleton resets.
 * setUp sets BaseParams.phoneImei, which comes back decoded from the did header.
 */
package io.melrevan.virtualapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melrevan.base.okhttp.RequestSignUtils;
import com.sun.net.httpserver.HttpServer;

import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.CacheManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The app's request plumbing: URL, signed headers and the response cache,
 * and the login state that the token header comes from.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private Application app;
    private HttpServer server;
    /**
     * These lists are filled on the server's thread under the lock on paths; the latch counts from
     * 1, so only the first request releases the test, though later ones are still recorded.
     */
    private final List<String> paths = new ArrayList<>();
    private final List<Map<String, String>> headers = new ArrayList<>();
    private final List<String> methodsAndBodies = new ArrayList<>();
    private final CountDownLatch received = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> h = new HashMap<>();
            // Names are lower-cased so the lookups below work whatever capitalisation HttpServer's
            // Headers applies; only the first value of each header is kept.
            exchange.getRequestHeaders().forEach((k, v) -> h.put(k.toLowerCase(), v.get(0)));
            synchronized (paths) {
                paths.add(exchange.getRequestURI().getPath());
                headers.add(h);
                methodsAndBodies.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes()));
            }
            // The length 2 matches the "{}" body written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
            received.countDown();
        });
        server.start();
        AppConfig.apiBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/v3/";
        BaseParams.phoneImei = "dev-1";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Nulls a static field named "instance", so the next getInstance builds a new object, as after
     * a restart.
     */
    private static void resetSingleton(Class<?> type) throws Exception {
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    private static UserBean user(String json) {
        return new com.google.gson.Gson().fromJson(json, UserBean.class);
    }

    @Test
    public void requestGoesToModelActionWithParamsInPathAndASignTheServerCanCheck() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("username", "u1");
        ApiClient.requestWithoutCache(app, ServiceInterface.userLogin, params, new SignedCallback<String>(app, String.class) {
        });
        assertTrue("request reached the server", received.await(10, TimeUnit.SECONDS));

        String path = paths.get(0);
        assertTrue(path, path.startsWith("/v3/user/login/"));
        Map<String, Object> sent = new HashMap<>();
        // Segments after the action alternate name and value, so a path ending in
        // ".../username/u1" pairs username with u1; the loop stops before an unpaired trailing
        // segment.
        String[] parts = path.substring("/v3/user/login/".length()).split("/");
        for (int i = 0; i + 1 < parts.length; i += 2) {
            sent.put(parts[i], parts[i + 1]);
        }
        assertEquals("u1", sent.get("username"));
        assertEquals(String.valueOf(BaseParams.versionCode), sent.get("params_version_code"));

        Map<String, String> h = headers.get(0);
        assertEquals("user.login", h.get("method"));
        assertEquals("1.0.0", h.get("version"));
        assertEquals("0", h.get("token"));
        // The did header is encoded; decoding it must give back the phoneImei set in setUp.
        assertEquals("dev-1", AppUtils.decodeString(h.get("did")));
        // The sign covers the app's headers (not sign, vers-code, time-id) and the parameters.
        Map<String, String> signed = new HashMap<>();
        // Only the names listed here that the request actually carries go into the recomputed
        // sign; sign, vers-code and time-id are excluded.
        for (String name : new String[]{"app-id", "system-version", "token", "did", "oaid", "version", "nonce-str",
                "time-stamp", "format", "enable-base64", "sign-type", "charset", "method", "agent-code",
                "mobile-version", "brand", "bz-did"}) {
            if (h.containsKey(name)) {
                signed.put(name, h.get(name));
            }
        }
        assertNotNull(h.get("sign"));
        // Recomputing from the path parameters, all as strings, and the chosen headers must
        // reproduce the sent sign, which is what a server can check.
        assertEquals(RequestSignUtils.sign(sent, signed), h.get("sign"));
    }

    @Test
    public void postToUrlPostsTheSignedParams() throws Exception {
        // postToUrl takes a full URL; the form body holds only params_version_code, and the method
        // header is "sys.look".
        ApiClient.postToUrl(app, AppConfig.apiBaseUrl + "lookup", new SignedCallback<String>(app, String.class) {
        });
        assertTrue(received.await(10, TimeUnit.SECONDS));
        assertEquals("/v3/lookup", paths.get(0));
        assertEquals("POST params_version_code=" + BaseParams.versionCode, methodsAndBodies.get(0));
        assertEquals("sys.look", headers.get(0).get("method"));
    }

    @Test
    public void loggedInUserTokenIsSent() throws Exception {
        // The token header is taken from the stored user's gly_token, here "tok-9".
        UserManager.getInstance().setUser(user("{\"gly_token\":\"tok-9\",\"swcloud_uid\":\"42\"}"));
        ApiClient.requestWithoutCache(app, ServiceInterface.user_gub, new HashMap<>(), new SignedCallback<String>(app, String.class) {
        });
        assertTrue(received.await(10, TimeUnit.SECONDS));
        assertEquals("tok-9", headers.get(0).get("token"));
        assertEquals("user.gub", headers.get(0).get("method"));
    }

    @Test
    public void cachedResponseIsReturnedBeforeTheNetwork() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("page", 1);
        params.put("params_version_code", BaseParams.versionCode);
        // The key the response of page 1 was stored under: responseKey_params_page.
        CacheManager.getInstance().put("user_login_response_page=1&params_version_code=" + BaseParams.versionCode + "_1",
                "{\"gly_token\":\"cached\"}");

        final UserBean[] got = new UserBean[1];
        final int[] id = new int[1];
        ApiClient.requestWithOptionalCache(app, true, ServiceInterface.userLogin, params, new SignedCallback<UserBean>(app, UserBean.class) {
            @Override
            public void onSuccess(UserBean response, int i) {
                got[0] = response;
                id[0] = i;
            }
        });
        // The bean arrives during the call itself, before any network answer, with id 1.
        assertNotNull("cached bean delivered at once", got[0]);
        assertEquals("cached", got[0].getToken());
        assertEquals(1, id[0]);
    }

    @Test
    public void loginSurvivesARestartAndLogoutToo() throws Exception {
        UserManager.getInstance().setUser(user("{\"gly_token\":\"tok-1\",\"swcloud_uid\":\"7\",\"mobile\":\"13800000000\"}"));

        // Resetting both singletons makes the next getInstance load the user again from stored
        // preferences, so this checks persistence rather than memory.
        resetSingleton(UserManager.class);
        resetSingleton(PreferenceHelper.class);
        UserManager restarted = UserManager.getInstance();
        assertTrue(restarted.isLoggedIn());
        assertEquals("tok-1", restarted.getUser().getToken());
        assertEquals("7", restarted.getUser().getGlUid());

        // logout has to clear the stored user too, since after another reset a fresh UserManager
        // no longer reports a login.
        restarted.logout();
        resetSingleton(UserManager.class);
        assertTrue(!UserManager.getInstance().isLoggedIn());
    }
}
