// Stand-in for XPopup's XPopup under its obfuscated name b_2 (li-xiaojun XPopup 2.x; not served):
// b_3 is its Builder; t(...) and v(...) are the obfuscated asImageViewer(...) for a list of images
// and for one image.
package com.lxj.xpopup;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class b_2 {
    public static class b_3 extends XPopup.Builder {
        public b_3(Context context) {
            super(context);
        }

        public ImageViewerPopupView t(ImageView srcView, int currentPosition, List<?> urls,
                                      OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
            ImageViewerPopupView popupView = new ImageViewerPopupView(context);
            popupView.setSrcView(srcView, currentPosition)
                    .setImageUrls(urls)
                    .setSrcViewUpdateListener(srcViewUpdateListener)
                    .setXPopupImageLoader(imageLoader);
            asCustom(popupView);
            return popupView;
        }

        public ImageViewerPopupView v(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            ImageViewerPopupView popupView = new ImageViewerPopupView(context);
            popupView.setSingleSrcView(srcView, url).setXPopupImageLoader(imageLoader);
            asCustom(popupView);
            return popupView;
        }
    }
}
