/*
 * Draws a circular queue indicator: a dashed outer ring, a thin inner ring, a filled disc, a queue
 * icon spun continuously about the centre, and a title above a row reading "共 <rank> 人". setStyle
 * picks the normal or VIP look by assigning the style field and icon, then calls setupPaints,
 * which recolours the paints from that field and restarts the rotation animator. Each animator
 * frame stores an angle and requests a redraw. onDraw reads that angle together with the title,
 * rank and quick flag.
 */
package io.melrevan.virtualapp.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;

public class CloudQueueProgressView extends View {

    public static final int STYLE_NORMAL=1;
    public static final int STYLE_VIP=2;

    private final Paint ringPaint = new Paint();
    private final Paint titlePaint = new Paint();
    private final Paint subtitlePaint = new Paint();
    private final Paint rankPaint = new Paint();
    private final Paint innerRingPaint = new Paint();
    private final Paint outerRingPaint = new Paint();

    private ValueAnimator rotateAnimator;
    /**
     * Icon rotation in degrees, 0 to 360, written only by updateRotation.
     */
    private int rotateAngle;

    private String rankText = "0";
    private String titleText = "0";
    private int iconResId = R.mipmap.gl_norml_queue;

    private int style =STYLE_NORMAL;

    private boolean quick=false;

    public CloudQueueProgressView(Context context) {
        this(context, null);
    }


    /**
     * Cancelling any earlier animator first means repeated setStyle calls leave just one animator
     * updating rotateAngle. Each cycle runs 0 to 360 linearly over 1400 ms and repeats without
     * end, so the icon turns at a steady 360 degrees per 1.4 seconds.
     */
    private void startAnimation() {

        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        rotateAnimator = ValueAnimator.ofInt(0, 360);
        rotateAnimator.setDuration(1400);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addUpdateListener(animation -> updateRotation(animation));
        if (rotateAnimator != null) {
            rotateAnimator.start();
        }
    }


    private int sweepStartAngle = -150;
    private SweepGradient sweepGradient;
    private float sweepWidth;
    private float sweepRadius;
    private int[] gradientColors;
    private int startOffset;

    /**
     * Colour choices read the style field, so setStyle assigns it before calling here. The call
     * ends by restarting the animator, which resets the icon angle to 0.
     */
    private void setupPaints(int style) {
        ringPaint.setAntiAlias(true);
        titlePaint.setAntiAlias(true);
        subtitlePaint.setAntiAlias(true);
        rankPaint.setAntiAlias(true);

        // A 10 dp dash followed by a 10 dp gap, at phase 0, splits the outer ring into evenly
        // spaced segments.
        float[] normalLine = new float[]{
                DensityUtils.dp2px(10), DensityUtils.dp2px(10),
        };
        DashPathEffect dpe = new DashPathEffect(normalLine, 0);
        ringPaint.setPathEffect(dpe);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(DensityUtils.dp2px(3));
        ringPaint.setColor(this.style == STYLE_NORMAL ? 0xFFF75709:0xFF69FF7D);

        innerRingPaint.setStyle(Paint.Style.STROKE);
        innerRingPaint.setStrokeWidth(DensityUtils.dp2px(1.5f));
        innerRingPaint.setColor(this.style == STYLE_NORMAL ? 0x47983100:0x4769FF7D);

        // This paint keeps the default fill style, so it draws a solid disc rather than a ring.
        outerRingPaint.setColor(this.style == STYLE_NORMAL ? 0xE6110500:0xE6031806);

        titlePaint.setTextAlign(Paint.Align.CENTER);
        rankPaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(DensityUtils.dp2px(18));
        titlePaint.setColor(getResources().getColor(R.color.text_dcdcdc));
        titlePaint.setFakeBoldText(true);

        subtitlePaint.setTextSize(DensityUtils.dp2px(13));
        subtitlePaint.setColor(getResources().getColor(R.color.text_dcdcdc));


        rankPaint.setTextSize(DensityUtils.dp2px(25));
        rankPaint.setColor(getResources().getColor(com.a7723.bzlogin.R.color.white));
        rankPaint.setFakeBoldText(true);

        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.din_bold);
        rankPaint.setTypeface(typeface);

