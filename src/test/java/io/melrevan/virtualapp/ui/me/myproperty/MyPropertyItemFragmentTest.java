/*
 * Signs a test account in before each test and checks the assets screen against the backend's
 * ledger. Each test then either hosts MyPropertyItemFragment in a bare activity or opens the full
 * MyPropertyActivity. Because loading is asynchronous, each test polls the main looper until data
 * or rows appear. openAndTap and row share one order: set the app status, build the screen, tap a
 * title, wait for a tab's adapter, and let the pager settle. Two tests recreate the activity and
 * check that the coin tab and the open explanation dialog come back. The signed-in user lives in
 * the UserManager singleton, so all tests depend on setUp having run first.
 */
package io.melrevan.virtualapp.ui.me.myproperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.bean.PropertyBean;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.manager.UserManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My assets: a tab of the assets screen loads the signed-in user's ledger from the backend
 * stand-in into its view model's list and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPropertyItemFragmentTest {
    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // alice signs in with her password, as the login screen does
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("username", "alice");
        params.put("password", "alice123");
        // A one-element array lets the anonymous callback hand its result out, since a captured
        // local must be effectively final.
        UserBean[] user = new UserBean[1];
        ApiClient.requestWithoutCache(app, ServiceInterface.userLogin, params, new SignedCallback<UserBean>(app, UserBean.class) {
            @Override
            public void onSuccess(UserBean response, int id) {
                user[0] = response;
            }
        });
        // Polls at most 500 rounds of about 10 ms each, roughly five seconds, and stops as soon as
        // onSuccess has stored a user. If no reply comes, user[0] is still null when it is passed
        // on.
        for (int i = 0; i < 500 && user[0] == null; i++) {
            // Runs the tasks queued on the main looper, so a reply posted there can reach
            // onSuccess.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        UserManager.getInstance().setUser(user[0]);
    }

    @Test
    public void timeTabShowsTheLedgerFromTheBackend() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyPropertyItemFragment fragment = new MyPropertyItemFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Gets the view model from the fragment's own store, so this is the same instance the
        // fragment created if it used itself as owner. That is what lets the test watch the
        // fragment's list.
        MyPropertyFragmentViewModel viewModel = new ViewModelProvider(fragment).get(MyPropertyFragmentViewModel.class);

        // Waits for the first value rather than a change: null means the ledger has not arrived
        // yet.
        for (int i = 0; i < 500 && viewModel.getPropertyLiveData().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<PropertyBean> list = viewModel.getPropertyLiveData().getValue();
        // If the list is still null, the failure message is whatever tvPop shows, which helps tell
        // a load error from a timeout.
        assertNotNull(fragment.binding.tvPop.getText().toString(), list);
        assertFalse(list.isEmpty());
        // One adapter row per ledger entry.
        assertEquals(list.size(), fragment.binding.recyclerView.getAdapter().getItemCount());
        assertNotNull(list.get(0).getName());
    }

    /** A head row on screen: its time, set again, is the time the row shows. */
    @Test
    public void headRowShowsTheTimeSetAgain() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        com.calromex.virtual.databinding.ItemMyPropertyHeadBinding row = androidx.databinding.DataBindingUtil.inflate(
                activity.getLayoutInflater(), com.gelaiyun.cloud.R.layout.item_my_property_head, null, false);
        io.melrevan.virtualapp.bean.PropertyHeadBean head = new io.melrevan.virtualapp.bean.PropertyHeadBean();
        head.setTime(30);
        row.setPropertyHead(head);
        row.executePendingBindings();
        // Only the bean changes here; setPropertyHead is not called again. So "90" can appear only
        // if setTime itself tells the binding to refresh on the next executePendingBindings.
        head.setTime(90);
        row.executePendingBindings();
        assertNotNull(io.melrevan.virtualapp.JobTestSupport.find(row.getRoot(), android.widget.TextView.class, "90"));
    }

    /** The assets screen as the me tab opens it, once the words of the given string on it are tapped by finger. */
    private static MyPropertyActivity openAndTap(int words) {
        // The status is set before the activity is built, so the screen is created under the
        // normal status.
        io.melrevan.virtualapp.manager.AppStatusManager.getInstance().setStatus(io.melrevan.virtualapp.manager.AppStatusManager.STATUS_NORMAL);
        MyPropertyActivity screen = Robolectric.buildActivity(MyPropertyActivity.class).setup().get();
        // tap returns false when the view cannot be tapped, so the assertion also shows that the
        // title was really on screen.
        assertTrue(io.melrevan.virtualapp.JobTestSupport.tap(io.melrevan.virtualapp.JobTestSupport.find(screen.getWindow().getDecorView(), android.widget.TextView.class, screen.getString(words))));
        return screen;
    }

    /** The row of the given words in a tab, once the tab's list has them and the pager has slid (frames the host does not draw). */
    private static android.widget.TextView row(MyPropertyActivity screen, int tab, String words) throws Exception {
        // Tab indexes follow the screen's fragment list: the tests use 0 for the time ledger and 1
        // for the coin ledger.
        androidx.recyclerview.widget.RecyclerView list = ((MyPropertyItemFragment) screen.getMFragmentLists().get(tab)).binding.recyclerView;
        // Waits until the adapter has any items before sliding, because the rows arrive from the
        // network.
        io.melrevan.virtualapp.JobTestSupport.await(words, () -> list.getAdapter().getItemCount() > 0);
        // Advances the pager's slide animation, since the test host draws no frames by itself.
        io.melrevan.virtualapp.JobTestSupport.slideIn(screen.dataBinding.viewPager);
        return io.melrevan.virtualapp.JobTestSupport.find(list, android.widget.TextView.class, words);
    }

    /** The assets screen as the me tab opens it: alice's time rows show; its coin tab, tapped, shows the coin rows only, signed as the rows show them. */
    @Test
    public void coinTabShowsItsOwnRows() throws Exception {
        MyPropertyActivity screen = openAndTap(com.gelaiyun.cloud.R.string.my_property_time);
        android.widget.TextView time = row(screen, 0, "+30秒");
        // The time row must be tappable while its tab is showing; this same view is reused at the
        // later check.
        assertTrue("a time row on screen", io.melrevan.virtualapp.JobTestSupport.tap(time));
        assertFalse("no spinner left over the rows", screen.dataBinding.loadingView.isShown());
        assertTrue(io.melrevan.virtualapp.JobTestSupport.tap(io.melrevan.virtualapp.JobTestSupport.find(screen.dataBinding.indicator, android.widget.TextView.class, screen.getString(com.gelaiyun.cloud.R.string.my_property_yunbi))));
        assertTrue("a coin row on screen", io.melrevan.virtualapp.JobTestSupport.tap(row(screen, 1, "充值云币")));
        // After switching to the coin tab, the earlier time row has slid off, so tapping it must
        // now fail.
        assertFalse("the time rows slid away", io.melrevan.virtualapp.JobTestSupport.tap(time));
        MyPropertyItemFragment tab = (MyPropertyItemFragment) screen.getMFragmentLists().get(1);
        assertNotNull(io.melrevan.virtualapp.JobTestSupport.find(tab.binding.recyclerView, android.widget.TextView.class, "+100云币"));
        assertNotNull(io.melrevan.virtualapp.JobTestSupport.find(tab.binding.recyclerView, android.widget.TextView.class, "-20云币"));
        // The coin tab must not show time rows, so the two ledgers stay separate.
        assertNull("a time row", io.melrevan.virtualapp.JobTestSupport.find(tab.binding.recyclerView, android.widget.TextView.class, "签到奖励"));
    }

    /** The assets screen rebuilt by the system (turned, say): its coin tab, tapped, still shows the coin rows. */
    @Test
    public void coinTabKeepsItsRowsWhenTheScreenIsRebuilt() throws Exception {
        io.melrevan.virtualapp.manager.AppStatusManager.getInstance().setStatus(io.melrevan.virtualapp.manager.AppStatusManager.STATUS_NORMAL);
        org.robolectric.android.controller.ActivityController<MyPropertyActivity> controller = Robolectric.buildActivity(MyPropertyActivity.class).setup();
        // recreate hands back a new activity instance; the fragment manager restores its tabs,
        // which is why the wait below scans the manager's fragments instead of the old list.
        MyPropertyActivity screen = controller.recreate().get();
        assertTrue(io.melrevan.virtualapp.JobTestSupport.tap(io.melrevan.virtualapp.JobTestSupport.find(screen.dataBinding.indicator, android.widget.TextView.class, screen.getString(com.gelaiyun.cloud.R.string.my_property_yunbi))));
        io.melrevan.virtualapp.JobTestSupport.await("coin rows", () -> {
            for (androidx.fragment.app.Fragment tab : screen.getSupportFragmentManager().getFragments()) {
                // Only a resumed fragment counts, so a tab that was restored but is not the active
                // page cannot satisfy the wait.
                if (tab instanceof MyPropertyItemFragment && tab.isResumed()
                        && io.melrevan.virtualapp.JobTestSupport.find(((MyPropertyItemFragment) tab).binding.recyclerView, android.widget.TextView.class, "+100云币") != null) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The assets screen's explanation (title bar, right): the text the server gives is shown in its dialog. */
    @Test
    public void explanationIsShown() throws Exception {
        MyPropertyActivity screen = openAndTap(com.gelaiyun.cloud.R.string.my_property_right_title);
        // The dialog appears only after the explanation text comes back, so the test polls for its
        // tag.
        io.melrevan.virtualapp.JobTestSupport.await("explanation", () -> screen.getSupportFragmentManager().findFragmentByTag("MyDialogFragment") != null);
        androidx.fragment.app.DialogFragment shown = (androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("MyDialogFragment");
        // Lets the dialog finish building its content before its text is searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(io.melrevan.virtualapp.JobTestSupport.find(shown.getDialog().getWindow().getDecorView(), android.widget.TextView.class, "时长按分钟扣除"));
    }

    /** The explanation, open while the assets screen is rebuilt by the system (turned, say), shows its text again. */
    @Test
    public void explanationIsShownAgainWhenTheScreenIsRebuilt() throws Exception {
        io.melrevan.virtualapp.manager.AppStatusManager.getInstance().setStatus(io.melrevan.virtualapp.manager.AppStatusManager.STATUS_NORMAL);
        org.robolectric.android.controller.ActivityController<MyPropertyActivity> controller = Robolectric.buildActivity(MyPropertyActivity.class).setup();
        MyPropertyActivity screen = controller.get();
        assertTrue(io.melrevan.virtualapp.JobTestSupport.tap(io.melrevan.virtualapp.JobTestSupport.find(screen.getWindow().getDecorView(), android.widget.TextView.class, screen.getString(com.gelaiyun.cloud.R.string.my_property_right_title))));
        io.melrevan.virtualapp.JobTestSupport.await("explanation", () -> screen.getSupportFragmentManager().findFragmentByTag("MyDialogFragment") != null);
        // Recreating while the dialog is open tests that the fragment manager brings the dialog
        // back under the same tag.
        MyPropertyActivity rebuilt = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The lookup must go through the rebuilt activity's manager; the old screen's manager
        // belongs to a destroyed activity.
        androidx.fragment.app.DialogFragment shown = (androidx.fragment.app.DialogFragment) rebuilt.getSupportFragmentManager().findFragmentByTag("MyDialogFragment");
        assertNotNull(io.melrevan.virtualapp.JobTestSupport.find(shown.getDialog().getWindow().getDecorView(), android.widget.TextView.class, "时长按分钟扣除"));
    }
}
