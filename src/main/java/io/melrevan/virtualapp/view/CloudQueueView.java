/*
 * Draws a 排队中 label and a "第 <rank> 位" line beneath a gradient arc that spins around the view. The
 * animator steps rotateAngle through -150 to 209 degrees each second, but updateRotation requests
 * redraws only after the first repeat, so the arc is still during the first second. onSizeChanged
 * derives the stroke width and gradient from the view size, and onDraw rotates the canvas by the
 * angle for the arc.
 */
package io.melrevan.virtualapp.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;

public class CloudQueueView extends View {
    private final float baseOffset = 0;
    private final Paint ringPaint = new Paint();
    private final Paint labelPaint = new Paint();
    private final Paint unitPaint = new Paint();
    private final Paint rankPaint = new Paint();

    private SweepGradient sweepGradient;
    private int[] gradientColors;
    private float sweepWidth;
    private float sweepRadius;

    private String rank = "0";
    private String waitTime = "0";

    private int ringStrokeWidth;

    private ValueAnimator rotateAnimator;
    private int rotateAngle = -150;
    /**
     * Set by the first onAnimationRepeat and never cleared, so it blocks redraws only during the
     * first cycle.
     */
    private boolean hasRepeated;

    public CloudQueueView(Context context) {
        this(context, null);
    }


    private void initPaints() {
        ringPaint.setAntiAlias(true);
        labelPaint.setAntiAlias(true);
        unitPaint.setAntiAlias(true);
        rankPaint.setAntiAlias(true);

        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStyle(Paint.Style.STROKE);

        labelPaint.setTextAlign(Paint.Align.CENTER);
        rankPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(DensityUtils.dp2px(12));
        labelPaint.setColor(getResources().getColor(R.color.color_999));

        unitPaint.setTextSize(DensityUtils.dp2px(13));
        unitPaint.setColor(getResources().getColor(R.color.color_333));

        rankPaint.setTextSize(DensityUtils.dp2px(25));
        rankPaint.setColor(getResources().getColor(R.color.color_ffae00));
        rankPaint.setFakeBoldText(true);
        rank = "0";
        waitTime = "0";

        startAnimation();

    }

    private void startAnimation() {

        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // The range covers 359 degrees, so each wrap from 209 back to -150 is one degree short of
        // a full turn.
        rotateAnimator = ValueAnimator.ofInt(-150, 209);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                hasRepeated = true;
            }
        });
        rotateAnimator.addUpdateListener(animation -> updateRotation(animation));
        if (rotateAnimator != null) {
            rotateAnimator.start();
        }
    }

    private void updateRotation(ValueAnimator animation) {
        rotateAngle = (int) animation.getAnimatedValue();
        if (hasRepeated) {
            postInvalidate();
        }
    }

    /**
     * Only a changed rank gets past this check, so a call with the same rank and a new waitTime
     * keeps the old waitTime.
     */
    public void setData(String rank, String waitTime) {
        if (this.rank.equals(rank)) {
            return;
        }
        this.rank = rank;
        this.waitTime = waitTime;
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rotating back by the same angle leaves the text upright. The shader turns with the
        // canvas, so the gradient stays fixed relative to the arc.
        canvas.rotate(rotateAngle, getWidth() / 2, getHeight() / 2);
        // Insetting by half the stroke keeps the stroke inside the bounds. The arc starts at 6
        // degrees and sweeps 250, leaving a 110-degree gap.
        canvas.drawArc(ringStrokeWidth / 2, ringStrokeWidth / 2, getWidth() - ringStrokeWidth / 2, getHeight() - ringStrokeWidth / 2, 6, 250, false, ringPaint);
        canvas.rotate(-rotateAngle, getWidth() / 2, getHeight() / 2);

        canvas.drawText("排队中", getWidth() / 2, getHeight() * 2 / 5, labelPaint);


        float rankTextSize = rankPaint.measureText(rank);
        float unitTextSize = unitPaint.measureText("第");
        // "第" ends flush against the rank's left edge, while "位" starts 8 px past its right edge.
        // For example, width 300 and a 40 px rank put the rank at 130–170 and "位" at 178.
        canvas.drawText("第", getWidth() / 2 - rankTextSize / 2 - unitTextSize, getHeight() * 3 / 5, unitPaint);
        canvas.drawText(rank, getWidth() / 2, getHeight() * 3 / 5, rankPaint);
        canvas.drawText("位", getWidth() / 2 + rankTextSize / 2 + 8, getHeight() * 3 / 5, unitPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Integer division: a 270 px wide view gets a 10 px stroke. Widths under 27 px give 0,
        // which Paint draws as a hairline.
        ringStrokeWidth = getWidth() / 27;
        ringPaint.setStrokeWidth(ringStrokeWidth);
        gradientColors = new int[]{
                Color.parseColor("#FFF8D1"),
                Color.parseColor("#F7D10C"),
                Color.parseColor("#FFEF9D")
        };
        float[] positions = new float[]{0.1f, 0.5f, 0.7f};
        // 创建一个渐变Shader
        if (sweepGradient == null) {
            sweepGradient = new SweepGradient(getWidth() / 2, getHeight() / 2, gradientColors, positions);
        }
        // 设置Shader到Paint对象上
        ringPaint.setShader(sweepGradient);
    }

    public CloudQueueView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudQueueView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }
}
