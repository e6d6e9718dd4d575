package com.belribex.lolicam.camera;

import com.ali.fixHelper;

/**
 * Deferred task that sets session's mode when run. The value is captured when the task is created.
 */
class CameraSession$4 implements Runnable {
    final CameraSession session;
    final int mode;

    static {
        fixHelper.fixfunc(new int[]{2363, 1});
    }

    CameraSession$4(CameraSession session, int mode) {
        this.session = session;
        this.mode = mode;
    }

    /**
     * On the render thread: the adjustment drawn after the filter.
     */
    @Override
    public void run() {
        session.renderCallback.setMode(mode);
    }
}
