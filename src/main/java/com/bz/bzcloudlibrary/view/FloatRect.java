package com.bz.bzcloudlibrary.view;

/**
 * The video area inside the cursor view: its top-left corner and size.
 */
class FloatRect {
    public float left;
    public float top;
    public float width;
    public float height;

    public FloatRect(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "FloatRect(" + left + ", " + top + ", " + width + ", " + height + ")";
    }
}
