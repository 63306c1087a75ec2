/*
 * Plain holder for an EGL display, surface, config and context, exposed as public fields to the
 * surface subclasses.
 */
package com.calromex.record.media.render.egl;

import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

public abstract class EglCore {

    public EGLDisplay display;

    public EGLSurface surface;

    public EGLConfig mEGLConfig;

    public EGLContext context;

}
