// Stand-in for XPopup's core.HorizontalAttachPopupView (li-xiaojun XPopup 2.x; not served): a popup
// placed beside its anchor view (to its left for PopupPosition.Left), vertically centred on it and
// moved by offsetX.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class HorizontalAttachPopupView extends BasePopupView {
    View atView;
    PopupPosition popupPosition;
    int offsetX;

    public HorizontalAttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (atView == null) {
            return;
        }
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        atView.getLocationOnScreen(location);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = popupPosition == PopupPosition.Left || popupPosition == null
                ? location[0] - getMeasuredWidth() + offsetX
                : location[0] + atView.getWidth() + offsetX;
        lp.y = location[1] + atView.getHeight() / 2 - getMeasuredHeight() / 2;
        window.setAttributes(lp);
    }
}
