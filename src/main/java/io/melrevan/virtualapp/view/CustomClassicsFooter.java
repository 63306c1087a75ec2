/*
 * Extends the refresh library's classic load-more footer only so callers can ask whether it is in
 * the no-more-data state.
 */
package io.melrevan.virtualapp.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * @Description: 自定义classicsFooter
 */
public class CustomClassicsFooter extends ClassicsFooter {

    public CustomClassicsFooter(Context context) {
        this(context, null);
    }

    public CustomClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Public read of the inherited mNoMoreData, returned unchanged.
     */
    public boolean isNoMoreData() {
        return mNoMoreData;
    }
}
