// Stand-in for EasyFloat's interfaces.OnInvokeView (princekin-f EasyFloat 2.0; not served): gets the
// float's view once its layout is inflated.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
