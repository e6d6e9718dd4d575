/*
 * Stand-in for the platform's EGLContextImpl on the host: the real one makes a GLImpl, whose
 * class init is native, so EGL10's own constants (EGL_NO_CONTEXT) fail to load here. Same
 * members, no GL object (see javax.microedition.khronos.egl.EGLContext beside it).
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        // Null here; the platform's returns a GLImpl.
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EGLContextImpl && ((EGLContextImpl) o).mEGLContext == mEGLContext;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mEGLContext);
    }
}
