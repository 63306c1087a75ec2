/*
 * EGL holder that adds public position and size fields.
 */
package com.calromex.record.media.render.egl;

public class EglPbufferSurface extends EglCore {

    public int posX;
    public int posY;
    public int width;
    public int height;
}
