// Stand-in for XPopup's interfaces.OnSrcViewUpdateListener (li-xiaojun XPopup 2.x; not served): told
// the viewer's page so the caller can point the viewer at the thumbnail of that page (updateSrcView).
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
