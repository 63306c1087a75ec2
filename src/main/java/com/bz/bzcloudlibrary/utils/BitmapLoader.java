package com.bz.bzcloudlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a picture from a URL off the main thread; the callback runs on that thread.
 */
public final class BitmapLoader {
    private static final OkHttpClient client = new OkHttpClient();

    private BitmapLoader() {
    }

    public static void load(Context context, String url, BitmapCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onFailure(new IllegalArgumentException("empty url"));
            return;
        }
        new Thread(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                try (InputStream in = response.body().byteStream()) {
                    Bitmap bmp = BitmapFactory.decodeStream(in);
                    if (bmp == null) {
                        throw new IOException("not a picture: " + url);
                    }
                    callback.onSuccess(bmp);
                }
            } catch (Exception e) {
                callback.onFailure(e);
            }
        }, "BitmapLoader").start();
    }
}
