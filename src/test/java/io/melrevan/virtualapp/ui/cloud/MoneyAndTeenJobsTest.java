package io.melrevan.virtualapp.ui.cloud;

import static io.melrevan.virtualapp.JobTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.TeenagerModeManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Buying a membership on the member page against the stand-ins: the real-name gate stops an
 * unverified user until the identity form is accepted, and an Alipay payment comes back
 * unpaid; topping up game coins needs the agreement and is answered unpaid too, until the
 * test's own call pays it. The queue's waiting page: its product dialogs, a speed-up paid with
 * coins and the offer made on leaving. Turning teenager mode on from its settings page,
 * after which purchases are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyAndTeenJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = JobTestSupport.startedApp();
        // What the Application's cloud-game SDK init sets.
        com.bz.bzcloudlibrary.AppConfig.context = app;
        com.alipay.sdk.app.PayTask.setResultStatusForTest(null);
    }

    private void installAlipay() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(app.getPackageManager()).installPackage(alipay);
    }

    /** A finger tap (after it the main loop runs, where the debouncing click listeners re-arm). */
    private static void tap(View root, int id) {
        assertTrue(JobTestSupport.tap(root.findViewById(id)));
    }

    private static void tap(android.app.Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    /**
     * The member page of the member/coin dialog, shown as CloudGameManager shows it over the game
     * screen (landscape), its callback's codes going to results: with its combos loaded, the first
     * one tapped, the page swiped up to its pay controls and the agreement tapped.
     */
    private View openMemberPage(List<Object> results) throws Exception {
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MemberCoinProductDialogFragment.newInstance(false, false, (s, code) -> results.add(code))
                .show(host.getSupportFragmentManager(), "productDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView combos = host.getSupportFragmentManager().findFragmentByTag("productDialogFragment")
                .requireView().findViewById(R.id.recyclerView_vip_combo);
        await(() -> combos.getChildCount() > 0);
        assertTrue(JobTestSupport.tap(combos.getChildAt(0)));
        View page = (View) combos.getParent();
        swipeUp(page);
        assertTrue(JobTestSupport.tap(page.findViewById(R.id.cb_protocol)));
        return page;
    }

    /** A finger drawn up the view, from its foot to far above it, then lifted at rest. */
    private static void swipeUp(View view) {
        Rect seen = new Rect();
        view.getGlobalVisibleRect(seen);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] ys = {seen.bottom - 1, seen.bottom - 30, seen.top - 500, seen.top - 500};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 300, actions[i], seen.exactCenterX(), ys[i], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void memberPurchaseNeedsRealNameAndAlipayAnswersUnpaid() throws Exception {
        installAlipay();

        // bob has no real name on record: paying opens the identity form instead of an order.
        JobTestSupport.signIn(app, "bob", "bob12345");
        List<Object> results = new ArrayList<>();
        View page = openMemberPage(results);
        assertTrue(JobTestSupport.tap(page.findViewById(R.id.cb_ali_pay)));
        assertTrue(JobTestSupport.tap(page.findViewById(R.id.tv_pay)));
        Dialog identity = ShadowDialog.getLatestDialog();
        assertNotNull("the identity form", identity.findViewById(R.id.edit_user_identity));
        // An ID number the server refuses keeps the form open.
        ((EditText) identity.findViewById(R.id.edit_user_name)).setText("张三");
        ((EditText) identity.findViewById(R.id.edit_user_identity)).setText("123456789012");
        tap(identity.getWindow().getDecorView(), R.id.tv_submit);
        await(() -> "姓名或身份证号有误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, UserManager.getInstance().getUser().getIs_auth());
        // A valid one records the real name, and the payment goes on: Alipay answers unpaid.
        ((EditText) identity.findViewById(R.id.edit_user_identity)).setText("11010119900307123X");
        tap(identity.getWindow().getDecorView(), R.id.tv_submit);
        await(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, UserManager.getInstance().getUser().getIs_auth());
        assertTrue("no purchase reported", results.isEmpty());

        // The top-up link turns to the coin tab: a product, Alipay, the agreement, 立即支付; unpaid too.
        View dialog = page.getRootView();
        assertTrue(JobTestSupport.tap(page.findViewById(R.id.tv_coin_charge)));
        JobTestSupport.slideIn(dialog.findViewById(R.id.viewPager));
        payFirstWithAlipay((View) dialog.findViewById(R.id.recyclerView_coin).getParent(), R.id.recyclerView_coin);

        // Back on the member tab, the month card paid (Alipay says so, the test's call pays the order)
        // closes the dialog with 200 and the month is his, as bought from the queue.
        assertTrue(JobTestSupport.tap(dialog.findViewById(R.id.radio_vip)));
        JobTestSupport.slideIn(dialog.findViewById(R.id.viewPager));
        com.alipay.sdk.app.PayTask.setResultStatusForTest("9000");
        List<String> orders = JobTestSupport.ordersMade();
        assertTrue(JobTestSupport.tap(page.findViewById(R.id.tv_pay)));
        await(() -> !orders.isEmpty());
        standin.backend.BackendServer.markOrderPaid(orders.get(0));
        io.melrevan.virtualapp.StartScreens.settle();
        assertEquals(List.of(200), results);
        io.melrevan.virtualapp.manager.UserWealthManager.getInstance().fetchUserWealth(app, null);
        await(() -> UserManager.getInstance().getUser().getWealthBean() != null
                && UserManager.getInstance().getUser().getWealthBean().getMember_status() == 1);
    }

    /** A pay method the static config switches off (app_wxpay 0) is not offered: its Group hides the choice. */
    @Test
    public void memberPageOffersOnlyThePayMethodsTheConfigSwitchesOn() throws Exception {
        await(() -> !StaticConfigManager.getInstance().getConfigString(StaticConfigManager.QQ_GROUP_CODE).isEmpty());
        JsonObject config = JsonParser.parseString(PreferenceHelper.getInstance().getString("static_url")).getAsJsonObject();
        config.add("pay_config", JsonParser.parseString("{\"app_wxpay\":0,\"app_alipay\":1}"));
        PreferenceHelper.getInstance().putString("static_url", config.toString());
        JobTestSupport.signIn(app);
        View page = openMemberPage(new ArrayList<>());
        assertEquals(View.GONE, page.findViewById(R.id.cb_wx_pay).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.cb_ali_pay).getVisibility());
    }

    /** The game-coin top-up page opened the way a web page's jumpTo 11 opens it. */
    private android.app.Activity chargePage() {
        Intent intent = new Intent(app, io.melrevan.virtualapp.ui.wallet.GameCoinChargeActivity.class)
                .putExtra("from", "small_recycler");
        return Robolectric.buildActivity(io.melrevan.virtualapp.ui.wallet.GameCoinChargeActivity.class, intent).setup().get();
    }

    @Test
    public void gameCoinTopUpNeedsTheAgreementAndAlipayAnswersUnpaid() throws Exception {
        installAlipay();
        JobTestSupport.signIn(app, "alice", "alice123");
        android.app.Activity charge = chargePage();
        // the products and the balance that opening from "small_recycler" fetches
        await(() -> "6".contentEquals(((android.widget.TextView) charge.findViewById(R.id.tv_charge_price)).getText())
                && "0".contentEquals(((android.widget.TextView) charge.findViewById(R.id.tv_coin_count)).getText()));
        View products = charge.findViewById(R.id.rv_charge_list);
        assertTrue("list height " + products.getHeight(), products.getHeight() > 0);
        tap(charge, R.id.alipay_qrcode_ly);
        tap(charge, R.id.btn_charge);
        assertEquals("未勾选《充值协议》", ShadowToast.getTextOfLatestToast());
        tap(charge, R.id.ll_checkbox_protocol);
        List<String> orders = JobTestSupport.ordersMade();
        tap(charge, R.id.btn_charge);
        await(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the balance is not credited", "0",
                ((android.widget.TextView) charge.findViewById(R.id.tv_coin_count)).getText().toString());

        // paid (the test's own call): the 600 coins of the 6 yuan package are hers when the screen opens again
        standin.backend.BackendServer.markOrderPaid(orders.get(0));
        android.app.Activity again = chargePage();
        await(() -> "600".contentEquals(((android.widget.TextView) again.findViewById(R.id.tv_coin_count)).getText()));
    }

    /** A custom amount typed in the top-up page's last cell is priced by the page; once paid, it credits the coins the page promised. */
    @Test
    public void customGameCoinTopUpCreditsWhatItsPagePromises() throws Exception {
        installAlipay();
        JobTestSupport.signIn(app, "alice", "alice123");
        android.app.Activity charge = chargePage();
        android.widget.TextView price = charge.findViewById(R.id.tv_charge_price);
        await(() -> "6".contentEquals(price.getText()));
        EditText custom = JobTestSupport.find(JobTestSupport.laidOut(charge.findViewById(R.id.rv_charge_list)), EditText.class, null);
        custom.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        custom.setText("1250");
        assertEquals("12.5", price.getText().toString());
        assertEquals("可得1250游戏币", ((android.widget.TextView) charge.findViewById(R.id.tv_coin_desc)).getText().toString());
        tap(charge, R.id.alipay_qrcode_ly);
        tap(charge, R.id.ll_checkbox_protocol);
        List<String> orders = JobTestSupport.ordersMade();
        tap(charge, R.id.btn_charge);
        await(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));

        standin.backend.BackendServer.markOrderPaid(orders.get(0));
        android.app.Activity again = chargePage();
        await(() -> "1250".contentEquals(((android.widget.TextView) again.findViewById(R.id.tv_coin_count)).getText()));
    }

    /** A product dialog of the queue's waiting page, its requests held on the way until its window is up. */
    private static androidx.fragment.app.DialogFragment showProducts(AppCompatActivity page, Runnable show, String tag) throws Exception {
        java.util.concurrent.CompletableFuture<Void> shown = new java.util.concurrent.CompletableFuture<>();
        okhttp3.OkHttpClient client = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient();
        com.zhy.http.okhttp.OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
            shown.join();
            return chain.proceed(chain.request());
        }).build());
        show.run();
        shadowOf(Looper.getMainLooper()).idle();
        com.zhy.http.okhttp.OkHttpUtils.initClient(client);
        shown.complete(null);
        return (androidx.fragment.app.DialogFragment) page.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Pays the dialog's first product with Alipay, agreement ticked: the order stays unpaid. */
    private static void payFirstWithAlipay(View dialog, int list) throws Exception {
        RecyclerView products = dialog.findViewById(list);
        await(() -> products.getChildCount() > 0);
        assertTrue(JobTestSupport.tap(products.getChildAt(0)));
        tap(dialog, R.id.cb_protocol);
        tap(dialog, R.id.cb_ali_pay);
        ShadowToast.reset();
        tap(dialog, R.id.tv_pay);
        await(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("still open, unpaid", dialog.isAttachedToWindow());
    }

    /** The queue's waiting page as a start that queued opens it for the signed-in user, her wealth loaded. */
    private AppCompatActivity waitingPage(String name, String password) throws Exception {
        JobTestSupport.signIn(app, name, password);
        io.melrevan.virtualapp.manager.UserWealthManager.getInstance().fetchUserWealth(app, null);
        await(() -> UserManager.getInstance().getUser().getWealthBean() != null);
        com.bz.bzcloudlibrary.entity.BzCloudBean game = new com.bz.bzcloudlibrary.entity.BzCloudBean();
        game.setGameId(1);
        Intent intent = new Intent(app, io.melrevan.virtualapp.ui.detail.GameStartWaitActivity.class)
                .putExtra("gameConfig", game).putExtra("queuePosition", "2");
        // the waiting page is landscape in the manifest: the phone turns as it opens
        org.robolectric.RuntimeEnvironment.setQualifiers("+land");
        return Robolectric.buildActivity(io.melrevan.virtualapp.ui.detail.GameStartWaitActivity.class, intent).setup().get();
    }

    /**
     * The queue's waiting page offers the member channel; its dialog offers a coin top-up. The
     * static config offers both pay channels, so both show and open; both payments stay unpaid.
     * A picked membership names the hours it gives.
     */
    @Test
    public void queueMemberAndCoinDialogsOpenAndStayUnpaid() throws Exception {
        installAlipay();
        AppCompatActivity page = waitingPage("alice", "alice123");

        androidx.fragment.app.DialogFragment member = showProducts(page,
                () -> tap(page, R.id.tv_queue_more), "MemberProductDialogFragment");
        View memberView = member.requireView();
        assertEquals(View.VISIBLE, memberView.findViewById(R.id.group_alipay_charge).getVisibility());
        androidx.fragment.app.DialogFragment coins = showProducts(page,
                () -> tap(memberView, R.id.tv_coin_charge), "PlatFormCoinProductDialogFragment");
        payFirstWithAlipay(coins.requireView(), R.id.recyclerView_coin);
        coins.dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
        payFirstWithAlipay(memberView, R.id.recyclerView_vip_combo);
        assertNotNull("the month card's perk", JobTestSupport.find(memberView, android.widget.TextView.class, "开通立送5小时"));
    }

    /** A speed-up bought on the waiting page with coins, its default payment, moves the queue to the fast channel. */
    @Test
    public void paidSpeedUpPutsTheQueueOnTheFastChannel() throws Exception {
        AppCompatActivity page = waitingPage("alice", "alice123");
        android.widget.TextView title = page.findViewById(R.id.tv_queue_title);
        assertEquals("会员通道排队中，请稍后", title.getText().toString());
        androidx.fragment.app.DialogFragment quick = showProducts(page,
                () -> tap(page, R.id.tv_accele_enter), "QuickProductDialogFragment");
        View dialog = quick.requireView();
        RecyclerView products = dialog.findViewById(R.id.recyclerView_quick_enter);
        await(() -> products.getChildCount() > 0);
        assertTrue(JobTestSupport.tap(products.getChildAt(0)));
        assertEquals("立即支付30云币", ((android.widget.TextView) dialog.findViewById(R.id.tv_pay)).getText().toString());
        tap(dialog, R.id.cb_protocol);
        tap(dialog, R.id.tv_pay);
        await("the fast channel", () -> "加速通道排队中，请稍后".contentEquals(title.getText()));
        assertEquals(90, UserManager.getInstance().getUser().getWealthBean().getCoin_balance());
        assertEquals(View.GONE, page.findViewById(R.id.tv_accele_enter).getVisibility());
    }

    /** Leaving the queue, a user who is no member is offered one; its buy button opens the pay choice the config's channels fill. */
    @Test
    public void quitQueueOfferOpensThePayChoice() throws Exception {
        // the guide config and the static config, as the start loads them
        io.melrevan.virtualapp.manager.MemberGuideManager.loadMealConfig(app);
        await(() -> io.melrevan.virtualapp.manager.MemberGuideManager.getGuideConfig(1) != null
                && StaticConfigManager.getInstance().getStaticConfig(StaticConfigManager.PAY_CONFIG) != null);
        AppCompatActivity page = waitingPage("bob", "bob12345");
        tap(page, R.id.iv_active_close);
        androidx.fragment.app.Fragment offer = page.getSupportFragmentManager().findFragmentByTag("ExitQueueDialogFragment");
        assertEquals("成为会员", ((android.widget.TextView) offer.requireView().findViewById(R.id.btn_sure)).getText().toString());
        tap(offer.requireView(), R.id.btn_sure);
        androidx.fragment.app.Fragment choice = offer.getChildFragmentManager().findFragmentByTag("GuidePayChoiceDialogFragment");
        View view = choice.requireView();
        assertEquals("立即支付30元", ((android.widget.TextView) view.findViewById(R.id.tv_pay)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.group_alipay_charge).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.group_weixin_charge).getVisibility());
    }

    @Test
    public void teenagerModeTurnedOnWithItsPasswordBlocksPurchases() throws Exception {
        JobTestSupport.signIn(app, "alice", "alice123");
        Intent settings = new Intent(app, FunctionActivity.class).putExtra("type", 37);
        FunctionActivity page = Robolectric.buildActivity(FunctionActivity.class, settings).setup().get();
        // its word comes with the mode's settings from the server
        TextView open = page.findViewById(R.id.text_open_teenager_model);
        await(() -> open.length() > 0);
        tap(page, R.id.text_open_teenager_model);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(39, next.getIntExtra("type", 0));
        FunctionActivity password = Robolectric.buildActivity(FunctionActivity.class, next).setup().get();
        EditText input = password.findViewById(R.id.edit_password);
        input.setText("1234");
        assertEquals("请再次输入密码", ShadowToast.getTextOfLatestToast());
        input.setText("1234");
        await(() -> "青少年模式已开启".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TeenagerModeManager.getInstance().isTeenagerModeEnabled());
        assertEquals("1234", PreferenceHelper.getInstance().getString("teenagerPassword"));

        // The member page now refuses to pay.
        List<Object> results = new ArrayList<>();
        View member = openMemberPage(results);
        tap(member, R.id.tv_pay);
        assertEquals("青少年模式下无法使用该功能", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
    }
}
