package io.melrevan.virtualapp.view;

import android.content.Context;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

/**
 * Flexbox layout that shows at most a given number of lines; items past the last line are left out.
 */
public class LinesFlexBoxLayoutManager extends FlexboxLayoutManager {

    private int maxLines = NOT_SET;

    public LinesFlexBoxLayoutManager(Context context) {
        super(context);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    /**
     * The lines past maxLines are dropped from the list the layout fills from, so their items are not
     * laid out (setMaxLine would only stop wrapping and squeeze them into the last line).
     */
    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> flexLines = super.getFlexLinesInternal();
        if (maxLines != NOT_SET && flexLines.size() > maxLines) {
            flexLines.subList(maxLines, flexLines.size()).clear();
        }
        return flexLines;
    }
}
