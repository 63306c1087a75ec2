package io.melrevan.virtualapp.ui.me.myproperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.Utils;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.bean.PropertyBean;
import io.melrevan.virtualapp.bean.UserBean;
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
 * My assets (F7): a tab of the assets screen loads the signed-in user's ledger from the backend
 * stand-in into its view model's list and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyPropertyItemFragmentTest.TestApp.class)
public class MyPropertyItemFragmentTest {
    public static class TestApp extends TinkerApplication {
        public TestApp() {
            super(0);
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext2.application = app;
        AppContext2.sharedPreferences = app.getSharedPreferences("property_test", 0);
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
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("username", "alice");
        params.put("password", "alice123");
        UserBean[] user = new UserBean[1];
        ApiClient.requestWithoutCache(app, ServiceInterface.userLogin, params, new SignedCallback<UserBean>(app, UserBean.class) {
            @Override
            public void onSuccess(UserBean response, int id) {
                user[0] = response;
            }
        });
        for (int i = 0; i < 500 && user[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        UserManager.getInstance().setUser(user[0]);
    }

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
    }

    @Test
    public void timeTabShowsTheLedgerFromTheBackend() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyPropertyItemFragment fragment = new MyPropertyItemFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MyPropertyFragmentViewModel viewModel = new ViewModelProvider(fragment).get(MyPropertyFragmentViewModel.class);

        for (int i = 0; i < 500 && viewModel.getPropertyLiveData().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<PropertyBean> list = viewModel.getPropertyLiveData().getValue();
        assertNotNull(fragment.binding.tvPop.getText().toString(), list);
        assertFalse(list.isEmpty());
        assertEquals(list.size(), fragment.binding.recyclerView.getAdapter().getItemCount());
        assertNotNull(list.get(0).getName());
    }
}
