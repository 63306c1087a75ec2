// Stand-in for youth Banner 1.4's loader.ImageLoader (com.youth.banner:banner 1.4; not served): makes
// the ImageView of one banner page and loads an image path into it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
