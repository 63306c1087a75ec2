/*
 * Holds a mutable float point that can be tested against a FloatRect and moved by a delta while
 * staying pinned inside that rectangle.
 */
package com.bz.bzcloudlibrary.view;

class ClampedPoint {
    public float x;
    public float y;

    public ClampedPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Edges count as inside: a point lying exactly on left + width or top + height still returns
     * true.
     */
    public boolean contains(FloatRect floatRect) {
        return this.x >= floatRect.left && this.x <= floatRect.left + floatRect.width && this.y >= floatRect.top && this.y <= floatRect.top + floatRect.height;
    }

    /**
     * 平移坐标，结果限制在矩形内，右、下边界留出10的间距
     */
    public void offsetClamped(float x, float y, FloatRect floatRect) {
        // Each axis is clamped on its own; e.g. with left 0, width 100, x 95 and dx 3 the sum 98
        // is above 90, so x becomes 90.
        if (this.x + x < floatRect.left) {
            this.x = floatRect.left;
        }else if (this.x + x > floatRect.left + floatRect.width - 10.0F) {
            this.x = floatRect.left + floatRect.width - 10.0F;
        } else {
            this.x += x;
        }
        if (this.y + y < floatRect.top) {
            this.y = floatRect.top;
        }else if (this.y + y > floatRect.top + floatRect.height - 10.0F) {
            this.y = floatRect.top + floatRect.height - 10.0F;
        } else {
            this.y += y;
        }
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
