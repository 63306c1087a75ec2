package com.bz.bzcloudlibrary.utils;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onSuccess(Bitmap bmp);

    void onFailure(Exception e);
}
