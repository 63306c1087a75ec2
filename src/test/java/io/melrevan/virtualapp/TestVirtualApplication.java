package io.melrevan.virtualapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import io.melrevan.virtualapp.utils.BaseUrlResolver;

import java.lang.reflect.Field;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;

/**
 * The manifest's Application as Robolectric starts it for every test (Robolectric picks a "Test"-prefixed
 * class beside the manifest's one). A package under Robolectric has no signing info, which the request
 * headers (AppUtils.getSignedTime) hash; this gives it one before the app starts. Each test starts the app
 * anew in one JVM, so the base-URL lookup, a once-per-process singleton, starts anew too.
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
            Field instance = BaseUrlResolver.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
