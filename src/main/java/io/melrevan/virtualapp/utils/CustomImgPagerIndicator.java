/*
 * Draws a small bitmap marker under the tabs of a magicindicator navigator and slides it between
 * tab centers while the pager scrolls. The navigator supplies tab positions through
 * onPositionDataProvide. Each onPageScrolled call interpolates between the current and next tab,
 * writes the result into bounds and invalidates, and onDraw then draws the bitmap into bounds.
 * Until position data arrives, scroll callbacks return early and bounds stays empty.
 */
package io.melrevan.virtualapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class CustomImgPagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private Paint paint;
    private Bitmap indicatorBitmap;
    private float minPadding;
    private float widthAdjust;

    /**
     * Chooses how each tab's span is measured in onPageScrolled; its default value 0 is
     * MODE_MATCH_EDGE.
     */
    private int mode;
    private float roundRadius;
    private float horizontalPadding;
    /**
     * Gap in pixels between the marker's bottom and the view's bottom edge.
     */
    private float bottomMargin;

    private List<PositionData> positionDataList;
    /**
     * Optional colors cycled by page index to tint the paint; null or empty leaves the paint color
     * unchanged.
     */
    private List<Integer> colors;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();

    /**
     * Destination rectangle written by onPageScrolled and read by onDraw; it starts empty.
     */
    private RectF bounds = new RectF();

    public CustomImgPagerIndicator(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        minPadding = UIUtil.dip2px(context, 3.0);
        widthAdjust = UIUtil.dip2px(context, 10.0);

        // The decoded resource is rescaled to 18 by 4 dp and the scaled copy replaces it;
        // onPageScrolled uses its height for the vertical placement.
        indicatorBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.custom_img_pagerindicator);
        indicatorBitmap = Bitmap.createScaledBitmap(indicatorBitmap, UIUtil.dip2px(context, 18.0), UIUtil.dip2px(context, 4.0), true);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> list) {
        positionDataList = list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indicatorBitmap != null) {
            canvas.drawBitmap(indicatorBitmap, null, bounds, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }

        if (colors != null && colors.size() > 0) {
            // Math.abs and the modulo wrap the index into the list: with three colors, page 4
            // takes colors 1 and 2 and blends them by positionOffset.
            int currentColor = colors.get(Math.abs(position) % colors.size());
            int nextColor = colors.get(Math.abs(position + 1) % colors.size());
            int color = ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor);
            paint.setColor(color);
        }

        PositionData current = FragmentContainerHelper.getImitativePositionData(positionDataList, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(positionDataList, position + 1);

        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;

        if (mode == MODE_MATCH_EDGE) {
            leftX = current.mLeft + horizontalPadding;
            nextLeftX = next.mLeft + horizontalPadding;
            rightX = current.mRight - horizontalPadding;
            nextRightX = next.mRight - horizontalPadding;
        } else if (mode == MODE_WRAP_CONTENT) {
            leftX = current.mContentLeft + horizontalPadding;
            nextLeftX = next.mContentLeft + horizontalPadding;
            rightX = current.mContentRight - horizontalPadding;
            nextRightX = next.mContentRight - horizontalPadding;
        } else {
            // MODE_EXACTLY centers a widthAdjust-wide span in the tab: mLeft 100, width 80 and
            // widthAdjust 30 px give 125 to 155.
            leftX = current.mLeft + (current.width() - widthAdjust) / 2;
            nextLeftX = next.mLeft + (next.width() - widthAdjust) / 2;
            rightX = current.mLeft + (current.width() + widthAdjust) / 2;
            nextRightX = next.mLeft + (next.width() + widthAdjust) / 2;
        }

        // Separate start and end interpolators let the two edges move at different rates. Both are
        // linear here, so at offset 0.5 each edge is halfway to the next tab.
        float newLeftX = leftX + (nextLeftX - leftX) * startInterpolator.getInterpolation(positionOffset);
        float newRightX = rightX + (nextRightX - rightX) * endInterpolator.getInterpolation(positionOffset);

        // Center of the interpolated span
        newLeftX = newLeftX + (newRightX - newLeftX) / 2;

        // Only the center is kept: the rectangle is 15 dp wide around it whatever the tab width,
        // and drawBitmap stretches the 18 dp bitmap to fit it.
        bounds.left = newLeftX - DensityUtils.dp2px(7.5f);
        bounds.right = newLeftX + DensityUtils.dp2px(7.5f);
        // The height equals the scaled bitmap's, so the marker sits bottomMargin above the view's
        // bottom edge.
        bounds.top = getHeight() - indicatorBitmap.getHeight() - bottomMargin;
        bounds.bottom = getHeight() - bottomMargin;

        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
