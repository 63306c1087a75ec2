package io.melrevan.virtualapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/**
 * Running the app's screens under Robolectric: starting an activity from the intent the app sent,
 * letting its requests to the backend stand-in and its posted work finish, and reading what a
 * window shows.
 */
public final class StartScreens {
    private StartScreens() {
    }

    /**
     * Starts the activity an intent names, through create, start, resume and first layout; one that
     * finishes in onCreate goes no further, as on a device.
     */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        return controller.get();
    }

    /** Runs the main looper, its clock included, until no request has been under way for a while. */
    public static void settle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 10; i++) {
            main.idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            Dispatcher http = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
            quiet = http.runningCallsCount() + http.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    /** The dialogs on screen now. */
    public static List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /**
     * The texts a window shows: views shown, of a pager only the page in view, each list as its
     * item count and its rows (laid out tall enough to bind up to ten of them).
     */
    public static List<String> screen(View root) {
        List<String> out = new ArrayList<>();
        read(root, out, "");
        return out;
    }

    private static void read(View view, List<String> out, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            out.add(indent + "list (" + count + " items)");
            if (list.getChildCount() < Math.min(count, 10)) {
                list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 320), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + 4000);
            }
            for (int i = 0; i < list.getChildCount() && i < 10; i++) {
                List<String> row = new ArrayList<>();
                read(list.getChildAt(i), row, "");
                if (!row.isEmpty()) {
                    out.add(indent + "  - " + String.join(" | ", row));
                }
            }
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(indent + text.toString().trim().replace('\n', ' '));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (group instanceof ViewPager && child.getLeft() != group.getScrollX()) {
                    continue;
                }
                read(child, out, indent);
            }
        }
    }
}
