package io.melrevan.virtualapp.ui.record;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.gelaiyun.cloud.R;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.db.RecordVideoModel;
import io.melrevan.virtualapp.dialog.RecordVideoShareDialog;
import io.melrevan.virtualapp.manager.RecordVideoManager;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.AppStatusManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;

import standin.backend.BackendServer;

/**
 * My recordings (H2) and sharing one (H3): the recordings kept on the device are listed newest
 * first, and "更多" in a recording's share panel hands the video file to the system chooser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RecordJobsTest.TestApp.class)
public class RecordJobsTest {
    public static class TestApp extends TinkerApplication {
        public TestApp() {
            super(0);
        }
    }

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContext2.application = app;
        AppContext2.sharedPreferences = app.getSharedPreferences("record_test", 0);
        Utils.init(app);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(signingInfo)).setSignatures(new Signature[]{new Signature("30820001")});
        info.signingInfo = signingInfo;
        for (Class<?> c : new Class<?>[]{PreferenceHelper.class, UserManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        OkHttpUtils.initClient(null);
        BackendServer.start();
        AppConfig.apiBaseUrl = BackendServer.apiBaseUrl();
        // alice signs in with her password, as the login screen does
        Map<String, Object> params = new HashMap<>();
        params.put("username", "alice");
        params.put("password", "alice123");
        UserBean[] user = new UserBean[1];
        ApiClient.requestWithoutCache(app, ServiceInterface.userLogin, params, new SignedCallback<UserBean>(app, UserBean.class) {
            @Override
            public void onSuccess(UserBean response, int id) {
                user[0] = response;
            }
        });
        await(() -> user[0] != null);
        UserManager.getInstance().setUser(user[0]);
    }

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    private static RecordVideoModel recording(String game, String timestamp) throws Exception {
        File video = new File(RecordVideoManager.getInstance().getVideoDir(), game + ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        RecordVideoModel model = new RecordVideoModel();
        model.setGameName(game);
        model.setTimestamp(timestamp);
        model.setVideoPath(video.getAbsolutePath());
        model.setVideoSize("64B");
        model.setVideoDuration("15000");
        model.save();
        return model;
    }

    @Test
    public void recordingsAreListedNewestFirstAndSharedThroughTheChooser() throws Exception {
        AppStatusManager.getInstance().setStatus(AppStatusManager.STATUS_NORMAL);
        // the share targets come from the record config the app fetches at start
        RecordVideoManager.getInstance().fetchRecordConfig();
        await(() -> RecordVideoManager.getInstance().getRecordConfig() != null);
        // an app on the device that takes shared videos
        ComponentName player = new ComponentName("com.example.videoapp", "com.example.videoapp.ShareActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter videos = new IntentFilter(Intent.ACTION_SEND);
        videos.addCategory(Intent.CATEGORY_DEFAULT);
        videos.addDataType("video/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, videos);
        recording("星海远征", "1700000000");
        recording("王城守卫", "1700000100");

        MyRecordVideoActivity records = Robolectric.buildActivity(MyRecordVideoActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_record_video);
        List<?> items = ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems();
        assertEquals(2, items.size());
        assertEquals("王城守卫", ((RecordVideoModel) items.get(0)).getGameName());

        list.measure(0, 0);
        list.layout(0, 0, 400, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecordVideoShareDialog share = (RecordVideoShareDialog) records.getSupportFragmentManager()
                .findFragmentByTag(RecordVideoShareDialog.class.getSimpleName());
        RecyclerView targets = share.getDialog().findViewById(R.id.rv_share);
        targets.measure(0, 0);
        targets.layout(0, 0, 400, 2000);
        int more = targets.getAdapter().getItemCount() - 1;
        targets.findViewHolderForAdapterPosition(more).itemView.performClick();

        Intent chooser = shadowOf(records).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)).endsWith("%E7%8E%8B%E5%9F%8E%E5%AE%88%E5%8D%AB.mp4"));
    }
}
