/*
 * Draws a radial menu: a centre button that, while pressed or when expanded, shows a ring of equal
 * slices with labels and reports the slice under a dragged finger. A gesture must begin inside the
 * central third of the view; onTouchEvent then sets pressed, tracks selectedSlice while the finger
 * moves and clears both on release. onDraw paints slices, dividers and labels on an offscreen
 * layer, cuts out a central oval, then draws the outer rim and the centre image or circle plus
 * text on top. The setters return this for chaining and do not invalidate; refresh redraws.
 */
package com.bz.bzcloudlibrary.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.utils.ScreenUtils;

public class CustomRouletteView extends View {

    private OnSliceSelectedListener listener;

    private boolean pressed;
    /**
     * Text sizes are computed as 33 * width / (140 * density) pixels: width 280 with density 2
     * gives 33.
     */
    private float density;
    private int sliceCount = 8;
    private String[] sliceTexts = new String[]{"1", "2", "3", "4", "5", "6", "7", "8"};
    /**
     * -1 means no slice is highlighted, either at rest or while the finger is over the centre.
     */
    private int selectedSlice = -1;
    private int strokeWidth = 1;
    private int strokeColor = 0x44666666;
    private int sliceTextColor = 0xFF666666;
    private int selSliceColor = 0x88000000;

    private String centerText = "轮盘";
    private int centerTextColor = 0x99666666;

    private int sliceColor = 0x44000000;
    private int circleColor = 0x00000000;
    private int circleStrokeWidth = 3;
    private int centerSrcId = 0;
    private int selCenterSrcId = 0;


    private boolean expanded;
    private Paint slicePaint;
    private Paint strokePaint;
    private RectF sliceBounds;
    private TextPaint textPaint;


    public CustomRouletteView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Without a centre image, a ring of radius width / 6 minus half the stroke is drawn, so the
     * stroke ends at the central third. With an image, it is decoded on every draw, and
     * selCenterSrcId, when set, is used while pressed.
     */
    private void drawCenter(Canvas canvas, int width, int height) {
        int _x = width / 2;
        int _y = height / 2;
        if (centerSrcId == 0) {
            strokePaint.setColor(circleColor);
            strokePaint.setStrokeWidth(circleStrokeWidth);
            canvas.drawCircle(_x, _y, width / 6 - (circleStrokeWidth / 2), strokePaint);
            return;
        }
        Bitmap centerBitmap = BitmapFactory.decodeResource(getResources(), pressed && selCenterSrcId != 0 ? selCenterSrcId : centerSrcId);
        int bitmapWidth = centerBitmap.getWidth();
        int bitmapHeight = centerBitmap.getHeight();
        Rect srcRect = new Rect();
        srcRect.set(0, 0, bitmapWidth, bitmapHeight);
        Rect destRect = new Rect();
        // The image takes 41.3% of the width and is centred by giving half of the remaining 58.7%
        // as padding: width 200 gives padding 58 and size 82.
        int padding = (int) ((width * 0.587f) / 2);
        int size = (int) (width * 0.413f);
        destRect.set(padding, padding, padding + size, padding + size);
        canvas.drawBitmap(centerBitmap, srcRect, destRect, slicePaint);


    }

    /**
     * Draws each newline-separated line centred horizontally. A single line is vertically centred
     * by its measured bounds height. With several lines, the first baseline sits 7 px above the
     * middle and each later one textHeight * index + 3 below it, where textHeight is that line's
     * own bounds height.
     */
    private void drawCenterText(Canvas canvas, int width, int height) {
        String[] strings = centerText.split("\n");
        int index = 0;
        for (String line : strings) {
            Rect rect = new Rect();
            rect.left = 0;
            rect.right = 20;
            textPaint.getTextBounds(line, 0, line.length(), rect);
            float textHeight = rect.height();
            float textWidth = rect.width();
            textPaint.setColor(centerTextColor);
            textPaint.setTextSize((33 * width) / (140 * density));
            if (strings.length == 1) {
                canvas.drawText(line, width / 2, height / 2 + textHeight / 2, textPaint);
            } else if (index == 0) {
                canvas.drawText(line, width / 2, height / 2 + textHeight * index - 7, textPaint);
            } else {
                canvas.drawText(line, width / 2, height / 2 + textHeight * index + 3, textPaint);

            }
            index++;
        }
    }

