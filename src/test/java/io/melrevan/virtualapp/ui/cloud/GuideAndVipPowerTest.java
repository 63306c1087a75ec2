package io.melrevan.virtualapp.ui.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.StartScreens;
import io.melrevan.virtualapp.ui.MainActivity;
import io.melrevan.virtualapp.ui.cloud.guidepay.GuidePayChoiceDialogFragment;
import io.melrevan.virtualapp.utils.DialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Membership guide popups (F4) as MainActivity raises them: once the start-up guide and the daily
 * sign-in it leads to are closed, the app fetches the user's wealth and, by the guide config it
 * loaded at start, offers a renewal to a member whose membership ends within the config's days;
 * its pay button opens the pay-method choice for the highlighted product. A user who never was a
 * member gets no such popup.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideAndVipPowerTest {

    /** Signs the user in, starts the main screen and closes the start-up guide and sign-in; returns the screen. */
    private static MainActivity mainAfterGuide(String name, String password) throws Exception {
        Application app = JobTestSupport.startedApp();
        JobTestSupport.signIn(app, name, password);
        MainActivity main = (MainActivity) StartScreens.launch(new Intent(app, MainActivity.class));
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
    }

    @Test
    public void userWhoNeverWasAMemberGetsNoRenewalGuide() throws Exception {
        MainActivity main = mainAfterGuide("bob", "bob12345");

        assertNull(main.getSupportFragmentManager().findFragmentByTag("expiredDialogFragment"));
    }
}
