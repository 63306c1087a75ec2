package io.melrevan.virtualapp.ui.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.StartScreens;
import io.melrevan.virtualapp.ui.MainActivity;
import io.melrevan.virtualapp.bean.UserWealthBean;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.cloud.guidepay.ActivityGiftDialogFragment;
import io.melrevan.virtualapp.ui.cloud.guidepay.GuidePayChoiceDialogFragment;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.utils.DialogUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.alipay.sdk.app.PayTask;

import java.util.List;

import standin.backend.BackendServer;

/**
 * Membership guide popups as MainActivity raises them: once the start-up guide and the daily
 * sign-in it leads to are closed, the app fetches the user's wealth and, by the guide config it
 * loaded at start, offers a renewal to a member whose membership ends within the config's days;
 * its pay button opens the pay-method choice for the highlighted product, and a payment the
 * test's own call makes paid is credited. A user who never was a member gets no such popup; a new
 * one back from her second game is offered the new-user gift, credited the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideAndVipPowerTest {

    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        PayTask.setResultStatusForTest(null);
    }

    /** Signs the user in, starts the main screen and closes the start-up guide and sign-in; returns the screen. */
    private MainActivity mainAfterGuide(String name, String password) throws Exception {
        Application app = JobTestSupport.startedApp();
        JobTestSupport.signIn(app, name, password);
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity main = controller.get();
        StartScreens.settle();
        StartScreens.dialogs().get(0).findViewById(R.id.tv_close).performClick();
        StartScreens.settle();
        // the daily sign-in dialog the guide leads to, when it opens, is closed as well
        for (Dialog dialog : StartScreens.dialogs()) {
            if (dialog == DialogUtils.currentDialog) {
                dialog.findViewById(R.id.img_close).performClick();
            }
        }
        StartScreens.settle();
        return main;
    }

    @Test
    public void memberNearItsEndIsOfferedARenewalThatLeadsToThePayChoice() throws Exception {
        // the stand-in's dana is a member whose membership ends in two days
        MainActivity main = mainAfterGuide("dana", "dana1234");

        JobTestSupport.await("the renewal guide", () -> main.getSupportFragmentManager().findFragmentByTag("expiredDialogFragment") != null);
        Fragment expiring = main.getSupportFragmentManager().findFragmentByTag("expiredDialogFragment");
        View guide = expiring.requireView();
        assertEquals("会员即将过期", ((TextView) guide.findViewById(butterknife.R.id.title)).getText().toString());
        guide.findViewById(R.id.tv_pay_price).performClick();

        String tag = GuidePayChoiceDialogFragment.class.getSimpleName();
        JobTestSupport.await("the pay-method choice", () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment choice = main.getSupportFragmentManager().findFragmentByTag(tag);
        // the highlighted month card of the guide config, in money (dana's coins don't cover it)
        assertEquals("立即支付30元", ((TextView) choice.requireView().findViewById(R.id.tv_pay)).getText().toString());

        payWithAlipayPaidByTheTest(choice);
        // the renewal closes and her wealth is fetched again: her two days left and the month bought
        JobTestSupport.await("credited", () -> !expiring.isAdded() && daysLeft() == 32);
    }

    /** The whole days of membership the user's wealth, as the app holds it, has left. */
    private static long daysLeft() {
        UserWealthBean wealth = UserManager.getInstance().getUser().getWealthBean();
        return (wealth.getMember_endtime() - System.currentTimeMillis() / 1000 + 3600) / 86400;
    }

    /**
     * Pays the pay-method choice with Alipay, its agreement ticked; Alipay reports it paid and the
     * test's own call makes the order paid at the server, which the popup's order query then finds.
     */
    private static void payWithAlipayPaidByTheTest(Fragment choice) throws Exception {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(choice.requireActivity().getPackageManager()).installPackage(alipay);
        PayTask.setResultStatusForTest("9000");
        View view = choice.requireView();
        ((CompoundButton) view.findViewById(R.id.cb_ali_pay)).setChecked(true);
        ((CheckBox) view.findViewById(R.id.cb_protocol)).setChecked(true);
        List<String> orders = JobTestSupport.ordersMade();
        view.findViewById(R.id.tv_pay).performClick();
        JobTestSupport.await("the order", () -> !orders.isEmpty());
        BackendServer.markOrderPaid(orders.get(0));
        StartScreens.settle();
    }

    @Test
    public void newUserBackFromHerSecondGameIsOfferedTheGiftAndItsPaymentIsCredited() throws Exception {
        // the stand-in's erin is a new user who played 20 minutes and never paid
        MainActivity main = mainAfterGuide("erin", "erin1234");
        // two game starts counted (CloudGameManager), and she comes back to the main screen
        PreferenceHelper.getInstance().putInt("play_count", 2);
        controller.pause().resume();
        // the main screen looks at its popups a second after it shows again
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        StartScreens.settle();
        Fragment gift = main.getSupportFragmentManager().findFragmentByTag(ActivityGiftDialogFragment.class.getSimpleName());
        assertEquals("新人礼包", ((TextView) gift.requireView().findViewById(butterknife.R.id.title)).getText().toString());
        gift.requireView().findViewById(R.id.tv_pay_price).performClick();
        StartScreens.settle();
        Fragment choice = main.getSupportFragmentManager().findFragmentByTag(GuidePayChoiceDialogFragment.class.getSimpleName());
        payWithAlipayPaidByTheTest(choice);
        // the gift closes and her wealth is fetched again: the gift's day of membership
        JobTestSupport.await("credited", () -> !gift.isAdded() && daysLeft() == 1);
        assertEquals(1, UserManager.getInstance().getUser().getWealthBean().getMember_status());
    }

    @Test
    public void userWhoNeverWasAMemberGetsNoRenewalGuide() throws Exception {
        MainActivity main = mainAfterGuide("bob", "bob12345");

        assertNull(main.getSupportFragmentManager().findFragmentByTag("expiredDialogFragment"));
    }
}
