package io.melrevan.virtualapp.utils;

import android.widget.ImageView;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;

import java.util.List;

/**
 * 图片大图浏览, 即 DialogUtils.showImageViewer。
 */
public class ViewUtil {

    public static void showImageViewer(ImageView view, int position, List imgList, List itemViewList, OnSrcViewUpdateListener onSrcViewUpdateListener) {
        DialogUtils.showImageViewer(view, position, imgList, itemViewList, onSrcViewUpdateListener);
    }
}
