package io.melrevan.virtualapp.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

/**
 * 大图浏览的图片加载器: 用 Glide 把地址加载进浏览页的 ImageView。
 * itemViewList 为列表中对应的缩略图 View (可为空)。
 */
public class CoverSaveListener implements XPopupImageLoader {
    private final List itemViewList;

    public CoverSaveListener() {
        this(null);
    }

    public CoverSaveListener(List itemViewList) {
        this.itemViewList = itemViewList;
    }

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        if (imageView == null || uri == null) {
            return;
        }
        Glide.with(imageView).load(uri).into(imageView);
    }
}
