package io.melrevan.virtualapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import app.pay.ShareConfig;

import com.briteto.jyengine.WhaleCloud;
import com.bz.bzcloudlibrary.dialog.GameEventDispatcher;

import io.melrevan.virtualapp.manager.CloudGameManager;
import io.melrevan.virtualapp.manager.FeedbackTypeManager;
import io.melrevan.virtualapp.manager.GameDetailActivityNumManager;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.manager.GameListRefreshManager;
import io.melrevan.virtualapp.manager.GreenSpaceConfigManager;
import io.melrevan.virtualapp.manager.HomeActiveManager;
import io.melrevan.virtualapp.manager.LocalInstallListManager;
import io.melrevan.virtualapp.manager.MessageCountManager;
import io.melrevan.virtualapp.manager.OftenGameWaterManager;
import io.melrevan.virtualapp.manager.RecordVideoManager;
import io.melrevan.virtualapp.manager.TaskManager;
import io.melrevan.virtualapp.manager.TeenagerModeManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.utils.BaseUrlResolver;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.lang.reflect.Field;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;

import standin.backend.BackendServer;

/**
 * The manifest's Application as Robolectric starts it for every test (Robolectric picks a "Test"-prefixed
 * class beside the manifest's one). A package under Robolectric has no signing info, which the request
 * headers (AppUtils.getSignedTime) hash; this gives it one before the app starts. Each test starts the app
 * anew in one JVM, as a new process would: the once-per-process singletons start anew, and so does the
 * backend stand-in, which the app then reaches at start (its base-URL lookup) and in every request.
 */
public class TestVirtualApplication extends VirtualApplication {
    @Override
    protected void attachBaseContext(Context base) {
        PackageInfo info = shadowOf(base.getPackageManager()).getInternalMutablePackageInfo(base.getPackageName());
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(signingInfo)).setSignatures(new Signature[]{new Signature("30820001")});
        info.signingInfo = signingInfo;
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        try {
            for (Class<?> singleton : new Class<?>[]{BaseUrlResolver.class, PreferenceHelper.class, UserManager.class,
                    TeenagerModeManager.class, SettingsStore.class, RecordVideoManager.class,
                    LocalInstallListManager.class, CloudGameManager.class, WhaleCloud.class, MessageCountManager.class,
                    FeedbackTypeManager.class, GameFilterManager.class, OftenGameWaterManager.class,
                    GameDetailActivityNumManager.class, GreenSpaceConfigManager.class, HomeActiveManager.class,
                    GameListRefreshManager.class, TaskManager.class}) {
                set(singleton, "instance", null);
            }
            // nor a cloud-game SDK session (its queue Timer would poll on into this test) or listeners of the last one
            Field session = com.bz.bzcloudlibrary.CloudGameManager.class.getDeclaredField("session");
            session.setAccessible(true);
            if (session.get(null) != null) {
                ((com.bz.bzcloudlibrary.dialog.GameQueueManager) session.get(null)).stopTimers();
            }
            set(com.bz.bzcloudlibrary.CloudGameManager.class, "sdkLoaded", false);
            set(com.bz.bzcloudlibrary.CloudGameManager.class, "session", null);
            set(com.bz.bzcloudlibrary.CloudGameManager.class, "tokenFetching", false);
            GameEventDispatcher.clearListeners();
            // nor a dialog or device id of the last one
            io.melrevan.virtualapp.utils.DialogUtils.currentDialog = null;
            BaseParams.phoneImei = BaseParams.deviceId = BaseParams.imei = null;
            // nor the invite code a copied "SW_YQ:" text left
            io.melrevan.virtualapp.ui.MainActivity.inviteCode = null;
            // ButterKnife's click debounce re-enables itself through a main-looper message, which a test
            // that ends right after a click leaves in the queue Robolectric clears
            set(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
            // the third-party app ids and login configuration a new process starts without (the start fetches them)
            ShareConfig.qqAppId = ShareConfig.wxAppId = ShareConfig.wxAppSecret = "";
            io.melrevan.virtualapp.utils.ThirdPartyLoginUtils.loginConfigure = null;
            BackendServer.stop();
            BackendServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void set(Class<?> type, String field, Object value) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
