package com.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import io.melrevan.virtualapp.manager.PayManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * WeChat pay of a server order (native path): with no WeChat app that can take the
 * request, the order comes back unpaid (177) with its number, and nothing stays waiting for a
 * WeChat answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeChatPayTest {

    @Test
    public void withoutWeChatTheOrderComesBackUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Object[] answer = new Object[2];
        WXPayUtils.WxBuilder builder = new WXPayUtils.WxBuilder();
        builder.setAppId("wx-app").setPartnerId("p").setPrepayId("pre-1").setNonceStr("n")
                .setTimeStamp("1").setSign("s").setPackageValue("Sign=WXPay");
        PayManager2.getInstance().payWeChat(activity, builder, (order, code) -> {
            answer[0] = order;
            answer[1] = code;
        }, "SO-1");
        assertEquals("SO-1", answer[0]);
        assertEquals(177, answer[1]);
        assertEquals(null, WXPayUtils.resultListener);
    }
}
