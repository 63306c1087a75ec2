package io.melrevan.virtualapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One tag of a game's tag row. Tags are separated by a thin vertical line drawn at the right of
 * each tag; the last tag of the row draws none.
 */
public class GameTabTextView extends AppCompatTextView {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int gap;
    private boolean lastTab;

    public GameTabTextView(Context context) {
        super(context);
        gap = (int) (5 * getResources().getDisplayMetrics().density);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density / 2));
        setPadding(0, 0, gap * 2, 0);
    }

    public void setLastTab(boolean lastTab) {
        this.lastTab = lastTab;
        setPadding(0, 0, lastTab ? 0 : gap * 2, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!lastTab) {
            linePaint.setColor(getCurrentTextColor());
            float x = getWidth() - gap;
            float h = getTextSize() * 0.8f;
            canvas.drawLine(x, (getHeight() - h) / 2, x, (getHeight() + h) / 2, linePaint);
        }
    }
}
