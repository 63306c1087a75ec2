/*
 * Makes a button shrink its text by 2 sp while a finger is down and restore it on release or
 * cancel. The resting size lives in originalTextSize, read from the current text size at
 * construction and replaced by every public setTextSize call, so the touch handler returns to the
 * last size callers set.
 */
package com.bz.bzcloudlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.bz.bzcloudlibrary.utils.ScreenUtils;

public class AutoTextSizeView extends AppCompatButton {
    private int spareInt;
    private float originalTextSize;

    public AutoTextSizeView(@NonNull Context context) {
        super(context);
        initTextSize();
    }

    public AutoTextSizeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTextSize();
    }

    public AutoTextSizeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextSize();
    }

    /**
     * getTextSize returns pixels while setTextSize(float) takes sp, so the value is converted with
     * ScreenUtils.pxToSp before it is stored.
     */
    private void initTextSize() {
        originalTextSize= ScreenUtils.pxToSp(getTextSize());
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent. ACTION_DOWN:
                // super is called directly so the pressed size is not written back into
                // originalTextSize by the override below.
                super.setTextSize(originalTextSize -2);
                break;
            case MotionEvent. ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                super.setTextSize(originalTextSize);
                break;
            default:
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        originalTextSize = size;
    }
}
