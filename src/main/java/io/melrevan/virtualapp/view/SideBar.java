/*
 * Draws 27 index labels stacked in equal cells over the view's height and maps touch positions
 * back to the same cells. The highlighted letter is held in one field. Both setCurrentLetter and
 * touch handling update it, so a screen can also move the highlight as its list scrolls. All touch
 * events are consumed.
 */
package io.melrevan.virtualapp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index ("#", then A to Z) beside a list. Touching or sliding over it reports the
 * letter under the finger; lifting the finger reports the release. The current letter is drawn
 * highlighted.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener onLetterChangeListener;
    private String currentLetter;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener onLetterChangeListener) {
        this.onLetterChangeListener = onLetterChangeListener;
    }

    public void setCurrentLetter(String letter) {
        currentLetter = letter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a height of 540 gives cells of 20 px; letter i sits centred at 20 * i + 10.
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(LETTERS[i].equals(currentLetter) ? Color.parseColor("#FFAE00") : Color.parseColor("#999999"));
            // Subtracting half of ascent plus descent centres the glyphs on the cell middle rather
            // than placing the baseline there.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Release keeps the last letter highlighted; only the listener is told.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (onLetterChangeListener != null) {
                onLetterChangeListener.onLetterReleased();
            }
            return true;
        }
        // Example: for a height of 540 and a touch at y 35, 35 / 540 * 27 = 1.75, so the index is
        // 1 and the letter is "A".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamping maps a finger dragged above or below the view to "#" or "Z".
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // A slide reports only on entering a new letter; a fresh press always reports, even on the
        // highlighted letter.
        if (!LETTERS[index].equals(currentLetter) || action == MotionEvent.ACTION_DOWN) {
            setCurrentLetter(LETTERS[index]);
            if (onLetterChangeListener != null) {
                onLetterChangeListener.onLetterChanged(LETTERS[index]);
            }
        }
        return true;
    }

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);

        void onLetterReleased();
    }
}
