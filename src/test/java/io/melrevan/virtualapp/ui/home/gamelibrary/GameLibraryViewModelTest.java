package io.melrevan.virtualapp.ui.home.gamelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.Utils;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.bean.CategoryTabBean;
import io.melrevan.virtualapp.bean.GameDetailBean;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.lang.reflect.Field;
import java.util.List;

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
 * The game library tab (C3): its view model loads the categories and the games of the "all" tab
 * from the backend stand-in into the lists the fragment shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameLibraryViewModelTest.TestApp.class)
public class GameLibraryViewModelTest {
    public static class TestApp extends TinkerApplication {
        public TestApp() {
            super(0);
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext2.application = app;
        AppContext2.sharedPreferences = app.getSharedPreferences("library_test", 0);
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
    }

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
    }

    private static Object await(MutableLiveData<Object> data) throws InterruptedException {
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data.getValue();
    }

    @Test
    public void categoriesAndTheAllTabGamesArriveAsLists() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameLibraryViewModel viewModel = new GameLibraryViewModel();
        viewModel.setActivity(activity);

        viewModel.initialize();
        Object categories = await(viewModel.getCategoryLiveData());
        assertTrue(String.valueOf(categories), categories instanceof List);
        List<?> tabs = (List<?>) categories;
        assertFalse(tabs.isEmpty());
        assertEquals("策略", ((CategoryTabBean) tabs.get(0)).getName());

        viewModel.refresh(-1);
        Object games = await(viewModel.getListLiveData());
        assertTrue(String.valueOf(games), games instanceof List);
        List<?> list = (List<?>) games;
        assertEquals("the stand-in's 12 games fit on the first page", 12, list.size());
        assertEquals("星海远征", ((GameDetailBean) list.get(0)).getName());
        // fewer than a page: no next page is asked for
        assertFalse(viewModel.getHasMore());
        assertEquals(2, viewModel.getPage());
    }
}
