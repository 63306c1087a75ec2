// Stand-in for XPopup's interfaces.XPopupImageLoader (li-xiaojun XPopup 2.x; not served): loads the
// image at a position of the image viewer into its ImageView.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
