/*
 * A Runnable bound to one ChoreographerCallback, which is kept in callback. Its run method is
 * native, so constructing it only captures that callback.
 */
package com.belribex.lolicam.camera;

import com.ali.fixHelper;

class GLRenderView$ChoreographerCallback$1 implements Runnable {
    static {fixHelper.fixfunc(new int[]{2828,1});}
    final GLRenderView.ChoreographerCallback callback;

    GLRenderView$ChoreographerCallback$1(GLRenderView.ChoreographerCallback callback) {
        this.callback = callback;
    }

    @Override
    public native void run();
}
