/*
 * Horizontal LinearLayout; layoutImages removes all existing children, then walks the image list,
 * reading the screen width in pixels once per entry.
 */
package io.melrevan.virtualapp.view;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

public class MutiImageView extends LinearLayout {
    public MutiImageView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    int columnCount;

    public void layoutImages(List<String> images, int imageWidth, int imageHeight) {
        removeAllViews();
        int size = images.size();
        for (String item : images) {
            int widthPixels = getResources().getDisplayMetrics().widthPixels;
        }
    }
}
