// Stand-in for EasyFloat's interfaces.OnFloatCallbacks (princekin-f EasyFloat 2.0; not served): told
// whether the float was created (createdResult), when it is shown or hidden, touched, dragged and let
// go (dragEnd), and dismiss() when the float is removed.
package com.lzf.easyfloat.interfaces;

import android.view.MotionEvent;
import android.view.View;

public interface OnFloatCallbacks {
    void createdResult(boolean isCreated, String msg, View view);

    void show(View view);

    void hide(View view);

    void touchEvent(View view, MotionEvent event);

    void drag(View view, MotionEvent event);

    void dragEnd(View view);

    void dismiss();
}
