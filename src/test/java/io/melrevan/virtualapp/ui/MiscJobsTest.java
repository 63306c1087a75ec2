package io.melrevan.virtualapp.ui;

import static io.melrevan.virtualapp.JobTestSupport.await;
import static io.melrevan.virtualapp.JobTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.gelaiyun.cloud.R;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.StartScreens;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.bean.VipGameGiftBean;
import io.melrevan.virtualapp.dialog.GameDetailMoreDialog;
import io.melrevan.virtualapp.dialog.VipGameGiftDetailDialog;
import io.melrevan.virtualapp.manager.RecordVideoManager;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.ui.category.VipGameGiftListFragment;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.me.MyBenefitActivity;
import io.melrevan.virtualapp.ui.record.MyRecordVideoActivity;
import io.melrevan.virtualapp.ui.record.VideoActiveActivity;
import io.melrevan.virtualapp.ui.wallet.GameCoinChargeActivity;
import io.melrevan.virtualapp.ui.wallet.GameCoinDetailsActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing a game, the video activity page, coin history and gifts, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = JobTestSupport.startedApp();
    }

    /** The detail of game 1, shown once the share link's base is known. */
    private GameDetailActivity openDetail() throws Exception {
        await("static config", () -> !StaticConfigManager.getInstance()
                .getConfigString(StaticConfigManager.GAME_SHARE).isEmpty());
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent(app, GameDetailActivity.class).putExtra("id", 1)).setup().get();
        TextView name = detail.findViewById(R.id.tv_game_name);
        await("detail", () -> "星海远征".contentEquals(name.getText()));
        return detail;
    }

    private static GameDetailMoreDialog tapShare(GameDetailActivity detail, int target) throws Exception {
        detail.findViewById(R.id.img_share).performClick();
        StartScreens.settle();
        GameDetailMoreDialog sheet = (GameDetailMoreDialog) detail.getSupportFragmentManager()
                .findFragmentByTag(GameDetailMoreDialog.class.getSimpleName());
        sheet.getDialog().findViewById(target).performClick();
        StartScreens.settle();
        return sheet;
    }

    /** Copy link puts the game's share page on the clipboard; WeChat without its app refuses. */
    @Test
    public void gameShareLinkIsCopiedAndWeChatNeedsItsApp() throws Exception {
        GameDetailActivity detail = openDetail();

        tapShare(detail, R.id.iv_share_link);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(StaticConfigManager.getInstance().getConfigString(StaticConfigManager.GAME_SHARE) + "?id=1",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tapShare(detail, R.id.iv_wx);
        assertEquals("未安装微信客户端无法分享~", ShadowToast.getTextOfLatestToast());
    }

    /** Sharing by touch: the detail's share icon and the sheet's 复制链接 answer a finger at their visible centre. */
    @Test
    public void shareSheetOpensAndCopiesTheLinkByTouch() throws Exception {
        GameDetailActivity detail = openDetail();

        assertTrue(JobTestSupport.tap(detail.findViewById(R.id.img_share)));
        GameDetailMoreDialog sheet = (GameDetailMoreDialog) detail.getSupportFragmentManager()
                .findFragmentByTag(GameDetailMoreDialog.class.getSimpleName());
        assertTrue("the share sheet is shown", sheet != null && sheet.getDialog().isShowing());
        assertEquals("复制链接", ((TextView) sheet.getDialog().findViewById(R.id.tv_share_link)).getText().toString());
        ShadowToast.reset();
        assertTrue(JobTestSupport.tap(sheet.getDialog().findViewById(R.id.iv_share_link)));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /** The recordings screen's activity banner opens the activity page with its HTML; no type shows nothing. */
    @Test
    public void recordActivityBannerOpensTheActivityPage() throws Exception {
        // as MainActivity's start does
        RecordVideoManager.getInstance().fetchRecordConfig();
        await("record config", () -> RecordVideoManager.getInstance().getRecordConfig() != null
                && RecordVideoManager.getInstance().getRecordConfig().getRecordActivity() != null);
        Activity records = Robolectric.buildActivity(MyRecordVideoActivity.class).setup().get();
        View banner = records.findViewById(R.id.fl_active);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("参加录屏活动赢时长", ((TextView) records.findViewById(R.id.tv_active_tip)).getText().toString());
        banner.performClick();
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals(VideoActiveActivity.class.getName(), open.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(VideoActiveActivity.class, open).setup().get();
        assertEquals("录屏有奖活动", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        TextView content = page.findViewById(R.id.tv_content);
        await("activity text", () -> content.getText().toString().contains("分享录屏视频赢取60分钟时长"));

        // without an activity type the page shows nothing
        Activity empty = Robolectric.buildActivity(VideoActiveActivity.class,
                new Intent(app, VideoActiveActivity.class).putExtra("active_title", "录屏有奖活动")).setup().get();
        StartScreens.settle();
        assertEquals("", ((TextView) empty.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("", ((TextView) empty.findViewById(R.id.tv_content)).getText().toString());
    }

    /**
     * The charge screen's "游戏币明细" lists the user's coin ledger, with the top-up paid there; the deal-type
     * filter narrows it, to 暂无订单 alone (over the list) for a type without entries, and 全部 shows the rows again.
     */
    @Test
    public void coinHistoryListsTheUsersLedgerByDealType() throws Exception {
        // as the cloud SDK's start sets it
        com.bz.bzcloudlibrary.AppConfig.context = app;
        JobTestSupport.signIn(app);
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(app.getPackageManager()).installPackage(alipay);
        Activity charge = Robolectric.buildActivity(GameCoinChargeActivity.class,
                new Intent(app, GameCoinChargeActivity.class).putExtra("from", "small_recycler")).setup().get();
        // the 6 yuan package (600 coins) by Alipay, which answers unpaid; paid by the test's own call
        await("products", () -> "6".contentEquals(((TextView) charge.findViewById(R.id.tv_charge_price)).getText()));
        assertTrue(JobTestSupport.tap(charge.findViewById(R.id.alipay_qrcode_ly)));
        assertTrue(JobTestSupport.tap(charge.findViewById(R.id.ll_checkbox_protocol)));
        List<String> orders = JobTestSupport.ordersMade();
        assertTrue(JobTestSupport.tap(charge.findViewById(R.id.btn_charge)));
        await("unpaid", () -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        standin.backend.BackendServer.markOrderPaid(orders.get(0));
        assertTrue(JobTestSupport.tap(find(charge.getWindow().getDecorView(), TextView.class, "游戏币明细")));
        Intent open = shadowOf(charge).getNextStartedActivity();
        assertEquals(GameCoinDetailsActivity.class.getName(), open.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(GameCoinDetailsActivity.class, open).setup().get();
        RecyclerView list = details.findViewById(R.id.rv_order);
        await("ledger", () -> find(JobTestSupport.laidOut(list), TextView.class, "星海远征 购买道具") != null
                && find(list, TextView.class, "充值游戏币") != null && find(list, TextView.class, "+600") != null);
        assertEquals("-30", find(list, TextView.class, "-30").getText().toString());
        assertNull("another user's entry", find(list, TextView.class, "+100"));

        assertEquals("全部", ((TextView) details.findViewById(R.id.tv_deal_type)).getText().toString());
        pickDealType(details, R.id.tv_Consumption);
        assertEquals("消费", ((TextView) details.findViewById(R.id.tv_deal_type)).getText().toString());
        await("consumption only", () -> find(JobTestSupport.laidOut(list), TextView.class, "充值游戏币") == null
                && find(list, TextView.class, "-30") != null);

        // a deal type the user has no entries of shows 暂无订单 over the whole list, the last type's row under it
        assertEquals("安心玩退款", pickDealType(details, R.id.tv_save_play));
        View loading = details.findViewById(R.id.loading_view);
        await("no entries", () -> loading.getVisibility() == View.VISIBLE);
        android.graphics.Rect cover = new android.graphics.Rect();
        android.graphics.Rect rows = new android.graphics.Rect();
        assertTrue(loading.getGlobalVisibleRect(cover) && list.getGlobalVisibleRect(rows));
        assertTrue(cover + " covers " + rows, cover.contains(rows) && find(loading, TextView.class, "暂无订单").isShown());
        pickDealType(details, R.id.tv_all);
        await("all again", () -> loading.getVisibility() == View.GONE && find(list, TextView.class, "+600") != null);
        pickDealType(details, R.id.tv_charge);
        await("top-ups", () -> find(list, TextView.class, "+600") != null && find(list, TextView.class, "-30") == null);
    }

    /** Taps the coin history's filter, then the option of the dialog it opens; the option's word. */
    private static String pickDealType(Activity details, int option) throws Exception {
        // the window lays the list out again where the screen puts it, below the filter
        details.findViewById(R.id.rv_order).requestLayout();
        StartScreens.settle();
        assertTrue(JobTestSupport.tap(details.findViewById(R.id.tv_deal_type)));
        TextView word = ShadowDialog.getLatestDialog().findViewById(option);
        assertTrue(JobTestSupport.tap(word));
        return word.getText().toString();
    }

    /** The benefit page's gift list shows the user's gift with its code, opened by a tap; a user without gifts sees the empty state. */
    @Test
    public void giftPageListsTheUsersGifts() throws Exception {
        JobTestSupport.signIn(app);
        Activity benefit = Robolectric.buildActivity(MyBenefitActivity.class,
                new Intent(app, MyBenefitActivity.class)).setup().get();
        View page = benefit.getWindow().getDecorView();
        await("gift", () -> find(page, TextView.class, "新手礼包") != null);
        assertEquals(View.VISIBLE, benefit.findViewById(R.id.cl_content).getVisibility());
        assertEquals("激活码: NEW-0001", find(page, TextView.class, "激活码").getText().toString());
        assertEquals("游戏：星海远征", find(page, TextView.class, "游戏：").getText().toString());
        // a finger on the received gift opens its detail
        assertTrue(JobTestSupport.tap((View) find(page, TextView.class, "新手礼包").getParent()));
        assertEquals("新手礼包", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_gift_name)).getText().toString());

        JobTestSupport.signIn(app, "bob", "bob12345");
        Activity none = Robolectric.buildActivity(MyBenefitActivity.class,
                new Intent(app, MyBenefitActivity.class)).setup().get();
        View empty = none.findViewById(R.id.cl_empty);
        // both start shown (the layout's default); bob's answer hides the content
        await("empty state", () -> empty.getVisibility() == View.VISIBLE
                && none.findViewById(R.id.cl_content).getVisibility() == View.GONE);
        assertNull(find(none.getWindow().getDecorView(), TextView.class, "新手礼包"));
    }

    /** Once the user's gifts are shown, the gift page's loading spinner is gone. */
    @Test
    public void giftPageDropsItsSpinnerOnceTheGiftsShow() throws Exception {
        JobTestSupport.signIn(app);
        Activity benefit = Robolectric.buildActivity(MyBenefitActivity.class,
                new Intent(app, MyBenefitActivity.class)).setup().get();
        await("gift", () -> find(benefit.getWindow().getDecorView(), TextView.class, "新手礼包") != null);
        assertEquals(View.GONE, benefit.findViewById(R.id.loading_view).getVisibility());
    }

    /** A member gift taken from the gift list (its detail dialog's button) shows its code; opened again it is received and copies that code. */
    @Test
    public void memberGiftIsReceivedOnceAndReopensAsReceived() throws Exception {
        JobTestSupport.signIn(app);
        // alice is a member: once her wallet is kept, MainActivity's user observer marks her (AppConfig.FILES_DIR),
        // and the gift list then opens a gift's detail dialog
        StartScreens.launch(new Intent(app, MainActivity.class));
        await("alice's wallet", () -> "1".equals(UserManager.getInstance().getUser().getTime()));
        UserManager.getInstance().setUser(UserManager.getInstance().getUser());
        StartScreens.settle();
        // the gift's game is installed on the device
        PackageInfo game = new PackageInfo();
        game.packageName = "com.standin.game1";
        shadowOf(app.getPackageManager()).installPackage(game);
        TextView receive = firstGiftButton();
        assertEquals("领取", receive.getText().toString());
        receive.performClick();
        await("gift code", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_code) != null);
        assertEquals("5110001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_code)).getText().toString());

        TextView again = firstGiftButton();
        assertEquals("复制并进入游戏", again.getText().toString());
        again.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("5110001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Opens the member gift list (FunctionActivity 0x38), taps its first gift: the detail dialog's receive button. */
    private TextView firstGiftButton() throws Exception {
        FragmentActivity gifts = Robolectric.buildActivity(FunctionActivity.class,
                new Intent(app, FunctionActivity.class).putExtra("type", FunctionActivity.TYPE_VIP_GIFT_LIST)).setup().get();
        RecyclerView list = gifts.findViewById(R.id.rv_game_gift);
        await("gifts", () -> !JobTestSupport.rows(list, VipGameGiftBean.class).isEmpty());
        JobTestSupport.laidOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        StartScreens.settle();
        DialogFragment detail = (DialogFragment) gifts.getSupportFragmentManager().findFragmentByTag(VipGameGiftListFragment.class.getSimpleName())
                .getChildFragmentManager().findFragmentByTag(VipGameGiftDetailDialog.class.getSimpleName());
        return detail.getDialog().findViewById(R.id.tv_gift_reword);
    }
}
