/*
 * Robolectric tests of the recording screens. Saved recordings are listed newest first and shared
 * through the system chooser. A clip that failed to open plays after a second tap on play. A
 * game's start and stop requests end in a saved clip row. The helper recording writes a real file
 * into the manager's video directory and saves a matching database row, so the list and share
 * steps find actual files. The share test must wait for the record config before it opens the
 * share panel.
 */
package io.melrevan.virtualapp.ui.record;

import static io.melrevan.virtualapp.JobTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.calromex.record.RecordController;
import com.calromex.record.e.ScreenRecorder;
import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.db.RecordVideoModel;
import io.melrevan.virtualapp.dialog.RecordVideoShareDialog;
import io.melrevan.virtualapp.manager.RecordVideoManager;
import io.melrevan.virtualapp.manager.AppStatusManager;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.zendevex.artplayer.MediaPlayerManager;
import org.zendevex.artplayer.VideoView;

import standin.backend.BackendServer;

/**
 * My recordings and sharing one: the recordings kept on the device are listed newest
 * first, and "更多" in a recording's share panel hands the video file to the system chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // setUp signs in before every test; the share test later reads task reports kept under a
        // user id.
        app = RuntimeEnvironment.getApplication();
        JobTestSupport.signIn(app);
    }

    /**
     * Builds one recording the way the list screen reads it: a 64-byte file named after the game,
     * plus a saved RecordVideoModel that points to that file. The timestamp is stored as text, and
     * the first test relies on the larger of two timestamps being shown first.
     */
    private static RecordVideoModel recording(String game, String timestamp) throws Exception {
        File video = new File(RecordVideoManager.getInstance().getVideoDir(), game + ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Sixty-four zero bytes make the file exist with non-empty content, which matches the
            // "64B" size text set below.
            out.write(new byte[64]);
        }
        RecordVideoModel model = new RecordVideoModel();
        model.setGameName(game);
        model.setTimestamp(timestamp);
        model.setVideoPath(video.getAbsolutePath());
        model.setVideoSize("64B");
        model.setVideoDuration("15000");
        // The list screen can see the recording only after this save() has inserted the row.
        model.save();
        return model;
    }

    @Test
    public void recordingsAreListedNewestFirstAndSharedThroughTheChooser() throws Exception {
        AppStatusManager.getInstance().setStatus(AppStatusManager.STATUS_NORMAL);
        // the share targets come from the record config the app fetches at start
        RecordVideoManager.getInstance().fetchRecordConfig();
        // fetchRecordConfig does not block, so await polls until the config is present; without it
        // the share panel could be built with no targets.
        await(() -> RecordVideoManager.getInstance().getRecordConfig() != null);
        // an app on the device that takes shared videos
        ComponentName player = new ComponentName("com.example.videoapp", "com.example.videoapp.ShareActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter videos = new IntentFilter(Intent.ACTION_SEND);
        videos.addCategory(Intent.CATEGORY_DEFAULT);
        videos.addDataType("video/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, videos);
        // 1700000100 is greater than 1700000000, so 王城守卫 is expected in the top row.
        recording("星海远征", "1700000000");
        recording("王城守卫", "1700000100");

        MyRecordVideoActivity records = Robolectric.buildActivity(MyRecordVideoActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_record_video);
        // The list uses a MultiTypeAdapter, whose items are the models in display order.
        List<?> items = ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems();
        assertEquals(2, items.size());
        assertEquals("王城守卫", ((RecordVideoModel) items.get(0)).getGameName());

        // laidOut lays out the list so that the row at position 0 has a view holder that can be
        // clicked.
        JobTestSupport.laidOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_share).performClick();
        // Idling the main looper runs the work the click posted, so the share dialog is attached
        // before it is looked up by its class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        RecordVideoShareDialog share = (RecordVideoShareDialog) records.getSupportFragmentManager()
                .findFragmentByTag(RecordVideoShareDialog.class.getSimpleName());
        RecyclerView targets = share.getDialog().findViewById(R.id.rv_share);
        JobTestSupport.laidOut(targets);
        // The last share target is "更多", the one that hands off to the chooser; with five targets,
        // for example, this is position 4.
        int more = targets.getAdapter().getItemCount() - 1;
        targets.findViewHolderForAdapterPosition(more).itemView.performClick();

        // The chooser intent wraps the real ACTION_SEND intent in EXTRA_INTENT, so both are
        // checked.
        Intent chooser = shadowOf(records).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream URI is matched by the percent-encoded .mp4 file name at its end.
        assertTrue(String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)).endsWith("%E7%8E%8B%E5%9F%8E%E5%AE%88%E5%8D%AB.mp4"));
        // the share is reported as the user's share task (type 6)
        await("share task", () -> List.of(6).equals(BackendServer.taskReports("10001")));
    }

    @Test
    public void aRecordingThatFailedToOpenPlaysWhenPlayIsTappedAgain() throws Exception {
        AppStatusManager.getInstance().setStatus(AppStatusManager.STATUS_NORMAL);
        // No media info is registered yet for this clip's URI, and the assertion below expects
        // that to leave the player in STATE_ERROR.
        RecordVideoModel clip = recording("星海远征", "1700000000");
        Bundle extras = new Bundle();
        // VideoPlayActivity is started with isFromRecordDialog set to false and with the clip's
        // absolute file path.
        extras.putBoolean("isFromRecordDialog", false);
        extras.putString("videoPath", clip.getVideoPath());
        VideoPlayActivity screen = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(app, VideoPlayActivity.class).putExtras(extras)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VideoView.STATE_ERROR, MediaPlayerManager.instance().getState());

        // the file opens now; the user taps play
        String path = Uri.fromFile(new File(clip.getVideoPath())).toString();
        // The key must be the file-URI form of the path made by Uri.fromFile. MediaInfo(15000, 0)
        // gives a duration of 15000 and no preparation delay, so the next prepare succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(15000, 0));
        screen.findViewById(R.id.artplayer_start).performClick();
        // Playback starts asynchronously, so the state is polled until it reaches STATE_PLAYING.
        await("playing", () -> MediaPlayerManager.instance().getState() == VideoView.STATE_PLAYING);
    }

    @Test
    public void theGamesStopEndsTheClipAndSavesItsRow() throws Exception {
        // the game asks for a recording; with the user's consent the activity hands it to the service
        Bundle record = new Bundle();
        // The record bundle names the requesting game's package; the saved clip's path is later
        // expected to contain this package name.
        record.putString("packageName", "com.standin.game1");
        record.putBoolean("is_Port", true);
        record.putInt("video_quality", 1);
        // captureConsent supplies the screen-capture result that the service takes as its "data"
        // extra.
        Intent start = new Intent(app, RecordPermissionService.class).putExtra("record", record)
                .putExtra("data", com.calromex.record.RecordControllerTest.captureConsent());
        // startCommand(0, 1) delivers the start intent with start id 1, as the system does after
        // create.
        Robolectric.buildService(RecordPermissionService.class, start).create().startCommand(0, 1);
        // recorder is a private field of RecordController, so reflection reads the current
        // ScreenRecorder; the stop is sent only after its muxer has started.
        Field recorder = RecordController.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        await("muxer started", ((ScreenRecorder) recorder.get(RecordController.getInstance()))::isMuxerStarted);

        // the game's stop
        Bundle stop = new Bundle();
        stop.putInt("type", 290);
        stop.putInt("action", 770);
        // The stop reaches the app through RecordPermissionActivity's "record" extra, not through
        // the service.
        Robolectric.buildActivity(RecordPermissionActivity.class,
                new Intent(app, RecordPermissionActivity.class).putExtra("record", stop)).setup();
        // The row is saved some time after the stop, so the count is polled until exactly one row
        // exists.
        await("clip saved", () -> new Select().from(RecordVideoModel.class).execute().size() == 1);
        RecordVideoModel clip = new Select().from(RecordVideoModel.class).executeSingle();
        // The path is passed as the assertion message, so a failure shows the path that was saved.
        assertTrue(clip.getVideoPath(), clip.getVideoPath().contains("com.standin.game1") && new File(clip.getVideoPath()).isFile());
    }
}
