/*
 * A Runnable bound to one GLRenderView; its run method is native, so constructing it only captures
 * that view.
 */
package com.belribex.lolicam.camera;

import com.ali.fixHelper;

class GLRenderView$4 implements Runnable {
    static {fixHelper.fixfunc(new int[]{541,1});}
    final GLRenderView renderView;

    GLRenderView$4(GLRenderView renderView) {
        this.renderView = renderView;
    }

    @Override
    public native void run();
}
