/*
 * Implements GLSurfaceView.Renderer for one GLRenderView, which is kept in renderView. The
 * surface-created, surface-changed and draw-frame callbacks are native methods, and GLSurfaceView
 * calls them on its own GL thread.
 */
package com.belribex.lolicam.camera;

import android.opengl.GLSurfaceView;

import com.ali.fixHelper;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GLRenderView$3 implements GLSurfaceView.Renderer {
    static {fixHelper.fixfunc(new int[]{638,639,640});}
    final GLRenderView renderView;

    GLRenderView$3(GLRenderView renderView) {
        this.renderView = renderView;
    }

    @Override
    public native void onSurfaceCreated(GL10 gl, EGLConfig config);

    @Override
    public native void onSurfaceChanged(GL10 gl, int width, int height);

    @Override
    public native void onDrawFrame(GL10 gl);
}
