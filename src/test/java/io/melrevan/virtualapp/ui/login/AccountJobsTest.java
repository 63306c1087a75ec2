/*
 * Drives LoginResigterActivity, MainActivity, QQWxLoginActivity and FunctionActivity under
 * Robolectric by setting text, ticking agreement boxes and clicking views, against the backend
 * reached through BackendServer. BackendServer.lastCode returns the SMS code the backend issued
 * for a number, so the test can type it. Asynchronous answers are awaited by polling the latest
 * toast or UserManager's login state. The "typeid" extra picks the screen: 3 for code login, whose
 * links lead to password login, registration and the area-code list, and 2 for registering an
 * unbound QQ account.
 */
package io.melrevan.virtualapp.ui.login;

import static io.melrevan.virtualapp.JobTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bean.QQUserinfoJsonbean;
import com.gelaiyun.cloud.R;
import com.google.gson.Gson;

import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.StartScreens;
import io.melrevan.virtualapp.bean.CountryBean;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.MainActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.backend.BackendServer;

/**
 * The account screens driven as a user does, against the backend stand-in: phone login with an
 * SMS code and its refusals; from its links password login, registration with a
 * copied invite code, resetting a forgotten password and the area-code list; logging out from
 * the settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The application from startedApp, set fresh before each test and used to build every intent.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = JobTestSupport.startedApp();
    }

    /** LoginResigterActivity the way its callers start it, with their "typeid". */
    private Activity openLogin(int typeid) {
        // Robolectric's setup runs create, start and resume, so the returned activity already has
        // its views and click listeners.
        Intent intent = new Intent(app, LoginResigterActivity.class).putExtra("typeid", typeid);
        return Robolectric.buildActivity(LoginResigterActivity.class, intent).setup().get();
    }

    /** A tap, then the main loop runs (the debouncing click listeners re-arm there). */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the click also runs what the click posted, so a toast shown from it can be
        // read by the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText fills the field directly, with no focus or keyboard events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void phoneLoginWithTheSmsCode() throws Exception {
        Activity login = openLogin(3);
        // the code button and the area code show their words before any tap
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.get_verify_code)).getText().toString());
        assertEquals("+86", ((TextView) login.findViewById(R.id.tv_area_code)).getText().toString());
        type(login, R.id.et_phone_num, "13800000001");
        tap(login, R.id.get_verify_code);
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // lastCode has a value only after the send request has finished, which is why the wait for
        // the 发送成功 toast comes first.
        String code = BackendServer.lastCode("13800000001");
        assertNotNull(code);
        type(login, R.id.input_verify_code, code);
        ((CheckBox) login.findViewById(R.id.login_check_protocol)).setChecked(true);
        // The agreement box was ticked before this tap; the tap sends the number and the typed
        // code.
        tap(login, R.id.go_bind);
        await(() -> UserManager.getInstance().isLoggedIn());
        assertEquals("alice", UserManager.getInstance().getUser().getUsername());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue("the screen closes", login.isFinishing());
    }

    @Test
    public void phoneLoginRefusesNoCodeRequestedAndAWrongCode() throws Exception {
        Activity login = openLogin(3);
        ((CheckBox) login.findViewById(R.id.login_check_protocol)).setChecked(true);
        type(login, R.id.et_phone_num, "13800000001");
        type(login, R.id.input_verify_code, "123456");
        // No code asked for yet: refused before any request.
        tap(login, R.id.go_bind);
        // The refusal toast is read right after the tap without waiting, since it appears before
        // any request goes out.
        assertEquals("请点击获取验证码", ShadowToast.getTextOfLatestToast());

        tap(login, R.id.get_verify_code);
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = BackendServer.lastCode("13800000001");
        // Types a code that surely differs from the issued one: 000000, or 111111 when the issued
        // code is itself 000000.
        type(login, R.id.input_verify_code, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.go_bind);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLoggedIn());
        // A wrong code leaves the screen open and no user logged in.
        assertFalse(login.isFinishing());
    }

    /** The code-login screen as the app opens it (typeid 3), after a tap on one of its links. */
    private Activity fromCodeLogin(int link) {
        Activity login = openLogin(3);
        tap(login, link);
        return login;
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenLogsIn() throws Exception {
        // fromCodeLogin opens typeid 3 and taps the password link, so this test starts on the
        // password page of that same activity.
        Activity login = fromCodeLogin(R.id.tv_password_login);
        ((CheckBox) login.findViewById(R.id.login_check_protocol)).setChecked(true);
        type(login, R.id.fragment_login_uname, "bob");
        type(login, R.id.fragment_login_passwd, "wrong-pass");
        tap(login, R.id.fragment_login_dologin);
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLoggedIn());

        type(login, R.id.fragment_login_passwd, "bob12345");
        tap(login, R.id.fragment_login_dologin);
        await(() -> UserManager.getInstance().isLoggedIn());
        assertEquals("bob", UserManager.getInstance().getUser().getUsername());
        // After a password login, the saved PASSPORT_PWD preference reads empty, so the typed
        // password is not kept there.
        assertEquals("", PreferenceHelper.getInstance().getString(AppConfig.PASSPORT_PWD));
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerWithPhoneCodeAndPasswordAndTheCopiedInviteCode() throws Exception {
        // A copied invite code: the main screen keeps it and opens the code-login screen.
        PreferenceHelper.getInstance().putBoolean("isOpenProtocol", true);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The register page later shows AB12, the part after the "SW_YQ:" prefix, as its invite
        // code.
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", "SW_YQ:AB12"));
        Activity main = StartScreens.launch(new Intent(app, MainActivity.class));
        // it reads the clipboard a second after it resumes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(main).getNextStartedActivity();
        // The intent MainActivity started is built as is, so the register screen gets the same
        // extras, including typeid 3.
        assertEquals(3, next.getIntExtra("typeid", 0));
        Activity register = Robolectric.buildActivity(LoginResigterActivity.class, next).setup().get();
        tap(register, R.id.tv_register);
        // The invite field is already filled when the register page opens, without any typing by
        // the test.
        assertEquals("AB12", ((EditText) register.findViewById(R.id.et_invite_code)).getText().toString());
        ((CheckBox) register.findViewById(R.id.quick_register_check_protocol)).setChecked(true);
        type(register, R.id.quick_register_phone_num, "13900000123");
        tap(register, R.id.quick_register_get_verify_code);
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.quick_register_input_verify_code, BackendServer.lastCode("13900000123"));
        // A password the rules refuse first: too long.
        type(register, R.id.password_string, "abc123456789xyz");
        tap(register, R.id.quick_register_go_register);
        // Fifteen characters fail the 6-to-12 rule the toast states, and this check happens at
        // once, before any request.
        assertEquals("密码为6-12位数字、字母、下划线组合，请确认！", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());

        // Eight characters pass; the code typed earlier is still in its field and is sent with
        // them.
        type(register, R.id.password_string, "abc12345");
        tap(register, R.id.quick_register_go_register);
        await(() -> UserManager.getInstance().isLoggedIn());
        assertEquals("13900000123", UserManager.getInstance().getUser().getMobile());
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        // invitedBy returns the invite code the backend recorded for the new mobile, showing that
        // the copied code went out with the registration.
        assertEquals("AB12", BackendServer.invitedBy("13900000123"));
    }

    /** A QQ account bound to the user (logintype 2) logs that user in; it is not sent to the register-and-bind screen. */
    @Test
    public void boundQqAccountLogsIn() throws Exception {
        // signIn logs in the default account, whose uid and mobile 13800000001 the binding then
        // uses.
        JobTestSupport.signIn(app);
        // Binds the QQ openid with logintype "2" to the signed-in user; the logout that follows
        // means a later login can come only from the QQ answer.
        UserManager.getInstance().bindThirdPlatform(app, "qq-open-77", "2", "13800000001", UserManager.getInstance().getUser().getUid());
        await("bound", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        UserManager.getInstance().logout();

        // the host as QQWxLoginActivity, with the QQ app's answer handed to its listener as ThirdLoginManager does
        Activity host = Robolectric.buildActivity(QQWxLoginActivity.class, new Intent(app, QQWxLoginActivity.class).putExtra("login_type", 0)).setup().get();
        // Calls the listener directly with a parsed QQ profile carrying the bound openid, so the
        // QQ app itself is never involved.
        new LoginListener((QQWxLoginActivity) host).onSuccess(new Gson().fromJson("{\"openid\":\"qq-open-77\",\"nickname\":\"A\"}", QQUserinfoJsonbean.class));
        await("logged in", () -> UserManager.getInstance().isLoggedIn());
        assertEquals("alice", UserManager.getInstance().getUser().getUsername());
        // With no activity started, the listener logged the account in rather than opening the
        // register-and-bind screen.
        assertNull("no bind screen", shadowOf(host).getNextStartedActivity());
        assertTrue(host.isFinishing());
    }

    /** An account bound to no user registers on the register-and-bind screen (typeid 2); the password given there then logs in. */
    @Test
    public void unboundQqAccountRegistersWithPhoneCodeAndPassword() throws Exception {
        // The extras carry the QQ openid and the logintype "2" that the new account is registered
        // with.
        Intent intent = new Intent(app, LoginResigterActivity.class).putExtra("typeid", 2).putExtra("openid", "qq-open-88").putExtra("logintype", "2");
        Activity bind = Robolectric.buildActivity(LoginResigterActivity.class, intent).setup().get();
        type(bind, R.id.quick_register_phone_num, "13900000456");
        tap(bind, R.id.quick_register_get_verify_code);
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.quick_register_input_verify_code, BackendServer.lastCode("13900000456"));
        type(bind, R.id.password_string, "abc12345");
        ((CheckBox) bind.findViewById(R.id.third_quick_register_check_protocol)).setChecked(true);
        // This screen's agreement box is third_quick_register_check_protocol, not the one the
        // plain register page uses.
        tap(bind, R.id.quick_register_go_register);
        await(() -> UserManager.getInstance().isLoggedIn());
        assertTrue(bind.isFinishing());
        UserManager.getInstance().logout();
        // Signing in again with the new mobile and password shows that the registration stored the
        // password given on this screen.
        assertEquals("13900000456", JobTestSupport.signIn(app, "13900000456", "abc12345").getMobile());
    }

    @Test
    public void settingsPageLogsTheUserOut() throws Exception {
        // A user is signed in first, because the logout view is expected to be visible only to a
        // logged-in user.
        JobTestSupport.signIn(app);

        // The settings page (FunctionActivity type 31) offers logout to a logged-in user.
        Intent intent = new Intent(app, FunctionActivity.class).putExtra("type", 31);
        Activity settings = Robolectric.buildActivity(FunctionActivity.class, intent).setup().get();
        View logout = settings.findViewById(R.id.tv_login_out);
        assertEquals(View.VISIBLE, logout.getVisibility());
        tap(settings, R.id.tv_login_out);
        // Logout is checked right after the tap, with no wait, so it takes effect without a
        // network round trip.
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        // The password login's "forgot password" link reopens the login screen on the reset page.
        Activity login = fromCodeLogin(R.id.tv_password_login);
        // The forget link starts a new LoginResigterActivity rather than switching this one; its
        // intent is taken from the shadow and built as a separate screen.
        tap(login, R.id.fragment_login_forget_passwd);
        Intent next = shadowOf(login).getNextStartedActivity();
        Activity finder = Robolectric.buildActivity(LoginResigterActivity.class, next).setup().get();
        type(finder, R.id.find_phone_num, "13800000002");
        tap(finder, R.id.find_get_verify_code);
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(finder, R.id.find_input_verify_code, BackendServer.lastCode("13800000002"));
        // The reset page's new password uses the same password_string view id as the register
        // page.
        type(finder, R.id.password_string, "bobnew99");
        tap(finder, R.id.commit);
        await(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(finder.isFinishing());

        // The new password logs in, through the login screen the reset opens and its password link.
        Activity again = Robolectric.buildActivity(LoginResigterActivity.class,
                shadowOf(finder).getNextStartedActivity()).setup().get();
        // The screen the reset started is tapped through its password link again before the login
        // fields are filled.
        tap(again, R.id.tv_password_login);
        ((CheckBox) again.findViewById(R.id.login_check_protocol)).setChecked(true);
        type(again, R.id.fragment_login_uname, "bob");
        type(again, R.id.fragment_login_passwd, "bobnew99");
        tap(again, R.id.fragment_login_dologin);
        // A successful login with bobnew99 shows that the reset changed the stored password.
        await(() -> UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void areaCodeListHasTheRegionsBeyondTheHotOnesAndSetsThePickedCode() throws Exception {
        Activity login = fromCodeLogin(R.id.tv_area_code);
        // peek leaves the for-result intent queued; the same intent is later handed to
        // receiveResult so that the login screen matches the result to its request.
        Intent pick = shadowOf(login).peekNextStartedActivityForResult().intent;
        // type 50 is the FunctionActivity page that lists the area codes.
        assertEquals(50, pick.getIntExtra("type", 0));
        Activity areas = Robolectric.buildActivity(FunctionActivity.class, pick).setup().get();
        RecyclerView list = areas.findViewById(R.id.recyclerView);
        // The list fills asynchronously; the wait ends once there are more than four CountryBean
        // rows.
        await(() -> JobTestSupport.rows(list, CountryBean.class).size() > 4);
        ((View) JobTestSupport.find(JobTestSupport.laidOut(list), TextView.class, "日本").getParent()).performClick();
        // Clicking the parent of the 日本 row sets a result whose "code" extra is 81, with no plus
        // sign.
        assertEquals("81", shadowOf(areas).getResultIntent().getStringExtra("code"));

        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(areas).getResultIntent());
        // The login screen adds the plus sign when it shows the returned code.
        assertEquals("+81", ((TextView) login.findViewById(R.id.tv_area_code)).getText().toString());
    }
}