    /**
     * Places the label at the slice's middle angle, two thirds of the radius out from the centre.
     * _x and _y receive the full width and height, so halving them gives the centre. With 8
     * slices, slice 0 spans 0 to 45 degrees and its label sits at 22.5 degrees.
     */
    private void drawSliceText(Canvas canvas, String sliceText, float startAngle, float sweepAngle, int _x, int _y, int radius) {
        float angle = startAngle + sweepAngle / 2;
        double radians = Math.toRadians(angle);
        Rect rect = new Rect();
        textPaint.getTextBounds(sliceText, 0, sliceText.length(), rect);
        float textHeight = rect.height();
        float textWidth = rect.width();
        textPaint.setTextSize((33 * _x) / (140 * density));
        textPaint.setColor(sliceTextColor);
        float x = (float) (_x / 2f + (radius * 2 / 3) * Math.cos(radians));
        float y = (float) (_y / 2f + (radius * 2 / 3) * Math.sin(radians));
        float textY = y + textHeight / 2;
        canvas.drawText(sliceText, x, textY, textPaint);

    }


    /**
     * Maps a point to a slice by its angle around the centre. Points in the central third's square
     * return -1, while onDraw cuts an oval. With y pointing down, angles grow clockwise from 3
     * o'clock, matching drawArc's start angles. With 8 slices, a point straight below the centre
     * gives 90 degrees and index 90 / 45 = 2.
     */
    private int sliceAt(float x, float y) {
        // 计算圆的中心坐标
        int width = getWidth();
        int height = getHeight();
        int radius = Math.min(width, height) / 2;
        float centerX = width / 2f;
        float centerY = height / 2f;

        // 计算触摸点相对于中心点的坐标
        float dx = x - centerX;
        float dy = y - centerY;
// 判断点击点是否在中间区域
        if (x > width / 3 && x < width * 2 / 3 && y > height / 3 && y < height * 2 / 3) {
            return -1; // 返回特定值表示点击点在中间区域
        }

        // 计算触摸点相对于水平轴的角度
        double angle = Math.toDegrees(Math.atan2(dy, dx));

        // 调整角度范围到 [0, 360]
        if (angle < 0) {
            angle += 360;
        }

        // 计算扇区大小
        float sliceAngle = 360f / sliceCount;

        // 计算触摸点所属的扇区索引
        int sliceIndex = (int) (angle / sliceAngle);

        return sliceIndex;
    }


