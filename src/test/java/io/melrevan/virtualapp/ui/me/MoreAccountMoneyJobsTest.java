/*
 * Exercises account and money screens one at a time, each built straight from Robolectric after
 * JobTestSupport prepares the app, mostly with a user signed in. Outcomes are read from the latest
 * toast, the intents Robolectric records, the user held by UserManager and the codes the backend
 * keeps per phone number. Two tests give the cloud library's AppConfig the application context
 * before a payment fragment runs, and one test holds a network request until its dialog is shown.
 */
package io.melrevan.virtualapp.ui.me;

import static io.melrevan.virtualapp.JobTestSupport.await;
import static io.melrevan.virtualapp.JobTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gelaiyun.cloud.R;
import com.zhy.http.okhttp.OkHttpUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.ui.cloud.PlatformCoinProductFragment;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.detail.QuickProductDialogFragment;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.login.QQWxLoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/** More account and money screens driven as a user does, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoreAccountMoneyJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before each test; no user is signed in here, so each test signs in itself when it
        // needs to.
        app = JobTestSupport.startedApp();
    }

    /**
     * FunctionActivity picks its page from the "type" extra; setup takes the activity through
     * create, start and resume.
     */
    private Activity openFunction(int type) {
        Intent intent = new Intent(app, FunctionActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(FunctionActivity.class, intent).setup().get();
    }

    /**
     * Idling the main looper makes work posted by the click run before the caller checks; network
     * answers still need await.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The profile page shows the bound phone and bind states, below its avatar; the nickname page saves a new one. */
    @Test
    public void profileShowsBindStateAndNicknameIsChanged() throws Exception {
        JobTestSupport.signIn(app);
        Activity profile = Robolectric.buildActivity(UserInfoSettingActivity.class).setup().get();
        String masked = ((TextView) profile.findViewById(R.id.tv_mobile_num)).getText().toString();
        // Only the masking is checked, not the digits around it.
        assertTrue(masked, masked.contains("****"));
        TextView wx = profile.findViewById(R.id.tv_wx_bind_state);
        await(() -> "未绑定".equals(wx.getText().toString()));
        // with the avatar's picture in, the rows stay on the screen: the last one is tapped where it shows
        await(() -> ((ImageView) profile.findViewById(R.id.iv_avatar)).getDrawable() != null);
        // JobTestSupport.tap answers whether the touch landed, hence the assert; the row opens the
        // FunctionActivity page of type 30, the same page the delete test opens.
        assertTrue(JobTestSupport.tap(profile.findViewById(R.id.user_unregister_ly)));
        assertEquals(30, shadowOf(profile).getNextStartedActivity().getIntExtra("type", 0));

        Activity nick = openFunction(26);
        View root = nick.getWindow().getDecorView();
        // With null text, find answers the first EditText under the root.
        EditText input = find(root, EditText.class, null);
        assertNotNull(input);
        // Whitespace alone counts as empty and is refused before any request is made.
        input.setText("   ");
        find(root, TextView.class, "保存").performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("Alice2");
        find(root, TextView.class, "保存").performClick();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A successful save updates the user kept by UserManager and closes the page.
        assertEquals("Alice2", UserManager.getInstance().getUser().getNickname());
        assertTrue(nick.isFinishing());
    }

    /** With no WeChat the login says so; a QQ login the user cancels is refused; both close. */
    @Test
    public void weChatAndQqLoginAreRefusedWithoutTheirApps() throws Exception {
        // With no app installed for login type 3, the screen toasts and finishes as it starts;
        // idling runs what it posted.
        Intent wx = new Intent(app, QQWxLoginActivity.class).putExtra("login_type", 3);
        Activity wxLogin = Robolectric.buildActivity(QQWxLoginActivity.class, wx).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(wxLogin.isFinishing());

        // Installing the package gets past the installed-app check, so the later toast comes from
        // the login itself, which ends refused and leaves no user signed in.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        Intent qqIntent = new Intent(app, QQWxLoginActivity.class).putExtra("login_type", 2);
        Activity qqLogin = Robolectric.buildActivity(QQWxLoginActivity.class, qqIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第三方未授权！", ShadowToast.getTextOfLatestToast());
        assertTrue(qqLogin.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    /** The account is deleted after the SMS code sent to the bound phone. */
    @Test
    public void accountDeleteWithTheSmsCode() throws Exception {
        // signIn answers the signed-in user, whose bound mobile is used to read the sent code.
        String mobile = JobTestSupport.signIn(app).getMobile();
        Activity del = openFunction(30);
        tap(del, R.id.get_verify_code);
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // lastCode answers the latest code the backend sent to that number, or null if none was
        // sent.
        String code = BackendServer.lastCode(mobile);
        assertNotNull(code);
        ((EditText) del.findViewById(R.id.input_verify_code)).setText(code);
        tap(del, R.id.go_unregister);
        await(() -> "账号已注销".equals(ShadowToast.getTextOfLatestToast()));
        // Deletion signs the user out and closes the page.
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(del.isFinishing());
    }

    /** Platform coins need the agreement ticked; then Alipay answers unpaid and nothing is reported. */
    @Test
    public void platformCoinsNeedTheAgreementAndAlipayAnswersUnpaid() throws Exception {
        // The cloud library's AppConfig gets the application context before the payment fragment
        // is made.
        com.bz.bzcloudlibrary.AppConfig.context = app;
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(app.getPackageManager()).installPackage(alipay);
        JobTestSupport.signIn(app);
        // A bare host activity; commitNow adds the fragment at once so its view can be read on the
        // next line.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Object> results = new ArrayList<>();
        PlatformCoinProductFragment page = new PlatformCoinProductFragment()
                .setPayResultListener((s, code) -> results.add(code));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView coins = page.getView().findViewById(R.id.recyclerView_coin);
        await(() -> coins.getChildCount() > 0);
        // Choosing the first coin product before paying, so the agreement check is what refuses
        // the first attempt.
        coins.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.getView();
        root.findViewById(R.id.tv_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请阅读并同意《用户充值协议》", ShadowToast.getTextOfLatestToast());

        ((CheckBox) root.findViewById(R.id.cb_protocol)).setChecked(true);
        ((CompoundButton) root.findViewById(R.id.cb_ali_pay)).setChecked(true);
        root.findViewById(R.id.tv_pay).performClick();
        await(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("no purchase reported", results.isEmpty());
    }

    /**
     * The coupon page lists the user's coupons (content shown, not the empty page), whose 去使用
     * offers the coupon's game; a user
     * without any is offered the coupons on hand, receives one there and then has it listed.
     */
    @Test
    public void benefitPageListsTheCoupons() throws Exception {
        JobTestSupport.signIn(app);
        // The same intent, with tabId 1, is reused for each user below.
        Intent intent = new Intent(app, MyBenefitActivity.class).putExtra("tabId", 1);
        Activity benefit = Robolectric.buildActivity(MyBenefitActivity.class, intent).setup().get();
        View empty = benefit.findViewById(R.id.cl_empty);
        // The empty page must be hidden and a use button present before the content's visibility
        // is checked.
        await(() -> empty.getVisibility() == View.GONE && find(benefit.getWindow().getDecorView(), TextView.class, "去使用") != null);
        assertEquals(View.VISIBLE, benefit.findViewById(R.id.cl_content).getVisibility());
        // 去使用 on the received coupon (满30减5, for game 1), by finger, offers its game; 立即下载 opens that game's detail
        assertTrue(JobTestSupport.tap(find(benefit.getWindow().getDecorView(), TextView.class, "去使用")));
        // The use button opens a dialog whose confirm starts the detail of the coupon's game, id
        // 1.
        assertTrue(JobTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm)));
        Intent detail = shadowOf(benefit).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));

        // bob holds no coupons, so the page falls back to the coupons on hand.
        JobTestSupport.signIn(app, "bob", "bob12345");
        Activity none = Robolectric.buildActivity(MyBenefitActivity.class, intent).setup().get();
        RecyclerView offered = none.findViewById(R.id.rv_hot_coupon);
        // laidOut makes the list build its rows so the coupon title can be found.
        await("coupons on hand", () -> find(JobTestSupport.laidOut(offered), TextView.class, "新人专享券") != null);
        TextView receive = find(offered, TextView.class, "领取");
        receive.performClick();
        await("received", () -> "已领取".equals(find(JobTestSupport.laidOut(offered), TextView.class, "领取").getText().toString()));
        // A freshly built page must now show content, proving the received coupon is listed.
        Activity again = Robolectric.buildActivity(MyBenefitActivity.class, intent).setup().get();
        await("listed", () -> again.findViewById(R.id.cl_content).getVisibility() == View.VISIBLE
                && again.findViewById(R.id.cl_empty).getVisibility() == View.GONE);
    }

    /** The ad-free page (FunctionActivity 54) lists the stand-in's games. */
    @Test
    public void adFreeGameListIsShown() throws Exception {
        JobTestSupport.signIn(app);
        Activity page = openFunction(54);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Passes once the adapter holds any row; the count is not checked further.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    /** The save-money card page (FunctionActivity 55) lists the games the card applies to. */
    @Test
    public void saveMoneyGameListIsShown() throws Exception {
        JobTestSupport.signIn(app);
        Activity page = openFunction(55);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Passes once the adapter holds any row.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    /** The queue-acceleration dialog lists its products and refuses to pay before the agreement. */
    @Test
    public void queueAccelerationNeedsTheAgreement() throws Exception {
        com.bz.bzcloudlibrary.AppConfig.context = app;
        JobTestSupport.signIn(app);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        QuickProductDialogFragment quick = new QuickProductDialogFragment();
        // The dialog drops products that reach the main looper before its window is attached (isVisible):
        // its request is held on the way until show has queued the window's first layout pass.
        CompletableFuture<Void> shown = new CompletableFuture<>();
        // The interceptor runs on the network thread and blocks the /gqc request on shown, so its
        // answer cannot reach the main looper before the dialog's window exists.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    if (chain.request().url().encodedPath().contains("/gqc")) {
                        shown.join();
                    }
                    return chain.proceed(chain.request());
                }).build());
        // showNow commits the dialog synchronously; completing the future afterwards releases the
        // held request, and idling runs the queued layout pass.
        quick.showNow(host.getSupportFragmentManager(), QuickProductDialogFragment.class.getSimpleName());
        shown.complete(null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView products = quick.getView().findViewById(R.id.recyclerView_quick_enter);
        await(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        ((CheckBox) quick.getView().findViewById(R.id.cb_protocol)).setChecked(false);
        quick.getView().findViewById(R.id.tv_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请阅读并同意《会员服务协议》", ShadowToast.getTextOfLatestToast());
    }
}
