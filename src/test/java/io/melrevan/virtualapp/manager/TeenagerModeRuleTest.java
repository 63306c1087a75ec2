package io.melrevan.virtualapp.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;

import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.TimeZone;

/**
 * Teenager mode's limits as the game detail screen meets them before a launch:
 * the forbidden hours the server sends (the stand-in's "22:00-08:00", across midnight) stop play
 * with a tip and no answer, and the daily minutes the guardian set (daily_use_times) answer 199
 * once used up, until the next day. The app's clock is the Robolectric clock, set per case.
 */
@RunWith(RobolectricTestRunner.class)
public class TeenagerModeRuleTest {
    private static final long HOUR = 3600_000L;
    private static final long DAY = 24 * HOUR;

    private TimeZone zone;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Field field = TeenagerModeManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        AppContext2.loggedFlag = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Moves the clock forward to the given day (from 1970-01-01) and UTC time. */
    private static void at(int day, int hour, int minute) {
        assertTrue("the clock only moves forward", SystemClock.setCurrentTimeMillis(day * DAY + hour * HOUR + minute * 60_000L));
    }

    /** The answer checkTeenagerMode gives, or null when it gives none. */
    private Integer check() {
        Integer[] code = {null};
        ShadowDialog.reset();
        TeenagerModeManager.getInstance().checkTeenagerMode(activity, (data, backCode) -> code[0] = backCode);
        shadowOf(Looper.getMainLooper()).idle();
        return code[0];
    }

    private static boolean tipShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** The server's config arrives after the manager is made; until then no hour is forbidden. */
    private void loadServerConfig() throws InterruptedException {
        TeenagerModeManager manager = TeenagerModeManager.getInstance();
        long end = System.currentTimeMillis() + 10000;
        while (!manager.isInForbiddenTime() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the forbidden hours never came from the server", manager.isInForbiddenTime());
    }

    @Test
    public void forbiddenHoursStopPlayOnlyInTeenagerMode() throws Exception {
        at(1, 23, 30);
        loadServerConfig();
        PreferenceHelper.getInstance().putInt("daily_use_times", 40);

        // Teenager mode off: the hours don't matter.
        assertEquals(Integer.valueOf(200), check());

        PreferenceHelper.getInstance().putBoolean("teenager_model", true);
        assertNull(check());
        assertTrue(tipShown());

        // After midnight, still inside the window.
        at(2, 7, 30);
        assertNull(check());
        assertTrue(tipShown());

        // The window has ended.
        at(2, 8, 30);
        assertEquals(Integer.valueOf(200), check());
        assertFalse(tipShown());

        // The guardian's password lets the child past the hours.
        at(2, 22, 30);
        AppContext2.loggedFlag = true;
        assertEquals(Integer.valueOf(200), check());
    }

    @Test
    public void dailyMinutesRunOutUntilTheNextDay() throws Exception {
        at(1, 12, 0);
        PreferenceHelper.getInstance().putBoolean("teenager_model", true);
        PreferenceHelper.getInstance().putInt("daily_use_times", 40);
        TeenagerModeManager manager = TeenagerModeManager.getInstance();
        // The main screen's first look of the day starts the day's count at 0.
        assertFalse(manager.consumeDailyUsage(0));

        assertFalse(manager.consumeDailyUsage(20));
        assertEquals(Integer.valueOf(200), check());
        assertTrue(manager.consumeDailyUsage(20));
        assertEquals(Integer.valueOf(199), check());
        at(1, 16, 0);
        assertEquals(Integer.valueOf(199), check());

        at(2, 12, 0);
        assertEquals(Integer.valueOf(200), check());
        assertFalse(manager.consumeDailyUsage(39));
    }
}
