/*
 * EGL holder that adds public position and size fields as well.
 */
package com.calromex.record.media.render.egl;

public class EglWindowSurface extends EglCore {

    public int posX;
    public int posY;
    public int width;
    public int height;
}
