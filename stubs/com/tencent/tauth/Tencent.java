/*
 * Stand-in for the QQ Connect SDK's entry class (com.tencent.tauth.Tencent), which is not served.
 * Logins and shares go to the QQ app, which is not here: each request reports
 * ERROR_NOT_INSTALLED when the QQ package is absent, and a cancel by the user when it is present
 * (nobody can confirm in it). No request ever completes.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {

    public static final int ERROR_NOT_INSTALLED = -1;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static void setIsPermissionGranted(boolean granted, String model) {
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, context);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        answer(listener);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(listener);
    }

    /**
     * Results would come back from the QQ app's activity; none is ever started, so there is
     * nothing to hand on.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void answer(IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (isQqInstalled()) {
            listener.onCancel();
        } else {
            listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed", appId));
        }
    }

    private boolean isQqInstalled() {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