        startAnimation();
    }

    /**
     * Called on each animator frame. postInvalidate schedules onDraw, and that redraw is what
     * makes the icon move.
     */
    private void updateRotation(ValueAnimator animation) {
        rotateAngle = (int) animation.getAnimatedValue();
        postInvalidate();
    }

    /**
     * Pauses only a running animator, and resumeAnimation only resumes a paused one, so a repeated
     * call to either does nothing.
     */
    public void pauseAnimation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.pause();
        }
    }

    public void resumeAnimation() {
        if (rotateAnimator != null && rotateAnimator.isPaused()) {
            rotateAnimator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frame callbacks once the view is detached. Only setupPaints, reached from the
        // constructor or setStyle, creates a new animator after this.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int toIndex = getWidth();
        int dayTop = getHeight();
        // Every radius is derived from the width alone. The dashed ring sits 5 dp in from the
        // edge, so its 3 dp stroke stays inside the view.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - DensityUtils.dp2px(10) / 2, ringPaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - DensityUtils.dp2px(27), innerRingPaint);
        // The disc edge is 28.5 dp in, 1.5 dp inside the inner ring's radius, so it clears that
        // ring's 1.5 dp stroke.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - DensityUtils.dp2px(28.5f), outerRingPaint);


        // Save and restore limit the rotation to the icon, so the text drawn afterwards stays
        // upright.
        canvas.save();

        canvas.rotate(rotateAngle, getWidth() / 2, getHeight() / 2);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconResId);

        // Source rectangle covering the whole bitmap
        Rect dst = new Rect();
        dst.set(0, 0, bitmap.getWidth(), bitmap.getHeight());

        Rect dst1 = new Rect();
        dst1.set(0, 0, toIndex, dayTop);

        // The whole bitmap is stretched onto the view's full bounds, so the icon takes the view's
        // aspect ratio rather than the bitmap's.
        canvas.drawBitmap(bitmap, dst, dst1, null);

        canvas.restore();


        if (style == STYLE_NORMAL) {
            int offset = DensityUtils.dp2px(6);
            Paint.FontMetrics fontMetrics = titlePaint.getFontMetrics();
            float textHeight = fontMetrics.descent - fontMetrics.ascent;
            canvas.drawText(titleText, getWidth() / 2, textHeight + DensityUtils.dp2px(50), titlePaint);

            float rankTextWidth = rankPaint.measureText(rankText);
            float subTextWidth = subtitlePaint.measureText("共");

            // subtitlePaint is left-aligned while rankPaint is centred, so the left x has to be
            // computed. For example, width 300, rank text 40 px and "共" 26 px give 150 - 20 - 26 -
            // 8 = 96, so "共" ends 8 px before the rank starts at 130.
            float x1 = getWidth() / 2 - rankTextWidth / 2 - subTextWidth - 8;
            // The baseline sits half the rank text size below the vertical centre, which roughly
            // centres the digits; the drawn row is then raised by offset.
            float y1 = (getHeight() + rankPaint.getTextSize()) / 2;
            canvas.drawText("共", x1, y1 - offset, subtitlePaint);

            float x2 = getWidth() / 2;
            float y2 = (getHeight() + rankPaint.getTextSize()) / 2;
            canvas.drawText(rankText, x2, y2 - offset, rankPaint);

            float x3 = getWidth() / 2 + rankTextWidth / 2 + 8;
            float y3 = (getHeight() + rankPaint.getTextSize()) / 2;
            canvas.drawText("人", x3, y3 - offset, subtitlePaint);
        }else if (style == STYLE_VIP) {
            int offset = DensityUtils.dp2px(8);
           // In quick mode the title baseline sits half its text size above the centre, less 8 dp,
           // and the rank row moves 10 dp down. Otherwise the title uses the normal layout and the
           // row moves 6 dp up.
           if(quick){
               canvas.drawText(titleText, getWidth() / 2, (getHeight() - titlePaint.getTextSize()) / 2-offset, titlePaint);
           }else {
               Paint.FontMetrics fontMetrics = titlePaint.getFontMetrics();
               float textHeight = fontMetrics.descent - fontMetrics.ascent;
               canvas.drawText(titleText, getWidth() / 2,  textHeight + DensityUtils.dp2px(50), titlePaint);
           }

            int offsetY=quick? DensityUtils.dp2px(10):-DensityUtils.dp2px(6);
            float rankTextWidth = rankPaint.measureText(rankText);
            float subTextWidth = subtitlePaint.measureText("共");

            float x1 = getWidth() / 2 - rankTextWidth / 2 - subTextWidth - 8;
            float y1 = (getHeight() + rankPaint.getTextSize()) / 2;
            canvas.drawText("共", x1, y1 + offsetY, subtitlePaint);

            float x2 = getWidth() / 2;
            float y2 = (getHeight() + rankPaint.getTextSize()) / 2;
            canvas.drawText(rankText, x2, y2 + offsetY, rankPaint);

            float x3 = getWidth() / 2 + rankTextWidth / 2 + 8;
            float y3 = (getHeight() + rankPaint.getTextSize()) / 2;
            canvas.drawText("人", x3, y3 +  offsetY, subtitlePaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Equal text returns early to skip a redraw. A null rank becomes "0", so drawText always
     * receives a string.
     */
    public void setData(String rank) {
        if (rankText.equals(rank)) {
            return;
        }
        this.rankText = rank == null ? "0" : rank;
        postInvalidate();
    }

    /**
     * No redraw is requested here; the change appears on the next onDraw, which the animator
     * triggers every frame while it runs.
     */
    public void setQuick(boolean quick){
        this.quick=quick;
    }

    /**
     * An unknown style keeps the previous icon and gets the VIP colours from setupPaints, and
     * onDraw then draws no text.
     */
    public void setStyle(int style) {
        this.style = style;
        if(style==STYLE_NORMAL){
            iconResId = getResources().getIdentifier("gl_norml_queue", "mipmap", getContext().getPackageName());
        }else if(style==STYLE_VIP){
            iconResId = getResources().getIdentifier("gl_vip_queue", "mipmap", getContext().getPackageName());
        }
        setupPaints(style);
        postInvalidate();
    }

    public void setTitle(String title){
        this.titleText=title;
        postInvalidate();
    }


    public CloudQueueProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudQueueProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No attribute is read before the array is recycled. The initial look and the animation
        // come from setupPaints.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                com.calromex.virtual.R.styleable.CloudQueueProgressView, defStyleAttr, 0);
        typedArray.recycle();

        setupPaints(STYLE_NORMAL);
    }
}
