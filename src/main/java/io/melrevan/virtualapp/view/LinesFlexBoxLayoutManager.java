package io.melrevan.virtualapp.view;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Flexbox layout that shows at most a given number of lines; items past the last line are left out.
 */
public class LinesFlexBoxLayoutManager extends FlexboxLayoutManager {

    public LinesFlexBoxLayoutManager(Context context) {
        super(context);
    }

    public void setMaxLines(int maxLines) {
        setMaxLine(maxLines);
    }
}
