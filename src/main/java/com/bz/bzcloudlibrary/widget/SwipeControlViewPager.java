/*
 * View pager whose swiping stays off until setSwipeable(true) is called. While it is off the pager
 * neither intercepts nor handles touches, so child views still receive them and pages change only
 * through code.
 */
package com.bz.bzcloudlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可控制滑动
 */
public class SwipeControlViewPager extends ViewPager {

    private boolean swipeable = false;

    public SwipeControlViewPager(Context context) {
        super(context);
    }

    public SwipeControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeable && super.onTouchEvent(event);
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }


}
