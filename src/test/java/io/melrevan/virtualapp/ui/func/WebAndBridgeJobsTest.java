package io.melrevan.virtualapp.ui.func;

import static io.melrevan.virtualapp.JobTestSupport.await;
import static io.melrevan.virtualapp.JobTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.bean.GameDetailBean;
import io.melrevan.virtualapp.dialog.PreventAddictionDialog;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.WebJsBridge;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.ui.me.MySettingFragment;
import io.melrevan.virtualapp.ui.qqminigame.QQMiniGameActivity;
import io.melrevan.virtualapp.utils.multiProcessSp.MultiProcessSpHelper;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Web pages (the protocol page from the settings, a page shown as a dialog), the pages' JS
 * bridge "GeLaiYun" and the anti-addiction check on the game detail's start button and on a QQ mini
 * game's start, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAndBridgeJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = JobTestSupport.startedApp();
        // the start-up fetch of the static config brings the page addresses
        await("static config", () -> !StaticConfigManager.getInstance()
                .getConfigString(StaticConfigManager.PROTOCOL_URL).isEmpty());
    }

    /** "用户使用协议" in the settings: FunctionActivity type 24 shows the configured protocol page. */
    private FunctionActivity openUserProtocol() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MySettingFragment settings = new MySettingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        settings.getView().findViewById(R.id.tv_user_protocol).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(FunctionActivity.class.getName(), open.getComponent().getClassName());
        FunctionActivity page = Robolectric.buildActivity(FunctionActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static WebView webViewOf(Activity page) {
        return find(page.getWindow().getDecorView(), WebView.class, null);
    }

    /** The protocol page loads the static config's address; a page's DialogType call shows a web dialog. */
    @Test
    public void protocolPageLoadsTheConfiguredAddressAndOpensADialogPage() throws Exception {
        String protocol = StaticConfigManager.getInstance().getConfigString(StaticConfigManager.PROTOCOL_URL);
        assertTrue(protocol, protocol.endsWith("/page/protocol"));
        FunctionActivity page = openUserProtocol();
        assertTrue(find(page.getWindow().getDecorView(), TextView.class, "用户使用协议") != null);
        WebView web = webViewOf(page);
        assertEquals(protocol, shadowOf(web).getLastLoadedUrl());

        // the page asks for the recharge protocol as a dialog page; its own close call dismisses it
        String recharge = StaticConfigManager.getInstance()
                .getConfigString(StaticConfigManager.USER_RECHARGE_PROTOCOL_URL);
        WebJsBridge bridge = (WebJsBridge) shadowOf(web).getJavascriptInterface("GeLaiYun");
        bridge.startActivity(recharge, "{\"type\":\"DialogType\"}");
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment shown = (DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(WebDialogFragment.class.getSimpleName());
        Dialog dialog = shown.getDialog();
        assertTrue(dialog.isShowing());
        WebView dialogWeb = find(dialog.getWindow().getDecorView(), WebView.class, null);
        assertEquals(recharge, shadowOf(dialogWeb).getLastLoadedUrl());
        ((WebJsBridge) shadowOf(dialogWeb).getJavascriptInterface("GeLaiYun")).FinishActivity();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse("the page under the dialog stays", page.isFinishing());

        // a link to another page opens a web page screen (type 33); a long name is cut to 15 characters
        bridge.jumpTo("3", recharge, "充值协议与常见问题说明以及退款规则全文");
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(FunctionActivity.TYPE_WEB_PAGE, open.getIntExtra(FunctionActivity.EXTRA_TYPE, 0));
        FunctionActivity web33 = Robolectric.buildActivity(FunctionActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(find(web33.getWindow().getDecorView(), TextView.class, "充值协议与常见问题说明以及退款...") != null);
        assertEquals(recharge, shadowOf(webViewOf(web33)).getLastLoadedUrl());
    }

    /** The bridge gives the page the signed-in user, opens a game, and sends a guest to login. */
    @Test
    public void bridgeGivesTheUserOpensAGameAndSendsAGuestToLogin() throws Exception {
        JobTestSupport.signIn(app);
        FunctionActivity page = openUserProtocol();
        WebJsBridge bridge = (WebJsBridge) shadowOf(webViewOf(page)).getJavascriptInterface("GeLaiYun");

        JSONObject user = new JSONObject(bridge.getUserInfo());
        assertEquals("alice", user.getString("username"));
        assertEquals(UserManager.getInstance().getUser().getToken(), user.getString("gly_token"));
        assertFalse(bridge.isOpenTeenagerProtect());

        bridge.jumpTo("1", "1", "");
        Intent game = shadowOf(page).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(1, game.getIntExtra("id", 0));
        // type 4 is "no jump"
        bridge.jumpTo("4", "1", "");
        assertNull(shadowOf(page).getNextStartedActivity());

        UserManager.getInstance().logout();
        assertFalse(new JSONObject(bridge.getUserInfo()).has("username"));
        bridge.goLogin();
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginResigterActivity.class.getName(), login.getComponent().getClassName());
    }

    /** The start button asks a user without real name for it; an adult with real name goes on. */
    @Test
    public void startAsksForRealNameUnlessTheUserIsAnAuthedAdult() throws Exception {
        assertEquals("1", StaticConfigManager.getInstance().getConfigString(StaticConfigManager.IS_ANTI_ADDICTION));
        assertEquals("1", StaticConfigManager.getInstance().getConfigString(StaticConfigManager.MINOR_AUTH_POP_NUM));

        JobTestSupport.signIn(app, "bob", "bob12345");
        GameDetailActivity detail = openDetail(1);
        assertTrue(JobTestSupport.tap(detail.findViewById(R.id.tv_start)));
        await("identity dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edit_user_identity) != null);
        Dialog auth = ShadowDialog.getLatestDialog();
        // the name field comes first, and each field says what it takes
        EditText name = auth.findViewById(R.id.edit_user_name), idNumber = auth.findViewById(R.id.edit_user_identity);
        assertTrue(name.getHeight() > 0 && name.getBottom() <= idNumber.getTop());
        assertEquals("请输入真实姓名 请输入身份证号", name.getHint() + " " + idNumber.getHint());
        assertEquals("根据国家规定，游戏前请先完成实名认证",
                ((TextView) auth.findViewById(R.id.tv_rule)).getText().toString());
        // submitting without name and id number is refused
        assertTrue(JobTestSupport.tap(auth.findViewById(R.id.tv_submit)));
        assertEquals("请输入姓名与证件号", ShadowToast.getTextOfLatestToast());
        assertTrue(auth.isShowing());
        // an adult's name and ID number, typed, are recorded by a tap on 提交
        name.setText("张三");
        idNumber.setText("11010119900307123X");
        assertTrue(JobTestSupport.tap(auth.findViewById(R.id.tv_submit)));
        await("recorded", () -> "实名认证成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(auth.isShowing());
        // and the start goes on to the next gate
        await("bob's next gate", () -> ShadowDialog.getLatestDialog() != auth && ShadowDialog.getLatestDialog().isShowing());
        Dialog gate = ShadowDialog.getLatestDialog();
        gate.dismiss();

        JobTestSupport.signIn(app);
        GameDetailActivity again = openDetail(1);
        again.findViewById(R.id.tv_start).performClick();
        // past the check: the next gate (play on a mobile network?) asks, no identity dialog
        await("next gate", () -> ShadowDialog.getLatestDialog() != gate
                && ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.edit_user_identity));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
    }

    /** A child's ID number is recorded with the age it holds, so the start stops at the minor notice. */
    @Test
    public void childsIdNumberIsStoppedByTheMinorNotice() throws Exception {
        JobTestSupport.signIn(app, "bob", "bob12345");
        GameDetailActivity detail = openDetail(1);
        assertTrue(JobTestSupport.tap(detail.findViewById(R.id.tv_start)));
        await("identity dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.edit_user_identity) != null);
        Dialog auth = ShadowDialog.getLatestDialog();
        ((EditText) auth.findViewById(R.id.edit_user_name)).setText("王小明");
        String born = java.time.LocalDate.now().minusYears(12).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        ((EditText) auth.findViewById(R.id.edit_user_identity)).setText("110101" + born + "1234");
        assertTrue(JobTestSupport.tap(auth.findViewById(R.id.tv_submit)));
        await("recorded", () -> "实名认证成功".equals(ShadowToast.getTextOfLatestToast()));

        GameDetailActivity again = openDetail(1);
        assertTrue(JobTestSupport.tap(again.findViewById(R.id.tv_start)));
        await("minor notice", () -> again.getSupportFragmentManager()
                .findFragmentByTag(PreventAddictionDialog.class.getSimpleName()) != null);
        DialogFragment notice = (DialogFragment) again.getSupportFragmentManager()
                .findFragmentByTag(PreventAddictionDialog.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未成年人仅可在规定时段游戏",
                ((TextView) notice.getDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    /**
     * A QQ mini game is not started for a user without real name, who is asked for it; an adult with
     * real name starts it, and the game's tags are handed to the game process first.
     */
    @Test
    public void qqMiniGameStartsOnlyPastTheCheckAndHandsOnTheGamesTags() throws Exception {
        List<String> starts = new java.util.concurrent.CopyOnWriteArrayList<>();
        okhttp3.OkHttpClient client = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient();
        com.zhy.http.okhttp.OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/start/game")) {
                starts.add(MultiProcessSpHelper.getInstance().getString("socketParams", ""));
            }
            return chain.proceed(chain.request());
        }).build());
        GameDetailBean game = new com.google.gson.Gson().fromJson(
                "{\"id\":1,\"tag_list\":[{\"name\":\"角色扮演\"},{\"name\":\"冒险\"}]}", GameDetailBean.class);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        JobTestSupport.signIn(app, "bob", "bob12345");
        QQMiniGameActivity.launch(host, game);
        await("identity dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.edit_user_identity) != null);
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(starts.isEmpty());

        JobTestSupport.signIn(app);
        QQMiniGameActivity.launch(host, game);
        await("started", () -> !starts.isEmpty() && starts.get(starts.size() - 1).contains("10001"));
        assertEquals(1, starts.size());
        assertEquals("角色扮演,冒险", new JSONObject(starts.get(0)).getString("tag_name"));
    }

    private GameDetailActivity openDetail(int gameId) throws Exception {
        Intent intent = new Intent(app, GameDetailActivity.class).putExtra("id", gameId);
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        await("game detail", () -> ((TextView) detail.findViewById(R.id.tv_game_name)).getText().length() > 0);
        return detail;
    }
}