    /**
     * The view uses a software layer, and onDraw relies on saveLayer with a DST_OUT xfermode to
     * cut the centre out of the slices. sliceCount is reset from the label array, so the number of
     * labels decides the number of slices.
     */
    private void initPaints() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        slicePaint = new Paint();
        slicePaint.setAntiAlias(true);
        slicePaint.setFilterBitmap(true);
        sliceBounds = new RectF();
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        density = Resources.getSystem().getDisplayMetrics().scaledDensity;
        sliceCount = sliceTexts.length;
    }

    public void refresh() {
        invalidate();
    }

    /**
     * 外边框样式（圆心样式）
     */
    public CustomRouletteView setCircleColor(int circleStokeColor) {
        this.circleColor = circleStokeColor;
        return this;
    }

    /**
     * 圆边框线宽（圆心样式）
     */
    public CustomRouletteView setCircleStrokeWidth(int circleStrokeWidth) {
        this.circleStrokeWidth = circleStrokeWidth;
        return this;
    }

    /**
     * 选中时圆心图
     */
    public CustomRouletteView setSelCenterSrc(int selCenterSrcId) {
        this.selCenterSrcId = selCenterSrcId;
        return this;
    }

    /**
     * 圆心图
     */
    public CustomRouletteView setCenterSrc(int centerSrcId) {
        this.centerSrcId = centerSrcId;
        return this;
    }

    /**
     * 中心文字
     */
    public CustomRouletteView setCenterText(String centerText) {
        // Text without a line break and longer than two characters is split after its first two
        // characters. replace acts on every occurrence of that pair, so "abcab" becomes
        // "ab\ncab\n".
        if (centerText.contains("\n") || centerText.length() <= 2) {
            this.centerText = centerText;
            return this;
        }
        String sub = centerText.substring(0, 2);
        this.centerText = centerText.replace(sub, sub + "\n");
        return this;
    }

    /**
     * 文字颜色
     */
    public CustomRouletteView setCenterTextColor(int centerTextColor) {
        this.centerTextColor = centerTextColor;
        return this;
    }

    /**
     * 设置展开（会一直显示）
     */
    public CustomRouletteView setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    /**
     * 默认扇区颜色
     */
    public CustomRouletteView setSliceColor(int sliceColor) {
        this.sliceColor = sliceColor;
        return this;
    }

    /**
     * 选中颜色
     */
    public CustomRouletteView setSelSliceColor(int sliceSelColor) {
        this.selSliceColor = sliceSelColor;
        return this;
    }

    /**
     * 绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int radius = Math.min(width, height) / 2;
        // Without a press or expanded, only the centre image or circle and the centre text are
        // drawn.
        if (pressed || expanded) {
            // Slices go on their own layer so the later DST_OUT oval erases only them, not what is
            // already on the canvas below.
            int layerID = canvas.saveLayer(null,
                    null, Canvas.ALL_SAVE_FLAG);

            float sliceAngle = 360f / sliceCount;
            for (int i = 0; i < sliceCount; i++) {
                float startAngle = i * sliceAngle;
                float sweepAngle = 360F / sliceCount;
                sliceBounds.set(width / 2 - radius, height / 2 - radius, width / 2 + radius, height / 2 + radius);
                if (i == selectedSlice) {
                    slicePaint.setColor(selSliceColor);
                } else {
                    slicePaint.setColor(sliceColor);
                }
                canvas.drawArc(sliceBounds, startAngle, sweepAngle,
                        true, slicePaint);

                strokePaint.setColor(strokeColor);
                strokePaint.setStrokeWidth(strokeWidth);
                // The divider at angle 0 is drawn on the last iteration, which puts it above the
                // fill of the last slice, whose arc ends at 360 degrees.
                if (i == sliceCount - 1) {
                    // Dividers run from a third of the radius to the rim, the radius of the oval
                    // cut out below when the view is square.
                    float x1 = (width / 2) + (float) ((radius / 3) * Math.cos(Math.toRadians(0)));
                    float y1 = (height / 2) + (float) ((radius / 3) * Math.sin(Math.toRadians(0)));

                    // 计算终点坐标
                    float x2 = width / 2 + (float) ((radius) * Math.cos(Math.toRadians(0)));
                    float y2 = height / 2 + (float) ((radius) * Math.sin(Math.toRadians(0)));

                    canvas.drawLine(x1, y1, x2, y2, strokePaint);
                }
                if (i > 0) {
                    float x1 = width / 2f + (float) ((radius / 3) * Math.cos(Math.toRadians(startAngle)));
                    float y1 = height / 2f + (float) ((radius / 3) * Math.sin(Math.toRadians(startAngle)));
                    float x2 = (float) (width / 2 + (radius) * Math.cos(Math.toRadians(startAngle)));
                    float y2 = (float) (height / 2 + (radius) * Math.sin(Math.toRadians(startAngle)));
                    canvas.drawLine(x1, y1, x2, y2, strokePaint);
                }

                drawSliceText(canvas, sliceTexts[i], startAngle, sweepAngle, width, height, radius);
            }
            // DST_OUT with an opaque colour erases the layer inside the oval. The xfermode is
            // reset afterwards because slicePaint is reused for the centre bitmap.
            slicePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            slicePaint.setColor(Color.RED);
            canvas.drawOval(width / 3, height / 3, width / 3 * 2, height / 3 * 2, slicePaint);
            slicePaint.setXfermode(null);
            canvas.restoreToCount(layerID);
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(3);
            // The outer rim is drawn after the layer is restored, with a fixed 3 px width rather
            // than strokeWidth.
            canvas.drawCircle(width / 2, height / 2, radius, strokePaint);
        }
        drawCenter(canvas, width, height);
        drawCenterText(canvas, width, height);
    }

    /**
     * 触摸扇区索引
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A gesture is accepted only if it starts inside the central third. Returning false
        // otherwise lets the touch go to views behind, and no later events of that gesture reach
        // this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int width = getWidth();
            int height = getHeight();
            float x = event.getX();
            float y = event.getY();
// 判断点击点是否在中间区域
            if (x > width / 3 && x < width * 2 / 3 && y > height / 3 && y < height * 2 / 3) {
                pressed = true;
                selectedSlice = -1;
                invalidate();
                return true;
            }
            return false;

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Moving back over the centre yields -1, which clears the highlight without calling
            // the listener. The listener fires only when the index changes, so a slice is reported
            // once each time the finger enters it.
            int sliceIndex = sliceAt(event.getX(), event.getY());
            if (sliceIndex != selectedSlice) {
                selectedSlice = sliceIndex;
                invalidate();
                if (listener != null && sliceIndex >= 0) {
                    listener.onSliceSelected(selectedSlice);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            pressed = false;
            selectedSlice = -1;
            invalidate();
        }
        return true;
    }

    /**
     * 扇区文字
     */
    public CustomRouletteView setSliceTexts(String[] sliceText) {
        // sliceCount follows the array length, so onDraw and sliceAt use one slice per label. A
        // redraw needs refresh or invalidate.
        this.sliceTexts = sliceText;
        this.sliceCount = sliceText.length;
        return this;
    }

    public CustomRouletteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 文字颜色
     */
    public CustomRouletteView setSliceTextColor(int sliceTextColor) {
        this.sliceTextColor = sliceTextColor;
        return this;
    }

    public CustomRouletteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CustomRouletteView, defStyleAttr, 0);
        // Attributes override the field defaults; the stroke width falls back to 1 dp converted to
        // pixels.
        strokeWidth = (int) a.getDimension(R.styleable.CustomRouletteView_stroke, ScreenUtils.dpToPx(1f));
        strokeColor = a.getColor(R.styleable.CustomRouletteView_strokeColor, 0x44666666);
        sliceTextColor = a.getColor(R.styleable.CustomRouletteView_sliceTextColor, 0xFF666666);
        selSliceColor = a.getColor(R.styleable.CustomRouletteView_selSliceColor, 0x88000000);
        String text = a.getString(R.styleable.CustomRouletteView_centerText);
        if (text != null) {
            centerText = text;
        }
        centerTextColor = a.getColor(R.styleable.CustomRouletteView_centerTextColor, 0x99666666);
        sliceColor = a.getColor(R.styleable.CustomRouletteView_backgroundColor, 0x44000000);
        circleColor = a.getColor(R.styleable.CustomRouletteView_circleColor, 0x00000000);
        circleStrokeWidth = a.getColor(R.styleable.CustomRouletteView_circleStoke, 3);
        centerSrcId = a.getResourceId(R.styleable.CustomRouletteView_centerSrc, 0);
        selCenterSrcId = a.getResourceId(R.styleable.CustomRouletteView_selCenterSrc, 0);
        a.recycle();
        // Runs after the attributes are read; the two-argument constructor also reaches this
        // point.
        initPaints();
    }


    public CustomRouletteView setStrokeColor(int stokeColor) {
        this.strokeColor = stokeColor;
        return this;
    }


    public CustomRouletteView setStrokeWidth(int stokeWidth) {
        this.strokeWidth = stokeWidth;
        return this;
    }


    /**
     * OnSelectedSliceListener
     * 点击了哪个扇区回调
     */
    public void setOnSelectedSliceListener(OnSliceSelectedListener listener) {
        this.listener = listener;
    }


    public interface OnSliceSelectedListener {
        void onSliceSelected(int position);
    }
}
