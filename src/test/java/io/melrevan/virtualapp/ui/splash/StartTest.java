/*
 * Robolectric tests of the cold start from the launcher and the screens that follow it. They cover
 * the protocol dialog on a first run, accepting and refusing it, later runs going straight to the
 * main screen, loading of the start-up config, deep links and copied share codes, and the library
 * tab. launchApp checks that the launcher intent targets SplashActivity and hands it to
 * StartScreens, and settle then lets the pending work run. Each test reads the activities started
 * so far, in order, from the application shadow. The isOpenProtocol preference decides whether the
 * dialog is shown, so tests that skip the dialog set it to true before launching.
 */
package io.melrevan.virtualapp.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.pay.ShareConfig;

import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.StartScreens;
import io.melrevan.virtualapp.manager.LocalInstallListManager;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.ui.MainActivity;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.home.NewMainCloudGameFragment;
import io.melrevan.virtualapp.ui.home.gamelibrary.MainGameLibraryFragment;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.ui.me.MainMeFragment;
import io.melrevan.virtualapp.ui.msgcenter.MsgCenterActivity;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start from the launcher: the protocol on a first run (accept opens the main tabs with the
 * stand-in's home feed; refuse ends the app), straight to the main screen once accepted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartTest.ShadowAppUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class StartTest {
    /** AppUtils.exitApp ends the process (System.exit); here it only finishes the activities. */
    @Implements(com.blankj.utilcode.util.AppUtils.class)
    public static class ShadowAppUtils {
        /**
         * The flag is static, so it keeps its value across tests; the refusal test resets it
         * before launching.
         */
        static boolean exited;

        /**
         * Finishing every activity instead of ending the process keeps the test JVM running, while
         * splash.isFinishing() can still be checked.
         */
        @Implementation
        protected static void exitApp() {
            ActivityUtils.finishAllActivities();
            exited = true;
        }
    }

    /** The protocol text in the backend stand-in's data file. */
    private static String servedProtocol() throws Exception {
        // The data file's directory comes from the backend.dir system property, or else from a
        // path relative to the working directory.
        File data = new File(System.getProperty("backend.dir", "stubs/standin/backend/"), "data.json");
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // "user/protocol" is a single member name that contains a slash, not a nested path; its
        // content string is the protocol text.
        return root.getAsJsonObject("config").getAsJsonObject("user/protocol").get("content").getAsString();
    }

    /** The dialog links the two titles in the text it is served, so the stand-in's text names them. */
    private static void requireLinkedTitles() throws Exception {
        // If either title is missing, the test fails before the app is even launched.
        String protocol = servedProtocol();
        assertTrue("the stand-in's protocol text names 《用户协议》 and 《隐私政策》, the two links the dialog makes",
                protocol.contains("《用户协议》") && protocol.contains("《隐私政策》"));
    }

    private Activity launchApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent is resolved from the manifest as the system would resolve it; the
        // assertion catches a different launcher activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = StartScreens.launch(launch);
        StartScreens.settle();
        return splash;
    }

    private static Dialog protocolDialog() {
        List<Dialog> dialogs = StartScreens.dialogs();
        // Exactly one dialog must be showing, and btn_agree identifies it as the protocol dialog.
        assertEquals("the protocol dialog", 1, dialogs.size());
        Dialog dialog = dialogs.get(0);
        assertNotNull(dialog.findViewById(R.id.btn_agree));
        return dialog;
    }

    @Test
    public void firstRunShowsTheProtocolAndAcceptOpensTheMainTabs() throws Exception {
        requireLinkedTitles();
        Activity splash = launchApp();
        Dialog dialog = protocolDialog();
        // The shown text must equal the served content exactly, so no prefix or changed formatting
        // is allowed.
        assertEquals("the text the backend serves", servedProtocol(),
                ((TextView) dialog.findViewById(R.id.text_protocol_content)).getText().toString());

        dialog.findViewById(R.id.btn_agree).performClick();
        StartScreens.settle();
        // Accepting stores isOpenProtocol as true, the same flag later tests preset to skip the
        // dialog. It also reads the device id, sets the SDK's app id from the manifest and
        // finishes the splash.
        assertTrue(PreferenceHelper.getInstance().getBoolean("isOpenProtocol", false));
        assertFalse("device id taken after consent", TextUtils.isEmpty(BaseParams.phoneImei));
        assertEquals("SDK initialised from the manifest", "standin-app", com.bz.bzcloudlibrary.AppConfig.appId);
        assertTrue(splash.isFinishing());

        // The splash starts MainActivity through the application, so the application shadow holds
        // the intent, and the test launches it by hand.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = StartScreens.launch(next);
        StartScreens.settle();
        ViewPager pager = main.findViewById(R.id.viewPager);
        FragmentStatePagerAdapter tabs = (FragmentStatePagerAdapter) pager.getAdapter();
        // There are three tabs in the order home, library and me, with home selected at first.
        assertEquals(3, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof NewMainCloudGameFragment);
        assertTrue(tabs.getItem(1) instanceof MainGameLibraryFragment);
        assertTrue(tabs.getItem(2) instanceof MainMeFragment);
        assertEquals(0, pager.getCurrentItem());
        // screen collects the texts on the screen; once they are joined with newlines, the three
        // tab labels must appear next to each other and in this order.
        String home = String.join("\n", StartScreens.screen(main.getWindow().getDecorView()));
        assertTrue(home, home.contains("新游上架"));
        assertTrue("the main tabs show their words", home.contains("首页\n发现\n我的"));
    }

    @Test
    public void laterRunGoesStraightToTheMainScreen() throws Exception {
        PreferenceHelper.getInstance().putBoolean("isOpenProtocol", true);
        Activity splash = launchApp();
        assertTrue(StartScreens.dialogs().isEmpty());
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The start asks the stand-in for the static config, the third-party app ids and the install list. */
    @Test
    public void startLoadsTheAppConfiguration() throws Exception {
        // No activity is launched here; the test polls until the install list holds id 1 and both
        // the QQ app id and the invite URL are non-empty.
        JobTestSupport.await("start-up configuration", () -> LocalInstallListManager.getInstance().isInInstallList(1)
                && !PreferenceHelper.getInstance().getString("qq_app_id").isEmpty()
                && !StaticConfigManager.getInstance().getConfigString(StaticConfigManager.INVITE_URL).isEmpty());
        // ShareConfig's wxAppId must equal the stored wx_app_id, and its secret must not be empty.
        assertEquals(PreferenceHelper.getInstance().getString("wx_app_id"), ShareConfig.wxAppId);
        assertFalse(ShareConfig.wxAppSecret.isEmpty());
    }

    @Test
    public void refusingTheProtocolEndsTheApp() throws Exception {
        requireLinkedTitles();
        // The static flag is reset so that a value left by an earlier test cannot make this test
        // pass.
        ShadowAppUtils.exited = false;
        Activity splash = launchApp();
        protocolDialog().findViewById(R.id.btn_no_agree).performClick();
        StartScreens.settle();
        assertTrue(ShadowAppUtils.exited);
        assertTrue(splash.isFinishing());
        // Refusing stores no consent and starts no next screen.
        assertFalse(PreferenceHelper.getInstance().getBoolean("isOpenProtocol", false));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The game ids of the detail screens the app has started since the last call. */
    private static List<Integer> detailsStarted() {
        List<Integer> ids = new ArrayList<>();
        Intent started;
        // Drains the whole queue of started intents and keeps only the ids of GameDetailActivity
        // starts; -1 marks a start without an id. Calling it also clears the queue.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (GameDetailActivity.class.getName().equals(started.getComponent().getClassName())) {
                ids.add(started.getIntExtra("id", -1));
            }
        }
        return ids;
    }

    @Test
    public void linkAndCopiedShareCodeOpenTheGame() throws Exception {
        PreferenceHelper.getInstance().putBoolean("isOpenProtocol", true);
        launchApp();
        // Discards the starts made by the launch, so only the detail opened by the link is
        // counted.
        detailsStarted();
        Application app = RuntimeEnvironment.getApplication();
        // The intent targets MainActivity directly; gameId=3 in the URI is expected to open the
        // detail with id 3.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gelaiyunyou://open?gameId=3")).setClass(app, MainActivity.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, link).setup();
        StartScreens.settle();
        assertEquals(Arrays.asList(3), detailsStarted());

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "gelaiyunyou:share?id=5"));
        // Pausing and resuming makes MainActivity check the clipboard again. The copied code with
        // id=5 opens detail 5, and the clip is then cleared to empty text so the code is not used
        // twice.
        main.pause().resume();
        StartScreens.settle();
        assertEquals(Arrays.asList(5), detailsStarted());
        assertEquals("the code is used once", "", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void libraryTabListsTheCategoriesAndTheGamesOfTheOnePicked() throws Exception {
        PreferenceHelper.getInstance().putBoolean("isOpenProtocol", true);
        launchApp();
        // The next started intent after the launch is MainActivity, which is then launched by
        // hand.
        Activity main = StartScreens.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        StartScreens.settle();
        ViewPager pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        StartScreens.settle();
        RecyclerView categories = pager.findViewById(R.id.rv_category);
        RecyclerView games = pager.findViewById(R.id.rv_game);
        assertTrue("categories from the stand-in", categories.getAdapter().getItemCount() > 1);
        int firstCategoryGames = games.getAdapter().getItemCount();
        assertTrue("games of the first category", firstCategoryGames > 0);

        // The category list is measured and laid out by hand at 320 by 2000, so that child 1
        // exists and can be clicked.
        categories.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 320, 2000);
        categories.getChildAt(1).performClick();
        StartScreens.settle();
        int secondCategoryGames = games.getAdapter().getItemCount();
        // Picking a second category must replace the game list rather than add to it, so the count
        // has to stay between 1 and 20.
        assertTrue("the list is the picked category's first page, not added to the last one",
                secondCategoryGames > 0 && secondCategoryGames <= 20);

        // The message icon opens the login signed out, the message centre signed in.
        View message = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainGameLibraryFragment).findFirst().get().getView().findViewById(R.id.iv_message);
        message.performClick();
        // Signed out, a tap on the icon starts the login screen; after signIn, the same view
        // starts the message centre.
        assertEquals(LoginResigterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        JobTestSupport.signIn(RuntimeEnvironment.getApplication());
        message.performClick();
        assertEquals(MsgCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
