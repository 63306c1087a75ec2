/*
 * Immutable width and height pair; toString joins them with an x, so 1280 by 720 prints as
 * 1280x720.
 */
package com.calromex.record.model;

public class FrameSize {

    private final int width;
    private final int height;

    public FrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
