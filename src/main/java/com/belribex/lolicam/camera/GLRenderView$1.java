/*
 * Receives the SurfaceHolder.Callback2 events (created, changed, destroyed, redraw needed) for one
 * GLRenderView, which is kept in renderView. All four handlers are native methods, so the Java
 * part of this class only binds the owning view.
 */
package com.belribex.lolicam.camera;

import android.view.SurfaceHolder;

import com.ali.fixHelper;

class GLRenderView$1 implements SurfaceHolder.Callback2 {
    static {fixHelper.fixfunc(new int[]{612,613,614,615});}
    final GLRenderView renderView;

    GLRenderView$1(GLRenderView renderView) {
        this.renderView = renderView;
    }

    @Override
    public native void surfaceCreated(SurfaceHolder holder);

    @Override
    public native void surfaceChanged(SurfaceHolder holder, int format, int width, int height);

    @Override
    public native void surfaceDestroyed(SurfaceHolder holder);

    @Override
    public native void surfaceRedrawNeeded(SurfaceHolder holder);
}
