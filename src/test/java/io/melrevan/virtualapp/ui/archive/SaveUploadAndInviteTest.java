package io.melrevan.virtualapp.ui.archive;

import static io.melrevan.virtualapp.JobTestSupport.await;
import static io.melrevan.virtualapp.JobTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.bean.GameArchiveBean;
import io.melrevan.virtualapp.manager.AppStatusManager;
import io.melrevan.virtualapp.manager.GameDataUploadManager;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.ui.WebJsBridge;
import io.melrevan.virtualapp.ui.func.InviteFriendActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Uploading a save from the device and deleting one of one's own saves on the local tab
 * of a game's archive screen, and inviting friends, against the backend stand-in, for the
 * signed-in user alice.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveUploadAndInviteTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        JobTestSupport.signIn(app);
        AppStatusManager.getInstance().setStatus(AppStatusManager.STATUS_NORMAL);
    }

    @Test
    public void uploadTheGamesSaveFromTheLocalTabAndTwoUsersSavesStayApart() throws Exception {
        GameArchiveBean alices = upload("level=7;gold=1200", "第七关金币存档");
        assertTrue("the zipped save's size is recorded", Long.parseLong(alices.getSize()) > 0);
        JobTestSupport.signIn(app, "bob", "bob12345");
        GameArchiveBean bobs = upload("level=2;gold=10", "新手村的存档");
        // each download brings its own user's save
        assertEquals("level=7;gold=1200", savedText(alices.getDownloadUrl()));
        assertEquals("level=2;gold=10", savedText(bobs.getDownloadUrl()));
    }

    /**
     * The game (package com.standin.game1) has left a save in its data folder, under the app's game
     * data directory (fixed when the manager's class loads, in an earlier test's files dir); the
     * signed-in user uploads it from the local tab, whose list then shows it.
     */
    private GameArchiveBean upload(String save, String title) throws Exception {
        java.lang.reflect.Field dir = GameDataUploadManager.class.getDeclaredField("GAME_DATA_DIR");
        dir.setAccessible(true);
        File data = new File((String) dir.get(null), "com.standin.game1");
        data.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(data, "slot1.sav"))) {
            out.write(save.getBytes("UTF-8"));
        }

        LocalGameArchiveFragment tab = openLocalTab();
        RecyclerView local = tab.getView().findViewById(R.id.recyclerView);
        await(() -> !rows(local, GameArchiveBean.class).isEmpty());
        int before = rows(local, GameArchiveBean.class).size();

        // "上传存档", a title, upload
        tab.getView().findViewById(R.id.tv_upload_game_archive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog upload = ((DialogFragment) tab.getChildFragmentManager()
                .findFragmentByTag("GameArchiveUploadInfoDialog")).getDialog();
        ((EditText) upload.findViewById(R.id.et_archive_name)).setText(title);
        upload.findViewById(R.id.tv_upload).performClick();

        // the backend now lists the uploaded save: the screen reloads and shows it beside the old ones
        await("uploaded save listed", () -> rows(local, GameArchiveBean.class).size() == before + 1);
        for (GameArchiveBean b : rows(local, GameArchiveBean.class)) {
            if (title.equals(b.getTitle())) {
                return b;
            }
        }
        throw new AssertionError("uploaded save listed under its title");
    }

    /** The save file inside a downloaded archive (an archive holding the data folder's archive). */
    private static String savedText(String url) throws Exception {
        byte[] archive = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build())
                .execute().body().bytes();
        java.util.zip.ZipInputStream outer = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(archive));
        outer.getNextEntry();
        java.util.zip.ZipInputStream inner = new java.util.zip.ZipInputStream(outer);
        while (!inner.getNextEntry().getName().endsWith("slot1.sav")) {
            // the folder entries
        }
        return new String(okio.Okio.buffer(okio.Okio.source(inner)).readByteArray(), "UTF-8");
    }

    @Test
    public void deleteOwnSaveFromItsMoreMenu() throws Exception {
        LocalGameArchiveFragment tab = openLocalTab();
        RecyclerView local = tab.getView().findViewById(R.id.recyclerView);
        await(() -> rows(local, GameArchiveBean.class).size() == 1);
        JobTestSupport.laidOut(local);

        // "more" on the row, "删除", then confirm
        local.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        await("save removed from the list", () -> rows(local, GameArchiveBean.class).isEmpty());

        // the backend no longer has it: the screen opened again shows its empty state
        LocalGameArchiveFragment again = openLocalTab();
        View noData = again.getView().findViewById(R.id.defaultLoading_nodata_content);
        // the loading view starts with all its parts shown: only the answer hides the loading part
        View loading = again.getView().findViewById(R.id.defaultLoading_relative_loading);
        await("empty state", () -> noData.getVisibility() == View.VISIBLE && loading.getVisibility() == View.GONE
                && again.mDefaultLoadingView.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(again.getView().findViewById(R.id.recyclerView), GameArchiveBean.class).size());
    }

    @Test
    public void inviteFriendsShowsTheInvitePageAndSharesToWeChat() throws Exception {
        // the start fetches the static config; "邀请好友" on the me tab opens its invite address
        await("static config", () -> !StaticConfigManager.getInstance()
                .getConfigString(StaticConfigManager.INVITE_URL).isEmpty());
        String url = StaticConfigManager.getInstance().getConfigString(StaticConfigManager.INVITE_URL);
        assertTrue(url, url.endsWith("/page/invite"));
        Intent open = new Intent(app, InviteFriendActivity.class).putExtra("url", url);
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = findWebView(invite.getWindow().getDecorView());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // the page asks for a WeChat share through the bridge; WeChat is not on this device
        Object bridge = shadowOf(web).getJavascriptInterface("GeLaiYun");
        ((WebJsBridge) bridge).inviteFriend("3", url);
        assertEquals("未安装微信客户端无法分享~", ShadowToast.getTextOfLatestToast());
    }

    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** The archive screen of game 1 as "我的存档" opens it, on its local tab. */
    private LocalGameArchiveFragment openLocalTab() throws Exception {
        Intent open = new Intent(app, ArchiveDetailActivity.class).putExtra("gameId", "1");
        ArchiveDetailActivity detail = Robolectric.buildActivity(ArchiveDetailActivity.class, open).setup().get();
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof LocalGameArchiveFragment && f.getView() != null) {
                return (LocalGameArchiveFragment) f;
            }
        }
        throw new AssertionError("no local tab");
    }
}
