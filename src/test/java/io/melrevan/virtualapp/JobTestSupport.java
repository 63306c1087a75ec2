package io.melrevan.virtualapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.AppStatusManager;
import io.melrevan.virtualapp.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/** The setup the job tests share: a started app reaching the backend stand-in, a signed-in user, waiting. */
public final class JobTestSupport {
    private JobTestSupport() {
    }

    /**
     * The app as TestVirtualApplication started it, once its base-URL lookup has been answered by the
     * backend stand-in, and past the splash screen (status normal).
     */
    public static Application startedApp() throws InterruptedException {
        AppStatusManager.getInstance().setStatus(AppStatusManager.STATUS_NORMAL);
        await("base-URL lookup", () -> BackendServer.apiBaseUrl().equals(AppConfig.apiBaseUrl));
        return RuntimeEnvironment.getApplication();
    }

    /** Signs the stand-in's user alice in with her password. */
    public static UserBean signIn(Application app) throws InterruptedException {
        return signIn(app, "alice", "alice123");
    }

    /** Signs a stand-in user in with a password, through the password login screen's call. */
    public static UserBean signIn(Application app, String name, String password) throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("username", name);
        params.put("password", password);
        UserBean[] user = new UserBean[1];
        ApiClient.upload(app, ServiceInterface.userLogin, params, new SignedCallback<UserBean>(app, UserBean.class) {
            @Override
            public void onSuccess(UserBean response, int id) {
                user[0] = response;
            }
        });
        await("login", () -> user[0] != null);
        UserManager.getInstance().setUser(user[0]);
        return user[0];
    }

    /** Runs the main looper until done holds (up to ~15 s, for a slow machine), then asserts it. */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        await("no answer", done);
    }

    /** The first view under root of the given type whose text (if a TextView) contains text. */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null
                || ((TextView) root).getText().toString().contains(text))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The rows of a given type that a list's MultiTypeAdapter holds (none while it has no adapter). */
    public static <T> List<T> rows(RecyclerView list, Class<T> type) {
        List<T> rows = new ArrayList<>();
        if (list.getAdapter() != null) {
            for (Object item : ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems()) {
                if (type.isInstance(item)) {
                    rows.add(type.cast(item));
                }
            }
        }
        return rows;
    }

    /**
     * The numbers of the orders the stand-in makes from now on, in order, as its answers to the app's
     * pay requests carry them (read on the app's own HTTP client), for a test's markOrderPaid.
     */
    public static List<String> ordersMade() {
        List<String> made = new java.util.concurrent.CopyOnWriteArrayList<>();
        java.util.regex.Pattern orderNo = java.util.regex.Pattern.compile("\"orderInfo\":\\{\"orderNo\":\"(\\w+)\"");
        okhttp3.OkHttpClient client = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient();
        com.zhy.http.okhttp.OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
            okhttp3.Response response = chain.proceed(chain.request());
            java.util.regex.Matcher found = orderNo.matcher(response.peekBody(1 << 16).string());
            if (found.find()) {
                made.add(found.group(1));
            }
            return response;
        }).build());
        return made;
    }

    /**
     * A finger tap at the view's visible centre, through its window (an activity's or a dialog's), so
     * whatever lies over the view there takes it; false when none of the view is on the screen.
     */
    public static boolean tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        if (!view.getGlobalVisibleRect(seen)) {
            return false;
        }
        tapAt(view.getRootView(), seen.exactCenterX(), seen.exactCenterY());
        return true;
    }

    /** A finger tap at a point of a window, whatever lies there taking it. */
    public static void tapAt(View window, float x, float y) {
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pager slides to the page its tab or link chose (frames the host does not draw). */
    public static void slideIn(View pager) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        pager.computeScroll();
    }

    /** The list measured and laid out on a screen tall enough for all its rows, so that they are bound. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        return list;
    }
}
