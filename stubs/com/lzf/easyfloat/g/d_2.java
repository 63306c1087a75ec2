// Stand-in for EasyFloat's interfaces.OnFloatCallbacks under its obfuscated name g.d_2 (princekin-f
// EasyFloat 2.0; not served). e = createdResult(isCreated, message, view); c = show(view);
// d = hide(view); a = touchEvent(view, event); b = drag(view, event); f = dragEnd(view);
// dismiss() when the float is removed.
package com.lzf.easyfloat.g;

import android.view.MotionEvent;
import android.view.View;

public interface d_2 {
    void e(boolean isCreated, String msg, View view);

    void c(View view);

    void d(View view);

    void a(View view, MotionEvent event);

    void b(View view, MotionEvent event);

    void f(View view);

    void dismiss();
}
