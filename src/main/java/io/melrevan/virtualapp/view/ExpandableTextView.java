package io.melrevan.virtualapp.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that shows at most maxLines lines, ending in "...展开" when it is longer; tapping 展开 opens
 * the whole text, followed by "收起", which closes it again. initWidth gives the width the lines are
 * measured against (the view may not be laid out yet); the callback hears every open and close.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "...";
    private static final String OPEN_SUFFIX = "展开";
    private static final String CLOSE_SUFFIX = "收起";

    private CharSequence originalText = "";
    private int initWidth;
    private int maxLinesCollapsed;
    private boolean opened;
    private boolean hasAnimation;
    private boolean closeInNewLine;
    private OpenCloseCallback openCloseCallback;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (maxLinesCollapsed == 0) {
            maxLinesCollapsed = 3;
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void initWidth(int width) {
        initWidth = width;
    }

    /** The number of lines shown while closed; the view itself never cuts the text. */
    @Override
    public void setMaxLines(int maxLines) {
        maxLinesCollapsed = maxLines;
        super.setMaxLines(Integer.MAX_VALUE);
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOpenAndCloseCallback(OpenCloseCallback openCloseCallback) {
        this.openCloseCallback = openCloseCallback;
    }

    public void setOriginalText(CharSequence text) {
        originalText = text == null ? "" : text;
        opened = false;
        render();
    }

    public void switchOpenClose() {
        opened = !opened;
        render();
        if (openCloseCallback != null) {
            if (opened) {
                openCloseCallback.onOpen();
            } else {
                openCloseCallback.onClose();
            }
        }
    }

    public void expand() {
        if (!opened) {
            switchOpenClose();
        }
    }

    private void render() {
        int width = initWidth - getPaddingLeft() - getPaddingRight();
        Layout layout = width > 0 ? layoutOf(originalText, width) : null;
        if (layout == null || layout.getLineCount() <= maxLinesCollapsed) {
            setText(originalText);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (opened) {
            text.append(originalText);
            if (closeInNewLine) {
                text.append('\n');
            }
            appendSwitch(text, CLOSE_SUFFIX);
        } else {
            // Cut the last shown line until it has room for "...展开".
            int end = layout.getLineEnd(maxLinesCollapsed - 1);
            CharSequence head = originalText.subSequence(0, end);
            while (end > 0 && layoutOf(new SpannableStringBuilder(head).append(ELLIPSIS).append(OPEN_SUFFIX), width).getLineCount() > maxLinesCollapsed) {
                end--;
                head = originalText.subSequence(0, end);
            }
            text.append(head).append(ELLIPSIS);
            appendSwitch(text, OPEN_SUFFIX);
        }
        setText(text);
        if (hasAnimation) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200).start();
        }
    }

    private void appendSwitch(SpannableStringBuilder text, String label) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                switchOpenClose();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FFAE00"));
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private Layout layoutOf(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    public interface OpenCloseCallback {
        void onOpen();

        void onClose();
    }
}
