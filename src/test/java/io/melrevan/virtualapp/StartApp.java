/*
 * Walks the app's screens from its launcher intent, at most five. Each screen is started by
 * StartScreens.launch and settled, then printed with its resumed app fragments. Every showing
 * dialog is printed under its own title, and any agree button on it is clicked. The activity that
 * the screen or the click started becomes the next one. The output text comes from
 * StartScreens.screen, and print and name only format it.
 */
package io.melrevan.virtualapp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.gelaiyun.cloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of the README: runs the app under Robolectric from the manifest's Application
 * (as TestVirtualApplication, which starts the backend stand-in first) and launcher activity,
 * accepts the protocol on the first run and prints each screen it reaches (activity, dialogs,
 * visible texts, list items).
 * <pre>mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false</pre>
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The loop ends when no activity was started since the last read, or after five screens,
        // so a chain of redirects stops there.
        for (int screens = 0; next != null && screens < 5; screens++) {
            Activity activity = StartScreens.launch(next);
            StartScreens.settle();
            print("== " + activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            if (activity instanceof AppCompatActivity) {
                for (Fragment fragment : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
                    // Dialog fragments are skipped here because the dialog loop names them. The
                    // package prefix keeps library fragments out.
                    if (fragment.isResumed() && !(fragment instanceof DialogFragment)
                            && fragment.getClass().getName().startsWith("io.melrevan.")) {
                        System.out.println("   [shown] " + fragment.getClass().getSimpleName());
                    }
                }
            }
            for (Dialog dialog : StartScreens.dialogs()) {
                print("== " + activity.getClass().getSimpleName() + " / " + name(activity, dialog), dialog.getWindow().getDecorView());
                View agree = dialog.findViewById(R.id.btn_agree);
                if (agree != null) {
                    System.out.println("-> agree (btn_agree)");
                    // Settling after the click lets the acceptance's requests and any activity it
                    // starts finish before the next start is read.
                    agree.performClick();
                    StartScreens.settle();
                }
            }
            // Takes one queued start off the application's queue; null ends the walk.
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    private static String name(Activity activity, Dialog dialog) {
        if (activity instanceof AppCompatActivity) {
            for (Fragment fragment : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
                // Matched by identity: the dialog fragment that owns this very dialog gives its
                // name, otherwise the dialog's own class name is used.
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() == dialog) {
                    return fragment.getClass().getSimpleName();
                }
            }
        }
        return dialog.getClass().getSimpleName();
    }

    private static void print(String title, View root) {
        System.out.println(title);
        for (String line : StartScreens.screen(root)) {
            System.out.println("   " + line);
        }
    }
}
