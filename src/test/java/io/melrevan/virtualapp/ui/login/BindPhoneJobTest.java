package io.melrevan.virtualapp.ui.login;

import static io.melrevan.virtualapp.JobTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.me.UserInfoSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/**
 * Changing the bound phone from the account-and-security page: a code to the old number, then
 * one to the new number; a wrong code is refused, the right one moves the account to the new number.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneJobTest {
    private static final String OLD = "13800000001";
    private static final String NEW = "13900000777";

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Asks for a code on the screen and waits for the stand-in's answer to reach it. */
    private static String requestCode(Activity a, String mobile) throws InterruptedException {
        ShadowToast.reset();
        tap(a, R.id.get_verify_code);
        await("code sent to " + mobile, () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = BackendServer.lastCode(mobile);
        assertNotNull(code);
        return code;
    }

    @Test
    public void boundPhoneIsChangedWithCodesToTheOldAndTheNewNumber() throws Exception {
        Application app = JobTestSupport.startedApp();
        JobTestSupport.signIn(app);
        Activity settings = Robolectric.buildActivity(UserInfoSettingActivity.class).setup().get();
        assertEquals("138****0001", ((TextView) settings.findViewById(R.id.tv_mobile_num)).getText().toString());
        tap(settings, R.id.user_mobile_ly);
        Intent next = shadowOf(settings).getNextStartedActivity();
        Activity change = Robolectric.buildActivity(LoginResigterActivity.class, next).setup().get();
        assertEquals("138****0001", ((TextView) change.findViewById(R.id.tv_phone_num)).getText().toString());

        // The old number's code opens the new-number step.
        type(change, R.id.input_verify_code, requestCode(change, OLD));
        tap(change, R.id.go_bind);
        await("new-number step", () -> change.findViewById(R.id.tv_phone_num).getVisibility() == View.GONE);

        // No new number yet: the code is refused and the button stays open.
        tap(change, R.id.get_verify_code);
        await(() -> "手机号码格式错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(change.findViewById(R.id.get_verify_code).isEnabled());

        type(change, R.id.et_phone_num, NEW);
        String code = requestCode(change, NEW);
        type(change, R.id.input_verify_code, code.equals("000000") ? "111111" : "000000");
        tap(change, R.id.go_bind);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertEquals(OLD, UserManager.getInstance().getUser().getMobile());

        type(change, R.id.input_verify_code, code);
        tap(change, R.id.go_bind);
        await("rebound", change::isFinishing);
        assertEquals("换绑成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(NEW, UserManager.getInstance().getUser().getMobile());
        Activity again = Robolectric.buildActivity(UserInfoSettingActivity.class).setup().get();
        assertEquals("139****0777", ((TextView) again.findViewById(R.id.tv_mobile_num)).getText().toString());

        // The backend now knows the account by its new number.
        UserManager.getInstance().logout();
        assertEquals("alice", JobTestSupport.signIn(app, NEW, "alice123").getUsername());
        assertTrue(UserManager.getInstance().isLoggedIn());
    }
}
