/*
 * Abstract FrameLayout base for styled buttons. It only forwards the four standard constructors
 * and requires a setFunState implementation, which ButtonCircleStyleView uses to show or hide a
 * small state badge.
 */
package com.bz.bzcloudlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseStyleView extends FrameLayout {



    public BaseStyleView(@NonNull Context context) {
        super(context);
    }

    public BaseStyleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseStyleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseStyleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public abstract void setFunState(int state);
}
