/*
 * Carries an Adjustment from the caller's thread to the render thread.
 * CameraSession.applyAdjustment queues it before requesting a render and waiting, so the
 * adjustment's program is set before the frame it waits for is drawn.
 */
package com.belribex.lolicam.camera;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.Adjustment;

class CameraSession$2 implements Runnable {
    final CameraSession session;
    final Adjustment adjustment;

    static {
        fixHelper.fixfunc(new int[]{2327, 1});
    }

    CameraSession$2(CameraSession session, Adjustment adjustment) {
        this.session = session;
        this.adjustment = adjustment;
    }

    /**
     * On the render thread: the adjustment's intensity goes to its program.
     */
    @Override
    public void run() {
        session.renderCallback.applyAdjustment(adjustment);
    }
}
