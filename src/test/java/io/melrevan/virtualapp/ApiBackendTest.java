package io.melrevan.virtualapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;

import io.melrevan.virtualapp.bean.HomeBean;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.http.SignedCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own request code against the local backend stand-in (BackendServer): the base-URL
 * lookup and the home feed (C1) with its further pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiBackendTest {
    private Application app;

    /** What a callback was handed: the bean, or the error code and message. */
    static class Outcome<T> {
        T bean;
        Integer code;
        String msg;

        boolean done() {
            return bean != null || code != null;
        }
    }

    /** A callback the way the screens write theirs: success, and onFailure/onError toasting msg. */
    static <T> SignedCallback<T> recording(Application app, java.lang.reflect.Type type, Outcome<T> out) {
        return new SignedCallback<T>(app, type) {
            @Override
            public void onSuccess(T response, int id) {
                out.bean = response;
            }

            @Override
            public void onFailure(int code, String msg) {
                out.code = code;
                out.msg = msg;
            }

            @Override
            public void onError(int code, String msg) {
                out.code = code;
                out.msg = msg;
            }
        };
    }

    @Before
    public void setUp() throws Exception {
        // the app's own start looks the base URL up; the stand-in hands out its address
        app = JobTestSupport.startedApp();
    }

    private static void await(Outcome<?> out) throws InterruptedException {
        for (int i = 0; i < 500 && !out.done(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer", out.done());
    }

    @Test
    public void homeFeedLoadsModulesThenMorePages() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("lm_id", 0);
        params.put("agent_code", "test");
        Outcome<ArrayList<HomeBean>> home = new Outcome<>();
        ApiClient.requestWithoutCache(app, ServiceInterface.mainHomeListData, params,
                recording(app, new TypeToken<ArrayList<HomeBean>>() {}.getType(), home));
        await(home);
        assertNotNull(home.msg, home.bean);
        assertEquals(3, home.bean.size());
        assertEquals(21, home.bean.get(0).getStyle());
        assertEquals(3, home.bean.get(0).getBanner_list().size());
        HomeBean last = home.bean.get(2);
        assertEquals("新游上架", last.getName());
        assertFalse(last.getList().get(0).getTagList().isEmpty());

        // The fragment asks for more cards of the last module, page by page, after the ones shown.
        List<String> names = new ArrayList<>();
        for (HomeGameCardBean shown : last.getList()) {
            names.add(shown.getName());
        }
        for (int page = 2; page <= 3; page++) {
            Map<String, Object> more = new HashMap<>();
            more.put("module_id", String.valueOf(last.getId()));
            more.put("page", page);
            more.put("list_rows", 3);
            Outcome<ArrayList<HomeGameCardBean>> cards = new Outcome<>();
            ApiClient.requestWithoutCache(app, ServiceInterface.mainHomeMoreData, more,
                    recording(app, new TypeToken<ArrayList<HomeGameCardBean>>() {}.getType(), cards));
            await(cards);
            assertNotNull(cards.msg, cards.bean);
            for (HomeGameCardBean card : cards.bean) {
                names.add(card.getName());
            }
        }
        assertEquals("5 cards in the module: 3 shown, 2 more on page 2, none on page 3", 5, names.size());
        assertEquals(5, new java.util.HashSet<>(names).size());
    }
}
