// Part of the XPopup stand-in (li-xiaojun XPopup 2.x; not served): hands the Builder's settings to a
// popup (the fields are package-private to core).
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public final class PopupSettings {
    private PopupSettings() {
    }

    public static void apply(BasePopupView popup, View atView, PopupPosition position, int offsetX, boolean hasShadowBg) {
        popup.hasShadowBg = hasShadowBg;
        if (popup instanceof HorizontalAttachPopupView) {
            HorizontalAttachPopupView attach = (HorizontalAttachPopupView) popup;
            attach.atView = atView;
            attach.popupPosition = position;
            attach.offsetX = offsetX;
        }
    }
}
