package io.melrevan.virtualapp.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.bean.MemberComboItemBean;
import io.melrevan.virtualapp.bean.PayOrderResult;
import io.melrevan.virtualapp.bean.PlatformCoinItemBean;
import io.melrevan.virtualapp.bean.UserWealthBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.backend.BackendServer;

/**
 * Buying a membership with Alipay: PayManager asks the server for an order, hands it
 * to the Alipay channel and routes the channel's answer back to the screen's listener, which then
 * asks the server whether the order is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
    private Activity activity;
    private volatile Object item;
    private volatile int code;

    @Before
    public void setUp() throws Exception {
        Application app = JobTestSupport.startedApp();
        // The Alipay app is present; PayManager checks for it before asking for an order.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(app.getPackageManager()).installPackage(alipay);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A verified user (is_auth 1) logs in; orders are made for the logged-in user.
        JobTestSupport.signIn(app);
        assertEquals(1, UserManager.getInstance().getUser().getIs_auth());
    }

    @After
    public void tearDown() throws Exception {
        PayTask.setResultStatusForTest(null);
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

    private UserWealthBean wealth() throws InterruptedException {
        code = 0;
        UserWealthManager.getInstance().refreshWealth(activity, (result, backCode) -> {
            item = result;
            code = backCode;
        });
        await();
        return (UserWealthBean) item;
    }

    /** Coins bought (paid by the test's call) are credited; a membership paid with coins is answered and bought at once. */
    @Test
    public void paidCoinsAreCreditedAndACoinPaymentBuysTheMembership() throws Exception {
        PayTask.setResultStatusForTest("9000");
        PayManager.getInstance().payPlatformCoin(activity, new Gson().fromJson("{\"id\":12}", PlatformCoinItemBean.class),
                PayManager.PAY_TYPE_ALIPAY, 4, (data, backCode) -> {
                    item = data;
                    code = backCode;
                });
        await();
        String coinOrder = (String) item;
        assertEquals(120, wealth().getCoin_balance());
        BackendServer.markOrderPaid(coinOrder);
        BackendServer.markOrderPaid(coinOrder);
        assertEquals("600 coins bought, credited once", 720, wealth().getCoin_balance());

        code = 0;
        PayManager.getInstance().payMemberCombo(activity, combo(), PayManager.PAY_TYPE_COIN, 4, (data, backCode) -> {
            item = data;
            code = backCode;
        });
        await();
        assertEquals(200, code);
        assertEquals(3, query((String) item).getPayStatus());
        UserWealthBean after = wealth();
        assertEquals(420, after.getCoin_balance());
        assertEquals(1, after.getMember_status());
    }
}
