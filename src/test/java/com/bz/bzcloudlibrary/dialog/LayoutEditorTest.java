/*
 * Robolectric tests drive the gamepad and key-mapping editor activities by clicks, then read back
 * what was saved in CacheStore under "<gameKey>_customPad" or "<gameKey>_custom_keyboard" and
 * check how a second opening of the same game key behaves. Each test opens an editor through open,
 * finds widgets by resource id or by tag, and turns the saved JSON back into LocationBean lists
 * with parse. setUp has to run before any activity is built so the static context and preferences
 * point at the test application. recoverColor reads the restore button's text colour, which tells
 * whether a custom layout was loaded.
 */
package com.bz.bzcloudlibrary.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bz.bzcloudlibrary.AppConfig;
import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.entity.LocationBean;
import com.bz.bzcloudlibrary.utils.CacheStore;
import com.bz.bzcloudlibrary.utils.SharedPrefUtils;
import com.bz.bzcloudlibrary.view.AllKeyboardView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The in-game layout editors as ZjrxGameActivity opens them: edits are saved per game key as the
 * custom layout and come back on the next opening.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutEditorTest {

    private Application app;

    @Before
    public void setUp() {
        // Static app state is set again before each test, and before open builds any activity.
        app = RuntimeEnvironment.getApplication();
        AppConfig.context = app;
        SharedPrefUtils.init(app);
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson builds LocationBean
     * objects rather than generic maps.
     */
    private static List<LocationBean> parse(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<LocationBean>>() {
        }.getType());
    }

    private <T extends Activity> T open(Class<T> type, String gameKey) {
        // Only the game key varies between tests; openId is always "u1".
        Intent intent = new Intent(app, type).putExtra("gameKey", gameKey).putExtra("openId", "u1");
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist and its creation logic has already run before the test clicks anything.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void gamepadLayoutEditedSavedAndReloaded() {
        // The official pad is seeded with one entry; the assertions read its first two arguments
        // back as position 4 and left margin 300, and the saved custom layout must keep it as
        // element 0.
        LocationBean stick = new LocationBean(4, 300, 200);
        CacheStore.putString(app, "g1_officialPad", new Gson().toJson(Collections.singletonList(stick)));

        CustomGamePadActivity editor = open(CustomGamePadActivity.class, "g1");
        // Official layout: nothing to restore yet (the restore button is greyed out).
        assertEquals(0xff666666, recoverColor(editor));
        // Add the X key from the pad picker (the picker's keys carry their key name as tag).
        editor.findViewById(R.id.tv_keyboard_single).performClick();
        // The test tags the key itself, so the saved entry is predictable: key_str ["x"] with the
        // display name "X".
        View x = editor.findViewById(R.id.btn_x);
        x.setTag("x");
        x.performClick();
        editor.findViewById(R.id.tv_save_case).performClick();

        // Saving both finishes the editor and sets a RESULT_OK result whose "ischange" extra is
        // true.
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(shadowOf(editor).getResultIntent().getBooleanExtra("ischange", false));
        // Saved list: the seeded stick stays first with its values unchanged, and the added key is
        // appended second; its position is only asserted to be below -10.
        List<LocationBean> saved = parse(CacheStore.getString(app, "g1_customPad"));
        assertEquals(2, saved.size());
        assertEquals(4, saved.get(0).getPosition());
        assertEquals(300, saved.get(0).getLeftMargin());
        assertEquals("X", saved.get(1).getName());
        assertArrayEquals(new String[]{"x"}, saved.get(1).getKey_str());
        assertTrue(saved.get(1).getPosition() < -10);

        // Reopened, the custom layout is loaded and can be restored to the official one.
        CustomGamePadActivity again = open(CustomGamePadActivity.class, "g1");
        // With a custom layout stored, the editor stays open and the restore text is white, not
        // the 0xff666666 grey seen on the first opening.
        assertFalse(again.isFinishing());
        assertEquals(Color.WHITE, recoverColor(again));
    }

    @Test
    public void gamepadEditorWithoutAnyLayoutCloses() {
        // Nothing is stored for "none", neither official nor custom, so the editor finishes during
        // setup.
        assertTrue(open(CustomGamePadActivity.class, "none").isFinishing());
    }

    private static int recoverColor(Activity activity) {
        // The restore control must be a TextView, or the cast throws ClassCastException.
        return ((TextView) activity.findViewById(R.id.tv_keyboard_recover)).getCurrentTextColor();
    }

    /**
     * Depth-first search of the view tree that returns the first AllKeyboardView in child order,
     * or null if there is none; the keyboard is found by type from the decor view rather than by
     * id.
     */
    private static AllKeyboardView keyboardOf(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AllKeyboardView) {
                return (AllKeyboardView) child;
            }
            if (child instanceof ViewGroup) {
                AllKeyboardView found = keyboardOf((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void keyMappingComboSavedAndReloaded() {
        // Unlike the gamepad test, nothing is seeded for "g2" before opening.
        CustomMouseKeyboardActivity editor = open(CustomMouseKeyboardActivity.class, "g2");
        // If no keyboard view is found this is null and the findViewWithTag calls below throw
        // NullPointerException.
        AllKeyboardView keyboard = keyboardOf((ViewGroup) editor.getWindow().getDecorView());

        // A single key from the picker's keys (tagged with what they send), then a combination
        // of Ctrl (17) and A (65).
        editor.findViewById(R.id.tv_keyboard_single).performClick();
        keyboard.findViewWithTag("left_mouse").performClick();
        // In multi mode the test clicks 17 and then 65 before merging, and expects key_code [17,
        // 65] with key_str ["Ctrl", "A"].
        editor.findViewById(R.id.tv_keyboard_multi).performClick();
        keyboard.findViewWithTag("17").performClick();
        keyboard.findViewWithTag("65").performClick();
        editor.findViewById(R.id.tv_merge_button).performClick();
        editor.findViewById(R.id.tv_save_case).performClick();

        assertTrue(editor.isFinishing());
        // Two entries are stored in the order they were added: the single mouse key, then the
        // combination, which carries click_mod 2.
        List<LocationBean> saved = parse(CacheStore.getString(app, "g2_custom_keyboard"));
        assertEquals(2, saved.size());
        assertEquals("鼠左键", saved.get(0).getName());
        assertArrayEquals(new String[]{"left_mouse"}, saved.get(0).getKey_str());
        LocationBean combo = saved.get(1);
        assertEquals("组合键", combo.getName());
        assertArrayEquals(new int[]{17, 65}, combo.getKey_code());
        assertArrayEquals(new String[]{"Ctrl", "A"}, combo.getKey_str());
        assertEquals(2, combo.getClick_mod());

        // Reopening "g2" loads the custom layout, so the restore text turns white.
        CustomMouseKeyboardActivity again = open(CustomMouseKeyboardActivity.class, "g2");
        assertEquals(Color.WHITE, recoverColor(again));
    }

    @Test
    public void keyMappingComboNeedsTwoKeys() {
        CustomMouseKeyboardActivity editor = open(CustomMouseKeyboardActivity.class, "g3");
        AllKeyboardView keyboard = keyboardOf((ViewGroup) editor.getWindow().getDecorView());
        editor.findViewById(R.id.tv_keyboard_multi).performClick();
        keyboard.findViewWithTag("65").performClick();
        // Merging with only one key selected adds no entry, and saving then writes an empty JSON
        // array rather than leaving the key unset.
        editor.findViewById(R.id.tv_merge_button).performClick();
        editor.findViewById(R.id.tv_save_case).performClick();
        // "[]" is the serialised empty list.
        assertEquals("[]", CacheStore.getString(app, "g3_custom_keyboard"));
    }
}
