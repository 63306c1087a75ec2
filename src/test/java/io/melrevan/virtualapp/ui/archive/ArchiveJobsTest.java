package io.melrevan.virtualapp.ui.archive;

import static io.melrevan.virtualapp.JobTestSupport.await;
import static io.melrevan.virtualapp.JobTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.app.Dialog;

import androidx.fragment.app.Fragment;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.bean.GameArchiveBean;
import io.melrevan.virtualapp.bean.MyArchiveListBean;
import io.melrevan.virtualapp.db.GameArchiveLocalRecord;
import io.melrevan.virtualapp.manager.AppStatusManager;
import io.melrevan.virtualapp.manager.GameDataUploadManager;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.detail.GameDetailArchiveFragment;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My archives and unsharing a save for a signed-in user, against the backend stand-in:
 * the games she has saves of (archiveMgs), one game's saves (archiveGsl) in the detail screen's
 * public tab, taking a save off that tab (archiveSgs) and renaming it (archiveEs) through its
 * "more" menu, and downloading a save to the device from the local tab and restoring it.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        JobTestSupport.signIn(app);
    }

    @Test
    public void myArchivesOpenAGameAndUnshareItsSave() throws Exception {
        AppStatusManager.getInstance().setStatus(AppStatusManager.STATUS_NORMAL);
        MyArchiveActivity mine = Robolectric.buildActivity(MyArchiveActivity.class).setup().get();
        RecyclerView games = mine.findViewById(R.id.recyclerView);
        await(() -> rows(games, MyArchiveListBean.class).size() == 2);
        assertEquals("星海远征", rows(games, MyArchiveListBean.class).get(0).getName());
        assertEquals("王城守卫", rows(games, MyArchiveListBean.class).get(1).getName());

        JobTestSupport.laidOut(games);
        games.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(ArchiveDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("gameId"));

        ArchiveDetailActivity detail = Robolectric.buildActivity(ArchiveDetailActivity.class, open).setup().get();
        detail.selectPublicTab();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView shared = publicList(detail);
        await(() -> rows(shared, GameArchiveBean.class).size() == 1);
        GameArchiveBean save = rows(shared, GameArchiveBean.class).get(0);
        assertEquals("第一章通关", save.getTitle());

        // "more" on the row, then "取消公开" in the menu
        JobTestSupport.laidOut(shared);
        shared.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        TextView unshare = menu.findViewById(R.id.tv_del);
        assertEquals("取消公开", unshare.getText().toString());
        unshare.performClick();
        await(() -> save.getIsShare() == 0);
        // the public tab now has nothing to show: its empty state covers the list
        View empty = publicTab(detail).getView().findViewById(R.id.defaultLoading_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void renameASharedSaveFromItsMoreMenu() throws Exception {
        AppStatusManager.getInstance().setStatus(AppStatusManager.STATUS_NORMAL);
        RecyclerView shared = openPublicTab();
        GameArchiveBean save = rows(shared, GameArchiveBean.class).get(0);

        // "more" on the row, "编辑" in the menu, a new name, save, and confirm the review notice
        shared.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_archive_name)).setText("第一章完美通关");
        edit.findViewById(R.id.tv_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        await(() -> "第一章完美通关".equals(save.getTitle()));

        // the backend keeps the new name: the screen opened again shows it
        RecyclerView again = openPublicTab();
        assertEquals("第一章完美通关", rows(again, GameArchiveBean.class).get(0).getTitle());
    }

    @Test
    public void downloadASaveFromTheLocalTabAndRestoreIt() throws Exception {
        AppStatusManager.getInstance().setStatus(AppStatusManager.STATUS_NORMAL);
        Intent open = new Intent(app, ArchiveDetailActivity.class).putExtra("gameId", "1");
        ArchiveDetailActivity detail = Robolectric.buildActivity(ArchiveDetailActivity.class, open).setup().get();
        RecyclerView local = tab(detail, LocalGameArchiveFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> rows(local, GameArchiveBean.class).size() == 1);
        GameArchiveBean save = rows(local, GameArchiveBean.class).get(0);
        assertTrue("not on the device yet", save.isNeedDownload());

        shadowOf(Looper.getMainLooper()).idle();
        TextView start = local.findViewById(R.id.iv_start);
        assertEquals("下载", start.getText().toString());
        assertTrue(JobTestSupport.tap(start));
        await(() -> !save.isNeedDownload());
        // the 已公开 tab opened again shows the save downloaded once
        assertEquals("1", ((TextView) openPublicTab().findViewById(R.id.tv_download_num)).getText().toString());
        assertTrue(GameDataUploadManager.getInstance().hasLocalArchive(save.getId()));
        // the 已下载 tab lists it, by the game's package
        RecyclerView downloaded = tab(detail, LocalArchiveDownloadFragment.class).getView().findViewById(R.id.recyclerView);
        await("on the 已下载 tab", () -> rows(downloaded, GameArchiveLocalRecord.class).size() == 1);
        assertEquals("第一章通关", rows(downloaded, GameArchiveLocalRecord.class).get(0).getTitle());

        // the downloaded archive is put back into the game's data folder: "启动", then "确定覆盖"
        TextView restore = JobTestSupport.laidOut(local).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_start);
        assertEquals("启动", restore.getText().toString());
        restore.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        Dialog unzip = ShadowDialog.getLatestDialog();
        java.io.File slot = new java.io.File(app.getFilesDir(), "game_data/com.standin.game1/slot1.sav");
        await("save restored", slot::isFile);
        assertEquals("chapter=1;hp=100", new String(java.nio.file.Files.readAllBytes(slot.toPath()), "UTF-8"));
        // the unzip dialog closes and 覆盖完成 is shown
        await("restore reported", () -> ShadowDialog.getLatestDialog() != unzip);
        assertFalse(unzip.isShowing());
        assertNotNull(JobTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "覆盖完成"));
    }

    /** A downloaded save whose data package is cut short is not reported restored: the unzip dialog closes without 覆盖完成. */
    @Test
    public void aSaveWithACutDataPackageIsNotReportedRestored() throws Exception {
        RecyclerView local = openLocalTab();
        GameArchiveBean save = rows(local, GameArchiveBean.class).get(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(JobTestSupport.tap(local.findViewById(R.id.iv_start)));
        await(() -> !save.isNeedDownload());
        // the downloaded archive again, its data package cut to a third (short of its save file's end)
        java.io.File archive = new java.io.File(GameDataUploadManager.getInstance().getLocalArchives(save.getPackageName()).get(0).getSavePath());
        java.io.ByteArrayOutputStream cut = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.FileInputStream(archive));
             java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(cut)) {
            for (java.util.zip.ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                out.putNextEntry(new java.util.zip.ZipEntry(entry.getName()));
                out.write(data, 0, data.length / 3);
            }
        }
        java.nio.file.Files.write(archive.toPath(), cut.toByteArray());

        // "启动", then "确定覆盖"
        JobTestSupport.laidOut(local).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        Dialog unzip = ShadowDialog.getLatestDialog();
        await("restore ended", () -> !unzip.isShowing());
        assertNull(JobTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "覆盖完成"));
    }

    /** A save whose earlier download was closed half-way is downloaded again whole (the server sends it all). */
    @Test
    public void aSaveLeftHalfDownloadedIsDownloadedWhole() throws Exception {
        RecyclerView local = openLocalTab();
        GameArchiveBean save = rows(local, GameArchiveBean.class).get(0);
        byte[] whole = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(save.getDownloadUrl()).build()).execute().body().bytes();
        com.melrevan.base.okhttp.download.DownloadManager downloads = com.melrevan.base.okhttp.download.DownloadManager.getInstance();
        java.io.File file = new java.io.File(downloads.getDownloadDir(), downloads.getFileName(save.getDownloadUrl()));
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), java.util.Arrays.copyOf(whole, whole.length / 2));

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(JobTestSupport.tap(local.findViewById(R.id.iv_start)));
        await(() -> !save.isNeedDownload());
        assertTrue(java.util.Arrays.equals(whole, java.nio.file.Files.readAllBytes(file.toPath())));
    }

    /** The game detail's saves tab, once the game's detail has loaded: 反馈 on a save asks to download it first. */
    @Test
    public void detailSavesTabTakesFeedbackOnASave() throws Exception {
        AppStatusManager.getInstance().setStatus(AppStatusManager.STATUS_NORMAL);
        GameDetailActivity host = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent(app, GameDetailActivity.class).putExtra("id", 1)).setup().get();
        await(() -> ((TextView) host.findViewById(R.id.tv_game_name)).getText().length() > 0);
        GameDetailArchiveFragment tab = GameDetailArchiveFragment.newInstance("1", false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView saves = tab.getView().findViewById(R.id.rv_archive);
        await(() -> rows(saves, GameArchiveBean.class).size() == 1);
        JobTestSupport.laidOut(saves).findViewById(R.id.iv_report).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        assertNotNull(JobTestSupport.find(ask.getWindow().getDecorView(), TextView.class, "请先下载存档体验后在进行反馈"));
    }

    /** The archive screen of game 1 as "我的存档" opens it, on its local tab, once that lists the save. */
    private RecyclerView openLocalTab() throws Exception {
        AppStatusManager.getInstance().setStatus(AppStatusManager.STATUS_NORMAL);
        Intent open = new Intent(app, ArchiveDetailActivity.class).putExtra("gameId", "1");
        ArchiveDetailActivity detail = Robolectric.buildActivity(ArchiveDetailActivity.class, open).setup().get();
        RecyclerView local = tab(detail, LocalGameArchiveFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> rows(local, GameArchiveBean.class).size() == 1);
        return local;
    }

    /** The archive screen of game 1 as "我的存档" opens it, on its public tab, laid out. */
    private RecyclerView openPublicTab() throws Exception {
        Intent open = new Intent(app, ArchiveDetailActivity.class).putExtra("gameId", "1");
        ArchiveDetailActivity detail = Robolectric.buildActivity(ArchiveDetailActivity.class, open).setup().get();
        detail.selectPublicTab();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView shared = publicList(detail);
        await(() -> rows(shared, GameArchiveBean.class).size() == 1);
        JobTestSupport.laidOut(shared);
        return shared;
    }

    private static Fragment publicTab(ArchiveDetailActivity detail) {
        return tab(detail, ArchivePublicFragment.class);
    }

    private static Fragment tab(ArchiveDetailActivity detail, Class<? extends Fragment> type) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " tab");
    }

    private static RecyclerView publicList(ArchiveDetailActivity detail) {
        return publicTab(detail).getView().findViewById(R.id.recyclerView);
    }

    /** "存档须知" on the archive detail opens the notice the server gives. */
    @Test
    public void archiveNoticeIsShown() throws Exception {
        AppStatusManager.getInstance().setStatus(AppStatusManager.STATUS_NORMAL);
        ArchiveDetailActivity detail = Robolectric.buildActivity(ArchiveDetailActivity.class,
                new Intent(app, ArchiveDetailActivity.class).putExtra("gameId", "1")).setup().get();
        // the title bar's menu item takes the tap on its own view around the text
        View item = JobTestSupport.find(detail.getWindow().getDecorView(), TextView.class, "存档须知");
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent[] open = new Intent[1];
        await(() -> {
            Intent next = shadowOf(detail).getNextStartedActivity();
            if (next != null && io.melrevan.virtualapp.ui.func.FunctionActivity.class.getName().equals(next.getComponent().getClassName())) {
                open[0] = next;
            }
            return open[0] != null;
        });
        assertEquals(42, open[0].getIntExtra("type", 0));
        assertEquals("存档仅供学习交流，请勿用于商业用途。", open[0].getStringExtra("content"));
    }
}
