// Stand-in for XPopup's interfaces.OnSrcViewUpdateListener under its obfuscated name d.g
// (li-xiaojun XPopup 2.x; not served): told the viewer's page so the caller can point the viewer
// at the thumbnail of that page (updateSrcView).
package com.lxj.xpopup.d;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface g {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
