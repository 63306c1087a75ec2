/*
 * Abstract renderer base that keeps the output size, a direction value that stays -1 until set,
 * and an index buffer; subclasses supply draw and release.
 */
package com.calromex.record.media.render;

import com.calromex.record.media.render.gl.BufferUtil;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public abstract class BaseRenderer {

    protected int width;

    protected int height;

    protected int direction = -1;

    protected ShortBuffer indexBuffer;


    public void setDirection(int direction) {
        this.direction = direction;
    }


    /**
     * Stores the new size and rebuilds indexBuffer through BufferUtil on every call, so
     * indexBuffer stays null until the first size change.
     */
    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;

        this.indexBuffer = BufferUtil.createIndexBuffer();
    }

    public abstract void draw(int texture, int target, FloatBuffer textureBuffer, FloatBuffer vertexBuffer);

    public abstract void release();
}
