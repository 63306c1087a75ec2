package io.melrevan.virtualapp.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.tencent.tinker.loader.app.TinkerApplication;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.MemberComboItemBean;
import io.melrevan.virtualapp.bean.PayOrderResult;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import standin.backend.BackendServer;

/**
 * Buying a membership with Alipay (JOBS.md F1): PayManager asks the server for an order, hands it
 * to the Alipay channel and routes the channel's answer back to the screen's listener, which then
 * asks the server whether the order is paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PayFlowTest.TestApp.class)
public class PayFlowTest {
    /** The app's Application is a TinkerApplication (AppConfig reads its files dir). */
    public static class TestApp extends TinkerApplication {
        public TestApp() {
            super(0);
        }
    }

    private Activity activity;
    private volatile Object item;
    private volatile int code;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext2.application = app;
        AppContext2.sharedPreferences = app.getSharedPreferences("pay_test", 0);
        Utils.init(app);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(signingInfo)).setSignatures(new Signature[]{new Signature("30820001")});
        info.signingInfo = signingInfo;
        // The Alipay app is present; PayManager checks for it before asking for an order.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(app.getPackageManager()).installPackage(alipay);
        resetSingleton(PreferenceHelper.class);
        resetSingleton(UserManager.class);
        BackendServer.start();
        AppConfig.apiBaseUrl = BackendServer.apiBaseUrl();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A verified user (is_auth 1) logs in; orders are made for the logged-in user.
        Map<String, Object> params = new HashMap<>();
        params.put("username", "alice");
        params.put("password", "alice123");
        ApiClient.requestWithoutCache(app, ServiceInterface.userLogin, params, new SignedCallback<UserBean>(app, UserBean.class) {
            @Override
            public void onSuccess(UserBean user, int id) {
                UserManager.getInstance().setUser(user);
                code = 200;
            }
        });
        await();
        code = 0;
        assertEquals(1, UserManager.getInstance().getUser().getIs_auth());
    }

    @After
    public void tearDown() throws Exception {
        PayTask.setResultStatusForTest(null);
        BackendServer.stop();
    }

    private static void resetSingleton(Class<?> type) throws Exception {
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    private MemberComboItemBean combo() {
        return new Gson().fromJson("{\"id\":1}", MemberComboItemBean.class);
    }

    private void await() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (code == 0 && System.currentTimeMillis() < end) {
            // The order query is posted 200 ms ahead, so the main clock is moved along.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertNotEquals("no answer reached the caller", 0, code);
    }

    private PayOrderResult query(String orderNo) throws InterruptedException {
        code = 0;
        PayManager.getInstance().queryOrderResult(activity, orderNo, (result, backCode) -> {
            item = result;
            code = backCode;
        });
        await();
        assertEquals(200, code);
        return (PayOrderResult) item;
    }

    @Test
    public void cancelledAlipayPaymentComesBackUnpaid() throws Exception {
        PayManager.getInstance().payMemberCombo(activity, combo(), PayManager.PAY_TYPE_ALIPAY, 4, (data, backCode) -> {
            item = data;
            code = backCode;
        });
        await();
        // 177: the user cancelled; the screen reports the order cancelled and treats it as unpaid.
        assertEquals(177, code);
        String orderNo = (String) item;
        assertNotNull(orderNo);
        assertNotEquals(3, query(orderNo).getPayStatus());
    }

    @Test
    public void paidOrderReachesTheSuccessPathOnlyOnceTheServerHasIt() throws Exception {
        PayTask.setResultStatusForTest("9000");
        PayManager.getInstance().payMemberCombo(activity, combo(), PayManager.PAY_TYPE_ALIPAY, 4, (data, backCode) -> {
            item = data;
            code = backCode;
        });
        await();
        assertEquals(200, code);
        String orderNo = (String) item;
        // Alipay's word alone is not enough: the server still has it unpaid.
        assertNotEquals(3, query(orderNo).getPayStatus());
        BackendServer.markOrderPaid(orderNo);
        assertEquals(3, query(orderNo).getPayStatus());
    }
}
