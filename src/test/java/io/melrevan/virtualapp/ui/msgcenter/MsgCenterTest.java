package io.melrevan.virtualapp.ui.msgcenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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
import io.melrevan.virtualapp.bean.MsgCenterGoodCommentArchiveBean;
import io.melrevan.virtualapp.bean.MsgCenterItemBean;
import io.melrevan.virtualapp.bean.MsgCenterOfficialSystemBean;
import io.melrevan.virtualapp.bean.UserBean;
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
 * Message centre (G4) for a signed-in user, against the backend stand-in: the boxes with their
 * unread counts (messagebox_gnbmc), a box opening its message list, and the likes on her comments
 * (messagebox_gmcg) filling the comment tab's list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MsgCenterTest.TestApp.class)
public class MsgCenterTest {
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
        AppContext2.sharedPreferences = app.getSharedPreferences("msgcenter_test", 0);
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

    /** The like rows a list shows (the list also holds its footer). */
    private static List<MsgCenterGoodCommentArchiveBean> likes(RecyclerView list) {
        List<MsgCenterGoodCommentArchiveBean> likes = new ArrayList<>();
        if (list.getAdapter() != null) {
            for (Object item : ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems()) {
                if (item instanceof MsgCenterGoodCommentArchiveBean) {
                    likes.add((MsgCenterGoodCommentArchiveBean) item);
                }
            }
        }
        return likes;
    }

    /** The rows of a given bean type that a list shows. */
    private static <T> List<T> rows(RecyclerView list, Class<T> type) {
        List<T> rows = new ArrayList<>();
        if (list.getAdapter() != null) {
            for (Object item : ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems()) {
                if (type.isInstance(item)) {
                    rows.add(type.cast(item));
                }
            }
        }
        return rows;
    }

    @Test
    public void centreShowsUnreadCountsAndOpensTheSystemMessages() throws Exception {
        AppStatusManager.getInstance().setStatus(AppStatusManager.STATUS_NORMAL);
        MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        RecyclerView boxes = centre.findViewById(R.id.msg_recycler);
        // unread for alice: one reply, one other message, one system message, one feedback reply
        await(() -> rows(boxes, MsgCenterItemBean.class).size() == 6
                && rows(boxes, MsgCenterItemBean.class).get(4).getMsgNum() == 1);
        List<MsgCenterItemBean> shown = rows(boxes, MsgCenterItemBean.class);
        assertEquals("系统消息", shown.get(4).getTitle());
        int[] unread = new int[6];
        for (int i = 0; i < 6; i++) {
            unread[i] = shown.get(i).getMsgNum();
        }
        assertArrayEquals(new int[]{1, 0, 0, 1, 1, 1}, unread);

        boxes.measure(0, 0);
        boxes.layout(0, 0, 400, 4000);
        boxes.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(MsgCenterTypeListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(5, open.getIntExtra("type", 0));

        MsgCenterTypeListActivity system = Robolectric.buildActivity(MsgCenterTypeListActivity.class, open).setup().get();
        RecyclerView list = system.findViewById(R.id.msg_recycler);
        await(() -> !rows(list, MsgCenterOfficialSystemBean.class).isEmpty());
        assertEquals("欢迎使用云游戏。", rows(list, MsgCenterOfficialSystemBean.class).get(0).getContent());
    }

    @Test
    public void commentTabListsTheLikesOnMyComments() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MsgCenterGoodCommentListFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.msg_recycler);
        await(() -> !likes(list).isEmpty());
        List<MsgCenterGoodCommentArchiveBean> likes = likes(list);
        assertEquals("alice has one like on a comment", 1, likes.size());
        assertEquals("2023-11-20", likes.get(0).getNewtime());
        list.measure(0, 0);
        list.layout(0, 0, 400, 2000);
        TextView label = list.getChildAt(0).findViewById(R.id.tvview);
        assertEquals("点赞了你的评论", label.getText().toString());
    }
}
