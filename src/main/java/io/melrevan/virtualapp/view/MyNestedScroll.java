/*
 * NestedScrollView that, on each scroll change, tells a listener whether the last child laid out
 * by a given LinearLayoutManager is fully visible and ends above the bottom of the screen. The
 * manager must be set with setLinearLayoutManager; until then the check always reports false.
 */
package io.melrevan.virtualapp.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

public class MyNestedScroll extends NestedScrollView {

    private final String TAG = "MyNestedScroll";

    int screenHeight;

    private LinearLayoutManager layoutManager;

    private void initScreenHeight() {
        // Screen height in pixels, read once at construction and used as the lower bound of the
        // visible area.
        screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public MyNestedScroll(@NonNull Context context) {
        super(context);
        initScreenHeight();
    }

    public MyNestedScroll(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScreenHeight();
    }

    public MyNestedScroll(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenHeight();
    }

    private BottomStateListener bottomListener;

    public boolean isBottomOfList() {
        View lastItem = null;
        if (layoutManager != null) {
            // getChildCount counts only the children currently attached, so this is the last
            // laid-out item, not the last item in the adapter.
            int lastItemPosition = layoutManager.getChildCount();
            lastItem = layoutManager.getChildAt(lastItemPosition - 1);
        }
        if (lastItem == null) return false; // 为空判断不出来
        if (!lastItem.isShown()) {
            return false;
        }

        // 判断最后条目是否完整显示在屏幕内
        Rect rect = new Rect();
        // The rect holds only the visible part in screen coordinates; a 120px item with just 80px
        // showing gives unequal heights and reports false.
        lastItem.getGlobalVisibleRect(rect);
        int itemHeight = lastItem.getHeight();
        int itemShownHeight = rect.bottom - rect.top;

        return rect.bottom < screenHeight && itemHeight == itemShownHeight;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (bottomListener != null) {
            // Called on every scroll change, not only when the result flips, so the listener may
            // receive the same value many times in a row.
            bottomListener.onBottomStateChanged(isBottomOfList());
        }
    }

    public void setIsBottomOfList(BottomStateListener isBottomOfList) {
        bottomListener = isBottomOfList;
    }

    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    public interface BottomStateListener {
        void onBottomStateChanged(boolean isBottomOfList);
    }
}
