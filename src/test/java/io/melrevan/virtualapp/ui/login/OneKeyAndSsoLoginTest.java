package io.melrevan.virtualapp.ui.login;

import static io.melrevan.virtualapp.JobTestSupport.await;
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
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.StartScreens;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.MainActivity;
import io.melrevan.virtualapp.utils.ThirdPartyLoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/**
 * One-key carrier login and the authorised login an outside game asks for, driven as
 * a user does against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyAndSsoLoginTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = JobTestSupport.startedApp();
    }

    @After
    public void tearDown() {
        // Set once per process in the app; this JVM runs the next test's app too.
        BaseParams.miitEnabled = false;
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next started activity of a class, skipping the others the app started meanwhile. */
    private Intent next(Class<?> type) {
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** The start screen as it sets one-key login up (with the SIM as it is), then the login screen it opens. */
    private Activity startThenOpenLogin() throws Exception {
        // the start screen reads the login configuration (the app start's request) 300 ms after it opens
        await("login configuration", () -> ThirdPartyLoginUtils.loginConfigure != null);
        Activity main = StartScreens.launch(new Intent(app, MainActivity.class));
        StartScreens.settle();
        UserManager.getInstance().startLoginActivity(main);
        return Robolectric.buildActivity(LoginResigterActivity.class, next(LoginResigterActivity.class)).setup().get();
    }

    @Test
    public void oneKeyLoginWithTheSimsNumber() throws Exception {
        ShadowTelephonyManager sim = shadowOf(app.getSystemService(TelephonyManager.class));
        sim.setSimState(TelephonyManager.SIM_STATE_READY);
        sim.setSimOperator("46000");
        sim.setLine1Number("13800000002");
        Activity login = startThenOpenLogin();
        // The login screen hands over to the carrier's window, which shows the app's own views:
        // the code-login link opens the code-login screen, the QQ and WeChat icons their login
        // after the app's agreement.
        assertTrue(login.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog window = ShadowDialog.getLatestDialog();
        View codeLogin = JobTestSupport.find(window.getWindow().getDecorView(), TextView.class, "手机验证码登录");
        assertTrue(codeLogin.isShown());
        codeLogin.performClick();
        assertEquals(3, next(LoginResigterActivity.class).getIntExtra("typeid", 0));
        for (int[] icon : new int[][] {{R.id.iv_qq_login, 2}, {R.id.iv_wx_login, 3}}) {
            assertTrue(window.findViewById(icon[0]).isShown() && window.findViewById(icon[0]).getWidth() > 0);
            window.findViewById(icon[0]).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
            assertEquals(icon[1], next(QQWxLoginActivity.class).getIntExtra("login_type", 0));
        }
        // Its login button asks for the operator's agreement first (the privacy box starts
        // unticked); agreeing ticks it and logs in, and the window closes.
        JobTestSupport.find(window.getWindow().getDecorView(), Button.class, "一键登录").performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        assertTrue(((TextView) agreement.findViewById(R.id.tv_content)).getText().toString().contains("《中国移动认证服务条款》"));
        assertFalse(UserManager.getInstance().isLoggedIn());
        agreement.findViewById(R.id.tv_agree).performClick();
        await(() -> UserManager.getInstance().isLoggedIn());
        assertEquals("bob", UserManager.getInstance().getUser().getUsername());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(window.isShowing());
    }

    @Test
    public void withoutASimNumberTheLoginScreenOffersTheSmsCode() throws Exception {
        Activity login = startThenOpenLogin();
        assertFalse(BaseParams.miitEnabled);
        assertFalse(login.isFinishing());
        assertNotNull(login.findViewById(R.id.et_phone_num));
    }

    /** UserAuthLoginActivity as an outside game starts it for a result, with its extras. */
    private Intent ssoIntent(String sign) {
        return new Intent(app, UserAuthLoginActivity.class).putExtra("game_id", "3")
                .putExtra("package_name", "com.example.game").putExtra("package_sign", sign);
    }

    private Activity openSso(String sign) {
        return Robolectric.buildActivity(UserAuthLoginActivity.class, ssoIntent(sign)).setup().get();
    }

    private static String openid(Activity sso) {
        return shadowOf(sso).getResultIntent().getStringExtra("openid");
    }

    @Test
    public void ssoReturnsTheOpenidAndTheUserCanSwitchAccount() throws Exception {
        JobTestSupport.signIn(app);
        Activity first = openSso("a1b2c3");
        assertEquals("13800000001", ((TextView) first.findViewById(R.id.logining_uname)).getText().toString());
        await(first::isFinishing);
        assertEquals(20, shadowOf(first).getResultCode());
        String alice = openid(first);
        assertNotNull(alice);

        // Again, and the user switches to bob on the login screen before alice's authorisation
        // goes out (the screen's request leaves once its window is shown).
        ActivityController<UserAuthLoginActivity> again = Robolectric.buildActivity(UserAuthLoginActivity.class,
                ssoIntent("a1b2c3")).create().start().resume();
        Activity sso = again.get();
        tap(sso, R.id.switch_account);
        again.visible();
        Intent loginIntent = shadowOf(sso).getNextStartedActivity();
        Activity login = Robolectric.buildActivity(LoginResigterActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_num)).setText("13800000002");
        tap(login, R.id.get_verify_code);
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.input_verify_code)).setText(BackendServer.lastCode("13800000002"));
        ((CheckBox) login.findViewById(R.id.login_check_protocol)).setChecked(true);
        tap(login, R.id.go_bind);
        await(login::isFinishing);
        shadowOf(sso).receiveResult(loginIntent, Activity.RESULT_OK, null);
        assertEquals("13800000002", ((TextView) sso.findViewById(R.id.logining_uname)).getText().toString());
        await("the new account's openid", sso::isFinishing);
        assertEquals(20, shadowOf(sso).getResultCode());
        assertNotEquals(alice, openid(sso));
        assertEquals("bob", UserManager.getInstance().getUser().getUsername());
    }

    @Test
    public void ssoWithoutThePackageSignIsRefused() throws Exception {
        JobTestSupport.signIn(app);
        Activity sso = openSso(null);
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("游戏参数错误"));
        assertFalse(sso.isFinishing());
        assertNull(shadowOf(sso).getResultIntent());
    }
}
