/*
 * Robolectric tests of the comment screens: reading, liking, replying to and reporting one
 * comment, the game's comment tab with a newly published comment, the gallery's permission and
 * pick, and replies carrying pictures. Each test signs in as it needs, opens CommentDetailActivity
 * for game "1" and comment "501", and polls with await until network results reach the views.
 * Gallery picks travel through the static PhotoSelection.selectedPaths list, which the picture
 * helpers clear before filling, so selections never leak from one reply or test into the next.
 * Screens that a click would start are not run; the test takes the started intent and builds the
 * activity from it itself.
 */
package io.melrevan.virtualapp.ui.detail;

import static io.melrevan.virtualapp.JobTestSupport.await;
import static io.melrevan.virtualapp.JobTestSupport.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.bean.DetailBaseCommentBean;
import io.melrevan.virtualapp.bean.DetailGameCommentBean;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.ui.album.AlbumFileUtils;
import io.melrevan.virtualapp.ui.album.PhotoAlbumShowActivity;
import io.melrevan.virtualapp.ui.album.PhotoSelection;
import io.melrevan.virtualapp.ui.report.ReportActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Comments on CommentDetailActivity: reading a comment with its replies, liking it, replying,
 * and reporting it through the operation sheet and ReportActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {
    /**
     * Application from JobTestSupport.startedApp, used as the context for intents, the content
     * resolver and the package manager.
     */
    private Application app;

    /**
     * Only starts the application; no user is signed in here, so every test that needs one signs
     * in itself.
     */
    @Before
    public void setUp() throws Exception {
        app = JobTestSupport.startedApp();
    }

    /**
     * Keeps only reply rows: rows() yields every row model, and the instanceof check drops the
     * comment and any other row type, giving reply texts in list order, or an empty list before
     * the replies load.
     */
    private static List<String> replies(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : rows(rv, Object.class)) {
            if (o instanceof DetailGameCommentBean.DetailCommentReplayListBean) {
                out.add(((DetailGameCommentBean.DetailCommentReplayListBean) o).getContent());
            }
        }
        return out;
    }

    /**
     * Builds a new, fully set-up screen on every call; tests call it a second time to see what the
     * server lists, apart from the rows the first screen added on its own.
     */
    private CommentDetailActivity open() throws Exception {
        return Robolectric.buildActivity(CommentDetailActivity.class, new Intent(app, CommentDetailActivity.class)
                .putExtra("gameId", "1").putExtra("commentId", "501")).setup().get();
    }

    /** Signed in, with picture replies opened by the static config loaded at start: the comment screen once its comment shows. */
    private CommentDetailActivity openForPictureReply() throws Exception {
        // The config wait comes before open(), so the screen is created only once IS_COMMENT_PIC
        // already reads "1".
        JobTestSupport.signIn(app);
        await("static config", () -> "1".equals(StaticConfigManager.getInstance().getConfigString(StaticConfigManager.IS_COMMENT_PIC)));
        CommentDetailActivity activity = open();
        // Waiting for any row means the comment has loaded before a reply is typed.
        await("comment", () -> !rows(activity.findViewById(R.id.recyclerView), Object.class).isEmpty());
        return activity;
    }

    /** Picks the files in the gallery (the reply's picture button) for the next reply. */
    private static void pickPictures(CommentDetailActivity activity, File... files) {
        // The list is static and outlives screens and tests; clearing it first keeps the pictures
        // of an earlier reply out of this one.
        PhotoSelection.selectedPaths.clear();
        for (File file : files) {
            PhotoSelection.selectedPaths.add(file.getAbsolutePath());
        }
        // The picture button starts the gallery; that start is taken below rather than run.
        activity.findViewById(R.id.iv_pic).performClick();
        // The result intent is empty, so the only source of the pick is the selectedPaths filled
        // above.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
    }

    /**
     * Laying out first lets findViewByPosition return the row's view; the result is null for a
     * position that is not laid out.
     */
    private static View row(RecyclerView rv, int position) {
        JobTestSupport.laidOut(rv);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void commentIsReadLikedAndAnswered() throws Exception {
        JobTestSupport.signIn(app);
        CommentDetailActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits until position 0 holds the comment itself, so the cast below and the reply check
        // cannot see a half-loaded list.
        await("comment", () -> !rows(list, Object.class).isEmpty() && rows(list, Object.class).get(0) instanceof DetailGameCommentBean);
        DetailGameCommentBean comment = (DetailGameCommentBean) rows(list, Object.class).get(0);
        assertEquals("画面很流畅。", comment.getContent());
        assertTrue(replies(list).toString(), replies(list).contains("同意。"));

        // alice likes bob's... her own comment is refused; the count stays
        ((TextView) row(list, 0).findViewById(R.id.tv_zan)).performClick();
        // Asserted without await: the refusal toast appears during the click itself, and no like
        // request is made for one's own comment.
        assertEquals("不可以给自己点赞哦~", ShadowToast.getTextOfLatestToast());

        EditText input = activity.findViewById(R.id.detail_comment_edit_reply);
        input.setText("我也觉得");
        activity.findViewById(R.id.detail_comment_text_submit).performClick();
        // The reply appears only after the send request returns, hence the wait.
        await("reply shown", () -> replies(list).contains("我也觉得"));
    }

    @Test
    public void otherUsersCommentIsLikedAndReported() throws Exception {
        // bob reads alice's comment
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        // Signs in as the second account by calling the login endpoint directly; onSuccess stores
        // the user in UserManager.
        params.put("username", "bob");
        params.put("password", "bob12345");
        io.melrevan.virtualapp.ApiClient.upload(app, io.melrevan.virtualapp.ServiceInterface.userLogin, params,
                new io.melrevan.virtualapp.http.SignedCallback<io.melrevan.virtualapp.bean.UserBean>(app, io.melrevan.virtualapp.bean.UserBean.class) {
                    @Override
                    public void onSuccess(io.melrevan.virtualapp.bean.UserBean response, int id) {
                        io.melrevan.virtualapp.manager.UserManager.getInstance().setUser(response);
                    }
                });
        // The login answer arrives off the test thread, so isLoggedIn is polled until onSuccess
        // has run.
        await("login", () -> io.melrevan.virtualapp.manager.UserManager.getInstance().isLoggedIn());
        CommentDetailActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await("comment", () -> !rows(list, Object.class).isEmpty() && rows(list, Object.class).get(0) instanceof DetailGameCommentBean);

        TextView zan = row(list, 0).findViewById(R.id.tv_zan);
        zan.performClick();
        // The like is accepted for another user's comment: the row model's good count, held as a
        // string, goes to "4".
        await("liked", () -> "4".equals(((DetailGameCommentBean) rows(list, Object.class).get(0)).getGood()));

        // the sheet of the comment: report
        row(list, 0).findViewById(R.id.tv_content).performClick();
        // Idling lets the sheet's fragment transaction commit, so the lookup by the dialog's
        // simple class name finds it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(io.melrevan.virtualapp.dialog.CommentDetailOperationDialog.class.getSimpleName());
        sheet.getDialog().findViewById(R.id.tv_report).performClick();
        // The report option only starts ReportActivity; the test checks the target class and then
        // builds that screen from the same intent.
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());

        ReportActivity reportScreen = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        RadioGroup types = reportScreen.findViewById(R.id.group);
        // The report types come from a request, so the wait is for all three radio buttons before
        // the second is checked.
        await("report types", () -> types.getChildCount() == 3);
        ((RadioButton) types.getChildAt(1)).setChecked(true);
        ((EditText) reportScreen.findViewById(R.id.feedback_problemEditText)).setText("内容不实");
        reportScreen.findViewById(R.id.btn_commit).performClick();
        // The screen finishes once the report is sent, so isFinishing serves as the success
        // signal.
        await("report sent", reportScreen::isFinishing);
    }

    @Test
    public void gameCommentTabListsTheCommentsAndShowsAPublishedOne() throws Exception {
        JobTestSupport.signIn(app);
        // A bare host activity holds the fragment; commitNow makes its view and list exist before
        // the next line looks them up.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, GameCommentFragment.newInstance("1")).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_comment);
        // the sort header and the game's two comments
        await("comments", () -> rows(list, DetailBaseCommentBean.class).size() == 3);
        // the rows are drawn, replies or not
        row(list, 0);
        // Finding an author's name drawn in the list shows the rows were bound, not merely
        // counted.
        assertNotNull(JobTestSupport.find(list, TextView.class, "Bob"));

        // The comment is published from its own activity; the tab in the other activity is not
        // reopened.
        CommentPublishActivity publish = Robolectric.buildActivity(CommentPublishActivity.class,
                new Intent(app, CommentPublishActivity.class).putExtra("gameId", "1")).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("新人来玩");
        JobTestSupport.find(publish.getWindow().getDecorView(), TextView.class, "发表").performClick();
        // Four rows: the sort header, the two earlier comments and the published one, which
        // reaches the open tab without a reload.
        await("published", () -> rows(list, DetailBaseCommentBean.class).size() == 4);
        // the new comment is drawn below the sort header
        String shown = ((TextView) row(list, 1).findViewById(R.id.tv_content)).getText().toString();
        assertTrue(shown, shown.contains("新人来玩"));
        // with the phone it was sent from and its time as the date and minute
        assertEquals("来自" + com.blankj.utilcode.util.DeviceUtils.getModel(), ((TextView) row(list, 1).findViewById(R.id.tv_phone)).getText().toString());
        // The time is checked only by pattern, four-digit year, month, day, hour and minute, since
        // it depends on when the test runs.
        String time = ((TextView) row(list, 1).findViewById(R.id.tv_time)).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }

    /**
     * A reply's picture from the gallery: the gallery asks for a permission the manifest declares (Android refuses
     * an undeclared one at once); granted, it lists the device's picture, and a tap picks it.
     */
    @Test
    public void galleryListsTheDevicePicturesOnceItsPermissionIsGranted() throws Exception {
        // No sign-in here; only the config that enables the picture button is awaited.
        await("static config", () -> "1".equals(StaticConfigManager.getInstance().getConfigString(StaticConfigManager.IS_COMMENT_PIC)));
        // a picture in the device's media store
        ContentValues values = new ContentValues();
        // Inserting a media store row makes the store choose a file path, read back from the DATA
        // column below.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "camera-roll.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        byte[] picture = "PNG-standin-picture".getBytes();
        try (Cursor entry = app.getContentResolver().query(app.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values), new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            entry.moveToFirst();
            File file = new File(entry.getString(0));
            // The parent folder may not exist, so it is created before the bytes are written to
            // the path the store gave.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), picture);
        }
        // Cleared so the single pick asserted at the end is this test's own.
        PhotoSelection.selectedPaths.clear();

        CommentDetailActivity comment = open();
        comment.findViewById(R.id.iv_pic).performClick();
        PhotoAlbumShowActivity gallery = Robolectric.buildActivity(PhotoAlbumShowActivity.class,
                shadowOf(comment).getNextStartedActivity()).setup().get();
        // The gallery asks for permission while it starts; the request is read back from the
        // shadow.
        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // The requested permission must appear among the app's declared permissions, or Android
        // would refuse it without asking.
        assertTrue(request.requestedPermissions[0], Arrays.asList(declared).contains(request.requestedPermissions[0]));
        // Granting in the shadow and calling onRequestPermissionsResult directly stands in for the
        // user answering the system prompt.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        gallery.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        RecyclerView grid = gallery.findViewById(R.id.rv_album_photos);
        // One item: the picture inserted above is the device's only picture.
        await("pictures", () -> grid.getAdapter().getItemCount() == 1);
        JobTestSupport.laidOut(grid).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, PhotoSelection.selectedPaths.size());
        // The picked path leads to the same bytes that were written, so the tap chose the inserted
        // file.
        assertArrayEquals(picture, Files.readAllBytes(new File(PhotoSelection.selectedPaths.get(0)).toPath()));
    }

    /** A reply with a picture: the picture is uploaded (OSS PUT to the stand-in) and the reply lists it again with the uploaded picture. */
    @Test
    public void replyPictureIsUploadedAndShownAgain() throws Exception {
        CommentDetailActivity activity = openForPictureReply();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Written under the app's files folder and handed to the reply via pickPictures, bypassing
        // the gallery screen.
        byte[] picture = "GIF89a-standin-picture".getBytes();
        File gif = new File(app.getFilesDir(), "pick.gif");
        Files.write(gif.toPath(), picture);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_pic).getVisibility());
        pickPictures(activity, gif);

        ((EditText) activity.findViewById(R.id.detail_comment_edit_reply)).setText("看这张图");
        activity.findViewById(R.id.detail_comment_text_submit).performClick();
        await("reply shown", () -> replies(list).contains("看这张图"));

        // A second screen lists what the server stored, so the reply found here is the saved one,
        // not the locally added row.
        RecyclerView again = open().findViewById(R.id.recyclerView);
        await("reply listed", () -> replies(again).contains("看这张图"));
        DetailGameCommentBean.DetailCommentReplayListBean reply = null;
        for (DetailGameCommentBean.DetailCommentReplayListBean r : rows(again, DetailGameCommentBean.DetailCommentReplayListBean.class)) {
            if ("看这张图".equals(r.getContent())) reply = r;
        }
        // The accessor name getOrignal is used as the bean spells it; this URL points at the
        // uploaded copy.
        String url = reply.getNewattachment().get(0).getOrignal();
        try (InputStream in = new URL(url).openStream()) {
            // Fetching the URL and comparing bytes proves the upload carried the picked file's
            // content.
            assertArrayEquals(picture, in.readAllBytes());
        }
        // the uploader leaves its compressed copies in the album cache: not left for the next test
        FileUtils.deleteAllInDir(AlbumFileUtils.ALBUM_CACHE_DIR);
    }

    /** A picture reply sent after a two-picture reply carries its own picture only. */
    @Test
    public void pictureReplyAfterATwoPictureReplyCarriesOnlyItsOwnPicture() throws Exception {
        CommentDetailActivity activity = openForPictureReply();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        EditText input = activity.findViewById(R.id.detail_comment_edit_reply);
        // Each row is a reply text followed by its file names: first a reply with two pictures,
        // then one with a single picture.
        String[][] sent = {{"两张图", "one.gif", "two.gif"}, {"一张图", "three.gif"}};
        for (String[] reply : sent) {
            // One file per name after the text, so the count is the row length minus one.
            File[] gifs = new File[reply.length - 1];
            for (int i = 1; i < reply.length; i++) {
                gifs[i - 1] = new File(app.getFilesDir(), reply[i]);
                Files.write(gifs[i - 1].toPath(), ("GIF89a-" + reply[i]).getBytes());
            }
            pickPictures(activity, gifs);
            input.setText(reply[0]);
            activity.findViewById(R.id.detail_comment_text_submit).performClick();
            await(reply[0], () -> replies(list).contains(reply[0]));
        }
        // the reply shown at once shows its picture from the prepared copy
        for (DetailGameCommentBean.DetailCommentReplayListBean r : rows(list, DetailGameCommentBean.DetailCommentReplayListBean.class)) {
            if ("一张图".equals(r.getContent())) {
                // The row added at once points at a local prepared copy, so its path must exist on
                // disk.
                assertTrue(new File(r.getNewattachment().get(0).getOrignal()).exists());
            }
        }

        RecyclerView again = open().findViewById(R.id.recyclerView);
        await("reply listed", () -> replies(again).contains("一张图"));
        for (DetailGameCommentBean.DetailCommentReplayListBean r : rows(again, DetailGameCommentBean.DetailCommentReplayListBean.class)) {
            if ("一张图".equals(r.getContent())) {
                // Exactly one attachment: the two pictures of the earlier reply did not carry over
                // into this one.
                assertEquals(1, r.getNewattachment().size());
                try (InputStream in = new URL(r.getNewattachment().get(0).getOrignal()).openStream()) {
                    // The stored picture is the third file's content, not either of the earlier
                    // ones.
                    assertArrayEquals("GIF89a-three.gif".getBytes(), in.readAllBytes());
                }
            }
        }
        // Empties the album cache the uploader filled, so its compressed copies are not left for
        // the next test.
        FileUtils.deleteAllInDir(AlbumFileUtils.ALBUM_CACHE_DIR);
    }

    /** A text reply sent after a picture reply carries no picture, neither shown at once nor listed again. */
    @Test
    public void textReplyAfterAPictureReplyHasNoPicture() throws Exception {
        CommentDetailActivity activity = openForPictureReply();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        File gif = new File(app.getFilesDir(), "pick.gif");
        Files.write(gif.toPath(), "GIF89a-standin-picture".getBytes());
        pickPictures(activity, gif);
        EditText input = activity.findViewById(R.id.detail_comment_edit_reply);
        input.setText("看这张图");
        activity.findViewById(R.id.detail_comment_text_submit).performClick();
        await("picture reply shown", () -> replies(list).contains("看这张图"));

        input.setText("只有文字");
        activity.findViewById(R.id.detail_comment_text_submit).performClick();
        await("text reply shown", () -> replies(list).contains("只有文字"));
        // Reopened so the text reply is checked as the server lists it as well as the locally
        // shown row.
        RecyclerView again = open().findViewById(R.id.recyclerView);
        await("text reply listed", () -> replies(again).contains("只有文字"));
        // Both the local list and the reloaded one are checked; a null or empty attachment list
        // both count as no picture.
        for (RecyclerView rv : new RecyclerView[]{list, again}) {
            for (DetailGameCommentBean.DetailCommentReplayListBean r : rows(rv, DetailGameCommentBean.DetailCommentReplayListBean.class)) {
                if ("只有文字".equals(r.getContent())) {
                    assertTrue(String.valueOf(r.getNewattachment()), r.getNewattachment() == null || r.getNewattachment().isEmpty());
                }
            }
        }
        // Same cache cleanup as the other picture tests, since the earlier picture reply went
        // through the uploader.
        FileUtils.deleteAllInDir(AlbumFileUtils.ALBUM_CACHE_DIR);
    }
}
