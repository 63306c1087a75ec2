/*
 * Robolectric tests of RecordController. startRecord, given a granted MediaProjection, runs a
 * ScreenRecorder, and the outcome reaches a RecordCallback as either the directory and file name
 * or an ErrorCodes message. Result captures one outcome behind a latch. captureConsent builds the
 * data intent a consent prompt would return, carrying a proxy IMediaProjection binder, so
 * grantedProjection can obtain a projection from the platform manager. The first test uses the
 * shared getInstance controller and reads its private recorder field by reflection; the second
 * uses a fresh controller with no projection set.
 */
package com.calromex.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.calromex.record.e.ErrorCodes;
import com.calromex.record.e.ScreenRecorder;

import io.melrevan.virtualapp.JobTestSupport;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The screen recording job: a granted capture is recorded into the requested file, encoded
 * through MediaCodec and written by MediaMuxer (Robolectric's shadows stand in for the device).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordControllerTest {

    /**
     * The latch has a count of 1, so the first callback releases the waiting test, while later
     * callbacks still overwrite the fields; the first test relies on this to read a failure
     * reported after success.
     */
    private static class Result implements RecordController.RecordCallback {
        final CountDownLatch done = new CountDownLatch(1);
        String videoDir;
        String videoFile;
        String failure;

        @Override
        public void onSuccess(String videoDir, String videoFile) {
            this.videoDir = videoDir;
            this.videoFile = videoFile;
            done.countDown();
        }

        @Override
        public void onFailed(String msg) {
            failure = msg;
            done.countDown();
        }
    }

    /** The consent result the capture prompt hands back, turned into a projection by the platform. */
    private static MediaProjection grantedProjection(Application app) {
        MediaProjectionManager manager = (MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        return manager.getMediaProjection(Activity.RESULT_OK, captureConsent());
    }

    /** The capture prompt's consent result (the data intent that carries the projection). */
    public static Intent captureConsent() {
        // The proxy answers every IMediaProjection call by return type (true, 0, 0L or null), so
        // boolean checks made on the projection always pass without a real service.
        IMediaProjection impl = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return true;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    return null;
                });
        Binder binder = new Binder();
        // attachInterface under this descriptor makes queryLocalInterface on the binder hand back
        // the proxy directly, with no IPC.
        binder.attachInterface(impl, "android.media.projection.IMediaProjection");
        Bundle extras = new Bundle();
        // The binder goes under EXTRA_MEDIA_PROJECTION, the extra the manager reads the projection
        // from.
        extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, binder);
        return new Intent().putExtras(extras);
    }

    @Test
    public void recordsToTheRequestedFileUntilStopped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "sw_video/com.example.game");
        // mkdirs returns false if the directory already exists, so this also asserts the directory
        // is fresh.
        assertTrue(dir.mkdirs());
        MediaProjection projection = grantedProjection(app);
        assertNotNull(projection);
        Result result = new Result();

        RecordController controller = RecordController.getInstance();
        controller.setMediaProjection(projection);
        controller.startRecord(app, dir.getAbsolutePath(), "game_1_100.mp4", true, 1, false, result);
        // the video encoder reports its output format, which starts the muxer
        Field recorder = RecordController.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        // pause, start and stop run only after the muxer has started, so the recording being
        // stopped is one that has already begun writing.
        JobTestSupport.await("muxer started", ((ScreenRecorder) recorder.get(controller))::isMuxerStarted);
        controller.pause();
        controller.start();
        controller.stop();

        // The wait is bounded at 10 seconds; a success leaves failure null and fills in the
        // directory and the file name exactly as they were passed.
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertNull(result.failure);
        assertEquals(dir.getAbsolutePath(), result.videoDir);
        assertEquals("game_1_100.mp4", result.videoFile);
        assertTrue(new File(dir, "game_1_100.mp4").isFile());

        // the stopped recorder's encoders are released: a second prepare is refused, as a wrong state
        ((ScreenRecorder) recorder.get(controller)).prepare(new File(dir, "again.mp4").getAbsolutePath());
        assertEquals(ErrorCodes.errorMessage(ErrorCodes.ERROR_RESERVED_D), result.failure);
    }

    @Test
    public void refusedCaptureReportsTheScreenError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Result result = new Result();

        // A new controller rather than the singleton, so the projection set in the other test is
        // absent; without one, startRecord reports ERROR_CAPTURE_DENIED within a second.
        RecordController controller = new RecordController();
        controller.startRecord(app, app.getFilesDir().getAbsolutePath(), "a.mp4", true, 1, false, result);

        assertTrue(result.done.await(1, TimeUnit.SECONDS));
        assertEquals(ErrorCodes.errorMessage(ErrorCodes.ERROR_CAPTURE_DENIED), result.failure);
    }
}
