package io.melrevan.virtualapp.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;

import common.ui.toast.ToastUtils;

import java.io.File;

/**
 * 封面图保存到相册。
 */
public class CoverSaver {

    /**
     * 后台下载 url 指向的图片并存入相册, 结果以 toast 提示。loader 为大图浏览所用的加载器。
     */
    public static void saveImage(Context context, CoverSaveListener loader, Object url) {
        if (context == null || url == null) {
            return;
        }
        final Context app = context.getApplicationContext();
        new Thread(() -> {
            File file = null;
            try {
                Bitmap bitmap = Glide.with(app).asBitmap().load(url).submit().get();
                file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final boolean ok = file != null;
            ThreadUtils.runOnUiThread(() -> ToastUtils.show(ok ? "已保存到相册" : "保存失败"));
        }, "cover-saver").start();
    }

    /**
     * 代码中以编码形式保存的文字: 此处不解码, 原样返回。
     */
    public static String decode(String encoded) {
        return encoded;
    }
}
