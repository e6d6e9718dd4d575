/*
 * Receives the TextureView surface-texture events for one GLRenderView and carries a second
 * listener, delegate, next to it. All four handlers are native methods, so the Java part of this
 * class only binds the owning view and that listener at construction.
 */
package com.belribex.lolicam.camera;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.ali.fixHelper;

class GLRenderView$2 implements TextureView.SurfaceTextureListener {
    static {fixHelper.fixfunc(new int[]{623,624,625,626});}
    final TextureView.SurfaceTextureListener delegate;
    final GLRenderView renderView;

    GLRenderView$2(GLRenderView renderView, TextureView.SurfaceTextureListener listener) {
        this.renderView = renderView;
        // The constructor stores whatever listener the caller passes; nothing here checks it for
        // null.
        this.delegate = listener;
    }

    @Override
    public native void onSurfaceTextureUpdated(SurfaceTexture surface);

    @Override
    public native void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height);

    @Override
    public native boolean onSurfaceTextureDestroyed(SurfaceTexture surface);

    @Override
    public native void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height);
}
