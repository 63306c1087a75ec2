package com.briteto.common.util;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class JyPermission {
    private JyPermission() {
    }

    public static boolean isCameraPermissionGranted(Application application) {
        return ContextCompat.checkSelfPermission(application, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
}
