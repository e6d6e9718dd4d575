/*
 * A Runnable bound to one ChoreographerCallback, which is kept in callback. Its run method is
 * native, so constructing it only captures that callback.
 */
package com.belribex.lolicam.camera;

import com.ali.fixHelper;

class GLRenderView$ChoreographerCallback$2 implements Runnable {
    static {fixHelper.fixfunc(new int[]{2813,1});}
    final GLRenderView.ChoreographerCallback callback;

    GLRenderView$ChoreographerCallback$2(GLRenderView.ChoreographerCallback callback) {
        this.callback = callback;
    }

    @Override
    public native void run();
}
