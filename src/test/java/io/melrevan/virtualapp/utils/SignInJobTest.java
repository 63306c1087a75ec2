/*
 * Drives MainActivity under Robolectric through the daily sign-in, with JobTestSupport logging the
 * member in and StartScreens launching, settling and listing the open dialogs. Every click is
 * followed by settle() before any dialog is looked up. Dialogs are told apart by a view id they
 * contain, not by their position in the list. The expected reward is read from the backend data
 * file, and the second test seeds SignDialogHelper's date and uid preferences before login to
 * model a check already made on this device.
 */
package io.melrevan.virtualapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.StartScreens;
import io.melrevan.virtualapp.manager.AppStatusManager;
import io.melrevan.virtualapp.ui.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Daily sign-in from the start-up path: the logged-in member (the stand-in's alice) gets the
 * home guide, closing it opens the VIP seven-day sign dialog, signing shows today's reward, and
 * the dialog opened again from the Me tab shows today signed.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {

    /** The day's reward in the stand-in's sign config (the list both sign dialogs show). */
    private static int servedReward(int day) throws Exception {
        // The backend.dir system property, when set, replaces the default directory; the file is
        // read anew on every call.
        File data = new File(System.getProperty("backend.dir", "stubs/standin/backend/"), "data.json");
        // The path is sign_in, then sign_in_conf, then "day" plus the number; a missing day key
        // makes get return null, and getAsInt then throws.
        return JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject()
                .getAsJsonObject("sign_in").getAsJsonObject("sign_in_conf").get("day" + day).getAsInt();
    }

    /**
     * Returns the first open dialog holding the given view, or null, which the callers'
     * assertNotNull turns into a failure.
     */
    private static Dialog shown(int viewId) {
        for (Dialog dialog : StartScreens.dialogs()) {
            if (dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void memberSignsInFromTheStartUpDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStatusManager.getInstance().setStatus(1);
        JobTestSupport.signIn(app);
        MainActivity main = (MainActivity) StartScreens.launch(new Intent(app, MainActivity.class));
        StartScreens.settle();

        List<Dialog> guide = StartScreens.dialogs();
        // Exactly one dialog is open after start-up; the sign dialog is looked for only after this
        // one is closed.
        assertEquals("the home guide", 1, guide.size());
        guide.get(0).findViewById(R.id.tv_close).performClick();
        StartScreens.settle();

        Dialog sign = shown(R.id.tv_vip_click);
        assertNotNull("the VIP seven-day sign dialog", sign);
        // ISO day of week: Monday is 1 and Sunday is 7, so on a Wednesday the expected reward is
        // the config's day3.
        int today = LocalDate.now().getDayOfWeek().getValue();
        TextView signButton = sign.findViewById(R.id.tv_vip_click);
        // The run must start with today unsigned, or the click below would not be a first sign-in.
        assertTrue("today is not signed yet", !"已签到".contentEquals(signButton.getText()));
        signButton.performClick();
        StartScreens.settle();

        Dialog reward = shown(R.id.tv_vip_des);
        assertNotNull("the reward dialog", reward);
        // If today's configured reward is 20, the title must read exactly "20分钟".
        assertEquals("today's reward as the dialog lists it", servedReward(today) + "分钟",
                ((TextView) reward.findViewById(R.id.tv_title)).getText().toString());
        // The reward dialog is closed before the tab switch.
        reward.findViewById(R.id.tv_normal_click).performClick();

        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        StartScreens.settle();
        main.findViewById(R.id.view_sign).performClick();
        StartScreens.settle();
        Dialog again = shown(R.id.tv_vip_click);
        assertNotNull("the sign dialog from the Me tab", again);
        // The reopened dialog's button must now carry the signed text that was absent before the
        // click.
        assertEquals("已签到", ((TextView) again.findViewById(R.id.tv_vip_click)).getText().toString());
    }

    @Test
    public void anotherAccountCheckedTodayStillLeavesTheSignDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStatusManager.getInstance().setStatus(1);
        // Another account on this device, uid 100012, was checked today before alice (10001).
        SignDialogHelper.putPrefString(app, SignDialogHelper.dateKey, new SimpleDateFormat("yyMMMdd").format(new Date()));
        // The list is comma-prefixed and holds only the other uid. Alice's 10001 is a prefix of
        // 100012, so the dialog must still open although her uid text occurs in the list.
        SignDialogHelper.putPrefString(app, SignDialogHelper.uidKey, ",100012");
        JobTestSupport.signIn(app);
        StartScreens.launch(new Intent(app, MainActivity.class));
        StartScreens.settle();

        // The first dialog is taken to be the home guide, as the other test asserts.
        StartScreens.dialogs().get(0).findViewById(R.id.tv_close).performClick();
        StartScreens.settle();
        assertNotNull("the VIP seven-day sign dialog", shown(R.id.tv_vip_click));
    }
}
