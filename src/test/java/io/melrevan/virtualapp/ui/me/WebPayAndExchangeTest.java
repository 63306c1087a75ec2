/*
 * Checks two flows from the me tab, each run by a user signed in through JobTestSupport against
 * the local BackendServer. The first flow waits for the static config to bring the member page
 * address. A click then opens FullScreenWebActivity with that address, and the WebView loads it;
 * once teen mode is set, the same click starts nothing and shows a toast. The second flow opens
 * the exchange records screen and follows a row to its detail and then to the service page. The
 * tests share StaticConfigManager and PreferenceHelper, so the config wait must come before any
 * address is read.
 */
package io.melrevan.virtualapp.ui.me;

import static io.melrevan.virtualapp.JobTestSupport.await;
import static io.melrevan.virtualapp.JobTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.gelaiyun.cloud.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.ui.cloud.ExchangeOrderDetailActivity;
import io.melrevan.virtualapp.ui.cloud.ExchangeRecordActivity;
import io.melrevan.virtualapp.ui.feedback.KeFuWebActivity;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/** Web purchase pages from the me tab and exchange records, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebPayAndExchangeTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts from a started app; signing in is left to
        // each test.
        app = JobTestSupport.startedApp();
    }

    /** The member button opens the configured member page with ?payIndex=5; teen mode blocks it. */
    @Test
    public void memberPageOpensFromTheMeTabAndTeenModeBlocksIt() throws Exception {
        JobTestSupport.signIn(app);
        // the start-up fetch of the static config brings the purchase page addresses
        await("static config", () -> !StaticConfigManager.getInstance()
                .getConfigString(StaticConfigManager.MEMBER_PRODUCT_URL).isEmpty());
        String member = StaticConfigManager.getInstance().getConfigString(StaticConfigManager.MEMBER_PRODUCT_URL);
        // The member page is served beside the API: with a base ending in /v3/, the page address
        // must begin with the same base ending in /page/ instead.
        assertTrue(member, member.startsWith(BackendServer.apiBaseUrl().replace("/v3/", "/page/")));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainMeFragment me = new MainMeFragment();
        // commitNow attaches the fragment synchronously, so getView() on the next line is already
        // non-null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        me.getView().findViewById(R.id.view_vipinfo).performClick();
        // getNextStartedActivity removes the intent it returns, so the null check further down
        // sees only starts made after this one.
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(FullScreenWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(member + "?payIndex=5", web.getStringExtra("url"));
        Activity page = Robolectric.buildActivity(FullScreenWebActivity.class, web).setup().get();
        // Drains the main looper so the page's queued work, such as the WebView load, has run
        // before the last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(member + "?payIndex=5", shadowOf(find(page.getWindow().getDecorView(), WebView.class, null))
                .getLastLoadedUrl());

        // The flag is set only after the first click, so that click ran in normal mode, and only
        // the second click meets teen mode.
        PreferenceHelper.getInstance().putBoolean("teenager_model", true);
        me.getView().findViewById(R.id.view_vipinfo).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("青少年模式下无法使用该功能", ShadowToast.getTextOfLatestToast());
    }

    /** The records list shows only the user's orders; a tap opens the detail, which leads to service. */
    @Test
    public void exchangeRecordsListTheUsersOrdersAndOpenTheDetail() throws Exception {
        JobTestSupport.signIn(app);
        Activity records = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_record);
        // The list is filled from a network reply, so the test polls until the order's text
        // appears instead of asserting at once.
        await("orders", () -> find(list, TextView.class, "月卡兑换码") != null);
        // Another account's order must not appear, which shows the list is filtered by the
        // signed-in user.
        assertNull("another user's order", find(list, TextView.class, "游戏手柄"));

        list.getChildAt(0).performClick();
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals(ExchangeOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail is built from the very intent the row started, so it sees the same extras the
        // row put there.
        Activity detail = Robolectric.buildActivity(ExchangeOrderDetailActivity.class, open).setup().get();
        assertEquals("兑换闪币: 120", ((TextView) detail.findViewById(R.id.tv_exchange_shanb)).getText().toString());
        assertEquals("CODE-7K2M", ((TextView) detail.findViewById(R.id.tv_exchange_code_num)).getText().toString());

        // the service address comes with the start-up fetch of the static config, a request of its own
        await("static config", () -> !StaticConfigManager.getInstance()
                .getConfigString(StaticConfigManager.CUSTOMER_SERVICE_URL).isEmpty());
        detail.findViewById(R.id.tv_chat).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(KeFuWebActivity.class.getName(), chat.getComponent().getClassName());
        // Only the ending is fixed; the host part comes from the config fetch.
        assertTrue(chat.getStringExtra("url"), chat.getStringExtra("url").endsWith("/page/service"));
    }
}
