/*
 * Exercises the settings-related FunctionActivity pages in Robolectric. Each page is picked by an
 * int type extra: 31 for settings, 29 for space clearing, 35 for video autoplay, and 37 for the
 * teenager page it opens. After each tap the results are read from views, toasts, PreferenceHelper
 * and SettingsStore, and the main looper is idled where effects are posted. Rows are checked for a
 * laid-out size before they are tapped, and stored choices are proven by reopening or resuming the
 * page that reads them.
 */
package io.melrevan.virtualapp.ui.func;

import static io.melrevan.virtualapp.JobTestSupport.await;
import static io.melrevan.virtualapp.JobTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.gelaiyun.cloud.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.SettingsStore;
import io.melrevan.virtualapp.dialog.ProxySwitchDialog;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.ui.me.MainMeFragment;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings page, space clearing, video autoplay and the hidden debug switches, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Set by setUp for each test; cache files and pages are created against it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = JobTestSupport.startedApp();
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as posted layout passes and adapter
        // updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity open(int type) {
        return Robolectric.buildActivity(FunctionActivity.class,
                new Intent(app, FunctionActivity.class).putExtra("type", type)).setup().get();
    }

    /**
     * The me tab's gear, tapped where it shows, opens the settings; clearing the cache empties it; the user agreement opens its page;
     * the version row tells the version is the latest; the teenager row opens teenager mode.
     */
    @Test
    public void settingsPageClearsTheCacheAndOpensTheUserAgreement() throws Exception {
        // The protocol URL comes from the static config, so waiting until it is non-empty keeps
        // the later URL comparison from passing on two empty strings.
        await("static config", () -> !StaticConfigManager.getInstance()
                .getConfigString(StaticConfigManager.PROTOCOL_URL).isEmpty());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainMeFragment me = new MainMeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        // tap reports whether the tap reached the gear; it must, or the settings never open.
        assertTrue(JobTestSupport.tap(me.getView().findViewById(R.id.iv_setting)));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(31, open.getIntExtra("type", 0));

        // 4096 zero bytes in the cache dir give the size row something non-zero to show before
        // clearing.
        Files.write(new File(app.getCacheDir(), "picture.cache").toPath(), new byte[4096]);
        Activity settings = Robolectric.buildActivity(FunctionActivity.class, open).setup().get();
        TextView size = settings.findViewById(R.id.tv_clear_cache_size);
        // 0.00B is the empty-cache text, so this proves the file was counted.
        assertNotEquals("0.00B", size.getText().toString());
        row(settings, R.id.ll_clear_cache, "清除缓存", "B").performClick();
        // The toast and the size are read straight after the click, so the clear must finish
        // within it.
        assertEquals("清理完成!", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00B", size.getText().toString());
        assertFalse(new File(app.getCacheDir(), "picture.cache").exists());

        // Idles first so any tasks left by the clear have run before the next tap.
        idle();
        settings.findViewById(R.id.tv_user_protocol).performClick();
        Intent protocol = shadowOf(settings).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(FunctionActivity.class, protocol).setup().get();
        idle();
        // The first WebView in the page must have loaded exactly the configured protocol URL.
        assertEquals(StaticConfigManager.getInstance().getConfigString(StaticConfigManager.PROTOCOL_URL),
                shadowOf(find(page.getWindow().getDecorView(), WebView.class, null)).getLastLoadedUrl());

        row(settings, R.id.ll_version_update, "版本更新", "当前版本V").performClick();
        assertEquals("当前为最新版本", ShadowToast.getTextOfLatestToast());
        idle();
        row(settings, R.id.teenager_model, "青少年模式", "未开启").performClick();
        // 37 is the teenager page's type; the row's 未开启 value shows the mode starts off.
        assertEquals(37, shadowOf(settings).getNextStartedActivity().getIntExtra("type", 0));
    }

    /** A settings row laid out on the default screen: it has room and holds its label and value, so it can be tapped. */
    private static View row(Activity settings, int id, String label, String value) {
        // Idles so a pending layout pass gives the row its size before it is measured.
        idle();
        View row = settings.findViewById(id);
        // A row with no width or height is off the default screen, where a user could not tap it.
        assertTrue(row.getHeight() > 0 && row.getWidth() > 0);
        assertNotNull(label, find(row, TextView.class, label));
        assertNotNull(value, find(row, TextView.class, value));
        return row;
    }

    /**
     * The space-clear page shows the stand-in's default period; its setting page lists the served
     * periods (dropping a kept one no longer served), and the period chosen is kept and shown.
     */
    @Test
    public void spaceClearSettingListsTheServedPeriodsAndKeepsTheChoice() throws Exception {
        // The controller is kept so the page can be paused and resumed later to show the stored
        // choice.
        ActivityController<FunctionActivity> clear = Robolectric.buildActivity(FunctionActivity.class,
                new Intent(app, FunctionActivity.class).putExtra("type", 29)).setup();
        TextView time = clear.get().findViewById(R.id.tv_time);
        await("default period", () -> "7天".equals(time.getText().toString()));
        clear.get().findViewById(R.id.view_space_clear_click_area).performClick();
        Intent next = shadowOf(clear.get()).getNextStartedActivity();

        // A stored period of 5, which is not among the served periods, is set before the setting
        // page opens so that its removal can be checked.
        PreferenceHelper.getInstance().putString("space_clear_setting_time", "5");
        Activity setting = Robolectric.buildActivity(FunctionActivity.class, next).setup().get();
        RecyclerView list = setting.findViewById(R.id.rv_clear_time);
        // Four rows: the three served periods plus the no-setting row.
        await("periods", () -> list.getChildCount() == 4);
        // The page cleared the stored 5 because no served period matches it.
        assertEquals("", PreferenceHelper.getInstance().getString("space_clear_setting_time"));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            shown.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_time)).getText()).append(' ');
        }
        assertEquals("1天 3天 7天(默认) 不设置 ", shown.toString());

        // Child 1 is the 3天 row, by the order checked above.
        list.getChildAt(1).findViewById(R.id.checkbox_time_select).performClick();
        idle();
        assertEquals("3", PreferenceHelper.getInstance().getString("space_clear_setting_time"));
        // The timestamp key holds the period in milliseconds: 3 × 86400000 = 259200000.
        assertEquals(3 * 86400000L, PreferenceHelper.getInstance().getLong("space_clear_setting_timestamp"));
        assertTrue(list.getChildAt(1).findViewById(R.id.checkbox_time_select).isSelected());
        // Only the chosen row stays selected; the default row at index 2 is cleared.
        assertFalse(list.getChildAt(2).findViewById(R.id.checkbox_time_select).isSelected());

        // Pausing and resuming makes the space-clear page re-read the stored period without being
        // rebuilt.
        clear.pause().resume();
        assertEquals("3天", time.getText().toString());
    }

    /** Each autoplay row, tapped, shows checked; Wi-Fi-only is stored and shown again when the page reopens. */
    @Test
    public void videoAutoplayChoiceIsStoredAndShownOnReopen() {
        Activity page = open(35);
        // With no stored mode the any-network check shows, so that is the starting choice.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_any_net).getVisibility());
        assertTrue(JobTestSupport.tap(page.findViewById(R.id.ll_no_auto)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_no_auto).getVisibility());
        // The no-autoplay row stores video_mode 2, and the Wi-Fi-only row below stores 1.
        assertEquals(2, PreferenceHelper.getInstance().getInt("video_mode"));
        assertTrue(JobTestSupport.tap(page.findViewById(R.id.ll_only_wifi)));
        assertEquals(1, PreferenceHelper.getInstance().getInt("video_mode"));
        assertEquals(View.GONE, page.findViewById(R.id.iv_no_auto).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_any_net).getVisibility());

        // A fresh page reads video_mode back and shows only the Wi-Fi-only check.
        Activity again = open(35);
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_only_wifi).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.iv_any_net).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.iv_no_auto).getVisibility());
    }

    /** Ten quick taps on "any network" in the video settings (nine are not enough) open the switches; a toggle is stored. */
    @Test
    public void tenTapsInVideoSettingsOpenTheDebugSwitches() {
        // Wi-Fi only was chosen before, so opening the page taps no row itself
        PreferenceHelper.getInstance().putInt("video_mode", 1);
        Activity page = open(35);
        View anyNet = page.findViewById(R.id.ll_any_net);
        // The nine taps come with no clock advance between them, so they fall in whatever time
        // window the count uses.
        for (int i = 0; i < 9; i++) {
            assertTrue(JobTestSupport.tap(anyNet));
        }
        // The first of the taps already moved the choice to any network.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_any_net).getVisibility());
        // Still null, because no dialog has been shown in this test so far.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(JobTestSupport.tap(anyNet));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProxySwitchDialog);
        assertTrue(dialog.isShowing());

        // switch2 is the forbid-proxy toggle, which starts off.
        Switch forbidProxy = dialog.findViewById(R.id.switch2);
        assertFalse(forbidProxy.isChecked());
        forbidProxy.performClick();
        // The click writes SettingsStore at once, so it is read here with no idle.
        assertTrue(SettingsStore.getInstance(app).getForbidProxyVpn());
        assertEquals("禁止使用代理或vpn访问网络", ShadowToast.getTextOfLatestToast());
        // A second click turns it off again, leaving the setting as found.
        forbidProxy.performClick();
        assertFalse(SettingsStore.getInstance(app).getForbidProxyVpn());
    }
}
